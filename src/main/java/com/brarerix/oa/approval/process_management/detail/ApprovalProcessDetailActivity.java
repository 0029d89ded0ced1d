/*
 * Shows a read-only view of one approval process, fetched by the "id" intent extra, with reviewers
 * and recipients in two four-column grids. When the detail arrives, the screen fills the text
 * fields and flattens every node's reviewers into one grid. If the process has a nonzero id, it
 * also adds a "more" action to the top bar. That action opens a bottom dialog: position 0 launches
 * the create/edit screen with the detail serialized as JSON, and position 1 asks for confirmation
 * and then deletes. Tapping a grid item opens a chat user-info screen, but only for individual
 * users.
 */
package com.brarerix.oa.approval.process_management.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.process_management.create.CreateApprovalProcessActivity;
import com.brarerix.oa.model.result.approval.GetApproveProcessDetailResult;
import com.brarerix.oa.model.result.approval.GetApproveProcessDetailResult.ApproveNodeListBean;
import com.brarerix.oa.model.result.approval.GetApproveProcessDetailResult.ApproveUserListBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 审批流程详情
 */
public class ApprovalProcessDetailActivity extends BaseMVPActivity<ApprovalProcessDetailContract.View, ApprovalProcessDetailPresenter> implements ApprovalProcessDetailContract.View, View.OnClickListener, BottomDialog.OnListener, BaseQuickAdapter.OnItemClickListener {
    private TextView mTvName;
    private TextView mTvApprovalType;
    private TextView mTvEnabled;

    private ApprovalProcessDetailUserAdapter reviewerAdapter;
    private ApprovalProcessDetailUserAdapter recipientAdapter;
    /**
     * Filled only after a detail with a nonzero id arrives. The more-button handler returns early
     * while this list is empty.
     */
    private ArrayList<String> dialogTitleList = new ArrayList<>();
    /**
     * The last detail delivered by the presenter. onSelected serializes it for the edit screen.
     */
    private GetApproveProcessDetailResult getApproveProcessDetailResult;
    /**
     * Stays null until a detail arrives. Both editing and deletion read the id from here.
     */
    private Long processId;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_approval_process_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_approval_process_detail);
    }

    @Override
    protected void initView() {
        mTvName = findViewById(R.id.tv_name);
        RecyclerView recyclerViewReviewer = findViewById(R.id.rv_reviewer);
        RecyclerView recyclerViewRecipient = findViewById(R.id.rv_recipient);
        mTvApprovalType = findViewById(R.id.tv_approval_type);
        mTvEnabled = findViewById(R.id.tv_enabled);

        recyclerViewReviewer.setLayoutManager(new GridLayoutManager(this, 4));
        // Disabling nested scrolling makes the grid scroll together with its parent instead of
        // separately.
        recyclerViewReviewer.setNestedScrollingEnabled(false);
        recyclerViewReviewer.setAdapter(reviewerAdapter = new ApprovalProcessDetailUserAdapter());

        recyclerViewRecipient.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewRecipient.setNestedScrollingEnabled(false);
        recyclerViewRecipient.setAdapter(recipientAdapter = new ApprovalProcessDetailUserAdapter());
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, and that value is still requested. A detail that comes
        // back with a null or zero id gets no more button.
        mPresenter.getApproveProcessDetail(getIntent().getLongExtra("id", 0));
    }

    @Override
    protected void initListener() {
        reviewerAdapter.setOnItemClickListener(this);
        recipientAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the top-right text registers this listener (in getApproveProcessDetail), so clicks
        // on other views are ignored.
        if (view.getId() == R.id.tv_top_right) {
            if (getApproveProcessDetailResult == null)
                return;
            if (CollectionUtils.isEmpty(dialogTitleList))
                return;
            new BottomDialog.Builder(this, true)
                    .setList(dialogTitleList)
                    .setListener(this)
                    .show();
        }
    }

    @Override
    public void getApproveProcessDetail(GetApproveProcessDetailResult getApproveProcessDetailResult) {
        // Stored before the null check, so a null result clears any earlier detail and makes the
        // more dialog return early.
        this.getApproveProcessDetailResult = getApproveProcessDetailResult;
        if (getApproveProcessDetailResult == null)
            return;

        mTvName.setText(TextUtils.isEmpty(getApproveProcessDetailResult.getProcessName()) ? "--" : getApproveProcessDetailResult.getProcessName());
        mTvApprovalType.setText(!TextUtils.isEmpty(getApproveProcessDetailResult.getApproveTypeName()) ? getApproveProcessDetailResult.getApproveTypeName() : "--");
        Integer isEnable = getApproveProcessDetailResult.getIsEnable();
        // Any nonzero isEnable reads as yes; null and 0 read as no.
        mTvEnabled.setText(getString(isEnable != null && isEnable != 0 ? R.string.yes : R.string.no));

        List<GetApproveProcessDetailResult.ApproveNodeListBean> approveNodeListBeans = getApproveProcessDetailResult.getApproveNodeList();
        if (CollectionUtils.isNotEmpty(approveNodeListBeans)) {
            List<ApproveUserListBean> userInfoVOList = new ArrayList<>();
            // Reviewers of all nodes are joined in node order into one grid. The boundary between
            // nodes is shown only by the receiver flag set below.
            for (ApproveNodeListBean bean : approveNodeListBeans) {
                List<GetApproveProcessDetailResult.ApproveUserListBean> approveReviewerList =
                        bean.getApproveReviewerList();
                if(CollectionUtils.isNotEmpty(approveReviewerList)){
                    for (ApproveUserListBean userInfoVO : approveReviewerList) {
                        // Every flag is cleared first, so only the entry chosen below ends up
                        // marked.
                        userInfoVO.setReceiver(false);
                    }

                    int size = approveReviewerList.size();
                    // A node with a single reviewer gets no flag. Example: nodes of sizes 3 and 1
                    // produce four grid items, and only the third is flagged; the adapter draws
                    // img_right for flagged items.
                    if(size > 1){
                        ApproveUserListBean approveUserListBean = approveReviewerList.get(size - 1);
                        approveUserListBean.setReceiver(true);
                    }
                    userInfoVOList.addAll(approveReviewerList);
                }
            }
            // If there are no nodes, setNewData is not called and the adapter keeps whatever it
            // held before.
            reviewerAdapter.setNewData(userInfoVOList);
        }

        List<GetApproveProcessDetailResult.ApproveUserListBean> approveRecipientsList = getApproveProcessDetailResult.getApproveRecipientsList();
        if (CollectionUtils.isNotEmpty(approveRecipientsList)) {
            // Recipients never show the marker, since every flag here is set to false.
            for (ApproveUserListBean userInfoVO : approveRecipientsList) {
                userInfoVO.setReceiver(false);
            }
            recipientAdapter.setNewData(approveRecipientsList);
        }

        processId = this.getApproveProcessDetailResult.getId();
        if (processId == null || processId == 0)
            return;
        // The order matters: onSelected maps position 0 to edit and position 1 to delete.
        dialogTitleList.add(getString(R.string.oa_approval_editing_process));
        dialogTitleList.add(getString(R.string.oa_approval_delete_process));
        getTopbarView().rightText(getString(R.string.oa_more), this);
    }

    @Override
    public void deleteApproveProcess() {
        // Called by the presenter once the delete request returns, which closes this screen.
        finish();
    }

    @Override
    public void onSelected(Dialog dialog, int position, String tag) {
        switch (position) {
            case 0:
                // Position 0 is the edit entry. The create screen receives the id, the detail as
                // JSON under "bean", and a "status" extra of true.
                Intent pIntent = new Intent();
                pIntent.putExtra("id", processId);
                pIntent.putExtra("bean", GsonUtils.toString(getApproveProcessDetailResult));
                pIntent.putExtra("status", true);
                startActivity(pIntent, CreateApprovalProcessActivity.class);
                break;
            case 1:
                DialogUtils.showWarningDialog(this, getString(R.string.oa_approval_are_you_sure_you_want_to_delete_the_approval_process), getString(R.string.sure), getString(R.string.cancel),
                        ()-> mPresenter.deleteApproveProcess(processId));
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        // Dismisses only when the dialog is still showing.
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ApproveUserListBean bean;
        // Adapter identity decides which list the tapped position indexes into.
        if (adapter == reviewerAdapter) {
            List<ApproveUserListBean> data = reviewerAdapter.getData();
            if (CollectionUtils.isEmpty(data))
                return;
            bean = data.get(position);
        } else if (adapter == recipientAdapter) {
            List<ApproveUserListBean> data = recipientAdapter.getData();
            if (CollectionUtils.isEmpty(data))
                return;
            bean = data.get(position);
        } else {
            return;
        }
        if (bean == null)
            return;
        // A null type counts as an individual user, matching the create presenter's default of 1.
        // Entries of types 2 and 3 open nothing.
        if (bean.getReviewerType() != null && 1 != bean.getReviewerType())
            return;
        String jId = bean.getId()+ "";
        if (TextUtils.isEmpty(jId))
            return;
        BaseUtils.jump2SingleChatUserInfoActivity(this, jId);
    }
}
