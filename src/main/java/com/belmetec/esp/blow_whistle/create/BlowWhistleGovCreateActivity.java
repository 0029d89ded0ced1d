/*
 * Drives a form screen that creates a matter, edits one passed in as a detail bean, or records a
 * service result on it, with the sections shown chosen by the create code. getBundle reads the
 * launch extras and derives the submit type. initData then fills either create defaults or the
 * detail bean and asks the presenter for a draft, whose reply lands in requestDraftDataSuccess.
 * Each picker is started with its own request code, and onActivityResult writes the pick back into
 * the id fields and text views. commit reads those fields, and which sections are visible, into a
 * MatterCreateDTO for the presenter, and requestCreateMatterSuccess then closes the screen or
 * keeps it open.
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
 * Acts as the presenter's view; the presenter calls back requestDraftDataSuccess,
 * requestProjectListByCompanyIdSuccess and requestCreateMatterSuccess. Ids picked by the user live
 * in the string fields. The visibility of each section also acts as a switch for what validate
 * checks and what commit sends.
 */
public class BlowWhistleGovCreateActivity extends BaseMVPActivity<BlowWhistleCreateContract.View, BlowWhistleCreatePresenter>
        implements BlowWhistleCreateContract.View {

    private ConstraintLayout mClServiceMember;
    private TextView mTvServiceMember;
    private NoDoubleClickConstraintLayout mClCompany;
    private NoDoubleClickTextView mTvCompanyName;
    private TextView mTvMatterClassify;
    private BaseMustTextView mTvMatterTypeTitle;
    private TextView mTvMatterType;
    private BaseMustTextView mTvMatterNameTitle;
    private EditText mEtMatterName;
    private NoDoubleClickTextView mTvConcludeType;
    private ConstraintLayout mClConcludeType;
    private NoDoubleClickTextView mTvConnectProjectName;
    private ConstraintLayout mClConnectProject;
    /**
     * Toggles the history block mLayoutLeft; the three history fields inside it are required by
     * validate and sent by commit only while this is checked.
     */
    private Switch mSwitchLeft;
    private ConstraintLayout mLayoutLeft;
    private TextView mTvLeftDate;
    private EditText mEtLeftResult;
    private EditText mEtLeftReason;
    private BaseMustTextView mTvRemarkTitle;
    private EditText mEtRemark;
    private TextView mTvAddress;
    private ConstraintLayout mClServiceResultDesc;
    private EditText mEtServiceResult;
    private ConstraintLayout mClIsOverSee;
    private TextView mTvIsOverSee;
    private ConstraintLayout mClAreaUnit;
    private RecyclerView mRvHost;
    private LinearLayout mLlAddHost;
    private RecyclerView mRvCoHost;
    private LinearLayout mLlAddCoHost;
    private BaseAddFileView mFileView;
    private BaseBottomButton mBtnConfirm;

    private int mJumpSourceCode;    //跳转来源
    private int mMatterCreateCode;  //创建场景：2、3 录入服务结果 4 督办
    private int mSubmitType;        //提交类型
    private boolean mIsEdit;    //是否编辑回显

    /**
     * Area codes come from the address picker, the detail bean or a draft; commit sends them as
     * city, county and town codes next to the address text.
     */
    private String cityId;
    private String areaId;
    private String townId;
    /**
     * Selected company id; isCompanyEmpty treats null, empty and "0" alike as no company. Picking
     * a service member clears it, and a project picked under request code 11 overwrites it with
     * the project's bound company.
     */
    private String mCompanyId;
    private String mProjectId;
    /**
     * Set by default to the logged-in user for create code 3, or when a member is picked. When
     * non-empty, the project picker lists this member's projects, and in create code 3 the company
     * picker lists companies bound to this member.
     */
    private String mSelectServiceMemberUserId;
    private String mSelectServiceMemberTeamId;
    private String mMatterType;
    private String mMatterClassify;
    private String mConcludeTypeId;
    /**
     * Held as a dictionary id string; commit parses it to an int, and only while the oversee
     * section is visible.
     */
    private String mIsOverSee;  //是否督办
    private ProblemMatterDetailBean mDetailBean;
    /**
     * Back the host and co-host area lists; each row is a HostAdapterBean holding one area team
     * plus the departments picked under it. They are created only by initHostAdapter and
     * initCoHostAdapter.
     */
    private HostAdapter mHostAdapter;
    private HostAdapter mCoHostAdapter;
    /**
     * Row index saved when a row's area or unit picker is started, so that onActivityResult
     * updates that same row on return.
     */
    private int mHostClickPosition;
    private int mCoHostClickPosition;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mJumpSourceCode = intent.getIntExtra("source_code", 0);
        mMatterCreateCode = intent.getIntExtra("create_code", 0);
        mCompanyId = intent.getStringExtra("teamId");
        //检查/巡查 默认自己的企业id
        if (mMatterCreateCode == 0) {
            mCompanyId = SharedUtils.getCompanyId();
        }
        mProjectId = intent.getStringExtra("project_id");
        // Present only when opened from a matter detail; initData uses whether it is null to
        // choose between create defaults and detail mode.
        mDetailBean = (ProblemMatterDetailBean) intent.getSerializableExtra("bean");
        // Edit mode suppresses drafts, hides the area-unit and oversee sections in detail mode,
        // and makes commit send the item id.
        mIsEdit = intent.getBooleanExtra("is_can_edit", false);
        // Submit type follows the source code, checked in this order: source 0 gives 1 and source
        // 1 gives 2, whatever the create code; source 3 with create code 1 gives 2; anything else
        // gives 3, e.g. source 2 with create code 4. The value goes with every commit and draft
        // request.
        if (mJumpSourceCode == 0) {
            mSubmitType = 1;
        } else if (mJumpSourceCode == 1) {
            mSubmitType = 2;
        } else if (mJumpSourceCode == 3 && mMatterCreateCode == 1) {
            mSubmitType = 2;
        } else {
            mSubmitType = 3;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_blow_whistle_gov_create;
    }

    @Override
    protected void initView() {
        // Binds every widget the other methods use; initData and initListener dereference these
        // fields, so they have to be bound first.
        mClServiceMember = (ConstraintLayout) findViewById(R.id.cl_service_member);
        mTvServiceMember = (TextView) findViewById(R.id.tv_service_member_name);
        mClCompany = findViewById(R.id.cl_company);
        mTvCompanyName = (NoDoubleClickTextView) findViewById(R.id.tv_company_name);
        mTvMatterClassify = (TextView) findViewById(R.id.tv_problem_classify);
        mTvMatterTypeTitle = (BaseMustTextView) findViewById(R.id.tv_problem_type_title);
        mTvMatterType = (TextView) findViewById(R.id.tv_problem_type);
        mTvMatterNameTitle = (BaseMustTextView) findViewById(R.id.tv_name_title);
        mEtMatterName = (EditText) findViewById(R.id.et_name);
        mTvConcludeType = (NoDoubleClickTextView) findViewById(R.id.tv_conclude_type);
        mClConcludeType = (ConstraintLayout) findViewById(R.id.cl_conclude_type);
        mTvConnectProjectName = (NoDoubleClickTextView) findViewById(R.id.tv_connect_project_name);
        mClConnectProject = (ConstraintLayout) findViewById(R.id.cl_connect_project);
        mSwitchLeft = (Switch) findViewById(R.id.switch_left);
        mLayoutLeft = (ConstraintLayout) findViewById(R.id.layout_left);
        mTvLeftDate = (TextView) findViewById(R.id.tv_left_date);
        mEtLeftResult = (EditText) findViewById(R.id.et_left_result);
        mEtLeftReason = (EditText) findViewById(R.id.ev_left_reason);
        mTvRemarkTitle = (BaseMustTextView) findViewById(R.id.tv_remark_title);
        mEtRemark = (EditText) findViewById(R.id.et_visit_remark);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mClServiceResultDesc = (ConstraintLayout) findViewById(R.id.cl_service_result_desc);
        mEtServiceResult = (EditText) findViewById(R.id.et_service_result_description);
        mClIsOverSee = (ConstraintLayout) findViewById(R.id.cl_is_over_see);
        mTvIsOverSee = (TextView) findViewById(R.id.tv_is_over_see);
        mClAreaUnit = (ConstraintLayout) findViewById(R.id.cl_host_area_unit);
        mRvHost = (RecyclerView) findViewById(R.id.rv_host);
        mLlAddHost = (LinearLayout) findViewById(R.id.ll_add_host);
        mRvCoHost = (RecyclerView) findViewById(R.id.rv_co_host);
        mLlAddCoHost = (LinearLayout) findViewById(R.id.ll_add_co_host);
        mFileView = (BaseAddFileView) findViewById(R.id.add_file_view);
        mBtnConfirm = (BaseBottomButton) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        //非详情页跳转 创建事项
        if (mDetailBean == null) {
            // Create path. The draft request that follows either path runs after it, so a draft's
            // non-empty values replace these defaults; in edit mode the draft request returns at
            // once.
            setCreateDefault();
        }
        //详情页 编辑事项
        else {
            setDetailData();
        }
        //草稿箱数据回显
        requestDraftData();
    }

    private void setCreateDefault() {
        if (mMatterCreateCode != 0) {
            getTopbarView().title("新建诉求");
        }
        Intent intent = getIntent();
        // The company row is hidden for source 2 with create code 1 when no company was passed,
        // and always for create code 0, where mCompanyId still carries the stored company id into
        // drafts and commit. In every other case it is shown, even if empty, so the user can pick.
        if (mJumpSourceCode == 2 && isCompanyEmpty() && mMatterCreateCode == 1) {
            mClCompany.setVisibility(View.GONE);
        } else if (mMatterCreateCode == 0) {
            //检查/巡查 不需要选择企业 但需要传值
            mClCompany.setVisibility(View.GONE);
        } else {
            mClCompany.setVisibility(View.VISIBLE);
        }
        mTvCompanyName.setText(intent.getStringExtra("team_name"));
        // Create codes 1 to 4 turn the company text into a picker with an arrow; other codes
        // disable it and show only the name from the intent. setCompoundDrawables uses the
        // drawable's own bounds, so setBounds must run first or the arrow would have empty bounds
        // and not show.
        if (mMatterCreateCode == 4 || mMatterCreateCode == 2 || mMatterCreateCode == 3 || mMatterCreateCode == 1) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_base_arrow_right_gray);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvCompanyName.setCompoundDrawables(null, null, drawable, null);
            }
            mTvCompanyName.setHint("请选择");
            mTvCompanyName.setEnabled(true);
        } else {
            mTvCompanyName.setEnabled(false);
        }
        mClConnectProject.setVisibility(View.VISIBLE);
        //关联项目
        if (!TextUtils.isEmpty(mProjectId)) {
            mTvConnectProjectName.setText(intent.getStringExtra("project_name"));
            if (mMatterCreateCode == 1) {
                mTvConnectProjectName.setEnabled(false);
                mTvConnectProjectName.setCompoundDrawables(null, null, null, null);
            }
        }
        // Can hide the project row again once the presenter reports that the company has no
        // projects; requestProjectListByCompanyId decides which codes ask.
        requestProjectListByCompanyId();
        if (mMatterCreateCode == 2) {
            showCommonEntryResult();
        } else if (mMatterCreateCode == 3) {
            showCommonEntryResult();
            // Service-result entry by a service member. The member defaults to the logged-in user,
            // and any company and project passed in are dropped, because the company picker
            // (request 7) and the project picker (request 9) then list what is bound to that
            // member.
            mClServiceMember.setVisibility(View.VISIBLE);
            //默认填写自己
            mSelectServiceMemberUserId = SharedUtils.getUserId();
            mSelectServiceMemberTeamId = SharedUtils.getCompanyId();
            mTvServiceMember.setText(SharedUtils.getUserName());
            //关联项目与企业置空
            mCompanyId = null;
            mTvCompanyName.setText(null);
            mProjectId = null;
            mTvConnectProjectName.setText(null);
        } else if (mMatterCreateCode == 4) {
            //督办
            mClIsOverSee.setVisibility(View.VISIBLE);
            // Defaults to the entry at index 1 of the oversee list, so that list needs at least
            // two entries; the same list backs the oversee dialog.
            mIsOverSee = EspDataUtils.getOverSeeList().get(1).getDictionaryId();
            mTvIsOverSee.setText(EspDataUtils.getOverSeeList().get(1).getDictionaryName());
            //地区单位
            mClAreaUnit.setVisibility(View.VISIBLE);
            initHostAdapter();
            initCoHostAdapter();
        }
    }

    private void setDetailData() {
        //根据事项来源和录入服务结果权限 区分创建场景
        int problemSource = mDetailBean.getProblemSource();
        // The create code is rebuilt from the bean, first match wins. An entry-service flag of
        // exactly 1 with auth gives 3, and the flag without auth gives 2; otherwise problem source
        // 1, 2 or 6 gives 0, 1 or 4, and any other source keeps the code from the intent. For
        // example, flag 0 with source 6 gives 4, so the oversee section appears below.
        int hasEntryService = mDetailBean.getIsEntryServiceResult() == 1 ? 1 : 0;
        boolean haveEntryServiceResultAuth = mDetailBean.isHaveEntryServiceResultAuth();
        if (hasEntryService != 0 && haveEntryServiceResultAuth) {
            mMatterCreateCode = 3;
        } else if (hasEntryService != 0) {
            mMatterCreateCode = 2;
        } else if (problemSource == 1) {
            mMatterCreateCode = 0;
        } else if (problemSource == 2) {
            mMatterCreateCode = 1;
        } else if (problemSource == 6) {
            mMatterCreateCode = 4;
        }


        if (mIsEdit) {
            getTopbarView().title("编辑事项");
        }
        //服务专员
        if (mMatterCreateCode == 3) {
            // The service member is fixed from the bean and locked, with the text disabled and its
            // arrow removed.
            mClServiceMember.setVisibility(View.VISIBLE);
            mSelectServiceMemberUserId = mDetailBean.getServiceSpecialistId();
            mSelectServiceMemberTeamId = mDetailBean.getServiceSpecialistTeamId();
            mTvServiceMember.setText(mDetailBean.getServiceSpecialistName());
            mTvServiceMember.setEnabled(false);
            mTvServiceMember.setCompoundDrawables(null, null, null, null);
        }

        // The company comes only from the bean and cannot be edited here; an empty or "0" id hides
        // the row.
        mCompanyId = mDetailBean.getEnterpriseId();
        if (isCompanyEmpty()) {
            mClCompany.setVisibility(View.GONE);
        } else {
            mClCompany.setVisibility(View.VISIBLE);
        }
        mTvCompanyName.setText(mDetailBean.getEnterpriseName());
        mTvCompanyName.setEnabled(false);
        //问题分类
        mMatterClassify = mDetailBean.getAppealClassifyCode();
        mTvMatterClassify.setText(mDetailBean.getAppealClassifyName());
        //事项类型
        mMatterType = mDetailBean.getProblemTypeId();
        mTvMatterType.setText(mDetailBean.getProblemTypeName());
        //诉求标题
        mEtMatterName.setText(mDetailBean.getItemTitle());
        //关联项目
        mProjectId = mDetailBean.getProjectId();
        mTvConnectProjectName.setText(mDetailBean.getProjectName());
        //关联项目是否显示
        if (TextUtils.isEmpty(mProjectId)) {
            mClConnectProject.setVisibility(View.GONE);
        } else {
            mClConnectProject.setVisibility(View.VISIBLE);
        }
        // The project is locked in detail mode whether or not one is set.
        mTvConnectProjectName.setEnabled(false);
        mTvConnectProjectName.setCompoundDrawables(null, null, null, null);

        if (mDetailBean.getIsHistoryProblem() == 1) {
            // The history block is made visible directly rather than through the switch listener,
            // so it shows no matter when that listener is registered.
            mSwitchLeft.setChecked(true);
            mLayoutLeft.setVisibility(View.VISIBLE);
            mTvLeftDate.setText(mDetailBean.getHistoryPoseTime());
            mEtLeftResult.setText(mDetailBean.getPreProcessCondition());
            mEtLeftReason.setText(mDetailBean.getProblemLegacyReason());
        }

        //备注
        mEtRemark.setText(mDetailBean.getItemDesc());
        // Area codes are copied so that resubmitting without reopening the address picker keeps
        // the original codes.
        cityId = mDetailBean.getCityCode();
        areaId = mDetailBean.getCountyCode();
        townId = mDetailBean.getTownCode();
        mTvAddress.setText(mDetailBean.getAddress());

        //服务结果
        if (mMatterCreateCode == 2 || mMatterCreateCode == 3) {
            // Codes 2 and 3 replace any edit title with the service-result title. They also show
            // the completion type and the result text, which validate then requires.
            getTopbarView().title("录入服务结果");
            mClConcludeType.setVisibility(View.VISIBLE);
            mConcludeTypeId = mDetailBean.getCompleteType();
            mTvConcludeType.setText(mDetailBean.getCompleteTypeName());
            mClServiceResultDesc.setVisibility(View.VISIBLE);
            mEtServiceResult.setText(mDetailBean.getEntryServiceResultRemark());
        }

        //督办
        if (mMatterCreateCode == 4) {
            mClIsOverSee.setVisibility(View.VISIBLE);
            // Stored as the string form of the integer flag so that commit can parse it back. In
            // edit mode the section is hidden, so commit leaves isOversee unset.
            mIsOverSee = mDetailBean.getIsOversee() + "";
            mTvIsOverSee.setText(mDetailBean.getIsOversee() == 1 ? "是" : "否");
            if (mIsEdit) {
                mClIsOverSee.setVisibility(View.GONE);
            }
        }

        //主/协办区域
        if (mIsEdit) {
            // In edit mode the area rows are hidden, so validate skips them and commit sends no
            // host or co-host units; otherwise the rows appear only when the bean has host areas.
            mClAreaUnit.setVisibility(View.GONE);
        } else if (CollectionUtils.isNotEmpty(mDetailBean.getItemHostAreaList())) {
            mClAreaUnit.setVisibility(View.VISIBLE);
            initHostAdapter();
            // Each department in a row is stamped with the row's team id and name. The row title
            // joins the department names with 、 and drops the trailing separator, so names A and B
            // give "A、B". Null entries and entries without a name are left out of both.
            for (HostAdapterBean bean : mDetailBean.getItemHostAreaList()) {
                StringBuilder batch = new StringBuilder();
                for (HostUnitListBean listBean : bean.getItemDeptList()) {
                    if (listBean == null || TextUtils.isEmpty(listBean.getOrgName())) {
                        continue;
                    }
                    listBean.setTeamId(bean.getTeamId());
                    listBean.setTeamName(bean.getTeamName());
                    batch.append(listBean.getOrgName()).append("、");
                }
                String unitTitle = batch.toString();
                if (!TextUtils.isEmpty(unitTitle)) {
                    bean.setUnitTitle(unitTitle.substring(0, unitTitle.length() - 1));
                }
            }
            // Replaces the blank starter row that initHostAdapter put in.
            mHostAdapter.setNewData(mDetailBean.getItemHostAreaList());

            // The co-host list is set up even when the bean has no co-host areas, which leaves its
            // single blank row.
            initCoHostAdapter();
            if (CollectionUtils.isNotEmpty(mDetailBean.getItemCoorAreaList())) {
                for (HostAdapterBean bean : mDetailBean.getItemCoorAreaList()) {
                    StringBuilder batch = new StringBuilder();
                    for (HostUnitListBean listBean : bean.getItemDeptList()) {
                        if (listBean == null || TextUtils.isEmpty(listBean.getOrgName())) {
                            continue;
                        }
                        listBean.setTeamId(bean.getTeamId());
                        listBean.setTeamName(bean.getTeamName());
                        batch.append(listBean.getOrgName()).append("、");
                    }
                    String unitTitle = batch.toString();
                    if (!TextUtils.isEmpty(unitTitle)) {
                        bean.setUnitTitle(unitTitle.substring(0, unitTitle.length() - 1));
                    }
                }
                mCoHostAdapter.setNewData(mDetailBean.getItemCoorAreaList());
            }
        }

        mFileView.setImageList(mDetailBean.getPictureList());
        mFileView.setAttachmentList(mDetailBean.getAttachmentList());
    }

    private void showCommonEntryResult() {
        // Shared by create codes 2 and 3. Showing these sections makes validate require a
        // completion type, a service result of 20 or more characters, and an area with units in
        // every host row; it also makes commit send them.
        getTopbarView().title("录入服务结果");
        mClConcludeType.setVisibility(View.VISIBLE);
        mClServiceResultDesc.setVisibility(View.VISIBLE);
        mClAreaUnit.setVisibility(View.VISIBLE);
        initHostAdapter();
        initCoHostAdapter();
    }

    private void initHostAdapter() {
        mHostAdapter = new HostAdapter(1);
        mRvHost.setLayoutManager(new LinearLayoutManager(this));
        mRvHost.setAdapter(mHostAdapter);
        // Starts with one blank row so there is a slot to fill; calling this again discards any
        // existing rows.
        List<HostAdapterBean> list = new ArrayList<>();
        list.add(new HostAdapterBean());
        mHostAdapter.setNewData(list);
        // Handles clicks inside a row: delete removes the row, area opens the gov-team picker
        // (request 3), and unit opens the host-unit picker (request 4) for that row's team. The
        // tapped position is saved first so the result lands on the right row.
        mHostAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            closeKeyboard();
            mHostClickPosition = position;
            int id = view.getId();
            if (id == R.id.img_delete) {
                mHostAdapter.remove(position);
                mHostAdapter.notifyDataSetChanged();
            } else if (id == R.id.tv_area) {
                startActivityForResult(SelectSingleGovTeamActivity.class, 3);
            } else if (id == R.id.tv_unit) {
                String teamId = mHostAdapter.getData().get(position).getTeamId();
                // Units are picked per area team, so a row without a team id must get its area
                // first.
                if (StringUtils.isNull(teamId)) {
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
        mCoHostAdapter = new HostAdapter(0);
        mRvCoHost.setLayoutManager(new LinearLayoutManager(this));
        mRvCoHost.setAdapter(mCoHostAdapter);
        List<HostAdapterBean> list = new ArrayList<>();
        list.add(new HostAdapterBean());
        mCoHostAdapter.setNewData(list);
        // Same row handling as the host list, but with request codes 5 and 6 and the
        // assisting-unit picker, which also receives source_code 1.
        mCoHostAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            closeKeyboard();
            mCoHostClickPosition = position;
            int id = view.getId();
            if (id == R.id.img_delete) {
                mCoHostAdapter.remove(position);
                mCoHostAdapter.notifyDataSetChanged();
            } else if (id == R.id.tv_area) {
                startActivityForResult(SelectSingleGovTeamActivity.class, 5);
            } else if (id == R.id.tv_unit) {
                String teamId = mCoHostAdapter.getData().get(position).getTeamId();
                if (StringUtils.isNull(teamId)) {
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
        //非编辑时可保存草稿
        if (!mIsEdit && !(mJumpSourceCode == 3 && mMatterCreateCode == 1)) {
            if (mMatterCreateCode == 0) {
                getTopbarView().rightText("保存草稿", view ->
                        commit(1));
            } else if (mMatterCreateCode == 1) {
                getTopbarView().rightText("保存草稿", view ->
                        commit(1));
            }
        }
        // Picking another member drops the company and the project, since both pickers are then
        // scoped to that member's bindings.
        mTvServiceMember.setOnClickListener(view ->
                JumpToOrganizationManage.selectSingleTeamSingleMember(this, true, member -> {
                    mSelectServiceMemberUserId = member.getUserId() + "";
                    mSelectServiceMemberTeamId = member.getTeamId() + "";
                    //初始化数据
                    mTvServiceMember.setText(member.getUserName());
                    mCompanyId = null;
                    mTvCompanyName.setText(null);
                    mProjectId = null;
                    mTvConnectProjectName.setText(null);
                }));
        mTvCompanyName.setOnClickListener(view -> {
            closeKeyboard();
            // Codes 4 and 2, or code 1 from source 3, open the single-company picker (request 2);
            // code 3 opens the companies bound to the selected service member (request 7); other
            // codes do nothing on click.
            if (mMatterCreateCode == 4 || mMatterCreateCode == 2 || (mJumpSourceCode == 3 && mMatterCreateCode == 1)) {
                Intent intent = new Intent();
                intent.putExtra("selected_type", 2);   //单选
                startActivityForResult(intent, SelectSingleCompanyActivity.class, 2);
            } else if (mMatterCreateCode == 3) {
                //根据服务专员查询绑定的企业
                Intent intent = new Intent();
                intent.putExtra("user_id", mSelectServiceMemberUserId);
                intent.putExtra("teamId", mSelectServiceMemberTeamId);
                startActivityForResult(intent, SelectCompanyServiceMemberBindActivity.class, 7);
            }
        });
        //问题分类
        mTvMatterClassify.setOnClickListener(view -> {
            closeKeyboard();
            // Loads the appeal classify list on every tap and shows it as a dialog. Null entries
            // are skipped, so the chosen position indexes the typeList built here, not the raw
            // list.
            EspUtils.queryEspSortList(getNetTag(), "appealClassify", list -> {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                List<TypeModel> typeList = new ArrayList<>();
                for (EspSortListBean listBean : list) {
                    if (listBean == null) {
                        continue;
                    }
                    typeList.add(new TypeModel(listBean.getCode(), listBean.getContent()));
                }
                BaseUtils.showTypeDialog(this, typeList, (position, options2, options3, dialogView) -> {
                    TypeModel model = typeList.get(position);
                    mMatterClassify = model.getDictionaryId();
                    mTvMatterClassify.setText(model.getDictionaryName());
                });
            });

        });

        mTvMatterType.setOnClickListener(view -> {
            closeKeyboard();
            Intent intent = new Intent();
            // Passes the current type id to the picker; the choice comes back under request code
            // 1.
            intent.putExtra("select_id", mMatterType);
            startActivityForResult(intent, SelectMatterTypeMultiLevelActivity.class, 1);
        });
        //完成类型
        mTvConcludeType.setOnClickListener(view -> {
            closeKeyboard();
            Intent intent = new Intent();
            intent.putExtra("select_id", mConcludeTypeId);
            startActivityForResult(intent, SelectConcludeTypeActivity.class, 8);
        });
        mTvConnectProjectName.setOnClickListener(view -> {
            closeKeyboard();
            //服务专员
            if (!TextUtils.isEmpty(mSelectServiceMemberUserId)) {
                Intent intent = new Intent();
                intent.putExtra("user_id", mSelectServiceMemberUserId);
                intent.putExtra("teamId", mSelectServiceMemberTeamId);
                startActivityForResult(intent, SelectSingleProjectByUserIdActivity.class, 9);
            } else if (!isCompanyEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("teamId", mCompanyId);
                startActivityForResult(intent, SelectSingleProjectByCompanyIdActivity.class, 10);
            } else {
                startActivityForResult(SelectSingleProjectActivity.class, 11);
            }
        });
        mTvIsOverSee.setOnClickListener(view -> {
            closeKeyboard();
            // The chosen dictionary id is kept as a string for commit to parse.
            BaseUtils.showTypeDialog(this, EspDataUtils.getOverSeeList(), (position, options2, options3, dialogView) -> {
                TypeModel model = EspDataUtils.getOverSeeList().get(position);
                mIsOverSee = model.getDictionaryId();
                mTvIsOverSee.setText(model.getDictionaryName());
            });
        });
        // Adds a blank row; validate then requires it to get an area and units before submit.
        mLlAddHost.setOnClickListener(view -> {
            mHostAdapter.addData(new HostAdapterBean());
            mHostAdapter.notifyDataSetChanged();
        });
        mLlAddCoHost.setOnClickListener(view -> {
            mCoHostAdapter.addData(new HostAdapterBean());
            mCoHostAdapter.notifyDataSetChanged();
        });
        // Only toggles visibility. The history fields keep their text while hidden, but commit and
        // validate ignore them unless the switch is checked.
        mSwitchLeft.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mLayoutLeft.setVisibility(View.VISIBLE);
            } else {
                mLayoutLeft.setVisibility(View.GONE);
            }
        });
        mTvLeftDate.setOnClickListener(view -> {
            closeKeyboard();
            // The picked date is shown as yyyy/MM/dd, the same pattern commit uses to turn it back
            // into a timestamp.
            DateSelectUtils.selectDtEndCurrent(this, "yyyy/MM/dd", (date, dateView) -> {
                mTvLeftDate.setText(DateSelectUtils.dateToTime("yyyy/MM/dd", date));
            });
        });
        mTvAddress.setOnClickListener(view -> {
            closeKeyboard();
            // City, area and town picker rooted at the given city; the three ids and the address
            // text are updated together.
            new WFCityAreaTownUtils(this, "潍坊市", selectAreaModel -> {
                mTvAddress.setText(selectAreaModel.getAddress());
                cityId = selectAreaModel.getCityId();
                areaId = selectAreaModel.getAreaId();
                townId = selectAreaModel.getTownId();
            });
        });
        // Submit path: commit(0) validates before building the request.
        mBtnConfirm.setBtnOnClickListener(() -> commit(0));
    }

    /**
     * 草稿数据请求
     */
    private void requestDraftData() {
        if (mIsEdit) {
            return;
        }
        // Drafts exist only for create codes 0 and 1, matching the draft button, and are looked up
        // by submit type, company and project.
        if (mMatterCreateCode == 0 || mMatterCreateCode == 1) {
            mPresenter.requestDraftData(mSubmitType, mCompanyId, mProjectId);
        }
    }

    @Override
    public void requestDraftDataSuccess(ProblemMatterDetailBean bean) {
        // A null bean means no draft, and nothing changes.
        if (bean == null) {
            return;
        }
        //问题分类
        if (!TextUtils.isEmpty(bean.getAppealClassifyName())) {
            mTvMatterClassify.setText(bean.getAppealClassifyName());
            mMatterClassify = bean.getAppealClassifyCode();
        }

        //问题类型
        if (!TextUtils.isEmpty(bean.getProblemTypeName())) {
            mTvMatterType.setText(bean.getProblemTypeName());
            mMatterType = bean.getProblemTypeId();
        }

        //项目
        if (!TextUtils.isEmpty(bean.getProjectId())) {
            mProjectId = bean.getProjectId();
            mTvConnectProjectName.setText(bean.getProjectName());
        }

        //诉求标题
        if (!TextUtils.isEmpty(bean.getItemTitle())) {
            mEtMatterName.setText(bean.getItemTitle());
        }

        //诉求内容
        if (!TextUtils.isEmpty(bean.getItemDesc())) {
            mEtRemark.setText(bean.getItemDesc());
        }

        //地址
        cityId = bean.getCityCode();
        areaId = bean.getCountyCode();
        townId = bean.getTownCode();
        mTvAddress.setText(bean.getAddress());

        //历史诉求
        mSwitchLeft.setChecked(bean.getIsHistoryProblem() == 1);
        if (mSwitchLeft.isChecked()) {
            if (!TextUtils.isEmpty(bean.getHistoryPoseTime())) {
                mTvLeftDate.setText(bean.getHistoryPoseTime());
            }
            if (!TextUtils.isEmpty(bean.getPreProcessCondition())) {
                mEtLeftResult.setText(bean.getPreProcessCondition());
            }
            if (!TextUtils.isEmpty(bean.getProblemLegacyReason())) {
                mEtLeftReason.setText(bean.getProblemLegacyReason());
            }
        }

        mFileView.setImageList(bean.getPictureList());
        mFileView.setAttachmentList(bean.getAttachmentList());
    }

    /**
     * 查询企业下的项目 决定是否显示关联项目
     */
    private void requestProjectListByCompanyId() {
        // Only create code 0, or source 1 with create code 1, asks; for other codes the project
        // row stays as setCreateDefault left it.
        if (mMatterCreateCode == 0 || (mJumpSourceCode == 1 && mMatterCreateCode == 1)) {
            mPresenter.requestProjectListByCompanyId(mCompanyId);
        }
    }

    @Override
    public void requestProjectListByCompanyIdSuccess(List<ProjectBean> list) {
        // A null or empty list hides the project row, so no project can be linked when the company
        // has none.
        if (CollectionUtils.isNotEmpty(list)) {
            mClConnectProject.setVisibility(View.VISIBLE);
        } else {
            mClConnectProject.setVisibility(View.GONE);
        }
    }

    /**
     * type 0 提交 1 保存草稿
     */
    private void commit(int type) {
        closeKeyboard();
        // Drafts (type 1) skip validation and may be sent half-filled.
        if (type == 0) {
            //校验
            if (!validate()) {
                return;
            }
        }
        MatterCreateDTO dto = new MatterCreateDTO();
        // Edit mode sends the existing item id; the presenter gets the DTO together with the type
        // and the create code.
        if (mIsEdit) {
            dto.setItemId(mDetailBean.getId());
        }
        dto.setSubmitType(mSubmitType);

        // The service specialist, completion type, oversee flag, service result and host units are
        // each sent only while their section is visible; hiding a section is how a scenario drops
        // those fields.
        if (mClServiceMember.getVisibility() == View.VISIBLE) {
            dto.setServiceSpecialistId(mSelectServiceMemberUserId);
        }
        //企业
        if (!isCompanyEmpty()) {
            // The company id is sent only when isCompanyEmpty is false, so "0" is never sent; the
            // name is sent along with the id.
            dto.setEnterpriseId(mCompanyId);
            if (!TextUtils.isEmpty(mCompanyId) && mTvCompanyName != null && mTvCompanyName.getText() != null) {
                dto.setEnterpriseName(mTvCompanyName.getText().toString());
            }
        }
        dto.setAppealClassifyCode(mMatterClassify);
        dto.setAppealClassifyName(mTvMatterClassify.getText().toString());
        dto.setProblemTypeId(mMatterType);
        dto.setItemTitle(mEtMatterName.getText().toString().trim());
        if (mClConcludeType.getVisibility() == View.VISIBLE) {
            dto.setCompleteType(mConcludeTypeId);
        }

        // The project id is sent even when null; its name goes only with a non-empty id.
        dto.setProjectId(mProjectId);
        //项目
        if (!TextUtils.isEmpty(mProjectId) && mTvConnectProjectName != null && mTvConnectProjectName.getText() != null) {
            dto.setProjectName(mTvConnectProjectName.getText().toString());
        }

        dto.setItemDesc(mEtRemark.getText().toString().trim());
        dto.setCityCode(cityId);
        dto.setCountyCode(areaId);
        dto.setTownCode(townId);
        dto.setAddress(mTvAddress.getText().toString());

        dto.setIsHistoryProblem(mSwitchLeft.isChecked() ? 1 : 0);
        if (mSwitchLeft.isChecked()) {
            // The yyyy/MM/dd date text is converted to a timestamp; an empty date sends no time.
            if (!TextUtils.isEmpty(mTvLeftDate.getText())) {
                dto.setHistoryPoseTime(DateSelectUtils.timeToStamp(mTvLeftDate.getText().toString(), "yyyy/MM/dd"));
            }
            dto.setPreProcessCondition(mEtLeftResult.getText().toString().trim());
            dto.setProblemLegacyReason(mEtLeftReason.getText().toString().trim());
        }
        //是否督办
        if (mClIsOverSee.getVisibility() == View.VISIBLE) {
            dto.setIsOversee(Integer.parseInt(mIsOverSee));
        }
        if (mClServiceResultDesc.getVisibility() == View.VISIBLE) {
            dto.setEntryServiceResultRemark(mEtServiceResult.getText().toString().trim());
        }
        // Rows are flattened: each row's department list is appended in row order, and rows
        // without departments are skipped, so rows [u1, u2] and [] give [u1, u2]. The departments
        // already carry the team id and name set when they were picked or loaded.
        if (mClAreaUnit.getVisibility() == View.VISIBLE) {
            if (mHostAdapter != null && CollectionUtils.isNotEmpty(mHostAdapter.getData())) {
                List<HostUnitListBean> list = new ArrayList<>();
                for (HostAdapterBean bean : mHostAdapter.getData()) {
                    if (CollectionUtils.isEmpty(bean.getItemDeptList())) {
                        continue;
                    }
                    list.addAll(bean.getItemDeptList());
                }
                dto.setHostUnitList(list);
            }
            if (mCoHostAdapter != null && CollectionUtils.isNotEmpty(mCoHostAdapter.getData())) {
                List<HostUnitListBean> list = new ArrayList<>();
                for (HostAdapterBean bean : mCoHostAdapter.getData()) {
                    if (CollectionUtils.isEmpty(bean.getItemDeptList())) {
                        continue;
                    }
                    list.addAll(bean.getItemDeptList());
                }
                dto.setCoorUnitList(list);
            }
        }

        // Picture and attachment lists are sent only when non-empty.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            dto.setPictureList(mFileView.getImageList());
        }
        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            dto.setAttachmentList(mFileView.getAttachmentList());
        }
        mPresenter.requestCreateMatter(dto, type, mMatterCreateCode);
    }

    /**
     * 提交校验
     */
    private boolean validate() {
        // Checks stop at the first failure and show a single toast. Either a company or a project
        // satisfies this first check, so a project-only matter passes.
        if (isCompanyEmpty() && TextUtils.isEmpty(mProjectId)) {
            ToastUtils.show("请选择企业或项目");
            return false;
        }
        if (TextUtils.isEmpty(mMatterClassify)) {
            ToastUtils.show("请选择诉求分类");
            return false;
        }
        if (TextUtils.isEmpty(mTvMatterType.getText()) && mMatterCreateCode == 0) {
            ToastUtils.show("请选择诉求类型");
            return false;
        }
        if (TextUtils.isEmpty(mTvMatterType.getText())) {
            ToastUtils.show("请选择诉求类型");
            return false;
        }
        String content = mEtMatterName.getText().toString().trim();
        if (TextUtils.isEmpty(content) && mMatterCreateCode == 0) {
            ToastUtils.show("请填写诉求标题");
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请填写诉求标题");
            return false;
        }
        // The title length is counted after trimming and must be 10 to 20 characters: 9 fails and
        // 20 passes.
        if (content.length() < 10 || content.length() > 20) {
            ToastUtils.show("请填写10-20字简要描述");
            mEtMatterName.requestFocus();
            return false;
        }
        // A completion type is required only while its section is shown, that is for codes 2 and
        // 3.
        if (mClConcludeType.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mConcludeTypeId)) {
                ToastUtils.show("请选择完成类型");
                return false;
            }
        }

        if (mSwitchLeft.isChecked()) {
            if (TextUtils.isEmpty(mTvLeftDate.getText())) {
                ToastUtils.show("请选择历史提出日期");
                return false;
            }
            if (TextUtils.isEmpty(mEtLeftResult.getText().toString().trim())) {
                ToastUtils.show("请填写前期处理情况");
                return false;
            }
            if (TextUtils.isEmpty(mEtLeftReason.getText().toString().trim())) {
                ToastUtils.show("请填写问题遗留原因");
                return false;
            }
        }
        String remark = mEtRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark) && mMatterCreateCode == 0) {
            ToastUtils.show("请填写诉求详细内容");
            return false;
        }
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.show("请填写诉求详细内容");
            return false;
        }
        // The detail text must be 50 to 400 characters after trimming.
        if (remark.length() < 50 || remark.length() > 400) {
            ToastUtils.show("请填写50-400字诉求内容");
            mEtRemark.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mTvAddress.getText())) {
            ToastUtils.show("请选择事发地址");
            return false;
        }
        String result = mEtServiceResult.getText().toString().trim();
        // The service result needs at least 20 trimmed characters, and only while its section is
        // visible.
        if (mClServiceResultDesc.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(result) || result.length() < 20)) {
            ToastUtils.show("请填写20字以上服务结果说明");
            return false;
        }
        // Every host row needs an area and at least one unit, so a blank row added with the add
        // button blocks submit until it is filled or deleted.
        if (mClAreaUnit.getVisibility() == View.VISIBLE) {
            for (HostAdapterBean bean : mHostAdapter.getData()) {
                if (StringUtils.isNull(bean.getTeamId())) {
                    ToastUtils.show("请选择主办地区");
                    return false;
                }
                if (CollectionUtils.isEmpty(bean.getItemDeptList())) {
                    ToastUtils.show("请选择主办单位");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 创建问题事项成功
     */
    @Override
    public void requestCreateMatterSuccess(String id, int type) {
        // Editing always closes with RESULT_OK and posts a list refresh, whatever the type. A new
        // submit also closes, then opens the detail screen for the returned id. A draft save only
        // shows a toast and keeps the form open, so it can be saved again or submitted.
        if (mIsEdit) {
            setResult(RESULT_OK);
            EventBus.getDefault().post(new EventBusMode<>(EventBusType.PROBLEM_MATTER_LIST_REFRESH));
            com.hjq.toast.ToastUtils.show("编辑成功");
            finish();
        } else {
            if (type == 0) {
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventBusMode<>(EventBusType.PROBLEM_MATTER_LIST_REFRESH));
                com.hjq.toast.ToastUtils.show("创建成功");
                finish();
                Intent intent = new Intent();
                intent.putExtra("id", id);
                startActivity(intent, BlowWhistleDetailActivity.class);
            } else {
                com.hjq.toast.ToastUtils.show("保存草稿成功");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // 事项类型
            MatterTypeData bean = (MatterTypeData) data.getSerializableExtra("bean");
            mMatterType = bean.getId();
            mTvMatterType.setText(bean.getProblemName());
        } else if (requestCode == 2) {
            //企业
            SelectManyCompanyVO.RecordsBean bean = (SelectManyCompanyVO.RecordsBean) data.getSerializableExtra("bean");
            // A new company clears the project, since the old project was picked for the previous
            // company.
            mCompanyId = bean.getId();
            mTvCompanyName.setText(bean.getTeamName());
            //清空项目
            mProjectId = null;
            mTvConnectProjectName.setText("");
        }
        //完成类型
        else if (requestCode == 8) {
            ConcludeTypeListBean bean = (ConcludeTypeListBean) data.getSerializableExtra("bean");
            if (bean == null) {
                return;
            }
            mConcludeTypeId = bean.getCode();
            mTvConcludeType.setText(bean.getContent());
        }
        //主办地区
        else if (requestCode == 3) {
            GovTeamListBean bean = (GovTeamListBean) data.getSerializableExtra("bean");
            // Changing a row's area resets its units and title, because units are picked per area
            // team.
            HostAdapterBean adapterBean = mHostAdapter.getData().get(mHostClickPosition);
            adapterBean.setTeamId(bean.getId());
            adapterBean.setTeamName(bean.getTeamName());
            adapterBean.setUnitTitle(null);
            adapterBean.setItemDeptList(null);
            mHostAdapter.notifyItemChanged(mHostClickPosition);
        }
        //主办单位
        else if (requestCode == 4) {
            // The unit picker returns its selection as a JSON string under "list", which Gson
            // parses. The row gets a joined title and department entries flagged 1 for host.
            String listStr = data.getStringExtra("list");
            List<AssistingDeptBean> list = GsonUtils.toList(listStr, AssistingDeptBean.class);
            HostAdapterBean adapterBean = mHostAdapter.getData().get(mHostClickPosition);
            adapterBean.setUnitTitle(getSelectedTitle(list));
            adapterBean.setItemDeptList(getUploadList(1, adapterBean.getTeamName(), list));
            mHostAdapter.notifyItemChanged(mHostClickPosition);
        }
        //协办地区
        else if (requestCode == 5) {
            GovTeamListBean bean = (GovTeamListBean) data.getSerializableExtra("bean");
            HostAdapterBean adapterBean = mCoHostAdapter.getData().get(mCoHostClickPosition);
            adapterBean.setTeamId(bean.getId());
            adapterBean.setTeamName(bean.getTeamName());
            adapterBean.setUnitTitle(null);
            adapterBean.setItemDeptList(null);
            mCoHostAdapter.notifyItemChanged(mCoHostClickPosition);
        }
        //协办单位
        else if (requestCode == 6) {
            String listStr = data.getStringExtra("list");
            // Same as request 4, but the departments are flagged 0 for co-host.
            List<AssistingDeptBean> list = GsonUtils.toList(listStr, AssistingDeptBean.class);
            HostAdapterBean adapterBean = mCoHostAdapter.getData().get(mCoHostClickPosition);
            adapterBean.setUnitTitle(getSelectedTitle(list));
            adapterBean.setItemDeptList(getUploadList(0, adapterBean.getTeamName(), list));
            mCoHostAdapter.notifyItemChanged(mCoHostClickPosition);
        }
        //选择企业服务专员绑定的企业
        else if (requestCode == 7) {
            ServiceMemberBindCompanyInfoBean bean = (ServiceMemberBindCompanyInfoBean) data.getSerializableExtra("bean");
            mCompanyId = bean.getTeamId();
            mTvCompanyName.setText(bean.getTeamName());
        }
        //关联项目
        else if (requestCode == 9) {
            ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
            mProjectId = bean.getId();
            mTvConnectProjectName.setText(bean.getProjectName());
        } else if (requestCode == 10) {
            ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
            mProjectId = bean.getId();
            mTvConnectProjectName.setText(bean.getProjectName());
        } else if (requestCode == 11) {
            ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
            // The general project picker also sets the company from the project's bound company,
            // so a project chosen here fills both.
            mProjectId = bean.getId();
            mTvConnectProjectName.setText(bean.getProjectName());
            mCompanyId = bean.getBindCompanyId();
            mTvCompanyName.setText(bean.getBindCompanyName());
        }
    }

    /**
     * 是否获取到企业id
     */
    private boolean isCompanyEmpty() {
        // A company id of "0" counts as no company, as does a null or empty id.
        return TextUtils.isEmpty(mCompanyId) || TextUtils.equals("0", mCompanyId);
    }

    /**
     * 1 主办单位  0 协办单位
     */
    private List<HostUnitListBean> getUploadList(Integer isHostDepartment, String teamName, List<AssistingDeptBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<HostUnitListBean> newList = new ArrayList<>();
        for (AssistingDeptBean bean : list) {
            if (bean == null || TextUtils.isEmpty(bean.getOrgId())) {
                continue;
            }
            HostUnitListBean listBean = new HostUnitListBean();
            listBean.setIsHostDepartment(isHostDepartment);
            listBean.setOrgId(bean.getOrgId());
            listBean.setOrgName(bean.getOrgName());
            listBean.setTeamId(bean.getTeamId());
            listBean.setTeamName(teamName);
            newList.add(listBean);
        }
        return newList;
    }

    /**
     * Joins the non-empty org names with 、 and cuts off the trailing separator, so A, null, B
     * gives "A、B". Returns null when the list is empty or no name is left, so the row shows no
     * title.
     */
    private String getSelectedTitle(List<AssistingDeptBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        StringBuilder batch = new StringBuilder();
        for (AssistingDeptBean bean : list) {
            if (bean == null || TextUtils.isEmpty(bean.getOrgName())) {
                continue;
            }
            batch.append(bean.getOrgName()).append("、");
        }
        String unitTitle = batch.toString();
        return TextUtils.isEmpty(unitTitle) ? null : unitTitle.substring(0, unitTitle.length() - 1);
    }

    /**
     * Default title; create codes other than 0 and detail mode may replace it through
     * getTopbarView().title.
     */
    @Override
    protected String setTopBarTitle() {
        return "新建诉求";
    }
}
