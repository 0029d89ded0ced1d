/*
 * Manages the lower part of an approval form: an image grid, an attachment list, an approver grid
 * and a copy-to recipient grid, each backed by its own adapter. In the default mode each list ends
 * with an empty "add" cell. setCustomApprove, setHaveApproval and setHaveCopy clear those lists
 * and switch the adapters' custom flag, so call them before any fill method. Picking a person
 * launches OAUtils.selectApproveAndRecipient with request code 5 (approvers) or 6 (recipients),
 * and the result returns asynchronously through the EventBus handler getReceiver. Approvers carry
 * a node index and a nodeLast flag, which getApproval and getApprovalUsers turn into ordered node
 * groups.
 */
package com.brarerix.oa.approval;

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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeUserDTO;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApprovalAddBottomView extends FrameLayout
        implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Cap on attachment rows in fillAttachmentInfo; when a batch would push past it, a toast is
     * shown and nothing is added.
     */
    public static final int ATTACHMENT_MAX = 20;

    /**
     * Given to picAdapter by setNewData in initBase. Click handling indexes this list with adapter
     * positions, treating the two as the same list.
     */
    private List<ImageResultModel> imageList = new ArrayList<>();
    private List<AttachmentFileModel> attachmentList = new ArrayList<>();
    /**
     * Approver entries in display order. Entries in one node share the same index and should sit
     * next to each other, because getApproval and getApprovalUsers start a new group whenever two
     * neighbours differ in index. In the default mode the tail entry is an empty placeholder that
     * opens the picker.
     */
    private List<UserInfoVO> approvaList = new ArrayList<>();
    /**
     * Copy-to users. In the default mode the tail entry is an empty UserInfoVO that acts as the
     * add cell; fill methods and getReceiver insert before it.
     */
    private List<UserInfoVO> recipientList = new ArrayList<>();


    private RecyclerView mRvImage;
    private ConstraintLayout mClImage;
    private RecyclerView mRvAttachment;
    private ConstraintLayout mClAttachment;
    private RecyclerView mRvApproval;
    private RecyclerView mRvRecipient;
    private ConstraintLayout mClCopyToPerson;
    private TextView tvApprovalTitle;
    private TextView mTvApprovalPrompt;
    private TextView mTvApprovalNoData;

    /**
     * When true, both person adapters get their custom flag set, so onItemChildClick ignores
     * clicks on them; data then comes from setCustomApproveData.
     */
    private boolean customApprove = false;
    /**
     * When true, the approver list holds echoed data that replaces the current entries instead of
     * being inserted before the placeholder; haveCopy does the same for recipients.
     */
    private boolean haveApproval = false;
    private boolean haveCopy = false;

    private AddPictureAdapter picAdapter;
    private ApprovalAttachmentAdapter approvalAttachmentAdapter;

    private AddApprovePersonAdapter approveAdapter;//审批人
    private AddRecipientAdapter recipientAdapter;//抄送人

    private Context mContext;
    /**
     * Set when an empty approver cell is clicked and read later in AddApproveDataSuccess: true
     * means the tail placeholder was clicked, so the picked people form a new node.
     */
    private boolean isLastAdd;
    /**
     * Adapter position of the empty approver cell that opened the picker; AddApproveDataSuccess
     * replaces the entry at this position when isLastAdd is false.
     */
    private int approvePos;

    public ApprovalAddBottomView(Context context) {
        super(context);
        initView(context);
    }

    public ApprovalAddBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ApprovalAddBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Registration happens on every construction, so the owner must call destroyView;
        // otherwise the view keeps receiving SELECT_PERSON events.
        EventBus.getDefault().register(this);

        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and view
        // lookups search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.oa_approval_layout_add, this, true);
        mRvImage = view.findViewById(R.id.recyclerView_image);
        mClImage = view.findViewById(R.id.cl_image);
        mRvAttachment = view.findViewById(R.id.recyclerView_attachment);
        mClAttachment = view.findViewById(R.id.cl_attachment);
        mRvApproval = view.findViewById(R.id.recyclerView_approval_person);
        mRvRecipient = view.findViewById(R.id.recyclerView_copy_to_person);
        mClCopyToPerson = view.findViewById(R.id.cl_copy_to_person);
        tvApprovalTitle = view.findViewById(R.id.tv_approval_person);
        mTvApprovalPrompt = view.findViewById(R.id.tv_approval_prompt);
        mTvApprovalNoData = view.findViewById(R.id.tv_approval_no_data);

        SpannableStringUtils.setTextEndRed(tvApprovalTitle);
        initBase();
    }

    /**
     * Runs from the constructor while all three mode flags are still false. The two person
     * conditions therefore hold here: the add cells are created and the click listeners attached,
     * and the mode setters clear the lists later.
     */
    private void initBase() {
        picAdapter = new AddPictureAdapter();
        picAdapter.setOnItemChildClickListener(this);
        // Five columns for images; the grid holds at most nine images plus the add cell.
        mRvImage.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRvImage.setAdapter(picAdapter);

        // An empty model with no path is the add cell. addPictures and the delete branch of
        // onItemChildClick expect it to sit last.
        ImageResultModel resultModel = new ImageResultModel();
        imageList.add(resultModel);
        picAdapter.setNewData(imageList);

        approvalAttachmentAdapter = new ApprovalAttachmentAdapter();
        approvalAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAttachment.setAdapter(approvalAttachmentAdapter);

        // setAdd(true) marks this row as the attachment add button; fillAttachmentInfo finds it by
        // its empty absolute path.
        AttachmentFileModel fileModel = new AttachmentFileModel();
        fileModel.setAdd(true);
        attachmentList.add(fileModel);
        approvalAttachmentAdapter.setNewData(attachmentList);

        recipientAdapter = new AddRecipientAdapter();
        // Six columns for recipients, matching the approver grid below.
        mRvRecipient.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRvRecipient.setAdapter(recipientAdapter);
        if (!customApprove || !haveCopy) {
            recipientList.add(new UserInfoVO());
            recipientAdapter.setOnItemChildClickListener(this);
        }
        recipientAdapter.setNewData(recipientList);

        approveAdapter = new AddApprovePersonAdapter();
        mRvApproval.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRvApproval.setAdapter(approveAdapter);
        if (!customApprove || !haveApproval) {
            UserInfoVO userInfoVO = new UserInfoVO();
            // This index differs from the node indices 0..n-1 assigned by the fill methods and
            // getTempList. Because of that, the same-node search in deleteApprove does not treat
            // the placeholder as a member of a node.
            userInfoVO.setIndex(1000000);
            approvaList.add(userInfoVO);
            approveAdapter.setOnItemChildClickListener(this);
        }
        approveAdapter.setNewData(approvaList);
    }

    /**
     * Enabling custom mode empties both person lists, placeholders included, and the adapters'
     * custom flag then blocks click handling. Disabling it only resets the adapter flags and does
     * not restore the placeholders.
     */
    public ApprovalAddBottomView setCustomApprove(boolean customApprove) {
        this.customApprove = customApprove;
        if (customApprove) {
            approvaList.clear();
            approveAdapter.setNewData(approvaList);
            recipientList.clear();
            recipientAdapter.setNewData(recipientList);
        }
        approveAdapter.setCustomApprove(customApprove);
        recipientAdapter.setCustomApprove(customApprove);
        return this;
    }

    public ApprovalAddBottomView setHaveApproval(boolean haveApproval) {
        this.haveApproval = haveApproval;
        // Clearing also removes the placeholder, so fillApprovalData and fillLastData afterwards
        // build the list without an add cell.
        if (haveApproval) {
            approvaList.clear();
            approveAdapter.setNewData(approvaList);
        }
        // setHaveApproval and setHaveCopy reuse the adapter's custom flag, so the flag stays set
        // while custom mode is on.
        approveAdapter.setCustomApprove(customApprove || haveApproval);
        return this;
    }

    public ApprovalAddBottomView setHaveCopy(boolean haveCopy) {
        this.haveCopy = haveCopy;
        // Same as setHaveApproval, but for recipients; fillRecipientData and
        // fillCustomRecipientData then replace the list wholesale.
        if (haveCopy) {
            recipientList.clear();
            recipientAdapter.setNewData(recipientList);
        }
        recipientAdapter.setCustomApprove(customApprove || haveCopy);
        return this;
    }

    /**
     * Shows or hides the approval prompt text; returns this for chaining.
     */
    public ApprovalAddBottomView setApprovalPrompt(boolean visible){
        if (visible){
            mTvApprovalPrompt.setVisibility(VISIBLE);
        }else {
            mTvApprovalPrompt.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Shows or hides the "no approver" text; returns this for chaining.
     */
    public ApprovalAddBottomView setApprovalNoData(boolean visible){
        if (visible){
            mTvApprovalNoData.setVisibility(VISIBLE);
        }else {
            mTvApprovalNoData.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 填充图片数据
     *
     * @param tempList 本地临时文件列表
     */
    public ApprovalAddBottomView fillImageInfo(List<ImageResultModel> tempList) {
        // A null or empty list changes nothing.
        if (CollectionUtils.isEmpty(tempList))
            return this;
        // Fewer than nine new images are inserted at the front, so the add cell stays last.
        if (tempList.size() < 9) {
            picAdapter.addData(0, tempList);
        } else {
            // With nine or more, item 0 is removed and the batch appended. On a fresh grid item 0
            // is the add cell, so nine images leave a full grid with no add cell.
            picAdapter.remove(0);
            picAdapter.addData(tempList);
        }
        return this;
    }

    /**
     * 填充附件
     *
     * @param tempList 附件
     */
    public ApprovalAddBottomView fillAttachmentInfo(List<AttachmentFileModel> tempList) {
        if (CollectionUtils.isEmpty(tempList)) {
            return this;
        }
        List<AttachmentFileModel> data = approvalAttachmentAdapter.getData();
        boolean selectPositionFlag = false;
        // Any row without a path means the add button row is present.
        for (int i = 0; i < data.size(); i++) {
            AttachmentFileModel attachmentFileModel = data.get(i);
            if (TextUtils.isEmpty(attachmentFileModel.getAbsolutePath())) {
                selectPositionFlag = true;
            }
        }
        // The count includes the add row. Example: add row plus 19 new files is 20, so they are
        // inserted and 19 files plus the add row remain.
        int size = data.size() + tempList.size();
        if (selectPositionFlag) {
            // Exactly one over the cap with the add row present: the add row (assumed last) is
            // removed and the batch appended, leaving 20 files. Example: 20 rows, the add row
            // among them, plus 1 new file gives 21, which ends as 20 files and no add row.
            if (size == 21) {
                approvalAttachmentAdapter.remove(data.size() - 1);
                approvalAttachmentAdapter.addData(tempList);
            } else if (size <= ATTACHMENT_MAX) {
                approvalAttachmentAdapter.addData(0, tempList);
            } else {
                ToastUtils.show("最多可添加20个附件");
            }
        } else {
            // Without an add row the list is already full at 20 files, so any addition goes to the
            // toast branch.
            if (size <= ATTACHMENT_MAX) {
                approvalAttachmentAdapter.addData(0, tempList);
            } else {
                ToastUtils.show("最多可添加20个附件");
            }
        }
        return this;
    }

    /**
     * 填充抄送人数据
     *
     * @param tempList 抄送人列表
     */
    public ApprovalAddBottomView fillRecipientData(List<UserInfoVO> tempList) {
        if (CollectionUtils.isEmpty(tempList))
            return this;
        //自定义数据与回显数据直接替换
        if (customApprove || haveCopy){
            recipientList.clear();
            recipientList.addAll(tempList);
            recipientAdapter.setNewData(recipientList);
        }else {
            // Front insertion keeps the add cell at the end.
            recipientAdapter.addData(0, tempList);
        }
        return this;
    }

    /**
     * 添加自定义抄送人
     *
     * @param tempList 抄送人列表
     */
    public ApprovalAddBottomView fillCustomRecipientData(List<UserInfoVO> tempList) {
        // Echo mode replaces the list; an empty or null tempList leaves it empty with no add cell.
        if (haveCopy) {
            recipientList.clear();
            if (CollectionUtils.isNotEmpty(tempList)) {
                recipientList.addAll(tempList);
            }
            recipientAdapter.setNewData(recipientList);
        } else {
            // Default mode: entries without a user id, including the old add cell, are dropped,
            // new users are appended, and a fresh add cell goes last.
            if (CollectionUtils.isEmpty(recipientList)) {
                if (CollectionUtils.isNotEmpty(tempList)) {
                    recipientList.addAll(tempList);
                }
            } else {
                // The iterator's remove is used so entries can be deleted while walking the list.
                Iterator<UserInfoVO> iterator = recipientList.iterator();
                while (iterator.hasNext()){
                    UserInfoVO userInfoVO = iterator.next();
                    if (TextUtils.isEmpty(userInfoVO.getUserId())){
                        iterator.remove();
                    }
                }
                if (CollectionUtils.isNotEmpty(tempList)) {
                    recipientList.addAll(tempList);
                }
            }
            recipientList.add(new UserInfoVO());
            // A full refresh is used because recipientList was edited directly rather than through
            // the adapter.
            recipientAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 回显审批人
     *
     * @param tempList 审批流
     */
    public ApprovalAddBottomView fillApprovalData(List<ApprovalPersonListVO> tempList) {
        // Each element of tempList is one approval node, and its getApprovesInfo must be non-null.
        // The UserInfoVO objects passed in are changed in place by setIndex and setNodeLast.
        if (CollectionUtils.isEmpty(tempList))
            return this;

        if (customApprove || haveApproval) {
            approvaList.clear();
        }

        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            // Entries that are null or have no user id are skipped. nodeLast goes only to the
            // node's last raw entry, and only if that entry passes the check.
            int approvesSize = tempList.get(i).getApprovesInfo().size();
            List<UserInfoVO> tmpList = new ArrayList<>();
            for (int j = 0; j < approvesSize; j++) {
                UserInfoVO userInfoVO = tempList.get(i).getApprovesInfo().get(j);
                if (userInfoVO != null && !TextUtils.isEmpty(userInfoVO.getUserId())) {
                    userInfoVO.setIndex(i);
                    if (j == approvesSize - 1) {
                        userInfoVO.setNodeLast(true);
                    }
                    tmpList.add(userInfoVO);
                }
            }
            if (customApprove || haveApproval) {
                approvaList.addAll(tmpList);
            } else {
                // Inserts before the placeholder. The size is read again on each node, so nodes
                // keep their order. Example: [P], then node 0 {A,B}, then node 1 {C}, gives
                // [A,B,C,P].
                approveAdapter.addData(approvaList.size() - 1, tmpList);
            }
        }
        // In replace mode approvaList was built directly and is handed to the adapter once at the
        // end.
        if (customApprove || haveApproval) {
            approveAdapter.setNewData(approvaList);
        }
        return this;
    }

    /**
     * 回显审批详情
     */
    public void fillLastData(ApprovesAndRecipientVO resultVO) {
        // resultVO must be non-null. Recipients go in front of the existing entries, and unlike
        // fillRecipientData nothing is cleared first.
        List<UserInfoVO> recipientsInfo = resultVO.getRecipientsInfo();
        if (CollectionUtils.isNotEmpty(recipientsInfo)) {
            recipientAdapter.addData(0, recipientsInfo);
        }
        if (CollectionUtils.isEmpty(resultVO.getApprovesInfo())) {
            return;
        }

        int size = resultVO.getApprovesInfo().size();
        for (int i = 0; i < size; i++) {
            List<UserInfoVO> tmpList = new ArrayList<>();
            int approvesSize = resultVO.getApprovesInfo().get(i).getApprovesInfo().size();
            for (int j = 0; j < approvesSize; j++) {
                UserInfoVO userInfoVO = resultVO.getApprovesInfo().get(i).getApprovesInfo().get(j);
                if (userInfoVO != null && !TextUtils.isEmpty(userInfoVO.getUserId())) {
                    userInfoVO.setIndex(i);
                    if (j == approvesSize - 1) {
                        userInfoVO.setNodeLast(true);
                    }
                    tmpList.add(userInfoVO);
                }
            }
            // With no placeholder in these modes, each node is appended. Otherwise it is inserted
            // before the placeholder, the same way fillApprovalData does it.
            if (customApprove || haveApproval) {
                approveAdapter.addData(tmpList);
            } else {
                approveAdapter.addData(approvaList.size() - 1, tmpList);
            }
        }
    }

    /**
     * 设置自定义审批返回数据
     */
    public void setCustomApproveData(CustomApprovesAndRecipientVo customApproves) {
        // Runs only in custom mode. A null argument or an empty node list returns early and leaves
        // both lists unchanged.
        if (!customApprove) return;
        if (customApproves == null) return;
        List<CustomApprovesAndRecipientVo.ApprovesInfoBean> approvesInfo = customApproves.getNodeList();
        if (CollectionUtils.isEmpty(approvesInfo)) {
            return;
        }
        // Rebuilds approvers node by node from each node's reviewer list, with the same index and
        // nodeLast rules as fillApprovalData; no placeholder is added.
        approvaList.clear();
        int size = approvesInfo.size();
        for (int i = 0; i < size; i++) {
            List<UserInfoVO> tmpList = new ArrayList<>();
            int reviewerSize = approvesInfo.get(i).getReviewerList().size();
            for (int j = 0; j < reviewerSize; j++) {
                UserInfoVO userInfoVO = approvesInfo.get(i).getReviewerList().get(j);
                if (userInfoVO != null && !TextUtils.isEmpty(userInfoVO.getUserId())) {
                    userInfoVO.setIndex(i);
                    if (j == reviewerSize - 1) {
                        userInfoVO.setNodeLast(true);
                    }
                    tmpList.add(userInfoVO);
                }
            }
            approvaList.addAll(tmpList);
        }
        approveAdapter.setNewData(approvaList);

        List<UserInfoVO> recipientsInfo = customApproves.getRecipientsInfo();
        // Recipients are replaced even when recipientsInfo is empty, which leaves the grid empty.
        recipientList.clear();
        if (CollectionUtils.isNotEmpty(recipientsInfo)) {
            recipientList.addAll(recipientsInfo);
        }
        recipientAdapter.setNewData(recipientList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Moves focus onto this view before any click branch runs.
        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);
        int id = view.getId();
        if (adapter == picAdapter) {
            // Only the last cell with no path opens the picture picker; taps on real images do
            // nothing here.
            if (id == R.id.draweeView && position == imageList.size() - 1 && TextUtils.isEmpty(imageList.get(position).getAbsolutePath())) {
                addPictures();
            } else if (id == R.id.img_delete) {
                // The images with a path are counted before removal. If there were nine, the grid
                // had no add cell, so one is appended. Example: nine images, delete one, leaves
                // eight images and the add cell.
                int count = 0;
                List<ImageResultModel> data = picAdapter.getData();
                for (ImageResultModel imageResultModel : data) {
                    if (!TextUtils.isEmpty(imageResultModel.getAbsolutePath())) {
                        count += 1;
                    }
                }
                picAdapter.remove(position);
                if (count >= 9)
                    picAdapter.addData(new ImageResultModel());
            }
        } else if (adapter == recipientAdapter) {
            // In custom or echo mode the recipient grid ignores clicks.
            if (!recipientAdapter.isCustomApprove()) {
                if (id == R.id.draweeView) {
                    // The last position is the add cell. Code 6 tells getReceiver to treat the
                    // result as recipients; any other cell opens that user's chat profile.
                    if (position == recipientList.size() - 1) {
                        OAUtils.selectApproveAndRecipient(mContext,
                                "选择抄送人", SharedUtils.getCompanyId(), 3, new ArrayList<>(), 6);
                    } else {
                        BaseUtils.jump2SingleChatUserInfoActivity(mContext, recipientList.get(position).getUserId());
                    }
                } else if (id == R.id.img_delete) {
                    recipientAdapter.remove(position);
                }
            }
        } else if (adapter == approveAdapter) {
            // In custom or echo mode the approver grid ignores clicks.
            if (!approveAdapter.isCustomApprove()) {
                if (id == R.id.img_delete) {
                    deleteApprove(position);
                } else {
                    // An empty cell is either the tail placeholder or a cleared slot inside a
                    // node. Its position and whether it is the tail are saved for
                    // AddApproveDataSuccess before the picker opens with code 5.
                    if (TextUtils.isEmpty(approvaList.get(position).getUserId())) {
                        approvePos = position;
                        isLastAdd = position == approvaList.size() - 1;
                        OAUtils.selectApproveAndRecipient(mContext,
                                "选择审批人", SharedUtils.getCompanyId(), 3, new ArrayList<>(), 5);
                    } else {
                        BaseUtils.jump2SingleChatUserInfoActivity(mContext, approvaList.get(position).getUserId());
                    }
                }
            }
        } else if (adapter == approvalAttachmentAdapter) {
            if (id == R.id.img_add) {
                // Attachment picking is delegated to the listener; with none set, the add button
                // does nothing.
                if (onApprovalAddBottomViewListener != null) {
                    onApprovalAddBottomViewListener.selectAttach();
                }
            } else if (id == R.id.img_delete) {
                List<AttachmentFileModel> data = approvalAttachmentAdapter.getData();
                // If the last row has a path, the list is full with no add row, so an add row is
                // appended. It goes at the end, so the position being deleted does not shift.
                if (data.size() > 0 && !TextUtils.isEmpty(data.get(data.size() - 1).getAbsolutePath())){
                    AttachmentFileModel fileModel = new AttachmentFileModel();
                    fileModel.setAdd(true);
                    approvalAttachmentAdapter.addData(fileModel);
                }
                approvalAttachmentAdapter.remove(position);
            }
        }
    }

    /**
     * 删除审批人
     */
    private void deleteApprove(int position) {
        // Keeps at most one empty slot per node, then trims trailing entries that follow the last
        // node with a user. The selected entry is cleared by blanking its employee id and name.
        UserInfoVO selectUserInfo = approvaList.get(position);
        Integer containsEmptyIndex = null;
        Integer startRemoveIndex = null;
        // 第一步 查找同一节点中的空位
        for (int i = 0; i < approvaList.size(); i++) {
            // The loop runs to the end, so containsEmptyIndex ends up as the last empty slot in
            // the selected node.
            if (approvaList.get(i).getIndex() == selectUserInfo.getIndex() && TextUtils.isEmpty(approvaList.get(i).getUserId())) {
                containsEmptyIndex = i;
            }
        }
        if (containsEmptyIndex == null) {//第二步 如果没有空节点，则本节点清空
            selectUserInfo.setEmployeeId("");
            selectUserInfo.setUserName("");
            approveAdapter.notifyItemChanged(position);
        } else {
            // Example: node [A, B, empty(last)], delete A. A is blanked, B becomes nodeLast, and
            // the old empty slot is removed, giving [A blank, B(last)].
            if (approvaList.get(containsEmptyIndex).isNodeLast()) {//第三步 如果空节点是节点的最后一个节点，本节点清空 且空节点的上一个节点设置为节点的最后一个节点
                selectUserInfo.setEmployeeId("");
                selectUserInfo.setUserName("");
                approveAdapter.notifyItemChanged(position);

                approvaList.get(containsEmptyIndex - 1).setNodeLast(true);
                approveAdapter.notifyItemChanged(containsEmptyIndex - 1);

                approveAdapter.remove(containsEmptyIndex);
            } else {//第三步 如果空节点不是节点的最后一个节点,直接删除空节点 本节点清空
                selectUserInfo.setEmployeeId("");
                selectUserInfo.setUserName("");
                approveAdapter.notifyItemChanged(position);

                approveAdapter.remove(containsEmptyIndex);
            }
        }
        // A list of one entry holds only the placeholder, so there is nothing to trim.
        if (approvaList.size() <= 1){
            return;
        }
        // 第四步 删除最后一个有数据节点之后的条目
        for (int i = 0; i < approvaList.size(); i++) {
            if (!TextUtils.isEmpty(approvaList.get(i).getUserId())) {
                startRemoveIndex = approvaList.get(i).getIndex();
            }
        }
        Integer startPosition = null;
        // No entry has a user id: every entry but the last (the placeholder) is removed from the
        // front.
        if (startRemoveIndex == null) {
            if (approvaList.size()>1){
                int removeSize = approvaList.size()-1;
                for (int i = 0;i < removeSize;i++){
                    approveAdapter.remove(0);
                }
            }
        } else {
            for (int i = 0; i < approvaList.size(); i++) {
                if (approvaList.get(i).getIndex() == startRemoveIndex) {
                    startPosition = i;
                }
            }
        }
        // startPosition is the last position of the last node that still has a user. Everything
        // after it, except the final placeholder, is removed. Example: [A0, B1 blank, C2 blank,
        // P]: startPosition 0, size 4, so 2 entries are removed at position 1, giving [A0, P].
        if (startRemoveIndex != null && startPosition != null){
            int size = approvaList.size();
            // Nothing lies between the node's end and the placeholder.
            if (startPosition + 1 >= size - 1){
                return;
            }
            startPosition = startPosition + 1;
            int removeSize = size - 1 - startPosition;
            for (int i = 0;i < removeSize;i++){
                approveAdapter.remove(startPosition);
            }
        }
    }

    private void addPictures() {
        // The number of images, excluding the add cell; the picker may return at most 9 minus
        // this.
        int count = picAdapter.getData().size() - 1;
        int maxSelectNum = 9 - count;
        ((BaseMVPActivity) mContext).selectPictures(maxSelectNum, false, selectList -> {
            if (CollectionUtils.isEmpty(selectList)) return;
            // Reaching nine images: the add cell at index count is removed and the images
            // appended. Example: 4 images plus the add cell, pick 5: the cell at 4 is removed and
            // 5 appended, giving 9. Otherwise each image is inserted just before the add cell.
            if (selectList.size() + count >= 9) {
                picAdapter.remove(count);
                for (LocalMedia localMedia : selectList) {
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    imageResultModel.setLocal(true);
                    picAdapter.addData(imageResultModel);
                }
            } else {
                for (LocalMedia localMedia : selectList) {
                    ImageResultModel imageResultModel = new ImageResultModel();
                    imageResultModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    imageResultModel.setLocal(true);
                    picAdapter.addData(picAdapter.getData().size() - 1, imageResultModel);
                }
            }
        });
    }

    /**
     * Every registered instance receives each SELECT_PERSON event. The request code decides the
     * target: 5 for approvers, 6 for recipients, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode busMode) {
        if (busMode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        // The payload is cast to a list of picker results. It is edited in place below when
        // duplicates are dropped.
        ArrayList<QueryTeamOrgEmpTreeResult> tempList = (ArrayList<QueryTeamOrgEmpTreeResult>) busMode.getMode();
        if (CollectionUtils.isEmpty(tempList)) return;
        switch (busMode.getRequestCode()) {
            case 5: //审批人
                AddApproveDataSuccess(tempList);
                break;
            case 6: //抄送人
                boolean isRepeat = false;
                int size = recipientList.size();
                // Each recipient with a user id is compared with every picked person. Matches are
                // removed from tempList and trigger the duplicate toast. Picked entries whose id
                // text is empty are dropped too, but only while there is at least one filled
                // recipient.
                for (int i = 0; i < size; i++) {
                    String userId = recipientList.get(i).getUserId();
                    if (TextUtils.isEmpty(userId)) {
                    } else {
                        for (int j = 0; j < tempList.size(); j++) {
                            String nowUserId = String.valueOf(tempList.get(j).getUserId());
                            if (TextUtils.isEmpty(nowUserId)) {
                                tempList.remove(j);
                                j--;
                            } else {
                                if (TextUtils.equals(nowUserId, userId)) {
                                    tempList.remove(j);
                                    j--;
                                    isRepeat = true;
                                }
                            }
                        }
                    }
                }
                if (isRepeat) ToastUtils.show("不能重复选择抄送人");

                // Inserts before the last entry, the add cell; recipientList must hold at least
                // one entry or the index is -1.
                recipientList.addAll(recipientList.size() - 1, OAUtils.getPersonList(tempList));
                recipientAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 添加审批人
     * @param tempList 选择的人员列表
     */
    public void AddApproveDataSuccess(ArrayList<QueryTeamOrgEmpTreeResult> tempList) {
        // 1.去除重复
        boolean isRepeat = false;
        // Same duplicate filter as the recipient case, against filled approver entries; if nothing
        // is left, the method returns without changes.
        for (int i = 0; i < approvaList.size(); i++) {
            String userId = approvaList.get(i).getUserId();
            if (TextUtils.isEmpty(userId)) {
                continue;
            }
            for (int j = 0; j < tempList.size(); j++) {
                String nowUserId = String.valueOf(tempList.get(j).getUserId());
                if (TextUtils.isEmpty(nowUserId)) {
                    tempList.remove(j);
                    j--;
                    continue;
                }

                if (TextUtils.equals(userId, nowUserId)) {
                    tempList.remove(j);
                    j--;
                    isRepeat = true;
                }

            }
        }
        if (isRepeat) ToastUtils.show("不能重复选择审批人");
        if (tempList.size() <= 0) return;
        // Tail add: the picked people form one new node. Its index is one past the index of the
        // entry just before the placeholder, or 0 when only the placeholder exists. Example: [A0,
        // B0, C1, P] gives index 2.
        if (isLastAdd) {//在最后节点添加
            int startIndex;
            if (approvaList.size()>1){
                startIndex = approvaList.get(approvaList.size() - 2).getIndex() + 1;
            }else {
                startIndex = 0;
            }
            List<UserInfoVO> tempDataList = getTempList(startIndex, tempList);
            tempDataList.get(tempDataList.size() - 1).setNodeLast(true);
            approveAdapter.addData(approvaList.size() - 1, tempDataList);
        } else {
            // Slot fill: the picked people take the slot's node index. If the slot was nodeLast,
            // the last picked person inherits that flag, and the slot is replaced by them at the
            // same position. Example: [A0, slot0(last), P] with X and Y picked gives [A0, X0,
            // Y0(last), P].
            List<UserInfoVO> tempDataList = getTempList(approvaList.get(approvePos).getIndex(), tempList);
            if (approvaList.get(approvePos).isNodeLast()) {
                tempDataList.get(tempDataList.size() - 1).setNodeLast(true);
            }
            approveAdapter.remove(approvePos);
            approveAdapter.addData(approvePos, tempDataList);
        }
    }

    /**
     * Maps picker results to new approver entries with the given node index; the employee id is
     * the picked user id as text. nodeLast is left for the caller.
     */
    private List<UserInfoVO> getTempList(int index, ArrayList<QueryTeamOrgEmpTreeResult> tempList) {
        List<UserInfoVO> userInfoVOList = new ArrayList<>();
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            UserInfoVO userInfoVO = new UserInfoVO();
            userInfoVO.setIndex(index);
            userInfoVO.setEmployeeId(String.valueOf(tempList.get(i).getUserId()));
            userInfoVO.setUserHeadUrl(tempList.get(i).getUserHeadUrl());
            userInfoVO.setUserName(tempList.get(i).getUserName());
            userInfoVOList.add(userInfoVO);
        }
        return userInfoVOList;
    }

    /**
     * Removes this view from EventBus. The isRegistered check makes repeated calls harmless.
     */
    public void destroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 检查是否已选择审批人
     */
    public boolean hasApproval() {
        // Returns true on the first entry with a user id. When there is none, it shows a toast as
        // a side effect and returns false.
        for (UserInfoVO userInfoVO : approvaList) {
            if (userInfoVO != null && !TextUtils.isEmpty(userInfoVO.getUserId())) {
                return true;
            }
        }
        ToastUtils.show(R.string.oa_please_select_approver);
        return false;
    }

    /**
     * Returns the adapter's own list, which can include the trailing add cell with no path.
     */
    public List<ImageResultModel> getImageList() {
        return CollectionUtils.isEmpty(picAdapter.getData()) ? new ArrayList<>() : picAdapter.getData();
    }

    /**
     * Returns the adapter's own list, which can include the add row with no path.
     */
    public List<AttachmentFileModel> getAttachmentList() {
        return CollectionUtils.isEmpty(approvalAttachmentAdapter.getData()) ? new ArrayList<>() : approvalAttachmentAdapter.getData();

    }

    /**
     * Collects the user ids of filled recipients in display order, skipping the add cell and null
     * entries.
     */
    public ArrayList<String> getRecipient() {
        ArrayList<String> copyToUserId = new ArrayList<>();
        List<UserInfoVO> data = recipientAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return copyToUserId;
        }
        for (int i = 0; i < data.size(); i++) {
            UserInfoVO userInfoVO = data.get(i);
            if (userInfoVO == null || TextUtils.isEmpty(userInfoVO.getUserId())) {
                continue;
            }
            String userId = userInfoVO.getUserId();
            copyToUserId.add(userId);
        }
        return copyToUserId;
    }

    public String getApproval() {
        // 审批人
        List<UserInfoVO> data = new ArrayList<>();
        // Only entries with a user id are kept, so placeholders and cleared slots are skipped.
        for (UserInfoVO userInfoVO : approvaList) {
            if (userInfoVO != null && !TextUtils.isEmpty(userInfoVO.getUserId())) {
                data.add(userInfoVO);
            }
        }
        StringBuilder approverId = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                approverId = new StringBuilder(data.get(i).getUserId());
                continue;
            }
            // Neighbours with the same node index are joined by a comma, and a change of index
            // starts a new group with "|". Example: A0, B0, C1 gives "A,B|C". An empty list gives
            // an empty string.
            if (data.get(i).getIndex() == data.get(i - 1).getIndex()) {
                approverId.append(",").append(data.get(i).getUserId());
            } else {
                approverId.append("|").append(data.get(i).getUserId());
            }
        }
        return approverId.toString();
    }

    /**
     * 获取审批人（催单选择人用）
     */
    public List<ApprovalUrgeUserDTO> getApprovalUsers() {

        // Same filter as getApproval.
        List<UserInfoVO> userList = new ArrayList<>();
        for (UserInfoVO userInfoVO : approvaList) {
            if (userInfoVO != null && !TextUtils.isEmpty(userInfoVO.getUserId())) {
                userList.add(userInfoVO);
            }
        }

        List<ApprovalUrgeUserDTO> urgeList = new ArrayList<>();
        if (CollectionUtils.isEmpty(userList)) return urgeList;

        for (int i = 0; i < userList.size(); i++) {
            if (i == 0) {
                ApprovalUrgeUserDTO userDTO = new ApprovalUrgeUserDTO();
                userDTO.setUserId(userList.get(i).getUserId());
                userDTO.setUserName(userList.get(i).getUserName());
                userDTO.setUserHeadUrl(userList.get(i).getUserHeadUrl());
                userDTO.setIsPossion(1);
                urgeList.add(userDTO);
                continue;
            }
            // isPossion numbers the nodes from 1. It stays the same while the index matches the
            // previous entry and goes up by one when the index changes. Example: A0, B0, C1 gives
            // 1, 1, 2.
            int isPossion = urgeList.get(urgeList.size() - 1).getIsPossion();
            if (userList.get(i).getIndex() == userList.get(i - 1).getIndex()) {
                ApprovalUrgeUserDTO userDTO = new ApprovalUrgeUserDTO();
                userDTO.setUserId(userList.get(i).getUserId());
                userDTO.setUserName(userList.get(i).getUserName());
                userDTO.setUserHeadUrl(userList.get(i).getUserHeadUrl());
                userDTO.setIsPossion(isPossion);
                urgeList.add(userDTO);
            } else {
                ApprovalUrgeUserDTO userDTO = new ApprovalUrgeUserDTO();
                userDTO.setUserId(userList.get(i).getUserId());
                userDTO.setUserName(userList.get(i).getUserName());
                userDTO.setUserHeadUrl(userList.get(i).getUserHeadUrl());
                userDTO.setIsPossion(isPossion + 1);
                urgeList.add(userDTO);
            }
        }
        return urgeList;
    }

    /**
     * 获取审批人数据
     */
    public List<UserInfoVO> getApprovaList() {
        // Returns the field itself, placeholder included, not a copy.
        return approvaList;
    }

    /**
     * 获取抄送人数据
     */
    public List<UserInfoVO> getRecipientList() {
        // Returns the field itself, add cell included, not a copy.
        return recipientList;
    }

    //设置图片列表
    public void setNewImageList(List<ImageResultModel> oldImageList) {
        // oldImageList must be non-null. An add cell is appended after the copied images, but no
        // adapter refresh is issued here.
        imageList.clear();
        imageList.addAll(oldImageList);
        imageList.add(new ImageResultModel());
    }

    //设置附件列表
    public void setNewAttachList(List<AttachmentFileModel> oldAttachList) {
        // oldAttachList must be non-null. An add row is appended after the copied files.
        attachmentList.clear();
        attachmentList.addAll(oldAttachList);
        AttachmentFileModel fileModel = new AttachmentFileModel();
        fileModel.setAdd(true);
        attachmentList.add(fileModel);
    }
    //隐藏图片
    public ApprovalAddBottomView hideImage(){
        // Hides the whole image section; returns this for chaining.
        mClImage.setVisibility(GONE);
        return this;
    }
    //显示附件
    public ApprovalAddBottomView showAttachment(){
        mClAttachment.setVisibility(VISIBLE);
        return this;
    }
    //隐藏附件
    public ApprovalAddBottomView hideAttachment(){
        mClAttachment.setVisibility(GONE);
        return this;
    }

    //隐藏抄送人
    public ApprovalAddBottomView hideCopyToPerson(){
        // Hides the whole copy-to section; returns this for chaining.
        mClCopyToPerson.setVisibility(GONE);
        return this;
    }
    //设置审批人标题
    public ApprovalAddBottomView setApprovalTitleText(String text){
        tvApprovalTitle.setText(text);
        return this;
    }

    /**
     * May be null; onItemChildClick checks it before use.
     */
    private OnApprovalAddBottomViewListener onApprovalAddBottomViewListener;

    public void setOnApprovalAddBottomViewListener(OnApprovalAddBottomViewListener onApprovalAddBottomViewListener) {
        this.onApprovalAddBottomViewListener = onApprovalAddBottomViewListener;
    }

    /**
     * Callback fired when the attachment add button is tapped.
     */
    public interface OnApprovalAddBottomViewListener {
        void selectAttach();
    }
}
