/*
 * Shows a paged resume list across three tabs, narrowed by a search box, a chosen job and a
 * sex/education filter. Every query path first sets pageNum and then calls requestList, which
 * builds a ResumeManagementDTO from the selected tab, search text, jobId and filterModel and hands
 * it to the presenter. The reply returns through requestListSuccess. It clears or appends to
 * mList, the same list the adapter shows, and turns load-more on or off. The chosen job arrives as
 * an EventBus event, while the filter and resume-detail screens report back through
 * onActivityResult with request codes 1 and 0.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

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
import com.brarerix.ModuleSelect;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.ResumeManagementDTO;
import com.brarerix.hrm.model.ResumeManagementVO;
import com.brarerix.hrm.model.SeclectJobDTO;
import com.brarerix.hrm.recruitment_management.Interview_management.ViewResumeActivity;
import com.brarerix.hrm.recruitment_management.resume_management.filter.ResumeFilterActivity;
import com.brarerix.hrm.recruitment_management.resume_management.filter.ResumeFilterModel;
import com.brarerix.hrm.recruitment_management.resume_management.select_job.SeclectJobActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResumeManagementActivity extends BaseMVPActivity<ResumeManagementContract.View, ResumeManagementPresenter>
        implements ResumeManagementContract.View, TextView.OnEditorActionListener, OnRefreshLoadMoreListener , BaseQuickAdapter.OnItemChildClickListener {

    private CommonTabLayout mTabLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private ClearEditText mEtSearch;
    /**
     * Current page, counted from 1; every new query resets it to 1 and only load-more advances it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private TextView tvFilter, tvPosition;
    private ImageView ivCloseFilter;
    private LinearLayout llPosition, mLlFilter;
    /**
     * Sex and education criteria exchanged with the filter screen under the key "bean"; a fresh
     * instance means no filter.
     */
    private ResumeFilterModel filterModel = new ResumeFilterModel();
    /**
     * Job chosen in the job picker; null means every job and is sent as-is in each request.
     */
    private String jobId;

    @Override
    protected String setTopBarTitle() {
        return "简历管理";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_management;
    }

    @Override
    protected void initView() {
        mTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        ivCloseFilter = (ImageView) findViewById(R.id.iv_close_filter);
        mLlFilter = (LinearLayout) findViewById(R.id.ll_filter);
        llPosition = (LinearLayout) findViewById(R.id.ll_position);
        mEtSearch = (ClearEditText) findViewById(R.id.ll_employee_search);

    }

    @Override
    protected void initData() {
        // Must be registered before the job picker posts its event, or JobFilter is never called.
        EventBus.getDefault().register(this);
        tvPosition.setText("全部职务");
        // The list and tabs are built before the first request because requestList reads the
        // selected tab and the reply fills mAdapter.
        initRecyclerView();
        initTabLayout();
        requestList(true);
    }

    @Override
    protected void initListener() {

        // The top-bar icon and the filter strip both open the filter screen with request code 1,
        // passing the current filterModel under "bean".
        getTopbarView().rightIcon(R.drawable.ic_filtrate).rightIcon(v -> {
            Intent intent = new Intent();
            intent.putExtra("bean", filterModel);
            startActivityForResult(intent, ResumeFilterActivity.class, 1);
        });


        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mEtSearch.setOnEditorActionListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Opens the resume detail with the row's id, arrangeId and flag 1; request code 0 makes
        // onActivityResult reload page 1 when that screen returns RESULT_OK.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getItem(position).getId());
            intent.putExtra("flag", 1);
            intent.putExtra("arrangeId", mAdapter.getItem(position).getArrangeId());
            startActivityForResult(intent, ViewResumeActivity.class, 0);
        });
        llPosition.setOnClickListener(v -> {
            // Flag 1 tags this screen; JobFilter ignores picker events with any other flag.
            SeclectJobActivity.start(this, 1);
        });
        // Discards only the sex/education filter and reloads page 1; jobId and the search text are
        // kept.
        ivCloseFilter.setOnClickListener(v -> {
            mLlFilter.setVisibility(View.GONE);
            filterModel = new ResumeFilterModel();
            pageNum = 1;
            requestList(false);
        });
        mLlFilter.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("bean", filterModel);
            startActivityForResult(intent, ResumeFilterActivity.class, 1);
        });
        mEtSearch.setmClearListener(() -> {
            pageNum = 1;
            requestList(false);

        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pageNum = 1;
                requestList(false);
            }
        });
    }

    /**
     * The adapter holds this same list after setNewData, so requestListSuccess edits it in place
     * and then notifies; a new list assigned here would leave the adapter showing the old one.
     */
    private List<ResumeManagementVO.ListEntity> mList = new ArrayList<>();

    private ResumeManagementAdapter mAdapter;


    private void initRecyclerView() {
        mAdapter = new ResumeManagementAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view, mRefreshLayout, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * The tab index is also the data status sent in requestList and the adapter's status, so
     * reordering these entries changes what each tab requests and shows.
     */
    private void initTabLayout() {

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("候选人", 0, 0));
        mTabEntities.add(new TabEntity("人才库", 0, 0));
        mTabEntities.add(new TabEntity("回收站", 0, 0));

        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The adapter gets the new tab before the reply arrives, so the rows it draws
                // follow that tab's rules, such as the delivery date appearing only on tab 0.
                mAdapter.changeStatus(position);
                pageNum = 1;
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        search(false);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        search(true);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key only hides the keyboard; the text watcher has already run the query.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            closeKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Refresh resets to page 1 and load-more advances one page, for example from 2 to 3.
     * requestList then sees pageNum == 1 only on a refresh, and that tells the reply to clear the
     * list.
     */
    public void search(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        requestList(false);
    }

    /**
     * Builds the query from the current screen state on each call, so callers only set pageNum
     * first. The refresh flag goes to the presenter unchanged, and the clear flag is derived from
     * pageNum being 1.
     */
    private void requestList(boolean refresh) {
        ResumeManagementDTO dto = new ResumeManagementDTO();
        dto.setPageNum(pageNum);
        dto.setPageSize(pageSize);
        // Tabs 0, 1 and 2 send data status "0", "1" and "2"; any other index leaves the status
        // unset.
        switch (mTabLayout.getCurrentTab()) {
            case 0:
                dto.setDataStatus("0");
                break;
            case 1:
                dto.setDataStatus("1");
                break;
            case 2:
                dto.setDataStatus("2");
                break;
        }
        // Blank or whitespace-only text sends a null keyword rather than an empty one; sex and
        // education follow the same null-for-empty rule below.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            dto.setKeyword(mEtSearch.getText().toString().trim());
        } else {
            dto.setKeyword(null);
        }
        dto.setJobId(jobId);
        if (!TextUtils.isEmpty(filterModel.getSex())) {
            dto.setSex(filterModel.getSex());
        } else {
            dto.setSex(null);
        }
        if (!TextUtils.isEmpty(filterModel.getEducation())) {
            dto.setTopEducation(filterModel.getEducation());
        } else {
            dto.setTopEducation(null);
        }

        mPresenter.requestList(pageNum == 1, refresh, dto);

    }

    @Override
    public void requestListSuccess(boolean clear, ResumeManagementVO vo) {
        // Both indicators stop before the null check, so a reply without data still ends the
        // spinner.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (vo == null) {
            return;
        }

        // clear is true only for page 1, so a new query replaces the list while later pages are
        // appended.
        if (clear) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList()))
            mList.addAll(vo.getList());
        mAdapter.notifyDataSetChanged();
        // With 3 pages, load-more stays on after pages 1 and 2 and turns off once page 3 is shown.
        if (pageNum >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JobFilter(SeclectJobDTO dto) {
        if (dto.getFlag() != 1) return;
        if (!TextUtils.isEmpty(dto.getJobname())) {
            tvPosition.setText(dto.getJobname());
        } else {
            tvPosition.setText("");
        }
        if (!TextUtils.isEmpty(dto.getJobId())) {
            jobId = dto.getJobId();
        } else {
            jobId = null;
        }
        pageNum = 1;
        requestList(true);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            switch (view.getId()) {
                case R.id.bt_communicate:
                    // A resume without a user id cannot be opened in chat, so a toast is shown
                    // instead.
                    if (!TextUtils.isEmpty(mAdapter.getItem(position).getUserId())) {
                        startTalk(mAdapter.getItem(position));
                    } else {
                        ToastUtils.show("暂未注册");
                    }
                    break;

            }
        }

    }


    /**
     * Opens the chat screen that ModuleSelect resolves, passing the candidate's user id, name and
     * avatar URL. Any exception while resolving or starting it is printed, and the tap does
     * nothing else.
     */
    private void startTalk(ResumeManagementVO.ListEntity entity) {
        try {
            Intent intent = new Intent(getContext(), ModuleSelect.selectSingleChatActivity());
            intent.putExtra("id", entity.getUserId());
            intent.putExtra("name", entity.getName());
            intent.putExtra("path", entity.getHeaderUrl());
            intent.putExtra("from_page_type", "search");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK acts: code 0 (resume detail) reloads page 1, and code 1 (filter) adopts
        // the returned filter and reloads.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    pageNum = 1;
                    requestList(false);
                    break;
                case 1:
                    filterModel = (ResumeFilterModel) intent.getSerializableExtra("bean");
                    // A blank filter title hides the summary strip; otherwise the strip shows the
                    // title after its prefix.
                    if (TextUtils.isEmpty(filterModel.getTitle())) {
                        mLlFilter.setVisibility(View.GONE);
                    } else {
                        mLlFilter.setVisibility(View.VISIBLE);
                        tvFilter.setText("已选择：" + filterModel.getTitle());
                    }
                    pageNum = 1;
                    requestList(true);
                    break;
                default:
                    break;
            }
        }
    }
}
