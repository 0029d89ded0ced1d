/*
 * Shows the institution list screen under its own header, with a back arrow, a fixed title and the
 * company name from SharedUtils, and an InsListFragment placed in R.id.content. initData and
 * initListener use the views that initView looks up, so they must run after it.
 */
package com.brarerix.oa.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.R;
import com.brarerix.oa.culture.institution.list.InsListFragment;

/**
 * 功能描述：制度
 *
 */
public class SystemActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_system_activity;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        // The layout supplies its own back arrow and title views, so the shared top bar is hidden
        // and the empty string from setTopBarTitle is not used for the header.
        getTopbarView().hideTopBar();

        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
    }

    @Override
    protected void initData() {
        mTvTitleTop.setText("制度");
        // The company name comes from SharedUtils each time initData runs, so it shows whatever
        // value is stored at that moment.
        mTvCompanyName.setText(SharedUtils.getCompanyName());
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            InsListFragment fragment = new InsListFragment();
            // The list fragment is added to R.id.content unless a restored one is already there.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment)
                    .show(fragment)
                    .commit();
        }
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other id falls through and
        // nothing happens.
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }
}
