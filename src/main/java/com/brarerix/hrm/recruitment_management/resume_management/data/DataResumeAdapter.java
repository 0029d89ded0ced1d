/*
 * Binds each resume row: avatar, name, status badge, recommend icon, address, work years, school,
 * major, an optional date and a nested list of work experience. The type given by
 * DataResumeActivity only decides whether the date line shows. Empty text fields fall back to one
 * shared placeholder string. The communicate button is registered so the activity's child-click
 * listener receives it.
 */
package com.brarerix.hrm.recruitment_management.resume_management.data;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DataResumeVO;
import com.brarerix.hrm.recruitment_management.Interview_management.ViewResumeActivity;
import com.brarerix.hrm.recruitment_management.resume_management.work_experience.WorkExperienceListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import org.apache.commons.collections.CollectionUtils;

public class DataResumeAdapter extends BaseQuickAdapter<DataResumeVO.ListBean, BaseViewHolder> {
    /**
     * List type from the activity; 121 hides the date line.
     */
    private int type;

    public DataResumeAdapter(int type) {
        super(R.layout.item_resume_management);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataResumeVO.ListBean item) {
        ((SimpleDraweeView) helper.getView(R.id.sdv_avatar)).setImageURI(item.getUserHeadUrl());

        helper.setText(R.id.tv_name, item.getUserName());

        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvTime = helper.getView(R.id.tv_time);

        // A missing status name removes the badge entirely with GONE.
        if (TextUtils.isEmpty(item.getResumeStatusName()))
            helper.setGone(R.id.tv_status, false);
        else
            helper.setGone(R.id.tv_status, true);

        // One specific status name gets the ffe8e5 background with FF5E46 text; any other name,
        // empty included, gets the e7f5ff and 0091FF pair. Both branches set the style on every
        // bind because recycled views keep the previous row's look.
        if (TextUtils.equals(item.getResumeStatusName(), "\u672a\u5904\u7406")) {
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.round_rectangle_ffe8e5_1dp));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorFF5E46));
        } else {
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.round_rectangle_e7f5ff_1dp));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color0091FF));
        }

        tvStatus.setText(item.getResumeStatusName());

        // The recommend icon shows only when isRecommend is exactly 1; any other value hides it
        // with GONE.
        helper.setGone(R.id.iv_internal_push, 1 == item.getIsRecommend());

        if (!TextUtils.isEmpty(item.getAddress()))
            helper.setText(R.id.tv_address, item.getAddress());
        else
            helper.setText(R.id.tv_address, "\u6682\u65e0");

        if (!TextUtils.isEmpty(item.getWorkTime()))
            helper.setText(R.id.tv_work_experience, item.getWorkTime() + "\u5e74\u5de5\u4f5c\u7ecf\u9a8c");
        else
            helper.setText(R.id.tv_work_experience, "\u6682\u65e0");

        if (!TextUtils.isEmpty(item.getGraduateSchool()))
            helper.setText(R.id.tv_university, item.getGraduateSchool());
        else
            helper.setText(R.id.tv_university, "\u6682\u65e0");

        if (!TextUtils.isEmpty(item.getMajor()))
            helper.setText(R.id.tv_major, item.getMajor());
        else
            helper.setText(R.id.tv_major, "\u6682\u65e0");

        // The talent pool list shows no delivery date
        if (type == 121) {
            // INVISIBLE keeps the date line's layout space; the other branch sets VISIBLE again
            // because recycled views may arrive hidden.
            tvTime.setVisibility(View.INVISIBLE);
        }else {
            tvTime.setVisibility(View.VISIBLE);
            // createTime is read as yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd after a fixed
            // prefix. A missing time clears the text so a recycled row shows no stale date.
            if (!TextUtils.isEmpty(item.getCreateTime()))
                helper.setText(R.id.tv_time, "\u6295\u9012\u65e5\u671f\uff1a" + DateSelectUtils.format2format(item.getCreateTime(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            else
                helper.setText(R.id.tv_time, "");
        }

        // setVisible switches between VISIBLE and INVISIBLE, so a row without experience still
        // keeps the nested list's space.
        if (CollectionUtils.isNotEmpty(item.getWorkExperienceList())) {
            helper.setVisible(R.id.rv_work, true);

            RecyclerView rvWork = helper.getView(R.id.rv_work);
            // A new nested adapter is built on every bind and filled with this row's experience
            // entries.
            WorkExperienceListAdapter mWorkeListAdapter = new WorkExperienceListAdapter();
            rvWork.setLayoutManager(new LinearLayoutManager(mContext));
            rvWork.setAdapter(mWorkeListAdapter);

            mWorkeListAdapter.replaceData(item.getWorkExperienceList());
            // Tapping any experience entry opens this row's resume, passing flag 1 and the id as a
            // string.
            mWorkeListAdapter.setOnItemClickListener((adapter, view, position) -> ViewResumeActivity.start(mContext,
                    1, item.getResumeId() + ""));
        } else
            helper.setVisible(R.id.rv_work, false);

        // Registers the button for child clicks, which DataResumeActivity handles by opening a
        // chat.
        helper.addOnClickListener(R.id.bt_communicate);
    }
}
