/*
 * Lists the person entries passed in the launching Intent under "list" in a five-column grid.
 * Tapping a person opens that user's info screen. getBundle stores the extra in a field, and
 * initView later hands that field to the adapter, so initView needs getBundle to have run first.
 * Without an intent the field stays null and setNewData receives null.
 */
package com.brarerix.oa.meeting.meetingConvenor;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.adapter.ConvenorAdapter;
import com.brarerix.oa.model.result.meeting.MeetingDetails;

import java.util.List;

/**
 * Function: 会议参与人列表Activity
 */
public class MeetingConvenorActivity extends BaseMVPActivity<MeetingConvenorContract.View, MeetingConvenorPresenter> implements MeetingConvenorContract.View, BaseQuickAdapter.OnItemClickListener {

    private List<MeetingDetails.ConvenerPersonInfo> meetingParticipantsList;
    private RecyclerView recyclerView;
    private ConvenorAdapter convenorAdapter;


    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // The cast checks only that the extra is a List; its elements are assumed to be
            // ConvenerPersonInfo and fail only when read.
            meetingParticipantsList = (List<MeetingDetails.ConvenerPersonInfo>) intent.getSerializableExtra("list");
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with the announcement-visibility screen, and its recycler id is
        // looked up in initView.
        return R.layout.oa_activity_announce_visible;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_meeting_participants_list);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.oa_activity_announce_visible_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        convenorAdapter = new ConvenorAdapter(this);
        convenorAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(convenorAdapter);
        convenorAdapter.setNewData(meetingParticipantsList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is the list handed over by setNewData, and the user id is turned into
        // a string for the jump.
        MeetingDetails.ConvenerPersonInfo bean = convenorAdapter.getData().get(position);
        BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(bean.getUserId()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
