/*
 * Shows a paged, searchable list of policies. The search box, pull-to-refresh and load-more each
 * set mPage and then call requestList, which sends a query to the presenter. The presenter answers
 * through requestListSuccess. That callback replaces or appends rows in mList, shows the total and
 * turns load-more on or off. Tapping a row opens a detail page whose URL depends on the row's
 * match data.
 */
package com.belmetec.esp.policy.policy_list_new;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.belmetec.esp.policy.policy_detail.PolicyDetailCoreActivity;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PolicyListNewActivity extends BaseMVPActivity<PolicyListNewContract.View, PolicyListNewPresenter>
    implements PolicyListNewContract.View {


  private BaseEditTextCanClear mBaseEditText;
  private TextView mTvResult;
  private SmartRefreshLayout mRefreshLayout;
  private RecyclerView mRvList;

  /**
   * The adapter gets this list once in initData, and after that it is only cleared or appended to,
   * so the adapter keeps showing these same rows.
   */
  private List<PolicyListChildBean> mList = new ArrayList<>();
  private PolicyNewAdapter mAdapter;
  /**
   * Page of the last request, starting at 1; while it is 1, the next result replaces the rows
   * instead of adding to them.
   */
  private int mPage = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.esp_activity_policy_list_new;
  }

  @Override
  protected void initView() {
    mBaseEditText = findViewById(R.id.baseEditText);
    mTvResult = findViewById(R.id.tv_result);
    mRefreshLayout = findViewById(R.id.refreshLayout);
    mRvList = findViewById(R.id.rv_list);
  }

  @Override
  protected void initData() {
    // The search page passes its query as the "title" extra, which fills the box and so filters
    // the first request.
    String title = getIntent().getStringExtra("title");
    mBaseEditText.getEditText().setText(title);
    mAdapter = new PolicyNewAdapter();
    mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
    mRvList.setAdapter(mAdapter);
    mAdapter.setNewData(mList);

    requestList();
  }

  @Override
  protected void initListener() {
    // Any new search text starts again from page 1.
    mBaseEditText.setOnEtContentListener(dest -> {
      mPage = 1;
      requestList();
    });

    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        requestList();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestList();
      }
    });

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      PolicyListChildBean bean = mAdapter.getData().get(position);
      String url;
      // Match type 1 or any core content opens the core detail page, and other rows open the plain
      // one; for id 42 the plain URL is H5_POLICY_DETAIL + "?id=42".
      if (bean.getMatchType() == 1 || !TextUtils.isEmpty(bean.getCoreContent())) {
        url = EspUrl.H5_POLICY_DETAIL_CORE + "?id=" + bean.getId();
      } else {
        url = EspUrl.H5_POLICY_DETAIL + "?id=" + bean.getId();
      }

      Intent intent = new Intent();
      intent.putExtra("url", url);
      startActivity(intent, PolicyDetailCoreActivity.class);
    });
  }

  private void requestList(){
    HomePolicyListDTO dto = new HomePolicyListDTO();
    dto.setPageNum(mPage);
    // Ten rows per page, filtered by whatever the search box holds at call time.
    dto.setPageSize(10);
    dto.setTitle(mBaseEditText.getText());
    dto.setJournalismStatus(1);

    mPresenter.requestList(dto);
  }

  @Override
  public void requestListSuccess(PolicyInfoVO response) {
    // Both are finished because either a refresh or a load-more may have started this request.
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();

    // A failed request arrives as null. A failed load-more keeps the rows and count and steps the
    // page back. Otherwise an empty object stands in so the count and page check below still run.
    if (response == null){
      if (mPage > 1){
        mPage--;
        return;
      }
      response = new PolicyInfoVO();
    }
    mTvResult.setText("共" + response.getTotal() + "条数据");

    if (mPage == 1){
      mList.clear();
    }
    if(CollectionUtils.isNotEmpty(response.getList())){
      mList.addAll(response.getList());
    }

    // The highlight uses the current box text, so it matches the query these rows came from.
    mAdapter.setKeyword(mBaseEditText.getText());
    mAdapter.notifyDataSetChanged();

    // Load-more stays on only while pages remain: it is on at page 2 of 3 and off at page 3 of 3.
    mRefreshLayout.setEnableLoadMore(mPage < response.getPages());
  }

  @Override
  protected String setTopBarTitle() {
    return "查询结果";
  }
}
