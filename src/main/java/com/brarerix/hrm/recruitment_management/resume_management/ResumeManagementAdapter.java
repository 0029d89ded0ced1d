/*
 * Binds one resume row: avatar, name, status badge, recommend icon, address, work years, school,
 * major, delivery date and a nested list of past jobs. The status set by changeStatus is the
 * screen's selected tab and controls only the date line. Empty text fields show the placeholder
 * "暂无" instead of a blank. Rows are recycled, so each visibility, style and nested adapter is set
 * again on every bind to undo the previous item's values.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.ResumeManagementVO;
import com.brarerix.hrm.model.recruit.WorkExperienceDTO;
import com.brarerix.hrm.recruitment_management.resume_management.work_experience.WorkExperienceListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ResumeManagementAdapter extends BaseQuickAdapter<ResumeManagementVO.ListEntity, BaseViewHolder> {
    /**
     * Tab index passed from the screen; only 0 shows the delivery date.
     */
    private int status=0;
    /**
     * One Gson instance is reused to parse each row's work-record JSON.
     */
    private Gson gson = new Gson();
    public ResumeManagementAdapter() {
        super(R.layout.item_resume_management);
    }
    public void changeStatus(int oldStuts){
        status=oldStuts;
    }
    @Override
    protected void convert(BaseViewHolder helper, ResumeManagementVO.ListEntity item) {
        SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
        sdvAvatar.setImageURI(item.getHeaderUrl());
        helper.setText(R.id.tv_name, item.getName());
       TextView tvStatus= helper.getView(R.id.tv_status);
        TextView tvTime= helper.getView(R.id.tv_time);
        if(TextUtils.isEmpty(item.getStatusName())){
            helper.setGone(R.id.tv_status,false);
        }else {
            helper.setGone(R.id.tv_status,true);
        }
        // The status "未处理" gets the ffe8e5/FF5E46 style; any other status, including an empty one,
        // gets the e7f5ff/0091FF style.
        if(TextUtils.equals(item.getStatusName(),"未处理")){
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.round_rectangle_ffe8e5_1dp));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorFF5E46));
        }else {
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.round_rectangle_e7f5ff_1dp));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color0091FF));
        }
        tvStatus.setText(item.getStatusName());
        // setGone shows the view when its flag is true, so the icon appears only when isRecommend
        // is 1.
        helper.setGone(R.id.iv_internal_push,item.getIsRecommend()==1);
        if(!TextUtils.isEmpty(item.getAddress())){
            helper.setText(R.id.tv_address, item.getAddress());
        }else {
            helper.setText(R.id.tv_address, "暂无");
        }

        if(!TextUtils.isEmpty(item.getWorkTime())){
            // The years value gets a suffix, so "3" becomes "3年工作经验".
            helper.setText(R.id.tv_work_experience,item.getWorkTime() + "年工作经验");
        }else {
            helper.setText(R.id.tv_work_experience, "暂无");
        }
        if(!TextUtils.isEmpty(item.getGraduateSchool())){
            helper.setText(R.id.tv_university, item.getGraduateSchool());
        }else {
            helper.setText(R.id.tv_university, "暂无");
        }
        if(!TextUtils.isEmpty(item.getMajor())){
            helper.setText(R.id.tv_major, item.getMajor());
        }else {
            helper.setText(R.id.tv_major, "暂无");
        }
        if(status==0){
            tvTime.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.getCreateAt()))
                helper.setText(R.id.tv_time,"投递日期："+ item.getCreateAt());
            else
                helper.setText(R.id.tv_time,"");
        }else {
            // INVISIBLE rather than GONE keeps the row the same height on every tab.
            tvTime.setVisibility(View.INVISIBLE);
        }
        ((RecyclerView) helper.getView(R.id.rv_work)).setAdapter(null);
        // The nested adapter was cleared just above, so a row with no or an empty work record
        // shows no jobs left from a recycled item.
        if(!TextUtils.isEmpty(item.getWorkRecord())){
            // workRecord holds a JSON array of work experiences; malformed JSON makes Gson throw
            // here.
            List<WorkExperienceDTO> list =    gson.fromJson(item.getWorkRecord(),new TypeToken<List<WorkExperienceDTO>>(){}.getType());
            if(list!=null&&list.size()>0){
                RecyclerView rvWork=helper.getView(R.id.rv_work);
                // Touches on the nested list are passed to the row view, so tapping the job list
                // still acts on the row.
                rvWork.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));

                WorkExperienceListAdapter adapter = new WorkExperienceListAdapter();
                rvWork.setLayoutManager(new LinearLayoutManager(mContext));
                rvWork.setAdapter(adapter);
                adapter.replaceData(list);
            }
        }

        // Routes taps on the chat button to the activity's child-click listener.
        helper.addOnClickListener(R.id.bt_communicate);


    }
}
