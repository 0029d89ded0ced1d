/*
 * Lists service messages of type 1, newest page first, and lets a pull-down fetch the next older
 * page, which is inserted at the top. mPage tracks the last requested page: the pull-down advances
 * it before the request, and requestListFailure steps it back so the same page is asked for next
 * time. The presenter posts the query and answers through requestListSuccess or
 * requestListFailure. Each row shows an icon and label chosen by message subtype, and tapping a
 * row opens the matching detail screen.
 */
package com.brarerix.esp.message.depend;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.depend.government.visit.detail.VisitDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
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
 * @Description: 专员服务消息列表
 */
public class DependMessageActivity extends BaseMVPActivity<DependMessageContract.View , DependMessagePresenter> implements DependMessageContract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvCompany;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private RemindAdapter mAdapter;

    /**
     * One-based page sent as current. It is advanced before each pull-down request and rolled back
     * on failure: 2, a pull makes it 3, a failure puts it back to 2, and the next pull asks for 3
     * again.
     */
    private int mPage = 1;

    /**
     * 消息列表
     */
    private List<DependMessageVO.DependMessageBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompany = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitle.setText("专员服务");
        BaseUtils.setCompanyNameAndState(mTvCompany);
        mAdapter = new RemindAdapter();
        // 设置空布局
        mAdapter.setEmptyView(OAUtils.getEmptyView(this ,mRecyclerView , "暂无数据" ));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext() ,mRecyclerView ,R.color.colorBg));
        mAdapter.setNewData(mList);
        // The first page is requested as soon as the adapter is attached.
        requestList();
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());
        // Tapping anywhere on a row opens the detail screen for that row's message.
        mAdapter.setOnItemClickListener((adapter, view , position) -> {
            startDetailActivity(mAdapter.getData().get(position));
        });


        // 下拉加载更早的消息
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // An empty list restarts at page 1 instead of advancing.
            if (CollectionUtils.isEmpty(mList)) {
                mPage = 1;
            } else {
                mPage++;
            }

            requestList();
        });
    }

    // 根据消息类型跳转到对应的详情页面
    private void startDetailActivity(DependMessageVO.DependMessageBean itemBean) {
        // Every detail screen reads the message's detailId under the key id.
        Intent intent = new Intent();
        intent.putExtra("id", itemBean.getDetailId());

        // Subtypes 1 to 6 and 13 open BlowWhistleDetailActivity and 12 opens VisitDetailActivity;
        // any other subtype opens nothing.
        switch (itemBean.getMsgSubType()) {
            case 1:  // 智能预警
            case 2:  // 黄牌通知
            case 3:  // 红牌通知
            case 4:  // 催办通知
            case 5:  // 诉求通知
            case 6:  // 督办通知
                // 跳转到吹哨详情页面
                startActivity(intent , BlowWhistleDetailActivity.class);
                break;
            case 12:  // 服务巡访
                // 跳转到巡访详情页面
                startActivity(intent , VisitDetailActivity.class);
                break;
            case 13:  // 申请延时
                startActivity(intent , BlowWhistleDetailActivity.class);
                break;
        }
    }

    /**
     * Always asks for 10 messages of msgType 1 at page mPage.
     */
    private void requestList() {
        DependMessageDTO dto = new DependMessageDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setMsgType(1);

        mPresenter.requestList(dto , mRefreshLayout);
    }

    @Override
    public void requestListSuccess(PageVO<DependMessageVO.DependMessageBean> data) {
        // Finishing first means the refresh header closes even when the data is null or has no
        // records.
        mRefreshLayout.finishRefresh();
        // A null page leaves the counter and pull-down state untouched. Otherwise pull-down stays
        // on only while mPage is below the page count: with 4 pages, reaching page 4 turns it off.
        if (data == null) return;
        // 是否还有更早的消息可加载
        mRefreshLayout.setEnableRefresh(mPage < data.getPages());

        // Records go to the top, as each pull-down brings older messages.
        if (CollectionUtils.isEmpty(data.getRecords())) return;
        mAdapter.addData(0 ,data.getRecords());
        // Scrolls to the last inserted row, just above the earlier rows; 10 records put it at
        // position 9.
        mRecyclerView.scrollToPosition(data.getRecords().size() - 1);
    }

    @Override
    public void requestListFailure() {
        // The page never goes below 1, so after a failed first load the next pull-down requests
        // page 1 again.
        mRefreshLayout.finishRefresh();
        if (mPage == 1) return;
        mPage --;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_depend;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Static, so it holds no reference to the activity. Each row gets its time, a subtype icon and
     * label, and then the shared title and content block.
     */
    private static class RemindAdapter extends BaseQuickAdapter<DependMessageVO.DependMessageBean, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_depend_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, DependMessageVO.DependMessageBean item) {
            helper.setText(R.id.tv_time ,item.getCreateTime());
            // The subtype picks both the icon in draweeView and the label in tv_type; the same
            // codes drive startDetailActivity.
            TextView tvType = helper.getView(R.id.tv_type);

            // 消息类型 根据消息类型展示不同的图标和类型名，公用部分另外填充
            switch (item.getMsgSubType()) {
                case 1:  // 智能预警
                    tvType.setText("智能预警");
                    helper.setImageResource(R.id.draweeView , R.drawable.ic_depend_msg_warning);
                    break;
                case 2:  // 黄牌通知
                    helper.setImageResource(R.id.draweeView , R.drawable.ic_depend_msg_yellow);
                    tvType.setText("黄牌通知");
                    break;
                case 3: // 红牌通知
                    helper.setImageResource(R.id.draweeView , R.drawable.ic_depend_msg_red);
                    tvType.setText("红牌通知");
                    break;
                case 4:  // 催办通知
                    helper.setImageResource(R.id.draweeView , R.drawable.ic_depend_msg_urge);
                    tvType.setText("催办通知");
                    break;
                case 5:  // 诉求通知
                    helper.setImageResource(R.id.draweeView  , R.drawable.ic_depend_msg_item);
                    tvType.setText("诉求通知");
                    break;
                case 6:  // 督办通知
                    helper.setImageResource(R.id.draweeView , R.drawable.ic_depend_msg_oversee);
                    tvType.setText("督办通知");
                    break;
                case 12:  // 服务巡访
                    helper.setImageResource(R.id.draweeView , R.drawable.ic_depend_msg_visit);
                    tvType.setText("服务巡访");
                    break;
                case 13:  // 申请延时

                    helper.setImageResource(R.id.draweeView , R.drawable.ic_depend_msg_apply_delay);
                    tvType.setText("申请延时");
                    break;
            }

            // Runs for every subtype, so the title and content are filled even when the switch
            // matches nothing.
            fillCommonData(helper , item);
        }

        /**
         * 填充 公用部分数据
         */
        private void fillCommonData(BaseViewHolder helper, DependMessageVO.DependMessageBean item) {
            // Empty content (null or zero-length, per TextUtils.isEmpty) hides the content row and
            // keeps the title at normal weight. Any text shows the row and makes the title bold,
            // so an empty msgContent gives a single plain title line.
            LinearLayout mLlCommonTitleContent = helper.getView(R.id.ll_common_title_content);
            TextView mTvCommonTitle = helper.getView(R.id.tv_common_title);
            LinearLayout mLlCommonContent = helper.getView(R.id.ll_common_content);
            TextView mTvCommonContent = helper.getView(R.id.tv_common_content);

            // 公用的部分，总会显示的
            mLlCommonTitleContent.setVisibility(View.VISIBLE);
            mTvCommonTitle.setText(item.getMsgTitle());
            String content = item.getMsgContent();
            if (TextUtils.isEmpty(content)) {
                //不显示内容
                mLlCommonContent.setVisibility(View.GONE);
                mTvCommonTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                //显示内容
                mLlCommonContent.setVisibility(View.VISIBLE);
                mTvCommonContent.setText(content);
                mTvCommonTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }
}
