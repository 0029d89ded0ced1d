/*
 * Binds one interview row to its views: avatar, name, job, time, interview format and round name.
 * It then chooses, from the round status and whether the current user is the interviewer, whether
 * the status label textView28 or the view textView23 is shown.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DataInterviewVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class DataInterviewAdapter extends BaseQuickAdapter<DataInterviewVO.ListBean, BaseViewHolder> {
    public DataInterviewAdapter() {
        super(R.layout.item_enterprise_interview_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataInterviewVO.ListBean item) {
        ((SimpleDraweeView)helper.getView(R.id.sdv_avatar)).setImageURI(item.getUserHeaderUrl());//头像
        helper.setText(R.id.tv_name,item.getUserName()); //姓名
        helper.setText(R.id.tv_date_end,item.getJobName()); //招聘岗位
        helper.setText(R.id.tv_time,item.getInterviewDate()); //面试时间
        helper.setText(R.id.tv_fangshi,item.getInterviewFormat()); //面试方式
        helper.setText(R.id.tv_lunci,item.getInterviewRoundName()); //面试轮次

        // Statuses 1, 2 and 3 always show the status label. Any other status shows textView23 only
        // when the current user is the row's interviewer; with setGone, true means visible.
        if (item.getInterviewRoundStatus()==1||item.getInterviewRoundStatus()==2||item.getInterviewRoundStatus()==3){
            helper.setGone(R.id.textView23,false);
            helper.setGone(R.id.textView28,true);
        }else {
            if (TextUtils.equals(item.getInterviewerId(), SharedUtils.getUserId())) {
                //当前用户是面试官
                helper.setGone(R.id.textView23,true);
                helper.setGone(R.id.textView28,false);
            }else {
                helper.setGone(R.id.textView23,false);
                helper.setGone(R.id.textView28,true);
            }
        }

        helper.setText(R.id.textView28,item.getInterviewRoundStatusName());

        // Registers the three status buttons so that their clicks reach the activity's item child
        // click listener.
        helper.addOnClickListener(R.id.textView25);
        helper.addOnClickListener(R.id.textView26);
        helper.addOnClickListener(R.id.textView27);

    }
}
