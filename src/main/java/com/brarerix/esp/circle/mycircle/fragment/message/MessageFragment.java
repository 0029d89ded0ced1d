package com.brarerix.esp.circle.mycircle.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.model.WebViewShareBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.listener.OnClearMessagesUnreadListener;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.pes.strategy.main.StrategyMainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseMVPFragment<MessageConstract.View, MessagePresenter>
        implements MessageConstract.View, OnRefreshLoadMoreListener {
    private final static String TAG = "MessageFragment";
    /**
     * Page size sent with every request. Pages start at 1.
     */
    private static final int mPageSize = 10;
    private int mCurrentPage;
    private MessageAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mMessageRv;
    private List<DataBean> mList;
    private Long mUserId;
    /**
     * Counts initBundle calls on this instance only, because the field is not static.
     */
    private int mCreatedCount;

    public MessageFragment() {
        mCurrentPage = 1;
        // Throws NumberFormatException if the stored user id is null or not numeric, so the
        // fragment cannot be constructed without a numeric user id.
        mUserId = Long.parseLong(SharedUtils.getUserId());
        mList = new ArrayList<>();
    }

    @Override
    public void initBundle() {
        super.initBundle();

        mCreatedCount ++;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circle_message;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mMessageRv = (RecyclerView) view.findViewById(R.id.rv_message);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        BaseUtils.initRecyclerView(getContext(), mMessageRv);
        // The adapter is built over mList and is later handed mList again. mList and
        // mAdapter.getData() are therefore the same list, and a position indexes both.
        mAdapter = new MessageAdapter(mList);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mMessageRv.setAdapter(mAdapter);

        // only the first creation loads the first page automatically
        if(mCreatedCount <= 1){
            mCurrentPage = 1;
            requestCircleMessage(true);
        }


        // Runs on every initData, regardless of mCreatedCount. The success callback posts
        // CLEAR_CIRCLE_MSG with tempInt 0 whatever value isSuccess holds.
        PushUtils.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "|0x33", new OnClearMessagesUnreadListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                EventBusMode eventBusMode = new EventBusMode<>(EventBusType.CLEAR_CIRCLE_MSG);
                eventBusMode.setTempInt(0);
                EventBus.getDefault().post(eventBusMode);

            }
        });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only rows with circleType 2 navigate. A tap on any other row does nothing.
            if (mAdapter.getData().get(position).getCircleType() == 2) {
                String url = mAdapter.getData().get(position).getLink();
                if (TextUtils.isEmpty(url))
                    return;
                // The flag is added only if missing, so a link that already contains isApp=true is
                // left unchanged.
                if (!url.contains("isApp=true"))
                    url += (url.contains("?") ? "&" : "?") + "isApp=true";
                Intent intent = new Intent();
                // The checks run in order and the first substring match wins. A link matching none
                // of them starts nothing.
                if (url.contains("enterprise-detail")) {
                    intent.putExtra("firm_id", BaseUtils.getUrlValue(url, "firmId"));
                    startActivity(intent, FirmDetailActivity.class);
                } else if (url.contains("information-list-app")) {
                    intent.putExtra("type", 1);
                    intent.putExtra("url", url);
                    startActivity(intent, FirmChildWebViewActivity.class);
                } else if (url.contains("enterprise-index")) {
                    intent.putExtra("type", 2);
                    intent.putExtra("url", url);
                    startActivity(intent, FirmChildWebViewActivity.class);
                } else if (url.contains("strategy-target")) {
                    intent.putExtra("type", BaseUtils.getUrlValue(url, "type"));
                    intent.putExtra("url", url);
                    intent.putExtra("share_title", mAdapter.getData().get(position).getTitle());
                    startActivity(intent, StrategyMainActivity.class);
                } else if (url.contains("ycwisdom")) {
                    WebViewShareBean webViewShareBean = new WebViewShareBean();
                    webViewShareBean.setContent(mList.get(position).getStrategyName());
                    webViewShareBean.setIdType(3);
                    webViewShareBean.setLogo(mList.get(position).getPhoto());
                    webViewShareBean.setTitle(mList.get(position).getTitle());
                    // Uses the item's raw link rather than url, so the isApp suffix added above is
                    // not carried into this share bean or intent.
                    webViewShareBean.setUrl(mAdapter.getData().get(position).getLink());
                    intent.putExtra("url", mAdapter.getData().get(position).getLink());
                    intent.putExtra("title", mList.get(position).getTitle());
                    intent.putExtra("type", 1);
                    intent.putExtra("bean", webViewShareBean);
                    startActivity(intent, BaseWebViewActivity.class);
                }else if(url.contains("/share/specialDetail")){
                    intent.putExtra("forum_id",BaseUtils.getUrlValue(url,"id"));
                    intent.putExtra("type", 2);
                    startActivity(intent, BaseWebViewActivity.class);
                }else if(url.contains("/share/forumDetail")){
                    intent.putExtra("forum_id",BaseUtils.getUrlValue(url,"id"));
                    intent.putExtra("type", 3);
                    startActivity(intent, BaseWebViewActivity.class);
                }
            }
        });
    }

    @Override
    public void queryCircleMessageSuccess(boolean isRefresh,MessageBean messageBean) {
        if(messageBean != null){
            // Load-more stays enabled only while more pages exist. With 3 pages, current page 2
            // enables it and page 3 disables it. A null bean leaves both the list and this flag
            // unchanged.
            mRefreshLayout.setEnableLoadMore(messageBean.getPages() > mCurrentPage);
            if(isRefresh){
                mList.clear();
            }
            mList.addAll(messageBean.getData());
            // Passing mList itself keeps the adapter and the fragment on a single list.
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        requestCircleMessage(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the request asks for the next page.
        mCurrentPage++;
        requestCircleMessage(false);
    }

    private void requestCircleMessage(boolean isRefresh) {
        mPresenter.queryCircleMessage(isRefresh,new QueryMessageModel(mCurrentPage, mPageSize, mUserId), mRefreshLayout);
    }
}
