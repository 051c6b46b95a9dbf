// Stand-in for the real backend: an HTTP server on 127.0.0.1 speaking the app's own protocol.
package com.jalrolix.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 * The backend the app talks to, on 127.0.0.1:
 * <ul>
 * <li>POST /ServiceMobile_V02/resources/&lt;Class&gt;/&lt;method&gt; (ServerRequest and the
 * downloaders): form body isSecurity=1&amp;data=Base64(AES(JSON params)), encrypted with the
 * session's key and IV (all-zero before login, as the client's empty tenant id/code give), the
 * session's sessionId20 in the Cookie header. Reply {"result":{"mess":{"errorCode","message"},
 * "data":"&lt;Base64(AES(JSON))&gt;"}}; Authenticate.login's data is encrypted with the key and
 * IV the client sent in vof2key (Base64 of key;iv), and CheckServerStatus, getRsaKeyPublic and
 * checkLockAccountSSO answer in plain text. Without a live session other actions get 801, with
 * one left idle too long (Session.expired) 802.</li>
 * <li>POST /voffice/rpc (the older path, BaseActionRequest): JSON {"method","params",
 * "sessionId"}, reply {"result":{"errorCode","response"}} in plain JSON.</li>
 * <li>GET /vtstore/GetNewVersonInfoSrvl: the version info XML VersionCheckTask reads ("{server}"
 * in the seed's url_update stands for this server's address).</li>
 * <li>GET /vtstore/voffice.apk: the package that update downloads (a small zip made here).</li>
 * </ul>
 * Start it with {@link #start(int)} (port 0 takes any free port; see {@link #getPort()} and
 * {@link #getBaseUrl()}), stop it with {@link #stop()}.
 */
public final class StubServer {
	static final String SERVICE_PREFIX = "/ServiceMobile_V02/resources/";
	static final String RPC_PATH = "/voffice/rpc";
	static final String VERSION_PATH = "/vtstore/GetNewVersonInfoSrvl";
	static final String PACKAGE_PATH = "/vtstore/voffice.apk";
	static final int SESSION_INVALID = 801;
	static final int SESSION_EXPIRED = 802;

	private final HttpServer http;
	private final ExecutorService executor;
	final Store store;
	final Map<String, Action> actions = new HashMap<String, Action>();
	private final Map<String, Session> byCookie = new ConcurrentHashMap<String, Session>();
	private final Map<String, Session> byId = new ConcurrentHashMap<String, Session>();
	private final SecureRandom random = new SecureRandom();

	private StubServer(int port, Store store) throws IOException {
		this.store = store;
		Parts.registerAll(actions);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts on port (0: any free port) with the seed named by the system property stub.server.seed, else stubs/server/seed.json. */
	public static StubServer start(int port) throws Exception {
		return start(port, Paths.get(System.getProperty("stub.server.seed", "stubs/server/seed.json")));
	}

	public static StubServer start(int port, Path seed) throws Exception {
		return new StubServer(port, Store.load(seed));
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** http://127.0.0.1:port, the host part of every ServerUrls address. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stub server on " + server.getBaseUrl());
	}

	// ------------------------------------------------------------------ sessions

	Session newSession(long userId) {
		Session s = new Session(hex(16), "VOSESSION=" + hex(10), hex(16), hex(8), userId);
		byCookie.put(s.cookie, s);
		byId.put(s.sessionId, s);
		return s;
	}

	void endSession(Session s) {
		if (s != null) {
			s.active = false;
		}
	}

	Session sessionByCookie(String cookie) {
		return cookie == null ? null : byCookie.get(cookie.trim());
	}

	String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ dispatch

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith(SERVICE_PREFIX) && "POST".equals(ex.getRequestMethod())) {
				String action = path.substring(SERVICE_PREFIX.length()).replace('/', '.');
				Object body = service(action, readBody(ex), ex.getRequestHeaders().getFirst("Cookie"));
				if (body instanceof byte[]) {
					send(ex, 200, "application/octet-stream", (byte[]) body);
				} else {
					send(ex, 200, "application/json; charset=utf-8", (String) body);
				}
			} else if (path.equals(RPC_PATH) && "POST".equals(ex.getRequestMethod())) {
				send(ex, 200, "application/json; charset=utf-8", rpc(readBody(ex)));
			} else if (path.startsWith(ContactActions.STAFF_IMAGE) && "GET".equals(ex.getRequestMethod())) {
				byte[] png;
				synchronized (store) {
					png = ContactActions.staffImage(store, path.substring(ContactActions.STAFF_IMAGE.length()));
				}
				if (png == null) {
					send(ex, 404, "text/plain", "not found");
				} else {
					send(ex, 200, "image/png", png);
				}
			} else if (path.equals(VERSION_PATH)) {
				send(ex, 200, "text/xml; charset=utf-8", versionXml());
			} else if (path.equals(PACKAGE_PATH)) {
				send(ex, 200, "application/vnd.android.package-archive", packageBytes());
			} else {
				send(ex, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	static boolean exempt(String action) {
		return action.equals("Authenticate.login") || action.equals("Authenticate.CheckServerStatus")
				|| action.equals("Authenticate.getRsaKeyPublic") || action.equals("Authenticate.checkLockAccountSSO");
	}

	static boolean plain(String action) {
		return action.equals("Authenticate.CheckServerStatus") || action.equals("Authenticate.getRsaKeyPublic")
				|| action.equals("Authenticate.checkLockAccountSSO");
	}

	private Action.Reply run(String action, JSONObject params, Session session) throws Exception {
		Action a = actions.get(action);
		if (a == null) {
			return Action.Reply.error(404, "Unknown action " + action);
		}
		if (!exempt(action) && (session == null || !session.active)) {
			return Action.Reply.error(SESSION_INVALID, "Session is not valid");
		}
		if (!exempt(action) && session.expired()) {
			return Action.Reply.error(SESSION_EXPIRED, "Session expired");
		}
		if (session != null && (params.has("language") || params.has("locale"))) {
			session.language = params.optString("language", params.optString("locale"));
		}
		synchronized (store) {
			return a.run(new Action.Call(action, params, session, store, this));
		}
	}

	/** The reply envelope as JSON text, or a file's bytes as the download actions answer them. */
	Object service(String action, String body, String cookie) throws Exception {
		Map<String, String> form = parseForm(body);
		Session session = sessionByCookie(cookie);
		String data = form.containsKey("data") ? form.get("data") : "";
		JSONObject params = null;
		if ("1".equals(form.get("isSecurity"))) {
			// The session's key, else the all-zero key the client uses before it has one.
			if (session != null) {
				params = tryDecrypt(data, session.key, session.iv);
			}
			if (params == null) {
				params = tryDecrypt(data, "", "");
			}
		} else {
			params = data.trim().length() == 0 ? new JSONObject() : new JSONObject(data);
		}
		JSONObject mess = new JSONObject();
		JSONObject result = new JSONObject().put("mess", mess);
		if (params == null) {
			mess.put("errorCode", 500).put("message", "The request could not be read");
			return new JSONObject().put("result", result).toString();
		}
		Action.Reply reply = run(action, params, session);
		if (reply.data instanceof byte[]) {
			return reply.data;
		}
		mess.put("errorCode", reply.code).put("message", reply.message == null ? "" : reply.message);
		if (reply.data != null) {
			String text = reply.data.toString();
			if (plain(action)) {
				result.put("data", text);
			} else if (action.equals("Authenticate.login")) {
				String[] keyIv = new String(Base64.getMimeDecoder().decode(params.optString("vof2key", "")),
						StandardCharsets.UTF_8).split(";", 2);
				result.put("data", Crypto.encrypt(text, keyIv[0], keyIv.length > 1 ? keyIv[1] : ""));
			} else {
				Session s = session;
				result.put("data", s == null ? text : Crypto.encrypt(text, s.key, s.iv));
			}
		}
		return new JSONObject().put("result", result).toString();
	}

	String rpc(String body) throws Exception {
		JSONObject request = new JSONObject(body);
		Session session = byId.get(request.optString("sessionId", ""));
		JSONObject params = request.optJSONObject("params");
		Action.Reply reply = run(request.optString("method", ""), params == null ? new JSONObject() : params, session);
		JSONObject result = new JSONObject().put("errorCode", reply.code).put("message", reply.message == null ? "" : reply.message);
		result.put("response", reply.data == null ? new JSONObject() : reply.data);
		return new JSONObject().put("result", result).toString();
	}

	private static JSONObject tryDecrypt(String data, String key, String iv) {
		try {
			return new JSONObject(Crypto.decrypt(data, key, iv));
		} catch (Exception e) {
			return null;
		}
	}

	String versionXml() {
		JSONObject v;
		synchronized (store) {
			v = store.object("appVersion");
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<versionInfo>\n");
		for (String tag : new String[] {"version", "description", "description_En", "url_update", "list_invalid_version"}) {
			String text = v.optString(tag, "").replace("{server}", getBaseUrl());
			sb.append('<').append(tag).append('>').append(escape(text)).append("</").append(tag).append(">\n");
		}
		return sb.append("</versionInfo>\n").toString();
	}

	/** The update package: a zip naming the version the store offers. */
	private byte[] packageBytes() throws IOException {
		String version;
		synchronized (store) {
			version = store.object("appVersion").optString("version");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(("VOffice " + version + "\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return out.toByteArray();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ------------------------------------------------------------------ HTTP helpers

	static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
		return form;
	}

	private static String readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
