/*
 * Shows a company's data permissions as a checklist and hands the result back over EventBus.
 * initView reads the intent extras; initData builds the adapter and asks the presenter for the
 * list; getPermissionList fills the rows. In mode 8 it also ticks rows that match the permissions
 * passed in. The header checkbox and each row's check callback keep "select all" in step with the
 * rows. Confirm posts the whole list, each row with its ticked state, and closes the screen.
 */
package com.brarerix.common.address.allocationpermissions;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.AllocationPermissionsAdapter;
import com.brarerix.common.model.result.PermissionListBean;
import com.brarerix.common.model.result.QuerySubAdminListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class AllocationPermissionsActivity extends BaseMVPActivity<AllocationPermissionsContract.View, AllocationPermissionsPresenter> implements AllocationPermissionsContract.View, View.OnClickListener, AllocationPermissionsAdapter.OnCheckChanged, OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private View headView;
    private CheckBox checkBox;
    private AllocationPermissionsAdapter mAdapter;
    private ArrayList<QuerySubAdminListResult.ListBean.PermissionListBean> permissionList;
    /**
     * Replaced in initView by the "page_mode" extra. Only the value 8 makes getPermissionList
     * pre-tick the rows that match permissionList.
     */
    private int pageMode = 0;


    private String companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_setting_sub_manager;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The permissions the caller already holds. In mode 8 these are matched by id against the
        // loaded rows. The extra may be absent, which leaves this null.
        permissionList = intent.getParcelableArrayListExtra("bean");
        // Falls back to 7 when the extra is missing, and 7 does not trigger pre-ticking.
        pageMode = intent.getIntExtra("page_mode", 7);
        companyId=getIntent().getStringExtra("teamId");
        // A missing or empty "teamId" falls back to the company id kept in SharedUtils.
        if(TextUtils.isEmpty(companyId)){
            companyId = SharedUtils.getCompanyId();
        }
        getTopbarView().rightText("确定", this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Inflated with no parent because initData attaches it to the adapter as a header, not to
        // this layout.
        headView = getLayoutInflater().inflate(R.layout.common_address_item_allocation_header, null);
        checkBox = headView.findViewById(R.id.checkbox);

    }

    @Override
    protected String setTopBarTitle() {
        return "分配权限";
    }

    @Override
    protected void initData() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here. initListener and getCurrentListCheck both dereference
        // mAdapter.
        mAdapter = new AllocationPermissionsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        mPresenter.getPermissionList(companyId);

        // Before any rows arrive the adapter is empty, and getCurrentListCheck returns false for
        // an empty list.
        checkBox.setChecked(getCurrentListCheck());
    }

    @Override
    protected void initListener() {
        checkBox.setOnClickListener(this);
        mAdapter.setOnCheckChanged(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void getPermissionList(List<PermissionListBean> list) {
        // Runs before the empty check so that a pull-to-refresh always stops spinning, even when
        // the server returns nothing.
        mRefreshLayout.finishRefresh();
        // A null or empty result returns early. The previous rows and the header state stay as
        // they were.
        if (CollectionUtils.isEmpty(list)) return;

        mAdapter.setNewData(list);
        if (pageMode == 8) {

            // Compares every loaded row with every prior permission by id and ticks each match.
            // For example, prior ids {3, 5} against row ids 1, 3 and 5 tick the second and third
            // rows.
            for (int i = 0; i < list.size(); i++) {
                // With no prior permissions nothing is pre-ticked.
                if (CollectionUtils.isEmpty(permissionList)) break;

                for (QuerySubAdminListResult.ListBean.PermissionListBean bean : permissionList) {
                    if (mAdapter.getData().get(i).getDataPermissionId() == bean.getPermissionId()) {
                        mAdapter.getData().get(i).setPermissionState(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // Run after pre-ticking, so the header is checked only if every row ended up ticked.
        checkBox.setChecked(getCurrentListCheck());
    }

    @Override
    public void onClick(View v) {
        // The header box has already toggled when its click arrives. Its new state is copied to
        // every row.
        if (v.getId() == R.id.checkbox) {
            for (PermissionListBean date : mAdapter.getData()) {
                date.setPermissionState(checkBox.isChecked());
            }
            mAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_top_right) {
            // Posts a new list holding the same row objects, with both ticked and unticked rows.
            // It then finishes the screen.
            EventBusMode<ArrayList<PermissionListBean>> eventBusMode = new EventBusMode<>(EventBusType.ADDRESS_BOOK_SUB_ADMIN_PERMISSIONS);
            eventBusMode.setMode(new ArrayList<>(mAdapter.getData()));
            EventBus.getDefault().post(eventBusMode);
            finish();
        }
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        if (!isChecked) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(getCurrentListCheck());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads with the same company id. setNewData replaces the rows, so ticks the user made
        // since loading are replaced by the freshly loaded rows (plus the mode-8 matches).
        mPresenter.getPermissionList(companyId);
    }

    /**
     * Returns true only when the adapter has at least one row and every row's permission state is
     * true. An empty adapter gives false.
     */
    private boolean getCurrentListCheck() {
        boolean isAllChecked = mAdapter.getData().size() == 0 ? false : true;
        for (PermissionListBean date : mAdapter.getData()) {
            if (!date.isPermissionState()) {
                isAllChecked = false;
            }
        }
        return isAllChecked;
    }
}
