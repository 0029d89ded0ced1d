/*
 * Lets the user pick a permission level and a team role for a group of users being added as
 * collaborators on one customer, then submits them. initData reads the customer id and a JSON list
 * of user ids from the launching intent and preselects the first entry of each option list. The
 * two pickers overwrite the chosen TypeModel and its label. commit packs everything into an
 * AddCooperationDTO for the presenter, which calls setLimitSuccess once the server accepts it, and
 * that returns the user to ConsumerDetailActivity.
 */
package com.brarerix.crm.consumer_manage.add_cooperation_set_limit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.consumer_manage.AddCooperationDTO;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置协作成员权限
 */
public class AddCooperationSetLimitActivity extends BaseMVPActivity<AddCooperationSetLimitContract.View, AddCooperationSetLimitPresenter> implements AddCooperationSetLimitContract.View, View.OnClickListener {
    private TextView mTvLimit;
    private TextView mTvTeamRole;
    private NoDoubleClickButton mBtnNext;
    private OptionsPickerView mLimitPicker;
    private OptionsPickerView mTeamRolePicker;
    private TypeModel mLimitModel;
    private TypeModel mRoleModel;
    private String mConsumerId;
    /**
     * Replaced in initData by the list parsed from the intent, so this empty list only matters
     * before initData runs.
     */
    private List<Long> mUserIdList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_add_cooperation_set_limit;
    }

    @Override
    protected void initView() {
        mTvLimit = (TextView) findViewById(R.id.tv_limit);
        mTvTeamRole = (TextView) findViewById(R.id.tv_team_role);
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        mConsumerId = getIntent().getStringExtra("consumer_id");
        // The "list" extra must be a JSON array of numbers; GsonUtils turns it into the user ids
        // sent with the request.
        mUserIdList= GsonUtils.toList(getIntent().getStringExtra("list"),Long.class);
        // Defaults are index 0 of each list, so both DataUtils lists must hold at least one entry
        // or get(0) throws IndexOutOfBoundsException.
        mLimitModel = DataUtils.getCooperationLimitList().get(0);
        mRoleModel = DataUtils.getCooperationRoleList().get(0);
        mTvLimit.setText(mLimitModel.getDictionaryName());
        mTvTeamRole.setText(mRoleModel.getDictionaryName());
    }

    @Override
    protected void initListener() {
        getTopbarView()
                .rightIcon(R.drawable.ic_customer_add_limit_help)
                .rightIcon(view -> {
                    // Adds a help icon to the top bar whose tap opens a static dialog explaining
                    // the two role types.
                    DialogUtils.showWarningDialog(this, "角色说明", "联合跟进人只查看此客户下全部数据,普通成员只允许查看或编辑客户的权限,不具备扩展权限", "确定");
                });
        mTvLimit.setOnClickListener(this);
        mTvTeamRole.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One listener serves all three views, so the click is routed by comparing view ids.
        if (v.getId() == mTvLimit.getId()) {
            showLimitDialog();
        } else if (v.getId() == mTvTeamRole.getId()) {
            showRoleDialog();
        } else if (v.getId() == mBtnNext.getId()) {
            commit();
        }
    }

    private void showLimitDialog() {
        // The picker is built on the first tap through CRMUtils.showTypeDialog and kept, so later
        // taps reuse it along with its last selection.
        if (mLimitPicker != null) {
            mLimitPicker.show();
        } else {
            mLimitPicker = CRMUtils.showTypeDialog(this, DataUtils.getCooperationLimitList(), (options1, option2, options3, v) -> {
                // options1 is the selected row, which indexes the same list the picker was built
                // from.
                mLimitModel = DataUtils.getCooperationLimitList().get(options1);
                mTvLimit.setText(mLimitModel.getDictionaryName());
            });
        }
    }

    private void showRoleDialog() {
        if (mTeamRolePicker != null) {
            mTeamRolePicker.show();
        } else {
            mTeamRolePicker = CRMUtils.showTypeDialog(this, DataUtils.getCooperationRoleList(), (options1, option2, options3, v) -> {
                // Same pattern as the limit picker: the row index picks the role model and
                // refreshes its label.
                mRoleModel = DataUtils.getCooperationRoleList().get(options1);
                mTvTeamRole.setText(mRoleModel.getDictionaryName());
            });
        }
    }

    private void commit() {
        AddCooperationDTO dto = new AddCooperationDTO();
        dto.setCustomerId(mConsumerId);
        // Dictionary ids are strings here but the request wants ints; a non-numeric id throws
        // NumberFormatException before anything is sent.
        dto.setCooperationChoiceType(Integer.parseInt(mLimitModel.getDictionaryId()));
        dto.setCooperationRoleType(Integer.parseInt(mRoleModel.getDictionaryId()));
        dto.setUserIds(mUserIdList);
        mPresenter.setLimit(dto);
    }

    @Override
    public void setLimitSuccess() {
        ToastNewUtils.show("添加成功");
        Intent intent = new Intent();
        intent.putExtra("title","添加协作设置权限成功");
        // With CLEAR_TOP and SINGLE_TOP, an existing ConsumerDetailActivity in the task has the
        // screens above it finished and receives this intent, with its "title" extra, as a new
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, ConsumerDetailActivity.class);
    }

    @Override
    protected String setTopBarTitle() {
        return "设置权限";
    }
}
