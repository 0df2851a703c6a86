/*
 * Shows the stored meeting rooms in a three-column grid whose first tile is a blank "add" entry,
 * and lets the user add, rename, re-address, switch to or delete a room. The room list lives in
 * AppDataCache under "meetinglist". upDataList reads it into info and puts a placeholder map at
 * index 0, so an adapter position is always one more than the matching cache index. Each edit
 * writes the list back to the cache and then calls upDataList to rebuild the grid. Adding or
 * re-addressing a room and connecting to it are handed to MainActivity's popup and
 * connectMeetingServer.
 */
package com.branevia.paperless.meetingservices.store.fragment;

import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.activity.MainActivity;
import com.branevia.paperless.meetingservices.store.adpater.AddMeetingAdaper;
import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.base.BaseFragment;
import com.branevia.paperless.meetingservices.store.been.MeetingInfo;
import com.branevia.paperless.meetingservices.store.been.ServicelistInfo;
import com.branevia.paperless.meetingservices.store.event.MeetingDataUpdataEvent;
import com.branevia.paperless.meetingservices.store.event.RefreshMeetingViewEvent;
import com.branevia.paperless.meetingservices.store.listener.IpAddressSettingListener;
import com.branevia.paperless.meetingservices.store.mvp.contract.AddMeetingContract;
import com.branevia.paperless.meetingservices.store.mvp.present.AddMeetingPresenterImpl;
import com.branevia.paperless.meetingservices.store.utils.AppDataCache;
import com.branevia.paperless.meetingservices.store.widget.DelePopupWindow;
import com.branevia.paperless.meetingservices.store.widget.EidtPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddMeetingfragment extends BaseFragment<AddMeetingPresenterImpl> implements AddMeetingContract.AddMeetingView {

    //返回会议列表按钮
    @BindView(R.id.tv_back_to_meeting_list)
    TextView tvBackToMeetingList;
    //添加会议按钮
    @BindView(R.id.tv_seat_image)
    TextView tvSeatImage;
    //会议列表控件
    @BindView(R.id.fragment_meeting_add_rv)
    RecyclerView fragmentMeetingAddRv;
    //无会议室数据显示
    @BindView(R.id.text_no_data)
    TextView textNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Filled only through upDataList via setNewData.
     */
    private AddMeetingAdaper addMeetingAdaper;
    /**
     * The cached room list plus the placeholder at index 0; upDataList reassigns it, and the
     * delete dialog mutates it directly before saving.
     */
    private List<Map<String, String>> info;
    /**
     * Both popups are created anew on every show; these fields only hold the latest instance.
     */
    private EidtPopupWindow eidtPopupWindow;
    private DelePopupWindow delePopupWindow;
    /**
     * Time of the last accepted item click in milliseconds; it starts at 0, so the first click
     * always passes.
     */
    private long lastTime;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    public AddMeetingPresenterImpl createPresenter() {
        return new AddMeetingPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addmeetin;
    }

    @Override
    public void init() {
        getPresenter();
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);//网格布局
        // Must exist before upDataList runs, because upDataList hands the list to this adapter.
        addMeetingAdaper = new AddMeetingAdaper(R.layout.item_addmeeting_list);

        // Runs before setAdapter, so the adapter already holds the rows when it is attached to the
        // RecyclerView.
        upDataList();
        fragmentMeetingAddRv.setLayoutManager(manager);
        fragmentMeetingAddRv.setAdapter(addMeetingAdaper);
        addMeetingAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce: a click less than 1000 ms after the last accepted one is dropped. For
                // example, clicks at 5000, 5600 and 6100 ms give accepted, ignored, accepted.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastTime < 1000){
                    return;
                }else {
                    lastTime = currentTime;
                }
                //最多八个会议室
                if (AppDataCache.getInstance().getInfo(mContext, "meetinglist").size()>=8 ){
                    return;
                }
                //0号为添加新的会议
                if (position == 0){
                    ((MainActivity)getPresenter().getmContext()).showIpSettingPopUpWindow(0, 0, "", 0, 0);
                }
            }
        });
        //item中控件的监听
        addMeetingAdaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an adapter position, so it indexes info directly; the matching cache
                // index is position - 1.
                switch (view.getId()) {
                    case R.id.tv_meeting_name:

                        showEidtPopuWindow(position);
                        break;
                    case R.id.tv_qiehuan:

                        ((MainActivity)getPresenter().getmContext()).connectMeetingServer("2",
                                info.get(position).get("meetingIp"),
                                Integer.parseInt(info.get(position).get("port")),
                                Integer.parseInt(info.get(position).get("roomId"))
                        );
                        break;
                    case R.id.tv_edit:
                        // Saves the cache index of the row being edited; the popup itself gets the
                        // adapter position and the row's current address in mode 1.
                        AppDataCache.getInstance().putInt("position",position-1); //删除选中会议室条目所需要的position
                        ((MainActivity)getPresenter().getmContext()).showIpSettingPopUpWindow(1, position
                                , info.get(position).get("meetingIp"), Integer.parseInt(info.get(position).get("port")), Integer.parseInt(info.get(position).get("roomId")));
                        break;
                    case R.id.tv_dele:

                        showDelePopuWindow(position);
                        break;
                }
            }
        });
    }

    /**
     * 编辑会议室名称弹窗
     *
     * @param position
     */
    private void showEidtPopuWindow(final int position) {
        //缓存中的会议室列表
        final List<Map<String, String>> meetingInfos = AppDataCache.getInstance().getInfo(mContext, "meetinglist");
        //修改之前的会议室名称
        final String titleName = meetingInfos.get(position - 1).get("room_name");
        eidtPopupWindow = new EidtPopupWindow(titleName, mContext, new IpAddressSettingListener() {
            @Override
            public void onViewClick(View v, String roomName, int str2Int, int str3Int) {
                switch (v.getId()) {
                    case R.id.btn_comfirm:
                        //修改会议室名称
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            meetingInfos.get(position - 1).replace("room_name",roomName);
                        }else {
                            // The replacement map keeps ip and roomId but sets port to "0".
                            // Inserting at position - 1 shifts the old entry to position, which is
                            // then removed; for example, row 3 inserts at 2 and removes at 3.
                            Map<String, String> meetings = new HashMap<>();
                            meetings.clear();
                            meetings.put("meetingIp", meetingInfos.get(position - 1).get("meetingIp"));
                            meetings.put("port", "0");
                            meetings.put("roomId", meetingInfos.get(position - 1).get("roomId"));
                            meetings.put("room_name", roomName);
                            meetingInfos.add(position-1,meetings);
                            meetingInfos.remove(position);
                        }
                        // The list is saved first so that upDataList, which reads the cache, shows
                        // the new name.
                        AppDataCache.getInstance().saveInfo(mContext, "meetinglist", meetingInfos);
                        upDataList();
                        break;
                    case R.id.btn_cancel:
                    case R.id.back_iv:
                        // Cancel and back only hide the navigation bar again; confirm does not.
                        hideBottomUIMenu(getActivity().getWindow());
                        break;
                }
            }
        });
        eidtPopupWindow.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
    }

    /**
     * 删除会议室弹窗
     *
     * @param position
     */
    private void showDelePopuWindow(final int position) {
        delePopupWindow = new DelePopupWindow( mContext, new IpAddressSettingListener() {
            @Override
            public void onViewClick(View v, String string1, int str2Int, int str3Int) {
                switch (v.getId()) {
                    case R.id.btn_comfirm:
                        hideBottomUIMenu(getActivity().getWindow());
                        //移除控件，弹窗以及数据
                        String conMeetingIp = MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp();
                        int roomId = MeetinServiceApplication.getmGlobalConstantsBean().getCurrentMeetingRoomId();
                        int currentConnectPort = roomId + 103;
                        //数据的会议室的ip地址+端口号

                        String meetingIp = info.get(position).get("meetingIp");
                        int roomid = Integer.parseInt(info.get(position).get("roomId"));
                        // Builds the same ip-plus-(roomId + 103) key for the row being deleted, so
                        // the two keys can be compared.
                        String meetingIpPort = meetingIp + (roomid + 103) ;
                        //从数据库的ip地址中删除关于删除会议室的地址
                        String ipAddress = AppDataCache.getInstance().getString( "ipaddress");
                        // Removes the key from the comma-separated "ipaddress" string. A leading
                        // comma is added so the first entry also matches ",key,", and substring(1)
                        // drops it again. For example, "a105,b106," with key b106 becomes
                        // ",a105,b106,", then ",a105,", then "a105,".
                        String result = ("," + ipAddress).replace("," + meetingIpPort + ",", ",").substring(1);
                        // The row is removed before the placeholder; removing index 0 first would
                        // shift position onto the next room.
                        info.remove(position);
                        info.remove(0);
                        // Saved without the placeholder, matching what the cache holds elsewhere.
                        AppDataCache.getInstance().saveInfo(mContext, "meetinglist", info);
                        // Reloads info from the cache and puts the placeholder back at index 0, so
                        // the indexes below again count the placeholder.
                        upDataList();
                        // More than one entry means at least one real room remains besides the
                        // placeholder.
                        if (info.size()>1){
                            //当前连接的会议室被删除时切换到其他会议室
                            if ((conMeetingIp + currentConnectPort).equals(meetingIpPort)) {
                                // If the first room was deleted, this connects to the new first
                                // room at index 1; otherwise it connects to the room just before
                                // the deleted one, which is still at position - 1. For example,
                                // deleting row 3 connects to row 2.
                                if (position==1){
                                    ((MainActivity)getPresenter().getmContext()).connectMeetingServer("1",
                                            info.get(1).get("meetingIp"),
                                            Integer.parseInt(info.get(1).get("port")),
                                            Integer.parseInt(info.get(1).get("roomId"))
                                    );
                                }else {
                                    ((MainActivity)getPresenter().getmContext()).connectMeetingServer("1",
                                            info.get(position-1).get("meetingIp"),
                                            Integer.parseInt(info.get(position-1).get("port")),
                                            Integer.parseInt(info.get(position-1).get("roomId"))
                                    );
                                }
                            }
                        }else {
                            // No rooms are left, so the current meeting data, the cached addresses
                            // and the room number (reset to 1) are cleared before the other views
                            // are told to refresh.
                            MeetinServiceApplication.getmGlobalConstantsBean().setMeetingDatas(new ServicelistInfo());
                            MeetinServiceApplication.getmGlobalConstantsBean().setMeetingInfo(new MeetingInfo());
                            MeetinServiceApplication.getmGlobalConstantsBean().setCurrentIp("");
                            AppDataCache.getInstance().putString("ip_address", "");
                            AppDataCache.getInstance().putString("init_meetingIp", "");
                            AppDataCache.getInstance().putInt("meeting_room_number", 1);
                            EventBus.getDefault().post(new MeetingDataUpdataEvent(null));
                            EventBus.getDefault().post(new RefreshMeetingViewEvent());
                            ((MainActivity)getPresenter().getmContext()).changeFragment(R.string.fragment_meeting);
                        }
                        // Runs in both branches, after the connection decision.
                        AppDataCache.getInstance().putString("ipaddress", result);
                        break;
                    case R.id.btn_cancel:
                    case R.id.back_iv:
                        hideBottomUIMenu(getActivity().getWindow());
                        break;
                }
            }
        });
        delePopupWindow.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
    }


    @OnClick(R.id.tv_back_to_meeting_list)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The only bound click; it returns to the meeting fragment.
            case R.id.tv_back_to_meeting_list:
                //返回按钮
                ((MainActivity)getPresenter().getmContext()).changeFragment(R.string.fragment_meeting);
                break;
        }
    }

    /**
     * 及时更新会议室列表
     */
    @Override
    public void upDataList(){
        //重新获取新增会议室后的列表
        info = AppDataCache.getInstance().getInfo(mContext, "meetinglist");
        // If the cache has no list, info stays null and the adapter keeps its previous rows.
        if (info != null)
        {
            Map<String, String> meetings = new HashMap<>();
            meetings.clear();
            meetings.put("meetingIp", "");
            meetings.put("port", "");
            meetings.put("roomId", "");
            meetings.put("room_name", "");
            // This blank map at index 0 is the add tile; every other method relies on it for its
            // position - 1 arithmetic.
            info.add(0, meetings);
            addMeetingAdaper.setNewData(info);
        }
        Log.d("AddMeetingfragment",String.valueOf(info));
    }

    /**
     * 隐藏虚拟按键
     */
    public void hideBottomUIMenu(Window window) {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = window.getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            WindowManager.LayoutParams windowManager =  window.getAttributes();
            // From API 19 the flags go on the window's layout params; the immersive flag keeps the
            // bar hidden until the user swipes it back.
            windowManager.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(windowManager);
        }

    }

}
