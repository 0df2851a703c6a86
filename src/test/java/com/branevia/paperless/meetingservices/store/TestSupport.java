package com.branevia.paperless.meetingservices.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the tests: the device's network (the host's part), waiting on the app's threads, toasts. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Sets the device's Wi-Fi connected or disconnected, as the host would. */
    public static void setWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Both the per-type and the active network info are set, so either query gives the same
        // state.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (the app's HTTP calls answer on other threads). */
    public static void waitFor(String what, long millis, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs the tasks queued on the main looper, such as callbacks posted from the HTTP
            // threads. Without this the condition could never become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            // The deadline is checked only after the condition. A condition met at the last moment
            // still passes, and a zero wait still checks once.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // This gives null when no toast was shown. It only works for toasts whose view is a
        // TextView; any other view throws ClassCastException.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}
