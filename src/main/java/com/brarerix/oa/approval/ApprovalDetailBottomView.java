/*
 * Renders the lower half of an approval detail screen: image grid, attachment list, copy-to
 * recipients, approver avatars, the approval flow list, the current-node text and the action
 * buttons (comment, care-to, repeal, urge, resend). It has two fill paths: fillData for standard
 * approvals built from DetailAllVO, and fillCustomData for custom approvals. Whichever ran last
 * sets isApprovalCustom, and onClick reads that flag to choose which request object it builds and
 * which urge listener it calls. The fluent setters store listeners. The delete-comment listener is
 * read when fillData runs, so set it first; the other listeners are read only on click.
 * setCurrentNode and setApproveFlowVosBeanArrayList rely on state that fillData leaves behind.
 */
package com.brarerix.oa.approval;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.module.ApprovalCustomDetailData;
import com.brarerix.oa.approval.custom.module.ApprovalProcessPersonBean;
import com.brarerix.oa.approval.custom.module.UserInfoBean;
import com.brarerix.oa.model.request.approval.CareToDTO;
import com.brarerix.oa.model.request.approval.CommentDTO;
import com.brarerix.oa.model.request.approval.CustomApprovalCommentDTO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.FileUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as its own click handler for the action buttons and its own item-click handler for the
 * picture, attachment and recipient adapters, telling the adapters apart by reference in
 * onItemClick.
 */
public class ApprovalDetailBottomView extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 图片
     */
    private RecyclerView mRvImage;
    /**
     * Replaced on every fillData that has images, so onItemClick's identity check only matches the
     * adapter currently shown.
     */
    private DetailPictureAdapter picAdapter;
    /**
     * Reused buffer that onItemClick clears and refills with image paths before opening the photo
     * viewer.
     */
    private ArrayList<String> picturePathList = new ArrayList<>();
    private ConstraintLayout mClImage;

    /**
     * 附件
     */
    private RecyclerView mRvAttachment;
    private DetailAttachmentAdapter attachmentAdapter;
    private ConstraintLayout mClAttachment;

    /**
     * 审批头像
     */
    private RecyclerView mRvHeadApproval;
    /**
     * Assigned only by fillData; fillCustomData installs its own local head adapter and leaves
     * this field unchanged.
     */
    private DetailApprovalHeadAdapter headAdapter;

    /**
     * 当前审批节点
     */
    private TextView mTvCurrentPerson, mTvWaitTime;

    /**
     * 审批列表
     */
    private RecyclerView mRvFlow;
    /**
     * Assigned only by fillData. fillCustomData declares a local variable of the same name, so
     * setApproveFlowVosBeanArrayList always targets the standard flow adapter.
     */
    private DetailFlowAdapter flowAdapter;
    /**
     * Flow list kept from fillData so setCurrentNode can look up the rejecting or final approver;
     * it stays null on the custom path.
     */
    private List<ApproveFlowVosBean> approvalList;
    /**
     * Set through setParams; used only by the standard comment and care-to requests in onClick.
     */
    private String approveTypeId, approveId;
    private ApprovalDialog.OnCommentListener commentListener;

    /**
     * 抄送人
     */
    private RecyclerView mRvCopyTo;
    private DetailRecipientAdapter copyToXAdapter;
    private ConstraintLayout mClCopyTo;

    /**
     * 评论
     */
    private ConstraintLayout mClComment;
    /**
     * Read when fillData runs and handed to the adapter as it is, so it must be set before
     * fillData. The custom path instead wraps it in a lambda that reads the field at delete time.
     */
    private DetailFlowAdapter.DeleteCommentListener deleteCommentListener;

    /**
     * 知会
     */
    private LinearLayout mLlCareTo;
    private Context context;
    private CareToDialog.OnCareToListener careToListener;

    /**
     * 撤销
     */

    private LinearLayout mLlReback;
    private WarnDialog.OnSureClickListener repealListener;

    /**
     * 催办
     */
    private LinearLayout mLlUrge;

    /**
     * 重发
     */
    private LinearLayout mLlResend;

    /**
     * Last standard detail passed to fillData; onItemClick reads its images, and
     * showApprovalPersonsDialog reads its status.
     */
    private DetailAllVO data;

    private String instanceId;
    private String taskId;
    /**
     * Set to false by fillData and true by fillCustomData; it picks the request type for comments
     * and care-to and the urge listener to call.
     */
    private boolean isApprovalCustom;
    /**
     * Forwarded into the standard care-to request; it stays null unless setCurrentApproveWay was
     * called.
     */
    private Integer currentApproveWay = null;

    public ApprovalDetailBottomView(Context context) {
        super(context);
        initView(context);
    }

    public ApprovalDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ApprovalDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout with this view as the attached parent, then looks up child views and
     * wires click handlers. Every constructor runs this, so the view is never used with unbound
     * fields.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.oa_approval_layout_detail_bottom, this, true);
        findView(view);
    }

    /**
     * Stores the approval type and id that the standard comment and care-to requests send;
     * chainable like the other setters.
     */
    public ApprovalDetailBottomView setParams(String typeId, String id) {
        approveTypeId = typeId;
        approveId = id;
        return this;
    }

    public ApprovalDetailBottomView setCommentListener(ApprovalDialog.OnCommentListener listener) {
        this.commentListener = listener;
        return this;
    }

    public ApprovalDetailBottomView setCareListener(CareToDialog.OnCareToListener listener) {
        this.careToListener = listener;
        return this;
    }

    public ApprovalDetailBottomView setDeleteCommentListener(DetailFlowAdapter.DeleteCommentListener listener) {
        this.deleteCommentListener = listener;
        return this;
    }

    public ApprovalDetailBottomView setRepealListener(WarnDialog.OnSureClickListener listener) {
        this.repealListener = listener;
        return this;
    }

    /**
     * Only the comment, care-to, repeal, urge and resend views get this view as their click
     * handler, so onClick never sees any other view.
     */
    private void findView(View view) {
        mRvImage = (RecyclerView) view.findViewById(R.id.rv_image);
        mClImage = (ConstraintLayout) view.findViewById(R.id.cl_image);
        mRvAttachment = (RecyclerView) view.findViewById(R.id.rv_attachment);
        mClAttachment = (ConstraintLayout) view.findViewById(R.id.cl_attachment);
        mRvHeadApproval = (RecyclerView) view.findViewById(R.id.rv_head_approval);
        mTvCurrentPerson = (TextView) view.findViewById(R.id.tv_current_person);
        mTvWaitTime = (TextView) view.findViewById(R.id.tv_wait_time);
        mRvFlow = (RecyclerView) view.findViewById(R.id.rv_flow);
        mRvCopyTo = (RecyclerView) view.findViewById(R.id.recyclerView_copy_to);
        mClCopyTo = (ConstraintLayout) view.findViewById(R.id.cl_copy_to);
        mClComment = (ConstraintLayout) view.findViewById(R.id.cl_comment);
        mLlCareTo = (LinearLayout) view.findViewById(R.id.ll_care_to);
        mLlReback = (LinearLayout) view.findViewById(R.id.ll_reback);
        mLlUrge = (LinearLayout) view.findViewById(R.id.ll_urge);
        mLlResend = (LinearLayout) view.findViewById(R.id.ll_resend);
        mClComment.setOnClickListener(this);
        mLlCareTo.setOnClickListener(this);
        mLlReback.setOnClickListener(this);
        mLlUrge.setOnClickListener(this);
        mLlResend.setOnClickListener(this);
    }

    /**
     * Fills every section for a standard approval. Images, attachments and recipients each show
     * their container and get a new adapter only when their list is non-empty; otherwise the
     * container is hidden. The flow and avatar lists are always rebuilt from the same flow list,
     * and the button block runs only when the server gives a non-empty button list.
     */
    public ApprovalDetailBottomView fillData(DetailAllVO data, List<ApproveFlowVosBean> approveFlowVosBeanArrayList) {
        this.data = data;
        approvalList = approveFlowVosBeanArrayList;
        isApprovalCustom = false;
        List<ImageResultModel> images = data.getImagesInfo();
        if (CollectionUtils.isNotEmpty(images)) {
            mClImage.setVisibility(VISIBLE);
            picAdapter = new DetailPictureAdapter();
            picAdapter.setOnItemClickListener(this);
            // Images are laid out four per row, recipients and approver avatars six per row.
            mRvImage.setLayoutManager(new GridLayoutManager(context, 4));
            mRvImage.setAdapter(picAdapter);
            picAdapter.setNewData(images);
        } else {
            mClImage.setVisibility(GONE);
        }
        if (CollectionUtils.isNotEmpty(data.getFileInfo())) {
            mClAttachment.setVisibility(VISIBLE);
            attachmentAdapter = new DetailAttachmentAdapter();
            attachmentAdapter.setOnItemClickListener(this);
            mRvAttachment.setLayoutManager(new LinearLayoutManager(context));
            mRvAttachment.setAdapter(attachmentAdapter);
            attachmentAdapter.setNewData(data.getFileInfo());
        } else {
            mClAttachment.setVisibility(GONE);
        }
        List<UserInfoVO> recipientList = data.getRecipientList();
        if (CollectionUtils.isNotEmpty(recipientList)) {
            mClCopyTo.setVisibility(VISIBLE);
            copyToXAdapter = new DetailRecipientAdapter();
            copyToXAdapter.setOnItemClickListener(this);
            mRvCopyTo.setLayoutManager(new GridLayoutManager(context, 6));
            mRvCopyTo.setAdapter(copyToXAdapter);
            copyToXAdapter.setNewData(recipientList);
        } else {
            mClCopyTo.setVisibility(GONE);
        }
        // The adapter gets a true flag only when the detail's approve status equals 5.
        flowAdapter = new DetailFlowAdapter(context, data.getApproveStatus() == 5);
        flowAdapter.setmDeleteCommentListener(deleteCommentListener);
        mRvFlow.setLayoutManager(new LinearLayoutManager(context));
        mRvFlow.setAdapter(flowAdapter);
        flowAdapter.setNewData(approveFlowVosBeanArrayList);
        headAdapter = new DetailApprovalHeadAdapter(data.getApproveStatus());
        // The clicked position indexes the flow list passed to fillData, so the avatar grid and
        // that list must stay in the same order. A node with more than one current approver opens
        // the list dialog; otherwise the node's own userId opens that user's profile.
        headAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (approveFlowVosBeanArrayList.get(position).getCurrentApproveList().size() > 1) {
                showApprovalPersonsDialog(approveFlowVosBeanArrayList.get(position).getCurrentApproveList());
            } else {
                String id = String.valueOf((approveFlowVosBeanArrayList.get(position)).getUserId());
                BaseUtils.jump2SingleChatUserInfoActivity(context, id);
            }
        });
        mRvHeadApproval.setLayoutManager(new GridLayoutManager(context, 6));
        mRvHeadApproval.setAdapter(headAdapter);
        headAdapter.setNewData(approveFlowVosBeanArrayList);
        // 7001 controls the comment button, 7002 the repeal button and 7005 the care-to button. If
        // the list is null or empty, all three keep their current visibility.
        List<Integer> permissions = data.getButtons();
        if (CollectionUtils.isNotEmpty(permissions)) {
            mClComment.setVisibility(permissions.contains(7001) ? VISIBLE : GONE);
            mLlReback.setVisibility(permissions.contains(7002) ? VISIBLE : GONE);
            mLlCareTo.setVisibility(permissions.contains(7005) ? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * Fills the sections of a custom approval: avatar grid, flow list and recipients. It does not
     * touch the image, attachment or button sections, so those keep whatever visibility they had.
     * It stores taskId for care-to and instanceId for comments.
     */
    public ApprovalDetailBottomView fillCustomData(String taskId,
                                                   String instanceId,
                                                   int status,
                                                   List<ApprovalProcessPersonBean> currentHeadApproveUsers,
                                                   List<ApprovalCustomDetailData.ApprovalRecordBean> flowData,
                                                   List<UserInfoVO> recipients) {
        isApprovalCustom = true;
        this.taskId = taskId;
        this.instanceId = instanceId;
        DetailApprovalCustomHeadAdapter customHeadAdapter = new DetailApprovalCustomHeadAdapter(status);
        // Nodes with no approvers ignore the click. A node with several approvers is turned into
        // ApproveFlowVosBean rows so LookApprovalPersonsDialog can show them; a single approver
        // opens that user's profile.
        customHeadAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CollectionUtils.isEmpty(currentHeadApproveUsers.get(position).getApproveUsers())) {
                return;
            }
            if (currentHeadApproveUsers.get(position).getApproveUsers().size() > 1) {
                List<ApproveFlowVosBean> temp = new ArrayList<>();
                for (UserInfoBean user : currentHeadApproveUsers.get(position).getApproveUsers()) {
                    ApproveFlowVosBean flow = new ApproveFlowVosBean();
                    flow.setUserName(user.getUserName());
                    // The custom user id is text and is parsed here, so a non-numeric id throws
                    // NumberFormatException inside the click handler.
                    flow.setUserId(Long.parseLong(user.getUserId()));
                    flow.setUserHeadUrl(user.getUserHeadUrl());
                    // custom approval status codes are mapped onto the ones the dialog understands
                    if (user.getApproveStatus() == 10) {
                        flow.setApproveStatus(5);
                    } else if (user.getApproveStatus() == 8) {
                        flow.setApproveStatus(6);
                    } else {
                        flow.setApproveStatus(user.getApproveStatus());
                    }
                    // The node-membership flag is stored in the approve-way slot of each row built
                    // for the dialog.
                    flow.setApproveWay(user.getIsCurrentNode());
                    temp.add(flow);
                }
                // The overall status is mapped the same way as each user's status. For example,
                // status 10 reaches the dialog as 5 and 8 as 6; any other value passes through
                // unchanged.
                int approveStatus = status;
                if (approveStatus == 10) {
                    approveStatus = 5;
                } else if (approveStatus == 8) {
                    approveStatus = 6;
                }
                new LookApprovalPersonsDialog(context, approveStatus, temp).show();
            } else {
                String id = String.valueOf((currentHeadApproveUsers.get(position)).getApproveUsers().get(0).getUserId());
                BaseUtils.jump2SingleChatUserInfoActivity(context, id);
            }
        });
        mRvHeadApproval.setLayoutManager(new GridLayoutManager(context, 6));
        mRvHeadApproval.setAdapter(customHeadAdapter);
        customHeadAdapter.setNewData(currentHeadApproveUsers);
        // The custom flow adapter gets a true flag when the raw status is 10, which matches the
        // 10-to-5 mapping and the status == 5 check in fillData.
        DetailApprovalCustomFlowAdapter flowAdapter = new DetailApprovalCustomFlowAdapter(context, status == 10);
        // The lambda reads deleteCommentListener when a comment is deleted, not now, so
        // setDeleteCommentListener may be called after this method.
        flowAdapter.setmDeleteCommentListener(commentId -> deleteCommentListener.deleteComment(commentId));
        mRvFlow.setLayoutManager(new LinearLayoutManager(context));
        mRvFlow.setAdapter(flowAdapter);
        flowAdapter.setNewData(flowData);
        if (CollectionUtils.isNotEmpty(recipients)) {
            mClCopyTo.setVisibility(VISIBLE);
            copyToXAdapter = new DetailRecipientAdapter();
            copyToXAdapter.setOnItemClickListener(this);
            mRvCopyTo.setLayoutManager(new GridLayoutManager(context, 6));
            mRvCopyTo.setAdapter(copyToXAdapter);
            copyToXAdapter.setNewData(recipients);
        } else {
            mClCopyTo.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Same button rules as the end of fillData, for the custom path or a later refresh; a null or
     * empty list leaves the buttons as they are.
     */
    public void setButton(List<Integer> permissions) {
        if (CollectionUtils.isNotEmpty(permissions)) {
            mClComment.setVisibility(permissions.contains(7001) ? VISIBLE : GONE);
            mLlReback.setVisibility(permissions.contains(7002) ? VISIBLE : GONE);
            mLlCareTo.setVisibility(permissions.contains(7005) ? VISIBLE : GONE);
        }
    }

    /**
     * Only the standard care-to request in onClick reads this value.
     */
    public void setCurrentApproveWay(Integer currentApproveWay) {
        this.currentApproveWay = currentApproveWay;
    }

    /**
     * Builds the current-node line from the flow list that fillData stored. For the refused node
     * it takes the first entry whose status is not 4. For example, statuses [4, 4, 3] with the
     * third name "Li" give "Li审批拒绝"; an empty name shows the node text alone. For the passed node
     * it uses the last entry's name. If the list is empty, or every entry has status 4 on a
     * refusal, the person text keeps its previous value. The wait time is always set.
     */
    public ApprovalDetailBottomView setCurrentNode(String node, String waitTime) {
        if (TextUtils.equals(node, "审批拒绝")) {
            if (CollectionUtils.isNotEmpty(approvalList)) {
                for (ApproveFlowVosBean model : approvalList) {
                    if (model.getApproveStatus() == 4) {
                        continue;
                    }
                    String rejectPerson = model.getUserName();
                    mTvCurrentPerson.setText(TextUtils.isEmpty(rejectPerson) ? node : rejectPerson + "审批拒绝");
                    break;
                }
            }
        } else if (TextUtils.equals(node, "审批通过") && CollectionUtils.isNotEmpty(approvalList)) {
            String pass = approvalList.get(approvalList.size() - 1).getUserName();
            mTvCurrentPerson.setText(TextUtils.isEmpty(pass) ? node : pass + "审批通过");
        } else {
            mTvCurrentPerson.setText(node);
        }
        mTvWaitTime.setText(waitTime);
        return this;
    }

    /**
     * 设置点击催办的监听
     */
    public ApprovalDetailBottomView setUrgeListener(OnUrgeClickListener listener) {
        // Called for a standard approval's urge click with the current approvers taken from the
        // flow adapter.
        this.onUrgeClickListener = listener;
        return this;
    }

    public ApprovalDetailBottomView setCustomApprovalUrgeListener(OnCustomApprovalUrgeClickListener listener) {
        // Called for a custom approval's urge click with no arguments.
        this.onCustomApprovalUrgeClickListener = listener;
        return this;
    }

    /**
     * The three branches match the adapter by reference against the current picture, recipient and
     * attachment adapters. The avatar adapters have their own lambdas and never reach this method.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == picAdapter) {
            picturePathList.clear();
            // Rebuilds the path list from the stored detail on every click, so the viewer opens at
            // the clicked position within the full image set. The context is cast to Activity, so
            // the view must have been inflated with an Activity context.
            for (ImageResultModel model : data.getImagesInfo()) {
                picturePathList.add(model.getAbsolutePath());
            }
            BaseUtils.jump2PhotoActivity((Activity) context, picturePathList, position);
        } else if (adapter == copyToXAdapter) {
            String id = copyToXAdapter.getData().get(position).getUserId();
            BaseUtils.jump2SingleChatUserInfoActivity(context, id);
        } else if (adapter == attachmentAdapter) {
            // A null model or an empty path returns silently. The extension comes from the
            // original file name, not the path; a missing or unsupported extension shows a toast
            // and nothing opens.
            AttachmentFileModel model = attachmentAdapter.getData().get(position);
            if (model == null) {
                return;
            }
            String absolutePath = model.getAbsolutePath();
            String originalFileName = model.getOriginalFileName();
            if (TextUtils.isEmpty(absolutePath)) {
                return;
            }
            String extende = FileUtils.getFileExtensionforfilename(originalFileName);
            if (TextUtils.isEmpty(extende)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            if (!FileUtils.isSupportFileExtension(extende)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            BaseUtils.jump2DocumentPreview(absolutePath, originalFileName, model.getFileSize());
        }
    }

    /**
     * The dialog is given the stored detail's raw approve status, so this is only reached after
     * fillData.
     */
    private void showApprovalPersonsDialog(List<ApproveFlowVosBean> approveFlowVosBeans) {
        new LookApprovalPersonsDialog(context, data.getApproveStatus(), approveFlowVosBeans).show();
    }

    /**
     * The comment, care-to and repeal buttons are matched against the bound views' ids; urge and
     * resend are matched against their resource ids.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == mClComment.getId()) {
            ApprovalDialog approveDialog = new ApprovalDialog(context);
            // A custom comment carries only the instance id. A standard comment carries the
            // logged-in user id, approval id and type from setParams. Either way, commentListener
            // is passed to the dialog as it is at click time.
            if (isApprovalCustom) {
                CustomApprovalCommentDTO commentDTO = new CustomApprovalCommentDTO();
                commentDTO.setInstanceId(instanceId);
                approveDialog.customApprovalComment(commentDTO, commentListener);
            } else {
                CommentDTO commentDTO = new CommentDTO();
                commentDTO.setCreateBy(SharedUtils.getUserId());
                commentDTO.setApproveId(approveId);
                commentDTO.setApproveType(approveTypeId);
                approveDialog.commentApprove(commentDTO, commentListener);
            }
            approveDialog.show();
        } else if (viewId == mLlCareTo.getId()) {
            CareToDTO careToDTO = new CareToDTO();
            // A custom care-to request is marked custom and carries the task id. A standard one
            // carries the user, type, id and the approve way, which may be null.
            if (isApprovalCustom) {
                careToDTO.setCustomApproval(true);
                careToDTO.setTaskId(taskId);
            } else {
                careToDTO.setUpdateBy(SharedUtils.getUserId());
                careToDTO.setApproveType(approveTypeId);
                careToDTO.setApproveId(approveId);
                careToDTO.setApproveWay(this.currentApproveWay);
            }
            new CareToDialog(context, careToDTO, careToListener).show();
        } else if (viewId == mLlReback.getId()) {
            // The repeal listener is handed to the warning dialog and is not called directly here.
            DialogUtils.showWarningDialog(context, "你确定要撤销申请吗?", "确定", "取消", repealListener);
        } else if (viewId == R.id.ll_urge) {
            // Custom approvals use the no-argument listener and return whatever the flow adapter
            // holds. Standard approvals do nothing without a listener. With no flow adapter they
            // pass null, and with a DetailFlowAdapter they pass its current approvers. Any other
            // adapter type falls through without a callback.
            if (isApprovalCustom) {
                if (onCustomApprovalUrgeClickListener == null) {
                    return;
                }
                onCustomApprovalUrgeClickListener.onBottomUrgeClick();
                return;
            }
            if (this.onUrgeClickListener == null) {
                return;
            }
            if (mRvFlow.getAdapter() == null) {
                onUrgeClickListener.onBottomUrgeClick(null);
                return;
            }
            if (mRvFlow.getAdapter() instanceof DetailFlowAdapter) {
                List<ApproveFlowVosBean> currentApprovalUsers = ((DetailFlowAdapter) mRvFlow.getAdapter()).getCurrentApprovalUsers();
                onUrgeClickListener.onBottomUrgeClick(currentApprovalUsers);
            }
        } else if (viewId == R.id.ll_resend) {
            if (this.onResendClickListener != null) {
                onResendClickListener.onBottomResendClick();
            }

        }
    }

    /**
     * Replaces the standard flow list. It needs fillData to have run, because that is the only
     * place flowAdapter is assigned. It does not update approvalList, so setCurrentNode still uses
     * the list given to fillData.
     */
    public ApprovalDetailBottomView setApproveFlowVosBeanArrayList(List<ApproveFlowVosBean> flowVosBeansList) {

        flowAdapter.setNewData(flowVosBeansList);
        return this;
    }

    /**
     * Urge and resend have no permission code in the button list, so callers show or hide them
     * directly with these methods.
     */
    public void setUrgeBtnVisibility(int visibility) {
        this.mLlUrge.setVisibility(visibility);
    }

    public void setResendBtnVisibility(int visibility) {
        this.mLlResend.setVisibility(visibility);
    }

    /**
     * The list argument is null when no flow adapter is installed.
     */
    public interface OnUrgeClickListener {
        void onBottomUrgeClick(List<ApproveFlowVosBean> list);
    }

    public interface OnCustomApprovalUrgeClickListener {
        void onBottomUrgeClick();
    }

    /**
     * 催办
     */
    private OnUrgeClickListener onUrgeClickListener;
    private OnCustomApprovalUrgeClickListener onCustomApprovalUrgeClickListener;

    /**
     * 重发
     */
    private OnResendClickListener onResendClickListener;

    public interface OnResendClickListener {
        void onBottomResendClick();
    }

    public ApprovalDetailBottomView setResendListener(OnResendClickListener listener) {
        this.onResendClickListener = listener;
        return this;
    }
}
