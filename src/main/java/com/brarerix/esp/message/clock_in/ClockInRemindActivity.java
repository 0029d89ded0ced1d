/*
 * Shows a paged list of clock-in reminders, each row holding a push date and a message, and opens
 * the clock-in main screen whenever a row is tapped. initData binds the adapter to the list field
 * and requests page 1 with a progress dialog. Each pull-down requests the next page, and
 * requestListSuccess inserts the returned page above the rows already shown. The page counter is
 * shared by the refresh listener, the request builder and the success callback, which turns
 * pull-down off after the last page.
 */
package com.brarerix.esp.message.clock_in;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.ClockInRemindListDTO;
import com.brarerix.esp.model.message.ClockInRemindListVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.attendance.clockin.clockinmain.ClockInMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ClockInRemindActivity extends BaseMVPActivity<ClockInRemindContract.View, ClockInRemindPresenter>
        implements ClockInRemindContract.View, View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private RemindAdapter remindAdapter;


    /**
     * Next page to request, starting at 1; only the refresh listener changes it.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<ClockInRemindListVO.ListBean> list = new ArrayList<>();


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
        mtvTitle.setText("打卡提醒");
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
     * Here the page number goes into setPage, no recommend type is set, and page == 1 becomes the
     * first-page flag.
     */
    private void requestList(boolean showprogress) {
        ClockInRemindListDTO dto = new ClockInRemindListDTO();
        dto.setPage(page);
        dto.setPageSize(pageSize);
        mPresenter.requestList(page == 1, showprogress, dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);

        remindAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(ClockInMainActivity.class));

        // An empty backing list restarts at page 1; otherwise the counter advances by one, and the
        // request then uses the new value.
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
    public void requestListSuccess(boolean isFirstPage, ClockInRemindListVO data) {

        mRefreshLayout.finishRefresh();
        if (data == null) {
            return;
        }

        // With pages = 2, loading page 1 keeps pull-down on and loading page 2 turns it off.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }


        if (CollectionUtils.isEmpty(data.getRecords())) {
            return;
        }

        // Records go in at position 0 in the order the server sent them, without reversing, and
        // the list then scrolls to the last inserted row; with 10 records it scrolls to position
        // 9.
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


    private class RemindAdapter extends BaseQuickAdapter<ClockInRemindListVO.ListBean, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_clock_in_remind);
        }


        @Override
        protected void convert(BaseViewHolder helper, ClockInRemindListVO.ListBean item) {
            helper.setText(R.id.tv_time, item.getPushDate());
            helper.setText(R.id.tv_title, item.getMsg());
        }
    }

}
