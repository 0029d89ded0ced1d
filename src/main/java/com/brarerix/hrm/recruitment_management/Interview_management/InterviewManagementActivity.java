/*
 * Lists interview arrangements in a paged, pull-to-refresh list with two tabs ("my interviews" and
 * "all interviews"), a keyword search box and a filter model filled in by InterviewFilterActivity.
 * Every reload goes through requestList, which builds an InterviewListDTO from pageNum, the search
 * text, the current tab and mFilterIntentModel, then hands it to the presenter. Results come back
 * in requestListSuccess or onFailure. Row buttons change an interview's status after a confirm
 * dialog, and the row is kept in mPendingStatusItems until requestStatusSuccess updates it in
 * place.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.InterviewListVO;
import com.brarerix.hrm.model.request.InterviewListDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.hrm.recruitment_management.Interview_management.filter.InterviewFilterActivity;
import com.brarerix.hrm.recruitment_management.Interview_management.filter.InterviewFilterModel;
import com.brarerix.hrm.recruitment_management.Interview_management.fragment.InterviewAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class InterviewManagementActivity extends BaseMVPActivity<InterviewManagerContract.View, InterviewManagerPresenter> implements InterviewManagerContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, TextView.OnEditorActionListener, QueryAppModelCodeListener {

    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ClearEditText mEtSearch;
    private LinearLayout mLlFilter;
    private ImageView mIvCloseFilter;
    private TextView mTvFilter;

    private ArrayList<CustomTabEntity> mTabEntities;
    private InterviewAdapter mAdapter;
    private InterviewFilterModel mFilterIntentModel = new InterviewFilterModel();
    /**
     * 1-based page index. Every full reload sets it to 1 first, and load-more increments it before
     * requesting, so requestList treats page 1 as a refresh.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The same list instance is handed to the adapter in initRecyclerView. This class edits it
     * directly and then notifies the adapter.
     */
    private List<InterviewListVO.ListEntity> mList = new ArrayList<>();
    /**
     * Rows whose status change is in flight, keyed by adapter position at confirm time. A second
     * confirm on the same position replaces the earlier entry.
     */
    private final Map<Integer, InterviewListVO.ListEntity> mPendingStatusItems = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_enterprise_interview_layout;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.ll_employee_search);
        mTvFilter = findViewById(R.id.tv_filter);
        mIvCloseFilter = findViewById(R.id.iv_close_filter);
        mLlFilter = findViewById(R.id.ll_filter);
        mTabLayout = findViewById(R.id.commonTabLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // initTabLayout must run before initRecyclerView, because initRecyclerView ends with
        // requestList, which reads the current tab.
        initTabLayout();
        initRecyclerView();
        ArrayList<String> strings = new ArrayList<>();
        // Queries model code HRM-M10. queryAppModelCodeSuccess shows the tab bar only if
        // HRM-M10-P2 comes back.
        strings.add("HRM-M10");
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(strings), this);
    }

    @Override
    protected void initListener() {
        mIvCloseFilter.setOnClickListener(this);
        mLlFilter.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The top-bar icon and the filter chip bar (see onClick) both open the filter screen with
        // request code 0. Each passes the current tab as "flag" and the current filter model as
        // "bean".
        getTopbarView().rightIcon(R.drawable.ic_filtrate).rightIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("flag", mTabLayout.getCurrentTab());
                intent.putExtra("bean", mFilterIntentModel);
                startActivityForResult(intent, InterviewFilterActivity.class, 0);
            }
        });
        mEtSearch.setOnEditorActionListener(this);
        // Clearing the search box hides the keyboard and reloads page 1 without a loading
        // indicator.
        mEtSearch.setmClearListener(new ClearEditText.ClearListener() {
            @Override
            public void clearListener() {
                closeKeyboard();
                pageNum = 1;
                requestList(false);
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every text change, down to each typed char, reloads page 1, so the search runs as
            // the user types.
            @Override
            public void afterTextChanged(Editable s) {
                pageNum = 1;
                requestList(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_filter) {
            Intent intent = new Intent();
            intent.putExtra("flag", mTabLayout.getCurrentTab());
            intent.putExtra("bean", mFilterIntentModel);
            startActivityForResult(intent, InterviewFilterActivity.class, 0);
        } else if (v.getId() == R.id.iv_close_filter) {
            mLlFilter.setVisibility(View.GONE);
            // Dropping the filter replaces the model with a fresh one, so every filter field in
            // the next request takes the model's defaults.
            mFilterIntentModel = new InterviewFilterModel();
            pageNum = 1;
            requestList(false);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The three row buttons differ only in prompt and status code. On confirm, each records
        // the row under its position and sends the row id with the new status. The status is also
        // passed as a string so the success callback can write it onto the row.
        if (id == R.id.textView25) {
            DialogUtils.showWarningDialog(getContext(), "确定该面试者合适吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                @Override
                public void onRightClick() {
                    InterviewStatusChangeDTO interviewStatusChangeDTO = new InterviewStatusChangeDTO();
                    interviewStatusChangeDTO.setId(mAdapter.getItem(position).getId());
                    interviewStatusChangeDTO.setInterviewStatus(HRMCode.INTERVIEW_FIT);
                    // Stored before the request so that requestStatusSuccess looks up this row
                    // object's current index in mList rather than relying on position.
                    mPendingStatusItems.put(position, mAdapter.getItem(position));
                    mPresenter.requestSaveStatus(interviewStatusChangeDTO, position, String.valueOf(HRMCode.INTERVIEW_FIT));
                }
            });
        } else if (id == R.id.textView26) {
            DialogUtils.showWarningDialog(getContext(), "确定该面试者待定吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                @Override
                public void onRightClick() {
                    InterviewStatusChangeDTO interviewStatusChangeDTO = new InterviewStatusChangeDTO();
                    interviewStatusChangeDTO.setId(mAdapter.getItem(position).getId());
                    interviewStatusChangeDTO.setInterviewStatus(HRMCode.INTERVIEW_TO_BE_DETERMINED);
                    mPendingStatusItems.put(position, mAdapter.getItem(position));
                    mPresenter.requestSaveStatus(interviewStatusChangeDTO, position, String.valueOf(HRMCode.INTERVIEW_TO_BE_DETERMINED));
                }
            });
        } else if (id == R.id.textView27) {
            DialogUtils.showWarningDialog(getContext(), "确定该面试者淘汰吗？", "确定", "取消", new WarnDialog.OnSureClickListener() {
                @Override
                public void onRightClick() {
                    InterviewStatusChangeDTO interviewStatusChangeDTO = new InterviewStatusChangeDTO();
                    interviewStatusChangeDTO.setId(mAdapter.getItem(position).getId());
                    interviewStatusChangeDTO.setInterviewStatus(HRMCode.INTERVIEW_ELIMINATED);
                    mPendingStatusItems.put(position, mAdapter.getItem(position));
                    mPresenter.requestSaveStatus(interviewStatusChangeDTO, position, String.valueOf(HRMCode.INTERVIEW_ELIMINATED));
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Opens the resume with the row's resume id, the row's own id as "saveid" and the
        // interviewer id as "interviewId". Request code 1 makes onActivityResult reload page 1 on
        // RESULT_OK.
        intent.putExtra("id", mAdapter.getItem(position).getResumeId());
        intent.putExtra("saveid", mAdapter.getItem(position).getId());
        intent.putExtra("interviewId", mAdapter.getItem(position).getInterviewerId());
        startActivityForResult(intent, ViewResumeActivity.class, 1);
    }

    private void requestList(boolean isShowLoading) {
        InterviewListDTO interviewListDTO = new InterviewListDTO();
        interviewListDTO.setPageNum(pageNum);
        interviewListDTO.setPageSize(pageSize);
        // A blank or whitespace-only search is sent as null keywords rather than an empty string.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            interviewListDTO.setKeyWords(mEtSearch.getText().toString().trim());
        } else {
            interviewListDTO.setKeyWords(null);
        }
        // Tab 0 always limits the list to the current user as interviewer and ignores any
        // interviewer filter. Tab 1 uses the filter's interviewers, or null when none are chosen.
        if (mTabLayout.getCurrentTab() == 0) {
            List<String> list = new ArrayList<>();
            list.add(SharedUtils.getUserId());
            interviewListDTO.setInterviewerIdList(list);
        } else {
            if (CollectionUtils.isNotEmpty(mFilterIntentModel.getInterviewerIdList())) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mFilterIntentModel.getInterviewerIdList().size(); i++) {
                    QueryTeamOrgEmpTreeResult interviewers = mFilterIntentModel.getInterviewerIdList().get(i);
                    // Entries without a user id are skipped, so a filter whose entries all lack
                    // one yields an empty list, not null.
                    if (interviewers.getUserId() != null)
                        list.add(String.valueOf(interviewers.getUserId()));
                }
                interviewListDTO.setInterviewerIdList(list);
            } else {
                interviewListDTO.setInterviewerIdList(null);
            }
        }
        interviewListDTO.setStatus(mFilterIntentModel.getSelectState());
        interviewListDTO.setJobId(mFilterIntentModel.getJobId());
        interviewListDTO.setInterviewRoundName(mFilterIntentModel.getInterviewRound());
        interviewListDTO.setInterviewFormatId(mFilterIntentModel.getInterviewMethod());
        // Filter dates are widened to whole days: the start gets " 00:00:00" and the end gets "
        // 23:59:59", so both ends are inclusive.
        if (!TextUtils.isEmpty(mFilterIntentModel.getStartTime())) {
            interviewListDTO.setInterviewDateStart(mFilterIntentModel.getStartTime()+ " 00:00:00");
        } else {
            interviewListDTO.setInterviewDateStart(null);
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getEndTime())) {
            interviewListDTO.setInterviewDateEnd(mFilterIntentModel.getEndTime()+ " 23:59:59");
        } else {
            interviewListDTO.setInterviewDateEnd(null);
        }
        // pageNum == 1 tells the presenter, and then requestListSuccess, to replace mList rather
        // than append to it.
        mPresenter.requestList(pageNum == 1 ? true : false, isShowLoading, interviewListDTO);
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("我的面试", 0, 0));
        mTabEntities.add(new TabEntity("全部面试", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        // Tab 0 is selected before the listener is attached and before the first request is made.
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tab keeps the filter and the search text, and reloads page 1 with a
                // loading indicator.
                pageNum = 1;
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new InterviewAdapter();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                requestList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances before the request. If the request fails, onFailure resets it
                // to 1 and clears the list.
                pageNum++;
                requestList(false);
            }
        });
        // First load, shown with a loading indicator.
        requestList(true);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, InterviewListVO interviewListVO) {
        // Both indicators are stopped whichever gesture started the request. A null body returns
        // after that and leaves the list as it was.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (interviewListVO == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(interviewListVO.getList()))
            mList.addAll(interviewListVO.getList());
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. With getPages() == 3, loading page 3 gives 3
        // >= 3 and disables it. An empty result with 0 pages disables it on page 1.
        if (pageNum >= interviewListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        // Any list failure, even on a load-more page, drops back to an empty page 1 with load-more
        // off, so the user has to pull to refresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.setEnableLoadMore(false);
        }
        pageNum = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestStatusSuccess(String data, int position, String status) {
        if (mAdapter== null || TextUtils.isEmpty(status)) {
            return;
        }
        // The pending entry is removed before the checks, so it is used up even when the row has
        // left mList. indexOf gives -1 for a row no longer in the list, and then nothing is
        // redrawn.
        InterviewListVO.ListEntity item = mPendingStatusItems.remove(position);
        int index = mList.indexOf(item);
        if (item == null || index < 0) {
            return;
        }
        item.setInterviewStatus(status);
        // Integer.valueOf throws NumberFormatException unless status is integer text. Only this
        // one row is redrawn.
        item.setInterviewStatusName(HRMCode.interviewStatusName(Integer.valueOf(status)));
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key only hides the keyboard and consumes the action, because the search has
        // already run from the text watcher.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            closeKeyboard();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 0) {
            // Expects an OK result from the filter screen to carry the "bean" extra. A non-empty
            // title shows the chip bar with that text; otherwise the bar is hidden.
            mFilterIntentModel = (InterviewFilterModel) data.getSerializableExtra("bean");
            if (!TextUtils.isEmpty(mFilterIntentModel.getTitle())) {
                mLlFilter.setVisibility(View.VISIBLE);
                mTvFilter.setText(mFilterIntentModel.getTitle());
            } else {
                mLlFilter.setVisibility(View.GONE);
            }
            pageNum = 1;
            requestList(false);
        } else if (requestCode == 1) {
            // Any OK return from the resume screen reloads page 1.
            pageNum = 1;
            requestList(false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "面试管理";
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> response) {
        // An empty response leaves the tab bar as laid out. Only the HRM-M10-P2 code makes it
        // visible, and nothing here hides it again.
        if (CollectionUtils.isEmpty(response)) return;
        for (QueryAppModelCodeResult result : response) {
            if (TextUtils.equals(result.getCode(), "HRM-M10-P2")) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
