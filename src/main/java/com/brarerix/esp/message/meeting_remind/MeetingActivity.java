package com.brarerix.esp.message.meeting_remind;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.MeetingListResult;
import com.brarerix.esp.model.message.JoinMeeting;
import com.brarerix.esp.model.message.MeetingRemindDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.meeting.video_meeting_sort.VideoMeetingSortActivity;
import com.brarerix.oa.meeting.videomeeting.VideoMeetingActivity;
import com.brarerix.oa.meeting.voice_meeting_sort.VoiceMeetingSortActivity;
import com.brarerix.oa.meeting.voicemeeting.VoiceMeetingActivity;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 提醒界面时已经确定是会议
 */
public class MeetingActivity extends BaseMVPActivity<MeetingContract.View, MeetingPresenter> implements MeetingContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MeetingAdapter meetingAdapter;
    /**
     * Page number sent to the server, starting at 1. Each pull-to-refresh asks for the page after
     * the last one that arrived, and nothing here resets it.
     */
    private int page = 1;
    private int loadedPage = 0;
    /**
     * Handed to the adapter as its initial data. The first page's records replace it through
     * setNewData.
     */
    private List<MeetingListResult> list=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitle.setText("会议");

        //设置企业名称和角色状态
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        meetingAdapter = new MeetingAdapter(list);
        meetingAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无会议提醒"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(meetingAdapter);

        requestList();



    }

    /**
     * Requests the current page with a fixed page size of 10.
     */
    private void requestList(){
        MeetingRemindDTO remindDTO=new MeetingRemindDTO();
        remindDTO.setPage(page);
        remindDTO.setPageSize(10);
        mPresenter.requestList(mRefreshLayout,remindDTO);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        meetingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose isCheck is 0 open the detail screen, passing meetingId as "id".
                // Any other value just shows a toast.
                if (meetingAdapter.getData().get(position).getIsCheck() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("id", meetingAdapter.getData().get(position).getMeetingId());
                    startActivity(intent, MeetingDetailsActivity.class);
                } else {
                    ToastUtils.show("暂无详情");
                }
            }
        });

        meetingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is taken now and passed through the presenter. The callback updates
                // whatever row sits at that index when the response arrives.
                MeetingListResult resultBean = meetingAdapter.getData().get(position);
                //操作
                if (view.getId() == R.id.app_item_meeting_operation_refuse) {
                    //拒绝
                    mPresenter.receiptOperation(position, resultBean.getMeetingId(), false, null);
                } else if (view.getId() == R.id.app_item_meeting_operation_agree) {
                    //同意
                    mPresenter.receiptOperation(position, resultBean.getMeetingId(), true, null);
                }else if (view.getId() == R.id.app_item_meeting_result_tv) {
                    //加入会议
                    if (ItemType.JOIN == resultBean.getItemType()) {
                        // The adapter makes the result text clickable only on JOIN and START rows,
                        // so other item types never reach these branches.
                        mPresenter.joinMediaMeeting(resultBean.getMeetingId(),resultBean.getMeetingType());
                    }
                    //开启会议
                    else if (ItemType.START == resultBean.getItemType()) {
                        mPresenter.startMediaMeeting(resultBean.getMeetingId(),position);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh fetches the next page rather than reloading page 1, and its
                // records are inserted at the top of the list.
                page = loadedPage + 1;
                requestList();
            }
        });



    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void requestListSuccess(PageVO<MeetingListResult> data) {
        // A null or empty page turns off load-more and leaves the rows already shown untouched.
        if(data == null || CollectionUtils.isEmpty(data.getRecords())){
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            loadedPage = page;
            if(page == 1){//初始第一次刷新
                meetingAdapter.setNewData(data.getRecords());
                // With a single page there is nothing further to pull in, so pull-to-refresh is
                // switched off.
                if(data.getPages() == 1){//如果只有一页数据
                    mRefreshLayout.setEnableRefresh(false);
                }else{
                    mRefreshLayout.setEnableRefresh(true);
                }
            }else{
                // Later pages are prepended after 500 ms. Once page equals the total page count,
                // refresh is disabled so no page past the last is asked for. For example, with
                // pages = 3 this happens on the second pull, when page becomes 3.
                new Handler().postDelayed(() -> {
                    if (page == data.getPages()){//如果最后一页
                        meetingAdapter.addData(0, data.getRecords());
                        mRefreshLayout.setEnableRefresh(false);
                    }else{
                        meetingAdapter.addData(0, data.getRecords());
                    }
                    mRecyclerView.scrollToPosition(data.getRecords().size()-1);
                },500);
                return;
            }
            // Scrolls to the index of this page's last record; for example, 10 records gives index
            // 9.
            mRecyclerView.scrollToPosition(data.getRecords().size()-1);

        }
    }

    @Override
    public void receiptSuccess(int position, int receiptStatus ) {
        // Switches msgButton to RESULT and stores the status, then setData rebinds that row so it
        // shows agreed, refused or expired.
        MeetingListResult meetingListResult = meetingAdapter.getData().get(position);
        meetingListResult.setMsgButton(ItemType.RESULT);
        meetingListResult.setReceiptStatus(receiptStatus);
        meetingAdapter.setData(position,meetingListResult);
    }

    @Override
    public void startMeetingSuccess(JoinMeeting joinMeeting, int position) {
        // A null body leaves the row unchanged and opens no screen.
        if (joinMeeting == null) {
            return;
        }
        MeetingListResult resultBean = meetingAdapter.getData().get(position);
        // The row is marked FINISHED before any screen is chosen. notifyItemChanged below redraws
        // it even when the meeting type is neither video nor voice.
        resultBean.setMsgButton(ItemType.FINISHED);

        // The sort variants of the video and voice screens open only when isOpenSort is exactly 1;
        // otherwise the plain screen for that type opens.
        Intent intent = new Intent();
        intent.putExtra("status", joinMeeting.getBuildMeetingRecord());
        intent.putExtra("id",joinMeeting.getRoomId());
        intent.putExtra("name",joinMeeting.getMeetingName());

        intent.putStringArrayListExtra("list",joinMeeting.getParticipateUserIds());
        intent.putParcelableArrayListExtra("all_list",joinMeeting.getMemberSort());
        //视频会议
        if (MediaTypes.VIDEO_MEETING.intValue() == joinMeeting.getMeetingType() && joinMeeting.getIsOpenSort() == 1){
            startActivity(intent,VideoMeetingSortActivity.class);
        }else if (MediaTypes.VIDEO_MEETING.intValue() == joinMeeting.getMeetingType()){
            startActivity(intent,VideoMeetingActivity.class);
        }else if (MediaTypes.VOICE_MEETING.intValue() == joinMeeting.getMeetingType() && joinMeeting.getIsOpenSort() == 1) {
            startActivity(intent,VoiceMeetingSortActivity.class);
        }else if (MediaTypes.VOICE_MEETING.intValue() == joinMeeting.getMeetingType()) {
            startActivity(intent,VoiceMeetingActivity.class);
        }
        meetingAdapter.notifyItemChanged(position);
    }

    @Override
    public void joinMeetingSuccess(JoinSuccess joinSuccess, int meetingType, Long meetingId) {
        Intent intent = new Intent();
        intent.putExtra("bean", joinSuccess);
        // The id travels as a String here, unlike the Long passed to the details screen. The sort
        // screen is again chosen only when isOpenSort is 1.
        intent.putExtra("id", String.valueOf(meetingId));
        intent.putExtra("flag", false);
        if (meetingType == MediaTypes.VIDEO_MEETING.intValue() && joinSuccess.getIsOpenSort()==1){
            startActivity(intent,VideoMeetingSortActivity.class);
        }else if (meetingType == MediaTypes.VIDEO_MEETING.intValue()){
            startActivity(intent,VideoMeetingActivity.class);
        }else if (meetingType == MediaTypes.VOICE_MEETING.intValue() && joinSuccess.getIsOpenSort()==1) {
            startActivity(intent,VoiceMeetingSortActivity.class);
        }else if (meetingType == MediaTypes.VOICE_MEETING.intValue()) {
            startActivity(intent,VoiceMeetingActivity.class);
        }
    }
}
