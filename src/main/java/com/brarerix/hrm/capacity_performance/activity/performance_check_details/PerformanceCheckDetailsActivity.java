/*
 * Shows a paged, searchable list of the members in one assessment, which is identified by the "id"
 * and "title" extras. The activity asks the presenter for page pageNum, filtered by the search
 * text in assessName. The presenter returns the result through success, which replaces the list on
 * page 1 and appends later pages after a 500 ms delay. Refresh, a new search and a successful
 * return from the grading screen all reset pageNum to 1, while load more increments it. The
 * top-bar menu can publish results, start grading, or delete the assessment; deleting posts
 * DEL_CHECK and closes the screen.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_details;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.Utils;
import com.brarerix.hrm.capacity_performance.activity.start_grade.StartGradeActivity;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.CheckMemberBase;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckMember;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class PerformanceCheckDetailsActivity extends BaseMVPActivity<PerformanceCheckDetailsContract.View, PerformanceCheckDetailsPresenter> implements PerformanceCheckDetailsContract.View, TextWatcher {
    /**
     * Holds -1 when the intent has no "id" extra, and stays null when there is no intent at all.
     */
    private Long assessId;
    private String title;
    private SmartRefreshLayout smartRefreshLayout;
    private List<PerformanceCheckMember> adapterList = new ArrayList<>();
    private PerformanceCheckDetailsAdapter checkDetailsAdapter;
    /**
     * The 1-based page last requested. success reads it to choose between replacing and appending,
     * so it must be set before every request.
     */
    private int pageNum = 1;
    private TextView checkNum;
    private EditText search;
    /**
     * Sent as the joinUserName filter. It is null until the user first types in the search box.
     */
    private String assessName;
    private ConstraintLayout layout;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            assessId = intent.getLongExtra("id", -1);
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_check_details;
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        // The more icon opens the checkMore popup menu.
        getTopbarView().rightIcon(R.drawable.ic_more_black).rightIcon(v -> checkMore());
        smartRefreshLayout = findViewById(R.id.activity_performance_check_details_smartRefreshLayout);
        layout = findViewById(R.id.activity_performance_check_details_Layout);
        search = findViewById(R.id.activity_performance_check_details_search);
        checkNum = findViewById(R.id.activity_performance_check_details_checkNum);
        RecyclerView recyclerView = findViewById(R.id.activity_performance_check_details_recyclerView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        checkDetailsAdapter = new PerformanceCheckDetailsAdapter(R.layout.item_performance_check_details, adapterList);
        checkDetailsAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(checkDetailsAdapter);
    }

    @Override
    protected void initData() {
        // Shows a count of 0 until the first page arrives with the real total.
        checkNum.setText(getString(R.string.join_check_member, 0));
        mPresenter.httpRequest(pageNum, assessId, assessName, smartRefreshLayout);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        checkDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_performance_check_details_userLogo) {
                PerformanceCheckMember member = checkDetailsAdapter.getData().get(position);
                // The member's joinUser id is passed as a string to open their chat profile.
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(member.getJoinUser()));
            }
        });
        checkDetailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            PerformanceCheckMember member = checkDetailsAdapter.getData().get(position);
            Utils.jumpToPerformanceCheckFlow(this, member.getAssessId(), member.getAssessGroupId(), member.getJoinUser(), title);
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more asks for the next page. success appends it, or turns load more off
                // when the page is empty.
                pageNum++;
                mPresenter.httpRequest(pageNum, assessId, assessName, smartRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                mPresenter.httpRequest(pageNum, assessId, assessName, smartRefreshLayout);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit starts a new search from page 1; the other two TextWatcher callbacks do
        // nothing.
        assessName = s.toString();
        // a new search starts from the first page
        pageNum = 1;
        mPresenter.httpRequest(pageNum, assessId, assessName, smartRefreshLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches jumpToStartGrade. Only an OK result reloads page 1, so results
        // from grading appear in the list.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            pageNum = 1;
            mPresenter.httpRequest(pageNum, assessId, assessName, smartRefreshLayout);
        }
    }

    private void checkMore() {
        // Menu positions follow the order of R.array.performance_check: 0 publishes results, 1
        // deletes and 2 starts grading. Reordering that array changes what each entry does.
        List<String> data = Arrays.asList(getResources().getStringArray(R.array.performance_check));
        new FollowIosPopupWindow(getContext(), layout).setData(data).setOnItemClickListener((item, position) -> {
            switch (position) {
                case 0:
                    publicityResult();
                    break;
                case 1:
                    delCheck();
                    break;
                case 2:
                    jumpToStartGrade();
                    break;
            }
        });
    }

    private void delCheck() {
        DialogUtils.showWarningDialog(getContext(), "是否确定删除该考核？", getString(R.string.confirm), getString(R.string.cancel), () -> {
            // The delete request is sent only after the user confirms the warning dialog.
            mPresenter.delCheck(assessId);
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void success(CheckMemberBase<PerformanceCheckMember> baseList) {
        // A null or empty result disables load more. On page 1 it also hides the count and clears
        // the list.
        if (baseList == null || baseList.getPageInfo() == null || CollectionUtils.isEmpty(baseList.getPageInfo().getList())) {
            // An empty page after page 1 only means there is no more data, so the rows already
            // loaded are kept.
            if (pageNum > 1) {
                smartRefreshLayout.setEnableLoadMore(false);
                return;
            }
            checkNum.setVisibility(View.GONE);
            smartRefreshLayout.setEnableLoadMore(false);
            checkDetailsAdapter.setNewData(new ArrayList<>());
            return;
        }
        BaseList<PerformanceCheckMember> pageInfo = baseList.getPageInfo();
        List<PerformanceCheckMember> list = pageInfo.getList();
        if (pageNum == 1) {
            checkNum.setVisibility(View.VISIBLE);
            checkNum.setText(getString(R.string.join_check_member, pageInfo.getTotal()));
            // adapterList is the list handed to the adapter in initView. It is cleared and
            // refilled in place before setNewData.
            adapterList.clear();
            adapterList.addAll(list);
            checkDetailsAdapter.setNewData(adapterList);
            // With 1 page in total, load more is turned off. With 3 pages, it stays on for pages 2
            // and 3.
            if (pageInfo.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Records which page this response belongs to. If pageNum changes during the 500 ms
            // delay, the stale page is dropped. For example, load more sets pageNum to 2, the user
            // types, pageNum resets to 1, and the delayed append of page 2 is skipped.
            final int page = pageNum;
            new Handler().postDelayed(() -> {
                if (pageNum != page) {
                    return;
                }
                checkDetailsAdapter.addData(list);
                // After the last page is appended (for example page 3 of 3), load more is turned
                // off.
                if (page == pageInfo.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    @Override
    public void delSuccess() {
        ToastUtils.show("删除成功");
        // DEL_CHECK is posted on the default EventBus so that other registered screens can react
        // to the deletion before this one closes.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.DEL_CHECK);
        EventBus.getDefault().post(eventBusMode);
        finish();
    }

    private void publicityResult() {
        DialogUtils.showWarningDialog(getContext(), getString(R.string.publicity_result_title), getString(R.string.publicity_result_content), getString(R.string.confirm), getString(R.string.cancel), () -> {
            // Publishing runs only after the user confirms the dialog, and the screen does not
            // change when the request finishes.
            mPresenter.publicityResult(assessId);
        });
    }

    private void jumpToStartGrade() {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        // Passes the same title and id to the grading screen. Its OK result, under request code 1,
        // reloads this list in onActivityResult.
        intent.putExtra("id", assessId);
        startActivityForResult(intent, StartGradeActivity.class, 1);
    }


}
