/*
 * Shows at most three of a firm's comments, plus a label with the total when more exist. initData
 * asks the presenter for page 1 of size 4, and requestListSuccess trims the reply to three rows.
 * Delete first asks for confirmation, then the presenter deletes by id. deleteCommentResult
 * removes the row and reloads the list. The adapter wraps mList itself, so every change is made to
 * mList and followed by notifyDataSetChanged.
 */
package com.brarerix.common.firm.firm_detail.comment_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.NoScrollAndWrapContentHeightViewPager;
import com.brarerix.common.R;
import com.brarerix.common.firm.JumpUtil_deperated;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseMVPFragment<CommentConstract.View, CommentPresenter>
        implements CommentConstract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    public final static String TAG = "CommentFragment";

    /**
     * Asking for four comments while showing three lets requestListSuccess tell when more exist.
     */
    public final static int page = 1;
    public final static int pageSize = 4;

    /**
     * 评论title
     */

    private TextView mMoreCommentTv;

    /**
     * 评论列表
     */
    private RecyclerView mCommentRecycler;

    private CommentAdapter commentAdapter;

    private List<CommentChildDTO> mList = new ArrayList<>();
    /**
     * Stays 0 when no arguments were given.
     */
    private long mFirmId;

    private NoScrollAndWrapContentHeightViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.firm_fragment_comment_list_fragment;
    }

    @Override
    protected void initView(View view) {
        // Takes effect only if setViewPager ran before the view was built; it registers this
        // page's view at position 3.
        if (viewPager != null) {
            viewPager.setViewForPosition(view, 3);
        }

        Bundle bundleExtra = getArguments();
        if (bundleExtra != null) {
            // getLong gives 0 if the "firm_id" key is missing.
            mFirmId = bundleExtra.getLong("firm_id");

            Log.d(TAG, "mFirmId = " + mFirmId);
        }

        mCommentRecycler = view.findViewById(R.id.recycler_view_comment);
        mMoreCommentTv = view.findViewById(R.id.tv_show_comment);

        initCommentAdapter();
    }

    private void initCommentAdapter() {
        // The adapter holds mList itself rather than a copy of it, so edits to mList show after a
        // notify.
        commentAdapter = new CommentAdapter(mList);

        // Shown whenever mList is empty.
        commentAdapter.setEmptyView(getEmptyView(getContext(), false, "暂无评论"));

        mCommentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mCommentRecycler.setAdapter(commentAdapter);

        commentAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Inflates the empty-state layout with no parent and sets its message text.
     */
    public static View getEmptyView(Context context, boolean isCheckInternet, String message) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_firm_detail_product_view, null);
        ((TextView) view.findViewById(com.brarerix.base.R.id.tv_message)).setText(message);

        return view;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        requestCommentList();
    }

    private void requestCommentList() {
        requestCommentListTotal();
    }

    @Override
    protected void initListener() {
        // Both objects are created in initView, which must already have run.
        mMoreCommentTv.setOnClickListener(this);
        commentAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void requestListSuccess(CommentDTO commentBean) {
        // A null or empty reply returns early, leaving the rows and the label as they were.
        if (commentBean != null && commentBean.getList() != null && commentBean.getList().size() > 0) {
            mList.clear();
            // A reply of 2 comments shows both; a reply of 4 shows only the first 3.
            if (commentBean.getList().size()<3){
                mList.addAll(commentBean.getList());
            }else {
                //3 为展示的条数
                for (int i = 0; i < 3; i++) {
                    mList.add(commentBean.getList().get(i));
                }
            }
            commentAdapter.notifyDataSetChanged();

            //评论太少不需要显示
            if (commentBean.getList().size() > 3) {
                mMoreCommentTv.setVisibility(View.VISIBLE);
                mMoreCommentTv.setText("全部点评(" + commentBean.getTotal() + ")");
            } else {
                mMoreCommentTv.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void deleteCommentResult(boolean success, int position) {
        if (success) {
            // The row is removed at once, and the reload then refills up to three rows and updates
            // the total in the label.
            mList.remove(position);
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
            requestCommentListTotal();
        } else {
            ToastUtils.show("删除评论失败");
        }
    }


    /**
     * Always requests the first page, so each reload replaces the list instead of adding to it.
     */
    public void requestCommentListTotal() {
        RequestCommentListDTO requestCommentListDTO = new RequestCommentListDTO();
        requestCommentListDTO.setFirmId(mFirmId);
        requestCommentListDTO.setPage(page);
        requestCommentListDTO.setPageSize(pageSize);

        mPresenter.requestCommentList(requestCommentListDTO);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_appeal) {
            JumpUtil_deperated jumpUtil = new JumpUtil_deperated();
            // Passes the firm id as a string together with the comment id and team name from the
            // clicked row.
            jumpUtil.appealFun(mFirmId + "", mList.get(position).getId(), mList.get(position).getTeamName());
        } else if (view.getId() == R.id.tv_delete) {
            //删除
            showDeleteNewsDialog(getContext(), position);
        } else if (view.getId() == R.id.tv_comment) {
        }
    }

    /**
     * 删除自己发布的评价
     *
     * @param context
     */
    public void showDeleteNewsDialog(Context context, int position) {
        // Cancel does nothing. Confirm reads the comment id at the given position when it is
        // pressed, and sends that id with the position to the presenter.
        DialogUtils.showWarningDialog(context, "确认删除该条评价吗?",
                "取消", new WarnDialog.OnCancelClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                }, "确定", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mPresenter.deleteComment(mList.get(position).getId(), position);
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mMoreCommentTv.getId()) {
            FirmDetailActivity firmDetailActivity = (FirmDetailActivity) getActivity();
        }
    }

    // 设置viewPager
    public void setViewPager(NoScrollAndWrapContentHeightViewPager viewPager) {
        // Has to be called before the view is created for initView to register the page.
        this.viewPager = viewPager;
    }

}
