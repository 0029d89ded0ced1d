/*
 * Policy list screen with keyword search, a category dropdown, an area dialog and a paged
 * pull-to-refresh list. Every filter change sets mPage to 1 and calls requestPolicyList, which
 * builds a HomePolicyListDTO from mPage, the search text, mSortId and mAreaCode. The presenter
 * answers through requestListSuccess, which replaces the list on page 1, appends on later pages,
 * and keeps load-more on only while pages remain. Category options are requested once at start and
 * appended after a fixed "全部分类" entry. Tapping an item opens a web detail page.
 */
package com.belmetec.esp.policy.policy_info;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.popwindow_single_select.DropDownSingleSelectPopWindow;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.belmetec.esp.policy.model.PolicyListFYBean;
import com.belmetec.esp.repository.repository_detail.EspWebViewActivity;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PolicyInfoActivity extends BaseMVPActivity<PolicyInfoContract.View, PolicyInfoPresenter>
        implements PolicyInfoContract.View, View.OnClickListener {

    private BaseEditTextCanClear mLayoutEditText;
    private TextView mTvSort;
    private LinearLayout mLlSort;
    private DropDownSingleSelectPopWindow mSortPopWindow;
    private TextView mTvArea;
    private LinearLayout mLlDept;
    private LinearLayout mLlFilter;
    private TextView mTvSearchResult;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Index 0 is always the "全部分类" entry with a null code, and server categories follow in order.
     * Popup positions index straight into this list.
     */
    private List<EspSortListBean> mPolicySortList = new ArrayList<>();
    private PolicyInfoAdapter mAdapter;

    /**
     * Null or empty means no category filter. It can also be preset from the "id" extra.
     */
    private String mSortId;
    /**
     * The area dictionary id; null or empty means all areas.
     */
    private String mAreaCode;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_policy_info;
    }

    @Override
    protected void initView() {
        mLayoutEditText = findViewById(R.id.layout_editText);
        mTvSort = findViewById(R.id.tv_sort);
        mLlSort = findViewById(R.id.ll_sort);
        mTvArea = findViewById(R.id.tv_dept);
        mLlDept = findViewById(R.id.ll_dept);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvSearchResult = findViewById(R.id.tv_search_result);
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mAdapter = new PolicyInfoAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // The adapter is bound to the mList instance itself, so later clear or addAll on mList
        // plus notifyDataSetChanged refresh the rows. mList is declared further down, but its
        // initializer runs at construction, so it is non-null here.
        mAdapter.setNewData(mList);

        // Choosing this entry sets mSortId to null, which isSelectSort treats as no filter.
        mPolicySortList.add(new EspSortListBean(null, "全部分类"));
        mTvSort.setText("全部分类");
        setFilterTextColor(mTvSort, isSelectSort(), false);
        mTvArea.setText("全部地区");
        setFilterTextColor(mTvArea, isSelectArea(), false);

        Intent intent = getIntent();
        mSortId = intent.getStringExtra("id");
        // When opened with an "id" extra, that category is preselected and the "name" extra
        // becomes its label, before any categories have loaded.
        if (!TextUtils.isEmpty(mSortId)) {
            setFilterTextColor(mTvSort, true, false);
            mTvSort.setText(intent.getStringExtra("name"));
        }

        // The list request doesn't wait for the categories; it already uses any preset mSortId.
        requestSortList();
        requestPolicyList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter data. An id of 42 gives the base web URL followed
            // by "/policyDetail?id=42".
            String policyId = mAdapter.getData().get(position).getId();
            String url = String.format("%s/policyDetail?id=%s", SystemConfig.CURRENT_URL_WEB_VIEW,
                    policyId);
            Intent intent = new Intent();
            intent.putExtra("title", "政策详情");
            intent.putExtra("url", url);
            startActivity(intent, EspWebViewActivity.class);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. On failure, requestListSuccess lowers it
                // again.
                mPage++;
                requestPolicyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestPolicyList();
            }
        });

        mLlSort.setOnClickListener(this);
        mLlDept.setOnClickListener(this);

        // Every search text change restarts from page 1.
        mLayoutEditText.setOnEtContentListener(text -> {
            mPage = 1;
            requestPolicyList();
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is closed before either popup opens.
        closeKeyboard();
        if (id == mLlSort.getId()) {
            // 排序
            showSelectSortDialog();
        } else if (id == mLlDept.getId()) {
            // 地区
            BaseUtils.showTypeDialog(this, EspDataUtils.getAreaTypeList(), (position, p2, p3, view) -> {
                // The list is fetched again here and indexed by the clicked position, so both
                // calls must give the same order.
                TypeModel typeModel = EspDataUtils.getAreaTypeList().get(position);
                mAreaCode = typeModel.getDictionaryId();
                // An entry with an empty dictionary id clears the filter and shows "全部地区".
                if (isSelectArea()) {
                    mTvArea.setText(typeModel.getDictionaryName());
                } else {
                    mTvArea.setText("全部地区");
                }
                setFilterTextColor(mTvArea, isSelectArea(), false);

                mPage = 1;
                requestPolicyList();
            });
        }
    }

    /**
     * 选择排序
     */
    private void showSelectSortDialog() {
        // A size of 1 means only the built-in entry exists, because categories haven't arrived or
        // the request gave none.
        if (mPolicySortList.size() == 1) {
            ToastUtils.show("暂无选项");
            return;
        }
        // The popup is built once. Categories arrive in a single addAll, so once the size check
        // passes, the copied labels are complete.
        if (mSortPopWindow == null) {
            List<String> list = new ArrayList<>();
            for (EspSortListBean bean : mPolicySortList) {
                list.add(bean.getContent());
            }
            mSortPopWindow = new DropDownSingleSelectPopWindow(this, list, position -> {
                EspSortListBean bean = mPolicySortList.get(position);
                mSortId = bean.getCode();
                mTvSort.setText(bean.getContent());
                mSortPopWindow.dismiss();

                // 筛选请求配置分类
                mPage = 1;
                requestPolicyList();
            });
        }
        // When the popup closes, the label is recoloured with the downward arrow, whether it
        // closed by a pick or outside.
        mSortPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvSort, isSelectSort(), false));
        // A second tap on the filter while the popup is open closes it instead of reopening it.
        if (mSortPopWindow.isShowing()) {
            mSortPopWindow.dismiss();
        } else {
            mSortPopWindow.showAsDropDown(mLlFilter);
            // The upward arrow is shown while the popup is open.
            setFilterTextColor(mTvSort, isSelectSort(), true);
        }
    }

    private void requestSortList() {
        EspSortListDTO bean = new EspSortListDTO();
        // "policyType" reaches the server as the GET argument through getType2.
        bean.setType2("policyType");
        mPresenter.requestSortList(bean);
    }

    @Override
    public void requestSortList(List<EspSortListBean> list) {
        // On failure null arrives, so the list keeps only the "全部分类" entry and the dropdown shows
        // its toast.
        if (CollectionUtils.isNotEmpty(list)) {
            mPolicySortList.addAll(list);
        }
    }

    private void requestPolicyList() {
        HomePolicyListDTO dto = new HomePolicyListDTO();
        dto.setPageNum(mPage);
        // Fixed page size. For example, 25 results come back as 3 pages.
        dto.setPageSize(10);
        dto.setTitle(mLayoutEditText.getText());
        dto.setOptionTypeId(mSortId);
        // The area code travels in countryId.
        dto.setCountryId(mAreaCode);
        mPresenter.requestList(dto);
    }

    private int mPage = 1;
    private List<PolicyListFYBean> mList = new ArrayList<>();

    @Override
    public void requestListSuccess(PolicyInfoVO bean) {
        // Both indicators are stopped, because either a refresh or a load-more may have sent this
        // request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Null means the request failed; the list and the count keep their previous contents,
        // and a failed first page turns load-more off until page 1 loads.
        if (bean == null) {
            if (mPage > 1) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again.
                mPage--;
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        // For example, a total of 25 shows "共25条".
        mTvSearchResult.setText(String.format("共%d条", bean.getTotal()));

        // Page 1 replaces the rows; later pages append to them.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(bean.getPolicyList())) {
            mList.addAll(bean.getPolicyList());
        }
        mAdapter.notifyDataSetChanged();
        // For example, with 3 pages load-more stays on after pages 1 and 2 and turns off after
        // page 3. A result with 0 pages also turns it off on page 1.
        if (mPage >= bean.getPages()) {
            // 没有加载更多数据：加载更多不能用
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "政策信息";
    }

    /**
     * 设置筛选文字颜色
     *
     * @param tv     TextView
     * @param select 是否选择状态
     * @param up     是否向上选择
     */
    private void setFilterTextColor(TextView tv, boolean select, boolean up) {
        // The select flag picks the colour and arrow family; up picks the arrow's direction
        // variant.
        if (select) {
            tv.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, up ? getResources().
                            getDrawable(R.drawable.ic_arrow_up_select, null) :
                    getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null),
                    null);
        } else {
            tv.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, up ? getResources().
                            getDrawable(R.drawable.ic_arrow_down_unselect_up, null) :
                    getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null),
                    null);
        }
    }

    /**
     * 判断是否选择地区
     *
     * @return boolean
     */
    private boolean isSelectArea() {
        return !TextUtils.isEmpty(mAreaCode);
    }

    /**
     * 判断是否选择分类
     *
     * @return boolean
     */
    private boolean isSelectSort() {
        return !TextUtils.isEmpty(mSortId);
    }

}
