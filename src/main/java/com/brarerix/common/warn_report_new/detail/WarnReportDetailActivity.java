/*
 * Shows one warning report. The "id" extra is sent to the presenter, whose callback
 * requestDetailSuccess fills the text fields and picks a section by status. Status 2 shows the
 * cancel reason and images, status 3 shows the handling result and remark, and any other status
 * shows the waiting logo. Deleting a comment needs a confirmation; the presenter then deletes it,
 * and deleteCommentSuccess removes the row at the same position. Tapping an avatar opens that
 * user's chat info, and tapping a cancel image opens a photo viewer at that image.
 */
package com.brarerix.common.warn_report_new.detail;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.adapter.BaseImageAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.warn_report.WarnReportDetailVO;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * 描述：预警详情
 */

public class WarnReportDetailActivity extends BaseMVPActivity<

        WarnReportDetailContract.View,
        WarnReportDetailPresenter> implements WarnReportDetailContract.View {


    private String mId;
    private TextView mTvReportTitle;
    private ImageView mIvWaitLogo;
    private TextView mTvState;
    private TextView mTvUserName;
    private TextView mTvDate;
    private TextView mTvContentTitle;
    private TextView mTvContent;
    private ConstraintLayout mLayoutHandleResult;
    private TextView mTvResult;
    private TextView mTvResultRemark;
    private ConstraintLayout mLayoutCancel;
    private TextView mTvCancelRemark;
    private RecyclerView mRvCancelImage;
    private TextView mTvComment;
    private RecyclerView mRvComment;
    private BaseImageAdapter mCancelImageAdapter;
    private WarnReportCommentAdapter mCommentAdapter;

    /**
     * Holds the last loaded detail and is null when the response carried no data.
     */
    private WarnReportDetailVO mDetailBean;

    @Override
    public void getBundle() {
        super.getBundle();
        // If the extra is missing, getStringExtra gives null, and that null is passed on to
        // requestDetail.
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_warn_report_detail;
    }

    @Override
    protected void initView() {

        mTvReportTitle = findViewById(R.id.tv_report_title);
        mIvWaitLogo = findViewById(R.id.iv_wait);
        mTvState = findViewById(R.id.tv_state);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvDate = findViewById(R.id.tv_date);
        mTvContentTitle = findViewById(R.id.tv_content_title);
        mTvContent = findViewById(R.id.tv_warn_content);
        mLayoutHandleResult = findViewById(R.id.layout_handle_result);
        mTvResult = findViewById(R.id.tv_result);
        mTvResultRemark = findViewById(R.id.tv_result_remark);
        mLayoutCancel = findViewById(R.id.layout_cancel_result);
        mTvCancelRemark = findViewById(R.id.tv_cancel_remark);
        mRvCancelImage = findViewById(R.id.recycler_view_cancel_image);
        mTvComment = findViewById(R.id.tv_comment);
        mRvComment = findViewById(R.id.recycler_view_comment);
    }

    @Override
    protected void initData() {

        initAdapter();

        // The adapters are built before the request so requestDetailSuccess always has them to
        // fill.
        mPresenter.requestDetail(mId);
    }

    private void initAdapter() {

        //取消图片
        BaseUtils.initGridLayoutManager(this, mRvCancelImage, 4);
        mCancelImageAdapter = new BaseImageAdapter();
        mRvCancelImage.setAdapter(mCancelImageAdapter);

        //评论
        BaseUtils.initRecyclerView(this, mRvComment);
        mCommentAdapter = new WarnReportCommentAdapter();
        // The empty view shows whenever the comment list has no items, including when the response
        // has no comments, because setNewData is skipped then.
        mCommentAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_layout_empty_warn_report_comment, null));
        mRvComment.setAdapter(mCommentAdapter);
    }

    @Override
    protected void initListener() {

        //图片查看大图
        mCancelImageAdapter.setOnItemClickListener((adapter, view, position) -> {

            ArrayList<String> imageList = new ArrayList<>();
            // Collects every image path so the viewer can page through all of them. The tapped
            // position indexes into this same list.
            for (FileModel model : mCancelImageAdapter.getData()) {
                imageList.add(model.getAbsolutePath());
            }

            //跳图片详情
            BaseUtils.jump2PhotoActivity(this, imageList, position);
        });

        //删除评论
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position goes to the presenter and comes back in deleteCommentSuccess to pick
            // the row to remove.
            WarnReportDetailVO.WarnCommentBean bean = mCommentAdapter.getData().get(position);
            if (view.getId() == R.id.tv_delete) {
                //删除评论
                DialogUtils.showWarningDialog(this, "确定删除评论吗？", () -> mPresenter.deleteComment(bean.getId(), position));
            } else if (view.getId() == R.id.iv_user_head) {
                //跳聊天界面用户信息
                BaseUtils.jump2SingleChatUserInfoActivity(this, bean.getCommentId());
            }
        });

        //添加评论
        mTvComment.setOnClickListener(v -> {
        });
    }

    /**
     * 请求详情成功
     */
    @Override
    public void requestDetailSuccess(WarnReportDetailVO bean) {

        // The bean is stored before the null check, so mDetailBean becomes null when the server
        // sends no data.
        mDetailBean = bean;

        if (mDetailBean == null) {
            return;
        }

        // The time range and title are joined with no separator.
        mTvReportTitle.setText(mDetailBean.getTimeRange() + mDetailBean.getTitle());  //内容
        mTvUserName.setText(mDetailBean.getProcessor());  //处理人
        mTvDate.setText(mDetailBean.getProcessTime());  //处理时间
        mTvContentTitle.setText(mDetailBean.getModuleName());  //模块标题
        mTvContent.setText(mDetailBean.getReportFocus());  //模块内容

        // Both views are hidden first so that only the branch matching the status makes them
        // visible.
        mIvWaitLogo.setVisibility(View.GONE);
        mTvState.setVisibility(View.GONE);

        //已取消
        if (mDetailBean.getStatus() == 2) {
            mTvState.setVisibility(View.VISIBLE);
            mTvState.setText("已取消");
            mTvState.setTextColor(ContextCompat.getColor(this, R.color.colorB5B9C6));
            mTvState.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_3));

            mLayoutCancel.setVisibility(View.VISIBLE);
            mTvCancelRemark.setText(mDetailBean.getCancelReason());

            // An empty or null image list skips setNewData, so the grid keeps whatever it held
            // before.
            if (CollectionUtils.isNotEmpty(mDetailBean.getCancelFile())) {
                //设置图片
                mCancelImageAdapter.setNewData(mDetailBean.getCancelFile());
            }
        }
        //已处理
        else if (mDetailBean.getStatus() == 3) {
            mTvState.setVisibility(View.VISIBLE);
            mTvState.setText("已处理");
            mTvState.setTextColor(ContextCompat.getColor(this, R.color.color01BD8F));
            mTvState.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_ecfff8_3));

            mLayoutHandleResult.setVisibility(View.VISIBLE);

            //1已解决 2已处罚 3已完善制度 4客观原因
            if (mDetailBean.getProcessResult() == 1) {
                mTvResult.setText("已解决");
            } else if (mDetailBean.getProcessResult() == 2) {
                mTvResult.setText("已处罚");
            } else if (mDetailBean.getProcessResult() == 3) {
                mTvResult.setText("已完善制度");
            } else if (mDetailBean.getProcessResult() == 4) {
                mTvResult.setText("客观原因");
            }
            // A processResult outside 1 to 4 leaves mTvResult with its layout text, but the remark
            // is still set.
            mTvResultRemark.setText(mDetailBean.getProcessResultDesc());
        }
        //待处理
        else {
            // This is the pending case: only the waiting logo is shown, with no state label.
            mIvWaitLogo.setVisibility(View.VISIBLE);
        }

        //评论
        if (CollectionUtils.isNotEmpty(mDetailBean.getWarningCommentList())) {
            mCommentAdapter.setNewData(mDetailBean.getWarningCommentList());
        }
    }

    /**
     * 删除评论成功
     */
    @Override
    public void deleteCommentSuccess(int position) {
        // Removes the row locally without reloading the detail.
        mCommentAdapter.remove(position);
    }

    @Override
    protected String setTopBarTitle() {
        // Unlike WarnReportActivity, this screen keeps the shared top bar and gives it this title.
        return "预警详情";
    }
}
