/*
 * Shows one top-level comment of a circle post with its replies. The user can reply, like or
 * unlike the comment, and delete it or their own replies. The reply dialog's callback and the
 * presenter's like and delete callbacks each refetch the whole post detail.
 * queryCircleDetailSuccess then picks this comment out by ID and redraws through updateUI. The
 * comment object from the intent is the shared state: the title, the UI, the click handlers and
 * every refetch read its post ID and comment ID.
 */
package com.brarerix.esp.circle.commentdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.momentdetail.BottomCommentDialog;
import com.brarerix.esp.circle.momentdetail.MomentDetailBean;
import com.brarerix.esp.circle.momentdetail.TblCircleCommentSonVOS;
import com.brarerix.esp.circle.momentdetail.TblcircleCommentVo;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseMVPActivity<CommentDetailConstract.View, CommentDetailPresenter>
        implements CommentDetailConstract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "CommentDetailActivity";

    private SimpleDraweeView mIconDraweeView;
    private TextView mNameTv;
    private TextView mContentTv;
    private TextView mTimeTv;
    private ImageView mCommentIv;
    private ImageView mFavorIv;

    private TextView mDeleteTv;
    private TextView mFavorCountTv;
    private RecyclerView mCommentRv;

    private TblcircleCommentVo tblcircleCommentVo;
    private List<TblCircleCommentSonVOS> mList = new ArrayList<>();
    private CommentDetailAdapter mAdapter;

    @Override
    public void getBundle() {
        super.getBundle();
        // The comment arrives serialized under "circle_comment_detail". It is null if the extra is
        // missing, and updateUI and the title check for that case.
        tblcircleCommentVo = (TblcircleCommentVo) getIntent().getSerializableExtra("circle_comment_detail");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_comment_detail;
    }

    @Override
    protected String setTopBarTitle() {
        StringBuilder sb = new StringBuilder();

        if (tblcircleCommentVo != null) {
            // Example: a comment with 3 replies gives the title "3条回复"; with no comment only "回复"
            // remains.
            sb.append(tblcircleCommentVo.getTblCircleCommentSonVOS().size() + "条");
        }
        sb.append("回复");
        return sb.toString();
    }

    @Override
    protected void initView() {
        mIconDraweeView = findViewById(R.id.iv_icon);
        mNameTv = findViewById(R.id.tv_name);
        mContentTv = findViewById(R.id.tv_comment);
        mTimeTv = findViewById(R.id.tv_time);
        mCommentIv = findViewById(R.id.iv_comment);
        mFavorIv = findViewById(R.id.iv_favor);

        mDeleteTv = findViewById(R.id.tv_delete);
        mFavorCountTv = findViewById(R.id.tv_favor_count);
        mCommentRv = findViewById(R.id.rv_comment);
        updateUI();
    }

    private void updateUI() {
        if (tblcircleCommentVo != null) {
            // createBy is turned into a string so it can be compared with the stored user ID. The
            // delete link shows only on the user's own comment.
            if (TextUtils.equals("" + tblcircleCommentVo.getCreateBy(), SharedUtils.getUserId())) {
                mDeleteTv.setVisibility(View.VISIBLE);
            } else {
                mDeleteTv.setVisibility(View.GONE);
            }
            FrescoUtil.loadImage(mIconDraweeView, tblcircleCommentVo.getUserHeadUrl());
            mNameTv.setText(tblcircleCommentVo.getUserName());
            mContentTv.setText(tblcircleCommentVo.getTblCircleCommentContent());
            mTimeTv.setText(tblcircleCommentVo.getShortDateTime());
            // A favorType of 1 is drawn as already liked, in the accent colour; any other value is
            // drawn as not liked.
            if (tblcircleCommentVo.getFavorType() == 1) {
                mFavorIv.setImageResource(R.drawable.ic_circle_home_zan_blue);
                mFavorCountTv.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                mFavorIv.setImageResource(R.drawable.ic_circle_home_zan_gray);
                mFavorCountTv.setTextColor(getResources().getColor(R.color.color606266));
            }

            int favorCount = tblcircleCommentVo.getFavorCount();
            // A count of 0 or less hides the number instead of showing 0.
            if (favorCount > 0) {
                mFavorCountTv.setVisibility(View.VISIBLE);
                mFavorCountTv.setText("" + favorCount);
            } else {
                mFavorCountTv.setVisibility(View.GONE);
            }

            // mList must be the same list the adapter holds, because onItemChildClick looks up the
            // tapped reply in mList by adapter position.
            mList = tblcircleCommentVo.getTblCircleCommentSonVOS();

            // The adapter is built only on the first call. Later refreshes swap its data with
            // setNewData, so the same adapter and its listeners stay attached.
            if (mCommentRv.getAdapter() == null) {
                BaseUtils.initRecyclerView(this, mCommentRv, LinearLayoutManager.VERTICAL);
                mAdapter = new CommentDetailAdapter(mList);
                mCommentRv.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(mList);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommentIv.setOnClickListener(this);
        mFavorIv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        // mAdapter exists here only if updateUI ran with a non-null comment during initView.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCommentIv.getId()) {
            showCommentDialog(2, -1, tblcircleCommentVo.getId(), tblcircleCommentVo.getUserName());
        } else if (v.getId() == mFavorIv.getId()) {
            if (tblcircleCommentVo != null) {
                // Toggles the like. A liked comment (favorType 1) sends operation 2 and anything
                // else sends 1; addFavorSuccess maps the same codes back to its toast.
                int operationType = tblcircleCommentVo.getFavorType() == 1 ? 2 : 1;
                mPresenter.addFavor(new MyMomentSupportModel(tblcircleCommentVo.getId(), operationType));
            }
        } else if (v.getId() == mDeleteTv.getId()) {
            // Type 1 is the delete-comment case, as opposed to 2 for a reply from the list.
            showWarnDialog(1, tblcircleCommentVo.getId());
        }
    }

    /**
     * 显示评论弹窗
     */
    public void showCommentDialog(int replyType, int posit, Long id, String userName) {
        BottomCommentDialog bottomCommentDialog = new BottomCommentDialog(this, id, replyType, posit, userName);
        // Only a toast and a refetch happen here. The reply list and title data change once
        // queryCircleDetailSuccess redraws.
        bottomCommentDialog.setOnCommentListener((poit, words) -> {
            ToastUtils.show("评论成功！");
            mPresenter.queryCircleDetail(tblcircleCommentVo.getTblCircleId(), tblcircleCommentVo.getId());
        });
        bottomCommentDialog.show();
    }

    @Override
    public void queryCircleDetailSuccess(MomentDetailBean momentDetailBean, Long id) {
        if (momentDetailBean != null) {
            List<TblcircleCommentVo> tblCommentVO = momentDetailBean.getTblCircleCommentVO();
            // Searches the post's comments for the one with this comment's ID. equals compares the
            // boxed Long values, whereas == would compare references. If nothing matches, the
            // screen keeps showing its old data.
            for (int i = 0; i < tblCommentVO.size(); i++) {
                TblcircleCommentVo comment = tblCommentVO.get(i);
                if (comment.getId().equals(tblcircleCommentVo.getId())) {
                    // The fresh object replaces the held one, so later actions use the updated
                    // favor state, replies and count.
                    tblcircleCommentVo = comment;
                    updateUI();
                    break;
                }
            }
        }
    }

    @Override
    public void deleteCommentSuccess() {
        // Used for both comment and reply deletion. Either way the screen reloads from the server
        // rather than removing a row locally.
        mPresenter.queryCircleDetail(tblcircleCommentVo.getTblCircleId(), tblcircleCommentVo.getId());
    }

    @Override
    public void addFavorSuccess(int operationType) {
        // Operation 1 was a like and anything else an unlike, matching the codes sent from
        // onClick.
        String opt = operationType == 1 ? "点赞成功" : "取消点赞成功";
        ToastUtils.show(opt);
        mPresenter.queryCircleDetail(tblcircleCommentVo.getTblCircleId(), tblcircleCommentVo.getId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            // The reply ID is read from mList at the tapped position, which only works while mList
            // is the adapter's data list.
            showWarnDialog(2, mList.get(position).getId());
        }
    }

    /**
     * 显示警告弹窗
     *
     * @param type ：（删除评论：1，删除回复：2）
     */
    private void showWarnDialog(int type, long id) {
        // Both buttons dismiss the dialog only if it is still showing, and the confirm button then
        // asks the presenter to delete with the given type and ID. The same message is shown for
        // comments and replies.
        WarnDialog warnDialog = new WarnDialog(this);
        warnDialog.setCanceledOnTouchOutside(true);
        warnDialog.setContentText("确定删除这条评论吗？")
                .leftText("取消", () -> {
                    if (warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                })
                .rightText("确定", () -> {
                    if (warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                    mPresenter.deleteComment(type, id);
                });
        warnDialog.show();
    }
}
