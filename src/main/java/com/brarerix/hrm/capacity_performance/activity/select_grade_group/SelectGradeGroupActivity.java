/*
 * Lets the user pick assessment groups for one assessment cycle from a paged list and returns
 * their ids. getBundle reads the title, the already chosen ids and the cycle. initData loads page
 * 1, while pull-to-refresh and load-more move pageNum and call the presenter again.
 * httpRequestSuccess either replaces adapterList on page 1 or appends to it, marking groups whose
 * ids were passed in. Tapping a row toggles its isSelect flag, and the confirm button in the top
 * bar sends back the ids of every selected group under "list".
 */
package com.brarerix.hrm.capacity_performance.activity.select_grade_group;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.adapter.GradeGroupAdapter;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.CheckGroupResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择考核组
 */
public class SelectGradeGroupActivity extends BaseMVPActivity<SelectGradeGroupContract.View, SelectGradeGroupPresenter>
        implements SelectGradeGroupContract.View {

    private SmartRefreshLayout smartRefreshLayout;
    private TextView hintLayout;
    private GradeGroupAdapter gradeGroupAdapter;
    private String title;
    /**
     * Cycle from the "status" extra, sent with every page request.
     */
    private int assessCycle;
    private List<CheckGroupResult> adapterList = new ArrayList<>();
    /**
     * Ids chosen earlier, from the "list" extra. This becomes null if that extra is missing, which
     * setSelectStatus tolerates.
     */
    private ArrayList<String> selectedIdList = new ArrayList<>();

    /**
     * Page last requested. A value of 1 means the next response replaces the list, and anything
     * higher means it is appended.
     */
    private int pageNum = 1;


    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            selectedIdList = intent.getStringArrayListExtra("list");
            // A value of -1 marks a missing cycle. If the intent itself is null nothing is read
            // and assessCycle keeps its default of 0.
            assessCycle = intent.getIntExtra("status", -1);
            if (assessCycle == -1) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_grade_group;
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        getTopbarView().rightText(getString(R.string.confirm), v -> sure());

        smartRefreshLayout = findViewById(R.id.activity_select_grade_group_smartRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.activity_select_grade_group_recyclerView);
        hintLayout = findViewById(R.id.activity_select_grade_group_title);
        BaseUtils.initRecyclerView(getContext(), recyclerView);

        gradeGroupAdapter = new GradeGroupAdapter(R.layout.item_grade_group, adapterList);
        gradeGroupAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));

        recyclerView.setAdapter(gradeGroupAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.httpRequest(pageNum, assessCycle, smartRefreshLayout);
    }

    @Override
    protected void initListener() {
        // Flips isSelect between 0 and 1 on the tapped group and redraws just that row. Positions
        // index adapterList, the list handed to the adapter.
        gradeGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            CheckGroupResult bean = adapterList.get(position);
            bean.setIsSelect(bean.getIsSelect() == 0 ? 1 : 0);
            gradeGroupAdapter.notifyItemChanged(position);
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                mPresenter.httpRequest(pageNum, assessCycle, smartRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                mPresenter.httpRequest(pageNum, assessCycle, smartRefreshLayout);
            }
        });
    }

    @Override
    public void httpRequestSuccess(BaseList<CheckGroupResult> data) {
        // A null or empty page turns off load-more. On page 1 it also hides the hint and shows
        // an empty list.
        if (data == null || CollectionUtils.isEmpty(data.getList())) {
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 1) {
                hintLayout.setVisibility(View.GONE);
                adapterList.clear();
                gradeGroupAdapter.setNewData(adapterList);
            }
            return;
        }
        hintLayout.setVisibility(View.VISIBLE);

        List<CheckGroupResult> list = data.getList();

        // Marks preselected groups before they are shown, on every page including after a refresh.
        setSelectStatus(list);

        if (pageNum == 1) {
            //下拉刷新
            adapterList.clear();
            adapterList.addAll(list);
            gradeGroupAdapter.setNewData(adapterList);

            // For example, with 3 pages, page 1 turns load-more on, and it turns off again after
            // page 3 is appended.
            if (data.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            //上拉加载
            final int page = pageNum;
            new Handler().postDelayed(() -> {
                // The page is appended after a 500 ms delay unless another page was asked for
                // meanwhile. Load-more turns off once the page just loaded equals getPages.
                if (pageNum != page) {
                    return;
                }
                gradeGroupAdapter.addData(list);
                if (pageNum == data.getPages()) {
                    //已加载完成
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    /**
     * Only groups on pages already loaded are considered, so a passed-in id whose page was never
     * loaded is not in the result. With nothing selected, an empty list rather than null is
     * returned.
     */
    private void sure(){
        List<CheckGroupResult> results = adapterList.stream().filter(e -> e.getIsSelect() == 1).collect(Collectors.toList());
        ArrayList<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(results)){
            results.forEach(e -> list.add(String.valueOf(e.getAssessGroupId())));
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("list", list);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * 设置选中状态
     */
    private void setSelectStatus(List<CheckGroupResult> list) {
        if (CollectionUtils.isNotEmpty(selectedIdList)) {
            selectedIdList.forEach(e -> {
                Optional<CheckGroupResult> optional = list.stream()
                        .filter(ee -> TextUtils.equals(e, String.valueOf(ee.getAssessGroupId())) && ee.getIsSelect() == 0)
                        .findFirst();
                if (optional.isPresent()) {
                    CheckGroupResult next = optional.get();
                    next.setIsSelect(1);
                }
            });
        }
    }
}
