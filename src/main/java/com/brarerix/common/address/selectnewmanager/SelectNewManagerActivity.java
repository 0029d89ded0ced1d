/*
 * Lets the user pick a new main administrator for a team and submit the change. The team id comes
 * from the "teamId" extra, falling back to SharedUtils.getCompanyId, and the verification string
 * comes from "content". Tapping the row opens a single-member picker scoped to that team; the
 * picked name is shown and its user id is stored in currentManager. Save sends a
 * ReplaceMasterAdminRequest through the presenter, and on success the activity closes
 * ChangeManagerActivity, TeamManagerActivity and AddressBookActivity before finishing itself.
 */
package com.brarerix.common.address.selectnewmanager;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.address.changemanger.ChangeManagerActivity;
import com.brarerix.common.address.team_manager.TeamManagerActivity;
import com.brarerix.common.model.request.ReplaceMasterAdminRequest;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 设置新的管理员
 */
public class SelectNewManagerActivity extends BaseMVPActivity<SelectNewManagerContract.View, SelectNewManagerPresenter> implements SelectNewManagerContract.View, View.OnClickListener {

    private String companyId;
    private String mVerifyStr;
    private RelativeLayout mRlSetNewManager;
    private TextView mTvName;
    /**
     * Holds the picked member's user id as text; it stays null until a member with a non-null id
     * is chosen.
     */
    private String currentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_select_new_manager;
    }

    @Override
    protected void initView() {
        companyId = getIntent().getStringExtra("teamId");
        mVerifyStr = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        EventBus.getDefault().register(this);
        getTopbarView().rightText("保存", view -> {
            // Without a picked id the request is not sent and a toast asks the user to choose an
            // administrator.
            if (TextUtils.isEmpty(currentManager)) {
                ToastUtils.show("请选择管理员");
                return;
            }
            ReplaceMasterAdminRequest replaceMasterAdminRequest = new ReplaceMasterAdminRequest();
            // Both team-id setters receive the same value.
            replaceMasterAdminRequest.setTeamID(companyId);
            replaceMasterAdminRequest.setTeamId(companyId);
            replaceMasterAdminRequest.setVerifyStr(mVerifyStr);
            replaceMasterAdminRequest.setNewAdminUserId(currentManager);
            mPresenter.replaceMasterAdmin(replaceMasterAdminRequest);
        });
        mRlSetNewManager = findViewById(R.id.rl_set_new_manager);
        mTvName = findViewById(R.id.tv_name);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mRlSetNewManager.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择新主管理员";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_set_new_manager) {
            // An empty id yields null, and a non-empty one must be numeric, so "42" becomes 42L,
            // while a non-numeric id makes parseLong throw NumberFormatException.
            Long teamId = !TextUtils.isEmpty(companyId) ? Long.parseLong(companyId) : null;
            JumpToOrganizationManage.selectSingleTeamSingleMember(SelectNewManagerActivity.this, teamId, organizationMember -> {
                if (organizationMember != null) {
                    mTvName.setText(organizationMember.getUserName());
                    // A member with a null user id still shows its name but clears currentManager,
                    // so Save stays blocked.
                    currentManager = organizationMember.getUserId() != null ? String.valueOf(organizationMember.getUserId()) : null;
                }
            });
        }
    }

    @Override
    public void replaceMasterAdmin(Object objects) {
        // The returned data is ignored; closing these screens first means finishing this one does
        // not land the user back in them.
        ActivityUtils.finishActivity(ChangeManagerActivity.class);
        ActivityUtils.finishActivity(TeamManagerActivity.class);
        ActivityUtils.finishActivity(AddressBookActivity.class);
        finish();
    }
}
