/*
 * Robolectric tests of the app shell: the splash hand-off, the first-run privacy policy and
 * permission dialog, the add-room popup's local input checks, the AppUtils validators, the
 * back-key exit dialog and the ClearEditText clear icon. startMain builds MainActivity and idles
 * the main looper so work posted during setup, such as popups, has run. Tests find what the
 * activity showed through the latest PopupWindow and Dialog shadows. tearDown idles again and
 * destroys whatever activity was started.
 */
package com.branevia.paperless.meetingservices.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branevia.paperless.meetingservices.store.activity.LaunchAnimationActivity;
import com.branevia.paperless.meetingservices.store.activity.MainActivity;
import com.branevia.paperless.meetingservices.store.utils.AppDataCache;
import com.branevia.paperless.meetingservices.store.utils.AppUtils;
import com.branevia.paperless.meetingservices.store.widget.ClearEditText;
import com.branevia.paperless.meetingservices.store.widget.DialogNewInterface;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's frame: start, privacy policy, the add-room popup's own checks, exit, ClearEditText. */
@RunWith(RobolectricTestRunner.class)
public class AppFrameTest {

    /**
     * This is set by startMain or by a test, so tearDown can destroy whichever MainActivity was
     * built; it stays null in tests that never start one, such as the validator test.
     */
    private ActivityController<MainActivity> main;

    private MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Running the posted work here lets the first-run privacy popup appear before a test looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private PopupWindow openAddRoomPopup(MainActivity activity) {
        // The add button on fragment 0, the meeting screen, opens the add-room popup, which then
        // becomes the latest PopupWindow.
        activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fragment_meeting_add).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void splashStartsTheMeetingScreen() {
        ActivityController<LaunchAnimationActivity> splash = Robolectric.buildActivity(LaunchAnimationActivity.class).setup();
        // Advancing the main looper's clock by 3 s lets the splash's delayed start of MainActivity
        // fire and the splash finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        splash.destroy();

        // MainActivity is built from the very intent the splash sent; with no room stored, the
        // name field shows the default prompt string.
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TextView name = main.get().findViewById(R.id.tv_meeting_name);
        assertEquals(string(R.string.one_click_notilehuiyi), name.getText().toString());
    }

    @Test
    public void privacyPolicyShowsOnFirstRunAndAgreeingKeepsItAway() {
        MainActivity activity = startMain();
        PopupWindow policy = latestPopup();
        assertTrue(policy.isShowing());
        RecyclerView chapters = policy.getContentView().findViewById(R.id.recycler);
        // The policy list holds 9 chapters, and the confirm button sits in the last item, position
        // 8. That item must be scrolled to and laid out before its view holder exists.
        assertEquals(9, chapters.getAdapter().getItemCount());
        chapters.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        chapters.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.btn_comfirm).performClick();

        assertFalse(policy.isShowing());
        // Agreeing closes the policy popup and opens a permission dialog. Confirming that dialog
        // stores the privacypolicy flag and requests storage permission, read permission first.
        DialogNewInterface permission = (DialogNewInterface) ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        permission.findViewById(R.id.btn_comfirm).performClick();
        assertTrue(AppDataCache.getInstance().getBoolean("privacypolicy"));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A fresh MainActivity must not open a new popup: the latest PopupWindow is still the one
        // shown on the first run.
        main.pause().stop().destroy();
        startMain();
        assertTrue(latestPopup() == policy);
    }

    @Test
    public void addRoomPopupRefusesBadInputBeforeSending() {
        MainActivity activity = startMain();
        PopupWindow popup = openAddRoomPopup(activity);
        View content = popup.getContentView();
        EditText ip = content.findViewById(R.id.et_server_ip);
        EditText room = content.findViewById(R.id.et_meeting_room_number);

        // While Wi-Fi is off, confirm is refused with the network error, whatever the fields hold.
        content.findViewById(R.id.btn_comfirm).performClick();
        assertEquals(string(R.string.network_error), TestSupport.latestToast());

        TestSupport.setWifi(true);
        // Cycling the activity through stop and resume lets it pick up the new Wi-Fi state.
        main.pause().stop().start().resume();
        ip.setText("127.0.0.1");
        // A valid IP with an empty room number is refused with the room-number error.
        room.setText("");
        content.findViewById(R.id.btn_comfirm).performClick();
        assertEquals(string(R.string.meeting_room_number_error), TestSupport.latestToast());

        // 256 is out of range for an IPv4 part, so this address fails the IP check even with room
        // 1 filled in.
        ip.setText("127.0.0.256");
        room.setText("1");
        content.findViewById(R.id.btn_comfirm).performClick();
        assertEquals(string(R.string.ip_input_error), TestSupport.latestToast());

        assertTrue(popup.isShowing());
        // None of the refused inputs is saved: the popup stays open and ip_address is still empty.
        assertEquals("", AppDataCache.getInstance().getString("ip_address"));
    }

    @Test
    public void ipCheckAndInputFiltersFollowTheirRules() {
        // ipCheck accepts exactly four dot-separated numeric parts. Three parts, five parts, an
        // empty part, a letter and a trailing dot all fail.
        assertTrue(AppUtils.ipCheck("192.168.0.255"));
        assertFalse(AppUtils.ipCheck("192.168.0"));
        assertFalse(AppUtils.ipCheck("192.168.0.1.5"));
        assertFalse(AppUtils.ipCheck("192.168..1"));
        assertFalse(AppUtils.ipCheck("192.168.0.a"));
        assertFalse(AppUtils.ipCheck("1.2.3.4."));
        // The surrogate pair counts as emoji, while digits, dots, a space and Chinese letters do
        // not; containChinese is true once one Chinese letter appears.
        assertTrue(AppUtils.containsEmoji("ab\uD83D\uDE00"));
        assertFalse(AppUtils.containsEmoji("127.0.0.1 会议"));
        assertTrue(AppUtils.containChinese("1会"));
        assertFalse(AppUtils.containChinese("127.0.0.1"));
    }

    @Test
    public void backKeyAsksToExit() {
        MainActivity activity = startMain();
        // Back is sent straight to onKeyDown. Instead of finishing, the activity shows a confirm
        // dialog carrying the exit text.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        DialogNewInterface dialog = (DialogNewInterface) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.tv_dialog_text);
        assertEquals(string(R.string.exit_meeting_info_screen), text.getText().toString());
    }

    @Test
    public void clearEditTextIconClearsTheIpField() {
        MainActivity activity = startMain();
        ClearEditText ip = (ClearEditText) openAddRoomPopup(activity).getContentView().findViewById(R.id.et_server_ip);
        // The clear icon, drawable slot 2 on the right, is shown while the field has focus and
        // text.
        ip.requestFocus();
        ip.setText("127.0.0.1");
        assertNotNull(ip.getCompoundDrawables()[2]);

        // The field is laid out at 400×100 so the tap below has real coordinates: x sits 2 px left
        // of the right padding, inside the area where the right drawable is drawn.
        ip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ip.layout(0, 0, 400, 100);
        long now = SystemClock.uptimeMillis();
        ip.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400 - ip.getPaddingRight() - 2, 50, 0));
        assertEquals("", ip.getText().toString());

        ip.setText("1");
        // Losing focus hides the icon even though text remains.
        ip.clearFocus();
        assertNull(ip.getCompoundDrawables()[2]);
    }
}
