/*
 * Opens the main screen by reusing the sign-in helpers and checks that each bottom tab shows its
 * name from the string resources. It then lays out and draws the whole window into a PNG and taps
 * through the other tabs, printing what each one shows. settle, collectTexts, shownRow and
 * openMainScreen are public statics that the other test classes build on.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: signs in with the seeded account on the launcher screen, opens the main screen the
 * sign-in hands on to, prints what it shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Started once for the class; every helper here that signs in needs it to be running.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static void settle() throws InterruptedException {
        // 40 rounds of advancing the looper 50 ms and sleeping 50 ms give about two seconds on
        // both the looper's clock and real time. That lets replies from background threads post
        // back and run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    public static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are kept untrimmed and in tree order. An invisible subtree adds nothing, even
        // where its children are visible.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Scrolls the list, as a user would, until the row holding text shows, and returns that row. */
    public static View shownRow(AdapterView<?> list, String text) {
        // A ListView only holds children for the rows it has laid out, so each position is
        // selected in turn and then only the attached children are checked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                List<String> texts = new ArrayList<>();
                collectTexts(list.getChildAt(c), texts);
                // The text is matched against the joined list of a row's texts. A match inside any
                // single text is enough, and so is one that spans the separator.
                if (texts.toString().contains(text)) {
                    return list.getChildAt(c);
                }
            }
        }
        // The list is tried through every adapter position before this is thrown.
        throw new AssertionError("no row " + text);
    }

    /** Signs in with the seeded account and opens the main screen the sign-in hands on to. */
    public static VOfficeActivity openMainScreen() throws Exception {
        // Returns as soon as the main screen's intent appears; a refusal dialog gives null and
        // fails the check below.
        Intent next = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2024"));
        assertNotNull(next);
        // Building from the sign-in's own intent passes its extras, such as the password, to the
        // main screen.
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, next).setup().get();
        settle();
        return main;
    }

    @Test
    public void signInLandsOnTheMainScreenWithItsTabs() throws Exception {
        VOfficeActivity main = openMainScreen();

        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Main screen shows: " + texts);
        // Each tab of the bar shows its name: e-signing, documents, contacts, calendar, more.
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5};
        // Indexed in step with tabs, so names[i] is the text expected inside tabs[i].
        int[] names = {R.string.title_tab_sign, R.string.lable_congvan, R.string.lable_danhba,
                R.string.lable_lich, R.string.word_more};
        for (int i = 0; i < tabs.length; i++) {
            List<String> tab = new ArrayList<>();
            collectTexts(main.findViewById(tabs[i]), tab);
            // contains needs one text that equals the name exactly; a longer text that merely
            // includes it does not count.
            assertTrue(tab.toString(), tab.contains(main.getString(names[i])));
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home));

        // The views have never been sized in the test, so the measure and layout at 720 by 1280
        // give them bounds before drawing. Native graphics mode makes the bitmap hold real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream fails to open.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        // Each tab in turn, as the user taps it.
        for (int id : new int[] {R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5}) {
            // The first child of each tab container is what gets the tap.
            Tap.on(((ViewGroup) main.findViewById(id)).getChildAt(0));
            settle();
            List<String> tab = new ArrayList<>();
            collectTexts(main.findViewById(R.id.content_frame_home), tab);
            System.out.println("Tab " + main.getResources().getResourceEntryName(id) + " shows: " + tab);
        }
    }
}
