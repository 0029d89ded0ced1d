/*
 * Shows a paged list of CRM reminder messages, lets the user filter it by message type, and opens
 * a matching detail or management screen when a row is tapped. initData sets up the adapter and
 * asks for page 1. Every request goes through requestList, which packs the page, page size and
 * type filter into a MessageListDTO and hands it to the presenter, and the result comes back in
 * requestListSuccess. The listeners and that callback share page, msgType and list: a filter
 * change resets page to 1, and pull-to-refresh moves page forward to fetch older messages, which
 * are inserted at the top.
 */
package com.brarerix.esp.message.crm_remind;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.common.plan.crm_sale_plan_new.SalePlanActivity;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.chance_manager.ChanceManagerActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_filter.ConsumerFilterIntentModel;
import com.brarerix.crm.consumer_manage.consumer_manage.ConsumerManageActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.task.detail_common_activity.CommonTaskDetailActivity;
import com.brarerix.crm.task.detail_follow_activity.FollowTaskDetailActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CRMRemindActivity extends BaseMVPActivity<CRMRemindContract.View, CRMRemindPresenter> implements CRMRemindContract.View, BaseQuickAdapter.OnItemClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Null means no type filter, which is what the first dialog entry selects; otherwise it holds
     * one of the codes set in remindTypeDialog.
     */
    private Integer msgType;

    private CRMRemindAdapter remindAdapter;
    /**
     * One-based page number sent as current; requestList treats page 1 as a fresh load that clears
     * the list.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backing list handed to the adapter in initData; requestListSuccess clears it and notifies
     * the adapter on a fresh load.
     */
    private List<CRMMsgRemindVO.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_crm_remind;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mImgRightTop = (ImageView) findViewById(R.id.img_right_top);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // The base top bar is hidden in favour of this layout's own header, whose right icon opens
        // the type filter.
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("客户管理");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mImgRightTop.setVisibility(View.VISIBLE);

        remindAdapter = new CRMRemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无消息"));
        remindAdapter.addFooterView(BaseUtils.getFooterView(this, mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setNewData(list);

        // Only this first load and filter changes show a progress indicator; pull-to-refresh
        // relies on the refresh header instead.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(view -> finish());
        mImgRightTop.setOnClickListener(view -> remindTypeDialog());
        remindAdapter.setOnItemClickListener(this);

        // Pull-to-refresh loads the next (older) page of messages
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An empty list restarts at page 1 instead of advancing, so pulling after an empty
            // first load asks for page 1 again. For example, with 10 rows already shown from page
            // 1, a pull asks for page 2.
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page++;
            }
            // No progress dialog here, because the refresh header is already showing.
            requestList(false);
        });
    }

    private void remindTypeDialog() {
        // Dialog positions map to codes in order, but position 5 gives 300006 and position 6 gives
        // 300010, so 300005 is not offered as a filter.
        final String[] array = new String[]{"全部消息", "下次跟进", "跟进", "任务", "公海", "营销活动", "转移客户"};
        BottomDialog bottomDialog = new BottomDialog(this, array, resId -> {
            switch (resId) {
                case 0:
                    msgType = null;
                    break;
                case 1:
                    msgType = 300001;
                    break;
                case 2:
                    msgType = 300002;
                    break;
                case 3:
                    msgType = 300003;
                    break;
                case 4:
                    msgType = 300004;
                    break;
                case 5:
                    msgType = 300006;
                    break;
                case 6:
                    msgType = 300010;
                    break;
                // An unexpected position leaves msgType unchanged, but the list is still reloaded
                // from page 1.
                default:
                    break;
            }
            // Resetting before the request makes requestList send isClean true, so rows of the
            // previous filter are replaced rather than kept.
            page = 1;
            requestList(true);
        });
        bottomDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == remindAdapter) {

            CRMMsgRemindVO.ListBean listBean = remindAdapter.getData().get(position);
            Intent intent;

            // Each message code picks a target screen and the extras passed to it; msgJoinId
            // carries the linked record's id in most cases. Codes with no case, such as 300007, do
            // nothing on tap.
            switch (listBean.getMsgType()) {
                case 300001://下次跟进
                    intent = new Intent(this, FollowDetailActivity.class);
                    // Codes 300001 and 300002 open the same screen and differ only in source_code
                    // (8 or 7) and in the condition code constant.
                    intent.putExtra("source_code", 8);
                    intent.putExtra("follow_business_code", listBean.getBusinessCode());
                    intent.putExtra("follow_condition_id", listBean.getMsgJoinId());
                    intent.putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_NEXT_FOLLOW);//下次跟进
                    startActivity(intent, FollowDetailActivity.class);
                    break;
                case 300002://跟进
                    intent = new Intent(this, FollowDetailActivity.class);
                    intent.putExtra("source_code", 7);
                    intent.putExtra("follow_business_code", listBean.getBusinessCode());
                    intent.putExtra("follow_condition_id", listBean.getMsgJoinId());
                    intent.putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);//跟进
                    startActivity(intent, FollowDetailActivity.class);
                    break;
                case 300003://任务
                    intent = new Intent();
                    Integer taskType = remindAdapter.getData().get(position).getTaskType();
                    // Without a task type no target screen can be chosen, so the tap is ignored; a
                    // task type other than 70001 or 70002 also opens nothing.
                    if (taskType == null) {
                        return;
                    }
                    intent.putExtra("task_id", remindAdapter.getData().get(position).getMsgJoinId());
                    if (taskType == 70001) {//工作任务
                        startActivity(intent, CommonTaskDetailActivity.class);
                    } else if (taskType == 70002) {//跟进任务
                        startActivity(intent, FollowTaskDetailActivity.class);
                    }

                    break;
                case 300004://公海
                    intent = new Intent(this, ConsumerDetailActivity.class);
                    intent.putExtra("consumer_id", listBean.getMsgJoinId());
                    intent.putExtra("source_code", 1);
                    startActivity(intent);
                    break;
                case 300005://线索池
                    intent = new Intent(this, ThreadDetailActivity.class);
                    intent.putExtra("thread_id", listBean.getMsgJoinId());
                    startActivity(intent);
                    break;
                case 300006://营销活动
                    intent = new Intent(this, CampaignsDetailActivity.class);
                    intent.putExtra("activity_id", listBean.getMsgJoinId());
                    startActivity(intent);
                    break;
                case 300008://销售计划
                    // A plan message with no business code is ignored, even though only msgJoinId
                    // is passed on.
                    if (listBean.getBusinessCode() == null) {
                        return;
                    }

                    intent = new Intent(this, SalePlanActivity.class);
                    intent.putExtra("plan_id", listBean.getMsgJoinId());
                    startActivity(intent);
                    break;
                case 300009://转移线索
                    intent = new Intent();
                    intent.putExtra("thread_id", listBean.getMsgJoinId());
                    startActivity(intent, ThreadDetailActivity.class);
                    break;
                case 300010://转移客户
                    intent = new Intent();
                    intent.putExtra("consumer_id", listBean.getMsgJoinId());
                    startActivity(intent, ConsumerDetailActivity.class);
                    break;
                case 300011://跟进信息
                    intent = new Intent();
                    // The model built from the message's parameter and title presets the consumer
                    // list's not-followed-up-days filter.
                    intent.putExtra("bean", getConsumerFilterIntentModel(listBean.getBusinessParameter(), listBean.getMsgTitle()));
                    startActivity(intent, ConsumerManageActivity.class);
                    break;
                case 300012://客户新增
                    startActivity(new Intent(), ConsumerManageActivity.class);
                    break;
                case 300013://商机转化
                    startActivity(ChanceManagerActivity.class);
                    break;
                case 300014://跟进信息
                    intent = new Intent();
                    // Codes 300014 and 300016 open the same list and differ only in the position
                    // extra (2 or 1).
                    intent.putExtra("position", 2);
                    startActivity(intent, ConsumerManageActivity.class);
                    break;
                case 300015://下属-客户新增
                    intent = new Intent();
                    intent.putExtra("consumer_id", listBean.getMsgJoinId());
                    startActivity(intent, ConsumerDetailActivity.class);
                    break;
                case 300016://客户导入
                    intent = new Intent();
                    intent.putExtra("position", 1);
                    startActivity(intent, ConsumerManageActivity.class);
                    break;
                case 300017://商机新增
                    intent = new Intent();
                    intent.putExtra("source_code", 2);
                    intent.putExtra("chance_id", listBean.getMsgJoinId());
                    startActivity(intent, ChanceDetailActivity.class);
                    break;
                case 300018://订单
                    intent = new Intent();
                    intent.putExtra("order_id", listBean.getMsgJoinId());
                    startActivity(intent, OrderDetailActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * isProgress controls only the progress dialog; whether the list is cleared is derived from
     * page alone.
     */
    private void requestList(boolean isProgress) {
        MessageListDTO messageListDTO = new MessageListDTO();
        messageListDTO.setCurrent(page);
        messageListDTO.setSize(pageSize);
        // With no filter a fixed literal string is sent in place of a code; otherwise the code is
        // sent as decimal text, for example 300002 becomes "300002".
        messageListDTO.setMsgType(msgType == null ? "|0x22" : String.valueOf(msgType));
        mPresenter.requestList(page == 1, isProgress, messageListDTO);
    }

    @Override
    public void requestListSuccess(boolean isClean, CRMMsgRemindVO response) {
        // Both finish calls run before any early return, so the refresh header stops even when the
        // response is null or empty.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // On a fresh load the rows are cleared before the response is checked, so a null response
        // on page 1 leaves the empty view showing.
        if (isClean) {
            list.clear();
            remindAdapter.notifyDataSetChanged();
        }
        if (response == null) return;

        // Pulling is disabled once the current page reaches the total page count, since no older
        // page remains. For example, with 3 pages, loading page 3 turns it off, and a filter
        // change that reloads page 1 turns it back on.
        if (page >= response.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        if (CollectionUtils.isEmpty(response.getList())) {
            remindAdapter.notifyDataSetChanged();
            return;
        }
        // The fetched page holds older messages, so it is inserted at index 0, above the rows
        // already shown.
        remindAdapter.addData(0, response.getList());
        if (response.getList().size() <= 0) return;
        // Scrolls to the last inserted row, which sits just above the rows shown before. For
        // example, 10 new rows fill positions 0 to 9 and the list scrolls to 9.
        mRecyclerView.scrollToPosition(response.getList().size() - 1);
    }

    @Override
    protected String setTopBarTitle() {
        return "客户管理";
    }

    /**
     * Sets day type 2 and a day count whenever a number can be found, trying businessParameter
     * first and then the title. Each attempt is guarded on its own, so a failure only logs.
     */
    private ConsumerFilterIntentModel getConsumerFilterIntentModel(String businessParameter, String msgTitle) {
        ConsumerFilterIntentModel result = new ConsumerFilterIntentModel();
        try {
            int days = Integer.parseInt(businessParameter);
            result.setUnFollowDayType(2);
            result.setUnFollowDays(days);
        } catch (Exception e) {
            LogUtils.i("res", "未跟进客户天数直接获取失败");
        }

        // Days are parsed from the title text between "过" and "天"
        try {
            // Reads the text between the first "过" and the first "天", so a title containing "超过7天"
            // yields 7. When both attempts succeed, this value overrides the parameter's. A null
            // title, or a "天" that is missing or comes before the start, throws and is caught,
            // which keeps the first attempt's result.
            int days = Integer.parseInt(msgTitle.substring(msgTitle.indexOf("过") + 1, msgTitle.indexOf("天")));
            result.setUnFollowDayType(2);
            result.setUnFollowDays(days);
        } catch (Exception e) {
            LogUtils.i("res", "推送内容中获取未跟进客户天数失败");
        }

        // If both attempts fail, neither day setter has been called on the returned model.
        return result;
    }
}
