/*
 * Shows each service request as a row with its seat name, its request content and a button. The
 * button's label says the request is handled when iServiceStatus is 2 and offers to handle it
 * otherwise, and button clicks go to the child-click listener.
 */
package com.branevia.paperless.meetingservices.store.adpater;

import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.been.LstData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 服务请求列表
 */
public class MeetingAdaper extends BaseQuickAdapter<LstData, BaseViewHolder> {

    public MeetingAdaper(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LstData item) {
        // Any status but 2, including 0 or unknown codes, gets the handle label. The listener is
        // attached whatever the label says.
        helper.setText(R.id.tv_seat_name, item.getsSeatname())
                .setText(R.id.tv_service_content, item.getStrContent())
                .setText(R.id.listitem_meeting_button, helper.itemView.getContext().getString(
                        item.getiServiceStatus() == 2 ? R.string.service_handled : R.string.handle_service))
                .addOnClickListener(R.id.listitem_meeting_button);
    }
}
