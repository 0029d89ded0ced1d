/*
 * Fragment for the personnel report that inflates the shared empty-view layout and paints its
 * content view white. It acts as both the contract's view and a click listener.
 */
package com.brarerix.common.ai_report.personnel_report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPFragment;

@SuppressWarnings("all")
public class PersonnelReportFragment extends BaseMVPFragment<PersonnelReportContract.View, PersonnelReportPresenter>
        implements PersonnelReportContract.View, View.OnClickListener {

    private View mView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_view;
    }

    @Override
    protected void initView(View mSubView) {
        // initData depends on mView being bound here; if it ran first, mView would be null and
        // setBackgroundColor would throw.
        mView = mSubView.findViewById(R.id.content);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    private void requestData() {

    }

    @Override
    public void requestDataSuccess() {

    }
}
