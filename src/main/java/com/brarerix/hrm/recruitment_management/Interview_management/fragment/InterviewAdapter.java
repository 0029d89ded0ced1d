/*
 * Binds one interview-arrangement record to each row of the recycler list, filling the avatar,
 * candidate name, job, date and start time, format and round. The interview status and the
 * interviewer id decide which of two views in the row is shown. Taps on three child views are
 * forwarded through the adapter's child-click mechanism to whatever listener the hosting screen
 * registers.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.fragment;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.InterviewListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class InterviewAdapter extends BaseQuickAdapter<InterviewListVO.ListEntity, BaseViewHolder> {

    public InterviewAdapter() {
        super(R.layout.item_enterprise_interview_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterviewListVO.ListEntity item) {
        SimpleDraweeView sdvAva = helper.getView(R.id.sdv_avatar);
        sdvAva.setImageURI(item.getHeaderUrl());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date_end, item.getJobName());
        // Date and start time are joined with one space, so a date "D" and a time "T" show as "D
        // T"; a null part is printed as the text "null" by string concatenation.
        helper.setText(R.id.tv_time, item.getInterviewDate() + " " + item.getInterviewStartTime());
        helper.setText(R.id.tv_fangshi, item.getInterviewFormat());
        helper.setText(R.id.tv_lunci, item.getInterviewRound());

        // With the library's setGone(id, visible), passing false hides the view; textView23 is
        // shown and textView28 hidden only when the status is none of "1", "2" or "3" and the
        // row's interviewer id equals the logged-in user's id, and every other case shows
        // textView28 instead.
        if (TextUtils.equals("1", item.getInterviewStatus())) {
            helper.setGone(R.id.textView23, false);
            helper.setGone(R.id.textView28, true);
        } else if (TextUtils.equals("3", item.getInterviewStatus())) {
            helper.setGone(R.id.textView23, false);
            helper.setGone(R.id.textView28, true);
        } else if (TextUtils.equals("2", item.getInterviewStatus())) {
            helper.setGone(R.id.textView23, false);
            helper.setGone(R.id.textView28, true);
        } else if (TextUtils.equals(item.getInterviewerId(), SharedUtils.getUserId())) {
            helper.setGone(R.id.textView23, true);
            helper.setGone(R.id.textView28, false);
        } else {
            helper.setGone(R.id.textView23, false);
            helper.setGone(R.id.textView28, true);
        }
        // The label text prefers the interview-specific status name and falls back to the general
        // status name when that is null or empty.
        if (!TextUtils.isEmpty(item.getInterviewStatusName())) {
            helper.setText(R.id.textView28, item.getInterviewStatusName());
        } else {
            helper.setText(R.id.textView28, item.getStatusName());
        }
        // These three ids become child-click targets whose position reaches the adapter's
        // OnItemChildClickListener, which the fragment sets in initListener.
        helper.addOnClickListener(R.id.textView25);
        helper.addOnClickListener(R.id.textView26);
        helper.addOnClickListener(R.id.textView27);
    }
}
