/*
 * Robolectric runner that boots the app and prints what each screen shows instead of asserting.
 * start turns Wi-Fi on, builds the splash and dumps its view tree. It then advances the clock 3 s
 * to obtain the intent the splash started, builds MainActivity from that intent and dumps it. If a
 * popup is showing, its content is dumped too, and both activities are destroyed at the end.
 */
package com.branevia.paperless.meetingservices.store;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branevia.paperless.meetingservices.store.activity.LaunchAnimationActivity;
import com.branevia.paperless.meetingservices.store.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: starts the app under Robolectric (its host here) and prints what the screen shows.
 * Its name does not match Surefire's default includes, so plain `mvn test` skips it;
 * run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestSupport.setWifi(true);
        ActivityController<LaunchAnimationActivity> splash = Robolectric.buildActivity(LaunchAnimationActivity.class).setup();
        System.out.println("== splash");
        dump(splash.get().getWindow().getDecorView(), "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The looper is idled here so popups that MainActivity posts during setup, such as the
        // first-run privacy policy, are already showing when the dump looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + intent.getComponent().getShortClassName());
        dump(main.get().getWindow().getDecorView(), "");
        // Only the most recent popup is printed; an older one still on screen would not appear in
        // the output.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("== popup");
            dump(popup.getContentView(), "");
        }
        main.pause().stop().destroy();
        splash.pause().stop().destroy();
    }

    /**
     * Prints one line per visible view, indented two spaces per level of depth, with any
     * TextView's text in quotes. An invisible or gone view is skipped together with its whole
     * subtree, so hidden children of a visible parent never print.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
