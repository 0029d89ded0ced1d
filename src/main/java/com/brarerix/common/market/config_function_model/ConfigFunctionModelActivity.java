/*
 * Lets the company account choose which member function modules to switch on, then submits the
 * choice. The screen starts from a configuration passed in the intent, or else asks the presenter
 * to fetch one. Both paths end in queryUserDeploy, which stores the VIP and SVIP combo ids and the
 * open grade, then builds a fresh adapter over the module list. Submit collects the ids of child
 * modules that are switched on and posts them through the presenter; on success a dialog closes
 * the screen. Tapping a VIP- or SVIP-only item opens UpgradeToVIPDialog, whose callbacks use the
 * stored combo ids to open the purchase or detail screen.
 */
package com.brarerix.common.market.config_function_model;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.add.MemberAddConfigParamActivity;
import com.brarerix.common.market.config.MemberConfigActivity;
import com.brarerix.common.market.config_function_model.adapter.ConfigFunctionModelListAdapter;
import com.brarerix.common.market.detail.MemberDetailActivity;
import com.brarerix.common.market.entity.ComboEntity;
import com.brarerix.common.market.entity.HomeCenterRes;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.brarerix.common.market.entity.ModuleEntity;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class ConfigFunctionModelActivity extends BaseMVPActivity<ConfigFunctionModelContract.View, ConfigFunctionModelPresenter> implements ConfigFunctionModelContract.View, View.OnClickListener {


    private RecyclerView mRvConfigFunctionModel;
    private NoDoubleClickTextView mBtnSubmit;
    private ConfigFunctionModelListAdapter mAdapter;
    /**
     * Stays null until queryUserDeploy sees a combo of grade 1; while it is null or 0, the upgrade
     * callbacks for grade 1 return without doing anything.
     */
    private Long mVipComboId;//VIPcomboID
    /**
     * Same as the VIP id, but for combos of grade 2.
     */
    private Long mSvipComboId;//SVIPcomboID
    /**
     * Grade of the open combo, handed to the adapter; it stays 0 when no combo is open, and
     * becomes 0 when the open combo has no grade.
     */
    private int mMemberGrade;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_config_function_model;
    }

    @Override
    protected void initView() {
        mRvConfigFunctionModel = findViewById(R.id.rv_config_function_model);
        mRvConfigFunctionModel.setNestedScrollingEnabled(false);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mRvConfigFunctionModel.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // A caller may pass an already loaded configuration under this key, which skips the
        // network request; either way the data is rendered by queryUserDeploy.
        HomeCenterRes configModuleMember = (HomeCenterRes) getIntent().getSerializableExtra("member_config_module_list");
        if (configModuleMember != null) {
            queryUserDeploy(configModuleMember);
        } else {
            mPresenter.queryUserDeploy();
        }

    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mBtnSubmit.getId()) {
            toConfig();
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (eventBusMode == null) {
            return;
        }

        EventBusType eventBusType = eventBusMode.getEventBusType();
        // Only this event type triggers a refetch; the result replaces the whole adapter through
        // queryUserDeploy.
        if (eventBusType == EventBusType.MEMBER_DOC_NUM) {
            mPresenter.queryUserDeploy();
        }

    }

    @Override
    public void queryUserDeploy(HomeCenterRes homeCenterRes) {
        // Returning early leaves whatever list is already shown in place.
        if (homeCenterRes == null || homeCenterRes.getComboObjectVO() == null) {
            return;
        }

        //套餐集合
        List<ComboEntity> comboVO = homeCenterRes.getComboObjectVO().getComboVO();
        if (CollectionUtils.isNotEmpty(comboVO)) {
            for (ComboEntity comboEntity : comboVO) {
                //COMBO等级：1 vipCombo 2 svipCombo
                Integer grade = comboEntity.getGrade();
                //1开启
                Integer openStatus = comboEntity.getOpenStatus();
                // When several combos are open, the last one in list order wins; for example,
                // [grade 1 open, grade 2 open] gives mMemberGrade 2.
                if (openStatus != null && openStatus == 1) {
                    //会员下单对应等级
                    mMemberGrade = grade == null ? 0 : grade;
                }

                // Ids are recorded whether or not the combo is open, so both upgrade targets are
                // known even when neither is active.
                if (grade != null && grade == 1) {
                    mVipComboId = comboEntity.getId();
                } else if (grade != null && grade == 2) {
                    mSvipComboId = comboEntity.getId();
                }
            }
        }
        //套餐已配置模块
        List<ModuleEntity> deployDunction = homeCenterRes.getComboModule();
        // With no configured modules no adapter is built, so a submit with no earlier data hits
        // the null check in toConfig and shows the toast.
        if (CollectionUtils.isEmpty(deployDunction)) return;

        // A new adapter is built on every call, so a refetch replaces the switch states shown on
        // screen with the server's data.
        mAdapter = new ConfigFunctionModelListAdapter(mMemberGrade);
        mAdapter.setOnConfigFuncListener(new ConfigFunctionModelListAdapter.OnConfigFuncListener() {
            @Override
            public void toConfig(ModuleEntity moduleEntity, ModuleChildEntity moduleChildEntity) {
                Intent intent = new Intent(ConfigFunctionModelActivity.this, MemberAddConfigParamActivity.class);
                // Only the child module id is forwarded to the parameter screen.
                intent.putExtra("ext_doc_module_id", moduleChildEntity.getId());
                startActivity(intent);
            }

            @Override
            public void onItemViewClick(ModuleEntity moduleEntity, ModuleChildEntity moduleChildEntity) {
                //VIP / SVIP 功能
                Integer vipGrade = moduleChildEntity.getVipGrade() == null ? 0 : moduleChildEntity.getVipGrade();
                if (vipGrade == 1) {
                    showUpgradeDialog(1);
                } else if (vipGrade == 2) {
                    showUpgradeDialog(2);
                }
            }
        });
        mRvConfigFunctionModel.setAdapter(mAdapter);
        mAdapter.setNewData(deployDunction);

    }

    @Override
    public void deployCompanyDunction() {
        // The screen closes only when the user taps the dialog button, not as soon as the request
        // succeeds.
        DialogUtils.showWarningDialog(ConfigFunctionModelActivity.this, "配置成功", "知道了", new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                finish();
            }
        });
    }

    private void toConfig() {
        // A null adapter, meaning nothing has been loaded yet, is treated the same as an empty
        // list.
        List<ModuleEntity> data = mAdapter == null ? null : mAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            ToastUtils.showShort("请至少选择一个功能模块");
            return;
        }

        List<Long> moduleIds = new ArrayList<>();
        for (ModuleEntity moduleEntity : data) {
            List<ModuleChildEntity> children = moduleEntity.getChildren();
            // Modules without children add nothing.
            if (children == null) continue;
            for (ModuleChildEntity childEntity : children) {
                // A null isOn counts as off, and only exactly 1 is submitted; for example,
                // children with ids 5, 6, 7 and isOn 1, 0, null give [5].
                int isOn = childEntity.getIsOn() == null ? 0 : childEntity.getIsOn();
                if (isOn == 1) {
                    //开启状态
                    if (childEntity.getId() != null) {
                        moduleIds.add(childEntity.getId());
                    }
                }

            }
        }

        // This covers modules that were loaded but have none switched on.
        if (CollectionUtils.isEmpty(moduleIds)) {
            ToastUtils.showShort("请至少选择一个功能模块");
            return;
        }

        //提交配置
        DeployCompanyDunctionRequest req = new DeployCompanyDunctionRequest();
        // The company id is read from shared storage at submit time. The request goes to the
        // presenter, which calls deployCompanyDunction on success.
        req.setCompanyId(SharedUtils.getCompanyId());
        req.setSecondModuleIdList(moduleIds);
        mPresenter.deployCompanyDunction(req);

    }


    private void showUpgradeDialog(int grade) {
        // The two-argument constructor hides the learn-more button, so from this screen only
        // upgradeTo or a plain dismiss can follow.
        UpgradeToVIPDialog upgradeToVIPDialog = new UpgradeToVIPDialog(this, grade);
        upgradeToVIPDialog.setListener(new UpgradeToVIPDialog.UpgradeToVIPListener() {
            @Override
            public void upgradeTo(int grade) {
                // The grade picks the stored combo id; an unknown grade, or an id that was never
                // loaded, ends the callback silently.
                Long comboId = null;
                if (grade == 1) {
                    comboId = mVipComboId;
                } else if (grade == 2) {
                    comboId = mSvipComboId;
                }

                if (comboId == null || comboId == 0) {
                    return;
                }

                //立即升级
                Intent intent = new Intent(ConfigFunctionModelActivity.this, MemberConfigActivity.class);
                //会员类型1:vip 3:svip
                intent.putExtra("ext_member_type", grade == 1 ? 1 : 3);
                intent.putExtra("ext_comboid", comboId);
                //会员开通购买对应的等级 1:VIP 2:SVIP
                intent.putExtra("member_buy_grade", grade);
                startActivity(intent);
            }

            @Override
            public void learnMore(int grade) {
                Long comboId = null;
                if (grade == 1) {
                    comboId = mVipComboId;
                } else if (grade == 2) {
                    comboId = mSvipComboId;
                }

                if (comboId == null || comboId == 0) {
                    return;
                }

                //跳转到会员详情页
                Intent intent = new Intent(ConfigFunctionModelActivity.this, MemberDetailActivity.class);
                // Unlike upgradeTo, the member type here is always 1, while member_buy_grade still
                // carries the grade.
                intent.putExtra("ext_member_type", 1);
                intent.putExtra("ext_comboid", comboId);
                //会员开通购买对应的等级 1:VIP 2:SVIP
                intent.putExtra("member_buy_grade", grade);
                startActivity(intent);
            }
        });
        upgradeToVIPDialog.show();
    }


    @Override
    protected String setTopBarTitle() {
        return "会员功能模块配置";
    }


}
