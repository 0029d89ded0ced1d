/*
 * Shows a paged list of type-2 messages. Pulling down loads the next, older page and inserts it
 * above the rows already shown, like scrolling back through a chat history. initData sets up the
 * adapter and requests page 1. The refresh listener moves mPage on and requests again. The
 * presenter answers through requestListSuccess, which turns pulling off once the last page is
 * reached, or through requestListFailure, which rolls mPage back. Tapping a row opens a detail
 * screen chosen by the user's side and passes the row's detail id.
 */
package com.brarerix.esp.message.green_through_trian;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.green_through_train.company.feedback_detail.FeedBackDetailActivity;
import com.belmetec.esp.green_through_train.government.detail.NoteMatterDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.DependMessageDTO;
import com.brarerix.esp.model.message.DependMessageVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @desc :绿色直通车
 */
public class GreenThroughTrainMessageActivity extends BaseMVPActivity<GreenThroughTrainMessageContract.View,
        GreenThroughTrainMessagePresenter> implements GreenThroughTrainMessageContract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvCompany;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page index sent as "current". It rises on each pull while rows exist and falls back
     * by one when a request fails, so it tracks the last page loaded.
     */
    private int mPage = 1;
    private RemindAdapter mAdapter;
    /**
     * List handed to the adapter in initData. The refresh listener checks it for emptiness to
     * decide whether to restart at page 1.
     */
    private List<DependMessageVO.DependMessageBean> mList = new ArrayList<>();

    /**
     * Looks up views only; initData and initListener use these fields, so they must be set before
     * either runs.
     */
    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.img_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title_top);
        mTvCompany = (TextView) findViewById(R.id.tv_company_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // The base top bar is hidden because this layout has its own back button and title views,
        // filled in here.
        getTopbarView().hideTopBar();
        mTvTitle.setText("绿色直通车");
        BaseUtils.setCompanyNameAndState(mTvCompany);
        mAdapter = new RemindAdapter();
        // Shown by the adapter whenever it holds no rows.
        mAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mAdapter.setNewData(mList);

        // First load always asks for page 1, since mPage starts there.
        requestList();
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());
        // Reads from the adapter's own data because pages are inserted at the top, so positions
        // shift after every load.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DependMessageVO.DependMessageBean obj = mAdapter.getData().get(position);
            startDetailActivity(obj);
        });
        // Example: with rows shown and mPage 2, a pull asks for page 3. With nothing loaded yet,
        // it resets to page 1 and retries that page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(mList)) {
                mPage = 1;
            } else {
                mPage++;
            }
            requestList();
        });
    }

    /**
     * The detail screen gets the row's detail id under "id". SharedUtils.isEspGov() picks the
     * government matter detail or the company feedback detail.
     */
    private void startDetailActivity(DependMessageVO.DependMessageBean obj) {
        Intent intent = new Intent();
        intent.putExtra("id", obj.getDetailId());
        if (SharedUtils.isEspGov()) {
            //政府端打开事项详情
            startActivity(intent, NoteMatterDetailActivity.class);
        } else {
            //企业端打开反馈详情
            startActivity(intent, FeedBackDetailActivity.class);
        }
    }

    /**
     * 请求列表
     */
    private void requestList() {
        // Each request asks for 10 rows of message type 2 at mPage. The refresh layout goes to the
        // presenter so it can stop the spinner on success.
        DependMessageDTO dto = new DependMessageDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setMsgType(2);
        mPresenter.requestList(dto, mRefreshLayout);
    }

    /**
     * The spinner has already been stopped by the presenter. A null page changes nothing, not even
     * the refresh state.
     */
    @Override
    public void requestListSuccess(PageVO<DependMessageVO.DependMessageBean> pageVO) {
        if (pageVO == null) {
            return;
        }
        // Example: with 3 pages in total, loading page 3 gives mPage 3 >= 3, so pulling is turned
        // off. A total of 0 pages also turns it off at mPage 1.
        if (mPage >= pageVO.getPages()) {
            //取消下拉刷新
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        // The refresh state is settled before this check, so an empty last page still disables
        // pulling.
        if (CollectionUtils.isEmpty(pageVO.getRecords())) {
            return;
        }
        //新加载的一页插入到列表顶部
        mAdapter.addData(0, pageVO.getRecords());
        // Scrolls to the last inserted row, index size - 1. With 10 new rows that is position 9,
        // the row just above the previously first one.
        mRecyclerView.scrollToPosition(pageVO.getRecords().size() - 1);
    }

    @Override
    public void requestListFailure() {
        // Stops the spinner here because the presenter only finishes it on success.
        mRefreshLayout.finishRefresh();
        // mPage never drops below 1. Otherwise it steps back, so the next pull retries the same
        // page: a failure at 3 leaves 2, and the pull asks for 3 again.
        if (mPage == 1) {
            return;
        }
        mPage = mPage - 1;
    }

    /**
     * 通知列表适配器
     */
    private static class RemindAdapter extends BaseQuickAdapter<DependMessageVO.DependMessageBean, BaseViewHolder> {

        /**
         * Every row uses one item layout.
         */
        public RemindAdapter() {
            super(R.layout.app_message_item_green_through_trian_remind);
        }

        /**
         * Sets the time, then lets fillCommonData handle the title and content.
         */
        @Override
        protected void convert(BaseViewHolder helper, DependMessageVO.DependMessageBean obj) {
            helper.setText(R.id.tv_time, obj.getCreateTime());

            TextView tv = helper.getView(R.id.tv_type);
            fillCommonData(helper, obj);
        }

        /**
         * 通用展示
         */
        private void fillCommonData(BaseViewHolder holder, DependMessageVO.DependMessageBean obj) {
            // The title is always visible. When the content is empty its block is removed and the
            // title is normal weight. With content the title turns bold, so a recycled row never
            // keeps the wrong weight.
            LinearLayout llTitleLy = (LinearLayout) holder.getView(R.id.ll_common_title_content);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_common_title);

            LinearLayout llContentLy = (LinearLayout) holder.getView(R.id.ll_common_content);
            TextView tvContent = (TextView) holder.getView(R.id.tv_common_content);

            //标题
            llTitleLy.setVisibility(View.VISIBLE);
            tvTitle.setText(obj.getMsgTitle());
            //内容是否显示
            String content = obj.getMsgContent();
            if (TextUtils.isEmpty(content)) {
                llContentLy.setVisibility(View.GONE);

                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                llContentLy.setVisibility(View.VISIBLE);
                tvContent.setText(content);

                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_green_through_train;
    }

    /**
     * No base title is needed, since the top bar is hidden in initData.
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
