/*
 * Binds each position entry to one list row. It registers the five action buttons for child-click
 * callbacks and fills the name, salary and detail labels. Detail badges whose text is empty are
 * hidden, and the entry's status string decides which action buttons show.
 */
package com.brarerix.hrm.recruitment_management.position.fragment;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.PositionManagerVO;

public class PositionInfoAdapter extends BaseQuickAdapter<PositionManagerVO.ListEntity, BaseViewHolder> {

    public PositionInfoAdapter() {
        super(R.layout.item_position_info_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionManagerVO.ListEntity item) {
        helper.addOnClickListener(R.id.bt_share);
        helper.addOnClickListener(R.id.bt_edit);
        helper.addOnClickListener(R.id.bt_delete);
        helper.addOnClickListener(R.id.bt_close);
        helper.addOnClickListener(R.id.bt_begin);
        helper.setText(R.id.textView,item.getName());

        // setGone shows the view when its flag is true and removes it from layout when false, so
        // an empty value hides its badge.
        if(TextUtils.isEmpty(item.getWorkExperienceName())) {
            helper.setGone(R.id.view_work,false);
        }else{
            helper.setGone(R.id.view_work,true);
        }

        if(TextUtils.isEmpty(item.getWorkCityName())) {
            helper.setGone(R.id.view_city,false);
        }else{
            helper.setGone(R.id.view_city,true);
        }

        // The badge with id view_edu is toggled by the needed-department name, the same value
        // written to tv_edu below.
        if(TextUtils.isEmpty(item.getNeedDeptName())) {
            helper.setGone(R.id.view_edu,false);
        }else{
            helper.setGone(R.id.view_edu,true);
        }

        helper.setText(R.id.tv_work_years,item.getWorkExperienceName());
        helper.setText(R.id.tv_edu,item.getNeedDeptName());
        helper.setText(R.id.tv_city,item.getWorkCityName());
        helper.setText(R.id.tv_work_status,item.getHireTypeName());
        // An empty or null salary range shows a fixed placeholder label instead of a blank.
        if(!TextUtils.isEmpty(item.getWageScopeName())) {
            helper.setText(R.id.textView2,item.getWageScopeName());
        }else{
            helper.setText(R.id.textView2,"面议");
        }

        // Status "0" and "2" show only the begin button, while "1" shows share and close instead.
        // An empty or any other status leaves these buttons as the row's views last had them.
        if (!TextUtils.isEmpty(item.getStatus())){
            switch (item.getStatus()){
                case "0":
                    helper.setGone(R.id.bt_begin,true);
                    helper.setGone(R.id.bt_share,false);
                    helper.setGone(R.id.bt_close,false);
                    break;
                case "1":
                    helper.setGone(R.id.bt_begin,false);
                    helper.setGone(R.id.bt_share,true);
                    helper.setGone(R.id.bt_close,true);
                    break;
                case "2":
                    helper.setGone(R.id.bt_begin,true);
                    helper.setGone(R.id.bt_share,false);
                    helper.setGone(R.id.bt_close,false);
                    break;
            }
        }
    }
}
