/*
 * Shows a ranked list of colleagues for a date range on a full-screen page. initData reads
 * start_time and end_time from the launching Intent, attaches a WorkMadAdapter backed by mList,
 * and asks the presenter to post a WorkMadDTO. The presenter later calls requestListSuccess, which
 * refills mList. initListener positions the list panel and back button once the views are laid
 * out, and opens a user's info screen when their avatar is tapped.
 */
package com.brarerix.common.data_home.work_mad;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.data_crm.WorkMadDTO;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作狂人
 */
public class WorkMadActivity extends BaseMVPActivity<WorkMadContract.View, WorkMadPresenter>
        implements WorkMadContract.View {

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps reading the same instance.
     */
    private List<WorkMadBean> mList = new ArrayList<>();

    private RelativeLayout mLayoutBack;
    private RecyclerView mRecyclerView;
    private WorkMadAdapter mAdapter;

    private ConstraintLayout mLayoutList;

    private String mStartTime;
    private String mEndTime;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_work_mad;
    }

    @Override
    protected void initView() {
        getTopbarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);
        mLayoutBack = findViewById(R.id.layout_back);
        mRecyclerView = findViewById(R.id.recycler_view);
        mLayoutList = findViewById(R.id.layout_bg);
    }

    @Override
    protected void initData() {
        // The dates must be read before requestData builds the DTO, and the adapter must exist
        // before a response can call requestListSuccess.
        getIntentData();
        initAdapter();
        requestData();
    }


    /**
     * 获取参数数据
     */
    private void getIntentData() {
        Intent intent = getIntent();

        mStartTime = intent.getStringExtra("start_time");
        mEndTime = intent.getStringExtra("end_time");

        // When both extras are missing or empty, both ends become today's date as yyyy-MM-dd, so
        // the request covers a single day; if only one is empty it is sent as it is.
        if (TextUtils.isEmpty(mStartTime) && TextUtils.isEmpty(mEndTime)) {
            mStartTime = mEndTime = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WorkMadAdapter();
        mAdapter.setNewData(mList);

        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * 请求数据
     */
    private void requestData() {
        WorkMadDTO dto = new WorkMadDTO();
        dto.setCompanyId(SharedUtils.getCompanyId());
        dto.setStartTime(mStartTime);
        dto.setEndTime(mEndTime);
        mPresenter.requestList(dto);
    }

    @Override
    protected String setTopBarTitle() {
        return "工作狂人";
    }

    @Override
    public void requestListSuccess(List<WorkMadBean> workMadBeans) {
        // A null or empty result returns early, leaving any rows already shown unchanged.
        if (workMadBeans == null || workMadBeans.size() == 0) {
            return;
        }
        mList.clear();
        mList.addAll(workMadBeans);
        // This works because the adapter was given this same list in initAdapter.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // Deferred with post so the layout params are read once the view is attached. The margin
        // is the screen value minus the navigation bar height, scaled by 282/812; multiplying
        // before dividing keeps integer precision, e.g. 1624 gives 1624*282/812 = 564 px.
        mLayoutList.post(() -> {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) mLayoutList.getLayoutParams();
            layoutParams.topMargin =
                    (DensityUtils.getHasVirtualKey(this) - DensityUtils.getNavigationBarHeight(this)) * 282 / 812;
            mLayoutList.setLayoutParams(layoutParams);
        });

        mLayoutBack.post(() -> {
            int statusHeight = StatusUtils.getStatusBarHeight(this);
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) mLayoutBack.getLayoutParams();
            // Places the back button below the status bar, with 7 dp of extra spacing.
            params.topMargin = statusHeight + DensityUtils.dpToPx(this, 7);

            mLayoutBack.setLayoutParams(params);
        });

        mLayoutBack.setOnClickListener(v -> finish());

        // Only the avatar view is registered for child clicks in the adapter; position indexes the
        // adapter's current data to get the user id.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.iv_header) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, mAdapter.getData().get(position).getUserId());
            }
        });


    }
}
