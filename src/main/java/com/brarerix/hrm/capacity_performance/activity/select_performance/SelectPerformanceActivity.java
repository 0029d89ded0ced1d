/*
 * Lists performance assessments page by page and returns the tapped assessment's id to the caller.
 * The list is narrowed by typed search text and by an assessment cycle chosen on a separate filter
 * screen. Every change of query resets pageNum to 1 before calling the presenter. The success
 * callback replaces the list for page 1 or appends a later page after a short delay, and turns
 * load-more on or off from the total page count. The filter options live in a static list that is
 * marked and handed to the filter screen.
 */
package com.brarerix.hrm.capacity_performance.activity.select_performance;

import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.Utils;
import com.brarerix.hrm.capacity_performance.activity.filtrate.PerformanceFiltrateActivity;
import com.brarerix.hrm.capacity_performance.fragment.performance_check.PerformanceCheckAdapter;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckResult;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceFiltrate;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Function 选择绩效考核
 */

public class SelectPerformanceActivity extends BaseMVPActivity<SelectPerformanceContract.View, SelectPerformancePresenter> implements SelectPerformanceContract.View, View.OnClickListener, TextWatcher {
    //筛选
    private static ArrayList<PerformanceFiltrate> filtrateArrayList;
    //视图
    private TextView searchContentTv;
    /**
     * Bar showing the active cycle filter; its icon delSearch clears the filter.
     */
    private ConstraintLayout searchLayout;
    private PerformanceCheckAdapter checkAdapter;
    private EditText search;
    private ImageView delSearch;
    private SmartRefreshLayout smartRefreshLayout;
    //数据
    private String searchContent;
    /**
     * Page last requested, starting at 1; page 1 replaces the list and higher pages append to it.
     */
    private int pageNum = 1;
    /**
     * Selected cycle code, or null for no cycle filter.
     */
    private Integer filtrateType;
    private List<PerformanceCheckResult> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_performance;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择绩效考核";
    }

    @Override
    protected void initView() {
        getTopbarView().rightIcon(R.drawable.ic_shaixuan)
                .rightIcon(v -> {
                    jumpFiltrate();
                });
        // Rebuilt on every initView; the list is static, so it is shared by all instances of this
        // screen.
        filtrateArrayList = Utils.getPerformanceFiltrate(false);
        searchLayout = findViewById(R.id.activity_select_performance_searchLayout);
        searchContentTv = findViewById(R.id.activity_select_performance_searchContent);
        delSearch = findViewById(R.id.activity_select_performance_searchIcon);
        search = findViewById(R.id.activity_select_performance_search);
        RecyclerView recyclerView = findViewById(R.id.activity_select_performance_recyclerView);
        smartRefreshLayout = findViewById(R.id.activity_select_performance_smartRefreshLayout);
        //初始化RecyclerView
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        checkAdapter = new PerformanceCheckAdapter(R.layout.item_performance_check, adapterList);
        View emptyView = BaseUtils.getEmptyView(getContext(), false);
        checkAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(checkAdapter);
    }

    @Override
    protected void initData() {
        requestData(true);
    }

    private void requestData(boolean showProgress) {
        mPresenter.httpRequest(pageNum, filtrateType, searchContent, smartRefreshLayout, showProgress);
    }

    @Override
    protected void initListener() {
        delSearch.setOnClickListener(this);
        search.addTextChangedListener(this);
        // A tap returns that row's assessment id under "id" and closes the picker.
        checkAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id",adapterList.get(position).getAssessId());
            setResult(RESULT_OK,intent);
            finish();
        });
        // Pull gestures skip the progress dialog; load-more moves to the next page and refresh
        // goes back to page 1.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestData(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (delSearch.getId() == id) {
            // Clearing the filter hides the bar, drops the cycle and passes -1 so no option stays
            // marked unless its code is -1, then reloads page 1.
            searchLayout.setVisibility(View.GONE);
            filtrateType = null;
            pageNum = 1;
            changePerformanceFiltrateStatus(-1);
            requestData(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit restarts at page 1 with the trimmed text, without a progress dialog.
        searchContent = s.toString().trim();
        pageNum = 1;
        requestData(false);
    }

    @Override
    public void success(BaseList<PerformanceCheckResult> result) {
        // A null or empty page turns off load-more; on page 1 it also shows an empty list.
        if (null == result || CollectionUtils.isEmpty(result.getList())) {
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 1) {
                checkAdapter.setNewData(new ArrayList<>());
            }
            return;
        }
        List<PerformanceCheckResult> list = result.getList();
        // Page 1 refills adapterList in place and hands that same list to the adapter, so click
        // positions stay valid. Load-more is on only when the server reports more than one page,
        // e.g. pages 3 turns it on and pages 1 turns it off.
        if (pageNum == 1) {
            adapterList.clear();
            adapterList.addAll(list);
            checkAdapter.setNewData(adapterList);
            if (result.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Later pages are appended after 500 ms. The captured page number is compared with
            // pageNum when the delay ends, so the stale page is dropped if a refresh or new search
            // reset pageNum meanwhile. Load-more stops once the appended page is the last one,
            // e.g. page 3 of 3.
            final int page = pageNum;
            new Handler().postDelayed(() -> {
                if (pageNum != page) {
                    return;
                }
                checkAdapter.addData(list);
                if (page == result.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one jumpFiltrate uses; an "id" of -1, or a missing one, clears the
        // cycle filter.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            int id = data.getIntExtra("id", -1);
            String content = data.getStringExtra("content");
            if (id == -1) {
                changePerformanceFiltrateStatus(-1);
                filtrate(null, getString(R.string.empty));
                return;
            }
            changePerformanceFiltrateStatus(id);
            filtrate(id, content);
        }
    }

    private void jumpFiltrate() {
        Intent intent = new Intent();
        intent.putExtra("hint", "考核周期");
        intent.putParcelableArrayListExtra("list", filtrateArrayList);
        intent.putExtra("flag", true);
        startActivityForResult(intent, PerformanceFiltrateActivity.class, 1);
    }

    /**
     * Marks exactly the options whose code equals id and unmarks all the rest; it is static
     * because it only touches the static option list.
     */
    private static void changePerformanceFiltrateStatus(int id) {
        filtrateArrayList.forEach(performanceFiltrate -> {
            if (performanceFiltrate.getCode().equals(id))
                performanceFiltrate.setSelect(true);
            else
                performanceFiltrate.setSelect(false);
        });
    }

    /**
     * A null id hides the filter bar; any other id shows it with the chosen text. Either way the
     * list reloads from page 1 with a progress dialog.
     */
    private void filtrate(Integer id, String content) {
        filtrateType = id;
        if (id == null) {
            searchLayout.setVisibility(View.GONE);
            searchContentTv.setText(content);
        } else {
            if (searchLayout.getVisibility() != View.VISIBLE) {
                searchLayout.setVisibility(View.VISIBLE);
            }
            searchContentTv.setText(content);
        }
        pageNum = 1;
        requestData(true);
    }
}
