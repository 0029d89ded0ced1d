/*
 * Binds each interview round to a row of text views and keeps the row and its round object in
 * sync. Each field is filled from the round's getter. A TextWatcher then writes every later change
 * back through the matching setter, so the data list always holds what the screen shows. Each
 * watcher is stored in its view's tag, and the next bind of a reused view removes it first. This
 * keeps a recycled row from writing into the round it showed before. Taps on the fields are
 * registered as child clicks for the hosting screen to handle.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.InviteInterviewRoundDTO;

/**
 * 邀约面试 轮次adapter
 */
public class InterviewRoundAdapter extends BaseQuickAdapter<InviteInterviewRoundDTO, BaseViewHolder> {

    public InterviewRoundAdapter() {
        super(R.layout.item_interview_round);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InviteInterviewRoundDTO item) {

        TextView mTvInterviewer = helper.getView(R.id.tv_interviewer);
        TextView mTvInterviewRound = helper.getView(R.id.tv_interview_round);
        TextView mTvInterviewMethod = helper.getView(R.id.tv_interview_method);

        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvStartTime = helper.getView(R.id.tv_start_time);
        TextView mTvEndTime = helper.getView(R.id.tv_end_time);
        // These register child-view clicks; the host receives them through the adapter's
        // child-click listener with the row position and view id.
        helper.addOnClickListener(R.id.tv_interviewer)
                .addOnClickListener(R.id.tv_interview_round)
                .addOnClickListener(R.id.tv_interview_method)
                .addOnClickListener(R.id.tv_start_time)
                .addOnClickListener(R.id.tv_end_time)
                .addOnClickListener(R.id.tv_index)
                .addOnClickListener(R.id.tv_time);

        // When there are several rounds, the last row's end-time view takes focus; with a single
        // round, no focus is requested here.
        if(getData().size() > 1){
            if(helper.getAdapterPosition() == getData().size() -1){
                mTvEndTime.requestFocus();
                mTvEndTime.setFocusable(true);
                mTvEndTime.setFocusableInTouchMode(true);
            }
        }

        // The label is one-based: position 0 shows "轮次1" and position 2 shows "轮次3".
        helper.setText(R.id.tv_index, "轮次" + (helper.getAdapterPosition() + 1));
        // With only one round, the index label is hidden.
        helper.setGone(R.id.tv_index, mData.size() > 1);

        // The old watcher must be removed before setText. Otherwise filling this reused view would
        // write the new round's value into the round it was bound to before.
        if (mTvInterviewer.getTag() instanceof TextWatcher) {
            mTvInterviewer.removeTextChangedListener((TextWatcher) mTvInterviewer.getTag());
        }
        // The text is set before the new watcher is added, so the initial fill does not call the
        // setter.
        mTvInterviewer.setText(item.getInterviewerName());
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change to the view, so the round always holds the current
                // text.
                item.setInterviewerName(s.toString());
            }
        };
        // The tag holds this watcher so the next bind of this view can find and remove it.
        mTvInterviewer.setTag(watcher1);
        mTvInterviewer.addTextChangedListener(watcher1);


        // The same remove, fill and attach order keeps the round-name field tied to only this
        // item.
        if (mTvInterviewRound.getTag() instanceof TextWatcher) {
            mTvInterviewRound.removeTextChangedListener((TextWatcher) mTvInterviewRound.getTag());
        }
        mTvInterviewRound.setText(item.getInterviewRoundName());
        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInterviewRoundName(s.toString());
            }
        };
        mTvInterviewRound.setTag(watcher2);
        mTvInterviewRound.addTextChangedListener(watcher2);


        // The same remove, fill and attach order applies to the interview-format field.
        if (mTvInterviewMethod.getTag() instanceof TextWatcher) {
            mTvInterviewMethod.removeTextChangedListener((TextWatcher) mTvInterviewMethod.getTag());
        }
        mTvInterviewMethod.setText(item.getInterviewFormatName());
        TextWatcher watcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInterviewFormatName(s.toString());
            }
        };
        mTvInterviewMethod.setTag(watcher3);
        mTvInterviewMethod.addTextChangedListener(watcher3);


        // The date field follows the same pattern; a value put in by a picker reaches the round
        // through this watcher.
        if (mTvTime.getTag() instanceof TextWatcher) {
            mTvTime.removeTextChangedListener((TextWatcher) mTvTime.getTag());
        }
        mTvTime.setText(item.getInterviewDate());
        TextWatcher watcher5 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInterviewDate(s.toString());
            }
        };
        mTvTime.setTag(watcher5);
        mTvTime.addTextChangedListener(watcher5);

        // The start-time field follows the same pattern, so times set on the view are saved into
        // the round.
        if (mTvStartTime.getTag() instanceof TextWatcher) {
            mTvStartTime.removeTextChangedListener((TextWatcher) mTvStartTime.getTag());
        }
        mTvStartTime.setText(item.getInterviewStartTime());
        TextWatcher watcher6 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInterviewStartTime(s.toString());
            }
        };
        mTvStartTime.setTag(watcher6);
        mTvStartTime.addTextChangedListener(watcher6);


        // The end-time field follows the same pattern, and it is the field focused on the last row
        // when there are several rounds.
        if (mTvEndTime.getTag() instanceof TextWatcher) {
            mTvEndTime.removeTextChangedListener((TextWatcher) mTvEndTime.getTag());
        }
        mTvEndTime.setText(item.getInterviewEndTime());
        TextWatcher watcher7 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInterviewEndTime(s.toString());

            }
        };

        // Registering last completes the bind, so later edits and only those update the bound
        // round.
        mTvEndTime.setTag(watcher7);
        mTvEndTime.addTextChangedListener(watcher7);


    }
}
