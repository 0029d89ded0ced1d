/*
 * Builds the asset requisition approval form and either submits it or saves it as a draft through
 * the presenter. The form holds a list of detail rows, a remark box and a bottom view with
 * approvers and copy recipients. On start it always asks the presenter for the custom reviewer
 * setup of the fixed type ID. That callback sets customApprove and, for a new form (type 0),
 * requests the draft, whose callback may in turn request the last-used approvers. For a resend
 * (type 1) the form is filled from the serialized detail in the intent. Asset picks return from
 * SelectAssertActivity under request code 7 and update the row at the returned position.
 */
package com.brarerix.oa.approval.asset_collection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.approval.asset.assertselect.SelectAssertActivity;
import com.brarerix.oa.model.request.approval.AddAssetCollectionDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftAssetCollectionVo;
import com.brarerix.oa.model.result.approval.GoodsRecipientsDetail;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AssetCollectionActivity extends BaseMVPActivity<AssetCollectionContract.View, AssetCollectionPresenter>
        implements AssetCollectionContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Approval type ID sent with every query and save; the code treats it as an opaque key.
     */
    private static final String APPROVAL_TYPE_ID = "1565750481980169";

    private NoDoubleClickButton mBtnNext;
    // 领用明细
    private RecyclerView mRecyclerView;
    private LinearLayout mLlAddDetail;
    private EditText mEtRemark;
    private TextView mTvRemarkLength;
    //底部
    private ApprovalAddBottomView mBottomView;

    private DetailAdapter detailAdapter;
    /**
     * Handed to the adapter through setNewData. Every later change here is followed by
     * notifyDataSetChanged so the rows redraw.
     */
    private List<GoodsRecipientsDetail> detailList = new ArrayList<>();
    /**
     * Read from the "ext_edit_approval_type" extra, defaulting to 0. A value of 1 selects the
     * resend fill, and only 0 lets the custom-approval callback load a draft.
     */
    private int type;
    /**
     * When true, the approvers and recipients from a draft or from the last-used query are not put
     * into the bottom view.
     */
    private boolean customApprove = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_asset_collection;
    }

    @Override
    protected void initView() {
        BaseUtils.rxPermissions(this);
        // The top-bar "保存" text saves a draft; its click reaches onClick as R.id.tv_top_right.
        getTopbarView().rightText("保存", this);
        mBtnNext = findViewById(R.id.btn_next);
        mRecyclerView = findViewById(R.id.rv_detail);
        mLlAddDetail = findViewById(R.id.ll_add_detail);
        mEtRemark = findViewById(R.id.et_remark);
        mEtRemark.setSelection(mEtRemark.length());
        mTvRemarkLength = findViewById(R.id.tv_remark_length);
        mBottomView = findViewById(R.id.layout_bottom);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new DetailAdapter();
        mRecyclerView.setAdapter(detailAdapter);

        // Image and attachment sections are hidden, although drafts and resends still pass their
        // image and file info to the bottom view.
        mBottomView.hideImage().hideAttachment();
    }

    @Override
    protected void initData() {

        // Seeds one empty row so the form opens with a detail row; a resend or draft that carries
        // details replaces it.
        detailList.add(new GoodsRecipientsDetail());
        detailAdapter.setNewData(detailList);

        type = getIntent().getIntExtra("ext_edit_approval_type", 0);

        // Issued for both new and resend forms; its callback decides customApprove, and it loads a
        // draft only when type is 0.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type == 1) {
            setResendData();
            return;
        }

    }

    /**
     * Restores a previous submission from the "ext_resend_param" DetailAllVO. Each flow node with
     * a non-negative number and at least one approver becomes an ApprovalPersonListVO, with its
     * approvers copied into UserInfoVO and the user ID turned into a string. A null customApprove
     * flag counts as false. Outside custom approval, if neither recipients nor approvers remain,
     * the last-used ones are fetched instead of filling the bottom view.
     */
    private void setResendData() {
        DetailAllVO detailAllVO = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (detailAllVO == null) {
            return;
        }

        // 备注
        String recipientsReason = detailAllVO.getRecipientsReason();
        if (!TextUtils.isEmpty(recipientsReason)) {
            mEtRemark.setText(recipientsReason);
        }
        // The cursor moves to the end whether or not a reason was restored.
        mEtRemark.setSelection(mEtRemark.length());

        // 领用明细
        List<GoodsRecipientsDetail> list = detailAllVO.getGoodsRecipientsDetailList();
        if (CollectionUtils.isNotEmpty(list)) {
            detailList.clear();
            detailList.addAll(list);
            detailAdapter.notifyDataSetChanged();
        }

        // 添加底部
        List<UserInfoVO> recipientsInfo = detailAllVO.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = detailAllVO.getFlowAndComment();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = new ArrayList<>();
        // A null flow list becomes empty, so the loop below runs zero times.
        if (CollectionUtils.isEmpty(flowAndComment)) {
            flowAndComment = new ArrayList<>();
        }
        for (FlowAndCommentBean flow : flowAndComment) {
            // Negative node numbers are left out; for example nodes -1, 1 and 2 yield entries for
            // 1 and 2 only.
            if (flow.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO infoVo = new ApprovalPersonListVO();
            infoVo.setNode(flow.getNode());
            List<ApproveFlowVosBean> approveFlowVos = flow.getApproveFlowVos();

            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }
            List<UserInfoVO> userInfoList = new ArrayList<>();
            for (ApproveFlowVosBean userInfoBean : approveFlowVos) {
                UserInfoVO infoVO = new UserInfoVO();
                infoVO.setUserId(String.valueOf(userInfoBean.getUserId()));
                infoVO.setUserName(userInfoBean.getUserName());
                infoVO.setUserHeadUrl(userInfoBean.getUserHeadUrl());
                userInfoList.add(infoVO);
            }
            infoVo.setApprovesInfo(userInfoList);
            nodeApprovesInfoVos.add(infoVo);
        }

        Boolean saveCustomApprove = detailAllVO.getCustomApprove();
        if (saveCustomApprove == null) {
            saveCustomApprove = false;
        }
        customApprove = saveCustomApprove;
        if (customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(detailAllVO.getImagesInfo())
                    .fillAttachmentInfo(detailAllVO.getFileInfo())
                    .fillRecipientData(recipientsInfo)
                    .fillApprovalData(nodeApprovesInfoVos);
        } else {
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                //去获取上一次的抄送人和审核人
                mPresenter.queryLast(APPROVAL_TYPE_ID, false);
            } else {
                mBottomView.setCustomApprove(false)
                        .fillImageInfo(detailAllVO.getImagesInfo())
                        .fillAttachmentInfo(detailAllVO.getFileInfo())
                        .fillRecipientData(recipientsInfo)
                        .fillApprovalData(nodeApprovesInfoVos);

            }
        }
    }

    @Override
    protected void initListener() {
        OAUtils.fixEditTextScrollBug(mEtRemark);
        //限制最大字数
        OAUtils.changeTextWithInput(mEtRemark, mTvRemarkLength, 1000);
        mBtnNext.setOnClickListener(this);
        mLlAddDetail.setOnClickListener(this);
        detailAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles three clicks: submit, save draft from the top bar, and add a row.
        int id = v.getId();
        if (id == mBtnNext.getId()) {
            AddAssetCollectionDTO param = new AddAssetCollectionDTO();
            // 必选的参数校验
            for (GoodsRecipientsDetail detailBean : detailList) {
                if (TextUtils.isEmpty(detailBean.getGoodsName())) {
                    ToastUtils.show("请选择要领用的资产");
                    return;
                }
                Integer goodsNumber = detailBean.getGoodsNumber();
                if (goodsNumber == null || goodsNumber == 0) {
                    ToastUtils.show("请输入领用数量");
                    return;
                }
            }
            // The submit also stops when the bottom view reports no approval data.
            if (!mBottomView.hasApproval()) {
                return;
            }
            //各种参数组合
            for (GoodsRecipientsDetail goodsRecipientsDetail : detailList) {
                // totalCount holds the picker's count that caps the quantity. It is cleared on
                // every row so the submit does not carry it, while a draft keeps it.
                goodsRecipientsDetail.setTotalCount(null);
            }
            param.setGoodsRecipientsDetailList(detailList);
            param.setRecipientsReason(mEtRemark.getText().toString().trim());
            param.setApproveType(APPROVAL_TYPE_ID);
            param.setRecipients(mBottomView.getRecipient());
            param.setApprovers(mBottomView.getApproval());
            //提交
            mPresenter.saveData(true, param);
        } else if (id == R.id.tv_top_right) {
            // A draft skips all checks and saves the rows as they are, including empty ones.
            AddAssetCollectionDTO param = new AddAssetCollectionDTO();
            //可以保存草稿
            param.setRecipientsReason(mEtRemark.getText().toString().trim());
            //领用明细 就保存当前的
            param.setGoodsRecipientsDetailList(detailList);
            param.setApproveType(APPROVAL_TYPE_ID);
            param.setRecipients(mBottomView.getRecipient());
            param.setApprovers(mBottomView.getApproval());
            //保存草稿
            mPresenter.saveData(false, param);
        } else if (id == mLlAddDetail.getId()) {
            //添加领用明细
            detailList.add(new GoodsRecipientsDetail());
            // The new row is last of several, so the adapter clears and focuses its quantity field
            // on the next bind.
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.img_delete) {
            DialogUtils.showWarningDialog(this, "您确定要删除领用明细" + (position + 1) + "吗?", "确定", "取消", () -> {
                // The position captured when the dialog opened is the row removed on confirm.
                detailList.remove(position);
                detailAdapter.notifyDataSetChanged();
            });
        } else if (id == R.id.tv_name) {
            Intent i = new Intent();
            i.putExtra("position", position);
            startActivityForResult(i, SelectAssertActivity.class, 7);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "资产领用";
    }

    @Override
    public void queryDraftSuccess(DraftAssetCollectionVo draftVo) {
        if (draftVo == null) {
            return;
        }

        // 备注
        String recipientsReason = draftVo.getRecipientsReason();
        if (!TextUtils.isEmpty(recipientsReason)) {
            mEtRemark.setText(recipientsReason);
        }
        mEtRemark.setSelection(mEtRemark.length());

        // 领用明细
        List<GoodsRecipientsDetail> list = draftVo.getGoodsRecipientsDetailList();
        if (CollectionUtils.isNotEmpty(list)) {
            detailList.clear();
            detailList.addAll(list);
            detailAdapter.notifyDataSetChanged();
        }

        // 添加底部
        mBottomView.fillImageInfo(draftVo.getImagesInfo())
                .fillAttachmentInfo(draftVo.getFileInfo());
        List<UserInfoVO> recipientsInfo = draftVo.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = draftVo.getNodeApprovesInfoVos();

        if (customApprove) {
            return;
        }
        if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
            //去获取上一次的抄送人和审核人
            mPresenter.queryLast(APPROVAL_TYPE_ID, false);
        } else {
            mBottomView.fillRecipientData(draftVo.getRecipientsInfo())
                    .fillApprovalData(draftVo.getNodeApprovesInfoVos());
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {

        //是否是自定义审批
        if (vo == null || vo.getCustomApprove() == null || !vo.getCustomApprove()) {
            customApprove = false;
        } else {
            //判断是否有审核人
            customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
        }
        mBottomView.setCustomApprove(customApprove)
                .setCustomApproveData(vo);
        // Only a new form loads a draft; a resend was already filled from the intent.
        if (type == 0) {
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO vo) {
        mBottomView.fillLastData(vo);
    }

    @Override
    public void submitSuccess(String result) {
        //提交成功 到审批
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, result, 1, false);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 7:
                if (data == null) {
                    return;
                }
                String name = data.getStringExtra("name");
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                int clickIndex = data.getIntExtra("position", 0);
                long id = data.getLongExtra("id", 0L);
                int num = data.getIntExtra("num", 0);
                GoodsRecipientsDetail detailBean = detailList.get(clickIndex);
                detailBean.setGoodsName(name);
                detailBean.setGoodsId(id);
                detailBean.setGoodsNumber(null);
                detailBean.setTotalCount(num);

                detailAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The bottom view is released and BaseUtils.deletePic runs after the base teardown.
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }
}
