/*
 * Screen titled "职务名称" whose top-bar right text "完成" calls finish(). No result is set, so a caller
 * using startActivityForResult gets the default result.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.view.View;

import com.brarerix.hrm.R;
import com.brarerix.mvp.BaseMVPActivity;

public class JobTitleActivity extends BaseMVPActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_title;
    }

    @Override
    protected void initView() {
        getTopbarView().rightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "职务名称";
    }
}
