/*
 * Binds each top-level comment row: avatar, name, text, time, like icon and count, a delete button
 * for the signed-in user's own comments, and an inner list of replies. Replies go to a nested
 * SonCommentAdapter, which is created on a row's first bind and afterwards only given new data.
 * They are cut down to commentSize rows plus one extra row that leads to the full list. Clicks on
 * the delete, reply, like and avatar views go to the item child listener, while a click on the
 * extra reply row calls OnChildMoreItemClickListener with the outer row position.
 */
package com.brarerix.esp.circle.momentdetail.fragment.comment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.momentdetail.TblCircleCommentSonVOS;
import com.brarerix.esp.circle.momentdetail.TblcircleCommentVo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Function：朋友圈详情页评论Adapter
 */
public class CommentAdapter extends BaseQuickAdapter<TblcircleCommentVo, BaseViewHolder> {
    //需要响应点击的子控件
    private int[] viewIds = new int[]{
            R.id.tv_delete,
            R.id.iv_comment,
            R.id.iv_favor
    };

    public static final String TAG = "CommentAdapter";
    private RecyclerView mCommentsRv;
    private long mUserId;
    private OnChildMoreItemClickListener onChildMoreItemClickListener;
    /**
     * Number of replies shown in full; SonCommentAdapter uses the same count 3 to pick the "more"
     * row, so both must change together.
     */
    public static final int commentSize=3;

    public CommentAdapter(List<TblcircleCommentVo> data) {
        super(R.layout.layout_circle_moment_detail_comment_rv_item, data);
        // The stored user id is parsed once here; Long.parseLong throws NumberFormatException if
        // it is null or not a decimal number.
        mUserId= Long.parseLong(SharedUtils.getUserId());
    }

    @Override
    protected void convert(BaseViewHolder helper, TblcircleCommentVo item) {
        // Registered on every bind, so recycled rows keep their click targets.
        initItemChildClickListener(helper);
        //用户头像
        SimpleDraweeView userIconSdv = helper.getView(R.id.iv_icon);
        FrescoUtil.loadImage(userIconSdv, item.getUserHeadUrl());
        //设置用户姓名
        helper.setText(R.id.tv_name, item.getUserName());
        //评论内容
        helper.setText(R.id.tv_comment, item.getTblCircleCommentContent());
        //评论时间
        helper.setText(R.id.tv_time, item.getShortDateTime() != null ? item.getShortDateTime().replaceAll("-", "/") : "");
        //点赞
        showPicState(item.getFavorType() > 0, R.drawable.ic_circle_home_zan_gray, R.drawable.ic_circle_home_zan_blue, helper.getView(R.id.iv_favor));
        // Liked rows (favorType above 0) use the blue text colour, others the grey one, matching
        // the icon chosen above.
        helper.setTextColor(R.id.tv_favor_number, Color.parseColor(item.getFavorType() > 0 ? "#328CFF" : "#606266"));
        //点赞数
        if (item.getFavorCount() > 0) {
            // The count text is only set when positive; a zero count is hidden below, so stale
            // text from a recycled row stays out of sight.
            helper.setText(R.id.tv_favor_number, item.getFavorCount() + "");
        }
        //点赞数的显示state
        helper.setGone(R.id.tv_favor_number, item.getFavorCount() > 0);
        //删除state
        helper.setGone(R.id.tv_delete, item.getCreateBy() == mUserId);
        //子评论列表是否显示
        helper.setGone(R.id.rv_comments, !CollectionUtils.isEmpty(item.getTblCircleCommentSonVOS()));
        if(!CollectionUtils.isEmpty(item.getTblCircleCommentSonVOS())) {
            //子评论
            mCommentsRv = helper.getView(R.id.rv_comments);
            // A recycled row may already hold an adapter; reusing it avoids setting up the layout
            // manager and click listener again.
            SonCommentAdapter adapter = (SonCommentAdapter) mCommentsRv.getAdapter();
            if (adapter == null) {
                BaseUtils.initRecyclerView(mContext, mCommentsRv, LinearLayoutManager.VERTICAL);
                SonCommentAdapter mSonCommentsAdapter = new SonCommentAdapter(transformSonCommentList(item.getTblCircleCommentSonVOS()),item.getTblCircleCommentSonVOS().size());
                mCommentsRv.setAdapter(mSonCommentsAdapter);
                mSonCommentsAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the row at index commentSize is the "more" row, and it exists only
                        // when there are more than commentSize replies; clicks on other reply rows
                        // do nothing here.
                        if(position ==commentSize&&onChildMoreItemClickListener!=null){
                            Log.d(TAG, "更多条目" + helper.getAdapterPosition() + "被点击了");
                            onChildMoreItemClickListener.onChildMoreItemClick(helper.getAdapterPosition());
                        }
                    }
                });
            } else {
                // The total is the untrimmed reply count, so with 7 replies the list holds 4 rows
                // and the last one reports 7.
                adapter.setNewData(transformSonCommentList(item.getTblCircleCommentSonVOS()));
                adapter.setTotalCommentNum(item.getTblCircleCommentSonVOS().size());
            }
        }

        helper.addOnClickListener(R.id.iv_icon);
    }

    /**
     * 子评论超过commentSize条时只保留前commentSize+1条，最后一条用来显示"查看更多"
     */
    private List<TblCircleCommentSonVOS> transformSonCommentList(List<TblCircleCommentSonVOS> mList) {
        // Example: 5 replies give indices 0 to 3, four rows, the fourth becoming the "more" row; 3
        // or fewer return the same list unchanged.
        if (mList.size()> commentSize){
            List<TblCircleCommentSonVOS> mResultList= new ArrayList<>();
            for (int i=0;i<=commentSize;i++){
                mResultList.add(mList.get(i));
                Log.d(TAG, "transformSonCommentList:"+ mList.get(i).getTblCircleCommentContent());
            }
            return mResultList;
        }
        return mList;
    }

    /**
     * 条目内子控件的点击事件
     */
    private void initItemChildClickListener(BaseViewHolder helper) {
        for (int i = 0; i < viewIds.length; ++i) {
            helper.addOnClickListener(viewIds[i]);
        }
    }

    private void showPicState(boolean isChecked, int resDrawableFalse, int resDrawableTrue, ImageView iv) {
        if (isChecked) iv.setImageResource(resDrawableTrue);
        else iv.setImageResource(resDrawableFalse);
    }

    public interface OnChildMoreItemClickListener{
         /**
          * The argument is the outer comment row's adapter position.
          */
         void onChildMoreItemClick(int commentLowerTypeFlag);
    }

    public void setOnChildMoreItemClickListener(OnChildMoreItemClickListener onChildMoreItemClickListener) {
        this.onChildMoreItemClickListener = onChildMoreItemClickListener;
    }
}
