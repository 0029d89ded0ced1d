/*
 * Inflates the same layout as DependDeptFragment; its view, data and listener hooks are empty, so
 * the layout is shown with no adapter or listeners bound.
 */
package com.belmetec.esp.data_main.down_depend_cadre_person.depend_person_fragment;

import android.os.Bundle;
import android.view.View;

import com.belmetec.esp.R;
import com.brarerix.mvp.BaseMVPFragment;

public class DependPersonFragment  extends BaseMVPFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_data_down_depend_dept;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }
}
