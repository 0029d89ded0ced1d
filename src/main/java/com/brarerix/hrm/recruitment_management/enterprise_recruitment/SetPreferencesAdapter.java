/*
 * Binds each SetPreferencesVO row: title text plus a TagFlowLayout of its list items. Items
 * flagged add render from the add-tag layout and others from the name-tag layout. Tapping an add
 * tag opens a picker chosen by the row's position.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.SetPreferencesVO;
import com.brarerix.hrm.widget.FlowLayout;
import com.brarerix.hrm.widget.TagAdapter;
import com.brarerix.hrm.widget.TagFlowLayout;

public class SetPreferencesAdapter extends BaseQuickAdapter<SetPreferencesVO, BaseViewHolder> {

    public SetPreferencesAdapter() {
        super(R.layout.item_set_preferences);
    }


    @Override
    protected void convert(BaseViewHolder helper, SetPreferencesVO item) {

        helper.setText(R.id.tv_title, item.getTitle());

        if (item.getList() != null) {
            TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.fl_position);
            // A new TagAdapter is built on every bind; its getView reads the bound item's list by
            // position, so the tag count and content follow that list.
            TagAdapter tagAdapter = new TagAdapter(item.getList()) {

                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    if (item.getList().get(position).isAdd()) {
                        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.fl_add_tag,
                                mFlowLayout, false);

                        view.setText("+ 添加");

                        return view;
                    } else {

                        LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.fl_name_tag,
                                mFlowLayout, false);
                        TextView view = mLinearLayout.findViewById(R.id.text);
                        view.setText(item.getList().get(position).getName());

                        return mLinearLayout;

                    }
                }

            };


            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    // Taps on name tags do nothing but still return true. For an add tag,
                    // getAdapterPosition is read at tap time: row 0 opens SelectIndustryActivity,
                    // and any other row opens JobTitleActivity and toasts the row and tag
                    // positions, e.g. row 2, tag 1.
                    if (item.getList().get(position).isAdd()) {
                        if (helper.getAdapterPosition() == 0) {
                            mContext.startActivity(new Intent(mContext,SelectIndustryActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext,JobTitleActivity.class));
                            ToastNewUtils.show("添加" + helper.getAdapterPosition() + "," + position);
                        }
                    }
                    return true;
                }
            });
            // The click listener is set before the adapter, and both are replaced on each bind, so
            // a recycled view acts on the current item.
            mFlowLayout.setAdapter(tagAdapter);

        }
    }
}
