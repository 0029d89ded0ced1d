/*
 * Lists service specialists for the current user page by page, with a search box, pull-to-refresh
 * and load-more. Every load goes through requestList, which sets the page counter, builds the
 * request DTO and hands it to the presenter together with the refresh layout. The presenter
 * reports back through requestListSuccess or requestListFailure. The page counter is shared state:
 * requestList moves it before the request, and the callbacks read it to decide whether to replace
 * or append rows and whether more pages remain.
 */
package com.belmetec.esp.depend.company.depend_cadre;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.company.depend_cadre.model.result.DependCadreVO;
import com.belmetec.esp.model.request.ServiceSpecialMemberListDTO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 依托单位-领导干部
 */
public class DependCadreActivity extends BaseMVPActivity<DependCadreContract.View, DependCadrePresenter>
        implements DependCadreContract.View {

    private BaseEditTextCanClear mEtSearch;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;

    private DependCadreAdapter mAdapter;

    //数据
    private List<DependCadreVO.DependCadreBean> mList = new ArrayList<>();

    /**
     * Current page, starting at 1; it is changed before each request, so the callbacks see the
     * page that was asked for.
     */
    private int mPage = 1;

    /**
     * Last text typed in the search box; when it is null or empty, no name filter is sent.
     */
    private String mSearchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_depend_cadre;
    }

    @Override
    protected String setTopBarTitle() {
        return "服务专员";
    }

    @Override
    protected void initView() {
        //设置返回键为白色，标题背景为主题色
        getTopbarView().leftIcon(R.drawable.ic_white_back)
                .titleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarViewBgColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .changeStatusBarBgColor(ContextCompat.getColor(this, R.color.colorPrimary));

        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setLayoutBg(R.color.colorPrimary);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvData = findViewById(R.id.recycler_view);

        // Refresh reloads from page 1 and load-more asks for the next page, both without a
        // progress dialog.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList(true, false));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> requestList(false, false));
    }

    @Override
    protected void initData() {
        //修改状态栏文字颜色为白色
        StatusUtils.changeStatusTextColor(this, false);

        initAdapter();
        // The first load starts at page 1 and is the only call that asks for a progress dialog.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        // Each search change stores the text and reloads from page 1, so results for a new query
        // replace those for the old one instead of being appended to them.
        mEtSearch.hintText("搜索专员姓名").setOnEtContentListener(content -> {
            mSearchContent = content;
            requestList(true, false);
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvData);

        mList = new ArrayList<>();
        mAdapter = new DependCadreAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData, com.brarerix.common.R.color.colorBg));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    /**
     * 获取列表数据
     */
    private void requestList(boolean isRefresh, boolean showProgress) {
        // For example, after pages 1 and 2 have loaded, load-more sets mPage to 3, while a refresh
        // or a search sets it back to 1.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        ServiceSpecialMemberListDTO dto = new ServiceSpecialMemberListDTO();
        dto.setPageNo(mPage);
        dto.setPageSize(10);
        // The search text is sent as the company-name filter, and only when it is not empty.
        if (!TextUtils.isEmpty(mSearchContent)) {
            dto.setCompanyName(mSearchContent);
        }
        dto.setUserId(SharedUtils.getUserId());
        mPresenter.requestList(dto, mRefreshLayout, showProgress);
    }

    @Override
    public void requestListSuccess(DependCadreVO vo) {
        // Page 1 means a refresh or a new search, so old rows are dropped before new ones are
        // added; later pages are appended.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more is switched off first and switched back on only when the server reports more
        // pages than the one just loaded.
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getRecords())) {
                mList.addAll(vo.getRecords());
            }
            // For example, with getPages() equal to 3, load-more stays on after pages 1 and 2 and
            // turns off after page 3; a null response also leaves it off.
            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        // Redraws the list after the clear and append above.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed load-more returns to the last loaded page so the same page is requested again.
        // A failed first page turns load-more off until page 1 loads.
        if (mPage > 1) {
            mPage--;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

    }
}
