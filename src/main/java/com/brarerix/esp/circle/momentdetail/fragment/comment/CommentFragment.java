/*
 * Shows the top-level comments for a moment and turns row clicks into actions. Deleting and
 * replying go to the host MomentDetailActivity's dialogs, liking goes through CommentPresenter and
 * is applied to the row when addFavorSuccess returns, and the "more replies" row opens
 * CommentDetailActivity with the whole comment. mList is the list the adapter shows, so positions
 * from the adapter index straight into it; setData replaces both.
 */
package com.brarerix.esp.circle.momentdetail.fragment.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.commentdetail.CommentDetailActivity;
import com.brarerix.esp.circle.momentdetail.MomentDetailActivity;
import com.brarerix.esp.circle.momentdetail.TblcircleCommentVo;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：评论列表
 * 单条评论下面包含子评论
 */
public class CommentFragment extends BaseMVPFragment<CommentConstract.View, CommentPresenter>
        implements CommentConstract.View, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Starts empty so an adapter built before setData has a list to show.
     */
    private List<TblcircleCommentVo> mList=new ArrayList<>();
    public static final String TAG = "CommentFragment";
    private RecyclerView mCommnetRv;
    private CommentAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circle_moment_detail_comment;
    }

    @Override
    protected void initView(View mRoot) {
        mCommnetRv = mRoot.findViewById(R.id.rv_comment);
        BaseUtils.initRecyclerView(getContext(), mCommnetRv, LinearLayoutManager.VERTICAL);
        mAdapter = new CommentAdapter(mList);
        mCommnetRv.setFocusableInTouchMode(false);
        mCommnetRv.setAdapter(mAdapter);
        mAdapter.setEmptyView(getEmptyView(R.layout.layout_social_init_empty_view, false, "暂无评论"));
    }

    private View getEmptyView(int resource, boolean isFriend, String message) {
        View v = LayoutInflater.from(getContext()).inflate(resource, null);
        // Only non-friend views get the light grey background; this screen passes false.
        if (!isFriend) v.setBackgroundColor(Color.parseColor("#F8F8F8"));
        TextView tv = v.findViewById(R.id.tv_message);
        tv.setText(message);
        return v;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 设置监听：
     * 包括 一级评论的删除、回复、点赞、头像点击,一级评论下多级回复点击查看更多
     */
    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);

        //更多回复被点击
        mAdapter.setOnChildMoreItemClickListener(position -> {
            Intent intent=new Intent(getContext(),CommentDetailActivity.class);
            // position is the outer row position from CommentAdapter, so it indexes mList
            // directly.
            intent.putExtra("circle_comment_detail",mList.get(position));
            startActivity(intent);
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TblcircleCommentVo bean=mList.get(position);
        if (view.getId() == R.id.tv_delete) {
            // Assumes the host activity is MomentDetailActivity; any other host makes this cast
            // throw ClassCastException.
            MomentDetailActivity activity = (MomentDetailActivity) getActivity();
            // Type 1 marks a top-level comment, matching deleteComment's contract.
            activity.showDeleteDialog(1/*删一级评论*/, mList.get(position).getId());
        } else if (view.getId() == R.id.iv_comment) {
            MomentDetailActivity activity = (MomentDetailActivity) getActivity();
            // Type 2 marks a reply to this top-level comment, passed with its row position, id and
            // author name.
            activity.showCommentDialog(2/*回复一级评论*/, position, bean.getId(),mList.get(position).getUserName());
        } else if (view.getId() == R.id.iv_favor) {
            //点赞或取消点赞
            int operateType = mList.get(position).getFavorType() > 0 ? 2 : 1;
            // Operation 2 removes an existing like and 1 adds one, so favorType 1 sends 2; the row
            // only changes later in addFavorSuccess.
            mPresenter.addFavor(position, new MyMomentSupportModel(mList.get(position).getId(), operateType));
        } else  if (view.getId()==R.id.iv_icon){
            // createBy is passed as text to open the author's user info screen.
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(),mList.get(position).getCreateBy()+"");
        }
    }

    @Override
    public void deleteCommentSuccess() {

    }

    @Override
    public void addFavorSuccess(int position, int operationType) {
        TblcircleCommentVo commentVO = mList.get(position);//一级评论
        int favorType = commentVO.getFavorType();//当前的点赞状态
        Log.d(TAG, "operateType = " + operationType + ",favorType = " + favorType);
        // The update follows operationType and is skipped if favorType already matches. Example: favorType 0 with count
        // 4 becomes 1 with 5, and favorType 1 with count 5 becomes 0 with 4.
        if (operationType == 1 && favorType == 0) {
            commentVO.setFavorType(1);
            commentVO.setFavorCount(commentVO.getFavorCount() + 1);
        } else if (operationType == 2 && favorType != 0) {
            commentVO.setFavorType(0);
            commentVO.setFavorCount(commentVO.getFavorCount() - 1);
        }
        // notifyDataSetChanged redraws every row, not only the one at position.
        mAdapter.notifyDataSetChanged();
    }

    public void setData(List<TblcircleCommentVo> mList) {
        // Replacing the field keeps click positions pointing at the list the adapter now shows; if
        // the view is not built yet, initView later builds the adapter from this list.
        this.mList = mList;
        if(mAdapter!=null){
            mAdapter.setNewData(mList);
        }
    }
}
