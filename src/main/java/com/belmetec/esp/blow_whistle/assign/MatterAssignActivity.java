/*
 * Collects the choices for assigning a matter to host and co-host units, then hands one request to
 * the presenter. The screen mode comes from SharedUtils.isEspGovCity() and the "is_host_area"
 * extra, and it decides which sections are shown. Each unit picker is a separate activity. Its
 * JSON result is turned into a list of HostUnitListBean in onActivityResult, and the list replaces
 * the earlier one. commit reads the sections' visibility rather than separate flags. It checks
 * that every visible host section has a selection, then merges the lists into a MatterAssignDTO.
 * requestConfirmSuccess closes the screen with RESULT_OK.
 */
package com.belmetec.esp.blow_whistle.assign;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.common_language.SelectCommonLanguageDialog;
import com.belmetec.esp.blow_whistle.common_language.common_language_manage.CommonLanguageManageActivity;
import com.belmetec.esp.blow_whistle.model.HostUnitListBean;
import com.belmetec.esp.blow_whistle.model.MatterTransferOrgBean;
import com.belmetec.esp.blow_whistle.model.request.MatterAssignDTO;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.blow_whistle.select_host_unit_type.SelectHostUnitTypeActivity;
import com.belmetec.esp.common.result_model.LeadUnitByTeamIdAndRoleTypeBean;
import com.belmetec.esp.common.result_model.OrgListBean;
import com.belmetec.esp.common.select_lead_unit_by_team_id_and_role_type.SelectLeadUnitByTeamIdAndRoleTypeActivity;
import com.belmetec.esp.common.select_transfer_org.SelectTransferOrgActivity;
import com.belmetec.esp.common.select_will_conclude_org.SelectWillConcludeOrgActivity;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseMustTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 指派
 */
public class MatterAssignActivity extends BaseMVPActivity<MatterAssignContract.View, MatterAssignPresenter> implements MatterAssignContract.View {

    /**
     * Section containers. Their visibility is the state that commit reads to decide which host
     * lists to check and send, so hiding a section also drops its selection from the request.
     */
    private ConstraintLayout mClHostUnit, mClHostResolveSpecialGroup, mClHostCityUnit, mClHostCountryResolveSumGroup, mClCoHostUnitCity, mClCoHostUnit;
    /**
     * Each of these text views shows the title returned by its picker and also opens that picker
     * when tapped.
     */
    private TextView mTvHostUnitType, mTvHostCityResolveSpecialGroup, mTvHostUnit, mTvCountryResolveSumGroup, mTvCoHostCityUnit, mTvCoHostCountryUnit, mTvCoHostUnit, mTvCommonLanguage;
    private BaseMustTextView mTvHostCityResolveSpecialGroupTitle, mTvHostCityUnitTitle;
    EditText mEtRemark;
    private BaseAddFileView mAddFileView;
    private BaseBottomButton mBtnConfirm;
    /**
     * Role bean taken from the launching intent and placed unchanged into the request DTO.
     */
    private UserItemRoleBean mUserRoleBean;
    private String mId;
    /**
     * Picks the top bar title in initData and is passed to the presenter with the request. The
     * default 25 gives the plain assign title.
     */
    private int mFlag;
    private int mIsAssignHostArea;//是否为指派本区域数据

    private SelectCommonLanguageDialog mSelectCommonLanguageDialog;

    /**
     * Type ids returned by SelectHostUnitTypeActivity. selectHostUnitType checks them for "1", "2"
     * and "3", and commit refuses to submit while the list is null or empty.
     */
    private List<String> mHostUnitTypeIdList;//选择的主办单位类型id集合
    private List<HostUnitListBean> mHostResolveSpecialGroupList;//主办市级解决问题专项小组列表
    private List<HostUnitListBean> mHostUnitList;//主办单位列表
    private List<HostUnitListBean> mHostCountryResolveSumGroupList;//主办县级问题解决组列表

    private List<HostUnitListBean> mCoHostCityUnitList;//协办市级单位列表
    private List<HostUnitListBean> mCoHostCountryUnitList;//协办县级单位列表
    private List<HostUnitListBean> mCoHostUnitList;//协办单位列表

    /**
     * Reads the launch extras. An absent "is_host_area" counts as 0, which takes the branch in
     * initData that hides the whole host section.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        mId = getIntent().getStringExtra("id");
        mFlag = getIntent().getIntExtra("flag", 25);
        mUserRoleBean = (UserItemRoleBean) getIntent().getSerializableExtra("bean");
        mIsAssignHostArea = getIntent().getIntExtra("is_host_area", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_matter_assign;
    }

    @Override
    protected void initView() {
        mClHostUnit = findViewById(R.id.cl_host_unit);
        mTvHostUnitType = findViewById(R.id.tv_host_unit_type);
        mClHostResolveSpecialGroup = findViewById(R.id.cl_host_city_resolve_group);
        mTvHostCityResolveSpecialGroupTitle = findViewById(R.id.tv_host_city_resolve_group_title);
        mTvHostCityResolveSpecialGroup = findViewById(R.id.tv_host_city_resolve_group);
        mClHostCityUnit = findViewById(R.id.cl_host_city_unit);
        mTvHostCityUnitTitle = findViewById(R.id.tv_host_city_unit_title);
        mTvHostUnit = findViewById(R.id.tv_host_city_unit);
        mClHostCountryResolveSumGroup = findViewById(R.id.cl_host_country_resolve_group);
        mTvCountryResolveSumGroup = findViewById(R.id.tv_host_country_resolve_group);
        mClCoHostUnitCity = findViewById(R.id.cl_co_host_unit_city);
        mTvCoHostCityUnit = findViewById(R.id.tv_city_unit);
        mTvCoHostCountryUnit = findViewById(R.id.tv_country_unit);
        mClCoHostUnit = findViewById(R.id.cl_co_host_unit);
        mTvCoHostUnit = findViewById(R.id.tv_co_host_unit);
        mTvCommonLanguage = findViewById(R.id.tv_common_language);
        mEtRemark = findViewById(R.id.et_remark);
        mAddFileView = findViewById(R.id.add_file_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * Sets the section layout for one of three modes before the user makes any choice.
     */
    @Override
    protected void initData() {
        BaseUtils.fixEditTextScrollBug(mEtRemark);

        if (mFlag == 25) {
            getTopbarView().title("指派");
        } else if (mFlag == 26) {
            getTopbarView().title("重新指派");
        }

        // City government mode hides the generic co-host row and labels the host rows as city
        // level.
        if (SharedUtils.isEspGovCity()) {
            mClCoHostUnit.setVisibility(View.GONE);
            mTvHostCityResolveSpecialGroupTitle.setText("市级解决问题专项小组");
            mTvHostCityUnitTitle.setText("市级单位");
        } else {
            // County mode with is_host_area 1 keeps the host section but hides the city co-host
            // row.
            if (mIsAssignHostArea == 1) {
                mClCoHostUnitCity.setVisibility(View.GONE);
                mTvHostCityResolveSpecialGroupTitle.setText("县级解决问题专项小组");
                mTvHostCityUnitTitle.setText("县级单位");
            } else {
                // County mode without host area hides the host section entirely. commit then skips
                // all host checks and sends only co-host units.
                mClHostUnit.setVisibility(View.GONE);
                mClCoHostUnitCity.setVisibility(View.GONE);
                mTvHostCityResolveSpecialGroupTitle.setText("县级解决问题专项小组");
                mTvHostCityUnitTitle.setText("县级单位");
            }
        }
    }

    /**
     * Each picker is started with its own request code: 10 for type, 0, 1 and 2 for host lists, 3,
     * 5 and 6 for co-host lists. onActivityResult routes results by those codes, so the codes must
     * stay in step.
     */
    @Override
    protected void initListener() {
        mTvHostUnitType.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Passes the earlier type selection back to the picker.
            intent.putExtra("list", GsonUtils.toString(mHostUnitTypeIdList));
            startActivityForResult(intent, SelectHostUnitTypeActivity.class, 10);
        });
        mTvHostCityResolveSpecialGroup.setOnClickListener(v -> {
            closeKeyboard();
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            // getSelectIdListStr sends the org ids already chosen for this section, or null when
            // nothing has been chosen yet.
            intent.putExtra("list", getSelectIdListStr(mHostResolveSpecialGroupList));
            startActivityForResult(intent, SelectLeadUnitByTeamIdAndRoleTypeActivity.class, 0);
        });
        mTvHostUnit.setOnClickListener(v -> {
            closeKeyboard();
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            intent.putExtra("list", getSelectIdListStr(mHostUnitList));
            startActivityForResult(intent, SelectWillConcludeOrgActivity.class, 1);
        });
        mTvCountryResolveSumGroup.setOnClickListener(v -> {
            closeKeyboard();
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            intent.putExtra("type", 25);
            intent.putExtra("list", getSelectIdListStr(mHostCountryResolveSumGroupList));
            startActivityForResult(intent, SelectTransferOrgActivity.class, 2);
        });
        mTvCoHostCityUnit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            intent.putExtra("list", getSelectIdListStr(mCoHostCityUnitList));
            startActivityForResult(intent, SelectWillConcludeOrgActivity.class, 3);
        });
        mTvCoHostCountryUnit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            intent.putExtra("type", 25);
            intent.putExtra("list", getSelectIdListStr(mCoHostCountryUnitList));
            startActivityForResult(intent, SelectTransferOrgActivity.class, 5);
        });
        mTvCoHostUnit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            intent.putExtra("list", getSelectIdListStr(mCoHostUnitList));
            startActivityForResult(intent, SelectWillConcludeOrgActivity.class, 6);
        });
        mTvCommonLanguage.setOnClickListener(v -> showSelectCommonLanguageDialog());
        // Confirm runs commit, which either shows a toast and returns or sends the request.
        mBtnConfirm.setBtnOnClickListener(MatterAssignActivity.this::commit);
    }

    //显示选择常用语弹框
    private void showSelectCommonLanguageDialog() {
        // Reloads the phrase list on every call, so the dialog always shows current data even when
        // it is reused.
        EspUtils.queryCommonLanguageList(getNetTag(), list -> {
            // The dialog is created lazily once and kept in the field. Later calls only replace
            // its data.
            if (mSelectCommonLanguageDialog == null) {
                mSelectCommonLanguageDialog = new SelectCommonLanguageDialog(MatterAssignActivity.this, new SelectCommonLanguageDialog.OnItemSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        // Choosing a phrase replaces the whole remark, not appends to it, and
                        // moves the cursor to the end.
                        mEtRemark.setText(text);
                        mEtRemark.setSelection(mEtRemark.length());
                    }

                    @Override
                    public void onClickManage() {
                        // Request code 4 makes onActivityResult call this method again after
                        // phrase management, which refreshes the list in the dialog.
                        startActivityForResult(CommonLanguageManageActivity.class, 4);
                    }
                });
            }
            mSelectCommonLanguageDialog.setNewData(list);
            // Avoids calling show on a dialog that is already open, which can happen when the list
            // is refreshed after returning from management.
            if (!mSelectCommonLanguageDialog.isShowing()) {
                mSelectCommonLanguageDialog.show();
            }
        });
    }

    //提交
    private void commit() {
        //主办单位类型-市级解决问题专项小组
        boolean isHostCityResolveSpecialGroup = mClHostResolveSpecialGroup.getVisibility() == View.VISIBLE;
        //主办单位类型-市级单位（市级单位分为市级单位及县级单位）
        boolean isHostCityUnit = mClHostCityUnit.getVisibility() == View.VISIBLE;
        //主办单位类型-县级问题解决组
        boolean isHostCountryResolveSpecialGroup = mClHostCountryResolveSumGroup.getVisibility() == View.VISIBLE;

        // Host checks run only while the host section is visible. The type list must be non-empty
        // first, because the sub-section visibility comes from it.
        if (mClHostUnit.getVisibility() == View.VISIBLE) {
            if (CollectionUtils.isEmpty(mHostUnitTypeIdList)) {
                ToastUtils.show("请选择主办单位类型");
                return;
            }

            // In city mode this city-worded check runs first, so its message wins. The next check
            // then only fires in county mode, where the same row carries the county label.
            if (SharedUtils.isEspGovCity() && isHostCityResolveSpecialGroup && CollectionUtils.isEmpty(mHostResolveSpecialGroupList)) {
                ToastUtils.show("请选择市级解决问题专项小组");
                return;
            }

            if (isHostCityResolveSpecialGroup && CollectionUtils.isEmpty(mHostResolveSpecialGroupList)) {
                ToastUtils.show("请选择县级解决问题专项小组");
                return;
            }

            // Same ordering as the special group checks: the city wording is shown in city mode,
            // the county wording otherwise.
            if (SharedUtils.isEspGovCity() && isHostCityUnit && CollectionUtils.isEmpty(mHostUnitList)) {
                ToastUtils.show("请选择市级单位");
                return;
            }

            if (isHostCityUnit && CollectionUtils.isEmpty(mHostUnitList)) {
                ToastUtils.show("请选择县级单位");
                return;
            }

            // This section is only made visible in city mode with type "3", so in county mode this
            // check never triggers.
            if (isHostCountryResolveSpecialGroup && CollectionUtils.isEmpty(mHostCountryResolveSumGroupList)) {
                ToastUtils.show("请选择县级问题解决组");
                return;
            }
        }


        // The remark is trimmed, so whitespace-only input is sent as an empty string. Remarks are
        // optional and not checked.
        MatterAssignDTO bean = new MatterAssignDTO();
        bean.setItemId(mId);
        bean.setRemark(mEtRemark.getText().toString().trim());
        bean.setUserRole(mUserRoleBean);
        // Pictures and attachments are only set when non-empty, so an empty list is never put on
        // the DTO.
        if (CollectionUtils.isNotEmpty(mAddFileView.getImageList())) {
            bean.setPictureList(mAddFileView.getImageList());
        }
        if (CollectionUtils.isNotEmpty(mAddFileView.getAttachmentList())) {
            bean.setAttachmentList(mAddFileView.getAttachmentList());
        }
        //主办单位
        if (mClHostUnit.getVisibility() == View.VISIBLE) {
            // The checks above ensure that each visible section's list is non-empty here, so
            // addAll never receives null. Host units are merged in order: special group, unit,
            // county group.
            List<HostUnitListBean> hostList = new ArrayList<>();
            if (isHostCityResolveSpecialGroup) {
                hostList.addAll(mHostResolveSpecialGroupList);
            }
            if (isHostCityUnit) {
                hostList.addAll(mHostUnitList);
            }
            if (isHostCountryResolveSpecialGroup) {
                hostList.addAll(mHostCountryResolveSumGroupList);
            }
            bean.setHostUnitList(hostList);
        }

        //协办单位
        List<HostUnitListBean> coHostUnitList = new ArrayList<>();
        // Co-host lists are optional. Each one is added only if non-empty, and the combined list
        // is set only if something was added, so hidden or unused rows add nothing.
        if (CollectionUtils.isNotEmpty(mCoHostCityUnitList)) {
            coHostUnitList.addAll(mCoHostCityUnitList);
        }
        if (CollectionUtils.isNotEmpty(mCoHostCountryUnitList)) {
            coHostUnitList.addAll(mCoHostCountryUnitList);
        }
        if (CollectionUtils.isNotEmpty(mCoHostUnitList)) {
            coHostUnitList.addAll(mCoHostUnitList);
        }
        if (CollectionUtils.isNotEmpty(coHostUnitList)) {
            bean.setCoorUnitList(coHostUnitList);
        }
        // The flag goes along with the DTO so the presenter can tell a first assignment from a
        // reassignment.
        mPresenter.requestAssign(bean, mFlag);
    }

    @Override
    public void requestConfirmSuccess() {
        ToastUtils.show("指派成功");
        // RESULT_OK before finish lets the launching screen's onActivityResult see the success.
        setResult(RESULT_OK);
        finish();
    }

    //获取已选择的id集合
    private String getSelectIdListStr(List<HostUnitListBean> list) {
        // Returns null for a null or empty list, so the picker gets no preselection.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<String> selectIdList = new ArrayList<>();
        for (HostUnitListBean bean : list) {
            // Beans with a null or empty org id are skipped. For example, beans with ids "a" and
            // "" produce a serialized one-element list holding "a".
            if (bean != null && !TextUtils.isEmpty(bean.getOrgId())) {
                selectIdList.add(bean.getOrgId());
            }
        }
        return GsonUtils.toString(selectIdList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier selection and label as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        //选择主办单位类型
        if (requestCode == 10) {
            mTvHostUnitType.setText(data.getStringExtra("title"));
            // The type list replaces the previous one, then selectHostUnitType shows or hides the
            // host sub-sections to match.
            mHostUnitTypeIdList = GsonUtils.toList(data.getStringExtra("list"), String.class);
            selectHostUnitType();
        }//主办市级解决问题专项小组
        else if (requestCode == 0) {
            selectHostResolveSpecialGroup(data);
        }//主办单位
        else if (requestCode == 1) {
            selectHostUnit(data);
        }//主办县级问题解决组
        else if (requestCode == 2) {
            selectHostCountryResolveSumGroup(data);
        }//协办市级单位
        else if (requestCode == 3) {
            // City co-host picks arrive as OrgListBean JSON. They are rebuilt as non-host beans
            // with assign type "1", copying org id, name and team id.
            List<OrgListBean> cityList = GsonUtils.toList(data.getStringExtra("list"), OrgListBean.class);
            // A new list on every result means a new pick replaces the old selection rather than
            // adding to it.
            mCoHostCityUnitList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(cityList)) {
                for (OrgListBean item : cityList) {
                    HostUnitListBean assignBean = new HostUnitListBean();
                    assignBean.setAssignType("1");
                    assignBean.setIsHostDepartment(0);//0，表示关联单位
                    assignBean.setOrgId(item.getOrgId());
                    assignBean.setOrgName(item.getOrgName());
                    assignBean.setTeamId(item.getTeamId());
                    mCoHostCityUnitList.add(assignBean);
                }
            }
            mTvCoHostCityUnit.setText(data.getStringExtra("title"));
        }//常用语管理返回后重新显示常用语弹框
        else if (requestCode == 4) {
            showSelectCommonLanguageDialog();
        }//协办县级单位
        else if (requestCode == 5) {
            // County co-host picks arrive as MatterTransferOrgBean. Their id and groupName become
            // orgId and orgName, and the assign type is "3".
            List<MatterTransferOrgBean> cityList = GsonUtils.toList(data.getStringExtra("list"), MatterTransferOrgBean.class);
            mCoHostCountryUnitList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(cityList)) {
                for (MatterTransferOrgBean item : cityList) {
                    HostUnitListBean assignBean = new HostUnitListBean();
                    assignBean.setAssignType("3");
                    assignBean.setIsHostDepartment(0);//0，表示关联单位
                    assignBean.setOrgId(item.getId());
                    assignBean.setOrgName(item.getGroupName());
                    assignBean.setTeamId(item.getTeamId());
                    mCoHostCountryUnitList.add(assignBean);
                }
            }
            mTvCoHostCountryUnit.setText(data.getStringExtra("title"));
        }//选择协办单位
        else if (requestCode == 6) {
            // Generic co-host picks use the same OrgListBean mapping and assign type "1" as the
            // city co-host row.
            List<OrgListBean> orgList = GsonUtils.toList(data.getStringExtra("list"), OrgListBean.class);
            mCoHostUnitList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(orgList)) {
                for (OrgListBean item : orgList) {
                    HostUnitListBean assignBean = new HostUnitListBean();
                    assignBean.setAssignType("1");
                    assignBean.setIsHostDepartment(0);//0，表示关联单位
                    assignBean.setOrgId(item.getOrgId());
                    assignBean.setOrgName(item.getOrgName());
                    assignBean.setTeamId(item.getTeamId());
                    mCoHostUnitList.add(assignBean);
                }
            }
            mTvCoHostUnit.setText(data.getStringExtra("title"));
        }
    }

    //选择主办单位类型
    private void selectHostUnitType() {
        //如果没有选择 主办单位类型 则移除分派选项
        if (CollectionUtils.isEmpty(mHostUnitTypeIdList)) {
            //移除分派的市级解决问题专项小组
            mClHostResolveSpecialGroup.setVisibility(View.GONE);
            //移除分派的市级单位
            mClHostCityUnit.setVisibility(View.GONE);
            //移除分派的县级问题解决组
            mClHostCountryResolveSumGroup.setVisibility(View.GONE);
            // With no type chosen, all three host sub-sections are hidden. Their lists are kept
            // but ignored, because commit reads only visible sections.
            return;
        }

        // The flags are collected first and applied together below. Type "2" enables the special
        // group and "1" enables the unit row in either mode, while "3" only counts in city mode.
        // Example: city mode with ["1","3"] shows the unit and county group rows and hides the
        // special group; county mode with ["3"] hides all three.
        boolean isAddHostResolveSpecialGroup = false;//是否移除分派的市级解决问题专项小组标识.true:添加此选项 false:移除此选项
        boolean isAddHostCityUnit = false;//是否移除分派的市级单位标识.true:添加此选项 false:移除此选项
        boolean isAddHostCountryResolveSpecialGroup = false;//是否移除分派的县级问题解决组标识.true:添加此选项 false:移除此选项

        //【市政府】主办单位类型包含市级解决问题专项小组
        if (SharedUtils.isEspGovCity() && mHostUnitTypeIdList.contains("2")) {
            isAddHostResolveSpecialGroup = true;
        }
        //【区县】主办单位类型包含县级解决问题专项小组
        else if (!SharedUtils.isEspGovCity() && mHostUnitTypeIdList.contains("2")) {
            isAddHostResolveSpecialGroup = true;
        }

        //【市政府】主办单位类型包含市级单位
        if (SharedUtils.isEspGovCity() && mHostUnitTypeIdList.contains("1")) {
            isAddHostCityUnit = true;
        }
        //【区县】主办单位类型包含县级单位
        else if (!SharedUtils.isEspGovCity() && mHostUnitTypeIdList.contains("1")) {
            isAddHostCityUnit = true;
        }

        //主办单位类型包含县级问题解决组
        if (SharedUtils.isEspGovCity() && mHostUnitTypeIdList.contains("3")) {
            isAddHostCountryResolveSpecialGroup = true;
        }

        // Hiding a section does not clear its list. If the type is chosen again later, the earlier
        // selection is sent unless it is re-picked.
        if (isAddHostResolveSpecialGroup) {
            //添加主办单位类型-市级解决问题专项小组
            mClHostResolveSpecialGroup.setVisibility(View.VISIBLE);
        } else {
            //移除分派的市级解决问题专项小组
            mClHostResolveSpecialGroup.setVisibility(View.GONE);
        }
        if (isAddHostCityUnit) {
            //添加主办单位类型-市级单位（市级单位分为市级单位及县级单位）
            mClHostCityUnit.setVisibility(View.VISIBLE);
        } else {
            //移除分派的市级单位
            mClHostCityUnit.setVisibility(View.GONE);
        }
        if (isAddHostCountryResolveSpecialGroup) {
            //添加主办单位类型-县级问题解决组
            mClHostCountryResolveSumGroup.setVisibility(View.VISIBLE);
        } else {
            //移除分派的县级问题解决组
            mClHostCountryResolveSumGroup.setVisibility(View.GONE);
        }
    }

    //主办市级解决问题专项小组
    private void selectHostResolveSpecialGroup(Intent data) {
        // The result is mapped to host beans: item id and groupName become orgId and orgName. In
        // both modes the assign type is "2".
        mTvHostCityResolveSpecialGroup.setText(data.getStringExtra("title"));
        List<LeadUnitByTeamIdAndRoleTypeBean> leadList = GsonUtils.toList(data.getStringExtra("list"), LeadUnitByTeamIdAndRoleTypeBean.class);
        // Replacing the list means a re-pick drops earlier choices, and an empty result leaves an
        // empty list that commit rejects.
        mHostResolveSpecialGroupList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(leadList)) {
            for (LeadUnitByTeamIdAndRoleTypeBean item : leadList) {
                HostUnitListBean assignBean = new HostUnitListBean();
                if (SharedUtils.isEspGovCity()) {//市级
                    assignBean.setAssignType("2");
                } else {//社区、乡镇、县级
                    assignBean.setAssignType("2");
                }
                assignBean.setIsHostDepartment(1);//1表示主办单位
                assignBean.setOrgId(item.getId());
                assignBean.setOrgName(item.getGroupName());
                assignBean.setTeamId(item.getTeamId());
                mHostResolveSpecialGroupList.add(assignBean);
            }
        }
    }

    //主办单位
    private void selectHostUnit(Intent data) {
        // Host unit picks come from SelectWillConcludeOrgActivity as OrgListBean. In both modes
        // they become host beans with assign type "1".
        mTvHostUnit.setText(data.getStringExtra("title"));
        List<OrgListBean> orgList = GsonUtils.toList(data.getStringExtra("list"), OrgListBean.class);
        mHostUnitList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(orgList)) {
            for (OrgListBean item : orgList) {
                HostUnitListBean assignBean = new HostUnitListBean();
                if (SharedUtils.isEspGovCity()) {//市级
                    assignBean.setAssignType("1");
                } else {//社区、乡镇、县级
                    assignBean.setAssignType("1");
                }
                assignBean.setIsHostDepartment(1);//1表示主办单位
                assignBean.setOrgId(item.getOrgId());
                assignBean.setOrgName(item.getOrgName());
                assignBean.setTeamId(item.getTeamId());
                mHostUnitList.add(assignBean);
            }
        }
    }

    //主办县级问题解决组
    private void selectHostCountryResolveSumGroup(Intent data) {
        // County group picks come from SelectTransferOrgActivity. They become host beans with
        // assign type "3", the same mapping used for county co-hosts but with the host marker set.
        mTvCountryResolveSumGroup.setText(data.getStringExtra("title"));
        List<MatterTransferOrgBean> countryList = GsonUtils.toList(data.getStringExtra("list"), MatterTransferOrgBean.class);
        mHostCountryResolveSumGroupList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(countryList)) {
            for (MatterTransferOrgBean item : countryList) {
                HostUnitListBean assignBean = new HostUnitListBean();
                assignBean.setAssignType("3");
                assignBean.setIsHostDepartment(1);//1表示主办单位
                assignBean.setOrgId(item.getId());
                assignBean.setOrgName(item.getGroupName());
                assignBean.setTeamId(item.getTeamId());
                mHostCountryResolveSumGroupList.add(assignBean);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        // Default title. initData sets the top bar title again from mFlag.
        return "指派";
    }
}
