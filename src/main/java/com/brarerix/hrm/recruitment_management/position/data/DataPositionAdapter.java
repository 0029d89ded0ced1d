/*
 * Binds each position row: the job name with its needed count, optional detail sections, salary
 * and employment type, and the action buttons. The status chooses which buttons are shown. Button
 * taps go to the adapter's child click listener, which the activity sets up.
 */
package com.brarerix.hrm.recruitment_management.position.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DataPositionVO;

public class DataPositionAdapter extends BaseQuickAdapter<DataPositionVO.Page.ListBean, BaseViewHolder> {
    public DataPositionAdapter() {
        super(R.layout.item_position_info_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataPositionVO.Page.ListBean item) {
        // Registering these ids lets the activity's setOnItemChildClickListener receive taps on
        // them and tell them apart by view id.
        helper.addOnClickListener(R.id.bt_share);
        helper.addOnClickListener(R.id.bt_edit);
        helper.addOnClickListener(R.id.bt_delete);
        helper.addOnClickListener(R.id.bt_close);
        helper.addOnClickListener(R.id.bt_begin);

        helper.setText(R.id.textView, item.getJobName() + "（" + item.getNeedNum() + "）");
        // In setGone, true means visible, so each detail section is shown only when its text is
        // not empty. The view_edu section is governed by the organization name.
        if (TextUtils.isEmpty(item.getWorkExperience())) {
            helper.setGone(R.id.view_work, false);
        } else {
            helper.setGone(R.id.view_work, true);
        }

        if (TextUtils.isEmpty(item.getWorkCityName())) {
            helper.setGone(R.id.view_city, false);
        } else {
            helper.setGone(R.id.view_city, true);
        }

        if (TextUtils.isEmpty(item.getOrganizationName())) {
            helper.setGone(R.id.view_edu, false);
        } else {
            helper.setGone(R.id.view_edu, true);
        }

        helper.setText(R.id.tv_work_years, item.getWorkExperience());
        helper.setText(R.id.tv_edu, item.getOrganizationName());
        helper.setText(R.id.tv_city, item.getWorkCityName());
        helper.setText(R.id.tv_work_status, item.getEmployType());
        helper.setText(R.id.textView2, item.getSalaryScope());
        // Status 0 and status 2 show only the begin button. Status 1 hides begin and shows share
        // and close. A null or any other status leaves the three buttons as they were set before.
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case 0:
                    helper.setGone(R.id.bt_begin, true);
                    helper.setGone(R.id.bt_share, false);
                    helper.setGone(R.id.bt_close, false);
                    break;
                case 1:
                    helper.setGone(R.id.bt_begin, false);
                    helper.setGone(R.id.bt_share, true);
                    helper.setGone(R.id.bt_close, true);
                    break;
                case 2:
                    helper.setGone(R.id.bt_begin, true);
                    helper.setGone(R.id.bt_share, false);
                    helper.setGone(R.id.bt_close, false);
                    break;
                default:
                    break;
            }
        }

    }
}
