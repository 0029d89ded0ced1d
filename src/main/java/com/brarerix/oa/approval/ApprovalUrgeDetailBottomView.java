/*
 * Bottom section of an urge detail screen, inflated into this FrameLayout. It shows who has and
 * has not read the urge as a horizontal strip of avatars, lists the urge comments, and offers
 * comment and revoke actions. Callers chain setParams and the two listener setters, then call
 * fillData with an urge object. fillData creates both adapters, so setNewFlowData and the tab
 * switches leave the lists untouched until it has run. The read and unread tabs swap the avatar
 * strip between two lists held in fields, tapping an avatar opens that user's chat profile, and
 * the comment action opens an ApprovalUrgeDialog with a CommentDTO built from the stored ids.
 */
package com.brarerix.oa.approval;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeUserVO;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeVO;
import com.brarerix.oa.approval.urge.bean.UrgeCommonBean;
import com.brarerix.oa.model.request.approval.CommentDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ApprovalUrgeDetailBottomView extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRvHead;
    private RecyclerView mRvFlow;
    private ConstraintLayout mClComment;
    private LinearLayout mLlReback;
    private Context context;
    private TextView tvRead;
    private TextView tvUnread;
    /**
     * Copies of the read and unread user lists from the last fillData; the read list also seeds
     * the avatar adapter.
     */
    private List<ApprovalUrgeUserVO> mReadUrgeUserVOS = new ArrayList<>();
    private List<ApprovalUrgeUserVO> mUnReadUrgeUserVOS = new ArrayList<>();
    private UrgeUserPhotoAdapter headAdapter;
    private String mUrgeId;
    private String mApprovalId;
    private String mApprovalType;
    private ApprovalUrgeDialog.OnCommentListener commentListener;
    private WarnDialog.OnSureClickListener repealListener;
    private UrgeDetailFlowAdapter mFlowAdapter;


    public ApprovalUrgeDetailBottomView(Context context) {
        super(context);
        initView(context);
    }

    public ApprovalUrgeDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ApprovalUrgeDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the layout is inflated and attached to this view before
     * any setter runs.
     */
    private void initView(Context context) {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.oa_approval_urge_layout_detail_bottom, this, true);
        findView(view);
    }

    /*查找绑定控件*/
    private void findView(View view) {
        mRvHead = view.findViewById(R.id.rv_head_approval_urge);
        mRvFlow = view.findViewById(R.id.rv_flow_urge);
        mClComment = view.findViewById(R.id.cl_comment_urge);
        mLlReback = view.findViewById(R.id.ll_reback_urge);
        tvRead = view.findViewById(R.id.tv_readed_urge);
        tvUnread = view.findViewById(R.id.tv_unread_urge);

        mClComment.setOnClickListener(this);
        mLlReback.setOnClickListener(this);
        tvRead.setOnClickListener(this);
        tvUnread.setOnClickListener(this);
    }

    /**
     * Only stores the ids; onClick reads them when it builds the comment request, so they need to
     * be set before the comment action is tapped.
     */
    public ApprovalUrgeDetailBottomView setParams(String urgeId, String approvalId, String approvalType) {
        mUrgeId = urgeId;
        mApprovalId = approvalId;
        mApprovalType = approvalType;
        return ApprovalUrgeDetailBottomView.this;
    }

    /*评论*/
    public ApprovalUrgeDetailBottomView setCommentListener(ApprovalUrgeDialog.OnCommentListener commentListener) {
        this.commentListener = commentListener;
        return ApprovalUrgeDetailBottomView.this;
    }

    public ApprovalUrgeDetailBottomView setRepealListener(WarnDialog.OnSureClickListener repealListener) {
        this.repealListener = repealListener;
        return ApprovalUrgeDetailBottomView.this;
    }

    /**
     * Null lists from the urge object become empty lists, so the adapters never receive null. Each
     * call creates new flow and avatar adapters, and the avatar strip starts on the read list
     * whichever tab is highlighted.
     */
    public ApprovalUrgeDetailBottomView fillData(ApprovalUrgeVO urgeVO) {
        List<ApprovalUrgeUserVO> approveUrgeUserReadList = urgeVO.getApproveUrgeUserReadList();
        List<ApprovalUrgeUserVO> approveUrgeUserNoReadList = urgeVO.getApproveUrgeUserNoReadList();
        if (approveUrgeUserReadList == null) {
            approveUrgeUserReadList = new ArrayList<>();
        }
        if (approveUrgeUserNoReadList == null) {
            approveUrgeUserNoReadList = new ArrayList<>();
        }
        // Clearing and refilling keeps the same list objects, so the tab handlers hand current
        // data to the adapter.
        mReadUrgeUserVOS.clear();
        mReadUrgeUserVOS.addAll(approveUrgeUserReadList);
        mUnReadUrgeUserVOS.clear();
        mUnReadUrgeUserVOS.addAll(approveUrgeUserNoReadList);
        List<UrgeCommonBean> approveUrgeCommentVOList = urgeVO.getApproveUrgeCommentVOList();
        if (approveUrgeCommentVOList == null) {
            approveUrgeCommentVOList = new ArrayList<>();
        }
        // Rebuilt on every call, which replaces the adapter that setNewFlowData later updates.
        mFlowAdapter = new UrgeDetailFlowAdapter(context);
        mRvFlow.setLayoutManager(new LinearLayoutManager(context));
        mRvFlow.setAdapter(mFlowAdapter);
        mFlowAdapter.setNewData(approveUrgeCommentVOList);

        headAdapter = new UrgeUserPhotoAdapter(mReadUrgeUserVOS);
        headAdapter.setOnItemClickListener(ApprovalUrgeDetailBottomView.this);
        mRvHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_decoration_white));
        mRvHead.addItemDecoration(decoration);
        mRvHead.setAdapter(headAdapter);
        /*已删除状态下不能评论和撤销*/
        if (urgeVO.getIsDeleted() != null && urgeVO.getIsDeleted() == 1) {
            mClComment.setVisibility(GONE);
            mLlReback.setVisibility(GONE);
        } else {
            mClComment.setVisibility(VISIBLE);
            mLlReback.setVisibility(VISIBLE);
        }
        return ApprovalUrgeDetailBottomView.this;
    }

    /**
     * Refreshes only the comment flow. It is ignored before fillData has created the adapter, and
     * also when given null.
     */
    public void setNewFlowData(List<UrgeCommonBean> list) {
        if (mFlowAdapter == null) {
            return;
        }
        if (list == null) {
            return;
        }
        mFlowAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mClComment.getId()) {
            // The creator, user and company ids come from the saved login values; the urge id,
            // approval id and approval type come from setParams.
            CommentDTO dto = new CommentDTO();
            dto.setCreateBy(SharedUtils.getUserId());
            dto.setApproveId(mApprovalId);
            dto.setApproveType(mApprovalType);
            dto.setUrgeId(mUrgeId);
            dto.setUserId(SharedUtils.getUserId());
            dto.setCompanyId(SharedUtils.getCompanyId());
            ApprovalUrgeDialog dialog = new ApprovalUrgeDialog(context);
            dialog.commentApprove(dto, commentListener);
            dialog.show();
        } else if (viewId == mLlReback.getId()) {
            // The revoke action only asks for confirmation; the actual work happens in the
            // listener passed to setRepealListener.
            DialogUtils.showWarningDialog(context, "你确定要撤销催办吗?", "确定", "取消", repealListener);
        } else if (viewId == tvRead.getId()) {
            // The bottom compound drawable marks the chosen tab. setBounds is required because
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the bounds
            // as given.
            Drawable drawableRead = getContext().getResources().getDrawable(R.drawable.shape_read_title_checked);
            drawableRead.setBounds(0, 0, drawableRead.getMinimumWidth(), drawableRead.getMinimumHeight());
            Drawable drawableUnread = getContext().getResources().getDrawable(R.drawable.shape_read_title_normal);
            drawableUnread.setBounds(0, 0, drawableUnread.getMinimumWidth(), drawableUnread.getMinimumHeight());
            tvRead.setCompoundDrawables(null, null, null, drawableRead);
            tvRead.setTextColor(getContext().getResources().getColor(R.color.color303133));
            tvUnread.setCompoundDrawables(null, null, null, drawableUnread);
            tvUnread.setTextColor(getContext().getResources().getColor(R.color.color909399));
            if (headAdapter != null) {
                headAdapter.setNewData(mReadUrgeUserVOS);
            }
        } else if (viewId == tvUnread.getId()) {
            // Mirror of the read branch with the two text views swapped, showing the unread list
            // in the strip.
            Drawable drawableRead = getContext().getResources().getDrawable(R.drawable.shape_read_title_checked);
            drawableRead.setBounds(0, 0, drawableRead.getMinimumWidth(), drawableRead.getMinimumHeight());
            Drawable drawableUnread = getContext().getResources().getDrawable(R.drawable.shape_read_title_normal);
            drawableUnread.setBounds(0, 0, drawableUnread.getMinimumWidth(), drawableUnread.getMinimumHeight());
            tvUnread.setCompoundDrawables(null, null, null, drawableRead);
            tvUnread.setTextColor(getContext().getResources().getColor(R.color.color303133));
            tvRead.setCompoundDrawables(null, null, null, drawableUnread);
            tvRead.setTextColor(getContext().getResources().getColor(R.color.color909399));
            if (headAdapter != null) {
                headAdapter.setNewData(mUnReadUrgeUserVOS);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == headAdapter) {
            // The position indexes the adapter's current data, which is whichever tab list was set
            // last.
            ApprovalUrgeUserVO userVO = headAdapter.getData().get(position);
            String userId = String.valueOf(userVO.getUserId());
            BaseUtils.jump2SingleChatUserInfoActivity(context, userId);
        }
    }

    /**
     * Shows an avatar and a name for each user; taps are handled at row level by onItemClick.
     */
    private static class UrgeUserPhotoAdapter extends BaseQuickAdapter<ApprovalUrgeUserVO, BaseViewHolder> {

        UrgeUserPhotoAdapter(List<ApprovalUrgeUserVO> data) {
            super(R.layout.oa_urge_item_user_photo_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApprovalUrgeUserVO item) {
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());
            helper.setText(R.id.tv_name, item.getUserName());
        }
    }
}
