/*
 * Lists a privacy policy with one row per chapter, pairing titles and contents by index, then one
 * trailing row with the agree checkbox and the confirm button. The row type is chosen from the
 * position alone, so position mTitles.size() is always the confirm row. The two listeners passed
 * in are attached to that row each time it is bound.
 */
package com.branevia.paperless.meetingservices.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branevia.paperless.meetingservices.store.R;

import java.util.List;

/**
 * 隐私政策列表：每章一项，最后一项为同意和确认
 */
public class PrivacyPolicyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CHAPTER = 0;
    private static final int TYPE_CONFIRM = 1;

    private Context mContext;
    private List<String> mTitles;
    private List<String> mContents;
    private CompoundButton.OnCheckedChangeListener mCheckBoxListener;
    private View.OnClickListener mBtnComfirmListener;

    public PrivacyPolicyAdapter(Context context, List<String> titles, List<String> contents,
                                CompoundButton.OnCheckedChangeListener checkBoxListener, View.OnClickListener btnComfirmListener) {
        mContext = context;
        mTitles = titles;
        mContents = contents;
        mCheckBoxListener = checkBoxListener;
        mBtnComfirmListener = btnComfirmListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 titles, positions 0 to 2 are chapters and position 3 is the confirm row. An empty
        // title list leaves only the confirm row.
        return position < mTitles.size() ? TYPE_CHAPTER : TYPE_CONFIRM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CHAPTER ? R.layout.item_privacy_policy : R.layout.item_privacy_policy_confirm;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. Views are
        // found by id at bind time rather than kept in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // mContents is indexed by the same position, so it needs at least as many entries as
        // mTitles or binding throws IndexOutOfBoundsException.
        if (getItemViewType(position) == TYPE_CHAPTER) {
            ((TextView) view.findViewById(R.id.tv_policy_title)).setText(mTitles.get(position));
            ((TextView) view.findViewById(R.id.tv_policy_content)).setText(mContents.get(position));
        } else {
            ((CheckBox) view.findViewById(R.id.cb_agree)).setOnCheckedChangeListener(mCheckBoxListener);
            view.findViewById(R.id.btn_comfirm).setOnClickListener(mBtnComfirmListener);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the confirm row.
        return mTitles.size() + 1;
    }
}
