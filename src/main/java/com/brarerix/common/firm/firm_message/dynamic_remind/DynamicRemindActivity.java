/*
 * Shows a paged, pull-to-refresh list of reminders. initData posts a clear event and loads page 1.
 * A refresh resets pageNum to 1, load-more advances it, and every request goes through the
 * presenter, which answers in requestListSuccess. That callback either replaces or extends mList,
 * which the adapter shares by reference, and decides whether more pages may load. Tapping a row
 * marks it read, both locally and through the presenter, if it was unread, then opens a web detail
 * page for that item.
 */
package com.brarerix.common.firm.firm_message.dynamic_remind;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity;
import com.brarerix.common.model.result.firm.FirmDynamicRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 动态提醒：列出关注的公司号发布的资讯，未读的带红点。打开本页即清除公司号消息角标；点击一条
 * 标记为已读并打开资讯详情。
 */
public class DynamicRemindActivity extends BaseMVPActivity<DynamicRemindContract.View, DynamicRemindPresenter>
        implements DynamicRemindContract.View, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RemindAdapter mAdapter;
    /**
     * The adapter holds this same instance, so changing it and then calling a notify method is
     * what updates the rows.
     */
    private final List<FirmDynamicRemindVO.ListBean> mList = new ArrayList<>();
    /**
     * The 1-based page most recently requested. Load-more raises it just before asking, and a
     * refresh resets it to 1.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_dynamic_remind;
    }

    @Override
    protected String setTopBarTitle() {
        return "动态提醒";
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new RemindAdapter(mList);
        // The adapter shows this view on its own whenever the list is empty.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // 进入即视为已查看，清除公司号消息的角标
        EventBus.getDefault().post(new EventBusMode(EventBusType.CLEAR_FIRM_MSG));
        // Goes through the refresh path, so pageNum becomes 1 and the first result replaces the
        // list.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
        // A pull restarts from page 1, and the list is replaced once the result arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList(true));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the call, so requestList asks for the next page rather than the
            // current one.
            pageNum++;
            requestList(false);
        });
    }

    private void requestList(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        // The refresh flag is handed on so the success callback knows whether to replace or
        // append.
        mPresenter.requestList(pageNum, refresh);
    }

    @Override
    public void requestListSuccess(FirmDynamicRemindVO result, boolean refresh) {
        // Both indicators are stopped first, whichever kind of request this was, and also when the
        // result is null.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (result == null) {
            return;
        }
        // Load-more stays on only while pages remain. With 3 pages it is on after page 2 and off
        // after page 3.
        mRefreshLayout.setEnableLoadMore(result.getPages() > pageNum);
        if (refresh) {
            // The list is cleared only once the new page has arrived, so a refresh keeps the old
            // rows visible while it loads.
            mList.clear();
        }
        // A null or empty page adds nothing, so after a refresh the list can end up empty and the
        // empty view appears.
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        // One full rebind covers both the replace and the append case.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FirmDynamicRemindVO.ListBean bean = mList.get(position);
        // Only an unread item (0) sends the read update. It is marked 1 locally at once, so its
        // dot disappears without waiting for the server.
        if (bean.getIsRead() == 0) {
            mPresenter.updateRead(bean.getCompanyInformationId());
            bean.setIsRead(1);
            mAdapter.notifyItemChanged(position);
        }
        Intent intent = new Intent();
        // These extras carry a type, the page title and the address for FirmChildWebViewActivity.
        intent.putExtra("type", 1);
        intent.putExtra("title", "新闻详情");
        // The address is the web base URL plus the detail path, with this item's id and the
        // current user id as query parameters and a fixed suffix at the end.
        intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW
                + CommonUrl.FIRM_CHILD_WEB_VIEW
                + "?id=" + bean.getCompanyInformationId()
                + "&userId=" + SharedUtils.getUserId()
                + CommonUrl.FIRM_CHILD_WEB_VIEW_IS_APP);
        startActivity(intent, FirmChildWebViewActivity.class);
    }

    /**
     * 每行：公司号头像、名称、资讯标题与摘要、时间，未读时显示红点。
     */
    private static class RemindAdapter extends BaseQuickAdapter<FirmDynamicRemindVO.ListBean, BaseViewHolder> {

        /**
         * Binds to the activity's mList instance, so rows always reflect that list after a notify
         * call.
         */
        RemindAdapter(List<FirmDynamicRemindVO.ListBean> data) {
            super(R.layout.common_firm_item_dynamic_remind, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FirmDynamicRemindVO.ListBean item) {
            // Loads the item's logo string into the logo view through FrescoUtil.
            FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getTeamLogo());
            // The dot follows isRead: it is shown while isRead is 0 and hidden for any other
            // value, which is how unread rows get their red dot.
            helper.setText(R.id.tv_team_name, item.getTeamName())
                    .setText(R.id.tv_title, item.getMenuChildTitle())
                    .setText(R.id.tv_describe, item.getMenuChildDescribe())
                    .setText(R.id.tv_time, item.getCreateTime())
                    .setGone(R.id.view_dot, item.getIsRead() == 0);
        }
    }
}
