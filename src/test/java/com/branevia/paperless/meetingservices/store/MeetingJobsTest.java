/*
 * Robolectric tests of the jobs that exchange data with a meeting server, run against a
 * MeetingServer started on port 8080 of this machine, the port HttpUtil uses. Each test gets a
 * fresh server, Wi-Fi on and the privacy flag set, then a MainActivity; tearDown destroys the
 * activity and stops the server. Requests and heartbeats finish on background threads, so tests
 * poll with TestSupport.waitFor for up to WAIT ms until the screen, the saved rooms or global
 * state show the expected result. Fragment views are found by index: 0 is the meeting screen, 1
 * the rooms grid, 2 the seat map.
 */
package com.branevia.paperless.meetingservices.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branevia.paperless.meetingservices.store.activity.MainActivity;
import com.branevia.paperless.meetingservices.store.adpater.MeetingAdaper;
import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.been.ServicelistInfo;
import com.branevia.paperless.meetingservices.store.event.RefreshAddMeetingViewEvent;
import com.branevia.paperless.meetingservices.store.utils.AppDataCache;
import com.branevia.paperless.meetingservices.store.widget.AddMeetingPopupWindow;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import meetingserver.MeetingServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The jobs that talk to the meeting server, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {

    /**
     * This is the loopback address of the local MeetingServer, typed into the IP field by
     * confirmRoom.
     */
    private static final String IP = "127.0.0.1";
    /**
     * This is the longest time in milliseconds that any polled condition may take before waitFor
     * gives up.
     */
    private static final long WAIT = 8000;

    private MeetingServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer(8080, MeetingServer.DATA_FILE);
        server.start();
        TestSupport.setWifi(true);
        // The flag is stored before startMain so the first-run policy popup does not show and the
        // latest popup is the one a test opens.
        AppDataCache.getInstance().putBoolean("privacypolicy", true);
        startMain();
    }

    @After
    public void tearDown() {
        // Queued main-thread work runs first, so nothing the test triggered is left to run after
        // the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        server.stop();
    }

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View fragmentView(int index) {
        return main.get().getSupportFragmentManager().getFragments().get(index).getView();
    }

    private String meetingName() {
        return ((TextView) fragmentView(0).findViewById(R.id.tv_meeting_name)).getText().toString();
    }

    private static List<Map<String, String>> rooms() {
        return AppDataCache.getInstance().getInfo(RuntimeEnvironment.getApplication(), "meetinglist");
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Fills the shown add/edit popup and confirms. */
    private static void confirmRoom(int roomId) {
        View content = latestPopup().getContentView();
        ((EditText) content.findViewById(R.id.et_server_ip)).setText(IP);
        ((EditText) content.findViewById(R.id.et_meeting_room_number)).setText("" + roomId);
        content.findViewById(R.id.btn_comfirm).performClick();
    }

    /** Waits until a heartbeat's answer has come in: none is then in flight to undo the next step for 3 s. */
    private static void afterHeartbeat() throws Exception {
        // The current meeting data object is captured here. A heartbeat answer replaces it with
        // another instance, so a change of identity means one answer has arrived.
        final ServicelistInfo datas = MeetinServiceApplication.getmGlobalConstantsBean().getMeetingDatas();
        TestSupport.waitFor("heartbeat", WAIT, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return MeetinServiceApplication.getmGlobalConstantsBean().getMeetingDatas() != datas;
            }
        });
    }

    private void addRoom(final int roomId, final String name) throws Exception {
        // An empty current IP means no room is connected yet, so there is no heartbeat to wait
        // for. Otherwise waiting keeps an older heartbeat answer from undoing the room being
        // added.
        if (!"".equals(MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp())) {
            afterHeartbeat();
        }
        // The add popup is opened directly, so neither fragment's add button has to be on screen.
        main.get().showIpSettingPopUpWindow(0, 0, "", 0, 0);
        confirmRoom(roomId);
        waitForMeeting(name);
        // Seeing the name is not enough; the global current room id must also equal roomId before
        // later steps rely on it.
        TestSupport.waitFor("current room " + roomId, WAIT, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return MeetinServiceApplication.getmGlobalConstantsBean().getCurrentMeetingRoomId() == roomId;
            }
        });
    }

    private void waitForMeeting(final String name) throws Exception {
        TestSupport.waitFor("meeting " + name, WAIT, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return name.equals(meetingName());
            }
        });
    }

    private void waitForToast(final int id) throws Exception {
        TestSupport.waitFor("toast " + string(id), WAIT, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return string(id).equals(TestSupport.latestToast());
            }
        });
    }

    private List<Integer> listedIds() {
        // Ids are read from the adapter rather than from laid-out rows, so every item counts and
        // no layout is needed.
        MeetingAdaper adapter = (MeetingAdaper) ((RecyclerView) fragmentView(0).findViewById(R.id.rl_filecycler)).getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItem(i).getiServiceID());
        }
        return ids;
    }

    private void waitForPending(final List<Integer> ids) throws Exception {
        TestSupport.waitFor("pending " + ids, WAIT, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return ids.equals(listedIds());
            }
        });
    }

    /** A child view of a laid-out RecyclerView item, or the item itself for View.NO_ID. */
    private static View itemChild(RecyclerView list, int position, int id) {
        // The list is idled, measured and laid out at 1000×2000 so RecyclerView binds view
        // holders; without layout, findViewHolderForAdapterPosition finds none.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == View.NO_ID ? item : item.findViewById(id);
    }

    private View roomButton(int position, int id) throws Exception {
        // The heartbeat wait comes first so no heartbeat answer lands during the click that
        // follows.
        afterHeartbeat();
        // The switch button on the meeting screen brings fragment 1, the rooms grid, to the front.
        fragmentView(0).findViewById(R.id.fragment_meeting_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragmentView(1).isShown());
        return itemChild((RecyclerView) fragmentView(1).findViewById(R.id.fragment_meeting_add_rv), position, id);
    }

    /** Stores the rooms list and its address keys as the app keeps them. */
    private static void saveRooms(String ipaddress, Map<String, String>... list) {
        // meetinglist holds one map per room, and ipaddress holds one address key per room, each
        // ending in a comma, as in IP + "104,". The posted event makes the shown views reload the
        // saved list.
        AppDataCache.getInstance().saveInfo(RuntimeEnvironment.getApplication(), "meetinglist", new ArrayList<>(Arrays.asList(list)));
        AppDataCache.getInstance().putString("ipaddress", ipaddress);
        EventBus.getDefault().post(new RefreshAddMeetingViewEvent());
    }

    /**
     * Builds one saved room with the four keys the app stores for it, with the port always set to
     * "0".
     */
    private static Map<String, String> room(String ip, String roomId, String name) {
        Map<String, String> room = new HashMap<>();
        room.put("meetingIp", ip);
        room.put("port", "0");
        room.put("roomId", roomId);
        room.put("room_name", name);
        return room;
    }

    @Test
    public void addRoomShowsTheMeetingAndItsRequests() throws Exception {
        // With no room, the map button is invisible.
        assertEquals(View.INVISIBLE, fragmentView(0).findViewById(R.id.fragment_meeting_map).getVisibility());
        fragmentView(0).findViewById(R.id.fragment_meeting_add).performClick();
        confirmRoom(1);
        waitForMeeting("第一会议室");
        // After adding room 1, the server's pending requests for it, ids 20 and 21, fill the list,
        // the success toast shows, the meeting time and content come from the server, the map
        // button appears and the first saved room takes the server's name.
        waitForPending(Arrays.asList(20, 21));
        assertEquals(string(R.string.add_meeting_success), TestSupport.latestToast());
        assertEquals("2026-12-10 09:00", ((TextView) fragmentView(0).findViewById(R.id.tv_meeting_time)).getText().toString());
        assertEquals("年度工作总结会", ((TextView) fragmentView(0).findViewById(R.id.tv_meeting_contian)).getText().toString());
        assertEquals(View.VISIBLE, fragmentView(0).findViewById(R.id.fragment_meeting_map).getVisibility());
        assertEquals("第一会议室", rooms().get(0).get("room_name"));

        ((RadioButton) fragmentView(0).findViewById(R.id.rb_handwriten_annotation)).setChecked(true);
        assertEquals(Arrays.asList(22), listedIds());
    }

    @Test
    public void addRoomRefusesUnknownDuplicateAndNinthRooms() throws Exception {
        // Room 9 is unknown to the server, so the add fails with the error toast and nothing is
        // saved.
        main.get().showIpSettingPopUpWindow(0, 0, "", 0, 0);
        confirmRoom(9);
        waitForToast(R.string.add_meeting_error);
        assertEquals(0, rooms().size());

        addRoom(1, "第一会议室");
        // Adding the same room again is refused at once, so the duplicate toast can be read
        // straight after the click without polling.
        main.get().showIpSettingPopUpWindow(0, 0, "", 0, 0);
        confirmRoom(1);
        assertEquals(string(R.string.add_meeting_ager), TestSupport.latestToast());

        // The saved list is padded to 8 rooms by copying room 1 with ids 102 to 108. A ninth room
        // that the server knows is then refused with the out-of-rooms toast, and the list stays at
        // 8.
        List<Map<String, String>> eight = rooms();
        for (int i = 2; i <= 8; i++) {
            Map<String, String> room = new HashMap<>(eight.get(0));
            room.put("roomId", "" + (100 + i));
            eight.add(room);
        }
        AppDataCache.getInstance().saveInfo(RuntimeEnvironment.getApplication(), "meetinglist", eight);
        main.get().showIpSettingPopUpWindow(0, 0, "", 0, 0);
        confirmRoom(2);
        waitForToast(R.string.add_meeting_out);
        assertEquals(8, rooms().size());
    }

    @Test
    public void storedRoomsAreMatchedByTheirWholeAddress() throws Exception {
        // room 937's key 127.0.0.11040 begins with room 1's key 127.0.0.1104
        saveRooms(IP + "1040,", room(IP, "937", "贵宾室"));
        // Room 1 must not be mistaken for room 937 on a prefix match: the add succeeds and the
        // list grows to 2.
        addRoom(1, "第一会议室");
        assertEquals(2, rooms().size());
        // 27.0.0.1104 is the tail of 127.0.0.1104: the heartbeat renames room 1 only
        saveRooms(IP + "104,27.0.0.1104,", room(IP, "1", "旧名"), room("27.0.0.1", "1", "分会场"));
        TestSupport.waitFor("room 1 renamed", WAIT, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return "第一会议室".equals(rooms().get(0).get("room_name"));
            }
        });
        assertEquals("分会场", rooms().get(1).get("room_name"));
    }

    @Test
    public void handlingAPendingRequestMovesItToHandled() throws Exception {
        addRoom(1, "第一会议室");
        waitForPending(Arrays.asList(20, 21));
        RecyclerView list = fragmentView(0).findViewById(R.id.rl_filecycler);
        Button button = (Button) itemChild(list, 0, R.id.listitem_meeting_button);
        assertEquals(string(R.string.handle_service), button.getText().toString());
        // Handling the first row, id 20, reports it to the server. The pending list drops it, and
        // the handled tab then shows 20 beside 22.
        button.performClick();
        waitForPending(Arrays.asList(21));

        ((RadioButton) fragmentView(0).findViewById(R.id.rb_handwriten_annotation)).setChecked(true);
        assertEquals(Arrays.asList(20, 22), listedIds());
    }

    @Test
    public void heartbeatShowsARequestHandledByAnotherClient() throws Exception {
        addRoom(1, "第一会议室");
        waitForPending(Arrays.asList(20, 21));
        // Request 21 is marked handled directly on the server over HTTP, as another client would
        // do; only a later heartbeat can carry that change to the screen.
        InputStream in = new URL("http://" + IP + ":8080/handle?serviceId=21").openStream();
        in.close();
        waitForPending(Arrays.asList(20));
    }

    @Test
    public void heartbeatResetsAMeetingThatVanished() throws Exception {
        addRoom(1, "第一会议室");
        // The server is restarted on the same port with an empty rooms file, so the next heartbeat
        // finds room 1 gone. The app then shows the meeting-out toast and resets the name to the
        // default prompt.
        server.stop();
        File empty = File.createTempFile("meetings", ".json");
        Files.write(empty.toPath(), "{\"rooms\":[]}".getBytes(StandardCharsets.UTF_8));
        server = new MeetingServer(8080, empty.getPath());
        server.start();
        waitForToast(R.string.meeting_out);
        waitForMeeting(string(R.string.one_click_notilehuiyi));
        empty.delete();
    }

    @Test
    public void roomsGridAddsAndSwitchesRooms() throws Exception {
        addRoom(1, "第一会议室");
        // Grid position 0 is the add tile, and clicking it opens an AddMeetingPopupWindow. After
        // room 2 is added, position 1 is room 1, and its switch button returns to it.
        roomButton(0, View.NO_ID).performClick();
        assertTrue(latestPopup() instanceof AddMeetingPopupWindow && latestPopup().isShowing());
        confirmRoom(2);
        waitForMeeting("第二会议室");

        roomButton(1, R.id.tv_qiehuan).performClick();
        waitForMeeting("第一会议室");
        assertTrue(fragmentView(0).isShown());
    }

    @Test
    public void renamingARoomKeepsTheNewNameLocally() throws Exception {
        addRoom(1, "第一会议室");
        // Clicking the name in grid item 1 opens a rename popup that reuses the IP field for the
        // name. Confirming saves only locally, so the results are checked at once without polling.
        roomButton(1, R.id.tv_meeting_name).performClick();
        View content = latestPopup().getContentView();
        assertEquals("第一会议室", ((EditText) content.findViewById(R.id.et_server_ip)).getText().toString());
        ((EditText) content.findViewById(R.id.et_server_ip)).setText("贵宾室");
        content.findViewById(R.id.btn_comfirm).performClick();
        assertEquals("贵宾室", rooms().get(0).get("room_name"));
        assertEquals("贵宾室", ((TextView) itemChild((RecyclerView) fragmentView(1).findViewById(R.id.fragment_meeting_add_rv), 1, R.id.tv_meeting_name)).getText().toString());
    }

    @Test
    public void editingARoomAsksTheServerAgain() throws Exception {
        addRoom(1, "第一会议室");
        // Editing replaces room 1 with room 2 in place: one saved room remains, its id is now 2,
        // and the key list holds only the new key.
        roomButton(1, R.id.tv_edit).performClick();
        assertEquals("1", ((EditText) latestPopup().getContentView().findViewById(R.id.et_meeting_room_number)).getText().toString());
        confirmRoom(2);
        waitForMeeting("第二会议室");
        assertEquals(1, rooms().size());
        assertEquals("2", rooms().get(0).get("roomId"));
        assertEquals(IP + 105 + ",", AppDataCache.getInstance().getString("ipaddress"));
    }

    @Test
    public void editingAndDeletingChangeOnlyTheirOwnAddress() throws Exception {
        addRoom(1, "第一会议室");
        // A second room is added whose key, 27.0.0.1104, is the tail of room 1's key. Deleting it
        // at grid position 2 must remove only that key.
        saveRooms(IP + "104,27.0.0.1104,", rooms().get(0), room("27.0.0.1", "1", "分会场"));
        roomButton(2, R.id.tv_dele).performClick();
        latestPopup().getContentView().findViewById(R.id.btn_comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IP + "104,", AppDataCache.getInstance().getString("ipaddress"));

        saveRooms(IP + "104,27.0.0.1104,", rooms().get(0), room("27.0.0.1", "1", "分会场"));
        // This returns to the meeting screen, whose switch button roomButton clicks to reach the
        // grid again.
        main.get().changeFragment(R.string.fragment_meeting);
        roomButton(2, R.id.tv_edit).performClick();
        confirmRoom(2);
        waitForMeeting("第二会议室");
        assertEquals(IP + "104," + IP + "105,", AppDataCache.getInstance().getString("ipaddress"));
    }

    @Test
    public void deletingTheCurrentRoomSwitchesToItsNeighbour() throws Exception {
        addRoom(1, "第一会议室");
        addRoom(2, "第二会议室");
        // Grid position 2 is room 2, the current room. Deleting it switches back to room 1 and
        // leaves only room 1's key.
        roomButton(2, R.id.tv_dele).performClick();
        latestPopup().getContentView().findViewById(R.id.btn_comfirm).performClick();
        waitForMeeting("第一会议室");
        assertEquals(1, rooms().size());
        assertEquals(IP + 104 + ",", AppDataCache.getInstance().getString("ipaddress"));
    }

    @Test
    public void deletingTheLastRoomResetsTheScreen() throws Exception {
        addRoom(1, "第一会议室");
        // Deleting the only room clears the list and returns the meeting screen to its empty
        // state, with the add button visible.
        roomButton(1, R.id.tv_dele).performClick();
        latestPopup().getContentView().findViewById(R.id.btn_comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rooms().size());
        assertEquals(string(R.string.one_click_notilehuiyi), meetingName());
        assertTrue(fragmentView(0).isShown());
        assertEquals(View.VISIBLE, fragmentView(0).findViewById(R.id.fragment_meeting_add).getVisibility());
    }

    @Test
    public void seatMapShowsTheRoomPage() throws Exception {
        // Before any room exists, the seat-map fragment shows its placeholder text. After room 1
        // is added, the WebView loads the server's seat-map page for room id 1.
        assertEquals(View.VISIBLE, fragmentView(2).findViewById(R.id.tv_no_seat_map).getVisibility());
        addRoom(1, "第一会议室");
        final WebView web = fragmentView(2).findViewById(R.id.wv_seat_map);
        TestSupport.waitFor("seat map", WAIT, new TestSupport.Condition() {
            @Override
            public boolean met() {
                return ("http://" + IP + ":8080/seatmap?roomId=1").equals(shadowOf(web).getLastLoadedUrl());
            }
        });
        // The map button shows fragment 2 with the WebView and hides the placeholder.
        fragmentView(0).findViewById(R.id.fragment_meeting_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isShown());
        assertEquals(View.GONE, fragmentView(2).findViewById(R.id.tv_no_seat_map).getVisibility());
    }

    @Test
    public void connectivityChangesReachTheErrorBarAndTheMeetingScreen() throws Exception {
        addRoom(1, "第一会议室");
        View bar = main.get().findViewById(R.id.tv_network_error);
        View map = fragmentView(0).findViewById(R.id.fragment_meeting_map);
        // The connectivity broadcast is sent by hand after each change of Wi-Fi state. Losing
        // Wi-Fi shows the error bar and hides the map button, and regaining it reverses both.
        TestSupport.setWifi(false);
        main.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.INVISIBLE, map.getVisibility());

        TestSupport.setWifi(true);
        main.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, map.getVisibility());
    }

    @Test
    public void restartReconnectsToTheLastRoom() throws Exception {
        addRoom(1, "第一会议室");
        addRoom(2, "第二会议室");
        // A new MainActivity built from the saved state reconnects to the room added last, room 2.
        main.pause().stop().destroy();
        startMain();
        waitForMeeting("第二会议室");
    }
}
