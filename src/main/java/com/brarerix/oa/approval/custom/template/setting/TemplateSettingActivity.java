/*
 * Collects the final settings of a custom approval template (logo, usage scope, approval flow,
 * group, administrators and the enabled switch) and writes them back into the template bean passed
 * in as JSON. getBundle reads the mode and bean, initAdapter must create both adapters before
 * setData fills them, and the click handlers edit the shared lists and fields that the save button
 * later reads. The flow is edited as a flat CreateApproveProcessDTO: setProcessDTO flattens the
 * bean's node chain into it when editing, and setProcessApprovalBean rebuilds a node chain from it
 * on save. Saving calls the presenter to create the template in create mode, or returns the bean
 * JSON as the activity result in edit mode.
 */
package com.brarerix.oa.approval.custom.template.setting;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.RandomUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.ApprovalGroupTypeEnum;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.module.ApprovalCustomProcessConfigData;
import com.brarerix.oa.approval.custom.module.ApprovalCustomProcessData;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.brarerix.oa.approval.custom.module.TemplateContentData;
import com.brarerix.oa.approval.custom.module.UserInfoBean;
import com.brarerix.oa.approval.custom.template.create.TemplateCreateActivity;
import com.brarerix.oa.approval.custom.template.flow_path.TemplateFlowPathActivity;
import com.brarerix.oa.model.request.approval.ApproveRecipientsDTO;
import com.brarerix.oa.model.request.approval.ApproveReviewerDTO;
import com.brarerix.oa.model.request.approval.CreateApproveProcessDTO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.report.template.icon_selection.ReportIconSelectionActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 模板设置
 */
public class TemplateSettingActivity extends BaseMVPActivity<TemplateSettingContract.View, TemplateSettingPresenter>
        implements TemplateSettingContract.View {

    private NoDoubleClickConstraintLayout mLayoutLogo;
    private TextView mTvLogo;
    private SimpleDraweeView mIvLogo;
    private RecyclerView mRvScope;
    private PersonMoreAdapter mScopeAdapter;
    private NoDoubleClickConstraintLayout mLayoutScope;
    private TextView mTvScope;
    private View mViewLine;
    /**
     * Selected usage-scope people. setData and onActivityResult assign a new list to this field
     * rather than filling the old one, so the handlers must read the field each time and not keep
     * a reference.
     */
    private List<PersonOrDepartmentBean> mScopeData = new ArrayList<>();
    private NoDoubleClickConstraintLayout mLayoutFlowPath;
    private NoDoubleClickConstraintLayout mLayoutGroup;
    private TextView mTvGroup;
    private PersonMoreAdapter mManagerAdapter;
    private Switch mSwitchUse;
    private RecyclerView mRvManager;
    private List<PersonOrDepartmentBean> mManagerData = new ArrayList<>();

    private BaseBottomButton mBtnConfirm;

    /**
     * Logo URL written into the template on save; set from the loaded flowImg and replaced by the
     * icon picker result.
     */
    private String mLogoUrl;

    /**
     * Template being configured; the save handler changes it in place before creating or returning
     * it.
     */
    private ApprovalCustomTemplateData mCustomData;

    /**
     * Flat flow model; null until an edit load or the first click on the flow row creates it, or
     * the flow screen returns one.
     */
    private CreateApproveProcessDTO mProcessData;

    /**
     * Group id saved into the basic setting; defaults to ApprovalGroupTypeEnum.OTHER when there is
     * no usable id.
     */
    private int mGroupId;

    private int mType;

    // mType = 0 创建 1 编辑

    @Override
    public void getBundle() {
        super.getBundle();
        // A missing "type" extra falls back to 0, so the screen runs in create mode.
        mType = getIntent().getIntExtra("type", 0);
        mCustomData = GsonUtils.toBean(getIntent().getStringExtra("bean"), ApprovalCustomTemplateData.class);
    }

    @Override
    protected String setTopBarTitle() {
        return "审批单设置";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_approval_custom_template_setting;
    }

    @Override
    protected void initView() {
        mLayoutLogo = findViewById(R.id.layout_logo);
        mTvLogo = findViewById(R.id.tv_logo);
        mIvLogo = findViewById(R.id.iv_logo);
        mRvScope = findViewById(R.id.recycler_view_scope);
        mRvManager = findViewById(R.id.recycler_view_manager);
        mLayoutScope = findViewById(R.id.layout_scope);
        mTvScope = findViewById(R.id.tv_scope);
        mViewLine = findViewById(R.id.view_line);
        mLayoutFlowPath = findViewById(R.id.layout_flow_path);
        mLayoutGroup = findViewById(R.id.layout_group);
        mTvGroup = findViewById(R.id.tv_layout_group);
        mSwitchUse = findViewById(R.id.switch_enable);

        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        initAdapter();
        setData();
    }

    @Override
    protected void initListener() {
        // logo 事件
        mLayoutLogo.setOnClickListener(v -> {
            // Request code 4 has no branch of its own in onActivityResult and is handled by the
            // final else, which reads the "path" extra.
            startActivityForResult(ReportIconSelectionActivity.class, 4);
        });
        // 使用范围
        mLayoutScope.setOnClickListener(v -> showScopeDialog());
        // The adapter shows an "empty" add cell and a "more" cell besides the people; the add cell
        // opens the member picker with the current selection preselected, and the more cell opens
        // the full list for editing.
        mScopeAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean data = mScopeAdapter.getData().get(position);
            if (data.isEmpty()) {
                ArrayList<String> keyIndexes = new ArrayList<>();
                for (PersonOrDepartmentBean item : mScopeData) {
                    keyIndexes.add(item.getKeyIndex());
                }
                // The picker result replaces the whole scope selection; an empty or null result
                // leaves it empty, and each member becomes a type 2 person bean keyed by its
                // keyIndex.
                JumpToOrganizationManage.selectSingleTeamManyMember(this, keyIndexes, members -> {
                    mScopeData.clear();
                    if (CollectionUtils.isNotEmpty(members)) {
                        for (OrganizationMember bean : members) {
                            PersonOrDepartmentBean select =
                                    new PersonOrDepartmentBean(String.valueOf(bean.getUserId()),
                                            bean.getUserName(), bean.getUserHeadUrl(), 2);
                            select.setKeyIndex(bean.getKeyIndex());
                            mScopeData.add(select);
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(mScopeAdapter, mScopeData);
                });
            } else if (data.isMore()) {
                // Request code 0 matches the scope branch of onActivityResult, which takes the
                // edited list back from the "list" extra.
                BaseUtils.jumpToAllPersonOrDepartmentActivity(TemplateSettingActivity.this, "选择审批单使用范围",
                        1, true, mScopeData, 0);
            }
        });
        mScopeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked position is used as the index into mScopeData, so this relies on the
            // adapter listing the people in the same order as that list.
            mScopeData.remove(position);
            BaseUtils.setPersonMoreAdapter(mScopeAdapter, mScopeData);
        });
        // 审批流程
        mLayoutFlowPath.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Created on demand so the flow screen always receives a bean, even for a new template
            // with no flow yet.
            if (mProcessData == null) {
                mProcessData = new CreateApproveProcessDTO();
            }
            intent.putExtra("bean", GsonUtils.toString(mProcessData));
            intent.putExtra("type", mType);
            // Dereferences the basic setting, so the template bean must have been loaded with one
            // before this row is clicked.
            intent.putExtra("is_web", mCustomData.getBasicSetting().getWeb());
            startActivityForResult(intent, TemplateFlowPathActivity.class, 2);

        });
        // 选择所属版块
        mLayoutGroup.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Passes the bean's stored group id for preselection, not mGroupId, so an unsaved pick
            // from an earlier visit is not preselected; the result arrives with request code 3.
            intent.putExtra("id",mCustomData.getBasicSetting().getApproveGroupId());
            startActivityForResult(intent, ApprovalGroupActivity.class, 3);
        });
        // 管理员
        mManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean data = mManagerAdapter.getData().get(position);
            if (data.isEmpty()) {
                ArrayList<String> keyIndexes = new ArrayList<>();
                for (PersonOrDepartmentBean item : mManagerData) {
                    // Entries of type 4 are left out of the preselection, and because the picker
                    // callback below rebuilds the list only from picked members, they are dropped
                    // once a new pick is made.
                    if (item.getType() == 4) {
                        continue;
                    }
                    keyIndexes.add(item.getKeyIndex());
                }
                JumpToOrganizationManage.selectSingleTeamManyMember(this, keyIndexes, members -> {
                    mManagerData.clear();
                    if (CollectionUtils.isNotEmpty(members)) {
                        for (OrganizationMember bean : members) {
                            PersonOrDepartmentBean select =
                                    new PersonOrDepartmentBean(String.valueOf(bean.getUserId()),
                                            bean.getUserName(), bean.getUserHeadUrl(), 2);
                            select.setKeyIndex(bean.getKeyIndex());
                            mManagerData.add(select);
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(mManagerAdapter, mManagerData);
                });
            } else if (data.isMore()) {
                // Request code 1 matches the administrator branch of onActivityResult.
                BaseUtils.jumpToAllPersonOrDepartmentActivity(TemplateSettingActivity.this, "选择审批单管理员",
                        1, true, mManagerData, 1);
            }
        });
        mManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mManagerData.remove(position);
            BaseUtils.setPersonMoreAdapter(mManagerAdapter, mManagerData);
        });
        // 确定
        mBtnConfirm.buttonText("保存审批单").setBtnOnClickListener(() -> {

            // mLogoUrl starts from the loaded flowImg and is replaced by the icon picker result
            // (request code 4).
            mCustomData.getBasicSetting().setFlowImg(mLogoUrl);

            // The scope mode is read back from the label text, which showScopeDialog and setData
            // set, so those strings must match this literal exactly or the whole-company branch is
            // taken.
            if (TextUtils.equals("仅指定人员使用", mTvScope.getText().toString())) {
                List<String> userIds = new ArrayList<>();
                for (PersonOrDepartmentBean bean : mScopeData) {
                    // Entries without an id are skipped; if none remain the save stops with a
                    // toast, but the flow image set above has already been written into
                    // mCustomData.
                    if (TextUtils.isEmpty(bean.getId())) {
                        continue;
                    }
                    userIds.add(bean.getId());
                }
                if (CollectionUtils.isEmpty(userIds)) {
                    ToastUtils.show("请选择使用范围");
                    return;
                }
                mCustomData.getBasicSetting().setAuthScope(GsonUtils.toString(userIds));
            } else {
                // Whole-company mode stores a serialised empty list, whatever people are still
                // held in mScopeData.
                mCustomData.getBasicSetting().setAuthScope(GsonUtils.toString(new ArrayList<>()));
            }

            // 流程

            if (mProcessData != null && CollectionUtils.isNotEmpty(mProcessData.getApproveReviewerList())) {
                // 起始
                ApprovalCustomProcessData startData = new ApprovalCustomProcessData("start");
                // Each node gets a random id; the approver nodes built below link back to it
                // through prevId.
                startData.setNodeId(RandomUtil.generateByRandom(6));
                ApprovalCustomProcessConfigData startBean = new ApprovalCustomProcessConfigData();
                startBean.setTitle("开始节点");
                startData.setContent("开始节点");
                startData.setProperties(startBean);

                // Copying the list keeps the copy-recipient entry added below out of mProcessData,
                // but the elements are shared, so the names set next also change mProcessData's
                // reviewers.
                List<ApproveReviewerDTO> approveReviewerList = new ArrayList<>(mProcessData.getApproveReviewerList());

                int size = approveReviewerList.size();
                // With one reviewer it is titled "审批人"; with three the titles become "1级审批人",
                // "2级审批人", "3级审批人" in list order.
                if (size == 1) {
                    approveReviewerList.get(0).setProcessName("审批人");
                } else {
                    int i = 0;
                    for (ApproveReviewerDTO item : approveReviewerList) {
                        item.setProcessName(++i + "级审批人");
                    }
                }

                // Only the first recipients entry is used, and only when its content is non-empty;
                // it becomes a reviewer entry with processType 1, which setProcessApprovalBean
                // turns into a "copy" node at the end of the chain.
                if (CollectionUtils.isNotEmpty(mProcessData.getApproveRecipientsList())) {
                   ApproveRecipientsDTO data = mProcessData.getApproveRecipientsList().get(0);
                   if (!TextUtils.isEmpty(data.getContent())) {
                       ApproveReviewerDTO copy = new ApproveReviewerDTO();
                       copy.setProcessName("抄送人");
                       copy.setProcessType(1);
                       copy.setReviewerType(data.getRecipientsType());
                       copy.setDeptHeadLevelId(data.getDeptHeadLevelId());
                       copy.setJobId(data.getJobId());
                       copy.setReviewerIds(data.getRecipientsIds());
                       copy.setContent(data.getContent());

                       approveReviewerList.add(copy);

                   }
                }


                // Builds the chain start → approver 1 → … → copy node by hanging each entry under
                // the one before it, starting at index 0.
                setProcessApprovalBean(startData, approveReviewerList, 0);

                mCustomData.setProcessData(startData);
            } else {
                // With no reviewers the whole process is cleared, even if copy recipients were
                // chosen.
                mCustomData.setProcessData(null);
            }

            // 所属版块
            mCustomData.getBasicSetting().setApproveGroupId(mGroupId);

            // 管理员
            List<String> adminds = new ArrayList<>();
            for (PersonOrDepartmentBean bean : mManagerData) {
                if (TextUtils.isEmpty(bean.getId())) {
                    continue;
                }
                adminds.add(bean.getId());
            }
            // Same rule as the scope check: blank ids are ignored, and with no administrator the
            // save stops after scope, process and group have already been written into
            // mCustomData.
            if (CollectionUtils.isEmpty(adminds)) {
                ToastUtils.show("请选择管理员");
                return;
            }

            mCustomData.getBasicSetting().setAdministrator(GsonUtils.toString(adminds));

            mCustomData.getBasicSetting().setEnable(mSwitchUse.isChecked());

            // Form items are renumbered 1-based in list order for both id and order, e.g. the
            // third item gets formId 3 and formOrder 3; default values are cleared, and
            // date-spinner items lose their option lists.
            for (int i = 0; i < mCustomData.getFormData().size(); i++) {
                mCustomData.getFormData().get(i).setFormId(i + 1);
                mCustomData.getFormData().get(i).setFormOrder(i + 1);

                mCustomData.getFormData().get(i).setDefaultValue("");

                if (mCustomData.getFormData().get(i).getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                    mCustomData.getFormData().get(i).setOptionsData(new ArrayList<>());
                }
            }

            // Create mode sends the template to the presenter; edit mode hands the updated bean
            // back as JSON under "bean" and closes.
            if (mType == 0) {
                mPresenter.createTemplate(mCustomData);
            } else {
                Intent intent = new Intent();
                intent.putExtra("bean", GsonUtils.toString(mCustomData));
                setResult(RESULT_OK, intent);
                finish();
            }

        });
    }

    /**
     * Flattens the node chain below data into processDTO: each "approver" node is appended as a
     * reviewer, and a "copy" node replaces the recipients with a one-element list, so a later copy
     * node overrides an earlier one. The node passed in is not converted itself, only its
     * descendants, reached by recursion one child at a time. Assignee type 1 means members, 2 a
     * department head level, and any other value a job; numeric fields go through Long.parseLong,
     * so a non-numeric id throws NumberFormatException.
     */
    private void setProcessDTO(ApprovalCustomProcessData data, CreateApproveProcessDTO processDTO) {
        if (data != null && data.getChildNode() != null) {
            if (!TextUtils.isEmpty(data.getChildNode().getType())) {
                ApprovalCustomProcessConfigData bean = data.getChildNode().getProperties();
                if (data.getChildNode().getType().equals("approver")) {
                    ApproveReviewerDTO reviewerDTO = new ApproveReviewerDTO();
                    reviewerDTO.setContent(data.getChildNode().getContent());
                    if (bean != null) {
                        reviewerDTO.setProcessName(bean.getTitle());
                        reviewerDTO.setReviewerType(bean.getAssigneeType());
                        //  默认0非会签，1会签
                        reviewerDTO.setApproveType(bean.isCounterSign() ? 1: 0);
                        if (bean.getAssigneeType() == 1) { //指定成员
                            List<UserInfoVO> userInfoVOList = new ArrayList<>();
                            List<Long> ids = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(bean.getApproverInfo())) {
                                for (UserInfoBean userInfoBean : bean.getApproverInfo()) {
                                    // Members without a user id are left out of both the display
                                    // list and the id list, which therefore stay the same length.
                                    if (TextUtils.isEmpty(userInfoBean.getUserId())) {
                                        continue;
                                    }
                                    UserInfoVO vo = new UserInfoVO();
                                    vo.setUserHeadUrl(userInfoBean.getUserHeadUrl());
                                    vo.setUserId(userInfoBean.getUserId());
                                    vo.setUserName(userInfoBean.getUserName());
                                    userInfoVOList.add(vo);
                                    ids.add(Long.parseLong(userInfoBean.getUserId()));
                                }
                            }
                            reviewerDTO.setReviewerList(userInfoVOList);
                            reviewerDTO.setReviewerIds(ids);
                        } else if (bean.getAssigneeType() == 2) { //部门
                            if (!TextUtils.isEmpty(bean.getDeptRank())) {
                                reviewerDTO.setDeptHeadLevelId(
                                        Long.parseLong(bean.getDeptRank()));
                            }
                            // The department-level name is taken from the node's content text, not
                            // from the properties.
                            reviewerDTO.setDeptHeadLevelName(reviewerDTO.getContent());
                        } else {
                            if (!TextUtils.isEmpty(bean.getJobId())) {
                                reviewerDTO.setJobId(Long.parseLong(bean.getJobId()));
                            }
                            reviewerDTO.setJobName(reviewerDTO.getContent());
                        }
                    }
                    // 加入到集合中
                    if (CollectionUtils.isNotEmpty(processDTO.getApproveReviewerList())) {
                        processDTO.getApproveReviewerList().add(reviewerDTO);
                    } else {
                        List<ApproveReviewerDTO> data2 = new ArrayList<>();
                        data2.add(reviewerDTO);
                        processDTO.setApproveReviewerList(data2);
                    }
                } else if (data.getChildNode().getType().equals("copy")) {
                    ApproveRecipientsDTO recipientsDTO = new ApproveRecipientsDTO();
                    recipientsDTO.setContent(data.getChildNode().getContent());
                    if (bean != null) {
                        recipientsDTO.setRecipientsType(bean.getAssigneeType());
                        if (bean.getAssigneeType() == 1) { // 成员
                            List<UserInfoVO> userInfoVOList = new ArrayList<>();
                            List<Long> ids = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(bean.getApproverInfo())) {
                                for (UserInfoBean infoBean : bean.getApproverInfo()) {
                                    if (TextUtils.isEmpty(infoBean.getUserId())) {
                                        continue;
                                    }
                                    UserInfoVO vo = new UserInfoVO();
                                    vo.setUserHeadUrl(infoBean.getUserHeadUrl());
                                    vo.setUserId(infoBean.getUserId());
                                    vo.setUserName(infoBean.getUserName());
                                    userInfoVOList.add(vo);
                                    ids.add(Long.parseLong(infoBean.getUserId()));
                                }
                            }
                            recipientsDTO.setRecipientsList(userInfoVOList);
                            recipientsDTO.setRecipientsIds(ids);
                        } else if (bean.getAssigneeType() == 2) { // 部门
                            if (!TextUtils.isEmpty(bean.getDeptRank())) {
                                recipientsDTO.setDeptHeadLevelId(
                                        Long.parseLong(bean.getDeptRank()));
                            }
                            recipientsDTO.setDeptHeadLevelName(recipientsDTO.getContent());
                        } else {
                            if (!TextUtils.isEmpty(bean.getJobId())) {
                                recipientsDTO.setJobId(Long.parseLong(bean.getJobId()));
                            }
                            recipientsDTO.setJobName(recipientsDTO.getContent());
                        }
                    }
                    // 加入到集合中
                    List<ApproveRecipientsDTO> data2 = new ArrayList<>();
                    data2.add(recipientsDTO);
                    processDTO.setApproveRecipientsList(data2);
                }
            }

            // Recurses with the child as the new parent, so its own child is converted next; the
            // chain ends at the first node without a child.
            if (data.getChildNode().getChildNode() != null) {
                setProcessDTO(data.getChildNode(), processDTO);
            }
        }
    }


    /**
     * Converts dtoList[i] into a node, attaches it as the child of data and recurses for i + 1, so
     * a list of n entries yields a chain of n nodes under data. It requires a non-empty list and i
     * within range; the save handler only calls it with index 0 after checking that the reviewer
     * list is not empty.
     */
    private void setProcessApprovalBean(ApprovalCustomProcessData data, List<ApproveReviewerDTO> dtoList, int i) {

        // Nodes start as "approver" and are switched to "copy" below when the entry has
        // processType 1.
        ApprovalCustomProcessData approverData = new ApprovalCustomProcessData("approver");
        ApprovalCustomProcessConfigData config = new ApprovalCustomProcessConfigData();
        approverData.setPrevId(data.getNodeId());
        approverData.setNodeId(RandomUtil.generateByRandom(6));

        final ApproveReviewerDTO dto = dtoList.get(i);

        approverData.setContent(dto.getContent());

        // Only the copy-recipient entry the save handler appends has processType 1.
        if (dto.getProcessType() == 1) {
            approverData.setType("copy");
        }

        config.setTitle(dto.getProcessName());
        config.setAssigneeType(dto.getReviewerType());

        // For member assignees the ids are stored as serialised JSON; with more than one id, e.g.
        // two members, the node is also marked optionalMultiUser.
        if (dto.getReviewerType() == 1) {
            if (CollectionUtils.isNotEmpty(dto.getReviewerIds())) {
                config.setApprovers(GsonUtils.toString(dto.getReviewerIds()));
                if (dto.getReviewerIds().size() > 1) {
                    config.setOptionalMultiUser(true);
                }
            }
        }
        else if (dto.getReviewerType() == 2) {
            // The department level and job id are stored as strings made by appending them to an
            // empty string.
            config.setDeptRank(dto.getDeptHeadLevelId() + "");
        } else if (dto.getReviewerType() == 3) {
            config.setJobId(dto.getJobId() + "");
        }
        // A null approveType counts as not counter-signed; only the value 1 enables
        // counter-signing.
        config.setCounterSign(dto.getApproveType() == null ? false : dto.getApproveType() == 1 ? true : false);
        approverData.setProperties(config);

        data.setChildNode(approverData);

        // Recursion stops at the last entry, which becomes the leaf node.
        if (i < dtoList.size() - 1) {
            setProcessApprovalBean(approverData, dtoList, i + 1);
        }
    }

    /**
     * Both lists use a PersonMoreAdapter inside a grid; the administrator adapter gets an extra
     * true argument that the scope adapter does not.
     */
    private void initAdapter() {
        mScopeAdapter = new PersonMoreAdapter(true, 5);
        BaseUtils.initGridLayoutManager(this, mRvScope, 6);
        mRvScope.setAdapter(mScopeAdapter);

        mManagerAdapter = new PersonMoreAdapter(true, 5, true);
        BaseUtils.initGridLayoutManager(this, mRvManager, 6);
        mRvManager.setAdapter(mManagerAdapter);
    }

    /**
     * Starts both lists afresh, then fills them from the bean in edit mode or with the current
     * user in create mode.
     */
    private void setData() {
        mScopeData = new ArrayList<>();
        mManagerData = new ArrayList<>();

        if (mCustomData != null && mCustomData.getBasicSetting() != null) {
            // Without a flow image the flow name is shown as a text logo, and mLogoUrl stays
            // unset, so saving then writes a null image.
            if (TextUtils.isEmpty(mCustomData.getBasicSetting().getFlowImg())) {
                mTvLogo.setVisibility(View.VISIBLE);
                mIvLogo.setVisibility(View.GONE);
                mTvLogo.setText(mCustomData.getBasicSetting().getFlowName());
            } else {
                mTvLogo.setVisibility(View.GONE);
                mIvLogo.setVisibility(View.VISIBLE);
                FrescoUtil.loadImage(mIvLogo, mCustomData.getBasicSetting().getFlowImg());
                mLogoUrl = mCustomData.getBasicSetting().getFlowImg();
            }

            if (mType == 1) {
                // A non-empty scope list means people-only mode; each person's keyIndex is rebuilt
                // from team, main department and user id so the picker can preselect them.
                if (CollectionUtils.isNotEmpty(mCustomData.getBasicSetting().getScopeList())) {
                    mTvScope.setText("仅指定人员使用");
                    mRvScope.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                    for (UserInfoBean bean : mCustomData.getBasicSetting().getScopeList()) {
                        PersonOrDepartmentBean scope =
                                new PersonOrDepartmentBean(bean.getUserId(), bean.getUserName(),
                                        bean.getUserHeadUrl(), 2);
                        scope.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(bean.getTeamId(),
                                bean.getDepartmentIdMaster(), bean.getUserId()));
                        mScopeData.add(scope);
                    }
                } else {
                    mTvScope.setText("企业内均可使用");
                    mRvScope.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.GONE);
                    // In whole-company mode the current user is still put into the hidden scope
                    // list, so switching to people-only mode shows at least that user.
                    PersonOrDepartmentBean bean = new PersonOrDepartmentBean(SharedUtils.getUserId(), SharedUtils.getUserName(),
                            SharedUtils.getUserInfo().getUserLogo(), 2);
                    bean.setKeyIndex(JumpToOrganizationManage.getOneSelfKeyIndex());
                    mScopeData.add(bean);
                }
                BaseUtils.setPersonMoreAdapter(mScopeAdapter, mScopeData);

                // 设置流程

                mProcessData = new CreateApproveProcessDTO();
                // Flattens the stored node chain so the flow screen and the save handler can work
                // on the flat model.
                setProcessDTO(mCustomData.getProcessData(), mProcessData);

                // 当前模板组id
                mGroupId = mCustomData.getBasicSetting().getApproveGroupId();
                // A group id of 0 is treated as no group and replaced by the OTHER code, but the
                // group label text is not updated in that case.
                if (mGroupId != 0) {
                    mTvGroup.setText(ApprovalGroupTypeEnum.getValueByCode(mGroupId));
                } else {
                    mGroupId = ApprovalGroupTypeEnum.OTHER.getCode();
                }

                // 管理员
                if (CollectionUtils.isNotEmpty(mCustomData.getBasicSetting().getAdminList())) {
                    for (UserInfoBean bean : mCustomData.getBasicSetting().getAdminList()) {
                        PersonOrDepartmentBean scope =
                                new PersonOrDepartmentBean(bean.getUserId(), bean.getUserName(),
                                        bean.getUserHeadUrl(), 2);
                        scope.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(bean.getTeamId(),
                                bean.getDepartmentIdMaster(), bean.getUserId()));
                        mManagerData.add(scope);
                    }
                }
                BaseUtils.setPersonMoreAdapter(mManagerAdapter, mManagerData);

                // 是否启用
                mSwitchUse.setChecked(mCustomData.getBasicSetting().isEnable());
            }
        }
        // 创建
        if (mType == 0) {
            // In create mode the current user is the initial scope and administrator; the same
            // bean object is added to both lists.
            PersonOrDepartmentBean bean = new PersonOrDepartmentBean(SharedUtils.getUserId(), SharedUtils.getUserName(),
                    SharedUtils.getUserInfo().getUserLogo(), 2);
            bean.setKeyIndex(JumpToOrganizationManage.getOneSelfKeyIndex());
            mScopeData.add(bean);
            BaseUtils.setPersonMoreAdapter(mScopeAdapter, mScopeData);

            // 当前模板组id
            mGroupId = ApprovalGroupTypeEnum.OTHER.getCode();
            mTvGroup.setText(ApprovalGroupTypeEnum.OTHER.getValue());

            mManagerData.add(bean);
            BaseUtils.setPersonMoreAdapter(mManagerAdapter, mManagerData);
        }
    }

    /**
     * Refreshes the logo after the icon picker returns; an empty URL shows the text logo again but
     * leaves its text unchanged.
     */
    private void setLogo() {
        if (TextUtils.isEmpty(mLogoUrl)) {
            mTvLogo.setVisibility(View.VISIBLE);
            mIvLogo.setVisibility(View.GONE);
        } else {
            FrescoUtil.loadImage(mIvLogo, mLogoUrl);
            mTvLogo.setVisibility(View.GONE);
            mIvLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positions 0 and 1 match the order of the two labels added here, and the chosen label is
     * written to mTvScope, which the save handler compares against.
     */
    private void showScopeDialog() {
        List<String> data = new ArrayList<>();
        data.add("仅指定人员使用");
        data.add("企业内均可使用");

        new BottomDialog.Builder(this, false).setList(data).setListener(new BottomDialog.OnListener() {
            @Override
            public void onSelected(Dialog dialog, int position, String text) {
                dialog.dismiss();
                // Switching modes only shows or hides the people grid; the selected people stay in
                // mScopeData.
                if (position == 0) {
                    mRvScope.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    mRvScope.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.GONE);
                }
                mTvScope.setText(text);
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        if (requestCode == 0) { // 适用人员范围
            List<PersonOrDepartmentBean> result =
                    GsonUtils.toList(data.getStringExtra("list"), PersonOrDepartmentBean.class);
            // The returned list replaces the field outright, which is why the handlers read
            // mScopeData each time.
            mScopeData = result;
            BaseUtils.setPersonMoreAdapter(mScopeAdapter, result);
        } else if (requestCode == 1) { // 管理员
            List<PersonOrDepartmentBean> result =
                    GsonUtils.toList(data.getStringExtra("list"), PersonOrDepartmentBean.class);
            mManagerData = result;
            BaseUtils.setPersonMoreAdapter(mManagerAdapter, result);
        } else if (requestCode == 2) { // 流程路径
            // The flow screen returns the whole flat model, replacing any earlier one.
            mProcessData = GsonUtils.toBean(data.getStringExtra("bean"), CreateApproveProcessDTO.class);
        } else if (requestCode == 3) { // 选择组
            // The group id comes back as a string and is parsed, so a non-numeric value throws
            // NumberFormatException.
            mGroupId = Integer.parseInt(data.getStringExtra("id"));
            mTvGroup.setText(ApprovalGroupTypeEnum.getValueByCode(mGroupId));
        } else {
            // Every request code other than 0 to 3, including the icon picker's 4, lands here and
            // is read as a logo path.
            mLogoUrl = data.getStringExtra("path");
            setLogo();
        }
    }

    @Override
    public void createTemplateSuccess() {
        ToastUtils.show("创建成功");
        // Closes the creation screen held in TemplateCreateActivity.instance with result code 1,
        // then this screen. The field is null once that screen has been destroyed.
        if (TemplateCreateActivity.instance != null) {
            TemplateCreateActivity.instance.setResult(1);
            TemplateCreateActivity.instance.finish();
        }
        finish();
    }
}
