/*
 * Shows a two-tab screen that switches between a fragment for starting a new entry and a fragment
 * listing past records, both held in one container. initData hides the base top bar, puts a title
 * from the intent (or a default) into the custom header, then calls initTabLayout. initTabLayout
 * adds both fragments once and shows only the first. After that, each tab selection hides both
 * fragments and shows the chosen one, so fragmentList must stay in the same order as the tabs.
 */
package com.brarerix.pes.data_provide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.data_provide.create_type.CreateDataProvideTypeFragment;
import com.brarerix.pes.data_provide.record.DataProvideRecordFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class DataProvideActivity extends BaseMVPActivity<DataProvideContract.View, DataProvidePresenter> implements View.OnClickListener, OnTabSelectListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private CommonTabLayout mTabLayout;
    /**
     * Tab labels by index; index 0 pairs with fragmentList.get(0) and index 1 with
     * fragmentList.get(1), because onTabSelect uses the tab position directly as the list index.
     */
    private static final String[] title = {"填报", "填报记录"};
    private CreateDataProvideTypeFragment createDataProvideTypeFragment;
    private DataProvideRecordFragment dataProvideRecordFragment;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_data_provide;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        // This local variable hides the static title array; a missing or empty extra falls back to
        // the first tab's label.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "填报";
        }
        mTvTitleTop.setText(title);
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        initTabLayout();
    }

    private void initTabLayout() {
        fragmentManager = getSupportFragmentManager();
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(new TabEntity(title[0], R.drawable.ic_tianbao_sel,
                R.drawable.ic_tianbao_nor));
        tabEntityList.add(new TabEntity(title[1], R.drawable.ic_tianbaojilu_sel,
                R.drawable.ic_tianbaojilu_nor));
        mTabLayout.setTabData(tabEntityList);

        // fragmentList
        fragmentList = new ArrayList<>();
        createDataProvideTypeFragment = new CreateDataProvideTypeFragment();
        dataProvideRecordFragment = new DataProvideRecordFragment();
        fragmentList.add(createDataProvideTypeFragment);
        fragmentList.add(dataProvideRecordFragment);
        // Both fragments are added to the same container in one transaction and stay alive; hiding
        // both and then showing index 0 leaves only the first visible. commitAllowingStateLoss
        // lets the commit go through even after state has been saved, at the risk of it not being
        // restored.
        fragmentManager.beginTransaction().add(R.id.fl_content, fragmentList.get(0)).add(R.id.fl_content, fragmentList.get(1))
                .hide(fragmentList.get(0)).hide(fragmentList.get(1))
                .show(fragmentList.get(0)).commitAllowingStateLoss();

        // Moves the tab indicator to match the fragment that was just shown.
        mTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mImgBack.getId()) {
            finish();
        }
    }

    /**
     * Empty because the base top bar is hidden and mTvTitleTop shows the title instead.
     */
    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    public void onTabSelect(int position) {
        // Hiding both before showing the selected one leaves exactly one fragment visible; only
        // positions 0 and 1 exist in fragmentList.
        fragmentManager.beginTransaction().hide(fragmentList.get(0)).hide(fragmentList.get(1)).show(fragmentList.get(position)).commitAllowingStateLoss();

    }

    /**
     * Tapping the current tab again does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }
}
