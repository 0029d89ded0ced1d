/*
 * Shows assessment groups as a paged list with pull-to-refresh and load-more. Both gestures set
 * pageNum and call the presenter. httpRequestSuccess reads pageNum to decide whether a response
 * replaces the rows or is appended after a delay. The hint above the list is visible only while
 * the latest response had rows.
 */
package com.brarerix.hrm.capacity_performance.activity.check_group;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.CheckGroupResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CheckGroupActivity
    extends BaseMVPActivity<CheckGroupContract.View, CheckGroupPresenter>
    implements CheckGroupContract.View {
  /**
   * Hidden on an empty first page and shown again by the next non-empty response.
   */
  private TextView checkGroupHint;
  private SmartRefreshLayout smartRefreshLayout;
  private CheckGroupAdapter checkGroupAdapter;
  private List<CheckGroupResult> adapterList = new ArrayList<>();

  /**
   * One-based page index shared by both gestures and the success callback.
   */
  private int pageNum = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_check_group;
  }

  @Override
  protected String setTopBarTitle() {
    return getString(R.string.check_group_title);
  }

  @Override
  protected void initView() {
    checkGroupHint = findViewById(R.id.activity_check_group_hint);
    RecyclerView recyclerView = findViewById(R.id.activity_check_group_recyclerView);
    smartRefreshLayout = findViewById(R.id.activity_check_group_smartRefreshLayout);

    BaseUtils.initRecyclerView(getContext(), recyclerView);
    checkGroupAdapter = new CheckGroupAdapter(R.layout.item_check_group, adapterList);
    checkGroupAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
    recyclerView.setAdapter(checkGroupAdapter);
  }

  @Override
  protected void initData() {
    // The first load fetches page 1; no filter is sent for this list.
    mPresenter.httpRequest(pageNum, smartRefreshLayout);
  }

  @Override
  protected void initListener() {
    smartRefreshLayout.setOnRefreshLoadMoreListener(
        new OnRefreshLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            // Incremented before the request so that the response is appended.
            pageNum++;
            mPresenter.httpRequest(pageNum, smartRefreshLayout);
          }

          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            // Reset to 1 so the response replaces the current rows and turns load-more back on
            // when there is more than one page.
            pageNum = 1;
            mPresenter.httpRequest(pageNum, smartRefreshLayout);
          }
        });
  }

  @Override
  public void httpRequestSuccess(BaseList<CheckGroupResult> baseList) {
    // A null or empty result stops load-more. On page 1 it also hides the hint and binds a fresh
    // empty list so the adapter's empty view shows; later pages keep the loaded data. adapterList
    // itself is untouched.
    if (baseList == null || CollectionUtils.isEmpty(baseList.getList())) {
      smartRefreshLayout.setEnableLoadMore(false);
      if (1 == pageNum) {
        checkGroupHint.setVisibility(View.GONE);
        checkGroupAdapter.setNewData(new ArrayList<>());
      }
      return;
    }
    checkGroupHint.setVisibility(View.VISIBLE);

    if (1 == pageNum) {
      // The field now refers to the response's list, which is also the list bound to the adapter.
      adapterList = baseList.getList();
      checkGroupAdapter.setNewData(adapterList);
      // A single-page result turns load-more off; with 2 or more pages it is turned on, which also
      // undoes an earlier disable.
      if (1 == baseList.getPages()) {
        smartRefreshLayout.setEnableLoadMore(false);
      } else {
        smartRefreshLayout.setEnableLoadMore(true);
      }
    } else {
      // Appends after 500 ms unless another page was asked for meanwhile, and load-more stops once
      // pageNum equals the page count. For example, with 3 pages it stops after the third.
      final int page = pageNum;
      new Handler()
          .postDelayed(
              () -> {
                if (pageNum != page) {
                  return;
                }
                checkGroupAdapter.addData(baseList.getList());
                if (pageNum == baseList.getPages()) {
                  smartRefreshLayout.setEnableLoadMore(false);
                }
              },
              500);
    }
  }
}
