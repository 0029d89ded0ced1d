/*
 * Shows one employee's salary read-only. It reads a user id from the launching intent, asks the
 * presenter for that user's fixed-salary data, and fills the header, date, remark and a list of
 * salary fields from the reply. mData is the list given to the adapter, so a reply refreshes the
 * rows by refilling that list in place.
 */
package com.brarerix.hrm.salary.salary_detail;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.BounceScrollView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryDetailBean;
import com.brarerix.hrm.salary.model.result.SalaryFixedDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SalaryDetailActivity extends BaseMVPActivity<SalaryDetailContract.View, SalaryDetailPresenter>
        implements SalaryDetailContract.View {
    private BounceScrollView mScrollView;
    private SimpleDraweeView mIvUserHeader;
    private TextView mTvUserName;
    private TextView mTvUserType;
    private TextView mTvUserDepartment;
    private TextView mTvDate;
    private RecyclerView mRecyclerView;
    private TextView mTvRemark;
    private SalaryDetailAdapter mAdapter;
    /**
     * initAdapter replaces this with a new list and hands it to the adapter; that is the list the
     * reply later refills.
     */
    private List<SalaryDetailBean> mData = new ArrayList<>();
    /**
     * Read from the "user_id" intent extra and sent to the presenter as is; it is null if the
     * caller did not set that extra.
     */
    private String mUserId;

    @Override
    protected void initView() {
        mScrollView = findViewById(R.id.scroll_view);
        mIvUserHeader = findViewById(R.id.iv_user_header);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserType = findViewById(R.id.tv_type);
        mTvUserDepartment = findViewById(R.id.tv_user_department);
        mTvDate = findViewById(R.id.tv_date);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvRemark = findViewById(R.id.tv_remark);
    }

    @Override
    protected void initData() {
        // getIntentData must run first so requestData sends the right id. initAdapter must run
        // before the request so mAdapter exists when the reply arrives.
        getIntentData();
        initAdapter();
        requestData();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "薪资查看";
    }

    private void getIntentData() {
        mUserId = getIntent().getStringExtra("user_id");
    }

    private void initAdapter() {
        // Starts with an empty list, so no rows show until data comes back.
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRecyclerView, LinearLayout.VERTICAL);
        mAdapter = new SalaryDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    private void requestData() {
        mPresenter.requestData(mUserId);
    }


    /**
     * Fills the screen from the reply; a null reply leaves every view as it was. Name and
     * department fall back to empty text and the remark to "--".
     */
    @Override
    public void requestDataSuccess(SalaryFixedDataVO data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getUserHeadUrl())) {
                FrescoUtil.loadImage(mIvUserHeader, data.getUserHeadUrl());
            }
            mTvUserName.setText(TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName());
            // Status codes pick the badge. Codes 1, 3, 0 and 2 each set their own label,
            // background and text colour, with 0 and 2 sharing the grey style. Any other code
            // blanks the label and paints a white background.
            if (1 == data.getEmployeeStatus()) {
                mTvUserType.setText("正式");
                mTvUserType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_eaf3ff_corners_1dp));
                mTvUserType.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            } else if (3 == data.getEmployeeStatus()) {
                mTvUserType.setText("试用");
                mTvUserType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_ffeee1_corners_1dp));
                mTvUserType.setTextColor(ContextCompat.getColor(this, R.color.colorE98E46));
            } else if (data.getEmployeeStatus() == 0) {
                mTvUserType.setText("已离职");
                mTvUserType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_edeff2_corners_1dp));
                mTvUserType.setTextColor(ContextCompat.getColor(this, R.color.color909399));
            } else if (2 == data.getEmployeeStatus()) {
                mTvUserType.setText("退出");
                mTvUserType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_edeff2_corners_1dp));
                mTvUserType.setTextColor(ContextCompat.getColor(this, R.color.color909399));
            } else {
                mTvUserType.setText("");
                mTvUserType.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
            mTvUserDepartment.setText(!TextUtils.isEmpty(data.getDepartmentNameMaster()) ? data.getDepartmentNameMaster() : "");
            // The server time is reformatted from "yyyy-MM-dd HH:mm:ss" to its date part only.
            // When the time is absent, the date view keeps its layout text.
            if (!TextUtils.isEmpty(data.getEffectiveTime())) {
                mTvDate.setText(DateSelectUtils.format2format(data.getEffectiveTime(), "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd"));
            }
            mTvRemark.setText(TextUtils.isEmpty(data.getRemark()) ? "--" : data.getRemark());
            // An empty or null field list leaves earlier rows in place, while a non-empty one
            // replaces them all. notifyDataSetChanged is needed because the list is changed
            // directly, not through the adapter.
            if (CollectionUtils.isNotEmpty(data.getFieldAndValueList())) {
                mData.clear();
                mData.addAll(data.getFieldAndValueList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
