/*
 * Shows the company profile layout with no behavior of its own: initView, initData and
 * initListener are empty, so the screen shows only what the layout defines and never calls its
 * presenter.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.profile;

import android.os.Bundle;
import android.view.View;

import com.belmetec.esp.R;
import com.brarerix.mvp.BaseMVPFragment;

public class CompanyProfileFragment extends BaseMVPFragment<CompanyProfileContract.View, CompanyProfilePresenter>
        implements CompanyProfileContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_company_profile;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }
}
