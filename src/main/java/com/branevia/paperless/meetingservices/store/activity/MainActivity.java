/*
 * Hosts three fragments in one container and switches between them by hiding all of them and
 * showing one, looked up by string resource id. On init it builds the fragments and shows the
 * meeting fragment. It then connects through the presenter to a meeting, either the last one saved
 * in AppDataCache or the first entry of the cached meeting list. It also starts the presenter's
 * heartbeat task and shows a privacy popup until it has been accepted. The presenter drives the
 * screen back through the MainView methods: network banner, fragment switch, toasts and the
 * add-meeting popup. Connectivity is re-read each time the activity starts.
 */
package com.branevia.paperless.meetingservices.store.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.base.BaseNetStateActivity;
import com.branevia.paperless.meetingservices.store.channels.common.NettyTcpCommonClient;
import com.branevia.paperless.meetingservices.store.fragment.AddMeetingfragment;
import com.branevia.paperless.meetingservices.store.fragment.Mapfragment;
import com.branevia.paperless.meetingservices.store.fragment.Meetingfragment;
import com.branevia.paperless.meetingservices.store.listener.IpAddressSettingListener;
import com.branevia.paperless.meetingservices.store.mvp.contract.MainContract;
import com.branevia.paperless.meetingservices.store.mvp.present.MainPresenterImpl;
import com.branevia.paperless.meetingservices.store.utils.AppDataCache;
import com.branevia.paperless.meetingservices.store.utils.ToastUtil;
import com.branevia.paperless.meetingservices.store.widget.AddMeetingPopupWindow;
import com.branevia.paperless.meetingservices.store.widget.DialogNewInterface;
import com.branevia.paperless.meetingservices.store.widget.PrivacyPolicyPopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 主界面
 */
public class MainActivity extends BaseNetStateActivity<MainPresenterImpl> implements MainContract.MainView {
    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_network_error)
    TextView tvNetworkError;

    private Fragment meetingfragment;
    private Fragment addMeetingfragment;
    private Fragment mapfragment;
    private AddMeetingPopupWindow addMeetingPopupWindow;
    private PrivacyPolicyPopupWindow mPrivacyPolicyPopupwindow;
    /**
     * Keys are string resource ids and values are the fragments added to main_fragment.
     * changeFragment and hideAllFragment both read this map, so it must be filled before either
     * runs.
     */
    private HashMap<Integer, Fragment> mFragmentStack;// Fragment容器

    @Override
    public MainPresenterImpl createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        getPresenter();
        // Must come before changeFragment. That method reads mFragmentStack, which is still null
        // until initFragment creates it.
        initFragment();
        changeFragment(R.string.fragment_meeting);
        //初始化会议（默认连接一次服务器配置的会议，获取ip，端口号和房间号）
        startMeeting();

        //开启心跳任务
        getPresenter().startHeartTask();

        // 根据shareud来判断app是否第一次使用，第一次弹出隐私政策弹窗
        if(!AppDataCache.getInstance().getBoolean("privacypolicy")) {
            // The popup's click listener stores this flag as true, so the popup keeps appearing on
            // each launch until it is accepted.
            showPrivacyPolicy();
        }
    }

    /**
     * initView Fragment
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        meetingfragment = new Meetingfragment();
        addMeetingfragment = new AddMeetingfragment();
        mapfragment = new Mapfragment();
        // All three fragments stay attached to the same container. Switching only toggles hide and
        // show, so each fragment keeps its views and state. commitAllowingStateLoss does not throw
        // if the activity state was already saved.
        transaction.add(R.id.main_fragment, meetingfragment);
        transaction.add(R.id.main_fragment, addMeetingfragment);
        transaction.add(R.id.main_fragment, mapfragment);
        transaction.commitAllowingStateLoss();
        // Clearing first means repeated calls leave only the newest fragment instances in the map.
        if (mFragmentStack == null) mFragmentStack = new HashMap<>();
        mFragmentStack.clear();
        mFragmentStack.put(R.string.fragment_meeting, meetingfragment);
        mFragmentStack.put(R.string.fragment_addmeeting, addMeetingfragment);
        mFragmentStack.put(R.string.fragment_seat_map, mapfragment);
    }

    @Override
    public void receivingNetworkState(int networkState) {
        getPresenter().receivingNetworkStatus(networkState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // A repeat count of zero ignores auto-repeat from a held key, so only the first
                // press opens a confirmation dialog.
                if (event.getRepeatCount() == 0) {
                    new DialogNewInterface(this).setText(getResources().getString(R.string.exit_meeting_info_screen)).setOnOkClickListener(new DialogNewInterface.OnOkClickListener() {
                        @Override
                        public void onClick() {
                            // Stops the Netty client's connection before System.exit ends the
                            // whole process.
                            NettyTcpCommonClient.getInstance().onStop();
                            System.exit(0);
                        }
                    }).showDilaog();
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * show/hide net warning
     *
     * @param isVisible true  show net warning
     *                  false  hide net warning
     */
    @Override
    public void setNetWorkErrorViewVisible(boolean isVisible) {
        // Only writes visibility when it differs from the wanted state. GONE also removes the
        // banner from layout, not just from view.
        if (isVisible) {
            //show
            if (tvNetworkError.getVisibility() != View.VISIBLE) {
                tvNetworkError.setVisibility(View.VISIBLE);
            }
        } else {
            //hide
            if (tvNetworkError.getVisibility() != View.GONE) {
                tvNetworkError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示添加会议界面
     *
     * @param serverFlag 判断是否有服务器端，1：有服务器端，2：没有服务器端
     * @param protlong   端口号
     */
    @Override
    public void showIpSettingPopUpWindow(int serverFlag, int protlong, final String Ip, final int meetport, final int meetingid) {
        // The listener receives the values edited in the popup (ipadds, protlongs, meetingids).
        // The outer Ip, meetport and meetingid are the values the popup was opened with.
        addMeetingPopupWindow = new AddMeetingPopupWindow(this, serverFlag, Ip, meetport, meetingid, new IpAddressSettingListener() {
            @Override
            public void onViewClick(View v, final String ipadds, final int protlongs, int meetingids) {
                switch (v.getId()) {
                    case R.id.back_iv:
                    case R.id.btn_cancel:
                        hideBottomUIMenu(getWindow());
                        break;
                    case R.id.btn_comfirm:
                        hideBottomUIMenu(getWindow());
                        if (("," + AppDataCache.getInstance().getString("ipaddress")).contains("," + ipadds + (meetingids + 103) + ",")) {
                            showToast(getApplicationContext().getResources().getString(R.string.add_meeting_ager), R.drawable.bg_toast_bralck);
                        } else {
                            if (serverFlag == 1) {
                                connectMeetingServer(Ip + (meetingid + 103), ipadds, protlongs, meetingids);
                            } else {
                                // Without a server, nothing happens when the entered IP equals the
                                // current one and the global flag says a server exists. Otherwise
                                // it connects with an empty key.
                                if (ipadds.equals(MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp()) && MeetinServiceApplication.getmGlobalConstantsBean().getIsHasServer()) {
                                    return;
                                } else {
                                    connectMeetingServer("", ipadds, protlongs, meetingids);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        addMeetingPopupWindow.showAtLocation(rlRoot, Gravity.CENTER, 0, 0);
    }

    /**
     * 与会议界面建立连接
     *
     * @param keyid    有服务器端时为服务器端IP加房间标识，没有服务器端时为空
     * @param ipadds   会议界面的IP或在服务器中加入会议
     * @param meetport 会议界面的port
     */
    public void connectMeetingServer(String keyid, String ipadds, int meetport, int meetingid) {
        getPresenter().connectServer(keyid, ipadds, meetport, meetingid);
    }

    /**
     * 判断切换到指定Fragment
     *
     * @param flag 当前页面所要呈现Fragment
     */
    @Override
    public void changeFragment(Integer flag) {
        // flag must be one of the three keys that initFragment put into the map.
        Fragment frag = mFragmentStack.get(flag);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding every fragment and showing one in the same transaction leaves exactly one visible
        // after the commit. hideAllFragment also closes the add-meeting popup.
        hideAllFragment(transaction);
        transaction.show(frag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 展示toast
     *
     * @param toasttxt 字符串内容
     * @param drawable 图片
     */
    @Override
    public void showToast(String toasttxt, int drawable) {
        ToastUtil.getInstance().showShort(toasttxt, drawable);
    }

    /**
     * 关闭弹出框
     */
    @Override
    public void closePopupWindow() {
        if (addMeetingPopupWindow != null && addMeetingPopupWindow.isShowing()) {
            addMeetingPopupWindow.dismiss();
        }
    }

    /**
     * 初始化会议（默认连接一次服务器配置的会议，获取ip，端口号和房间号）
     */
    @Override
    public void initMeeting() {
        // Reads entry 0 of the cached "meetinglist" three times, with "1" as the key. The list
        // must not be empty, which startMeeting checks first. A non-numeric port or roomId makes
        // parseInt throw NumberFormatException.
        getPresenter().connectServer("1",
                AppDataCache.getInstance().getInfo(getApplicationContext(), "meetinglist").get(0).get("meetingIp"),
                Integer.parseInt(AppDataCache.getInstance().getInfo(getApplicationContext(), "meetinglist").get(0).get("port")),
                Integer.parseInt(AppDataCache.getInstance().getInfo(getApplicationContext(), "meetinglist").get(0).get("roomId")));
    }

    /**
     * 启动会议
     */
    public void startMeeting() {
        // When the cached meeting list is empty, no connection is attempted at startup.
        if (AppDataCache.getInstance().getInfo(getApplicationContext(), "meetinglist").size() != 0) {
            //启动默认连接的会议
            if ("".equals(AppDataCache.getInstance().getString("init_meetingIp"))) {
                initMeeting();
            } else {
                //每次启动app连接上一次退出时连接的会议
                getPresenter().connectServer("1", AppDataCache.getInstance().getString("init_meetingIp"),
                        AppDataCache.getInstance().getInt("init_position"),
                        AppDataCache.getInstance().getInt("init_room_id"));
            }
        }
    }


    /**
     * 隐藏所有Fragment
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        for (Map.Entry<Integer, Fragment> entry : mFragmentStack.entrySet()) {
            // Null fragments are skipped so hide is called only on real instances.
            if (null != entry.getValue()) {
                transaction.hide(entry.getValue());
            }
        }
        // Switching fragments also dismisses the add-meeting popup.
        closePopupWindow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setNetwork();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads connectivity on every start, then updates the global network flag and the
        // banner.
        setNetwork();
    }

    public void setNetwork() {
        // getNetworkType asks ConnectivityManager again on each call, so the two branches may see
        // different states if the network changes between calls.
        if (getNetworkType(getApplicationContext()) == 0) {
            MeetinServiceApplication.getmGlobalConstantsBean().setIsHasNetwork(false);
            setNetWorkErrorViewVisible(true);
            Log.i("MainActivity", "onStart没网络连接");
        } else if (getNetworkType(getApplicationContext()) == 1 || getNetworkType(getApplicationContext()) == 2) {
            MeetinServiceApplication.getmGlobalConstantsBean().setIsHasNetwork(true);
            setNetWorkErrorViewVisible(false);
            Log.i("MainActivity", "onStart网络连接" + getNetworkType(getApplicationContext()));
        }
    }

    /**
     * 判断网络类型
     * 0：无网络
     * 1：有线网络
     * 2:wf网络
     */
    public int getNetworkType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 检查网络
        NetworkInfo ethNetWorkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wfNetWorkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Ethernet is checked before Wi-Fi, so when both are connected the result is 1.
        if ((ethNetWorkInfo != null) && ethNetWorkInfo.isConnected()) {
            return 1;
        } else if ((wfNetWorkInfo != null) && wfNetWorkInfo.isConnected()) {
            return 2;
        } else {
            return 0;
        }
    }

    public void showPrivacyPolicy() {
        // Reuses a pending popup instance. The accept listener clears the field after saving the
        // flag, so a later call builds a fresh popup.
        if(mPrivacyPolicyPopupwindow == null) {
            mPrivacyPolicyPopupwindow = new PrivacyPolicyPopupWindow(MainActivity.this, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Persists acceptance, so init skips the popup on later launches.
                    AppDataCache.getInstance().putBoolean("privacypolicy", true);
                    mPrivacyPolicyPopupwindow = null;
                }
            });
        }
        // PopupWindow.showAtLocation needs its anchor attached to a window. During init rlRoot may
        // not be attached yet, so showing waits for the attach callback. The listener then removes
        // itself so the popup is shown once.
        if (rlRoot.getWindowToken() != null) {
            mPrivacyPolicyPopupwindow.showAtLocation(rlRoot, Gravity.CENTER, 0, 0);
        } else {
            rlRoot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (rlRoot.getWindowToken() != null) {
                        mPrivacyPolicyPopupwindow.showAtLocation(rlRoot, Gravity.CENTER, 0, 0);
                        rlRoot.removeOnAttachStateChangeListener(this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter reach this activity as a Context through the view interface.
        return this;
    }
}
