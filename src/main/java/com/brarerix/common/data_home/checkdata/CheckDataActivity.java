/*
 * Shows a tabbed data screen whose fragments share one container and are switched by hiding and
 * showing them. initData sets the title and company name, reads the requested start position, then
 * asks the presenter whether CRM access exists. Tabs and fragments are built only from that
 * answer; the sales tab and its fragment are added together, so tab indexes and mFragments indexes
 * stay aligned. The first fragment is shown directly, the listener is attached afterwards, and
 * then the requested position is selected.
 */
package com.brarerix.common.data_home.checkdata;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_new.AiReportNewActivity;
import com.brarerix.common.data_home.data_crm.crm_data_fragment.CrmDataFragment;
import com.brarerix.common.data_home.data_hrm.HrmDataFragment;
import com.brarerix.common.data_home.data_num_center.NumCenterDataFragment;
import com.brarerix.common.data_home.edit_data.EditDataActivity;
import com.brarerix.common.data_home.pes_data.PesDataFragment;
import com.brarerix.common.data_home.workdata.OaDataFragment;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckDataActivity extends BaseMVPActivity<CheckDataContract.View, CheckDataPresenter>
        implements CheckDataContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView topTitle;
    private TabLayout tabLayout;
    private TextView companyName;
    private ImageView mImgRightIn;
    private ImageView mImgRightTop;
    /**
     * Fragments in tab order; a position from the tab listener is used directly as an index here.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mManager;
    private NumCenterDataFragment mNumCenterFragment;
    private PesDataFragment mPesFragment;
    private OaDataFragment mOaFragment;
    private CrmDataFragment mCrmFragment;
    private HrmDataFragment mHrmFragment;
    /**
     * Start position from the "position" extra, counted in the full tab layout that includes the
     * sales tab.
     */
    private int mCheckPosition = 0;
    /**
     * Indexes of the tabs when the sales tab is present; mCrmIndex is what the start position is
     * compared with.
     */
    private int mNunCenterIndex = 0, mSyntheticIndex = 1, mOaIndex = 2, mCrmIndex = 3, mHrmIndex = 4;
    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_check_data;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgBack = findViewById(R.id.img_back);
        topTitle = findViewById(R.id.tv_title_top);
        companyName = findViewById(R.id.tv_company_name);
        tabLayout = findViewById(R.id.common_activity_check_data_tabLayout);
        mImgRightIn = findViewById(R.id.img_right_in);
        mImgRightTop= findViewById(R.id.img_right_top);
    }

    @Override
    protected void initData() {
        mImgRightIn.setVisibility(View.VISIBLE);
        mImgRightIn.setImageResource(R.drawable.ic_edit_data);
        mImgRightTop.setVisibility(View.VISIBLE);
        mImgRightTop.setImageResource(R.drawable.icon_to_aipage);

        // A missing or empty "title" extra falls back to the default heading.
        if(getIntent()!=null){
            String name=getIntent().getStringExtra("title");
            if(TextUtils.isEmpty(name)){
                topTitle.setText("数据");
            }else{
                topTitle.setText(name);
            }
        }else{
            topTitle.setText("数据");
        }
        BaseUtils.setCompanyNameAndState(companyName);
        mCheckPosition = getIntent().getIntExtra("position", 0);

        // Tabs and fragments are built only in the callback, so the container stays empty until
        // the CRM answer arrives.
        mPresenter.queryIsHaveCrmLimit();
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgRightIn.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgRightIn.getId()) {
            startActivity(EditDataActivity.class);
        } else if (id == mImgRightTop.getId()) {
            Intent intent = new Intent();
            // These flags make Android bring an existing instance forward, closing the activities
            // above it, instead of starting another on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, AiReportNewActivity.class);
        }
    }

    private void changePosition(int position) {
        // mCrmFragment is created whether or not its tab exists, so its popup is hidden on every
        // switch.
        if (null != mCrmFragment) {
            mCrmFragment.hidePopWindow();
        }

        FragmentTransaction transaction = mManager.beginTransaction();
        // Hiding every fragment first leaves exactly one visible after the show.
        for (Fragment fragment : mFragments) {
            transaction.hide(fragment);
        }
        transaction.show(mFragments.get(position)).commit();
    }

    @Override
    public void queryIsHaveCrmLimitSuccess(boolean isHaveCrm) {
        tabLayout.addTab(tabLayout.newTab().setText("数据主页"));
        tabLayout.addTab(tabLayout.newTab().setText("综合数据"));
        tabLayout.addTab(tabLayout.newTab().setText("工作数据"));
        if(isHaveCrm){
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.addTab(tabLayout.newTab().setText("销售数据"));
        }else{
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        tabLayout.addTab(tabLayout.newTab().setText("人事数据"));
        // Tab 0 is selected before the listener exists, so this does not call changePosition;
        // showFirstFragment shows fragment 0 itself.
        tabLayout.getTabAt(0).select();
        mManager = getSupportFragmentManager();
        mNumCenterFragment = new NumCenterDataFragment();
        mPesFragment = new PesDataFragment();
        mOaFragment = new OaDataFragment();
        mCrmFragment = new CrmDataFragment();
        mHrmFragment = new HrmDataFragment();
        mFragments.add(mNumCenterFragment);
        mFragments.add(mPesFragment);
        mFragments.add(mOaFragment);
        // The CRM fragment joins the list only together with its tab, keeping each list index
        // equal to its tab index.
        if(isHaveCrm){
            mFragments.add(mCrmFragment);
        }
        mFragments.add(mHrmFragment);
        showFirstFragment();
        // The listener is registered only after mManager is set and the fragments are added, which
        // changePosition relies on.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changePosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Without the CRM tab, positions after it shift left by one
        if(isHaveCrm){
            // Position 0 is skipped because tab 0 is already selected and its fragment shown.
            TabLayout.Tab tab = tabLayout.getTabAt(mCheckPosition);
            if(mCheckPosition!=0 && tab!=null){
                tab.select();
            }
        }else{
            // Example: position 4, personnel in the full layout, selects tab 3. Position 3 is not
            // above mCrmIndex, so it also selects tab 3, which here is personnel.
            if(mCheckPosition>mCrmIndex){
                TabLayout.Tab tab = tabLayout.getTabAt(mCheckPosition-1);
                if(tab!=null){
                    tab.select();
                }
            }else{
                TabLayout.Tab tab = tabLayout.getTabAt(mCheckPosition);
                if(mCheckPosition!=0 && tab!=null){
                    tab.select();
                }
            }
        }
    }

    /**
     * Removes fragments restored into the container, adds all fragments to it in one transaction,
     * hides them all, then shows the first.
     */
    private void showFirstFragment() {
        FragmentTransaction transaction = mManager.beginTransaction();
        List<Fragment> restored = mManager.getFragments();
        // getFragments may hold instances the manager re-created from saved state in this
        // container; removing them keeps them from lying under the new ones.
        if (restored != null) {
            for (Fragment old : restored) {
                if (old != null && old.getId() == R.id.common_activity_check_data_frameLayout) {
                    transaction.remove(old);
                }
            }
        }
        // All fragments are added once here; later switches only hide and show them.
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.common_activity_check_data_frameLayout, fragment);
            transaction.hide(fragment);
        }
        transaction.show(mFragments.get(0));
        transaction.commit();
    }

}
