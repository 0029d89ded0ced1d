/*
 * Shows a company that is not yet certified and lets the user start its certification. initData
 * reads the FirmInfoBean from the serializable extra "firm_bean". Tapping the authenticate text
 * checks through RequestFirmActivity.validateTeam whether the user is in the team named after the
 * company. If not, a toast is shown. If so, the request screen is started with the company fields
 * and the search id returned by the check.
 */
package com.brarerix.common.firm.firm_unauthenticated;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.model.firm.FirmInfoBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 未认证公司
 */
public class FirmUnauthenticatedActivity extends BaseMVPActivity {

    /**
     * Set in initData and read in the click handler, so this screen needs the "firm_bean" extra in
     * its intent.
     */
    private FirmInfoBean firmInfoBean;
    private TextView mTvAuthenticate;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_firm_unauthenticated;

    }

    @Override
    protected void initView() {
        mTvAuthenticate = (TextView) findViewById(R.id.tv_authenticate);
    }

    @Override
    protected void initData() {
        firmInfoBean = (FirmInfoBean) getIntent().getSerializableExtra("firm_bean");
    }

    @Override
    protected void initListener() {

        mTvAuthenticate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否在该团队内
                ValidateResult result = RequestFirmActivity.validateTeam(firmInfoBean.getFirmName());
                // Membership is checked by company name, not by team id.
                if (!result.isValidate()) {
                    ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                } else {
                    // startRequestFirm builds the intent and this screen only launches it. finish
                    // is not called, so it stays open behind the request screen.
                    Intent intent = RequestFirmActivity.startRequestFirm(
                            getContext(),
                            firmInfoBean.getFirmId(),
                            firmInfoBean.getLogo(),
                            firmInfoBean.getIsAttestation(),
                            firmInfoBean.getFirmName(),
                            firmInfoBean.getTeamId(),
                            result.getmSearchId(),
                            FirmUnauthenticatedActivity.this);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "公司";
    }
}
