/*
 * Drives a form that creates, drafts, edits or records a service result for a matter. It collects
 * choices from picker screens and sends one MatterCreateDTO to the presenter. getBundle reads the
 * launch extras. initData then either lays out defaults for a new matter or fills the form from a
 * passed detail bean, and finally asks for a saved draft. The integer mMatterCreateCode decides
 * which rows are shown, and commit and validate later read the visibility of those rows to decide
 * which fields to send and check. Picker screens report back through onActivityResult under
 * request codes 1 to 11, and presenter replies arrive in the methods ending in Success.
 */
package com.belmetec.esp.blow_whistle.create;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.belmetec.esp.blow_whistle.model.HostUnitListBean;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.blow_whistle.model.request.MatterCreateDTO;
import com.belmetec.esp.blow_whistle.select_assisting.SelectAssistingActivity;
import com.belmetec.esp.blow_whistle.select_company_service_member_bind.SelectCompanyServiceMemberBindActivity;
import com.belmetec.esp.blow_whistle.select_company_service_member_bind.ServiceMemberBindCompanyInfoBean;
import com.belmetec.esp.blow_whistle.select_host.SelectHostUnitActivity;
import com.belmetec.esp.common.company.select_single_company.SelectSingleCompanyActivity;
import com.belmetec.esp.common.project.select_single_project.SelectSingleProjectActivity;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.belmetec.esp.common.select_conclude_type.SelectConcludeTypeActivity;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.belmetec.esp.common.select_issue_type_multi_level.SelectMatterTypeMultiLevelActivity;
import com.belmetec.esp.common.select_single_gov_team.SelectSingleGovTeamActivity;
import com.belmetec.esp.common.select_single_project_by_company_id.SelectSingleProjectByCompanyIdActivity;
import com.belmetec.esp.common.select_single_project_by_user_id.SelectSingleProjectByUserIdActivity;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.utils.EspDataUtils;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.dialog.WFCityAreaTownUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseMustTextView;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * MVP view for the matter form; the presenter runs the requests and calls back into the Success
 * methods below.
 */
public class BlowWhistleCreateActivity extends BaseMVPActivity<BlowWhistleCreateContract.View, BlowWhistleCreatePresenter> implements BlowWhistleCreateContract.View {

    private TextView mTvServiceMember;
    private NoDoubleClickConstraintLayout mClCompany;
    private NoDoubleClickTextView mTvCompanyName;
    private TextView mTvMatterClassify, mTvMatterType;
    private BaseMustTextView mTvMatterTypeTitle, mTvMatterNameTitle, mTvRemarkTitle;
    private EditText mEtMatterName;
    private NoDoubleClickTextView mTvConcludeType, mTvConnectProjectName;
    private ConstraintLayout mClConcludeType;
    private ConstraintLayout mClConnectProject;
    private Switch mSwitchLeft;
    private ConstraintLayout mLayoutLeft;
    private TextView mTvLeftDate;
    private EditText mEtLeftResult;
    private EditText mEtLeftReason;
    private EditText mEtRemark;
    private TextView mTvAddress;
    private ConstraintLayout mClServiceResultDesc;
    private EditText mEtServiceResult;
    private ConstraintLayout mClIsOverSee;
    private TextView mTvIsOverSee;
    private ConstraintLayout mClAreaUnit;
    private RecyclerView mRvHost, mRvCoHost;
    private LinearLayout mLlAddHost, mLlAddCoHost;
    private BaseAddFileView mFileView;
    private BaseBottomButton mBtnConfirm;
    private ConstraintLayout mClServiceMember;

    /**
     * Address codes from the region picker, the detail bean or a draft, sent as city, county and
     * town codes.
     */
    private String cityId, areaId, townId;
    /**
     * mMatterCreateCode is the form mode, with values 0 to 4 handled, that picks the visible rows;
     * mJumpSourceCode is the launch source and only sets mSubmitType and two visibility or request
     * checks.
     */
    private int mJumpSourceCode, mMatterCreateCode;
    /**
     * Existing matter passed in by the caller; null means a blank form.
     */
    private ProblemMatterDetailBean mDetailBean;
    /**
     * True only when editing an existing matter: no draft button or draft loading, no area rows,
     * and the item id is sent.
     */
    private boolean mIsEdit;
    /**
     * Ids paired with the visible labels; commit sends these ids, and for classify it also sends
     * the label text.
     */
    private String mMatterClassify, mMatterType, mConcludeTypeId, mProjectId, mIsOverSee;
    /**
     * Submit type derived from the launch source and sent with both drafts and saves.
     */
    private int mSubmitType;
    /**
     * Selected company id; isCompanyEmpty treats the literal "0" the same as empty.
     */
    private String mCompanyId;

    /**
     * Row index of the last clicked host or co-host item, read when that row's picker returns a
     * result.
     */
    private int mHostClickPosition, mCoHostClickPosition;
    private HostAdapter mHostAdapter, mCoHostAdapter;
    /**
     * Chosen service member; a non-empty user id switches the project picker to that member's
     * projects.
     */
    private String mSelectServiceMemberTeamId, mSelectServiceMemberUserId;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mJumpSourceCode = intent.getIntExtra("source_code", 0);
        mMatterCreateCode = intent.getIntExtra("create_code", 0);
        mCompanyId = intent.getStringExtra("teamId");
        if(mMatterCreateCode == 0) {
            mCompanyId = SharedUtils.getCompanyId();
        }
        mProjectId = intent.getStringExtra("project_id");
        mDetailBean = (ProblemMatterDetailBean)intent.getSerializableExtra("bean");
        mIsEdit = intent.getBooleanExtra("is_can_edit", false);
        if(mJumpSourceCode == 0) {
            mSubmitType = 1;
        } else if(mJumpSourceCode == 1) {
            mSubmitType = 2;
        } else {
            mSubmitType = 3;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_blow_whistle_create;
    }

    @Override
    protected void initView() {
        mClServiceMember = findViewById(R.id.cl_service_member);
        mTvServiceMember = findViewById(R.id.tv_service_member_name);
        mClCompany = findViewById(R.id.cl_company);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvMatterClassify = findViewById(R.id.tv_problem_classify);
        mTvMatterTypeTitle = findViewById(R.id.tv_problem_type_title);
        mTvMatterType = findViewById(R.id.tv_problem_type);
        mTvMatterNameTitle = findViewById(R.id.tv_name_title);
        mEtMatterName = findViewById(R.id.et_name);
        mTvConcludeType = findViewById(R.id.tv_conclude_type);
        mClConcludeType = findViewById(R.id.cl_conclude_type);
        mTvConnectProjectName = findViewById(R.id.tv_connect_project_name);
        mClConnectProject = findViewById(R.id.cl_connect_project);
        mSwitchLeft = findViewById(R.id.switch_left);
        mLayoutLeft = findViewById(R.id.layout_left);
        mTvLeftDate = findViewById(R.id.tv_left_date);
        mEtLeftResult = findViewById(R.id.et_left_result);
        mEtLeftReason = findViewById(R.id.ev_left_reason);
        mTvRemarkTitle = findViewById(R.id.tv_remark_title);
        mEtRemark = findViewById(R.id.et_visit_remark);
        mTvAddress = findViewById(R.id.tv_address);
        mClServiceResultDesc = findViewById(R.id.cl_service_result_desc);
        mEtServiceResult = findViewById(R.id.et_service_result_description);
        mClIsOverSee = findViewById(R.id.cl_is_over_see);
        mTvIsOverSee = findViewById(R.id.tv_is_over_see);
        mClAreaUnit = findViewById(R.id.cl_host_area_unit);
        mRvHost = findViewById(R.id.rv_host);
        mLlAddHost = findViewById(R.id.ll_add_host);
        mRvCoHost = findViewById(R.id.rv_co_host);
        mLlAddCoHost = findViewById(R.id.ll_add_co_host);
        mFileView = findViewById(R.id.add_file_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // Defaults or detail data are filled before the draft request, so a returned draft can
        // overwrite them; requestDraftData itself decides whether a draft applies.
        SoftHideKeyBoardUtil.assistActivity(this);
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        if(mDetailBean == null) {
            //新建
            setCreateDefault();
        } else {
            setDetailData();
        }
        requestDraftData();
    }

    private void setCreateDefault() {
        // Mode 0 keeps the default title from setTopBarTitle.
        if(mMatterCreateCode != 0) {
            getTopbarView().title("新建诉求");
        }

        Intent intent = getIntent();
        // The company row is hidden in mode 0, whose company comes from the signed-in user, and in
        // mode 1 opened from source 2 without a company; every other case shows it, even with an
        // empty name.
        if(mJumpSourceCode == 2 && isCompanyEmpty() && mMatterCreateCode == 1) {
            mClCompany.setVisibility(View.GONE);
        } else if(mMatterCreateCode == 0){
            mClCompany.setVisibility(View.GONE);
        } else {
            mClCompany.setVisibility(View.VISIBLE);
        }
        mTvCompanyName.setText(intent.getStringExtra("team_name"));

        // Only modes 2, 3 and 4 let the user pick a company: the label gets a right arrow and a
        // hint and stays enabled. Other modes show the passed name as read-only.
        if(mMatterCreateCode == 4 || mMatterCreateCode == 2 || mMatterCreateCode == 3) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_base_arrow_right_gray);
            if(drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvCompanyName.setCompoundDrawables(null, null, drawable, null);
            }
            mTvCompanyName.setHint("请选择");
            mTvCompanyName.setEnabled(true);
        } else {
            mTvCompanyName.setEnabled(false);
        }

        //选择项目
        mClConnectProject.setVisibility(View.VISIBLE);
        // Without a preset project, the current user and company are stored as the service member,
        // which makes the project picker list projects by user (request 9) instead of by company.
        if(!TextUtils.isEmpty(mProjectId)) {
            mTvConnectProjectName.setText(intent.getStringExtra("project_name"));
        } else {
            mSelectServiceMemberUserId = SharedUtils.getUserId();
            mSelectServiceMemberTeamId = SharedUtils.getCompanyId();
        }
        // May hide the project row again once the presenter reports that the company has no
        // projects.
        requestProjectListByCompanyId();

        if(mMatterCreateCode == 2) {
            showCommonEntryResult();
        } else if(mMatterCreateCode == 3) { //选择服务专员
            showCommonEntryResult();
            mClServiceMember.setVisibility(View.VISIBLE);
            mSelectServiceMemberUserId = SharedUtils.getUserId();
            mSelectServiceMemberTeamId = SharedUtils.getCompanyId();
            mTvServiceMember.setText(SharedUtils.getUserName());
            mCompanyId = null;
            mTvCompanyName.setText(null);
            mProjectId = null;
            mTvConnectProjectName.setText(null);
        } else if(mMatterCreateCode == 4) { //区域 单位
            mClIsOverSee.setVisibility(View.VISIBLE);
            // Mode 4 defaults the oversee choice to the second entry of the oversee list; its
            // dictionary id is kept as a string and parsed to an int in commit.
            mIsOverSee = EspDataUtils.getOverSeeList().get(1).getDictionaryId();
            mTvIsOverSee.setText(EspDataUtils.getOverSeeList().get(1).getDictionaryName());
            mClAreaUnit.setVisibility(View.VISIBLE);
            initHostAdapter();
            initCoHostAdapter();
        }
    }

    private void setDetailData() {
        //问题来源
        int problemSource = mDetailBean.getProblemSource();
        //是否录入服务结果标识 1：是 其他表示否
        boolean isEntry = mDetailBean.getIsEntryServiceResult() == 1;
        //是否有录入服务结果权限 true：是 false：否
        boolean haveAuth = mDetailBean.isHaveEntryServiceResultAuth();
        if(isEntry && haveAuth) { //录入服务结果 + 权限
            mMatterCreateCode = 3;
        } else if(isEntry) { //录入服务结果 + 非权限
            mMatterCreateCode = 2;
        } else if(problemSource == 1) {
            mMatterCreateCode = 0;
        } else if(problemSource == 2) {
            mMatterCreateCode = 1;
        } else if(problemSource == 6) { //区域单位
            mMatterCreateCode = 4;
        }

        if(mIsEdit) {
            getTopbarView().title("编辑事项");
        }

        // For a loaded matter the service member is fixed: the label is disabled and its arrow is
        // removed.
        if(mMatterCreateCode == 3) { //服务专员
            mClServiceMember.setVisibility(View.VISIBLE);
            mSelectServiceMemberUserId = mDetailBean.getServiceSpecialistId();
            mSelectServiceMemberTeamId = mDetailBean.getServiceSpecialistTeamId();
            mTvServiceMember.setText(mDetailBean.getServiceSpecialistName());
            mTvServiceMember.setEnabled(false);
            mTvServiceMember.setCompoundDrawables(null, null, null, null);
        }

        // Company and project come from the matter and are read-only; each row is shown only when
        // its value exists.
        mCompanyId = mDetailBean.getEnterpriseId();
        if(isCompanyEmpty()) {
            mClCompany.setVisibility(View.GONE);
        } else {
            mClCompany.setVisibility(View.VISIBLE);
        }
        mTvCompanyName.setText(mDetailBean.getEnterpriseName());
        mTvCompanyName.setEnabled(false);

        mMatterClassify = mDetailBean.getAppealClassifyCode();
        mTvMatterClassify.setText(mDetailBean.getAppealClassifyName());
        mMatterType = mDetailBean.getProblemTypeId();
        mTvMatterType.setText(mDetailBean.getProblemTypeName());
        mEtMatterName.setText(mDetailBean.getItemTitle());
        mProjectId = mDetailBean.getProjectId();
        mTvConnectProjectName.setText(mDetailBean.getProjectName());
        //有项目时显示
        if(TextUtils.isEmpty(mProjectId)) {
            mClConnectProject.setVisibility(View.GONE);
        } else {
            mClConnectProject.setVisibility(View.VISIBLE);
        }
        mTvConnectProjectName.setEnabled(false);
        mTvConnectProjectName.setCompoundDrawables(null, null, null, null);

        int isHistoryProblem = mDetailBean.getIsHistoryProblem();
        // History fields are filled only when the matter is flagged 1; otherwise the switch and
        // section keep their layout defaults.
        if(isHistoryProblem == 1) {
            mSwitchLeft.setChecked(true);
            mLayoutLeft.setVisibility(View.VISIBLE);
            //历史提出日期
            mTvLeftDate.setText(mDetailBean.getHistoryPoseTime());
            //前期处理情况
            mEtLeftResult.setText(mDetailBean.getPreProcessCondition());
            //遗留原因
            mEtLeftReason.setText(mDetailBean.getProblemLegacyReason());
        }

        mEtRemark.setText(mDetailBean.getItemDesc());
        cityId = mDetailBean.getCityCode();
        areaId = mDetailBean.getCountyCode();
        townId = mDetailBean.getTownCode();
        mTvAddress.setText(mDetailBean.getAddress());

        // Modes 2 and 3 show the conclude type and result description, and this title replaces the
        // edit title set above.
        if(mMatterCreateCode == 2 || mMatterCreateCode == 3) {
            getTopbarView().title("录入服务结果");
            mClConcludeType.setVisibility(View.VISIBLE);
            mConcludeTypeId = mDetailBean.getCompleteType();
            mTvConcludeType.setText(mDetailBean.getCompleteTypeName());

            mClServiceResultDesc.setVisibility(View.VISIBLE);
            mEtServiceResult.setText(mDetailBean.getEntryServiceResultRemark());
        }

        if(mMatterCreateCode == 4) {
            mClIsOverSee.setVisibility(View.VISIBLE);
            // Kept as a string so commit can parse it; the label shows yes for 1 and no for any
            // other value.
            mIsOverSee = mDetailBean.getIsOversee() + "";
            mTvIsOverSee.setText(mDetailBean.getIsOversee() == 1 ? "是" : "否");
            if(mIsEdit) {
                //编辑无督办字段
                mClIsOverSee.setVisibility(View.GONE);
            }
        }

        //主办地区 + 单位
        if(mIsEdit) {
            // When editing, the area and unit rows are hidden, so commit sends no host or co-host
            // units and validate skips the host check.
            mClAreaUnit.setVisibility(View.GONE);
        } else {
            // The departments in each host area row get that row's team id and name copied in, and
            // the row title is their names joined by 、. The substring drops the final separator,
            // so departments A and B give "A、B". Departments without a name are neither stamped
            // nor listed.
            if(CollectionUtils.isNotEmpty(mDetailBean.getItemHostAreaList())) {
                mClAreaUnit.setVisibility(View.VISIBLE);
                initHostAdapter();
                for(HostAdapterBean bean : mDetailBean.getItemHostAreaList()) {
                    StringBuilder builder = new StringBuilder();
                    for(HostUnitListBean deptListBean : bean.getItemDeptList()) {
                        if(deptListBean != null && !TextUtils.isEmpty(deptListBean.getOrgName())) {
                            deptListBean.setTeamId(bean.getTeamId());
                            deptListBean.setTeamName(bean.getTeamName());
                            builder.append(deptListBean.getOrgName()).append("、");
                        }
                    }
                    String s = builder.toString();
                    if(!TextUtils.isEmpty(s)) {
                        bean.setUnitTitle(s.substring(0, s.length() - 1));
                    }
                }
                mHostAdapter.setNewData(mDetailBean.getItemHostAreaList());
                //协办地区 + 单位
                initCoHostAdapter();
                if(CollectionUtils.isNotEmpty(mDetailBean.getItemCoorAreaList())) {
                    for(HostAdapterBean bean : mDetailBean.getItemCoorAreaList()) {
                        StringBuilder builder = new StringBuilder();
                        for(HostUnitListBean deptListBean : bean.getItemDeptList()) {
                            if(deptListBean != null && !TextUtils.isEmpty(deptListBean.getOrgName())) {
                                deptListBean.setTeamId(bean.getTeamId());
                                deptListBean.setTeamName(bean.getTeamName());
                                builder.append(deptListBean.getOrgName()).append("、");
                            }
                        }
                        String s = builder.toString();
                        if(!TextUtils.isEmpty(s)) {
                            bean.setUnitTitle(s.substring(0, s.length() - 1));
                        }
                    }
                    mCoHostAdapter.setNewData(mDetailBean.getItemCoorAreaList());
                }
            }
        }

        // Existing pictures and attachments are loaded into the file view, so commit sends them
        // back unless they are removed.
        mFileView.setImageList(mDetailBean.getPictureList());
        mFileView.setAttachmentList(mDetailBean.getAttachmentList());
    }

    //录入服务结果
    private void showCommonEntryResult() {
        // Shared by modes 2 and 3: shows the conclude type, result description and area and unit
        // rows, and each adapter starts with one empty row.
        getTopbarView().title("录入服务结果");
        mClConcludeType.setVisibility(View.VISIBLE);
        mClServiceResultDesc.setVisibility(View.VISIBLE);

        mClAreaUnit.setVisibility(View.VISIBLE);
        initHostAdapter();
        initCoHostAdapter();
    }

    private void initHostAdapter() {
        // Creates a fresh host adapter with one empty row, replacing any earlier adapter and its
        // rows. Clicks store the row in mHostClickPosition, which onActivityResult uses for
        // request codes 3 and 4 to know which row to update.
        mHostAdapter = new HostAdapter(1);
        mRvHost.setLayoutManager(new LinearLayoutManager(this));
        mRvHost.setAdapter(mHostAdapter);
        List<HostAdapterBean> list = new ArrayList<>();
        list.add(new HostAdapterBean());
        mHostAdapter.setNewData(list);
        mHostAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            closeKeyboard();
            mHostClickPosition = position;
            int id = view.getId();
            if(id == R.id.img_delete) {
                // Deleting removes the row from the adapter data, so commit no longer sends its
                // departments.
                mHostAdapter.remove(position);
                mHostAdapter.notifyDataSetChanged();
            } else if(id == R.id.tv_area) {
                startActivityForResult(SelectSingleGovTeamActivity.class, 3);
            } else if(id == R.id.tv_unit) {
                // Units are picked within an area, so a row with no team id shows a toast instead
                // of opening the unit picker.
                String teamId = mHostAdapter.getData().get(position).getTeamId();
                if(StringUtils.isNull(teamId)) {
                    ToastUtils.show("请选择主办地区");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("teamId", teamId);
                startActivityForResult(intent, SelectHostUnitActivity.class, 4);
            }
        });
    }

    private void initCoHostAdapter() {
        // Same as initHostAdapter but for co-host rows: it uses mCoHostClickPosition and request
        // codes 5 and 6, and the unit picker is the assisting screen opened with source_code 1.
        mCoHostAdapter = new HostAdapter(0);
        mRvCoHost.setLayoutManager(new LinearLayoutManager(this));
        mRvCoHost.setAdapter(mCoHostAdapter);
        List<HostAdapterBean> list = new ArrayList<>();
        list.add(new HostAdapterBean());
        mCoHostAdapter.setNewData(list);
        mCoHostAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            closeKeyboard();
            mCoHostClickPosition = position;
            int id = view.getId();
            if(id == R.id.img_delete) {
                mCoHostAdapter.remove(position);
                mCoHostAdapter.notifyDataSetChanged();
            } else if(id == R.id.tv_area) {
                startActivityForResult(SelectSingleGovTeamActivity.class, 5);
            } else if(id == R.id.tv_unit) {
                String teamId = mCoHostAdapter.getData().get(position).getTeamId();
                if(StringUtils.isNull(teamId)) {
                    ToastUtils.show("请选择协办地区");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("source_code", 1);
                intent.putExtra("teamId", teamId);
                startActivityForResult(intent, SelectAssistingActivity.class, 6);
            }
        });
    }

    @Override
    protected void initListener() {
        // Wires every picker and button. The save-draft action exists only when creating in mode 0
        // or 1, the same modes for which requestDraftData loads a draft.
        if(!mIsEdit) {
            if(mMatterCreateCode == 0 || mMatterCreateCode == 1) {
                getTopbarView().rightText("保存草稿", view -> commit(1));
            }
        }
        //选择服务专员
        mTvServiceMember.setOnClickListener(v -> {
            // Choosing another service member clears company and project, because the company
            // picker (request 7) and the project picker (request 9) are both filtered by this
            // member.
            JumpToOrganizationManage.selectSingleTeamSingleMember(this, true, member -> {
                mSelectServiceMemberUserId = member.getUserId() + "";
                mSelectServiceMemberTeamId = member.getTeamId() + "";
                mTvServiceMember.setText(member.getUserName());
                mCompanyId = null;
                mTvCompanyName.setText(null);
                mProjectId = null;
                mTvConnectProjectName.setText(null);
            });
        });
        //选择企业
        mTvCompanyName.setOnClickListener(v -> {
            closeKeyboard();
            // Modes 2 and 4 pick from all companies (request 2), and mode 3 picks among companies
            // bound to the chosen service member (request 7); other modes do nothing here.
            if(mMatterCreateCode == 4 || mMatterCreateCode == 2) {
                //区域单位 + 录入服务结果(无服务专员选择)
                Intent intent = new Intent();
                intent.putExtra("selected_type", 2);
                startActivityForResult(intent, SelectSingleCompanyActivity.class, 2);
            } else if(mMatterCreateCode == 3) {
                //录入服务结果(服务专员)
                Intent intent = new Intent();
                intent.putExtra("user_id", mSelectServiceMemberUserId);
                intent.putExtra("teamId", mSelectServiceMemberTeamId);
                startActivityForResult(intent, SelectCompanyServiceMemberBindActivity.class, 7);
            }
        });

        //诉求分类
        mTvMatterClassify.setOnClickListener(v -> {
            closeKeyboard();
            // Dialog entries are built only from non-null records, so options1 indexes groups, not
            // records.
            EspUtils.queryEspSortList(getNetTag(), "appealClassify", (records) -> {
                if(CollectionUtils.isEmpty(records)) {
                    return;
                }
                List<TypeModel> groups = new ArrayList<>();
                for(EspSortListBean recordsBean : records) {
                    if(recordsBean == null) {
                        continue;
                    }
                    groups.add(new TypeModel(recordsBean.getCode(), recordsBean.getContent()));
                }
                BaseUtils.showTypeDialog(BlowWhistleCreateActivity.this, groups, (options1, items2, options3, v1) -> {
                    TypeModel model = groups.get(options1);
                    mMatterClassify = model.getDictionaryId();
                    mTvMatterClassify.setText(model.getDictionaryName());
                });
            });
        });

        //诉求类型 + 多层级
        mTvMatterType.setOnClickListener(v -> {
            closeKeyboard();
            Intent intent = new Intent();
            // The current type id goes along as select_id; the choice returns as request code 1,
            // which sets both the id and the label.
            intent.putExtra("select_id", mMatterType);
            startActivityForResult(intent, SelectMatterTypeMultiLevelActivity.class, 1);
        });

        //完成类型
        mTvConcludeType.setOnClickListener(v -> {
            closeKeyboard();
            Intent intent = new Intent();
            intent.putExtra("select_id", mConcludeTypeId);
            // The choice returns as request code 8, which sets mConcludeTypeId from the bean's
            // code.
            startActivityForResult(intent, SelectConcludeTypeActivity.class, 8);
        });

        //关联项目
        mTvConnectProjectName.setOnClickListener(v -> {
            closeKeyboard();
            // Project picker precedence: a service member id lists that member's projects (9),
            // otherwise a company lists its projects (10), otherwise all projects are listed (11)
            // and the result also sets the company.
            if(!TextUtils.isEmpty(mSelectServiceMemberUserId)) {
                //查询服务专员项目列表
                Intent intent = new Intent();
                intent.putExtra("user_id", mSelectServiceMemberUserId);
                intent.putExtra("teamId", mSelectServiceMemberTeamId);
                startActivityForResult(intent, SelectSingleProjectByUserIdActivity.class, 9);
            } else {
                if(!isCompanyEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("teamId", mCompanyId);
                    startActivityForResult(intent, SelectSingleProjectByCompanyIdActivity.class, 10);
                } else {
                    startActivityForResult(SelectSingleProjectActivity.class, 11);
                }
            }
        });

        //是否需要督办
        mTvIsOverSee.setOnClickListener(v -> {
            closeKeyboard();
            // options1 indexes the same oversee list that fills the dialog, and its dictionary id
            // becomes the value commit parses.
            BaseUtils.showTypeDialog(BlowWhistleCreateActivity.this, EspDataUtils.getOverSeeList(), (options1, items2, options3, v1) -> {
                TypeModel model = EspDataUtils.getOverSeeList().get(options1);
                mIsOverSee = model.getDictionaryId();
                mTvIsOverSee.setText(model.getDictionaryName());
            });
        });

        //添加主办
        mLlAddHost.setOnClickListener(v -> {
            // New rows start blank; validate rejects them until both an area and a unit are
            // chosen.
            mHostAdapter.addData(new HostAdapterBean());
            mHostAdapter.notifyDataSetChanged();
        });
        //添加协办
        mLlAddCoHost.setOnClickListener(v -> {
            mCoHostAdapter.addData(new HostAdapterBean());
            mCoHostAdapter.notifyDataSetChanged();
        });

        //是否遗留历史问题
        mSwitchLeft.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Hiding the section keeps its text, but commit and validate read the history fields
            // only while the switch is checked.
            if(isChecked) {
                mLayoutLeft.setVisibility(View.VISIBLE);
            } else {
                mLayoutLeft.setVisibility(View.GONE);
            }
        });

        //历史提出日期
        mTvLeftDate.setOnClickListener(v -> {
            closeKeyboard();
            // The date is shown as yyyy/MM/dd, and commit parses it back with the same pattern, so
            // the two patterns must stay equal.
            DateSelectUtils.selectDtEndCurrent(this, "yyyy/MM/dd",
                    (date, v1) ->
                            mTvLeftDate.setText(DateSelectUtils.dateToTime("yyyy/MM/dd", date)));
        });

        //选择地址
        mTvAddress.setOnClickListener(v -> {
            closeKeyboard();
            // The picker result sets the shown address and the three region codes together, which
            // keeps text and codes consistent.
            new WFCityAreaTownUtils(this, "潍坊市", model -> {
                mTvAddress.setText(model.getAddress());
                cityId = model.getCityId();
                areaId = model.getAreaId();
                townId = model.getTownId();
            });
        });

        // Confirm submits with isDraft 0, which runs validate; the draft action passes 1 and skips
        // it.
        mBtnConfirm.setBtnOnClickListener(() -> commit(0));
    }

    private void requestDraftData() {
        // Requests a saved draft only when not editing and in mode 0 or 1; the draft is looked up
        // by submit type, company and project.
        if (mIsEdit) {
            return;
        }

        if (mMatterCreateCode != 0 && mMatterCreateCode != 1) {
            return;
        }
        mPresenter.requestDraftData(mSubmitType, mCompanyId, mProjectId);
    }

    @Override
    public void requestDraftDataSuccess(ProblemMatterDetailBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getAppealClassifyName())) {
            mTvMatterClassify.setText(bean.getAppealClassifyName());
            mMatterClassify = bean.getAppealClassifyCode();
        }
        if (!TextUtils.isEmpty(bean.getProblemTypeName())) {
            mTvMatterType.setText(bean.getProblemTypeName());
            mMatterType = bean.getProblemTypeId();
        }
        if (!TextUtils.isEmpty(bean.getProjectId())) {
            mProjectId = bean.getProjectId();
            mTvConnectProjectName.setText(bean.getProjectName());
        }
        if (!TextUtils.isEmpty(bean.getItemTitle())) {
            mEtMatterName.setText(bean.getItemTitle());
        }
        if (!TextUtils.isEmpty(bean.getItemDesc())) {
            mEtRemark.setText(bean.getItemDesc());
        }
        cityId = bean.getCityCode();
        areaId = bean.getCountyCode();
        townId = bean.getTownCode();
        mTvAddress.setText(bean.getAddress());
        mSwitchLeft.setChecked((bean.getIsHistoryProblem() == 1));
        // Setting the switch also fires its listener, so the history section is shown before these
        // fields are filled.
        if(mSwitchLeft.isChecked()) {
            if(!TextUtils.isEmpty(bean.getHistoryPoseTime())) {
                mTvLeftDate.setText(bean.getHistoryPoseTime());
            }
            if(!TextUtils.isEmpty(bean.getPreProcessCondition())) {
                mEtLeftResult.setText(bean.getPreProcessCondition());
            }
            if(!TextUtils.isEmpty(bean.getProblemLegacyReason())) {
                mEtLeftReason.setText(bean.getProblemLegacyReason());
            }
        }
        // Draft files replace whatever the file view held.
        mFileView.setImageList(bean.getPictureList());
        mFileView.setAttachmentList(bean.getAttachmentList());
    }

    private void requestProjectListByCompanyId() {
        // Continues only in mode 0, or in mode 1 opened from source 1. For example, mode 1 from
        // source 0 returns at once, and the project row keeps the visibility set earlier.
        if (mMatterCreateCode != 0 && (mJumpSourceCode != 1 || mMatterCreateCode != 1)) {
            return;
        }
        mPresenter.requestProjectListByCompanyId(mCompanyId);
    }

    @Override
    public void requestProjectListByCompanyIdSuccess(List<ProjectBean> records) {
        if (CollectionUtils.isNotEmpty(records)) {
            mClConnectProject.setVisibility(View.VISIBLE);
        } else {
            mClConnectProject.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request from the form. isDraft 0 must pass validate first, and a draft (1) is
     * sent as is. Optional sections are included only while their row is visible, so the mode's
     * row layout decides which fields reach the presenter.
     */
    private void commit(int isDraft) {
        closeKeyboard();
        if (isDraft == 0 && !validate()) {
            return;
        }
        MatterCreateDTO dto = new MatterCreateDTO();
        if (mIsEdit) {
            // Only edits carry the existing item id.
            dto.setItemId(mDetailBean.getId());
        }
        dto.setSubmitType(mSubmitType);
        if(mClServiceMember.getVisibility() == View.VISIBLE) {
            dto.setServiceSpecialistId(mSelectServiceMemberUserId);
        }
        // A company id of "0" counts as none and is left out.
        if (!isCompanyEmpty()) {
            dto.setEnterpriseId(mCompanyId);
        }
        dto.setAppealClassifyCode(mMatterClassify);
        dto.setAppealClassifyName(mTvMatterClassify.getText().toString());
        dto.setProblemTypeId(mMatterType);
        dto.setItemTitle(mEtMatterName.getText().toString().trim());
        if (mClConcludeType.getVisibility() == View.VISIBLE) {
            dto.setCompleteType(mConcludeTypeId);
        }
        dto.setProjectId(mProjectId);
        dto.setItemDesc(mEtRemark.getText().toString().trim());
        dto.setCityCode(cityId);
        dto.setCountyCode(areaId);
        dto.setTownCode(townId);
        dto.setAddress(mTvAddress.getText().toString());
        dto.setIsHistoryProblem(mSwitchLeft.isChecked() ? 1 : 0);
        if(mSwitchLeft.isChecked()) {
            if(!TextUtils.isEmpty(mTvLeftDate.getText())) {
                // Only a non-empty date is converted to a timestamp, using the pattern the date
                // picker writes.
                dto.setHistoryPoseTime(DateSelectUtils.timeToStamp(mTvLeftDate.getText().toString(), "yyyy/MM/dd"));
            }
            dto.setPreProcessCondition(mEtLeftResult.getText().toString().trim());
            dto.setProblemLegacyReason(mEtLeftReason.getText().toString().trim());
        }
        if(mClIsOverSee.getVisibility() == View.VISIBLE) {
            // mIsOverSee is set whenever this row is visible: by the mode 4 default, by the detail
            // bean or by the dialog.
            dto.setIsOversee(Integer.parseInt(mIsOverSee));
        }
        if(mClServiceResultDesc.getVisibility() == View.VISIBLE) {
            dto.setEntryServiceResultRemark(mEtServiceResult.getText().toString().trim());
        }
        // Each row's departments are flattened into one list, and rows without departments are
        // skipped. For example, host rows with 2 and 0 departments send a list of 2.
        if(mClAreaUnit.getVisibility() == View.VISIBLE) {
            //主办地区 + 单位
            if(mHostAdapter != null && CollectionUtils.isNotEmpty(mHostAdapter.getData())) {
                List<HostUnitListBean> list = new ArrayList<>();
                for(HostAdapterBean bean : mHostAdapter.getData()) {
                    if(CollectionUtils.isEmpty(bean.getItemDeptList())) {
                        continue;
                    }
                    list.addAll(bean.getItemDeptList());
                }
                dto.setHostUnitList(list);
            }
            //协办地区 + 单位
            if(mCoHostAdapter != null && CollectionUtils.isNotEmpty(mCoHostAdapter.getData())) {
                List<HostUnitListBean> list = new ArrayList<>();
                for(HostAdapterBean bean : mCoHostAdapter.getData()) {
                    if(CollectionUtils.isEmpty(bean.getItemDeptList())) {
                        continue;
                    }
                    list.addAll(bean.getItemDeptList());
                }
                dto.setCoorUnitList(list);
            }
        }
        // Files are attached only when the view holds some.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            dto.setPictureList(mFileView.getImageList());
        }
        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            dto.setAttachmentList(mFileView.getAttachmentList());
        }
        // The presenter receives the draft flag and the mode along with the request.
        mPresenter.requestCreateMatter(dto, isDraft, mMatterCreateCode);
    }

    private boolean validate() {
        // Checks the fields in order and stops at the first failure with a toast. A company or a
        // project is required.
        if (isCompanyEmpty() && TextUtils.isEmpty(mProjectId)) {
            ToastUtils.show("请选择企业或项目");
            return false;
        }
        if(TextUtils.isEmpty(mMatterClassify)) {
            ToastUtils.show("请选择诉求分类");
            return false;
        }
        if (TextUtils.isEmpty(mTvMatterType.getText()) && mMatterCreateCode == 0) {
            ToastUtils.show("请选择诉求类型");
            return false;
        } else if(TextUtils.isEmpty(mTvMatterType.getText())) {
            ToastUtils.show("请选择诉求类型");
            return false;
        }
        String content = mEtMatterName.getText().toString().trim();
        if (TextUtils.isEmpty(content) && mMatterCreateCode == 0) {
            ToastUtils.show("请填写诉求标题");
            return false;
        } else if(TextUtils.isEmpty(content)) {
            ToastUtils.show("请填写诉求标题");
            return false;
        }
        // Title length is counted after trimming; a 9 or 21 character title fails here, and focus
        // moves to the title field.
        if (content.length() < 10 || content.length() > 20) {
            ToastUtils.show("请填写10-20字简要描述");
            mEtMatterName.requestFocus();
            return false;
        }
        // The conclude type is required only while its row is shown, which is in modes 2 and 3.
        if (mClConcludeType.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mConcludeTypeId)) {
            ToastUtils.show("请选择完成类型");
            return false;
        }
        // The three history fields are required only while the switch is on.
        if (mSwitchLeft.isChecked()) {
            if(TextUtils.isEmpty(mTvLeftDate.getText())) {
                ToastUtils.show("请选择历史提出日期");
                return false;
            }
            if(TextUtils.isEmpty(mEtLeftResult.getText().toString().trim())) {
                ToastUtils.show("请填写前期处理情况");
                return false;
            }
            if(TextUtils.isEmpty(mEtLeftReason.getText().toString().trim())) {
                ToastUtils.show("请填写问题遗留原因");
                return false;
            }
        }
        String s = mEtRemark.getText().toString().trim();
        if (TextUtils.isEmpty(s) && mMatterCreateCode == 0) {
            ToastUtils.show("请填写诉求详细内容");
            return false;
        } else if(TextUtils.isEmpty(s)) {
            ToastUtils.show("请填写诉求详细内容");
            return false;
        }
        // The description must be 50 to 400 characters after trimming; for example, 49 characters
        // fails and focuses the field.
        if (s.length() < 50 || s.length() > 400) {
            ToastUtils.show("请填写50-400字诉求内容");
            mEtRemark.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mTvAddress.getText())) {
            ToastUtils.show("请选择事发地址");
            return false;
        }
        String result = mEtServiceResult.getText().toString().trim();
        // While the result row is shown, the trimmed service result must have at least 20
        // characters.
        if (mClServiceResultDesc.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(result) || result.length() < 20)) {
            ToastUtils.show("请填写20字以上服务结果说明");
            return false;
        }
        //主办地区 + 单位
        if(mClAreaUnit.getVisibility() == View.VISIBLE) {
            for(HostAdapterBean bean : mHostAdapter.getData()) {
                if(StringUtils.isNull(bean.getTeamId())) {
                    ToastUtils.show("请选择主办地区");
                    return false;
                }
                if(CollectionUtils.isEmpty(bean.getItemDeptList())) {
                    ToastUtils.show("请选择主办单位");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void requestCreateMatterSuccess(String id, int isDraft) {
        if (mIsEdit) {
            setResult(RESULT_OK);
            EventBus.getDefault().post(new EventBusMode<>(EventBusType.PROBLEM_MATTER_LIST_REFRESH));
            ToastUtils.show("编辑成功");
            finish();
        } else {
            if (isDraft == 0) {
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventBusMode<>(EventBusType.PROBLEM_MATTER_LIST_REFRESH));
                ToastUtils.show("创建成功");
                finish();
                // The detail screen is started with the new id after finish() has been called on
                // this screen.
                Intent intent = new Intent();
                intent.putExtra("id", id);
                startActivity(intent, BlowWhistleDetailActivity.class);
            } else {
                ToastUtils.show("保存草稿成功");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode == 1) {
            //诉求类型
            MatterTypeData typeData = (MatterTypeData) data.getSerializableExtra("bean");
            mMatterType = typeData.getId();
            mTvMatterType.setText(typeData.getProblemName());
        } else if(requestCode == 2) {
            //选择企业
            SelectManyCompanyVO.RecordsBean vo = (SelectManyCompanyVO.RecordsBean) data.getSerializableExtra("bean");
            mCompanyId = vo.getId();
            mTvCompanyName.setText(vo.getTeamName());
            // A new company clears the chosen project, because projects are picked per company.
            mProjectId = null;
            mTvConnectProjectName.setText("");
        } else if(requestCode == 8) {
            //完成类型
            ConcludeTypeListBean bean = (ConcludeTypeListBean) data.getSerializableExtra("bean");
            if(bean != null) {
                mConcludeTypeId = bean.getCode();
                mTvConcludeType.setText(bean.getContent());
            }
        } else if(requestCode == 3) {
            //区域单位 + 选择主办地区
            GovTeamListBean bean = (GovTeamListBean) data.getSerializableExtra("bean");
            HostAdapterBean adapterBean = mHostAdapter.getData().get(mHostClickPosition);
            adapterBean.setTeamId(bean.getId());
            adapterBean.setTeamName(bean.getTeamName());
            // A new area clears the row's units and title, since units are picked within an area.
            adapterBean.setUnitTitle(null);
            adapterBean.setItemDeptList(null);
            mHostAdapter.notifyItemChanged(mHostClickPosition);
        } else if(requestCode == 4) {
            //区域单位 + 选择主办单位
            List<AssistingDeptBean> list = GsonUtils.toList(data.getStringExtra("list"), AssistingDeptBean.class);
            HostAdapterBean adapterBean = mHostAdapter.getData().get(mHostClickPosition);
            adapterBean.setUnitTitle(getSelectedTitle(list));
            // Host units are flagged 1 and take the row's area name; co-host units below are
            // flagged 0.
            adapterBean.setItemDeptList(getUploadList(1, adapterBean.getTeamName(), list));
            mHostAdapter.notifyItemChanged(mHostClickPosition);
        } else if(requestCode == 5) {
            //区域单位 + 选择协办地区
            GovTeamListBean bean = (GovTeamListBean) data.getSerializableExtra("bean");
            HostAdapterBean adapterBean = mCoHostAdapter.getData().get(mCoHostClickPosition);
            adapterBean.setTeamId(bean.getId());
            adapterBean.setTeamName(bean.getTeamName());
            adapterBean.setUnitTitle(null);
            adapterBean.setItemDeptList(null);
            mCoHostAdapter.notifyItemChanged(mCoHostClickPosition);
        } else if(requestCode == 6) {
            //区域单位 + 选择协办单位
            List<AssistingDeptBean> list = GsonUtils.toList(data.getStringExtra("list"), AssistingDeptBean.class);
            HostAdapterBean adapterBean = mCoHostAdapter.getData().get(mCoHostClickPosition);
            adapterBean.setUnitTitle(getSelectedTitle(list));
            adapterBean.setItemDeptList(getUploadList(0, adapterBean.getTeamName(), list));
            mCoHostAdapter.notifyItemChanged(mCoHostClickPosition);
        } else if(requestCode == 7) {
            //录入服务结果 + 选择企业
            ServiceMemberBindCompanyInfoBean companyInfo = (ServiceMemberBindCompanyInfoBean) data.getSerializableExtra("bean");
            // Only the company changes here; the chosen project is left as it was.
            mCompanyId = companyInfo.getTeamId();
            mTvCompanyName.setText(companyInfo.getTeamName());
        } else if(requestCode == 9) {
            //按服务专员选择项目，显示项目绑定的企业名称
            ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
            // Only the bound company's name is shown; mCompanyId keeps its previous value.
            mProjectId = bean.getId();
            if(!TextUtils.isEmpty(bean.getBindCompanyName())) {
                mClCompany.setVisibility(View.VISIBLE);
                mTvCompanyName.setText(bean.getBindCompanyName());
            } else {
                mClCompany.setVisibility(View.GONE);
            }
            mTvConnectProjectName.setText(bean.getProjectName());
        } else if(requestCode == 10) {
            //按企业选择项目
            ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
            mProjectId = bean.getId();
            mTvConnectProjectName.setText(bean.getProjectName());
        } else if(requestCode == 11) {
            //选择项目及其绑定企业
            ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
            mProjectId = bean.getId();
            mTvConnectProjectName.setText(bean.getProjectName());
            // The company follows the project's bound company and replaces any earlier choice.
            mCompanyId = bean.getBindCompanyId();
            mTvCompanyName.setText(bean.getBindCompanyName());
        }
    }

    private boolean isCompanyEmpty() {
        // Treats null, empty and the literal "0" as no company. Row visibility, validation, the
        // project picker choice and commit's enterprise id all depend on this.
        return (TextUtils.isEmpty(mCompanyId) || TextUtils.equals("0", mCompanyId));
    }

    private List<HostUnitListBean> getUploadList(Integer isHost, String teamName, List<AssistingDeptBean> list) {
        // Converts picked departments into upload beans flagged with isHost. Entries without an
        // org id are dropped, and null is returned for a null or empty list. Each team id comes
        // from its department, while the team name is the row's area name.
        if(CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<HostUnitListBean> newList = new ArrayList<>();
        for(AssistingDeptBean bean : list) {
            if(bean == null || TextUtils.isEmpty(bean.getOrgId())) {
                continue;
            }
            HostUnitListBean data = new HostUnitListBean();
            data.setIsHostDepartment(isHost);
            data.setOrgId(bean.getOrgId());
            data.setOrgName(bean.getOrgName());
            data.setTeamId(bean.getTeamId());
            data.setTeamName(teamName);
            newList.add(data);
        }
        return newList;
    }

    private String getSelectedTitle(List<AssistingDeptBean> list) {
        // Joins department names with 、, skipping nulls and blanks, and returns null when nothing
        // was joined. For example, A, null and B give "A、B".
        if(CollectionUtils.isEmpty(list)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for(AssistingDeptBean bean : list) {
            if(bean == null || TextUtils.isEmpty(bean.getOrgName())) {
                continue;
            }
            builder.append(bean.getOrgName()).append("、");
        }
        String s = builder.toString();
        if(TextUtils.isEmpty(s)) {
            return null;
        }
        return s.substring(0, s.length() - 1);
    }

    @Override
    protected String setTopBarTitle() {
        // Default title; setCreateDefault, setDetailData and showCommonEntryResult replace it
        // through getTopbarView for service result entry and editing.
        return "新建诉求";
    }
}
