/*
 * Lists team system messages page by page with pull-to-refresh. initData requests page 1, and each
 * pull requests the page after the last one that arrived. requestListSuccess records that page,
 * turns pulling off once the last page is reached, and inserts the new records at the top. The
 * page and loadedPage fields carry this state from the pull listener to the result callback, so
 * page must still hold the requested number when the result comes back.
 */
package com.brarerix.esp.message.yc_system_msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.YCSystemMsgResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class YCSystemMsgActivity extends BaseMVPActivity<YCSystemMsgContract.View, YCSystemMsgPresenter> implements YCSystemMsgContract.View, View.OnClickListener {

    private ImageView back;
    private TextView msgTitle,companyName;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private List<YCSystemMsgResult> mList = new ArrayList<>();
    private YCSystemMsgAdapter mAdapter;
    /**
     * Page number of the most recent request, starting at 1; requestListSuccess reads it to decide
     * whether more pages remain.
     */
    private int page = 1;
    // Last page that arrived; a pull asks for the one after it, so a failed page is asked again.
    private int loadedPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yc_system_msg;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {

        back = findViewById(R.id.activity_yc_system_msg_back);
        msgTitle = findViewById(R.id.activity_yc_system_msg_title);
        companyName = findViewById(R.id.activity_yc_system_msg_company_name);
        mRvList = findViewById(R.id.activity_yc_system_msg_recyclerView);
        mRefreshLayout = findViewById(R.id.activity_yc_system_msg_refreshLayout);

        // The shared top bar is hidden because this layout has its own back button and title,
        // which is why setTopBarTitle returns null.
        getTopbarView().hideTopBar();

        msgTitle.setText(getString(R.string.yc_team));

        BaseUtils.setCompanyNameAndState(companyName);

        BaseUtils.initRecyclerView(getContext(), mRvList);
        mAdapter = new YCSystemMsgAdapter(R.layout.item_yc_system_msg, null);
        mAdapter.setEmptyView(OAUtils.getEmptyView(this, mRvList, "暂无消息提醒"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvList));
        mRvList.setAdapter(mAdapter);

        mAdapter.setNewData(mList);



    }

    @Override
    protected void initData() {
        mPresenter.requestList(page, mRefreshLayout);
    }

    @Override
    protected void initListener() {

        back.setOnClickListener(this);

        // 跳转加入团队
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(JoinTeamActivity.class);
        });

        // 下拉加载下一页
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With nothing listed yet, paging restarts at 1; otherwise, once page 2 has arrived, a
            // pull asks for page 3.
            if (CollectionUtils.isEmpty(mList)) {
                page = 1;
            } else {
                page = loadedPage + 1;
            }
            mPresenter.requestList(page, mRefreshLayout);
        });
    }

    @Override
    public void requestListSuccess(PageVO<YCSystemMsgResult> result) {
        if (result == null) {
            return;
        }
        loadedPage = page;
        // 当前页已是最后一页时禁用下拉
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        if (CollectionUtils.isEmpty(result.getRecords())) {
            return;
        }
        // Records are inserted at index 0, so each newly pulled page sits above the items already
        // shown.
        mAdapter.addData(0, result.getRecords());
        if(result.getRecords().size() <= 0) {
            return;
        }
        // Scrolls to the last inserted record: with 10 new records this is position 9, the bottom
        // of the new block, just above the earlier content.
        mRvList.scrollToPosition(result.getRecords().size() - 1);

    }

    @Override
    public void onClick(View v) {
        // Only the back view registers this listener, so any click here closes the screen.
        finish();
    }
}
