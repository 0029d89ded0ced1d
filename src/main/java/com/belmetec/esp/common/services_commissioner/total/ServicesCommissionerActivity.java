/*
 * Shows a paged list of service teams with overall totals, a keyword search, an area filter and a
 * rank filter. initData binds the adapter to mList and loads page 1. Search, pull-to-refresh,
 * load-more and filter choices then set pageNum and call requestList, which builds the request and
 * hands it to the presenter. The presenter answers through onSuccess or onFailure, which fill
 * mList, update the totals line and turn load-more on or off. pageNum is shared by all of these
 * paths: load-more raises it before the request and onFailure lowers it again. Row and cell taps
 * open detail screens keyed by the team id.
 */
package com.belmetec.esp.common.services_commissioner.total;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.data.BlowWhistleDataActivity;
import com.belmetec.esp.common.related_project.RelatedProjectListActivity;
import com.belmetec.esp.common.related_project.RelatedProjectListFilterModel;
import com.belmetec.esp.common.related_project.RelatedProjectPopWindow;
import com.belmetec.esp.common.services_commissioner.single_department.ServicesCommissionerSingleActivity;
import com.belmetec.esp.green_through_train.government.matter_list.MatterTypeListPopWindow;
import com.belmetec.esp.home.data_down.service_specialist_company_list.ServiceSpecialistCompanyListActivity;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 服务专员-团队数据统计
 */
public class ServicesCommissionerActivity extends BaseMVPActivity<ServicesCommissionerContract.View, ServicesCommissionerPresenter>
        implements ServicesCommissionerContract.View, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ServicesCommissionerListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilterAreaType, mLlFilterMore;
    private TextView mTvFilterAreaType, mTvFilterMore, mTvFilterResult;
    /**
     * Handed to the adapter once in initData; later pages are added to and cleared from this same
     * list, followed by notifyDataSetChanged, rather than passed again with setNewData.
     */
    private List<ServicesCommissionerListVO.DataListBean> mList = new ArrayList<>();
    /**
     * 1-based page of the latest request: reset to 1 before any reload, raised before load-more,
     * lowered again when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private RelatedProjectPopWindow mMorePopWindow;
    private RelatedProjectListFilterModel mFilterModel;
    private MatterTypeListPopWindow mAreaPopWindow;
    /**
     * Non-null from the start and replaced when the area pop-up reports a choice; its dictionary
     * id is forwarded to the detail screens.
     */
    private TypeModel mAreaTypeModel = new TypeModel();

    private ServicesCommissionerFilterOtherPopWindow mOtherPopWindow;
    /**
     * Filled by getLevelRankSuccess and given to the rank pop-up when it is built, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<TypeModel> mRankList = new ArrayList<>();
    /**
     * Last confirmed rank filter; it is pushed back into the pop-up on every open, so the checks
     * show the last confirmation and not the unconfirmed taps.
     */
    private ServicesComminessionerFilterModel mFilterOtherBean;

    @Override
    protected String setTopBarTitle() {
        return "服务专员-团队数据统计";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_services_commissioner_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mEtSearch = findViewById(R.id.et_search);
        mLlFilterAreaType = findViewById(R.id.ll_filter_area_type);
        mTvFilterAreaType = findViewById(R.id.tv_filter_area_type);
        mLlFilterMore = findViewById(R.id.ll_filter_more);
        mTvFilterMore = findViewById(R.id.tv_filter_more);
        mTvFilterResult = findViewById(R.id.tv_filter_result);
    }

    @Override
    protected void initData() {
        mEtSearch.clearFocus();

        setFilterTextColor(mTvFilterAreaType, false, false);
        setFilterTextColor(mTvFilterMore, false, false);

        mAdapter = new ServicesCommissionerListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // First load shows a progress indicator; later reloads pass false and rely on the refresh
        // layout's own indicator.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mLlFilterAreaType.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);

        // Any change to the search text restarts from page 1, so requestList reports a first page
        // and the old rows are cleared.
        mEtSearch.hintText("搜索团队名称").setOnEtContentListener(content -> {
            pageNum = 1;
            requestList(false);
        });

        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            pageNum = 1;
            requestList(false);
        });
        // The page is raised before the request; if it fails, onFailure lowers it again, so the
        // next load-more asks for the same page.
        mRefreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            pageNum += 1;
            requestList(false);
        });


        // A row tap opens the single-team screen with its team id, name and the current area id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServicesCommissionerListVO.DataListBean item = mAdapter.getItem(position);
            if (item == null) return;
            Intent intent = new Intent();
            intent.putExtra("type", "人员列表");
            intent.putExtra("teamId",item.getTeamId());
            intent.putExtra("title",item.getTeamName());
            if (mAreaTypeModel != null) {
                intent.putExtra("area_id", mAreaTypeModel.getDictionaryId());
            }
            startActivity(intent, ServicesCommissionerSingleActivity.class);
        });

        // Dispatches by the id of the tapped cell. Each cell shows a toast instead of navigating
        // when its count is 0.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            if (mAreaTypeModel != null) {
                intent.putExtra("area_id", mAreaTypeModel.getDictionaryId());
            }
            intent.putExtra("title",mAdapter.getItem(position).getTeamName());
            ServicesCommissionerListVO.DataListBean item = mAdapter.getItem(position);
            if (view.getId() == R.id.ll_service_company) {
                if (item==null||item.getTeamNum()==0){
                    ToastUtils.show("企业项目为0");
                }else {
                    intent.putExtra("teamId",item.getTeamId());
                    startActivity(intent, ServiceSpecialistCompanyListActivity.class);
                }

            } else if (view.getId() == R.id.ll_service_project) {
                if (item==null||item.getProjectNum()==0){
                    ToastUtils.show("服务项目为0");
                }else {
                    //服务项目
                    intent.putExtra("source_code", 1);
                    intent.putExtra("teamId",item.getTeamId());
                    startActivity(intent, RelatedProjectListActivity.class);
                }

            } else if (view.getId() == R.id.ll_matters_all) {
                if (item==null||item.getServiceNum()==0){
                    ToastUtils.show("诉求数为0");
                }else {
                    //事项列表
                    Intent intent1=new Intent();
                    intent1.putExtra("source_code", 1);
                    intent1.putExtra("teamId",item.getTeamId());
                    intent1.putExtra("time_out", false);
                    startActivity(intent1, BlowWhistleDataActivity.class);
                }

            } else if (view.getId() == R.id.ll_service_overdue) {
                if (item==null||item.getCompleteNum()==0){
                    ToastUtils.show("已办结数为0");

                }else {
                    Intent intent1=new Intent();
                    intent1.putExtra("source_code", 1);
                    intent1.putExtra("teamId",item.getTeamId());
                    intent1.putExtra("time_out", true);
                    startActivity(intent1, BlowWhistleDataActivity.class);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLlFilterAreaType.getId()) {
            showFilterAreaPopWindow();
        } else if (v.getId() == mLlFilterMore.getId()) {
            showOtherPopWindow();
        }
    }


    /**
     * Builds the rank pop-up once, using mRankList, and reuses it afterwards. A non-null confirmed
     * filter is stored, labels the button and reloads page 1. This method runs both from the
     * button and after the rank dictionary arrives.
     */
    private void showOtherPopWindow() {
        if (mOtherPopWindow == null) {
            mOtherPopWindow = new ServicesCommissionerFilterOtherPopWindow(this, mRankList, filter -> {
                mFilterOtherBean = filter;
                if (filter == null) {
                    mTvFilterMore.setText(null);
                } else {
                    mTvFilterMore.setText("筛选");
                    pageNum = 1;
                    requestList(false);
                }
                mOtherPopWindow.dismiss();
            });
            // Resets the button's label style whenever the pop-up closes, whether by confirm, by
            // the bottom area or by an outside tap.
            mOtherPopWindow.setOnDismissListener(() -> BaseUtils.setFilterText(mTvFilterMore, false));
        }

        mOtherPopWindow.setFilterData(mFilterOtherBean);
        mOtherPopWindow.showAsDropDown(mLlFilterMore);
    }

    /**
     * 列表
     */
    private void requestList(boolean isProgress) {
        ServicesCommissionerListDTO dto = new ServicesCommissionerListDTO();
        dto.setPageNo(pageNum);
        dto.setPageSize(pageSize);
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            dto.setKeyword(mEtSearch.getText());
        }
        mPresenter.requestList(pageNum==1, isProgress, dto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 1) {
            pageNum = 1;
            requestList(false);
        }
    }

    @Override
    public void onSuccess(boolean isFirstPage, ServicesCommissionerListVO vo) {
        // Both indicators are stopped on every response, because the same callback serves refresh
        // and load-more.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // With no vo or no page, the totals read zero and the list and load-more state stay
        // unchanged.
        if (vo==null|| vo.getPage()==null){
            mTvFilterResult.setText("共0个团队，0人，服务0家企业");
            return;
        }

        ServicesCommissionerListVO.PageVO data = vo.getPage();

        if (isFirstPage) {
            mList.clear();
        }
        // Totals come from the top-level vo, not from the page. An empty first page shows zeros;
        // an empty later page keeps the totals already shown.
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
            mTvFilterResult.setText("共" + vo.getUnitNum() + "个团队，" + vo.getPeopleNum() + "人，服务" + vo.getTeamNum() + "家企业");
        } else if (isFirstPage) {
            mTvFilterResult.setText("共0个团队，0人，服务0家企业");
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on while pages remain. With getPages() equal to 3, it is disabled after
        // page 3 arrives, and also if pageNum somehow passes the count.
        if (pageNum >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (pageNum > 1) {
            pageNum -= 1;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getLevelRankSuccess(List<DataListVO> dictionaryDatas) {
        if (CollectionUtils.isEmpty(dictionaryDatas)) return;

        if (mRankList.size() > 0) {
            mRankList.clear();
        }
        for (DataListVO data : dictionaryDatas) {
            TypeModel typeModel = new TypeModel();
            typeModel.setDictionaryId(data.getId());
            typeModel.setDictionaryName(data.getContent());
            mRankList.add(typeModel);
        }

        showOtherPopWindow();
    }

    private void showFilterMorePopWindow() {
        if (mMorePopWindow == null) {
            mMorePopWindow = new RelatedProjectPopWindow(this, filterModel -> {
                mFilterModel = filterModel;

                mMorePopWindow.dismiss();

                pageNum = 1;
                requestList(true);
            });
            mMorePopWindow.setOnDismissListener(() -> {
                if (mFilterModel != null) {
                    setFilterTextColor(mTvFilterMore, hasMoreFilter(), false);
                }
            });
        }

        if (mMorePopWindow.isShowing()) {
            mMorePopWindow.dismiss();
        } else {
            mMorePopWindow.showAsDropDown(mTvFilterMore);
            if (mFilterModel != null) {
                setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
            }
        }
    }

    /**
     * 展示区域筛选弹窗
     */
    private void showFilterAreaPopWindow() {
        if (mAreaPopWindow == null) {
            mAreaPopWindow = new MatterTypeListPopWindow(this, EspDataUtils.getAreaTypeList(), mAreaTypeModel -> {
                this.mAreaTypeModel = mAreaTypeModel;

                mTvFilterAreaType.setText(mAreaTypeModel.getDictionaryName());
                mAreaPopWindow.dismiss();

                pageNum = 1;
                requestList(true);
            });
            mAreaPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterAreaType, isSelectArea(), false));
        }

        if (mAreaPopWindow.isShowing()) {
            mAreaPopWindow.dismiss();
        } else {
            mAreaPopWindow.showAsDropDown(mLlFilterAreaType);
            // The arrow points up while the pop-up is open; the dismiss listener sets it back
            // down.
            setFilterTextColor(mTvFilterAreaType, isSelectArea(), true);
        }
    }

    /**
     * The first entry of the area list counts as the default, so any other id counts as a
     * selection and is highlighted. The area list must have at least one entry.
     */
    private boolean isSelectArea() {
        return !TextUtils.equals(mAreaTypeModel.getDictionaryId(), EspDataUtils.getAreaTypeList().get(0).getDictionaryId());
    }

    /**
     * 设置过滤的颜色
     */
    private void setFilterTextColor(TextView textView, boolean result, boolean drawableUp) {
        if (result) {
            textView.setTextColor(BaseUtils.getColor(ServicesCommissionerActivity.this, R.color.colorAccent));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp ? getResources().getDrawable(R.drawable.ic_arrow_up_select, null) : getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null), null);
        } else {
            textView.setTextColor(BaseUtils.getColor(ServicesCommissionerActivity.this, R.color.color303133));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null) : getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null), null);
        }
    }

    /**
     * 判断是否有更多筛选的内容选中了
     */
    private boolean hasMoreFilter() {
        return !TextUtils.isEmpty(mFilterModel.getStartAmount()) || !TextUtils.isEmpty(mFilterModel.getEndAmount());
    }
}
