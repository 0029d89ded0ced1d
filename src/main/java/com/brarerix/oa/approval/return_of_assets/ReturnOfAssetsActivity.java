/*
 * Shows a form for returning the user's assets. It loads the asset list and the custom-approval
 * settings, then restores either a resent approval from the intent (type 1) or a saved draft (type
 * 0). Restored selections wait in pendingGoodsReturnDetailList, so they can be applied whichever
 * arrives first: the asset list or the resend or draft data. The bottom button and the top-bar
 * text both build one DTO from the ticked rows. The button submits that DTO and the top-bar text
 * saves it as a draft.
 */
package com.brarerix.oa.approval.return_of_assets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddReturnOfCollectionDto;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftReturnOfAssetVo;
import com.brarerix.oa.model.result.approval.GoodsReturnDetail;
import com.brarerix.oa.model.result.approval.MyAssetRecipientResult;
import com.brarerix.oa.model.result.approval.UserInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReturnOfAssetsActivity extends BaseMVPActivity<ReturnOfAssetsContract.View, ReturnOfAssetsPresenter>
        implements ReturnOfAssetsContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Approval type id sent with every query and save on this screen. The same literal is used
     * when opening the submitted approval's page.
     */
    private static final String APPROVAL_TYPE_ID = "1565750481980170";

    private NoDoubleClickButton mBtnNext;
    private MyAssetRecipientAdapter myAssetRecipientAdapter;
    private EditText mEtRemark;
    private TextView mTvRemarkLength;
    private ApprovalAddBottomView mBottomView;

    /**
     * Read from the launch intent. 1 restores a resent approval; 0, the default, queries a draft
     * once the custom-approval settings arrive.
     */
    private int type;

    private TextView mTvEmptyAssetsListMessage;

    /**
     * Set from the resend data or from the custom-approval response, whichever comes last. It
     * decides whether draft approvers are filled or the last submission is queried.
     */
    private boolean customApprove = false;

    /**
     * Assets returned by resend or draft data, ticked again when the asset list arrives later.
     */
    private List<GoodsReturnDetail> pendingGoodsReturnDetailList;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_return_of_assets;
    }

    @Override
    protected String setTopBarTitle() {
        return "资产归还";
    }

    @Override
    protected void initView() {
        BaseUtils.rxPermissions(this);
        // The top-bar text saves a draft; onClick tells it apart by R.id.tv_top_right.
        getTopbarView().rightText("保存", this);

        mBtnNext = findViewById(R.id.btn_next);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mEtRemark = findViewById(R.id.et_remark);
        mTvRemarkLength = findViewById(R.id.tv_remark_length);
        mBottomView = findViewById(R.id.layout_bottom);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so getData is empty rather than null until the
        // assets arrive.
        recyclerView.setAdapter(myAssetRecipientAdapter = new MyAssetRecipientAdapter());

        mBottomView.hideImage().hideAttachment();
        mTvEmptyAssetsListMessage = findViewById(R.id.tv_empty_assets_list_message);
    }

    @Override
    protected void initData() {
        // The asset list is requested before type is read. Its response may come before or after
        // the resend or draft data, so neither side can assume the other has run.
        mPresenter.listMyAssetRecipients();
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        // Resend data comes from the intent and is restored at once; the draft path waits for
        // queryCustomReviewerAndRecipientsByTypeId.
        if(type == 1){
            setResendData();
        }
    }
    private void setResendData() {
        DetailAllVO resendParam = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if(resendParam == null){
            return;
        }

        // 还原归还原因
        String returnReason = resendParam.getReturnReason();
        if (!TextUtils.isEmpty(returnReason)) {
            mEtRemark.setText(returnReason);
        }
        // Puts the cursor at the end of the restored reason, or at 0 when none was restored.
        mEtRemark.setSelection(mEtRemark.length());

        // Ticks are restored here if the adapter already holds rows; otherwise they are applied
        // when the asset list arrives.
        pendingGoodsReturnDetailList = resendParam.getGoodsReturnDetailList();
        List<MyAssetRecipientResult> data = myAssetRecipientAdapter.getData();
        if (CollectionUtils.isNotEmpty(data) && CollectionUtils.isNotEmpty(pendingGoodsReturnDetailList)) {
            applyPendingSelection(data);
            myAssetRecipientAdapter.notifyDataSetChanged();
        }

        List<UserInfoVO> recipientList = resendParam.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = resendParam.getFlowAndComment();
        if(flowAndComment == null){
            flowAndComment = new ArrayList<>();
        }
        List<ApprovalPersonListVO> lastSubmit = new ArrayList<>();
        // Only flow nodes with a non-negative node number and at least one approver become
        // ApprovalPersonListVO entries. For example, nodes -1, 0 and 1, where node 1 has no
        // approvers, yield only node 0.
        for (FlowAndCommentBean bean : flowAndComment) {
            int node = bean.getNode();
            if (node < 0) {
                continue;
            }
            ApprovalPersonListVO personListVO = new ApprovalPersonListVO();
            personListVO.setNode(node);
            List<ApproveFlowVosBean> approveFlowVos = bean.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }
            List<UserInfoVO> userInfoVOList = new ArrayList<>();
            for (ApproveFlowVosBean approveFlowVosBean : approveFlowVos) {
                UserInfoVO userInfoVO = new UserInfoVO();
                // Each approver's id, name and head image are copied into a UserInfoVO, with the
                // id converted to a String.
                userInfoVO.setUserId(String.valueOf(approveFlowVosBean.getUserId()));
                userInfoVO.setUserName(approveFlowVosBean.getUserName());
                userInfoVO.setUserHeadUrl(approveFlowVosBean.getUserHeadUrl());
                userInfoVOList.add(userInfoVO);
            }
            personListVO.setApprovesInfo(userInfoVOList);
            lastSubmit.add(personListVO);
        }
        // A missing flag counts as not custom.
        Boolean isCustomApprove = resendParam.getCustomApprove();
        if (isCustomApprove == null) {
            isCustomApprove = false;
        }
        this.customApprove = isCustomApprove;
        // With custom approval, the bottom view is filled from the resend data even when its lists
        // are empty.
        if(customApprove){
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(resendParam.getImagesInfo())
                    .fillAttachmentInfo(resendParam.getFileInfo())
                    .fillRecipientData(recipientList)
                    .fillApprovalData(lastSubmit);
        }else {
            // When the resend data has neither recipients nor approvers, the last submission of
            // this type is queried instead of filling empty lists.
            if(CollectionUtils.isEmpty(recipientList) && CollectionUtils.isEmpty(lastSubmit)){
                // 再次发起存在抄送人或审批人都为空的情况下时
                mPresenter.queryLast(APPROVAL_TYPE_ID, false);
            }else {
                mBottomView.setCustomApprove(false)
                        .fillImageInfo(resendParam.getImagesInfo())
                        .fillAttachmentInfo(resendParam.getFileInfo())
                        .fillRecipientData(recipientList)
                        .fillApprovalData(lastSubmit);
            }
        }
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        OAUtils.fixEditTextScrollBug(mEtRemark);
        // Shows the remark's length in mTvRemarkLength, with 1000 as the limit.
        OAUtils.changeTextWithInput(mEtRemark, mTvRemarkLength, 1000);
        myAssetRecipientAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The DTO is built for any clicked view; only the two ids checked below send it.
        AddReturnOfCollectionDto addReturnOfCollectionDto = new AddReturnOfCollectionDto();
        addReturnOfCollectionDto.setApproveType(APPROVAL_TYPE_ID);
        addReturnOfCollectionDto.setRecipients(mBottomView.getRecipient());
        addReturnOfCollectionDto.setApprovers(mBottomView.getApproval());
        addReturnOfCollectionDto.setReturnReason(mEtRemark.getText().toString().trim());

        // Only ticked rows are sent, in list order, each as a GoodsReturnDetail keyed by its goods
        // detail id. When nothing is ticked, an empty list is still set.
        ArrayList<GoodsReturnDetail> goodsReturnDetailList = new ArrayList<>();
        List<MyAssetRecipientResult> data = myAssetRecipientAdapter.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            for (MyAssetRecipientResult result : data) {
                if (result.getSelect()) {
                    GoodsReturnDetail goodsReturnDetail = new GoodsReturnDetail();
                    goodsReturnDetail.setAssetDetailId(result.getGoodsDetailId());
                    goodsReturnDetail.setAssetName(result.getGoodsName());
                    goodsReturnDetail.setAssetNo(result.getAssetNo());
                    goodsReturnDetailList.add(goodsReturnDetail);
                }
            }
        }
        addReturnOfCollectionDto.setGoodsReturnDetailList(goodsReturnDetailList);

        // The next button submits the approval and the top-bar text saves a draft; any other id
        // sends nothing.
        if (id == mBtnNext.getId()) {
            mPresenter.saveData(true, addReturnOfCollectionDto);
        } else if (id == R.id.tv_top_right) {
            mPresenter.saveData(false, addReturnOfCollectionDto);
        }
    }

    @Override
    public void listMyAssetRecipients(List<MyAssetRecipientResult> myAssetRecipientResults) {
        // Pending selections are applied before setNewData, so the rows appear already ticked. A
        // null or empty result only shows the empty message and leaves the adapter's rows as they
        // were.
        if (CollectionUtils.isNotEmpty(myAssetRecipientResults)) {
            mTvEmptyAssetsListMessage.setVisibility(View.GONE);
            applyPendingSelection(myAssetRecipientResults);
            myAssetRecipientAdapter.setNewData(myAssetRecipientResults);
        } else {
            mTvEmptyAssetsListMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryDraftSuccess(DraftReturnOfAssetVo draftReturnOfAssetVo) {
        // A null draft restores nothing and does not fall back to the last submission.
        if (draftReturnOfAssetVo == null) {
            return;
        }

        // 还原归还原因
        String returnReason = draftReturnOfAssetVo.getReturnReason();
        if (!TextUtils.isEmpty(returnReason)) {
            mEtRemark.setText(returnReason);
        }
        mEtRemark.setSelection(mEtRemark.length());

        // Draft selections replace any pending ones; they are applied now if rows exist, otherwise
        // when the asset list arrives.
        pendingGoodsReturnDetailList = draftReturnOfAssetVo.getGoodsReturnDetailList();
        List<MyAssetRecipientResult> data = myAssetRecipientAdapter.getData();
        if (CollectionUtils.isNotEmpty(data) && CollectionUtils.isNotEmpty(pendingGoodsReturnDetailList)) {
            applyPendingSelection(data);
            myAssetRecipientAdapter.notifyDataSetChanged();
        }

        // Images and attachments are restored whether or not custom approval is on.
        mBottomView.fillImageInfo(draftReturnOfAssetVo.getImagesInfo()).fillAttachmentInfo(draftReturnOfAssetVo.getFileInfo());

        List<UserInfoVO> recipientsInfo = draftReturnOfAssetVo.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = draftReturnOfAssetVo.getNodeApprovesInfoVos();
        // With custom approval, recipients and approvers stay as setCustomApproveData left them.
        if(!customApprove){
            if(CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)){
                // 草稿存在抄送人或审批人都为空的情况下时
                mPresenter.queryLast(APPROVAL_TYPE_ID, false);
            }else {
                mBottomView.fillRecipientData(draftReturnOfAssetVo.getRecipientsInfo()).fillApprovalData(draftReturnOfAssetVo.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data) {
        // Custom approval holds only when the flag is true and the node list is non-empty. A true
        // flag with no nodes gives false. Null data still reaches setCustomApproveData.
        if(data == null || data.getCustomApprove() == null || !data.getCustomApprove()){
            customApprove = false;
        }else {
            customApprove = !CollectionUtils.isEmpty(data.getNodeList());
        }
        mBottomView.setCustomApprove(customApprove).setCustomApproveData(data);
        // Drafts are queried only for a new approval; a resend was already restored from the
        // intent.
        if(type == 0){
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    /**
     * Each row is reset to unticked, then ticked if its non-null, non-zero goods detail id matches
     * any pending asset detail id. With pending ids 5 and 9 and rows 5 and 7, row 5 ends ticked
     * and row 7 unticked, even if the user had ticked it. With no pending entries the rows keep
     * their flags. The pending list is never cleared, so each later call applies it again.
     */
    private void applyPendingSelection(List<MyAssetRecipientResult> data) {
        if (CollectionUtils.isEmpty(pendingGoodsReturnDetailList)) {
            return;
        }
        for (MyAssetRecipientResult result : data) {
            Long goodsDetailId = result.getGoodsDetailId();
            result.setSelect(false);
            for (GoodsReturnDetail detail : pendingGoodsReturnDetailList) {
                if (goodsDetailId != null && goodsDetailId != 0 && goodsDetailId.equals(detail.getAssetDetailId())) {
                    result.setSelect(true);
                }
            }
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        mBottomView.fillLastData(data);
    }

    @Override
    public void submitSuccess(String id) {
        // Opens the page of the new approval using the id returned by the submit, then closes this
        // form.
        PageRouterUtils.startPage(this, "1565750481980170", id, 1, false);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(myAssetRecipientAdapter)) {
            List<MyAssetRecipientResult> data = myAssetRecipientAdapter.getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            // Position indexes the adapter's own list, which the null check on the row guards.
            MyAssetRecipientResult myAssetRecipientResult = data.get(position);
            if (myAssetRecipientResult == null) {
                return;
            }
            myAssetRecipientResult.setSelect(!myAssetRecipientResult.getSelect());
            myAssetRecipientAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mBottomView.destroyView();

        BaseUtils.deletePic(this);
    }
}
