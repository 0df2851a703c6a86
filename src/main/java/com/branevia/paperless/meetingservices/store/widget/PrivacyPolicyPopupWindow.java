/*
 * Shows a full-screen popup that lists privacy policy sections, each a title and body read from
 * string resources, in a RecyclerView driven by PrivacyPolicyAdapter. The constructor sets up and
 * sizes the layout first, then builds the two text lists and the adapter. The adapter's checkbox
 * and confirm callbacks are passed on to the listeners given by the caller. After confirm, the
 * popup closes and a second dialog asks for permission; the answer is stored in AppDataCache under
 * "privacypolicy", and the app then either requests storage permission or ends the process.
 */
package com.branevia.paperless.meetingservices.store.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.adpater.PrivacyPolicyAdapter;
import com.branevia.paperless.meetingservices.store.utils.AppDataCache;
import com.branevia.paperless.meetingservices.store.utils.PowerUtil;
import com.branevia.paperless.meetingservices.store.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Both caller listeners are called without a null check from the adapter callbacks, so a null
 * listener throws NullPointerException on the first check change or confirm click.
 */
public class PrivacyPolicyPopupWindow extends PopupWindow {
    private Context mContext;
    private LayoutInflater mInflater;
    private CompoundButton.OnCheckedChangeListener mCheckBoxListener;
    private View.OnClickListener mBtnComfirmListener;
    private LinearLayout llRootView;
    private RelativeLayout rlParent;
    private ImageView ivClose;
    private TextView tvTitle;
    private RecyclerView recycler;
    private PrivacyPolicyAdapter adapter;
    private List<String> mPolicyTitles;
    private List<String> mPolicyContents;

    public PrivacyPolicyPopupWindow(Context context, CompoundButton.OnCheckedChangeListener checkBoxListener, View.OnClickListener btnComfirmListener) {
        mContext = context;

        mCheckBoxListener=checkBoxListener;

        mBtnComfirmListener = btnComfirmListener;
        mInflater = LayoutInflater.from(mContext);
        // initPopup must run before initPrivacyData, because it assigns recycler, which
        // initPrivacyData uses.
        initPopup();
        initPrivacyData();
    }
    /**
     * 初始化
     */
    private void initPopup() {
        // Inflating with a null root means the XML root's layout params are not applied; the
        // popup's own size comes from setWidth and setHeight below.
        View view = mInflater.inflate(R.layout.popupwindow_multi_function, null);
        setContentView(view);
        llRootView=view.findViewById(R.id.ll_root_view);
        rlParent=view.findViewById(R.id.rl_parent);
        ivClose=view.findViewById(R.id.iv_close);
        tvTitle=view.findViewById(R.id.tv_title);
        recycler=view.findViewById(R.id.recycler);
        // The close icon is hidden, so the layout offers no close button of its own.
        ivClose.setVisibility(View.GONE);
        tvTitle.setText(mContext.getText(R.string.policy_policy));
        //设置弹窗的宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-focusable PopupWindow does not take key events, so the back key goes to the
        // underlying window instead of dismissing the popup.
        setFocusable(false);
        // This cast requires rlParent's parent to be a LinearLayout, or it throws
        // ClassCastException. For a 1920x1080 screen, the inner panel becomes 1344 by 864 pixels
        // while the popup itself fills the screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlParent.getLayoutParams();
        layoutParams.width= (int)(ScreenUtil.getScreenWidth(mContext)*0.7);
        layoutParams.height= (int)(ScreenUtil.getScreenHeight(mContext)*0.8);
        rlParent.setLayoutParams(layoutParams);

    }

    private void initPrivacyData() {
        mPolicyTitles = generateTitleData();
        mPolicyContents = generateContentData();
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrivacyPolicyAdapter(mContext, mPolicyTitles, mPolicyContents, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forwards every checkbox change unchanged to the caller's listener.
                mCheckBoxListener.onCheckedChanged(buttonView, isChecked);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so it still sees the popup as
                // showing.
                mBtnComfirmListener.onClick(v);
                dismiss();
                // 确认后弹出权限申请对话框，不同意则退出应用
                new DialogNewInterface(mContext)
                        .setTitle("权限申请")
                        .setText(mContext.getResources().getString(R.string.dymatic_permission_instruction))
                        .setConfirmStr("同意")
                        .setCancleStr("不同意")
                        .setOnOkClickListener(new DialogNewInterface.OnOkClickListener() {
                            @Override
                            public void onClick() {
                                // True is stored only on agreement, and the storage permission
                                // request follows right after.
                                AppDataCache.getInstance().putBoolean("privacypolicy", true);
                                initPermission();
                            }
                        }).setOnCancleClickListener(new DialogNewInterface.OnCancleClickListener() {
                    @Override
                    public void onClick() {
                        // False is stored before System.exit(0), which ends the process, so
                        // nothing after this line runs.
                        AppDataCache.getInstance().putBoolean("privacypolicy", false);
                        System.exit(0);
                    }
                }).show();

            }
        });
        recycler.setAdapter(adapter);
    }

    /**
     * Builds eight titles in the same chapter order as generateContentData, so index i in each
     * list refers to the same chapter.
     */
    private List<String> generateTitleData() {
        List<String> titleList = new ArrayList<>();
        // Only the first title gets eight leading spaces; the others are added as they are.
        titleList.add("        "+mContext.getResources().getString(R.string.policy_chap_one_title));
        titleList.add(mContext.getResources().getString(R.string.policy_chap_three_title));
        titleList.add(mContext.getResources().getString(R.string.policy_chap_four_title));
        titleList.add(mContext.getResources().getString(R.string.policy_chap_six_title));
        titleList.add(mContext.getResources().getString(R.string.policy_chap_seven_title));
        titleList.add(mContext.getResources().getString(R.string.policy_chap_eight_title));
        titleList.add(mContext.getResources().getString(R.string.policy_chap_nine_title));
        titleList.add(mContext.getResources().getString(R.string.policy_chap_ten_title));
        return titleList;
    }

    private List<String> generateContentData() {
        List<String> contentList = new ArrayList<>();
        // Every content entry is prefixed with eight spaces as a first-line indent.
        contentList.add("        "+mContext.getResources().getString(R.string.policy_chap_one_content));
        contentList.add("        "+mContext.getResources().getString(R.string.policy_chap_three_content));
        contentList.add("        "+mContext.getResources().getString(R.string.policy_chap_four_content));
        contentList.add("        "+mContext.getResources().getString(R.string.policy_chap_six_content));
        contentList.add("        "+mContext.getResources().getString(R.string.policy_chap_seven_content));
        contentList.add("        "+mContext.getResources().getString(R.string.policy_chap_eight_content));
        contentList.add("        "+mContext.getResources().getString(R.string.policy_chap_nine_content));
        contentList.add("        "+mContext.getResources().getString(R.string.policy_chap_ten_content));
        return contentList;
    }

    private void initPermission() {
        // The cast requires mContext to be an Activity, or it throws ClassCastException when the
        // user agrees.
        PowerUtil.verifyStoragePermissions((Activity) mContext);
    }

}
