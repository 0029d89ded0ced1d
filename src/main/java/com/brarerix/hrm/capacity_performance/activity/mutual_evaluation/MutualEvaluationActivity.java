/*
 * Shows the members of one assessment flow node and lets an administrator re-grade, skip, transfer
 * or urge each of them. The assessment context and node id come in through the intent, and
 * getBundle closes the screen if either is missing. Each row click first stores that row's member
 * in joinUserId, then builds a request from the shared checkFlowResult fields and hands it to
 * MutualEvaluationPresenter. The presenter answers through the View callbacks. Transfer, skip and
 * re-grade then reload the list, while urge only shows a toast. Leaving by the top bar icon or the
 * back key always reports RESULT_OK.
 */
package com.brarerix.hrm.capacity_performance.activity.mutual_evaluation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.FlowType;
import com.brarerix.hrm.capacity_performance.model.request.AgainGradeParams;
import com.brarerix.hrm.capacity_performance.model.request.CareParams;
import com.brarerix.hrm.capacity_performance.model.request.MutualEvaluationParams;
import com.brarerix.hrm.capacity_performance.model.request.PressParams;
import com.brarerix.hrm.capacity_performance.model.request.SkipParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.MutualEvaluation;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 互评
 */
public class MutualEvaluationActivity extends BaseMVPActivity<MutualEvaluationContract.View, MutualEvaluationPresenter> implements MutualEvaluationContract.View {
    /**
     * Node id from the "id" extra, where -1 means it was not supplied. It sets the title through
     * FlowType and is sent as checkFlow in the list query.
     */
    private Integer clickFlowNode;
    /**
     * Assessment context from the "bean" extra. Every request copies its assess id, current flow,
     * group id and join user from here.
     */
    private CheckFlowResult checkFlowResult;
    private MutualEvaluationAdapter evaluationAdapter;
    /**
     * Backing list for the adapter, which the click listener also indexes by position. success()
     * swaps in the response list and passes the same object to setNewData, so positions in the
     * listener match the rows on screen.
     */
    private List<MutualEvaluation> adapterList = new ArrayList<>();
    /**
     * Execute user of the row clicked last, and the member that the next transfer, urge, skip or
     * re-grade acts on.
     */
    private Long joinUserId;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            checkFlowResult = (CheckFlowResult) intent.getSerializableExtra("bean");
            clickFlowNode = intent.getIntExtra("id", -1);
            // Both extras are required. If either is missing the screen shows a toast and closes,
            // and initData then stops early.
            if (null == checkFlowResult || -1 == clickFlowNode) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mutual_evaluation;
    }

    @Override
    protected String setTopBarTitle() {
        return FlowType.getValue(clickFlowNode);
    }

    @Override
    protected void initView() {
        // The top bar icon goes through back() as the hardware back key does, so both exits set
        // the same result.
        getTopbarView().leftIcon(v -> back());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter holds adapterList itself, so rows clicked before the first response index
        // into this list.
        evaluationAdapter = new MutualEvaluationAdapter(R.layout.item_mutual_evaluation, adapterList);
        evaluationAdapter.addFooterView(BaseUtils.getFooterView(getContext(), recyclerView));
        // Empty view shown when the list has no rows, which happens when success() clears it.
        evaluationAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(evaluationAdapter);
    }

    @Override
    protected void initData() {
        // getBundle may have closed the screen; the base class still calls initData.
        if (isFinishing()) {
            return;
        }
        httpRequest();
    }

    @Override
    protected void initListener() {
        // One child-click listener serves all four buttons, which the adapter registers in
        // convert. It stores the row's member before dispatching on the view id so every action
        // targets the clicked row.
        evaluationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MutualEvaluation mutualEvaluation = adapterList.get(position);
            joinUserId = mutualEvaluation.getExecuteUser();
            if (R.id.item_mutual_evaluation_againLayout == view.getId()) {//重新评定
                againGrade();
            } else if (R.id.item_mutual_evaluation_skipLayout == view.getId()) {//操作跳过
                skip();
            } else if (R.id.item_mutual_evaluation_deliverLayout == view.getId()) {//操作转交
                care();
            } else if (R.id.item_mutual_evaluation_pressLayout == view.getId()) {//操作催办
                pressSubmit();
            }
        });
    }

    @Override
    public void success(List<MutualEvaluation> result) {
        // CollectionUtils.isEmpty is true for null as well as for an empty list. Clearing keeps
        // the adapter on a non-null list, so it shows the empty view.
        if (CollectionUtils.isEmpty(result)) {
            adapterList.clear();
        } else {
            adapterList = result;
        }

        evaluationAdapter.setNewData(adapterList);
    }

    @Override
    public void careSuccess() {
        ToastUtils.show("转交成功！");
        // After a transfer the list is reloaded. Skip and re-grade do the same, while urge below
        // does not.
        httpRequest();
    }

    @Override
    public void pressSuccess() {
        ToastUtils.show("催办成功！");
    }

    @Override
    public void skipSuccess() {
        httpRequest();
    }

    @Override
    public void againGradeSuccess() {
        httpRequest();
    }

    /**
     * Queries the node's members from the assessment context plus the clicked node. It is called
     * from initData and after each transfer, skip or re-grade succeeds.
     */
    private void httpRequest() {
        MutualEvaluationParams params = new MutualEvaluationParams();
        params.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());
        params.setAssessGroupId(checkFlowResult.getAssessGroupId());
        params.setAssessId(checkFlowResult.getAssessId());
        params.setCheckFlow(clickFlowNode);
        params.setJoinUser(checkFlowResult.getJoinUser());
        mPresenter.httpRequest(params);
    }

    /**
     * 转交
     */
    private void care() {
        // Opens a single-member picker. No pick gives a toast and no request, and picking the
        // row's own member is refused. For example, with row user 42 and picked user 42 only the
        // "cannot be self" toast appears. Any other user is submitted.
        JumpToOrganizationManage.selectSingleTeamSingleMember(this, true, result -> {
            if (null == result) {
                ToastUtils.show("转交人不能为空");
            } else {
                Long userId = result.getUserId();

                if (joinUserId.equals(userId)) {
                    ToastUtils.show("转交人不能是本人");
                } else {
                    careSubmit(userId);
                }
            }
        });
    }

    /**
     * 转交提交
     */
    private void careSubmit(Long targetUser) {
        CareParams params = new CareParams();
        params.setAssessId(checkFlowResult.getAssessId());
        params.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());
        params.setAssessGroupId(checkFlowResult.getAssessGroupId());
        params.setJoinUser(checkFlowResult.getJoinUser());
        // The transfer moves the task from the clicked row's member (transferUser) to the picked
        // user (targetUser).
        params.setTransferUser(joinUserId);
        params.setTargetUser(targetUser);

        mPresenter.careSubmit(params);
    }

    /**
     * 催办
     */
    private void pressSubmit() {
        // The urge request is built and sent only when the confirm button of the warning dialog is
        // pressed. Cancel sends nothing.
        DialogUtils.showWarningDialog(getContext(), "确认对该节点处理人进行催办", getString(R.string.confirm), getString(R.string.cancel), () -> {
            PressParams params = new PressParams();
            params.setAssessId(checkFlowResult.getAssessId());
            params.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());
            params.setAssessGroupId(checkFlowResult.getAssessGroupId());
            params.setJoinUser(checkFlowResult.getJoinUser());
            params.setUrgedUser(joinUserId);
            mPresenter.pressSubmit(params);
        });
    }

    /**
     * 跳过
     */
    private void skip() {
        // Skip and re-grade are sent at once with no confirmation dialog.
        SkipParams params = new SkipParams();
        params.setAssessId(checkFlowResult.getAssessId());
        params.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());
        params.setAssessGroupId(checkFlowResult.getAssessGroupId());
        params.setJoinUser(checkFlowResult.getJoinUser());
        params.setSkipUser(joinUserId);
        mPresenter.skipSubmit(params);
    }

    /**
     * 重新评定
     */
    private void againGrade() {
        AgainGradeParams params = new AgainGradeParams();
        params.setAssessId(checkFlowResult.getAssessId());
        params.setAssessFlowCurrent(checkFlowResult.getAssessFlowCurrent());
        params.setAssessGroupId(checkFlowResult.getAssessGroupId());
        params.setJoinUser(checkFlowResult.getJoinUser());
        params.setAgainUser(joinUserId);
        mPresenter.againGrade(params);
    }

    private void back() {
        // RESULT_OK is set on every exit, whether or not any action ran.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it follows the same exit path as the top bar icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
