/*
 * Shows one reimbursement: a header with amount, people, department and creation time, above three
 * tabbed pages for progress, data detail and fee info. initData reads the "reimburse_id" extra,
 * builds the tabs and pages, and then asks the presenter for the detail. The result fills the
 * header and is passed on to the data-detail and fee-info fragments. Tapping the bottom bar opens
 * a confirmation dialog whose callback asks the presenter to delete, and a successful delete
 * closes the screen with RESULT_OK.
 */
package com.brarerix.crm.reimburse.reimburse_detail;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.MyPagerAdapter;
import com.brarerix.crm.model.result.reimburse.ReimburseDetailVO;
import com.brarerix.crm.reimburse.reimburse_detail_fragment_condition.ReimburseConditionFragment;
import com.brarerix.crm.reimburse.reimburse_detail_fragment_data_detail.ReimburseDataDetailFragment;
import com.brarerix.crm.reimburse.reimburse_detail_frament_fee_info.ReimburseFeeInfoFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销单详情页
 */

public class ReimburseDetailActivity extends BaseMVPActivity<ReimburseDetailContract.View, ReimburseDetailPresenter> implements ReimburseDetailContract.View, View.OnClickListener {

    private TextView mTvReimburseMoney;
    private TextView mTvCommitPersonName;
    private TextView mTvReimbursePersonName;
    private TextView mTvCommitTime;
    private TextView mTvReimburseDepartment;
    private NoScrollViewPager mViewPager;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ReimburseConditionFragment mConditionFragment;
    private ReimburseDataDetailFragment mDataDetailFragment;
    private ReimburseFeeInfoFragment mFeeInfoFragment;
    private LinearLayout mLlBottom;

    /**
     * Id from the launching intent, used to create the progress fragment, to request the detail
     * and to delete; it is null if the extra is absent.
     */
    private String mReimburseId;
    private MyPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Used only to post delayed fragment updates when a fragment is not yet ready for data.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.reimburse_activity_detail;
    }

    @Override
    protected void initView() {
        mTvReimburseMoney = (TextView) findViewById(R.id.tv_reimburse_money);
        mTvCommitPersonName = (TextView) findViewById(R.id.tv_commit_person_name);
        mTvReimbursePersonName = (TextView) findViewById(R.id.tv_reimburse_person_name);
        mTvCommitTime = (TextView) findViewById(R.id.tv_commit_time);
        mTvReimburseDepartment = (TextView) findViewById(R.id.tv_reimburse_department);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
    }

    @Override
    protected void initData() {
        // This must be read before initViewPager, because the progress fragment is created with
        // this id.
        mReimburseId = getIntent().getStringExtra("reimburse_id");

        // 初始化标签和内容
        initTabLayout();
        // Tabs and pages are added in the same order, so tab index i in onTabSelect maps to page
        // i.
        initViewPager();

        // 请求接口获取数据
        requestDetail();
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Passing false switches to the page without the scroll animation.
                mViewPager.setCurrentItem(i, false);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mLlBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mLlBottom.getId()) {
            showDeleteDialog();
        }
    }

    private void initTabLayout() {
        mTabEntities.add(new TabEntity("报销动态", 0, 0));
        mTabEntities.add(new TabEntity("资料详情", 0, 0));
        mTabEntities.add(new TabEntity("费用信息", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    private void initViewPager() {
        mConditionFragment = ReimburseConditionFragment.newInstance(mReimburseId);
        mDataDetailFragment = new ReimburseDataDetailFragment();
        mFeeInfoFragment = new ReimburseFeeInfoFragment();
        fragmentList.add(mConditionFragment);
        fragmentList.add(mDataDetailFragment);
        fragmentList.add(mFeeInfoFragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        //避免fragment的重复创建
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }


    /**
     * Asks the presenter for the detail of the current id; the result comes back in
     * requestDetailSuccess.
     */
    public void requestDetail() {
        mPresenter.requestDetail(mReimburseId);
    }

    @Override
    public void requestDetailSuccess(ReimburseDetailVO reimburseDetailVO) {
        // Both the reimbursement person and the submitter fields are filled from
        // getExpenseUserName.
        CRMUtils.setMoneyText(mTvReimburseMoney, true, reimburseDetailVO.getExpenseMoney());
        CRMUtils.setText(mTvReimbursePersonName, reimburseDetailVO.getExpenseUserName());
        CRMUtils.setText(mTvReimburseDepartment, reimburseDetailVO.getExpenseOrganizationName());
        CRMUtils.setText(mTvCommitPersonName, reimburseDetailVO.getExpenseUserName());
        CRMUtils.setText(mTvCommitTime, reimburseDetailVO.getCreateTime());

        // If a fragment's isHaveFocus flag is false, the update is posted once, 500 ms later, and
        // the delayed call runs without checking the flag again. The lambda keeps a reference to
        // this same reimburseDetailVO.
        if (mDataDetailFragment.isHaveFocus) {
            mDataDetailFragment.fillData(reimburseDetailVO);
        } else {
            mHandler.postDelayed(() -> mDataDetailFragment.fillData(reimburseDetailVO), 500);
        }

        if (mFeeInfoFragment.isHaveFocus) {
            mFeeInfoFragment.setNewData(reimburseDetailVO);
        } else {
            mHandler.postDelayed(() -> mFeeInfoFragment.setNewData(reimburseDetailVO), 500);
        }
    }

    // 弹出删除窗口
    private void showDeleteDialog() {
        // The callback passed to the warning dialog sends the delete request for the current id;
        // the screen closes only after deleteSuccess.
        DialogUtils.showWarningDialog(this, "确定要删除该报销单吗?",
                "确定", "取消", () -> mPresenter.deleteReimburse(mReimburseId));
    }

    @Override
    public void deleteSuccess() {
        // Reports RESULT_OK to a caller that started this screen for a result, then closes it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "报销单详情";
    }
}
