/*
 * Edits one node of an approval process: the approver node at the intent's position, or the single
 * copy-to entry, depending on the intent's type. The whole process arrives as JSON in the "bean"
 * extra and is parsed in setTopBarTitle. initData copies the node into the screen's fields, and
 * saveData or the delete action writes it back and returns the re-serialized process and the
 * position with RESULT_OK. A node names its people in one of three ways: picked people, a
 * department-head level chosen in a dialog fed by the presenter, or a post chosen in
 * SelectJobPostActivity. Any radio change clears the shared level and post fields. People picked
 * in the selector arrive through an EventBus event and are merged into recipientList, which the
 * grid shows with a trailing blank entry that acts as the add button.
 */
package com.brarerix.oa.approval.process_management.set_approver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.process_management.select_job.SelectJobPostActivity;
import com.brarerix.oa.model.request.approval.ApproveRecipientsDTO;
import com.brarerix.oa.model.request.approval.ApproveReviewerDTO;
import com.brarerix.oa.model.request.approval.CreateApproveProcessDTO;
import com.brarerix.oa.model.result.approval.GetWorkPositionGroupTree;
import com.brarerix.oa.model.result.approval.QueryApproveDeptHeadLevelResult;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc 设置审批人和抄送人Activity
 */
public class SetApproverActivity extends BaseMVPActivity<SetApproverContract.View, SetApproverPresenter> implements SetApproverContract.View,View.OnClickListener, RadioGroup.OnCheckedChangeListener, HeadLevelDialog.OnListener, BaseQuickAdapter.OnItemChildClickListener {

    private RadioGroup mRgapproveType;
    private RadioGroup mRgApprovalMethod;
    private RadioButton mRbSponsorDepartmentHead;
    private RadioButton mRbDesignatedPost;
    private RadioButton mRbDesignatedPerson;
    private RadioButton mRbCountersign;
    private RadioButton mRbOrSign;
    /**
     * mBtnSave is the only save control for node 0, while mTvDelete and mTvSave sit in the bottom
     * bar shown for every other node; initView picks which set is visible.
     */
    private NoDoubleClickTextView mTvDelete;
    private NoDoubleClickTextView mTvSave;
    private NoDoubleClickButton mBtnSave;
    private LinearLayout mLlSelectPeople;
    private ConstraintLayout mClDepartmentHeadOrPosition;
    private TextView mTvDepartmentHeadOrPosition;
    private NoDoubleClickTextView mTvSelectApprovalType;
    private TextView mTvTitle;
    /**
     * Its visibility is state as well as display: saveData refuses a post selection while this
     * warning is VISIBLE, and it is shown only when the chosen post reports no people.
     */
    private TextView mTvWarning;
    private TextView mTvApprovalMethod;
    private int reviewerType = 1;  // 审批类型：1-指定人员；2-发起人部门主管 3-指定岗位
    /**
     * Filled asynchronously by queryApproveDeptHeadLevel after initData asks the presenter; while
     * it is still null or empty, tapping the selector shows a failure toast and queries again
     * instead of opening the dialog.
     */
    private List<QueryApproveDeptHeadLevelResult> levelResults;
    //部门主管层级id
    private Long levelId;
    /**
     * After initData this can hold the "please choose" prompt text rather than a real level name,
     * and it is reset to "" on every radio change.
     */
    private String deptHeadLevelName = "";
    private int type = 1; // 1-设置审批人 ，其他-设置抄送人
    private int position = 0; // 点击的是第几个审批节点
    private CreateApproveProcessDTO createApproveProcessDTO; // 审批流程对象
    private AddPeopleAdapter recipientAdapter; // 添加审批人或者抄送人适配器
    /**
     * Only written back for approver nodes; copy-to entries have no approval method.
     */
    private int approveType = 0;  // 会签或者或签 0-或签 1-会签
    private Long workPositionId;   // 岗位id
    private String workPositionName = "";   // 岗位名称
    private List<UserInfoVO> recipientList = new ArrayList<>();  // 审批人或者抄送人list
    /**
     * Set from the chosen dialog item, compared against other nodes' levels in onSelected, and
     * copied to the node on save; it becomes null again on any radio change.
     */
    private Integer level; // 判断选择的部门主管等级是否冲突
    /**
     * Caps the number of real people in recipientList; the blank add entry is not counted, so the
     * list can reach 21 items.
     */
    public static final int MAX_SELECT_PERSON = 20;

    /**
     * Headcount of the post chosen in onActivityResult; null or 0 makes the warning visible, which
     * blocks saving a post-type node.
     */
    private Integer peopleNumber;
    /**
     * Reused buffer of already chosen user ids, rebuilt before each launch of the person selector.
     */
    private ArrayList<String> selectId = new ArrayList<>();
    private String selectApproveAndRecipientTitle = ""; // 选择审批人或者抄送人标题

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_process_set_approver;
    }

    @Override
    protected String setTopBarTitle() {
        // Besides the title, this parses the intent, and initView and initData depend on type,
        // position and createApproveProcessDTO being set here first.
        Intent intent = getIntent();
        // type：1-审批人 ；其他-抄送人
        type = intent.getIntExtra("type", 1);
        position = intent.getIntExtra("position", 0);
        String jsonString = intent.getStringExtra("bean");
        // The parsed DTO is the working copy that saveData and delete modify and send back as
        // JSON.
        createApproveProcessDTO = GsonUtils.toBean(jsonString, CreateApproveProcessDTO.class);
        return getString(type == 1 ? R.string.oa_set_approver : R.string.oa_set_copy_to);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnSave = findViewById(R.id.btn_save);
        mRbDesignatedPerson = findViewById(R.id.rb_designated_person);
        mRbSponsorDepartmentHead = findViewById(R.id.rb_sponsor_department_head);
        mRbDesignatedPost = findViewById(R.id.rb_designated_post);
        mRgapproveType = findViewById(R.id.rg_approver_type);
        RecyclerView recyclerViewPeople = findViewById(R.id.recycler_view_people);
        mLlSelectPeople = findViewById(R.id.ll_select_people);
        mTvDepartmentHeadOrPosition = findViewById(R.id.tv_department_head_or_position);
        mTvSelectApprovalType = findViewById(R.id.tv_select_approval_type);
        mTvWarning = findViewById(R.id.tv_warning);
        mClDepartmentHeadOrPosition = findViewById(R.id.cl_department_head_or_position);
        mRbCountersign = findViewById(R.id.rb_countersign);
        mRbOrSign = findViewById(R.id.rb_or_sign);
        mRgApprovalMethod = findViewById(R.id.rg_approval_method);
        // Six avatars per grid row.
        recyclerViewPeople.setLayoutManager(new GridLayoutManager(this, 6));
        mTvApprovalMethod = findViewById(R.id.tv_approval_method);
        mTvDelete = findViewById(R.id.tv_delete);
        mTvSave = findViewById(R.id.tv_save);
        ConstraintLayout clBottom = findViewById(R.id.cl_bottom);
        // Node 0 gets no delete action; onClick's delete branch also returns early for position 0.
        if (position == 0) {
            clBottom.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.VISIBLE);
        } else {
            clBottom.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.GONE);
        }
        recipientAdapter = new AddPeopleAdapter();
        recyclerViewPeople.setAdapter(recipientAdapter);
    }

    @Override
    protected void initData() {
        // The answer arrives later through queryApproveDeptHeadLevel, so levelResults may still be
        // empty when the user first taps the selector.
        mPresenter.queryApproveDeptHeadLevel();
        if (type == 1) {
            selectApproveAndRecipientTitle = getString(R.string.oa_choose_approver);
            mTvTitle.setText(getString(R.string.oa_approver));
            mTvApprovalMethod.setVisibility(View.VISIBLE);
            mRgApprovalMethod.setVisibility(View.VISIBLE);
            List<ApproveReviewerDTO> approveReviewerList = createApproveProcessDTO.getApproveReviewerList();
            if (approveReviewerList == null) {
                approveReviewerList = new ArrayList<>();
                createApproveProcessDTO.setApproveReviewerList(approveReviewerList);
            }
            ApproveReviewerDTO reviewerDTO;
            // Guarantees at least one node so the get calls below have an element to read.
            if (approveReviewerList.size() == 0) {
                approveReviewerList.add(new ApproveReviewerDTO());
            }
            // With one node the passed position is ignored and reset to 0, for example a caller
            // passing position 2 with a one-node list edits node 0 and is told position 0 on
            // return.
            if (approveReviewerList.size() == 1) {
                reviewerDTO = approveReviewerList.get(0);
                position = 0;
            } else {
                reviewerDTO = approveReviewerList.get(position);
            }
            Integer reviewerType = reviewerDTO.getReviewerType();
            // A node with no type yet, or type 0, opens as designated people.
            if (reviewerType == null || reviewerType == 0) {
                this.reviewerType = 1;
            } else {
                this.reviewerType = reviewerType;
            }
            Integer approveType = reviewerDTO.getApproveType();
            // A missing method defaults to or-sign (0).
            if (approveType == null) {
                approveType = 0;
            }
            this.approveType = approveType;
            if (this.approveType == 0) {
                mRbOrSign.setChecked(true);
            } else {
                mRbCountersign.setChecked(true);
            }
            // When the node has no name stored, the prompt string is kept as the name so the
            // selector label shows it.
            workPositionName = TextUtils.isEmpty(reviewerDTO.getJobName()) ? getString(R.string.oa_please_choose) : reviewerDTO.getJobName();
            deptHeadLevelName = TextUtils.isEmpty(reviewerDTO.getDeptHeadLevelName()) ? getString(R.string.oa_please_choose) : reviewerDTO.getDeptHeadLevelName();
            // Existing people are copied into recipientList before the trailing blank entry is
            // added.
            List<UserInfoVO> reviewerList = reviewerDTO.getReviewerList();
            if (CollectionUtils.isNotEmpty(reviewerList)) {
                recipientList.addAll(reviewerList);
            }
            recipientAdapter.setNewData(recipientList);
            // The blank UserInfoVO is the add tile; with 20 people already present no tile is
            // added, for example 20 stored reviewers leave 20 items and no add entry.
            if (recipientList.size() < MAX_SELECT_PERSON) {
                recipientList.add(new UserInfoVO());
                recipientAdapter.notifyDataSetChanged();
            }
        } else {
            mTvTitle.setText(getString(R.string.oa_copy_to_per));
            mTvApprovalMethod.setVisibility(View.GONE);
            mRgApprovalMethod.setVisibility(View.GONE);
            List<ApproveRecipientsDTO> approveRecipientsList = createApproveProcessDTO.getApproveRecipientsList();
            if (approveRecipientsList == null) {
                approveRecipientsList = new ArrayList<>();
                createApproveProcessDTO.setApproveRecipientsList(approveRecipientsList);
            }
            ApproveRecipientsDTO recipientsDTO;
            if (approveRecipientsList.size() == 0) {
                approveRecipientsList.add(new ApproveRecipientsDTO());
            }
            // The copy-to side works on a single entry, element 0, whatever position was passed.
            recipientsDTO = approveRecipientsList.get(0);
            Integer recipientsType = recipientsDTO.getRecipientsType();
            if (recipientsType == null || recipientsType == 0) {
                this.reviewerType = 1;
            } else {
                this.reviewerType = recipientsType;
            }
            workPositionName = TextUtils.isEmpty(recipientsDTO.getJobName()) ? getString(R.string.oa_please_choose) : recipientsDTO.getJobName();
            deptHeadLevelName = TextUtils.isEmpty(recipientsDTO.getDeptHeadLevelName()) ? getString(R.string.oa_please_choose) : recipientsDTO.getDeptHeadLevelName();
            List<UserInfoVO> recipientsList = recipientsDTO.getRecipientsList();
            if (CollectionUtils.isNotEmpty(recipientsList)) {
                recipientList.addAll(recipientsList);
            }
            recipientAdapter.setNewData(recipientList);
            if (recipientList.size() < MAX_SELECT_PERSON) {
                recipientList.add(new UserInfoVO());
                recipientAdapter.notifyDataSetChanged();
            }
            selectApproveAndRecipientTitle = getString(R.string.oa_select_cc);
        }
        // The locals named reviewerType live only inside the branches above, so this switch reads
        // the field set there and restores the matching radio button and panel.
        switch (reviewerType) {
            case 1:
                mRbDesignatedPerson.setChecked(true);
                mLlSelectPeople.setVisibility(View.VISIBLE);
                mClDepartmentHeadOrPosition.setVisibility(View.GONE);
                break;
            case 2:
                mRbSponsorDepartmentHead.setChecked(true);
                mTvSelectApprovalType.setText(deptHeadLevelName);
                mLlSelectPeople.setVisibility(View.GONE);
                mClDepartmentHeadOrPosition.setVisibility(View.VISIBLE);
                mTvDepartmentHeadOrPosition.setText(R.string.oa_department_head_level);
                break;
            case 3:
                mRbDesignatedPost.setChecked(true);
                mTvSelectApprovalType.setText(workPositionName);
                mLlSelectPeople.setVisibility(View.GONE);
                mClDepartmentHeadOrPosition.setVisibility(View.VISIBLE);
                mTvDepartmentHeadOrPosition.setText(R.string.oa_choose_a_post);
                break;
        }
        // The post warning starts hidden even for a stored post, because peopleNumber is only
        // known after a post is picked in this screen.
        mTvWarning.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        mBtnSave.setOnClickListener(this);
        mRgapproveType.setOnCheckedChangeListener(this);
        mRgApprovalMethod.setOnCheckedChangeListener(this);
        mTvSelectApprovalType.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        recipientAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both save controls lead to the same validation and return path.
        if (i == mBtnSave.getId() || i == mTvSave.getId()) {
            saveData();
        } else if (i == mTvSelectApprovalType.getId()) {
            // Case 1 does nothing because this label is inside the panel hidden for designated
            // people.
            switch (reviewerType) {
                case 1:
                    break;
                case 2:
                    // 选择部门负责人等级
                    if (CollectionUtils.isEmpty(levelResults)) {
                        ToastUtils.show(R.string.oa_querying_the_head_of_the_approval_department_failed);
                        mPresenter.queryApproveDeptHeadLevel();
                    } else {
                        new HeadLevelDialog.Builder(this)
                                .setList(levelResults)
                                .setListener(this)
                                .show();
                    }
                    break;
                case 3:
                    // 选择岗位
                    startActivityForResult(SelectJobPostActivity.class, 1);
                    break;
            }
        } else if (i == mTvDelete.getId()) {
            // 删除审批节点
            if (type != 1) {
                return;
            }
            if (position == 0) {
                return;
            }
            List<ApproveReviewerDTO> approveReviewerList = createApproveProcessDTO.getApproveReviewerList();
            // The caller receives the process with this node removed and the deleted position, and
            // nodes after it shift down by one.
            approveReviewerList.remove(position);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
            setResult(Activity.RESULT_OK, intent);
            ToastUtils.show(R.string.oa_successfully_deleted);
            finish();
        }
    }


    private void saveData() {
        if (type == 1) {
            List<ApproveReviewerDTO> approveReviewerList = createApproveProcessDTO.getApproveReviewerList();
            // position indexes the node chosen by the caller, or 0 after initData's single-node
            // reset.
            ApproveReviewerDTO reviewerDTO = approveReviewerList.get(position);
            switch (reviewerType) {
                case 1:
                    // recipientList normally still holds the blank add entry, so the real
                    // emptiness check is index 0 in the loop below.
                    if (CollectionUtils.isEmpty(recipientList)) {
                        ToastUtils.show(getString(R.string.oa_please_select_approver));
                        return;
                    } else {
                        String userIds = "";
                        ArrayList<Long> ids = new ArrayList<>();
                        ArrayList<UserInfoVO> userInfoVOArrayList = new ArrayList<>();
                        int size = recipientList.size();
                        // Walks the list collecting real people; blank or "0" ids are skipped, and
                        // the blank add entry is last, so a blank at index 0 means nobody was
                        // picked.
                        for (int i = 0; i < size; i++) {
                            UserInfoVO infoVO = recipientList.get(i);
                            String userId = infoVO.getUserId();
                            if (i == 0 && (TextUtils.isEmpty(userId) || "0".equals(userId))) {
                                ToastUtils.show(getString(R.string.oa_please_select_approver));
                                return;
                            } else {
                                if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
                                    continue;
                                }
                            }
                            userInfoVOArrayList.add(infoVO);
                            // Long.valueOf throws NumberFormatException if a user id is not
                            // numeric.
                            ids.add(Long.valueOf(userId));
                            // Collects user names, not ids, each with a leading comma; names A and
                            // B give ",A,B", and substring(1) below stores "A,B" as the node's
                            // display content.
                            userIds += "," + infoVO.getUserName();
                        }
                        reviewerDTO.setReviewerList(userInfoVOArrayList);
                        reviewerDTO.setReviewerIds(ids);
                        if (!TextUtils.isEmpty(userIds)) {
                            reviewerDTO.setContent(userIds.substring(1));
                        }
                    }
                    break;
                case 2:
                    // A level must have been picked in this session, since levelId is only set by
                    // onSelected.
                    if (levelId == null || levelId == 0 || TextUtils.isEmpty(deptHeadLevelName)) {
                        ToastUtils.show(getString(R.string.oa_please_select_the_department_head));
                        return;
                    } else {
                        reviewerDTO.setDeptHeadLevelId(levelId);
                        reviewerDTO.setDeptHeadLevelName(deptHeadLevelName);
                        reviewerDTO.setContent(deptHeadLevelName);
                    }
                    break;
                case 3:
                    // A post must have been picked in this session, and its warning must be
                    // hidden, meaning the post reported at least one person.
                    if (workPositionId == null || workPositionId == 0 || TextUtils.isEmpty(workPositionName)) {
                        ToastUtils.show(getString(R.string.oa_please_select_a_position));
                        return;
                    } else if (mTvWarning.getVisibility() == View.VISIBLE) {
                        ToastUtils.show(mTvWarning.getText().toString());
                        return;
                    } else {
                        reviewerDTO.setJobName(workPositionName);
                        reviewerDTO.setJobId(workPositionId);
                        reviewerDTO.setContent(workPositionName);
                    }
                    break;
            }
            // These are written whichever reviewer type was chosen; fields of the other types
            // already on the node are not cleared.
            reviewerDTO.setApproveType(approveType);
            reviewerDTO.setReviewerType(reviewerType);
            // 审批节点的顺序
            reviewerDTO.setNodeOrder(position + 1);
            reviewerDTO.setLevel(level);
            createApproveProcessDTO.setApproveReviewerList(approveReviewerList);
        } else {
            List<ApproveRecipientsDTO> approveRecipientsList = createApproveProcessDTO.getApproveRecipientsList();
            // Mirrors the approver branch for the single copy-to entry, without approval method or
            // node order.
            ApproveRecipientsDTO recipientsDTO = approveRecipientsList.get(0);
            switch (reviewerType) {
                case 1:
                    if (CollectionUtils.isEmpty(recipientList)) {
                        ToastUtils.show(getString(R.string.oa_approval_please_select_the_cc));
                        return;
                    } else {
                        String userIds = "";
                        ArrayList<Long> ids = new ArrayList<>();
                        ArrayList<UserInfoVO> userInfoVOArrayList = new ArrayList<>();
                        int size = recipientList.size();
                        for (int i = 0; i < size; i++) {
                            UserInfoVO infoVO = recipientList.get(i);
                            String userId = infoVO.getUserId();
                            if (i == 0 && (TextUtils.isEmpty(userId) || "0".equals(userId))) {
                                ToastUtils.show(getString(R.string.oa_approval_please_select_the_cc));
                                return;
                            } else {
                                if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
                                    continue;
                                }
                            }
                            userInfoVOArrayList.add(infoVO);
                            ids.add(Long.valueOf(userId));
                            userIds += "," + infoVO.getUserName();
                        }
                        recipientsDTO.setRecipientsList(userInfoVOArrayList);
                        recipientsDTO.setRecipientsIds(ids);
                        if (!TextUtils.isEmpty(userIds)) {
                            recipientsDTO.setContent(userIds.substring(1));
                        }
                    }
                    break;
                case 2:
                    if (levelId == null || levelId == 0 || TextUtils.isEmpty(deptHeadLevelName)) {
                        ToastUtils.show(getString(R.string.oa_please_select_the_department_head));
                        return;
                    } else {
                        recipientsDTO.setDeptHeadLevelId(levelId);
                        recipientsDTO.setDeptHeadLevelName(deptHeadLevelName);
                        recipientsDTO.setContent(deptHeadLevelName);
                    }
                    break;
                case 3:
                    if (workPositionId == null || workPositionId == 0 || TextUtils.isEmpty(workPositionName)) {
                        ToastUtils.show(getString(R.string.oa_please_select_a_position));
                        return;
                    } else if (mTvWarning.getVisibility() == View.VISIBLE) {
                        ToastUtils.show(mTvWarning.getText().toString());
                        return;
                    } else {
                        recipientsDTO.setJobName(workPositionName);
                        recipientsDTO.setJobId(workPositionId);
                        recipientsDTO.setContent(workPositionName);
                    }
                    break;
            }
            recipientsDTO.setRecipientsType(reviewerType);
            recipientsDTO.setLevel(level);
            createApproveProcessDTO.setApproveRecipientsList(approveRecipientsList);
        }
        // Same return contract as delete: position plus the whole process as JSON under "bean".
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("bean", GsonUtils.toString(createApproveProcessDTO));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Runs for both radio groups and clears the post and level choices first, so after any
        // change, including switching or-sign and countersign, a post or level must be picked
        // again before saving.
        int groupId = group.getId();
        workPositionName = "";
        workPositionId = null;
        deptHeadLevelName = "";
        level = null;
        levelId = null;
        if (groupId == mRgapproveType.getId()) {
            if (checkedId == mRbDesignatedPerson.getId()) {
                reviewerType = 1;
                mLlSelectPeople.setVisibility(View.VISIBLE);
                mClDepartmentHeadOrPosition.setVisibility(View.GONE);
                mTvWarning.setVisibility(View.INVISIBLE);
            } else if (checkedId == mRbSponsorDepartmentHead.getId()) {
                reviewerType = 2;
                mLlSelectPeople.setVisibility(View.GONE);
                mClDepartmentHeadOrPosition.setVisibility(View.VISIBLE);
                mTvDepartmentHeadOrPosition.setText(R.string.oa_department_head_level);
                // deptHeadLevelName was just cleared above, so the label shows the prompt here.
                mTvSelectApprovalType.setText(TextUtils.isEmpty(deptHeadLevelName) ? getString(R.string.oa_please_choose) : deptHeadLevelName);
                mTvWarning.setVisibility(View.INVISIBLE);
            } else if (checkedId == mRbDesignatedPost.getId()) {
                reviewerType = 3;
                mLlSelectPeople.setVisibility(View.GONE);
                mClDepartmentHeadOrPosition.setVisibility(View.VISIBLE);
                mTvDepartmentHeadOrPosition.setText(R.string.oa_choose_a_post);
                mTvWarning.setVisibility(View.INVISIBLE);
                // workPositionName was also cleared above, so this takes the prompt branch.
                if (TextUtils.isEmpty(workPositionName)) {
                    mTvSelectApprovalType.setText(getString(R.string.oa_please_choose));
                } else {
                    mTvSelectApprovalType.setText(workPositionName);
                    mTvWarning.setVisibility(peopleNumber == null || peopleNumber == 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        } else if (groupId == mRgApprovalMethod.getId()) {
            // Maps the method radios to approveType: countersign 1, or-sign 0.
            if (checkedId == mRbCountersign.getId()) {
                approveType = 1;
            } else if (checkedId == mRbOrSign.getId()) {
                approveType = 0;
            }
        }
    }

    @Override
    public void queryApproveDeptHeadLevel(List<QueryApproveDeptHeadLevelResult> resultList) {
        // Stores the presenter's level list for the dialog opened from onClick.
        levelResults = resultList;
    }

    @Override
    public void onSelected(Dialog dialog, int position, QueryApproveDeptHeadLevelResult model) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (model == null) {
            return;
        }
        // Items without an id or name are ignored and leave the current choice unchanged.
        if (model.getId() == null || model.getId() == 0) {
            return;
        }
        if (TextUtils.isEmpty(model.getLevelName())) {
            return;
        }
        // The duplicate check applies only to approver nodes; the copy-to entry accepts any level.
        if (type == 1) {
            List<ApproveReviewerDTO> approveReviewerList = createApproveProcessDTO.getApproveReviewerList();
            if (CollectionUtils.isNotEmpty(approveReviewerList)) {
                for (int i = 0; i < approveReviewerList.size(); i++) {
                    ApproveReviewerDTO reviewerDTO = approveReviewerList.get(i);
                    Integer reviewerType = reviewerDTO.getReviewerType();
                    if (reviewerType != null && reviewerType == 2) {
                        Integer level = reviewerDTO.getLevel();
                        // Other department-head nodes may not reuse a level; for example, if node
                        // index 1 already has the chosen level while editing position 3, the toast
                        // names node 2 (i + 1) and nothing is stored.
                        if (model.getLevel().equals(level) && i != position) {
                            int show = i + 1;
                            ToastUtils.show(String.format(Locale.CHINA, getString(R.string.oa_approval_has_been_selected_on_node), show, model.getLevelName()));
                            return;
                        }
                    }
                }
            }
        }
        // Only now do levelId, level and the name become valid for saveData's case 2.
        levelId = model.getId();
        level = model.getLevel();
        deptHeadLevelName = model.getLevelName();
        mTvSelectApprovalType.setText(deptHeadLevelName);
    }

    @Override
    public void onCancel(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 添加审批人点击
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == recipientAdapter) {
            int id = view.getId();
            if (id == R.id.draweeView) {
                // The last item is the blank add tile while fewer than 20 people are listed, so
                // tapping it opens the selector instead of a profile.
                if (position == recipientList.size() - 1) {
                    // Passes only real ids, skipping the blank tile and "0", so the selector can
                    // mark people already chosen.
                    selectId.clear();
                    if (CollectionUtils.isNotEmpty(recipientList)) {
                        for (UserInfoVO infoVO : recipientList) {
                            if (infoVO != null) {
                                String userId = infoVO.getUserId();
                                if (!TextUtils.isEmpty(userId) && !"0".equals(userId)) {
                                    selectId.add(userId);
                                }
                            }
                        }
                    }
                    // Picked people come back through getEventBusData, which only accepts request
                    // code 1.
                    OAUtils.selectApproveAndRecipient(this, selectApproveAndRecipientTitle, SharedUtils.getCompanyId(), 3, selectId, 1);
                } else {
                    // Any other avatar opens that user's info screen when it has an id.
                    UserInfoVO infoVO = recipientAdapter.getData().get(position);
                    if (infoVO != null && !TextUtils.isEmpty(infoVO.getUserId())) {
                        BaseUtils.jump2SingleChatUserInfoActivity(this, infoVO.getUserId());
                    }
                }
            } else if (id == R.id.img_delete) {
                // Removes the person through the adapter; recipientList.size() is then read as the
                // new length in the other handlers.
                recipientAdapter.remove(position);
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventMode) {
        super.getEventBusData(eventMode);
        if (eventMode == null) {
            return;
        }
        if (eventMode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        Object mode = eventMode.getMode();
        // The event payload is cast to a raw list of QueryTeamOrgEmpTreeResult items; another
        // payload type would fail at the casts below.
        ArrayList dataList = (ArrayList) mode;
        if(CollectionUtils.isEmpty(dataList)){
            return;
        }
        // Ignores selector results that were not launched with request code 1 from this screen.
        if(eventMode.getRequestCode()!=1){
            return;
        }
        // First drops picks already in recipientList; entries with blank ids, such as the add
        // tile, are not compared.
        int size = recipientList.size();
        for (int i = 0; i < size; i++) {
            UserInfoVO userInfoVO = recipientList.get(i);
            String userId = userInfoVO.getUserId();
            if (TextUtils.isEmpty(userId)) {
                continue;
            }
            // After a removal, j-- makes the next pass read the element that shifted into index j.
            for (int j = 0; j < dataList.size(); j++) {
                QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = (QueryTeamOrgEmpTreeResult) dataList.get(j);
                String selectUserId = String.valueOf(queryTeamOrgEmpTreeResult.getUserId());
                if(TextUtils.isEmpty(selectUserId)){
                    dataList.remove(j);
                    j--;
                }else{
                    if(TextUtils.equals(selectUserId, userId)){
                        dataList.remove(j);
                        j--;
                    }
                }
            }
        }
        // 删除已经选择了的审批人信息
        if (type == 1) {
            List<ApproveReviewerDTO> approveReviewerList = createApproveProcessDTO.getApproveReviewerList();
            if (CollectionUtils.isNotEmpty(approveReviewerList)) {
                for (int i=0; i<approveReviewerList.size(); i++){
                    ApproveReviewerDTO approveReviewerDTO = approveReviewerList.get(i);
                    Integer reviewerType = approveReviewerDTO.getReviewerType();
                    // A node with no type yet is treated as designated people, so its stored ids
                    // are also excluded.
                    if (reviewerType != null && reviewerType != 1){
                        // 如果不是指定人员，跳过下面步骤执行
                        continue;
                    }
                    List<Long> reviewerIds = approveReviewerDTO.getReviewerIds();
                    if (CollectionUtils.isEmpty(reviewerIds)) {
                        continue;
                    }
                    // Drops picks that already appear on any designated-people approver node,
                    // including the ids stored on the node being edited.
                    for (int j = 0; j < dataList.size(); j++) {
                        QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = (QueryTeamOrgEmpTreeResult) dataList.get(j);
                        String selectUserId = String.valueOf(queryTeamOrgEmpTreeResult.getUserId());
                        if(TextUtils.isEmpty(selectUserId)){
                            dataList.remove(j);
                            j--;
                        }else{
                            // Long.parseLong throws NumberFormatException if a picked id is not
                            // numeric.
                            if(reviewerIds.contains(Long.parseLong(selectUserId))){
                                dataList.remove(j);
                                j--;
                            }
                        }
                    }
                }
            }
        }
        List<UserInfoVO> personList = OAUtils.getPersonList(dataList);
        // An oversized pick only shows a toast here; the insert loop below trims the excess.
        if(personList.size() > MAX_SELECT_PERSON) {
            ToastUtils.show(getString(type == 1 ? R.string.oa_approval_you_can_only_choose_up_to_20_approvers : R.string.oa_approval_you_can_only_choose_up_to_20_ccs));
        }
        // 如果选择人数已经有20个，那么不能添加了
        int lastIndex = recipientList.size() - 1;
        // Counts real people by leaving out a trailing blank tile; for example 21 items ending in
        // the tile count as 20, which hits the cap and adds nobody.
        if (recipientList.size() - (lastIndex >= 0 && TextUtils.isEmpty(recipientList.get(lastIndex).getUserId()) ? 1 : 0) >= MAX_SELECT_PERSON) {
            ToastUtils.show(getString(type == 1 ? R.string.oa_approval_you_can_only_choose_up_to_20_approvers : R.string.oa_approval_you_can_only_choose_up_to_20_ccs));
            return;
        }
        for (int i=0; i<personList.size(); i++){
            // Each person is inserted just before the last item so the add tile stays at the end;
            // with 18 people plus the tile, inserts go at index 18 and 19, and a third is skipped
            // because index 20 is over 19.
            int index = recipientList.size() - 1;
            if (index > MAX_SELECT_PERSON - 1) {
                continue;
            }
            recipientList.add(index, personList.get(i));
        }
        // A single refresh after all inserts, since recipientList is changed directly rather than
        // through the adapter.
        recipientAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1 comes from the post picker launched in onClick.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            String jsonString = data.getStringExtra("bean");
            if (TextUtils.isEmpty(jsonString)) {
                return;
            }
            // The picker returns its chosen post as JSON under "bean"; a missing body, name or id
            // leaves the current post unchanged.
            GetWorkPositionGroupTree workPositionGroupTree = GsonUtils.toBean(jsonString, GetWorkPositionGroupTree.class);
            if (workPositionGroupTree == null) {
                return;
            }
            String name = workPositionGroupTree.getWorkPositionName();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            Long id = workPositionGroupTree.getWorkPositionId();
            if (id == null || id == 0) {
                return;
            }
            if (type == 1) {
                List<ApproveReviewerDTO> approveReviewerList = createApproveProcessDTO.getApproveReviewerList();
                if (CollectionUtils.isNotEmpty(approveReviewerList)) {
                    for (int i = 0; i < approveReviewerList.size(); i++) {
                        ApproveReviewerDTO reviewerDTO = approveReviewerList.get(i);
                        Integer reviewerType = reviewerDTO.getReviewerType();
                        if (reviewerType != null && reviewerType == 3) {
                            Long jobId = reviewerDTO.getJobId();
                            // As with levels, the same post may not be used by another post-type
                            // approver node; the toast names the 1-based node number.
                            if (id.equals(jobId) && i != position) {
                                int show = i + 1;
                                ToastUtils.show(String.format(Locale.CHINA, getString(R.string.oa_approval_has_been_selected_on_node), show, name));
                                return;
                            }
                        }
                    }
                }
            }
            this.workPositionId = id;
            this.workPositionName = name;
            // Stored so onCheckedChanged and saveData can tell whether the post has anyone in it.
            peopleNumber = workPositionGroupTree.getPeopleNumber();

            // A post with no people shows the warning, and saveData then refuses to save it.
            mTvWarning.setVisibility(peopleNumber == null || peopleNumber == 0 ? View.VISIBLE : View.INVISIBLE);
            mTvSelectApprovalType.setText(name);
        }
    }
}
