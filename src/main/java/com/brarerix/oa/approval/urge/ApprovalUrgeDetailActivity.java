/*
 * Shows one urge message: its title, a card for the original approval, and a bottom view that
 * handles comments and revoking. Parameters come from the intent's ExtUrgeParam. initData loads
 * the detail through the presenter, and a successful revoke or a posted comment reloads it. Each
 * load result arrives in getUrgeDetailSuccess, which rebuilds the approval card and refills the
 * bottom view.
 */
package com.brarerix.oa.approval.urge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalUrgeDetailBottomView;
import com.brarerix.oa.approval.ApprovalUrgeDialog;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeVO;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.approval.urge.bean.UrgeApprovalEntity;
import com.brarerix.oa.approval.urge.bean.UrgeApprovalSection;
import com.brarerix.oa.approval.urge.bean.UrgeCommonBean;
import com.brarerix.oa.approval.urge.bean.UrgeOriginApprovalBean;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalUrgeDetailActivity extends BaseMVPActivity<ApprovalUrgeDetailContract.View, ApprovalUrgeDetailPresenter>
        implements ApprovalUrgeDetailContract.View, WarnDialog.OnSureClickListener, ApprovalUrgeDialog.OnCommentListener {

    private RecyclerView       rvDetail;
    private TextView           tvTitle;
    private ApprovalUrgeDetailBottomView mBottomView;
    /**
     * Null when the intent lacks the extra. In that case initData loads nothing and onRightClick
     * does nothing.
     */
    private ExtUrgeParam       mExtUrgeParam;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_approval_urge_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "催办消息";
    }

    @Override
    protected void initView() {
        rvDetail = findViewById(R.id.rv_oa_urge_detail);
        tvTitle = findViewById(R.id.tv_oa_urge_detail_title);
        mBottomView = findViewById(R.id.urge_bottom_view);
    }

    @Override
    protected void initData() {
        mExtUrgeParam = (ExtUrgeParam) getIntent().getSerializableExtra("ext_approval_urge_param");
        if (mExtUrgeParam == null) return;
        mBottomView.setParams(mExtUrgeParam.getUrgeId(), mExtUrgeParam.getApproveId(), mExtUrgeParam.getApproveType());
        // getUrgeDetail takes varargs, so only the argument order ties these values to their
        // meaning: approveId, companyId, urgeId, userId. revokeSuccess and onComment repeat this
        // same order.
        mPresenter.getUrgeDetail(mExtUrgeParam.getApproveId(), mExtUrgeParam.getCompanyId(), mExtUrgeParam.getUrgeId(), SharedUtils.getUserId());
    }

    @Override
    protected void initListener() {
        rvDetail.setNestedScrollingEnabled(false);
        // The activity is both the sure-click listener and the comment listener, so the bottom
        // view's revoke and comment actions come back to onRightClick and onComment.
        mBottomView.setRepealListener(this)
                .setCommentListener(this);
    }

    @Override
    public void getUrgeDetailSuccess(ApprovalUrgeVO data) {
        tvTitle.setText(data.getUrgeTitle());
        UrgeOriginApprovalBean messageVO = data.getMessageVO();
        // Without a message VO the approval card is not built, but the title and the bottom view
        // are still filled.
        if(messageVO!=null){
            List<UrgeApprovalSection> list = new ArrayList<>();
            String approveTitle = messageVO.getApproveTitle();
            Integer approveStatus = messageVO.getApproveStatus();
            String approveSynopsis = messageVO.getApproveSynopsis();
            List<String> synopsisList = new ArrayList<>();
            if(!TextUtils.isEmpty(approveSynopsis)){
                // The synopsis is parsed as a JSON array of strings, and each element becomes one
                // child row under the header. For example, two elements give one header row and
                // two child rows. An empty synopsis leaves only the header.
                synopsisList = GsonUtils.toList(approveSynopsis, String.class);;
            }
            UrgeApprovalSection section = new UrgeApprovalSection(true, approveTitle);
            if(approveStatus!=null){
                // Codes 1 to 5 map to pending, in progress, approved, rejected and revoked. Any
                // other code, or a null code, leaves the status unset.
                switch (approveStatus){
                    case 1:
                        section.setStatus("待审批");
                        break;
                    case 2:
                        section.setStatus("审批中");
                        break;
                    case 3:
                        section.setStatus("审核通过");
                        break;
                    case 4:
                        section.setStatus("审核拒绝");
                        break;
                    case 5:
                        section.setStatus("已撤销");
                        break;
                }
            }
            list.add(section);
            for (String s : synopsisList) {
                list.add(new UrgeApprovalSection(new UrgeApprovalEntity(s)));
            }
            // A new layout manager and adapter are created on every load, so each reload replaces
            // the previous list.
            rvDetail.setLayoutManager(new LinearLayoutManager(this));
            ApprovalInfoAdapter adapter = new ApprovalInfoAdapter(list);
            rvDetail.setAdapter(adapter);
        }

        mBottomView.fillData(data);
    }

    @Override
    public void revokeSuccess() {
        ToastUtils.show("撤销成功");
        // Reloads the detail after a successful revoke so the screen shows the updated state.
        mPresenter.getUrgeDetail(mExtUrgeParam.getApproveId(), mExtUrgeParam.getCompanyId(), mExtUrgeParam.getUrgeId(), SharedUtils.getUserId());
    }

    @Override
    public void getCommentListSuccess(List<UrgeCommonBean> data) {
        mBottomView.setNewFlowData(data);
    }

    @Override
    public void onRightClick() {
        String userId = SharedUtils.getUserId();
        // A missing user, company or urge id silently aborts the revoke, with no toast.
        if(mExtUrgeParam==null||TextUtils.isEmpty(userId)) return;
        String companyId = mExtUrgeParam.getCompanyId();
        String urgeId = mExtUrgeParam.getUrgeId();
        if(TextUtils.isEmpty(companyId)||TextUtils.isEmpty(urgeId)) return;
        mPresenter.revokeUrgeMessage(userId, companyId, urgeId);
    }


    @Override
    public void onComment() {
        ToastUtils.show("评论成功");
        mPresenter.getUrgeDetail(mExtUrgeParam.getApproveId(), mExtUrgeParam.getCompanyId(), mExtUrgeParam.getUrgeId(), SharedUtils.getUserId());
    }

    /**
     * Section adapter for the approval card. The header row shows the approval title and status
     * text, and each child row shows one synopsis line.
     */
    private static class ApprovalInfoAdapter extends BaseSectionQuickAdapter<UrgeApprovalSection, BaseViewHolder> {
        ApprovalInfoAdapter(List<UrgeApprovalSection> data) {
            super(R.layout.oa_urge_approval_section_child_layout, R.layout.oa_urge_approval_section_head_layout, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, UrgeApprovalSection item) {
            // Headers are drawn only by convertHead and children only by convert. Each method
            // ignores the other kind of item, and children without content.
            if (!item.isHeader) return;
            helper.setText(R.id.tv_urge_head_title, item.header);
            helper.setText(R.id.tv_urge_head_status, item.getStatus());

        }

        @Override
        protected void convert(BaseViewHolder helper, UrgeApprovalSection item) {
            if (item.isHeader) return;
            if(item.t==null) return;
            TextView tvChildContent = helper.getView(R.id.tv_urge_child_content);
            BaseUtils.setTextColor(tvChildContent,item.t.getContent());
        }


    }

}
