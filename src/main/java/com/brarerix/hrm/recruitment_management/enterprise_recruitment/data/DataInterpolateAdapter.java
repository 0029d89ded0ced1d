/*
 * Binds each referral record to a row showing the name, job, city, referral date and status text.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DataInterpolateVO;

/**
 * @Description: 列表适配器
 */
public class DataInterpolateAdapter extends BaseQuickAdapter<DataInterpolateVO.ListBean, BaseViewHolder> {

    public DataInterpolateAdapter() {
        super(R.layout.item_my_internal_push);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataInterpolateVO.ListBean item) {
        helper.setText(R.id.tv_name, item.getUserName());               //姓名
        helper.setText(R.id.tv_job, item.getJobName());                 //招聘岗位
        helper.setText(R.id.tv_city, item.getWorkCity());               //地点

        //时间
        String time = "";
        if (!TextUtils.isEmpty(item.getPushDate())) {
            time = "内推日期：" + DateSelectUtils.format2format(item.getPushDate(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd");
        }
        helper.setText(R.id.tv_time, time);
        // The status name is shown as received; the activity compares this same text to decide
        // whether a row gets the withdraw menu.
        helper.setText(R.id.tv_status, item.getResumeStatusName());            //处理状态

    }
}
