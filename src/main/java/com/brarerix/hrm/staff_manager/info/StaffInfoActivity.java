/*
 * Lists staff page by page, with keyword, department and employee-type filters, fetching through
 * StaffInfoPresenter and receiving results in requestListSuccess. Every filter change or
 * pull-to-refresh resets to page 1, while load-more increments pageNo. The response handler uses
 * pageNo to decide whether to replace or append rows and whether more pages remain. Filters come
 * back from FilterStaffActivity with request code 0. Returning from a staff detail screen with
 * request code 1 reloads the list.
 */
package com.brarerix.hrm.staff_manager.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.StaffPageDTO;
import com.brarerix.hrm.model.StaffPageVONew;
import com.brarerix.hrm.staff_manager.FilterStaffActivity;
import com.brarerix.hrm.staff_manager.adapter.EmployInfoAdapter2;
import com.brarerix.hrm.staff_manager.detail.StaffInfoDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class StaffInfoActivity extends BaseMVPActivity<StaffInfoContract.View, StaffInfoPresenter> implements StaffInfoContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRvEmployeeList;
    private EmployInfoAdapter2 employInfoAdapter;

    /**
     * Read by onItemClick, and reassigned after each response so it points at the adapter's
     * current data list.
     */
    List<StaffPageVONew.ListBean> mEmployeeList = new ArrayList<>();
    private EditText mEtSearch;
    private RelativeLayout mLayoutSearchDel;

    private int pageNo = 1;
    private int pageSize = 10;
    private int typeId = 0;//0是全部
    /**
     * Department ids sent as deptIdList. They are rebuilt from info whenever the filter screen
     * returns, and an empty list means no department filter.
     */
    private List<String> organizationIds = new ArrayList<>();
    /**
     * Departments last returned by the filter screen, sent back to it as the "array" extra when it
     * is opened again.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> info = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_employee_info;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mRvEmployeeList = (RecyclerView) findViewById(R.id.rv_employee);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mLayoutSearchDel = (RelativeLayout) findViewById(R.id.layout_search_del);

        getTopbarView().rightIcon(R.drawable.ic_filter_emplyee_info).rightIcon(view -> {
            Intent intent = new Intent();
            intent.putExtra("type", typeId);
            intent.putParcelableArrayListExtra("array", info);
            startActivityForResult(intent, FilterStaffActivity.class, 0);
        });

    }

    @Override
    protected void initData() {
        employInfoAdapter = new EmployInfoAdapter2(mEmployeeList,this);
        employInfoAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.hrm_layout_empty_view, mSmartRefreshLayout,false));
        employInfoAdapter.setOnItemClickListener(this);
        mRvEmployeeList.setAdapter(employInfoAdapter);
        // The first load passes true so a progress indicator is shown; search and pull-to-refresh
        // reloads pass false.
        refresh(true);
    }



    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        findViewById(R.id.iv_add_employee).setOnClickListener(v -> {
            try {
                Intent intent = new Intent();
                intent.putExtra("teamId", SharedUtils.getCompanyId());
                intent.setClass(this, ModuleSelect.toAddressAddUserActivity());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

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
                if (TextUtils.isEmpty(s.toString())) {
                    mLayoutSearchDel.setVisibility(View.GONE);
                } else {
                    mLayoutSearchDel.setVisibility(View.VISIBLE);
                }
                // Each text change restarts at page 1 with the new keyword, so one request goes
                // out per edit.
                refresh(false);

            }
        });
        mLayoutSearchDel.setOnClickListener(v -> {
            mEtSearch.setText("");
            refresh(false);
        });
    }
    /**
     * Resetting pageNo before searching makes the response replace the list rather than append to
     * it.
     */
    private void refresh(boolean showProgress) {
        pageNo = 1;
        searchList(showProgress);
    }


    public void searchList(boolean showProgress) {
        StaffPageDTO dto = new StaffPageDTO();
        dto.setPageNo(pageNo);
        dto.setPageSize(pageSize);
        // Optional filters are set only when present. An empty keyword, no departments or type 0
        // leaves that field unset on the DTO.
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            dto.setKeyword(mEtSearch.getText().toString());
        }
        if (organizationIds.size()>0) {
            dto.setDeptIdList(organizationIds);
        }
        if (typeId != 0) {
            dto.setEmployeeType(typeId);
        }
        mPresenter.requestList(mSmartRefreshLayout, showProgress,dto);

    }

    @Override
    public void requestListSuccess(StaffPageVONew staffPageVONew) {
        // A null payload turns off further load-more and leaves the current rows untouched.
        if (staffPageVONew == null) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        if (pageNo == 1) {
            employInfoAdapter.setNewData(staffPageVONew.getList());
            // For example, totalPages of 1 or 0 means everything arrived in this page, so
            // load-more is switched off.
            if (staffPageVONew.getTotalPages() <= 1) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // The page number is captured now and checked after the 500 ms delay. If a refresh has
            // since reset pageNo to 1 (below a requested page 3, say), the stale page is dropped
            // instead of being appended to the fresh list.
            final int requestedPage = pageNo;
            new Handler().postDelayed(() -> {
                if (pageNo < requestedPage) {
                    return;
                }
                // With totalPages 3, page 2 appends and leaves load-more on, while page 3 appends
                // and turns it off.
                if (pageNo == staffPageVONew.getTotalPages()) {
                    employInfoAdapter.addData(staffPageVONew.getList());
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {

                    employInfoAdapter.addData(staffPageVONew.getList());
                }
            }, 500);
        }
        // This runs before the delayed append. setNewData replaces the adapter's list object, so
        // the reference is refreshed here to keep onItemClick positions aligned.
        mEmployeeList = employInfoAdapter.getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The click position indexes mEmployeeList directly, which relies on the reassignment in
        // requestListSuccess.
        intent.putExtra("user_id", mEmployeeList.get(position).getUserId());
        intent.setClass(this, StaffInfoDetailActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo is advanced before the request, and the response handler reads it to choose
        // appending over replacing.
        pageNo ++;
        searchList(false);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh(false);
    }

    @Override
    protected String setTopBarTitle() {
        return "员工信息";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode!= Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // Type and departments are both rebuilt from the result. Fresh lists mean a department
            // dropped since an earlier pick does not linger.
            typeId = data.getIntExtra("type", 0);
            info = new ArrayList<>();
            organizationIds = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(data.getParcelableArrayListExtra("array"))) {
                info.addAll(data.getParcelableArrayListExtra("array"));
            }
            // Each selected node contributes its organization id as a string; for example, id 12
            // becomes "12".
            for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : info) {
                organizationIds.add(String.valueOf(queryTeamOrgEmpTreeResult.getOrganizationId()));
            }
            refresh(false);
        } else if (requestCode == 1){
            refresh(true);
        }

    }
}
