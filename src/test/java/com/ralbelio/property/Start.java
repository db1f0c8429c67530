package com.ralbelio.property;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program: the stand-in backend behind the proxy properties, the manifest's permissions
 * granted, then MainActivity under Robolectric; prints the visible texts and writes target/start-N.png.
 * {@code mvn -q test-compile exec:java [-Dexec.args=N]}: N consecutive starts in one run (each finds the
 * preferences the one before left).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {
    /** How long each start lets the app run before reading the screen. */
    private static final long RUN_MS = 3000;

    public static void main(String[] args) {
        System.setProperty("start.count", args.length > 0 ? args[0] : "1");
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        int count = Integer.parseInt(System.getProperty("start.count", "1"));
        Toast lastToast = null;
        for (int i = 1; i <= count; i++) {
            launch();
            idleFor(RUN_MS);
            Fragment top = topFragment();
            System.out.println("== start " + i + ": " + (top == null ? "no fragment" : top.getClass().getSimpleName()));
            for (String text : visibleTexts()) {
                System.out.println("  " + text);
            }
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                lastToast = toast;
            }
            System.out.println("screenshot: " + screenshot("start-" + i + ".png").getPath());
            if (i < count) {
                activity.finish();
                controller.pause().stop().destroy();
                idle();
            }
        }
        server.stop();
    }
}
