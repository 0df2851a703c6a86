/*
 * Binds meeting-room rows from string maps. The row at layout position 0 is shown as the add-room
 * entry. Every other row shows the map's "room_name" and sends clicks on the name, switch, edit
 * and delete views to the child-click listener.
 */
package com.branevia.paperless.meetingservices.store.adpater;

import com.branevia.paperless.meetingservices.store.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

/**
 * 会议室列表，0号为添加会议室
 */
public class AddMeetingAdaper extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public AddMeetingAdaper(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // The first row still gets item 0's name and click targets, and only visibility changes.
        // So index 0 of the data stands for the add entry, not a shown room.
        boolean isAdd = helper.getLayoutPosition() == 0;
        helper.setVisible(R.id.tv_add_meeting, isAdd)
                .setVisible(R.id.ll_meeting_item, !isAdd)
                .setText(R.id.tv_meeting_name, item.get("room_name"))
                .addOnClickListener(R.id.tv_meeting_name, R.id.tv_qiehuan, R.id.tv_edit, R.id.tv_dele);
    }
}
