/*
 * Shows a searchable, filterable, paged list of knowledge-base entries and opens a tapped entry's
 * detail page in a web view. Filter state lives in activity fields: keywords read from the edit
 * text, sort id, area code and page number. Every change resets mPage to 1 and calls requestList,
 * which builds a RepositoryListDTO and fires two presenter calls, one for a page of entries and
 * one for the summary counts. The presenter answers through requestListSuccess, which replaces or
 * extends mList, and through requestListTopResultSuccess, which updates the count text. A
 * source_code extra of 1 switches to a common-questions mode that hides the filters and asks only
 * for common entries.
 */
package com.belmetec.esp.repository.repository;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.common.popwindow_single_select.DropDownSingleSelectPopWindow;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.belmetec.esp.repository.model.RepositoryListDTO;
import com.belmetec.esp.repository.model.RepositoryListTopResultVO;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.belmetec.esp.repository.repository_detail.EspWebViewActivity;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RepositoryActivity extends BaseMVPActivity<RepositoryContract.View,RepositoryPresenter> implements RepositoryContract.View, View.OnClickListener {
    /**
     * Page size sent with every list request. Load-more stops once mPage reaches the page count
     * the server reports.
     */
    private static final int PAGE_SIZE = 10;

    private BaseEditTextCanClear mLayoutEditText;
    private TextView mTvSort;
    private LinearLayout mLlSort;
    private TextView mTvArea;
    private LinearLayout mLlArea;
    private LinearLayout mLlFilter;
    private TextView mTvSearchResult;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    private RepositoryAdapter mAdapter;
    private DropDownSingleSelectPopWindow mSortPopWindow;

    /**
     * Sort options behind the pop-up. Index 0 is always the "all categories" placeholder with a
     * null code, and server entries are appended after it.
     */
    private List<EspSortListBean> mSortList = new ArrayList<>();

    //筛选条件
    private String mAreaCode;
    /**
     * A null or empty sort id, like a null or empty area code, means that filter is unselected.
     * Both are sent as they are with every list request.
     */
    private String mSortId;
    /**
     * Reset to 1 on refresh, on keyword change, on any filter change and on returning from the
     * detail screen with RESULT_OK. Incremented on load-more.
     */
    private int mPage = 1;
    private int mSourceCode;//入口来源，如果是1，则不显示浏览数、使用数；否则显示
    private TextView mTvViewNum;
    private LinearLayout mLlViewNum;
    private TextView mTvUsedNum;
    private LinearLayout mLlUsedNum;

    /**
     * Backing list for the adapter. It is changed in place and then notifyDataSetChanged is
     * called, so this code relies on the adapter holding this same list.
     */
    private List<RepositoryListBean> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_policy_info;
    }

    @Override
    protected String setTopBarTitle() {
        return "知识库";
    }

    @Override
    protected void initView() {
        mLayoutEditText = findViewById(R.id.layout_editText);
        mTvSort = findViewById(R.id.tv_sort);
        mLlSort = findViewById(R.id.ll_sort);
        mTvArea = findViewById(R.id.tv_dept);
        mLlArea = findViewById(R.id.ll_dept);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvSearchResult = findViewById(R.id.tv_search_result);
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvViewNum = findViewById(R.id.tv_view_num);
        mLlViewNum = findViewById(R.id.ll_view_num);
        mTvUsedNum = findViewById(R.id.tv_used_num);
        mLlUsedNum = findViewById(R.id.ll_used_num);
    }

    @Override
    protected void initData() {
        // The default of 0 keeps the full screen. A value of 1 hides the filter bar, retitles the
        // screen and restricts requests to common entries.
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        if (mSourceCode == 1) {
            mLlFilter.setVisibility(View.GONE);
            getTopbarView().title("常见问题");
        }

        //获取默认的数据字典并设置
        mSortList.add(new EspSortListBean(null, "全部分类"));
        mTvSort.setText("全部分类");
        setFilterTextColor(mTvSort, isSelectSort(), false);
        // The label shows the first area entry while mAreaCode stays null until the user picks an
        // area.
        mTvArea.setText(EspDataUtils.getAreaTypeList().get(0).getDictionaryName());
        setFilterTextColor(mTvArea, isSelectArea(), false);

        mAdapter = new RepositoryAdapter(mSourceCode);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // Hands mList to the adapter. All later updates go through mList.
        mAdapter.setNewData(mList);
        mTvSearchResult.setText("共0条");

        // Both requests start together. The sort list only fills mSortList and does not hold back
        // the first page.
        requestSortList();
        requestList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Builds the detail URL from the tapped item's id and the user and company ids held in
            // SharedUtils.
            String url = EspUrl.REPOSITORY_DETAIL +
                    "?id=" + mAdapter.getData().get(position).getId() +
                    "&userId=" + SharedUtils.getUserId()+"&teamId="+ SharedUtils.getCompanyId();
            Intent intent = new Intent();
            intent.putExtra("title", "知识详情");
            intent.putExtra("url", url);
            startActivityForResult(intent, EspWebViewActivity.class, 0);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page. requestListSuccess then appends rather than replaces,
                // because mPage is above 1.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads from page 1, which clears mList when the response
                // arrives.
                mPage = 1;
                requestList();
            }
        });

        mLlSort.setOnClickListener(this);
        mLlArea.setOnClickListener(this);
        // Every content change restarts the search at page 1. requestList reads the keywords back
        // from the view itself.
        mLayoutEditText.setOnEtContentListener(s -> {
            mPage = 1;
            requestList();
        });
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before either picker opens.
        closeKeyboard();
        if (v.getId() == mLlSort.getId()) {//选择分类
            showSelectSortDialog();
        } else if (v.getId() == mLlArea.getId()) {//选择区域
            List<TypeModel> list = EspDataUtils.getAreaTypeList();
            BaseUtils.showTypeDialog(RepositoryActivity.this, list, (options1, options2, options3, view) -> {
                // options1 is the index into the area list, and that entry's dictionary id becomes
                // mAreaCode.
                TypeModel typeModel = EspDataUtils.getAreaTypeList().get(options1);
                mAreaCode = typeModel.getDictionaryId();
                mTvArea.setText(typeModel.getDictionaryName());
                setFilterTextColor(mTvArea, isSelectArea(), false);
                mPage = 1;
                requestList();
            });
        }
    }

    //显示选择分类弹窗
    private void showSelectSortDialog() {
        // A size of 1 means only the placeholder is present, for example after the sort request
        // failed or returned nothing.
        if (mSortList.size() == 1) {
            ToastUtils.show("暂无选项");
            return;
        }

        // The pop-up is built once, on first open, and its option texts are copied from mSortList
        // at that moment.
        if (mSortPopWindow == null) {
            List<String> sortList = new ArrayList<>();
            for (EspSortListBean sortBean : mSortList) {
                sortList.add(sortBean.getContent());
            }
            mSortPopWindow = new DropDownSingleSelectPopWindow(this, sortList, position -> {
                // position indexes mSortList directly, so the pop-up's order must match it.
                // Position 0 sets mSortId to null.
                EspSortListBean espSortListBean = mSortList.get(position);
                mSortId = espSortListBean.getCode();
                mTvSort.setText(espSortListBean.getContent());
                mSortPopWindow.dismiss();
                mPage = 1;
                requestList();
            });
        }
        // When the pop-up closes, the arrow returns to its down state, coloured by whether a sort
        // is selected.
        mSortPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvSort, isSelectSort(), false));

        // A second tap on the sort bar closes an open pop-up instead of reopening it.
        if (mSortPopWindow.isShowing()) {
            mSortPopWindow.dismiss();
        } else {
            mSortPopWindow.showAsDropDown(mLlFilter);
            setFilterTextColor(mTvSort, isSelectSort(), true);
        }
    }

    private void requestSortList() {
        EspSortListDTO espSortListDTO = new EspSortListDTO();
        // Asks for the "repositoryType" dictionary. The presenter sends this value as the GET
        // argument.
        espSortListDTO.setType2("repositoryType");
        mPresenter.requestSortList(espSortListDTO);
    }

    @Override
    public void requestSortList(List<EspSortListBean> list) {
        // A null or empty result, including the failure path, leaves only the placeholder.
        if (CollectionUtils.isNotEmpty(list)) {
            mSortList.addAll(list);
        }
    }

    private void requestList() {
        RepositoryListDTO repositoryListDTO = new RepositoryListDTO();
        repositoryListDTO.setKeyWords(mLayoutEditText.getText());
        // Common-questions mode limits the query to common entries.
        if (mSourceCode==1){
            repositoryListDTO.setIsCommon(1);//常见问题
        }
        repositoryListDTO.setSortId(mSortId);
        repositoryListDTO.setAreaId(mAreaCode);
        repositoryListDTO.setPageNum(mPage);
        repositoryListDTO.setPageSize(PAGE_SIZE);
        mPresenter.requestList(repositoryListDTO);
        // Summary counts are fetched with the same DTO on every page request, including load-more.
        mPresenter.requestListTopResult(repositoryListDTO);
    }

    @Override
    public void requestListSuccess(RepositoryListVO result) {
        // A null result, which is also what the failure path delivers, is treated as an empty page
        // so the refresh and load-more indicators still stop.
        if (result == null) {
            result = new RepositoryListVO();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Page 1 replaces the list and later pages append to it.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();

        // For example, after page 3 of a 3-page result, load-more is turned off. A later refresh
        // turns it back on if more pages remain.
        if (mPage >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListTopResultSuccess(RepositoryListTopResultVO vo) {
        if (vo == null) {
            // A failure or an empty body shows every count as zero.
            mTvSearchResult.setText("涉及0个部门，0类，共0条");
        } else {
            mTvSearchResult.setText(String.format("涉及%s个部门，%s类，共%s条", vo.getDepartmentCount(), vo.getSortCount(), vo.getRepositoryCount()));
        }
    }

    //设置筛选颜色
    private void setFilterTextColor(TextView textView, boolean selectStatus, boolean up) {
        // selectStatus chooses the accent or grey colour. up chooses the arrow drawable used while
        // the pop-up is open.
        if (selectStatus) {
            textView.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    up ? getResources().getDrawable(R.drawable.ic_arrow_up_select, null) :
                            getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null), null);
        } else {
            textView.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    up ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null) :
                            getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null), null);
        }
    }

    private boolean isSelectArea() {
        // An area counts as selected only when mAreaCode is non-null and non-empty.
        return !TextUtils.isEmpty(mAreaCode);
    }

    private boolean isSelectSort() {
        // A sort counts as selected only when mSortId is non-null and non-empty, so the
        // placeholder's null code reads as unselected.
        return !TextUtils.isEmpty(mSortId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen returns RESULT_OK. The list restarts at page 1.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mPage = 1;
        requestList();
    }
}
