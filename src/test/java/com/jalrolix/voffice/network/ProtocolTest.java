/*
 * Checks the client's encrypted backend protocol against a reference written in the test itself
 * with javax.crypto. CryptoHelper must produce and read the same Base64 AES/CBC/PKCS5 text as
 * serverCipher. ServerRequest.handleResponse must unwrap the result/mess/data envelope, decrypt
 * data with the right key pair, and route session errors. Two request paths, the encrypted form
 * POST and the older JSON-RPC POST, are then driven end to end against a loopback HttpServer.
 * Tests share static state: GlobalInfo holds key, IV and cookie, ServerUrls points the client at
 * the local server (restored in tearDown), and the listener appends every delivery in call order.
 */
package com.jalrolix.voffice.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.lib.api.ApiReply;
import com.jalrolix.voffice.lib.api.ApiSession;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpRequest;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ServerUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client side of the backend protocol: the AES/CBC/PKCS5 scheme with the keys the sign-in
 * hands out, the reply envelope ServerRequest reads, and the two request paths over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    // strKeyAes / strKeyViAes of a login reply, and the session cookie value sessionId20.
    private static final String KEY = "9f2c4e6a8b0d1f3a5c7e9b1d3f5a7c9e";
    /**
     * IV is 16 ASCII characters, exactly one AES block, so serverCipher copies it whole; KEY is 32
     * characters and fills a 256-bit key.
     */
    private static final String IV = "4b6d8f0a2c4e6a8b";

    /**
     * results and codes are parallel: index i of both comes from the same onItemChanged call, so a
     * test pairs codes.get(0) with results.get(0); JUnit builds a new instance per test, so both
     * start empty.
     */
    private final List<ServiceResult> results = new ArrayList<ServiceResult>();
    private final List<Integer> codes = new ArrayList<Integer>();
    /**
     * Passed to every ServerRequest; a reply the client drops (cancelled request, expired session)
     * leaves both lists empty, which is what those tests assert.
     */
    private final ItemChangeListener listener = new ItemChangeListener() {
        @Override
        public void onItemChanged(int requestCode, ServiceResult result) {
            codes.add(requestCode);
            results.add(result);
        }
    };

    private Activity activity;
    private HttpServer server;
    private String savedServiceUrl;
    private String savedRpcUrl;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume so it can serve as the
        // request context, start LoginActivity2 and be finished by the session-expiry path.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The client takes its AES key, IV and Cookie header from these GlobalInfo fields: replies
        // here decrypt with KEY/IV and the server sees exactly tenantName as the cookie.
        GlobalInfo.tenantId = KEY;
        GlobalInfo.tenantCode = IV;
        GlobalInfo.tenantName = "JSESSIONID=3A7F";
        // Static flag shared by all tests; reset so the expiry test starts from false and the
        // login test can assert it stays false.
        LoginActivity2.loginScreenActive = false;
        // Saved because the HTTP tests repoint these static URLs at the loopback server; tearDown
        // puts them back so later tests are unaffected.
        savedServiceUrl = ServerUrls.activeServiceUrl;
        savedRpcUrl = ServerUrls.rpcUrl;
    }

    @After
    public void tearDown() {
        // Only the HTTP tests create a server; stop(0) closes it without waiting for open
        // exchanges, freeing the port for the next test.
        if (server != null) server.stop(0);
        ServerUrls.activeServiceUrl = savedServiceUrl;
        ServerUrls.rpcUrl = savedRpcUrl;
        LoginActivity2.loginScreenActive = false;
    }

    /** What the server does: AES/CBC/PKCS5 with the key and IV zero-padded to 32 and 16 bytes. */
    private static byte[] serverCipher(int mode, byte[] data, String key, String iv) throws Exception {
        // Zero padding: key "k1" gives k = {'k','1',0,…,0} over 32 bytes, and a longer key is cut
        // at 32 (IV at 16) because Math.min caps the copy, which would otherwise throw when it
        // overran k or v.
        byte[] k = new byte[32];
        byte[] v = new byte[16];
        byte[] kb = key.getBytes(StandardCharsets.UTF_8);
        byte[] vb = iv.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(kb, 0, k, 0, Math.min(kb.length, 32));
        System.arraycopy(vb, 0, v, 0, Math.min(vb.length, 16));
        // The key array is always 32 bytes, so this is always AES-256 whatever the key string's
        // length.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(v));
        return cipher.doFinal(data);
    }

    private static String serverEncrypt(String text, String key, String iv) throws Exception {
        // The basic encoder writes no line breaks, which is why tests strip whitespace from
        // CryptoHelper's output before comparing it with this.
        return java.util.Base64.getEncoder().encodeToString(
                serverCipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key, iv));
    }

    private static String serverDecrypt(String base64, String key, String iv) throws Exception {
        // The MIME decoder skips line separators, so it reads CryptoHelper's output whether or not
        // that output is wrapped.
        return new String(serverCipher(Cipher.DECRYPT_MODE, java.util.Base64.getMimeDecoder().decode(base64), key, iv),
                StandardCharsets.UTF_8);
    }

    /**
     * Builds {"result":{"mess":{"errorCode":…,"message":…},"data":…}} with data always a string:
     * Base64 ciphertext for encrypted actions, plain JSON or "" otherwise.
     */
    private static String envelope(int errorCode, String message, String data) throws Exception {
        JSONObject mess = new JSONObject().put("errorCode", errorCode).put("message", message);
        return new JSONObject().put("result", new JSONObject().put("mess", mess).put("data", data)).toString();
    }

    /**
     * A request that never goes on the network: tests hand handleResponse a status and body
     * directly, so only reply parsing and delivery run.
     */
    private ServerRequest requestFor(String action, int requestCode) {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestCode);
        request.action = action;
        request.activity = activity;
        request.listener = listener;
        return request;
    }

    @Test
    public void stringRoundTripMatchesTheServerSideScheme() throws Exception {
        // The Vietnamese name puts multi-byte UTF-8 through both directions, so a byte/char
        // mismatch would show.
        String json = "{\"userId\":\"12\",\"fullName\":\"Nguyễn Văn A\"}";
        String encrypted = new CryptoHelper().encrypt(json, KEY, IV);

        // Three directions are checked: client ciphertext equals the server's byte for byte, the
        // server decrypts client output, and the client decrypts server output.
        assertEquals(serverEncrypt(json, KEY, IV), encrypted.replaceAll("\\s", ""));
        assertEquals(json, serverDecrypt(encrypted, KEY, IV));
        assertEquals(json, new CryptoHelper().decrypt(serverEncrypt(json, KEY, IV), KEY, IV));
        // Short keys are zero-padded on both sides.
        assertEquals(json, new CryptoHelper().decrypt(serverEncrypt(json, "k1", "v1"), "k1", "v1"));
    }

    @Test
    public void oneHelperKeepsNoBytesOfAnEarlierLongerKey() throws Exception {
        String json = "{\"userId\":\"12\"}";
        CryptoHelper helper = new CryptoHelper();
        // The same helper is used first with the 32-byte KEY; if any of its bytes stayed behind,
        // "k1" would not be zero-padded and the next ciphertext would differ from serverEncrypt's.
        helper.encrypt(json, KEY, IV);

        assertEquals(serverEncrypt(json, "k1", "v1"), helper.encrypt(json, "k1", "v1").replaceAll("\\s", ""));
    }

    @Test
    public void streamDecryptGivesBackTheFileBytes() throws Exception {
        // 20000 bytes is 1250 whole blocks, so PKCS5 adds a full 16-byte padding block and the
        // ciphertext is 20016 bytes; (byte)(i*31) wraps into a varied pattern.
        byte[] file = new byte[20000];
        for (int i = 0; i < file.length; i++) file[i] = (byte) (i * 31);
        byte[] encrypted = serverCipher(Cipher.ENCRYPT_MODE, file, KEY, IV);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream overload takes raw ciphertext bytes, not Base64, and writes the plaintext to
        // out.
        new CryptoHelper().decrypt(new ByteArrayInputStream(encrypted), out, KEY, IV);

        assertArrayEquals(file, out.toByteArray());
    }

    @Test
    public void replyIsDecryptedWithTheTenantKeys() throws Exception {
        String data = "{\"countTextWaitSign\":3}";
        // A 200 envelope for an ordinary action whose data is encrypted with the tenant KEY/IV;
        // the listener must get request code 10, the code, the message and the decrypted data.
        requestFor("textAction.getCountHome", 10).handleResponse(200, envelope(200, "OK", serverEncrypt(data, KEY, IV)));

        assertEquals(1, results.size());
        assertEquals(10, (int) codes.get(0));
        assertEquals(200, results.get(0).getCode());
        assertEquals("OK", results.get(0).getMessage());
        assertEquals(data, results.get(0).getData());
    }

    @Test
    public void loginReplyIsDecryptedWithTheLoginKeyPair() throws Exception {
        String loginKey = "c0ffee00c0ffee00c0ffee00c0ffee00";
        String loginIv = "0123456789abcdef";
        // The login key pair is stored as key, SEPARATOR, IV in one string; the tenant pair is
        // still set, so decrypting with the wrong pair would fail the equality below.
        GlobalInfo.taskTitle = loginKey + CryptoHelper.SEPARATOR + loginIv;
        String data = "{\"userId\":\"5\"}";

        requestFor("Authenticate.login", 1).handleResponse(200, envelope(200, "", serverEncrypt(data, loginKey, loginIv)));

        assertEquals(data, results.get(0).getData());
    }

    @Test
    public void plainActionsAndErrorsKeepTheirData() throws Exception {
        // This action's data is plain JSON and must arrive untouched, while the 500 envelope with
        // empty data is delivered with its code and message and data left as "".
        requestFor("Authenticate.CheckServerStatus", 2).handleResponse(200, envelope(200, "", "{\"status\":1}"));
        requestFor("textAction.searchText", 3).handleResponse(200, envelope(500, "Server busy", ""));

        assertEquals("{\"status\":1}", results.get(0).getData());
        assertEquals(500, results.get(1).getCode());
        assertEquals("Server busy", results.get(1).getMessage());
        assertEquals("", results.get(1).getData());
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() throws Exception {
        // On SESSION_EXPIRED nothing reaches the listener; the client marks the login screen
        // active, starts LoginActivity2 with the timeout extra set to -1 and finishes the calling
        // activity.
        requestFor("textAction.getCountHome", 10).handleResponse(200, envelope(ServerRequest.SESSION_EXPIRED, "expired", ""));

        assertTrue(results.isEmpty());
        assertTrue(LoginActivity2.loginScreenActive);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals(-1, started.getIntExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginActionsGetTheSessionErrorThemselves() throws Exception {
        // A login action gets SESSION_INVALID delivered like any reply, with no redirect and no
        // flag change.
        requestFor("Authenticate.login", 1).handleResponse(200, envelope(ServerRequest.SESSION_INVALID, "", ""));

        assertEquals(ServerRequest.SESSION_INVALID, results.get(0).getCode());
        assertFalse(LoginActivity2.loginScreenActive);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelledRequestDeliversNothing() throws Exception {
        ServerRequest request = requestFor("textAction.getCountHome", 10);
        // Cancelled before the reply is handed in, so even a valid encrypted body must produce no
        // delivery.
        request.cancel(true);
        request.handleResponse(200, envelope(200, "", serverEncrypt("{}", KEY, IV)));

        assertTrue(results.isEmpty());
    }

    private static Map<String, String> formFields(InputStream in) throws IOException {
        // Parses the url-encoded form body; trim strips surrounding whitespace from the last
        // value, split with limit 2 keeps any '=' inside a value, and a pair without '=' would
        // throw on kv[1].
        String body = ServerRequest.readStream(in).trim();
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    private String startServer(String path, HttpHandler handler) throws IOException {
        // Port 0 lets the OS choose a free port on loopback, so parallel or repeated runs don't
        // collide; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, handler);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Headers must go out before the body; a length of 0, as for the empty error bodies, makes
        // HttpServer use chunked transfer with no data, and closing the stream ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    @Test
    public void executeRequestPostsTheEncryptedFormAndDeliversTheReply() throws Exception {
        final Map<String, String> seen = new HashMap<String, String>();
        String base = startServer("/svc/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Any parse or decrypt failure answers 500, so a bad request shows up as a failed
                // delivery instead of a hung exchange.
                try {
                    Map<String, String> form = formFields(exchange.getRequestBody());
                    seen.put("path", exchange.getRequestURI().getPath());
                    seen.put("cookie", exchange.getRequestHeaders().getFirst("Cookie"));
                    seen.put("isSecurity", form.get("isSecurity"));
                    // The form carries data, the params JSON encrypted with the tenant KEY/IV in
                    // Base64, and isSecurity, asserted to be "1".
                    JSONObject params = new JSONObject(serverDecrypt(form.get("data"), KEY, IV));
                    seen.put("params", params.toString());
                    JSONObject data = new JSONObject().put("echo", params.getString("keyword"));
                    reply(exchange, 200, envelope(200, "", serverEncrypt(data.toString(), KEY, IV)));
                } catch (Exception e) {
                    reply(exchange, 500, "");
                }
            }
        });
        // The client turns the action into a path under this URL: "textAction.searchText" is
        // expected to arrive as /svc/textAction/searchText.
        ServerUrls.activeServiceUrl = base + "/svc/";

        ServerRequest request = new ServerRequest();
        // This id comes back as the request code in the listener, asserted as 12.
        request.setRequestId(12);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("keyword", "báo cáo");
        // A JSONArray parameter must reach the server as the array [1,2], not as its string form.
        params.put("ids", new JSONArray().put(1).put(2));
        AsyncTask task = request.execute(activity, params, "textAction.searchText", listener);
        // get waits up to 20 s for the background work; the delivery is then posted to the main
        // looper, which Robolectric holds until idle() runs it.
        task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/svc/textAction/searchText", seen.get("path"));
        assertEquals("JSESSIONID=3A7F", seen.get("cookie"));
        assertEquals("1", seen.get("isSecurity"));
        assertEquals("[1,2]", new JSONObject(seen.get("params")).getJSONArray("ids").toString());
        assertEquals(12, (int) codes.get(0));
        assertEquals(200, results.get(0).getCode());
        // The keyword made a full round trip: encrypted by the client, decrypted and echoed by the
        // server, then decrypted by the client, with its accents intact.
        assertEquals("báo cáo", new JSONObject(results.get(0).getData()).getString("echo"));
    }

    @Test
    public void olderPathPostsJsonAndCallsBackWithTheRequestCode() throws Exception {
        final Map<String, String> seen = new HashMap<String, String>();
        String base = startServer("/voffice/rpc", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    seen.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
                    JSONObject body = new JSONObject(ServerRequest.readStream(exchange.getRequestBody()));
                    seen.put("method", body.getString("method"));
                    seen.put("loginName", body.getJSONObject("params").getString("loginName"));
                    // Set-Cookie carries a Path attribute; the client is expected to keep only the
                    // name=value part.
                    exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=77AB; Path=/");
                    JSONObject result = new JSONObject().put("errorCode", 200)
                            .put("response", new JSONObject().put("userId", "5"));
                    reply(exchange, 200, new JSONObject().put("result", result).toString());
                } catch (Exception e) {
                    reply(exchange, 500, "");
                }
            }
        });
        ServerUrls.rpcUrl = base + "/voffice/rpc";
        // Cleared first so the final assertion proves the cookie came from this reply's
        // Set-Cookie.
        ApiSession.sessionCookie = "";

        final List<HttpMessage> replies = new ArrayList<HttpMessage>();
        final List<HttpResponse> failures = new ArrayList<HttpResponse>();
        // In these tests successful replies arrive at onRequest as an HttpMessage and failures at
        // onResponse as an HttpResponse carrying status and request code.
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                failures.add(response);
            }

            @Override
            public void onRequest(HttpMessage message) {
                replies.add(message);
            }
        };
        DisplayState state = new DisplayState();
        // The state's position becomes the request's transaction code, 77 here, and the state
        // object itself comes back as the reply's tag, checked by identity.
        state.position = 77;
        HttpRequest request = new BaseActionRequest().buildRequest("Authenticate.login",
                new JSONObject().put("loginName", "user1"), state, activity, "", callback);
        ApiReply task = new ApiReply(request, 20000, activity);
        // Run on the thread pool rather than AsyncTask's serial executor; get then blocks this
        // thread until the call finishes.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("application/json", seen.get("type"));
        assertEquals("Authenticate.login", seen.get("method"));
        assertEquals("user1", seen.get("loginName"));
        assertTrue(failures.isEmpty());
        assertEquals(77, replies.get(0).getTransactionCode());
        assertTrue(replies.get(0).getTag() == state);
        // content() is the raw reply body, so the test parses the whole result/response structure
        // itself.
        assertEquals("5", new JSONObject(replies.get(0).content()).getJSONObject("result")
                .getJSONObject("response").getString("userId"));
        assertEquals("JSESSIONID=77AB", ApiSession.sessionCookie);
    }

    @Test
    public void olderPathReportsServerErrors() throws Exception {
        String base = startServer("/voffice/rpc", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Every request gets an empty 500, so only the failure callback can fire.
                reply(exchange, 500, "");
            }
        });
        ServerUrls.rpcUrl = base + "/voffice/rpc";

        final List<HttpResponse> failures = new ArrayList<HttpResponse>();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                failures.add(response);
            }

            @Override
            public void onRequest(HttpMessage message) {
            }
        };
        DisplayState state = new DisplayState();
        // Position 5 must come back as the failure's request code alongside status 500.
        state.position = 5;
        HttpRequest request = new BaseActionRequest().buildRequest("staffGroup.getTreeGroup",
                new JSONObject(), state, activity, "", callback);
        ApiReply task = new ApiReply(request, 20000, activity);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(failures.get(0));
        assertEquals(500, failures.get(0).getStatusCode());
        assertEquals(5, failures.get(0).getRequestCode());
    }
}
