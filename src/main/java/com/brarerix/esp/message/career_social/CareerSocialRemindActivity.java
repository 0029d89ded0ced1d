/*
 * Shows a paged list of social messages and opens a matching screen when a row is tapped. initData
 * binds the adapter to the list field and asks the presenter for page 1 with a progress dialog.
 * Each pull-down asks for the next page, and requestListSuccess reverses that page and inserts it
 * above the rows already shown. The page counter is shared by the refresh listener, the request
 * builder and the success callback, which turns pull-down off once the last page has arrived.
 */
package com.brarerix.esp.message.career_social;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.mycircle.MyCircleActivity;
import com.brarerix.esp.message.social_request_list.FriendRequestListActivity;
import com.brarerix.esp.model.message.CareerSocialRemindListDTO;
import com.brarerix.esp.model.message.CareerSocialRemindListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CareerSocialRemindActivity extends BaseMVPActivity<CareerSocialRemindContract.View, CareerSocialRemindPresenter>
        implements CareerSocialRemindContract.View, View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private RemindAdapter remindAdapter;

    /**
     * Next page to request, starting at 1; only the refresh listener changes it, and it is read
     * both when building the request and when checking whether more pages remain.
     */
    private int page = 1;
    /**
     * Handed to the adapter in initData; the refresh listener checks whether it is empty to choose
     * between restarting at page 1 and moving to the next page.
     */
    private List<CareerSocialRemindListVO.ListBean> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mtvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mtvTitle.setText("好友申请");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);

        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

        remindAdapter.setNewData(list);

        requestList(true);
    }

    /**
     * Each query asks for 10 rows with recommend type 0; page == 1 becomes the first-page flag, so
     * every later page is reported as not first.
     */
    private void requestList(boolean showprogress) {
        CareerSocialRemindListDTO dto = new CareerSocialRemindListDTO();
        dto.setPageNum(page);
        dto.setPageSize(10);
        dto.setRecommendType(0);
        mPresenter.requestList(page == 1, showprogress, dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // Routing depends only on the tapped row's message type: type 4 opens the circle screen
        // with the extra position set to 1, and any type other than 4 or 5 opens it with no extra.
        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
            int type = remindAdapter.getData().get(position).getMessageType();
            //好友申请
            if (type == 5) {
                startActivity(FriendRequestListActivity.class);
            } else if (type == 4) {
                Intent intent=new Intent();
                intent.putExtra("position",1);
                startActivity(intent,MyCircleActivity.class);
            } else {
                startActivity(MyCircleActivity.class);
            }
        });

        // With an empty list the counter goes back to 1; otherwise it advances before the request
        // is built, so after page 1 the first pull asks for page 2.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page++;
            }
            requestList(false);
        });

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void requestListSuccess(boolean isFirstPage, CareerSocialRemindListVO data) {

        mRefreshLayout.finishRefresh();
        if (data == null) {
            return;
        }

        // Pull-down stays on only while pages remain; with 3 pages in total, loading page 2 keeps
        // it on and loading page 3 turns it off because 3 >= 3.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }


        if (CollectionUtils.isEmpty(data.getRecords())) {
            return;
        }

        // For records A, B, C the top three rows become C, B, A, and the list scrolls to position
        // 2, which shows A.
        Collections.reverse(data.getRecords());
        remindAdapter.addData(0, data.getRecords());
        if (data.getRecords().size() <= 0) {
            return;
        }
        mRecyclerView.scrollToPosition(data.getRecords().size() - 1);
    }

    @Override
    public void onClick(View v) {
        finish();
    }


    private class RemindAdapter extends BaseQuickAdapter<CareerSocialRemindListVO.ListBean, BaseViewHolder> {

        RemindAdapter() {
            super(R.layout.app_message_item_career_social_remind);
        }


        @Override
        protected void convert(BaseViewHolder helper, CareerSocialRemindListVO.ListBean item) {
            ImageView image = helper.getView(R.id.image);
            TextView tvTitleHint = helper.getView(R.id.tv_title_hint);
            int type = item.getMessageType();
            // Types 1 to 4 share the updates icon and label and type 5 gets the friend request
            // ones; time and content are set for every type.
            if (type == 1 || type == 2 || type == 3 || type == 4) {
                image.setImageResource(R.drawable.ic_career_social_condition);
                tvTitleHint.setText("动态");
            } else if (type == 5) {
                image.setImageResource(R.drawable.ic_social_friends_apply_round);
                tvTitleHint.setText("好友申请");
            }
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_title, item.getMessageContent());
        }
    }

}
