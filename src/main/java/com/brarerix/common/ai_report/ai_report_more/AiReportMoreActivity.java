/*
 * Shows a paged list of report groups for one time type and one scope name, both taken from the
 * launching intent, with search, date filtering, pull-to-refresh and load-more. requestData builds
 * the query from the page counter, the filter model and the search text, then hands it to the
 * presenter together with the refresh layout. requestDataSuccess merges the returned groups into
 * mData and decides whether load-more stays on. Tapping a child report opens the detail screen
 * with request code 1. The filter screen uses request code 0, and its result replaces the filter
 * and reloads from page 1. A report that comes back viewed while unread is marked read, and
 * RESULT_OK is set for this activity's caller.
 */
package com.brarerix.common.ai_report.ai_report_more;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_list.AiReportFilterIntentModel;
import com.brarerix.common.ai_report.ai_report_list_filter.AiReportListFilterActivity;
import com.brarerix.common.ai_report.ai_report_new_detail_foreground.AIReportNewDetailForegroundActivity;
import com.brarerix.common.model.request.ai_report.AiReportListDTO;
import com.brarerix.common.model.result.ai_report.AiReportBean;
import com.brarerix.common.model.result.ai_report.AiReportMoreBean;
import com.brarerix.common.model.result.ai_report.AiReportMoreDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AiReportMoreActivity extends BaseMVPActivity<AiReportMoreContract.View, AiReportMorePresenter> implements AiReportMoreContract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvCompany;
    private ImageView mIvFilter;
    private BaseEditTextCanClear mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;

    private AiReportMoreAdapter mAdapter;

    private AiReportFilterIntentModel mFilterIntentModel = new AiReportFilterIntentModel();
    private List<AiReportMoreBean> mData = new ArrayList<>();
    /**
     * Time type from the intent extra "type", defaulting to 2. It is sent as the only timeType
     * value and also picks the title and empty text; only 2 and 3 get a title.
     */
    private int mDateType;
    private String mSearchContent;
    /**
     * Page last requested. It starts at 0, and every refresh sets it to 1, so the first request
     * asks for page 1.
     */
    private int mPage;
    /**
     * Group index, and index within that group's report list, of the last report opened; both are
     * read back when request code 1 returns.
     */
    private int mPosition, mChildPosition;

    /**
     * Scope name from the "group_name" extra. It is sent as the only element of scopeList on every
     * request and is null when the extra is absent.
     */
    private String scope;
    private List<String> scopeList = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();

        mDateType = getIntent().getIntExtra("type", 2);
        scope = getIntent().getStringExtra("group_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_ai_report_more;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompany = findViewById(R.id.tv_company_name);
        mIvFilter = findViewById(R.id.img_right_top);
        mEtSearch = findViewById(R.id.et_search);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvData = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        initTitle();
        initAdapter();
        // The first load passes isFirst true; refresh, search and filter reloads pass false.
        requestData(true, true);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void initTitle() {
        getTopbarView().hideTopBar();
        if (mDateType == 2) {
            mTvTitle.setText("周报告");
        } else if (mDateType == 3) {
            mTvTitle.setText("月报告");
        }

        mTvCompany.setText(SharedUtils.getCompanyName());

        mIvFilter.setVisibility(View.VISIBLE);
        mIvFilter.setImageResource(R.drawable.ic_shaixuan);
    }

    private void initAdapter() {
        // The field is replaced by a new empty list before the adapter receives it;
        // requestDataSuccess and the click handler both read this same field.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRvData);
        // position is the group's adapter position and childPosition the report's index in that
        // group. Empty data, an empty report list, a null report or a report without an id return
        // before anything opens, so the saved indices keep their old values.
        mAdapter = new AiReportMoreAdapter(mDateType, (position, childPosition) -> {

            if (CollectionUtils.isEmpty(mData)) {
                return;
            }

            List<AiReportBean> reportList = mData.get(position).getReportList();

            if (CollectionUtils.isEmpty(reportList)) {
                return;
            }

            AiReportBean bean = reportList.get(childPosition);
            if (bean == null || TextUtils.isEmpty(bean.getId())) {
                return;
            }
            mPosition = position;
            mChildPosition = childPosition;

            Intent intent = new Intent();
            intent.putExtra("id", bean.getId());
            intent.putExtra("type", bean.getType());
            startActivityForResult(intent, AIReportNewDetailForegroundActivity.class, 1);

        });
        // Only mDateType 2 gets the weekly empty text; any other value gets the monthly one.
        String msg = mDateType == 2 ? "暂无周报告" : "暂无月报告";
        mAdapter.setEmptyView(BaseUtils.getBaseEmptyView(this, R.drawable.ic_ai_report_more_no_data, msg));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(view -> {
            finish();
        });

        mIvFilter.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("bean", mFilterIntentModel);
            // Cycle selection is hidden because requestData never reads a cycle from the filter
            // model; timeType always comes from mDateType.
            intent.putExtra("is_show_cycle", false);
            startActivityForResult(intent, AiReportListFilterActivity.class, 0);
        });

        // Each search change reloads from page 1 without the first-load flag. Empty text leaves
        // the title out of the request.
        mEtSearch.hintText("搜索").setOnEtContentListener(searchContent -> {
            this.mSearchContent = searchContent;
            requestData(true, false);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
    }

    /**
     * isRefresh sets the page to 1, and load-more advances it by one. For example, a refresh
     * followed by two load-mores asks for pages 1, 2 and then 3.
     */
    private void requestData(boolean isRefresh, boolean isFirst) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        AiReportListDTO dto = new AiReportListDTO();
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setUserId(SharedUtils.getUserId());
        dto.setPage(mPage);
        dto.setPageSize(5);
        List<String> list = new ArrayList<>();
        list.add("" + mDateType);
        dto.setTimeType(list);

        // scopeList is reused across requests, and clearing it keeps exactly one element in it.
        scopeList.clear();
        scopeList.add(scope);
        dto.setScope(scopeList);

        if (!TextUtils.isEmpty(mFilterIntentModel.getStartTime())) {
            dto.setStartDate(DateSelectUtils.format2format(mFilterIntentModel.getStartTime(), "yyyy/MM/dd", "yyyy-MM-dd"));
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getEndTime())) {
            dto.setEndDate(DateSelectUtils.format2format(mFilterIntentModel.getEndTime(), "yyyy/MM/dd", "yyyy-MM-dd"));
        }

        if (!TextUtils.isEmpty(mSearchContent)) {
            dto.setTitle(mSearchContent.trim());
        }

        // The refresh layout goes to the presenter; no shown code in this activity calls
        // finishRefresh or finishLoadMore.
        mPresenter.requestData(dto, mRefreshLayout, isFirst);
    }

    @Override
    public void requestDataSuccess(AiReportMoreDataVO vo) {
        // Page 1 replaces the groups and later pages append to them. With vo.getPages() at 4,
        // pages 1 to 3 re-enable load-more and page 4 leaves it off, as does a null vo.
        if (mPage == 1) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);

        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getDataList())) {
                mData.addAll(vo.getDataList());
            }
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 0) {
            // The filter screen returns the edited model under "bean", and it replaces the old one
            // before reloading page 1.
            mFilterIntentModel = (AiReportFilterIntentModel) data.getSerializableExtra("bean");
            requestData(true, false);
        } else if (requestCode == 1) {
            // These guards follow the same path as the click handler. Empty data, an empty report
            // list, a null report or a report already read each return without setting a result.
            if (CollectionUtils.isEmpty(mData)) {
                return;
            }

            if (CollectionUtils.isEmpty(mData.get(mPosition).getReportList())) {
                return;
            }

            if (mData.get(mPosition).getReportList().get(mChildPosition) == null) {
                return;
            }

            if (mData.get(mPosition).getReportList().get(mChildPosition).isRead()) {
                return;
            }

            // RESULT_OK is set for this activity's caller only when a report turns from unread to
            // read here.
            setResult(RESULT_OK);

            mData.get(mPosition).getReportList().get(mChildPosition).setRead(true);
            mAdapter.notifyDataSetChanged();
        }
    }

}
