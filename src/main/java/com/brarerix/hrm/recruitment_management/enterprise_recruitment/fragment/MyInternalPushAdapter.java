/*
 * Binds each referral record to a row showing the candidate name, the job name, the work city
 * field, a referral date line and the resume status text.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.MyPushListBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * <p>
 * 我的内推：Adapter
 * </p>
 */
public class MyInternalPushAdapter extends BaseQuickAdapter<MyPushListBean, BaseViewHolder> {

    public MyInternalPushAdapter() {
        super(R.layout.item_my_internal_push);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPushListBean item) {
        SimpleDraweeView portrait = helper.getView(R.id.sdv_avatar);

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_job, item.getJobName());
        helper.setText(R.id.tv_city, item.getWorkCityIds());
        // The date line stays empty when the record has no creation time, which also clears text
        // left on a recycled row.
        String content = "";
        if (!TextUtils.isEmpty(item.getCreateAt())) {
            // The creation time is read in the pattern yyyy-MM-dd HH:mm and shown as yyyy/MM/dd,
            // so only the date part remains, with slashes.
            content = "内推日期：" + DateSelectUtils.format2format(item.getCreateAt(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd");
        }
        helper.setText(R.id.tv_time, content);
        helper.setText(R.id.tv_status, item.getResumeStatusName());
    }
}
