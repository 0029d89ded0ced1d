/*
 * Shows a paged, searchable list of assessments and opens the check flow for a tapped row. The
 * presenter fetches one page at a time and passes it to success, which replaces the rows on page 1
 * and appends later pages after a short delay. pageNum and searchContent are shared by every
 * request path: the first load, load-more, each search edit, and a successful return from the flow
 * screen. Any path that resets pageNum to 1 makes the next response replace the list, and a
 * pending delayed append is then dropped.
 */
package com.brarerix.hrm.capacity_performance.activity.capacity_performance_member;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow.PerformanceCheckFlowActivity;
import com.brarerix.hrm.capacity_performance.fragment.mine.MineAdapter;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CapacityPerformanceMemberActivity
    extends BaseMVPActivity<CapacityPerformanceMemberContract.View, CapacityPerformanceMemberPresenter>
    implements CapacityPerformanceMemberContract.View, TextWatcher {
  /**
   * Links the launch in jump to the check in onActivityResult; both must use the same value for
   * the reload to happen.
   */
  private static final int FLOW_REQUEST_CODE = 1;

  private EditText search;
  private SmartRefreshLayout smartRefreshLayout;
  private MineAdapter mineAdapter;
  /**
   * The list the adapter was built with; page-1 responses clear and refill it in place, so the
   * adapter keeps the same list object.
   */
  private List<MineResult> adapterList = new ArrayList<>();

  /**
   * Name filter sent with each request; stays null until the search box is first edited.
   */
  private String searchContent;
  /**
   * One-based page index; load-more increments it, and a search edit or a return from the flow
   * resets it to 1.
   */
  private int pageNum = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine;
  }

  @Override
  protected String setTopBarTitle() {
    return getString(R.string.intelligence_performance_title);
  }

  @Override
  protected void initView() {
    search = findViewById(R.id.fragment_mine_search);
    RecyclerView recyclerView = findViewById(R.id.fragment_mine_recyclerView);
    smartRefreshLayout = findViewById(R.id.fragment_mine_smartRefreshLayout);

    BaseUtils.initRecyclerView(getContext(), recyclerView);
    mineAdapter = new MineAdapter(R.layout.item_capacity_performance_member, adapterList);
    // The adapter shows this whenever its data is empty, including after an empty first page.
    mineAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
    recyclerView.setAdapter(mineAdapter);
  }

  @Override
  protected void initData() {
    // The first load asks for page 1 with no filter, because searchContent is still null here.
    mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
  }

  @Override
  protected void initListener() {
    search.addTextChangedListener(this);
    smartRefreshLayout.setOnLoadMoreListener(
        refreshLayout -> {
          // Incremented before the request so that success treats the response as an appended
          // page.
          pageNum++;
          mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
        });
    mineAdapter.setOnItemChildClickListener(
        (adapter, view, position) -> {
          // Only the logo child view is handled; the chat info it opens uses the id from
          // SharedUtils, not data from the tapped row.
          if (R.id.item_mine_userLogo == view.getId()) {
            BaseUtils.jump2SingleChatUserInfoActivity(getContext(), SharedUtils.getUserId());
          }
        });
    mineAdapter.setOnItemClickListener(
        (adapter, view, position) ->
            jump(mineAdapter.getData().get(position), new Intent()));
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable text) {
    // Each edit, even of one character, restarts at page 1 with the new text, so the response
    // replaces the list.
    pageNum = 1;
    searchContent = text.toString();
    mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads from page 1 only when the flow screen finished with RESULT_OK for this request code;
    // any other result leaves the list as it is.
    if (RESULT_OK == resultCode && FLOW_REQUEST_CODE == requestCode) {
      pageNum = 1;
      mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
    }
  }

  @Override
  public void success(BaseMine<MineResult> baseList) {
    // A missing body or missing page info shows a system-error toast and leaves the rows and
    // load-more untouched.
    if (baseList == null || baseList.getPageInfo() == null) {
      ToastUtils.show(getString(R.string.system_error));
      return;
    }
    BaseList<MineResult> result = baseList.getPageInfo();
    List<MineResult> list = result.getList();
    // An empty page stops load-more. An empty first page also clears the earlier rows.
    if (CollectionUtils.isEmpty(list)) {
      smartRefreshLayout.setEnableLoadMore(false);
      if (1 == pageNum) {
        adapterList.clear();
      }
      mineAdapter.setNewData(adapterList);
      return;
    }
    if (1 == pageNum) {
      adapterList.clear();
      adapterList.addAll(list);
      mineAdapter.setNewData(adapterList);
      // Load-more stays on unless the server reports exactly one page; with 4 pages it is enabled
      // so that page 2 can be fetched.
      if (1 == result.getPages()) {
        smartRefreshLayout.setEnableLoadMore(false);
      } else {
        smartRefreshLayout.setEnableLoadMore(true);
      }
    } else {
      // Appends after 500 ms unless another page was asked for meanwhile.
      final int page = pageNum;
      new Handler()
          .postDelayed(
              () -> {
                // Example: page 2 is requested, then the user types before 500 ms pass; pageNum is
                // back to 1, so the page-2 rows are discarded.
                if (pageNum != page) {
                  return;
                }
                mineAdapter.addData(list);
                // Compares with the page count from this response: with 3 pages, loading page 3
                // turns load-more off.
                if (pageNum == result.getPages()) {
                  smartRefreshLayout.setEnableLoadMore(false);
                }
              },
              500);
    }
  }

  /**
   * Passes the row's assessment name, id and group id, plus the stored user id, to the check flow
   * and waits for its result.
   */
  private void jump(MineResult mineResult, Intent intent) {
    intent.putExtra("title", mineResult.getAssessName());
    intent.putExtra("id", mineResult.getAssessId());
    intent.putExtra("p_id", mineResult.getAssessGroupId());
    // The stored user id must be a decimal number, because Long.parseLong throws
    // NumberFormatException otherwise.
    intent.putExtra("user_id", Long.parseLong(SharedUtils.getUserId()));
    startActivityForResult(intent, PerformanceCheckFlowActivity.class, FLOW_REQUEST_CODE);
  }
}
