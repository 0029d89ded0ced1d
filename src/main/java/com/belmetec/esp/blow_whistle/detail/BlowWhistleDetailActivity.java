/*
 * Shows the full detail of one matter, picked by the "id" extra, and opens the follow-up screens
 * for the actions the server allows on it. initData sets up the adapters and tabs first. In
 * government mode it then resolves the user's role for the matter before asking the presenter for
 * the detail: one role is taken automatically, and several roles bring up a picker that cannot be
 * dismissed. In other modes the detail is requested at once. requestDetailSuccess fills each
 * section and the action buttons, and stores the detail bean, role and participant lists in fields
 * that the click handlers read later. When a child screen returns RESULT_OK, or a presenter
 * operation succeeds, this screen marks its own result OK and reloads the detail.
 */
package com.belmetec.esp.blow_whistle.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.apply_delay.MatterApplyDelayActivity;
import com.belmetec.esp.blow_whistle.apply_delay_detail.MatterApplyDelayDetailActivity;
import com.belmetec.esp.blow_whistle.assign.MatterAssignActivity;
import com.belmetec.esp.blow_whistle.back.MatterBackActivity;
import com.belmetec.esp.blow_whistle.create.BlowWhistleCreateActivity;
import com.belmetec.esp.blow_whistle.detail.adapter.MatterOperationRecordAdapter;
import com.belmetec.esp.blow_whistle.detail.adapter.ProblemMatterButtonAdapter;
import com.belmetec.esp.blow_whistle.detail.adapter.ProblemMatterReplyAdapter;
import com.belmetec.esp.blow_whistle.detail.adapter.ProblemMatterSupplementDescAdapter;
import com.belmetec.esp.blow_whistle.expedite.MatterExpediteActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterButtonBean;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.request.BaseMatterDTO;
import com.belmetec.esp.blow_whistle.model.result.MatterApplyDelayDetailVO;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.blow_whistle.tag.MatterTagActivity;
import com.belmetec.esp.blow_whistle.transfer.MatterTransferActivity;
import com.belmetec.esp.depend.company.evaluate.submit_evaluate.SubmitServiceEvaluationActivity;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseFileDetailView;
import com.brarerix.dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Implements the contract's view callbacks for a loaded detail, a successful operation, a deleted
 * reply and a loaded delay list. Every outgoing request goes through mPresenter.
 */
public class BlowWhistleDetailActivity extends BaseMVPActivity<BlowWhistleDetailContract.View, BlowWhistleDetailPresenter> implements BlowWhistleDetailContract.View {

    /**
     * Matter id read from the "id" extra. It is shown as the matter code, sent with every detail
     * request and put into the extras for each action screen.
     */
    private String mId;
    private TextView mTvMatterName, mTvState, mTvLeftTime, mTvWillTime, mTvFeedbackChannel, mTvConcludeType, mTvFirmName, mTvMatterCode;
    private TextView mTvProblemClassify, mTvProblemType, mTvConnectProjectName,mTvEnterServiceResults, mTvProblemForm, mTvProblemFormPerson, mTvProblemFormPhone, mTvCreateDate;
    private TextView mTvProblemLeft, mTvHistoryDate, mTvHistoryResult, mTvHistoryReason;
    private TextView mTvMatterRemark, mTvAddress, mTvHostDepName, mTvAssistingDepName,mTvServiceResultsTitle,mTvServiceResults;
    private ConstraintLayout mLayoutLeftTime, mClWillTime, mLayoutFirm, mClFeedbackChannel, mLayoutDependPerson, mLayoutHistory, mClConnectProject;
    private ConstraintLayout mLayoutRecord, mLayoutReply, mLayoutButton, mLayoutPerson;
    private ConstraintLayout mLayoutBtnReply, mClSupplementDesc, mClConcludeType;
    private RecyclerView mRvDepend, mRvSupplementDesc, mRvRecord, mRvReply, mRvButton, mRvPerson;

    private CommonTabLayout mTabLayoutPerson;
    private BaseFileDetailView mFileDetailView;
    private RelativeLayout mIvReply, mViewReply;

    private PersonMoreAdapter mDependAdapter, mPersonAdapter;
    private ProblemMatterSupplementDescAdapter mSupplementDescAdapter;
    private MatterOperationRecordAdapter mRecordAdapter;
    private ProblemMatterButtonAdapter mButtonAdapter;
    private ProblemMatterReplyAdapter mReplyAdapter;

    /**
     * Service commissioners for the depend grid. The list is rebuilt on each detail load, and the
     * whole list is handed to the all-people screen when the more cell is tapped.
     */
    private List<PersonOrDepartmentBean> mDependPersonList;
    /**
     * Participants who have finished. This stays null until the first detail load and is rebuilt
     * as a new list on each later load.
     */
    private List<PersonOrDepartmentBean> mDoneList;//已完成
    /**
     * Participants who have not finished. It stays empty for item status 8 or 10, and the expedite
     * action sends it as JSON.
     */
    private List<PersonOrDepartmentBean> mUndoneList;//未完成

    /**
     * Always two entries: the done tab at index 0 and the undone tab at index 1. setTabLayoutData
     * casts them back to TabEntity to rewrite their titles with counts.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Last detail received, null until the first successful load. The firm-name click, the delay,
     * assign, edit and relaunch actions all read it.
     */
    private ProblemMatterDetailBean mResultVO;

    /**
     * Buttons beyond the first two when there are more than three actions. moreOnClick shows them,
     * and every setButtonView call replaces this list.
     */
    private List<ProblemMatterButtonBean> mMoreButtonList = new ArrayList<>();
    /**
     * Role chosen for this matter in government mode; in other modes it stays null. It is sent
     * with the detail request and passed as the "bean" extra to the action screens.
     */
    private UserItemRoleBean mUserRoleBean;

    /**
     * A missing extra leaves mId null, and that null then flows into the code field and every
     * request.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_blow_whistle_detail;
    }

    /**
     * Binds every view once. All later methods use these fields without null checks.
     */
    @Override
    protected void initView() {
        mTvMatterName = findViewById(R.id.tv_matter_name);
        mTvState = findViewById(R.id.tv_state);
        mLayoutLeftTime = findViewById(R.id.layout_left_time);
        mTvLeftTime = findViewById(R.id.tv_left_time);
        mClWillTime = findViewById(R.id.cl_will_time);
        mTvWillTime = findViewById(R.id.tv_will_time);
        mClConcludeType = findViewById(R.id.cl_conclude_type);
        mTvConcludeType = findViewById(R.id.tv_conclude_type);
        mTvFeedbackChannel = findViewById(R.id.tv_feedback_channel);
        mClFeedbackChannel = findViewById(R.id.cl_feedback_channel);
        mLayoutFirm = findViewById(R.id.layout_firm);
        mTvFirmName = findViewById(R.id.tv_firm_name);
        mTvMatterCode = findViewById(R.id.tv_matter_code);

        mTvProblemClassify = findViewById(R.id.tv_problem_classify);
        mTvProblemType = findViewById(R.id.tv_problem_type);
        mTvConnectProjectName = findViewById(R.id.tv_connect_project_name);
        mClConnectProject = findViewById(R.id.cl_connect_project);
        mTvProblemForm = findViewById(R.id.tv_problem_form);
        mTvProblemFormPerson = findViewById(R.id.tv_matter_form_person_name);
        mTvProblemFormPhone = findViewById(R.id.tv_matter_form_person_phone);
        mTvCreateDate = findViewById(R.id.tv_matter_create_date);
        mLayoutDependPerson = findViewById(R.id.layout_depend_person);
        mRvDepend = findViewById(R.id.recycler_view_depend);
        mTvProblemLeft = findViewById(R.id.tv_problem_left);
        mLayoutHistory = findViewById(R.id.layout_history);
        mTvHistoryDate = findViewById(R.id.tv_history_date);
        mTvHistoryResult = findViewById(R.id.tv_history_result);
        mTvHistoryReason = findViewById(R.id.tv_history_reason);
        mTvMatterRemark = findViewById(R.id.tv_matter_remark);
        mTvAddress = findViewById(R.id.tv_address);
        mTvHostDepName = findViewById(R.id.tv_host_dep_name);
        mTvAssistingDepName = findViewById(R.id.tv_assisting_dep_name);
        mFileDetailView = findViewById(R.id.file_detail_view);
        mClSupplementDesc = findViewById(R.id.cl_supplement_desc);
        mRvSupplementDesc = findViewById(R.id.rv_supplement_desc);
        mLayoutRecord = findViewById(R.id.layout_record);
        mRvRecord  = findViewById(R.id.recycler_view_record);

        mLayoutPerson = findViewById(R.id.layout_person);
        mTabLayoutPerson = findViewById(R.id.tab_layout_person);
        mRvPerson = findViewById(R.id.recycler_view_person);
        mLayoutReply = findViewById(R.id.layout_reply);
        mRvReply = findViewById(R.id.recycler_view_reply);
        mLayoutButton = findViewById(R.id.layout_button);
        mIvReply = findViewById(R.id.iv_reply);
        mRvButton = findViewById(R.id.recycler_view_button);
        mLayoutBtnReply = findViewById(R.id.layout_button_reply);
        mViewReply = findViewById(R.id.view_reply);

        mTvEnterServiceResults = findViewById(R.id.tv_enter_service_results);
        mTvServiceResultsTitle = findViewById(R.id.tv_service_results_title);
        mTvServiceResults = findViewById(R.id.tv_service_results);
    }

    /**
     * Order matters. The adapters and tabs must exist before any detail arrives, because
     * requestDetailSuccess writes into them directly. The code field shows the raw id rather than
     * a value from the detail.
     */
    @Override
    protected void initData() {
        mTvMatterCode.setText(mId);
        initAdapter();
        initTabLayout();
        // Government mode needs a role before the detail can be requested, so in that mode the
        // detail request is made from inside requestRoleList.
        if (SharedUtils.isEspGov()) {
            requestRoleList();
        } else {
            requestDetailData();
        }
    }

    /**
     * The role list leads to three outcomes. With no roles, a no-permission toast appears and the
     * detail is never requested. With exactly one role, that role is stored and the detail loads.
     * With several, for example two, the picker opens and the detail waits until the user picks
     * one.
     */
    private void requestRoleList() {
        EspUtils.queryUserRoleList(getNetTag(), mId, list -> {
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("暂无权限");
            } else if (list.size() == 1) {
                mUserRoleBean = list.get(0);
                requestDetailData();
            } else {
                showUserRoleDialog(list);
            }
        });
    }

    /**
     * The choices are role names in list order, so the tapped position indexes straight back into
     * list.
     */
    private void showUserRoleDialog(List<UserItemRoleBean> list) {
        String[] choices = new String[list.size()];

        for (int i = 0; i < choices.length; i++) {
            choices[i] = list.get(i).getRoleName();
        }

        BottomDialog dialog = new BottomDialog(this, choices, position -> {
            mUserRoleBean = list.get(position);
            requestDetailData();
        });
        dialog.setTitle("请选择在该诉求中的角色");
        // The dialog's cancel listener closes this screen. Back-press and outside-touch cancelling
        // are disabled, so the user must choose a role or leave.
        dialog.setCancelListener(this::finish);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds the request from mId and the current role, which is null outside government mode.
     * requestSuccess and onActivityResult also call this to reload the page.
     */
    private void requestDetailData() {
        BaseMatterDTO dto = new BaseMatterDTO();
        dto.setItemId(mId);
        dto.setUserRole(mUserRoleBean);
        mPresenter.requestDetail(dto);
    }

    /**
     * Sets up each list once with its layout manager and adapter. Later loads only replace their
     * data.
     */
    private void initAdapter() {
        mDependPersonList = new ArrayList<>();
        // The commissioner grid has 5 columns, and the participant grid below has 6.
        BaseUtils.initGridLayoutManager(this, mRvDepend, 5);
        mDependAdapter = new PersonMoreAdapter(false, 4);
        mRvDepend.setAdapter(mDependAdapter);
        //设置数据+更多
        BaseUtils.setPersonMoreAdapter(mDependAdapter, mDependPersonList);

        BaseUtils.initRecyclerView(this, mRvSupplementDesc);
        mSupplementDescAdapter = new ProblemMatterSupplementDescAdapter();
        mRvSupplementDesc.setAdapter(mSupplementDescAdapter);

        BaseUtils.initRecyclerView(this, mRvRecord);
        mRecordAdapter = new MatterOperationRecordAdapter();
        mRvRecord.setAdapter(mRecordAdapter);

        BaseUtils.initGridLayoutManager(this, mRvPerson, 6);
        mPersonAdapter = new PersonMoreAdapter(false, 5);
        mRvPerson.setAdapter(mPersonAdapter);

        BaseUtils.initRecyclerView(this, mRvReply);
        mReplyAdapter = new ProblemMatterReplyAdapter();
        mRvReply.setAdapter(mReplyAdapter);

        // The button grid starts with 3 columns. setButtonView resets the span count to fit the
        // buttons on every load.
        BaseUtils.initRtlGridLayoutManager(this, mRvButton, 3);
        mButtonAdapter = new ProblemMatterButtonAdapter();
        mRvButton.setAdapter(mButtonAdapter);
    }

    /**
     * The participant section is visible only in government mode. The tabs start with zero counts
     * and the done tab selected, and setTabLayoutData rewrites the titles once the lists arrive.
     */
    private void initTabLayout() {
        if (SharedUtils.isEspGov()) {
            mLayoutPerson.setVisibility(View.VISIBLE);
        } else {
            mLayoutPerson.setVisibility(View.GONE);
        }

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("已完成 (0)", 0, 0));
        mTabEntities.add(new TabEntity("未完成 (0)", 0, 0));
        mTabLayoutPerson.setTabData(mTabEntities);

        mTabLayoutPerson.setCurrentTab(0);
    }

    @Override
    protected void initListener() {
        mTvFirmName.setOnClickListener(v -> {
            // Ignores taps until a detail with a non-empty enterprise id has loaded.
            if (mResultVO == null || TextUtils.isEmpty(mResultVO.getEnterpriseId())) return;

            Intent intent = new Intent();
            intent.putExtra("id", mResultVO.getEnterpriseId());
            startActivity(intent, CompanyDetailActivity.class);
        });

        mTvProblemFormPhone.setOnClickListener(v -> {
            // Dials the number as it is displayed. Empty text and the "--" placeholder are
            // skipped, so no call is placed.
            String phone = mTvProblemFormPhone.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.equals("--", phone)) {
                return;
            }
            AppUtils.callPhone(this, phone);
        });

        mDependAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The more cell opens the full commissioner list, and any other cell opens that user's
            // chat profile.
            PersonOrDepartmentBean bean = mDependAdapter.getData().get(position);
            if (bean == null) return;

            if (bean.isMore()) {
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "服务专员", false, mDependPersonList);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, bean.getId());
            }
        });

        mSupplementDescAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Supplement authors are clickable only in government mode.
            if (!SharedUtils.isEspGov()) return;

            ProblemMatterDetailBean.MatterSupplementDescBean bean = mSupplementDescAdapter.getData().get(position);
            if (bean == null) return;

            BaseUtils.jump2SingleChatUserInfoActivity(this, bean.getUserId(), null);
        });

        mRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Log operators are clickable only in government mode. Entries with no operator are
            // ignored.
            if (!SharedUtils.isEspGov()) return;

            ProblemMatterDetailBean.MatterOperationRecordBean bean = mRecordAdapter.getData().get(position);
            if (bean == null || bean.getOperator() == null) return;

            // The operate team id is passed as a Long when present and as null when it is empty.
            BaseUtils.jump2SingleChatUserInfoActivity(this, bean.getOperator().getUserId(), TextUtils.isEmpty(bean.getOperateTeamId()) ? null : Long.parseLong(bean.getOperateTeamId()));
        });

        // Switching tabs swaps the participant grid between mDoneList and mUndoneList. Position 0
        // is the done tab, as set up in initTabLayout.
        mTabLayoutPerson.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    BaseUtils.setPersonMoreAdapter(mPersonAdapter, mDoneList);
                } else {
                    BaseUtils.setPersonMoreAdapter(mPersonAdapter, mUndoneList);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean bean = mPersonAdapter.getData().get(position);
            if (bean == null) return;

            if (bean.isMore()) {
                // The more cell opens whichever list matches the selected tab, with that tab's
                // title.
                if (mTabLayoutPerson.getCurrentTab() == 0) {
                    BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "已完成", false, mDoneList);
                } else {
                    BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "未完成", false, mUndoneList);
                }
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, bean.getId());
            }
        });

        // The reply icon and the reply bar both open MatterBackActivity with flag 1, the id that
        // buttonOnClick also maps to MatterBackActivity. Request code 0 means a successful reply
        // reloads the detail.
        mIvReply.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("id", mId);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, MatterBackActivity.class, 0);
        });
        mViewReply.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("id", mId);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, MatterBackActivity.class, 0);
        });

        mButtonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Each button carries its action id, including the synthetic id 50 used for the more
            // button.
            ProblemMatterButtonBean bean = mButtonAdapter.getData().get(position);
            buttonOnClick(bean.getId());
        });

        mReplyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProblemMatterDetailBean.MatterReplyBean bean = mReplyAdapter.getData().get(position);
            if (bean == null) return;

            // Only the delete child view acts. The row position goes through the presenter so that
            // the success callback removes the same row.
            if (view.getId() == R.id.tv_delete) {
                DialogUtils.showWarningDialog(this, "确定删除该评论？", "确定", () -> mPresenter.requestDeleteReply(bean.getId(), position));
            }
        });
    }

    @Override
    public void requestDetailSuccess(ProblemMatterDetailBean data) {
        // A null result leaves the previous contents untouched. Otherwise each section is shown
        // only when its data is present, so a reload can also hide sections that were visible
        // before.
        if (data == null) return;
        mResultVO = data;
        //详情
        BaseUtils.setText(mTvMatterName, data.getItemTitle());
        BaseUtils.setText(mTvState, data.getItemStatusName());
        setStateView(data.getItemStatus());
        // Remaining time is shown only for status 5. The will-status block below runs afterwards
        // and hides it again when will status is 1, so that block takes precedence.
        if (data.getItemStatus() == 5) {
            mTvLeftTime.setText(data.getRemainingFinishTime());
            mLayoutLeftTime.setVisibility(View.VISIBLE);
        } else {
            mLayoutLeftTime.setVisibility(View.GONE);
        }
        // Checks for null before comparing the boxed will status, since unboxing a null would
        // throw.
        if (data.getWillStatus() != null && data.getWillStatus() == 1) {
            mClWillTime.setVisibility(View.VISIBLE);
            mTvWillTime.setText(BaseUtils.getText(data.getWillDuration()));
            mLayoutLeftTime.setVisibility(View.GONE);
        } else {
            mClWillTime.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getCompleteType())) {
            mClConcludeType.setVisibility(View.GONE);
        } else {
            mClConcludeType.setVisibility(View.VISIBLE);
            mTvConcludeType.setText(data.getCompleteTypeName());
        }

        if (TextUtils.isEmpty(data.getFeedbackChannel())) {
            mClFeedbackChannel.setVisibility(View.GONE);
        } else {
            mClFeedbackChannel.setVisibility(View.VISIBLE);
            mTvFeedbackChannel.setText(data.getFeedbackChannel());
        }

        // An enterprise id of "0" counts as no firm, the same as an empty one.
        if (TextUtils.isEmpty(data.getEnterpriseId()) || TextUtils.equals("0", data.getEnterpriseId())) {
            mLayoutFirm.setVisibility(View.GONE);
        } else {
            mLayoutFirm.setVisibility(View.VISIBLE);
            BaseUtils.setText(mTvFirmName, data.getEnterpriseName());
        }
        //基本信息
        BaseUtils.setText(mTvProblemClassify, data.getAppealClassifyName());
        BaseUtils.setText(mTvProblemType, data.getProblemTypeName());

        if (TextUtils.isEmpty(data.getProjectId())) {
            mClConnectProject.setVisibility(View.GONE);
        } else {
            mClConnectProject.setVisibility(View.VISIBLE);
            mTvConnectProjectName.setText(data.getProjectName());
        }

        BaseUtils.setText(mTvProblemForm, data.getProblemSourceName());

        // When there is no creator, both fields are cleared by setting empty strings.
        if (data.getCreateUser() != null) {
            BaseUtils.setText(mTvProblemFormPerson, data.getCreateUser().getUserName());
            BaseUtils.setText(mTvProblemFormPhone, data.getCreateUser().getUserPhone());
        } else {
            BaseUtils.setText(mTvProblemFormPerson, "");
            BaseUtils.setText(mTvProblemFormPhone, "");
        }

        BaseUtils.setText(mTvCreateDate, data.getCreateTime());

        //服务专员
        mDependPersonList = new ArrayList<>();
        // The list is rebuilt on every load and pushed to the adapter even when it is empty, so
        // stale commissioners are cleared while the section is hidden.
        if (CollectionUtils.isEmpty(data.getServiceCommissionerList())) {
            mLayoutDependPerson.setVisibility(View.GONE);
        } else {
            mLayoutDependPerson.setVisibility(View.VISIBLE);
            for (ProblemMatterDetailBean.DetailUserBean userBean : data.getServiceCommissionerList()) {
                PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(userBean.getUserId(), userBean.getUserName(), userBean.getUserHeadUrl());
                mDependPersonList.add(personOrDepartmentBean);
            }
        }
        BaseUtils.setPersonMoreAdapter(mDependAdapter, mDependPersonList);

        // Only the value 1 means yes. Any other value shows "否" (no) and hides the related history
        // fields.
        if (data.getIsHistoryProblem() == 1) {
            mTvProblemLeft.setText("是");
            mLayoutHistory.setVisibility(View.VISIBLE);
            BaseUtils.setText(mTvHistoryDate, data.getHistoryPoseTime());
            BaseUtils.setText(mTvHistoryResult, data.getPreProcessCondition());
            BaseUtils.setText(mTvHistoryReason, data.getProblemLegacyReason());
        } else {
            mTvProblemLeft.setText("否");
            mLayoutHistory.setVisibility(View.GONE);
        }

        // Same rule as above: the service-result title and text appear only when the flag equals
        // 1.
        if (data.getIsEntryServiceResult() == 1) {
            mTvEnterServiceResults.setText("是");
            mTvServiceResultsTitle.setVisibility(View.VISIBLE);
            mTvServiceResults.setVisibility(View.VISIBLE);
            BaseUtils.setText(mTvServiceResults, data.getEntryServiceResultRemark());
        } else {
            mTvEnterServiceResults.setText("否");
            mTvServiceResultsTitle.setVisibility(View.GONE);
            mTvServiceResults.setVisibility(View.GONE);
        }
        BaseUtils.setText(mTvMatterRemark, data.getItemDesc());
        BaseUtils.setText(mTvAddress, data.getAddress());
        BaseUtils.setText(mTvHostDepName, data.getHostDepartmentName());
        BaseUtils.setText(mTvAssistingDepName, data.getCooperativeDepartmentName());

        // The file view is hidden only when both pictures and attachments are empty. Otherwise
        // both lists are passed to it, even if one of them is empty.
        if (CollectionUtils.isEmpty(data.getPictureList()) && CollectionUtils.isEmpty(data.getAttachmentList())) {
            mFileDetailView.setVisibility(View.GONE);
        } else {
            mFileDetailView.setVisibility(View.VISIBLE);
            mFileDetailView.setImageList(data.getPictureList());
            mFileDetailView.setAttachmentList(data.getAttachmentList());
        }

        if (CollectionUtils.isEmpty(data.getItemSupplementDescriptionList())) {
            mClSupplementDesc.setVisibility(View.GONE);
        } else {
            mClSupplementDesc.setVisibility(View.VISIBLE);
        }
        // The supplement adapter gets the new list on every load, whether or not its section is
        // visible, so rows from an earlier load never survive.
        mSupplementDescAdapter.setNewData(data.getItemSupplementDescriptionList());

        if (CollectionUtils.isEmpty(data.getItemLogList())) {
            mLayoutRecord.setVisibility(View.GONE);
        } else {
            mLayoutRecord.setVisibility(View.VISIBLE);
        }
        // Same as for supplements: the log adapter is refreshed even when its section is hidden.
        mRecordAdapter.setNewData(data.getItemLogList());

        //参与人员
        mDoneList = new ArrayList<>();
        mUndoneList = new ArrayList<>();
        // Each participant also gets a key index built from user, org and team ids, plus its
        // department and team. The click handlers and the all-people screen use this data later.
        if (CollectionUtils.isNotEmpty(data.getDoneList())) {
            for (ProblemMatterDetailBean.DetailUserBean userBean : data.getDoneList()) {
                PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(userBean.getUserId(), userBean.getUserName(), userBean.getUserHeadUrl());
                personOrDepartmentBean.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(userBean.getUserId(), userBean.getOrgId(), userBean.getTeamId()));
                personOrDepartmentBean.setDepId(userBean.getOrgId());
                personOrDepartmentBean.setTeamId(userBean.getTeamId());
                mDoneList.add(personOrDepartmentBean);
            }
        }

        // Undone participants are skipped for status 8 and 10. That empties the undone tab and the
        // list the expedite action sends.
        if (data.getItemStatus() != 8 && data.getItemStatus() != 10) {
            if (CollectionUtils.isNotEmpty(data.getUndoneList())) {
                for (ProblemMatterDetailBean.DetailUserBean userBean : data.getUndoneList()) {
                    PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(userBean.getUserId(), userBean.getUserName(), userBean.getUserHeadUrl());
                    personOrDepartmentBean.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(userBean.getUserId(), userBean.getOrgId(), userBean.getTeamId()));
                    personOrDepartmentBean.setDepId(userBean.getOrgId());
                    personOrDepartmentBean.setTeamId(userBean.getTeamId());
                    mUndoneList.add(personOrDepartmentBean);
                }
            }
        }


        // Runs after both lists are rebuilt, so the tab titles and the grid match the new data.
        setTabLayoutData();

        if (CollectionUtils.isEmpty(data.getItemNotOperateLogTypeCommentList())) {
            mLayoutReply.setVisibility(View.GONE);
        } else {
            mLayoutReply.setVisibility(View.VISIBLE);
        }
        mReplyAdapter.setNewData(data.getItemNotOperateLogTypeCommentList());

        // If the button list is empty, or holds only id 1, the button bar is hidden and the
        // standalone reply bar is shown instead. Otherwise setButtonView lays out the other
        // buttons and drops id 1 there. For example, [1, 4, 29] takes the else branch and ends
        // with buttons 4 and 29.
        if (CollectionUtils.isEmpty(data.getButtonList()) || (data.getButtonList().size() == 1 && data.getButtonList().get(0) == 1)) {
            mLayoutButton.setVisibility(View.GONE);
            mLayoutBtnReply.setVisibility(View.VISIBLE);
            // Clearing the adapter removes buttons left over from an earlier load.
            mButtonAdapter.setNewData(null);
        } else {
            mLayoutButton.setVisibility(View.VISIBLE);
            mLayoutBtnReply.setVisibility(View.GONE);
            setButtonView(data.getButtonList());
        }
    }

    @Override
    public void requestSuccess() {
        // Marks the result OK so the caller can see a change happened, then reloads this screen's
        // detail.
        setResult(RESULT_OK);

        requestDetailData();
    }

    @Override
    public void requestDeleteReplySuccess(int position) {
        // Removes the row on which the delete was confirmed. The section is hidden once no reply
        // remains.
        mReplyAdapter.remove(position);
        if (CollectionUtils.isEmpty(mReplyAdapter.getData())) {
            mLayoutReply.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the item status to a badge background and text color, using six groups of statuses. A
     * status not listed keeps whatever style the badge already had.
     */
    private void setStateView(int status) {
        switch (status) {
            case 0:
            case 12:
            case 1:
                mTvState.setBackground(ContextCompat.getDrawable(this, R.drawable.base_shape_f8_radius3));
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.color00BE6C));
                break;
            case 2:
            case 3:
            case 9:
                mTvState.setBackground(ContextCompat.getDrawable(this, R.drawable.base_shape_f2f8ff_3));
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.color1E72FF));
                break;
            case 4:
            case 5:
            case 13:
                mTvState.setBackground(ContextCompat.getDrawable(this, R.drawable.base_shape_fff8f0_3));
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.colorFF7800));
                break;
            case 6:
            case 14:
                mTvState.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_ecfff8_3));
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.color00BE6C));
                break;
            case 7:
                mTvState.setBackground(ContextCompat.getDrawable(this, R.drawable.base_shape_fff0f2_3));
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.colorFF4440));
                break;
            case 8:
            case 11:
            case 15:
                mTvState.setBackground(ContextCompat.getDrawable(this, R.drawable.base_shape_f8_radius3));
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.colorBFC2CC));
                break;
        }
    }

    private void setTabLayoutData() {
        // Writes the counts into both tab titles; for example, three done users give a done title
        // ending in "(3)". An empty or null list gets a zero title.
        if (CollectionUtils.isNotEmpty(mDoneList)) {
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成 (" + mDoneList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("已完成(0)");
        }
        if (CollectionUtils.isNotEmpty(mUndoneList)) {
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成 (" + mUndoneList.size() + ")");
        } else {
            ((TabEntity) mTabEntities.get(1)).setTitle("未完成(0)");
        }
        // Redraws the tabs with the new titles, then refills the grid for whichever tab is
        // selected, so a reload keeps the user's current tab.
        mTabLayoutPerson.notifyDataSetChanged();

        if (mTabLayoutPerson.getCurrentTab() == 0) {
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, mDoneList);
        } else {
            BaseUtils.setPersonMoreAdapter(mPersonAdapter, mUndoneList);
        }
    }

    private void setButtonView(List<Integer> buttonList) {
        //去掉回复
        for (int a = 0; a < buttonList.size(); a++) {
            if (buttonList.get(a) == 1) {
                buttonList.remove(a);
                break;
            }
        }

        List<ProblemMatterButtonBean> matterButtonBeans = new ArrayList<>();
        // Each remaining id gets a display name. Ids with no case get an empty name but are still
        // added as buttons.
        for (int button : buttonList) {
            String name;
            switch (button) {
                case 1:
                    name = "回复";
                    break;
                case 2:
                    name = "关闭";
                    break;
                case 3:
                    name = "撤销";
                    break;
                case 4:
                    name = "催办";
                    break;
                case 5:
                    name = "申请延时";
                    break;
                case 6:
                    name = "审批延时";
                    break;
                case 8:
                    name = "申请支持";
                    break;
                case 9:
                    name = "申请上级支持";
                    break;
                case 10:
                    name = "退回";
                    break;
                case 11:
                    name = "上报退回";
                    break;
                case 12:
                    name = "驳回";
                    break;
                case 13:
                    name = "标记上会";
                    break;
                case 14:
                    name = "取消上会";
                    break;
                case 15:
                    name = "重新启动";
                    break;
                case 16:
                    name = "上会办结";
                    break;
                case 17:
                    name = "督办办结";
                    break;
                case 18:
                    name = "标记完成";
                    break;
                case 19:
                    name = "评价";
                    break;
                case 20:
                    name = "重新评价";
                    break;
                case 21:
                    name = "更改问题类型";
                    break;
                case 22:
                    name = "重新办理";
                    break;
                case 23:
                    name = "转交";
                    break;
                case 24:
                    name = "重新转交";
                    break;
                case 25:
                    name = "指派";
                    break;
                case 26:
                    name = "重新指派";
                    break;
                case 27:
                    name = "分派";
                    break;
                case 28:
                    name = "确认接收";
                    break;
                case 29:
                    name = "办结";
                    break;
                case 30:
                    name = "对县级督办满意";
                    break;
                case 31:
                    name = "申请市级督办";
                    break;
                case 32:
                    name = "重新发起";
                    break;
                case 33:
                    name = "移交上级";
                    break;
                case 34:
                    name = "转综合协调组";
                    break;
                case 35:
                    name = "编辑";
                    break;
                case 36:
                    name = "最终确认";
                    break;
                case 37:
                    name = "最终确定";
                    break;
                case 38:
                    name = "标记";
                    break;
                case 39:
                    name = "确认完成";
                    break;
                case 40:
                    name = "审核退回";
                    break;
                case 41:
                    name = "录入督办意见";
                    break;
                default:
                    name = "";
                    break;
            }
            matterButtonBeans.add(new ProblemMatterButtonBean(button, name));
        }

        List<ProblemMatterButtonBean> showButtonList = new ArrayList<>();
        mMoreButtonList = new ArrayList<>();
        // With more than three buttons, the first two stay, a synthetic id 50 button opens the
        // rest, and every bean from index 2 onward goes to mMoreButtonList. For example, [2, 4, 5,
        // 18, 35] shows 2, 4 and more, with 5, 18 and 35 in the menu. Three or fewer buttons fill
        // a grid whose column count equals their number.
        if (matterButtonBeans.size() > 3) {
            BaseUtils.initRtlGridLayoutManager(this, mRvButton, 3);
            showButtonList.add(matterButtonBeans.get(0));
            showButtonList.add(matterButtonBeans.get(1));
            showButtonList.add(new ProblemMatterButtonBean(50, "更多"));
            // buttonList and matterButtonBeans have the same length, because exactly one bean was
            // added per id.
            for (int i = 2; i < buttonList.size(); i++) {
                mMoreButtonList.add(matterButtonBeans.get(i));
            }
        } else {
            BaseUtils.initRtlGridLayoutManager(this, mRvButton, matterButtonBeans.size());
            showButtonList.addAll(matterButtonBeans);
        }
        mButtonAdapter.setNewData(showButtonList);
    }

    /**
     * Most action screens get the matter id, the action id as "flag" and the role. Many ids open
     * the same MatterBackActivity and differ only by flag. Screens started with request code 0
     * lead to a reload through onActivityResult when they return OK.
     */
    private void buttonOnClick(int buttonId) {
        Intent intent = new Intent();
        intent.putExtra("id", mId);
        intent.putExtra("flag", buttonId);
        intent.putExtra("bean", mUserRoleBean);
        switch (buttonId) {
            case 1://回复
            case 2://关闭
            case 3://撤销
                startActivityForResult(intent, MatterBackActivity.class, 0);
                break;
            case 4://催办
                // The undone participants are sent as JSON and left out when there are none. This
                // screen is started without a request code, so coming back from it does not reload
                // the detail.
                if (CollectionUtils.isNotEmpty(mUndoneList)) {
                    intent.putExtra("list", GsonUtils.toString(mUndoneList));
                }
                startActivity(intent, MatterExpediteActivity.class);
                break;
            case 5://申请延时
                // Passes the current due time. mResultVO is set at this point because buttons only
                // appear after a detail has loaded.
                intent.putExtra("time", mResultVO.getItemShouldFinishTime());
                startActivityForResult(intent, MatterApplyDelayActivity.class, 0);
                break;
            case 6://审批延时
                // Opens no screen directly. The presenter fetches the delay applications, and
                // requestApplyDelayListSuccess picks one.
                requestApplyDelayList();
                break;
            case 8://申请支持
            case 9://申请上级支持
            case 10://退回
            case 11://上报退回
            case 12://驳回
            case 13://标记上会
            case 14://取消上会
            case 15://重新启动
                startActivityForResult(intent, MatterBackActivity.class, 0);
                break;
            case 16://上会办结
                startActivityForResult(intent, MatterTransferActivity.class, 0);
                break;
            case 17://督办办结
            case 18://标记完成
                startActivityForResult(intent, MatterBackActivity.class, 0);
                break;
            case 19:
            case 20://评价
                startActivityForResult(intent, SubmitServiceEvaluationActivity.class, 0);
                break;
            case 21://更改问题类型
            case 22://重新办理
                startActivityForResult(intent, MatterBackActivity.class, 0);
                break;
            case 23://转交
            case 24://重新转交
                // City-level government mode sends transfers to MatterTransferActivity; other
                // modes use MatterBackActivity.
                if (SharedUtils.isEspGovCity()) {
                    startActivityForResult(intent, MatterTransferActivity.class, 0);
                } else {
                    startActivityForResult(intent, MatterBackActivity.class, 0);
                }
                break;
            case 25://指派
            case 26://重新指派
                // The assign screens also receive the detail's host-area flag.
                intent.putExtra("is_host_area", mResultVO.getIsAssignHostArea());
                startActivityForResult(intent, MatterAssignActivity.class, 0);
                break;
            case 27://分派
                startActivityForResult(intent, MatterTransferActivity.class, 0);
                break;
            case 28://确认接收
            case 29://办结
            case 30://对县级督办满意
            case 31://申请市级督办
                startActivityForResult(intent, MatterBackActivity.class, 0);
                break;
            case 32://重新发起
                // Relaunch builds a new intent with the whole detail bean and source code 4, but
                // without id, flag or role, and uses request code 1. onActivityResult ignores the
                // request code, so it still reloads on OK.
                Intent intent3 = new Intent();
                intent3.putExtra("source_code", 4);
                intent3.putExtra("bean", mResultVO);
                startActivityForResult(intent3, BlowWhistleCreateActivity.class, 1);
                break;
            case 33://移交上级
            case 34://转综合协调组
                startActivityForResult(intent, MatterBackActivity.class, 0);
                break;
            case 35://编辑
                // Edit passes the same bean plus an edit flag, with request code 0.
                Intent intent2 = new Intent();
                intent2.putExtra("source_code", 4);
                intent2.putExtra("bean", mResultVO);
                intent2.putExtra("is_can_edit", true);
                startActivityForResult(intent2, BlowWhistleCreateActivity.class, 0);
                break;
            case 36://最终确认
            case 37://最终确定
                startActivityForResult(intent, MatterBackActivity.class, 0);
                break;
            case 38://标记
                startActivityForResult(intent, MatterTagActivity.class, 0);
                break;
            case 39://确认完成
            case 40://审核退回
            case 41://录入督办意见
                startActivityForResult(intent, MatterBackActivity.class, 0);
                break;
            case 50://更多
                // The synthetic id 50 only opens the overflow menu.
                moreOnClick();
                break;
        }
    }

    /**
     * Lists the overflow names in mMoreButtonList order, so the selected position maps back to the
     * same bean. Selecting one calls buttonOnClick again with that bean's real id, and cancelling
     * does nothing.
     */
    private void moreOnClick() {
        if (CollectionUtils.isEmpty(mMoreButtonList)) return;

        List<String> moreList = new ArrayList<>();
        for (ProblemMatterButtonBean matterButtonBean : mMoreButtonList) {
            moreList.add(matterButtonBean.getName());
        }
        new com.brarerix.base.widget.BottomDialog.Builder(this, false)
                .setList(moreList)
                .setListener(new com.brarerix.base.widget.BottomDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        buttonOnClick(mMoreButtonList.get(position).getId());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    private void requestApplyDelayList() {
        mPresenter.requestApplyDelayList(mId);
    }

    /**
     * An empty list shows a toast and stops. A single application opens directly.
     */
    @Override
    public void requestApplyDelayListSuccess(List<MatterApplyDelayDetailVO> list) {
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("未查询到申请延时列表");
            return;
        }

        if (list.size() == 1) {
            jumpToApplyDelayDetail(list.get(0).getId());
        } else {
            // Several applications show a picker of applicant names in list order, and the chosen
            // position indexes back into list to get the delay id.
            String[] choices = new String[list.size()];

            for (int i = 0; i < choices.length; i++) {
                choices[i] = list.get(i).getApplicantName();
            }

            BottomDialog dialog = new BottomDialog(this, choices, position -> {
                jumpToApplyDelayDetail(list.get(position).getId());
            });
            dialog.setTitle("选择审核对象");
            dialog.show();
        }
    }

    /**
     * Opens the approval screen for the chosen delay id, passing the role. Request code 0 means
     * approving there reloads this detail.
     */
    private void jumpToApplyDelayDetail(String id) {
        Intent intent = new Intent();
        intent.putExtra("delay_id", id);
        intent.putExtra("bean", mUserRoleBean);
        startActivityForResult(intent, MatterApplyDelayDetailActivity.class, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored; only RESULT_OK matters. The OK is passed on to this
        // screen's own caller before the detail is reloaded.
        if (resultCode != RESULT_OK) return;

        setResult(RESULT_OK);

        requestDetailData();
    }

    @Override
    protected String setTopBarTitle() {
        return "详情";
    }
}
