/*
 * Loads one visit record by id through the presenter and fills the header fields, photo and
 * attachment lists, like button and comment list from the returned VisitDetailVO. Like, comment
 * and delete each go to the presenter, and its success callbacks update the screen: liking
 * disables the button and sets the result, commenting clears the input and reloads the whole
 * record, and deleting closes the page. mVisitId, read from the Intent in initData, is the one id
 * every request uses.
 */
package com.belmetec.esp.depend.government.visit.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.visit.model.request.VisitCommentDTO;
import com.belmetec.esp.depend.government.visit.model.result.VisitDetailVO;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseFileDetailView;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 调查拜访详情，按 "id" 加载。可以点赞（点赞后以 RESULT_OK 返回，列表据此把该行标为已赞）、评论；
 * 创建人可以删除。
 */
public class VisitDetailActivity extends BaseMVPActivity<VisitDetailContract.View, VisitDetailPresenter>
        implements VisitDetailContract.View {
    private SimpleDraweeView mIvLogo;
    private TextView mTvTeamName;
    private TextView mTvIndustry;
    private TextView mTvProject;
    private TextView mTvTime;
    private TextView mTvDescribe;
    private TextView mTvSiteDetail;
    private TextView mTvSiteParticulars;
    private TextView mTvCreator;
    private BaseFileDetailView mFileDetailView;
    private TextView mTvLike;
    private EditText mEtComment;
    private TextView mTvSend;
    private RecyclerView mRvComment;
    /**
     * Created once in initView; each detail load replaces its rows through setNewData.
     */
    private CommentAdapter mCommentAdapter;

    /**
     * Set in initData and read by the click listeners only when a click happens, so they use the
     * loaded id whichever of the two hooks runs first.
     */
    private String mVisitId;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_visit_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "调查拜访详情";
    }

    @Override
    protected void initView() {
        mIvLogo = findViewById(R.id.iv_logo);
        mTvTeamName = findViewById(R.id.tv_team_name);
        mTvIndustry = findViewById(R.id.tv_industry);
        mTvProject = findViewById(R.id.tv_project);
        mTvTime = findViewById(R.id.tv_time);
        mTvDescribe = findViewById(R.id.tv_describe);
        mTvSiteDetail = findViewById(R.id.tv_site_detail);
        mTvSiteParticulars = findViewById(R.id.tv_site_particulars);
        mTvCreator = findViewById(R.id.tv_creator);
        mFileDetailView = findViewById(R.id.file_detail_view);
        mTvLike = findViewById(R.id.tv_like);
        mEtComment = findViewById(R.id.et_comment);
        mTvSend = findViewById(R.id.tv_send);
        mRvComment = findViewById(R.id.rv_comment);
        // The adapter and layout manager are attached before any data arrives, so a later
        // setNewData has a list ready to fill.
        mCommentAdapter = new CommentAdapter();
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mRvComment.setAdapter(mCommentAdapter);
    }

    @Override
    protected void initListener() {
        // Only the id is sent; the button changes only when visitLikeSuccess arrives.
        mTvLike.setOnClickListener(v -> mPresenter.visitLike(mVisitId));
        mTvSend.setOnClickListener(v -> {
            // trim() makes whitespace-only input count as empty, so the check below rejects it as
            // well.
            String comment = mEtComment.getText().toString().trim();
            // 空评论不提交。
            if (TextUtils.isEmpty(comment)) {
                ToastUtils.show("请输入评论内容");
                return;
            }
            VisitCommentDTO dto = new VisitCommentDTO();
            dto.setInvestigationsId(mVisitId);
            dto.setComment(comment);
            mPresenter.visitComment(dto);
        });
    }

    @Override
    protected void initData() {
        // Read once; if the extra is missing this is null, and that null is what every request
        // receives.
        mVisitId = getIntent().getStringExtra("id");
        mPresenter.visitDetail(mVisitId);
    }

    @Override
    public void visitDetailSuccess(VisitDetailVO data) {
        // A null result leaves every view, including the top-bar action, as it was.
        if (data == null) {
            return;
        }
        FrescoUtil.loadImage(mIvLogo, data.getTeamLogo());
        CommonUtils.setText(mTvTeamName, data.getInvestigationsTeamName());
        CommonUtils.setText(mTvIndustry, data.getIndustryName());
        CommonUtils.setText(mTvProject, data.getProjectName());
        // Begin and end are joined with " ~ ", so a begin of "A" and an end of "B" show as "A ~
        // B".
        CommonUtils.setText(mTvTime, data.getInvestigationsBeginTime() + " ~ " + data.getInvestigationsEndTime());
        CommonUtils.setText(mTvDescribe, data.getInvestigationsDescribe());
        CommonUtils.setText(mTvSiteDetail, data.getSiteDetail());
        CommonUtils.setText(mTvSiteParticulars, data.getSiteParticulars());
        // Creator name and create time share one field, separated by a single space.
        CommonUtils.setText(mTvCreator, data.getCreateByName() + " " + data.getCreateTime());
        // 现场照片和调查报告附件都以 FileModel 列表的 JSON 保存，与新建页面一致。
        mFileDetailView.setImageList(toFileList(data.getImgStrs()));
        mFileDetailView.setAttachmentList(toFileList(data.getFileStrs()));
        // The like state is taken from the server on each load, so the reload after a comment
        // shows the current state too.
        showLike(data.isLike());
        // Replaces all rows with the returned comments on every load rather than appending to
        // them.
        mCommentAdapter.setNewData(data.getCommentUser());
        // 只有创建人可以删除。
        if (TextUtils.equals(data.getCreateBy(), SharedUtils.getUserId())) {
            // The delete action uses mVisitId, the same id the page was loaded with.
            getTopbarView().rightText("删除", v -> mPresenter.delVisit(mVisitId));
        } else {
            getTopbarView().hideRightText();
        }
    }

    /**
     * The one place that sets the like button: once liked it shows the liked label and is
     * disabled, so it cannot be tapped for another like.
     */
    private void showLike(boolean isLike) {
        mTvLike.setText(isLike ? "已点赞" : "点赞");
        mTvLike.setEnabled(!isLike);
    }

    /**
     * Null or empty JSON gives a new empty list, so the file view gets a list even in that case;
     * any other text goes to GsonUtils.toList.
     */
    private List<FileModel> toFileList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return GsonUtils.toList(json, FileModel.class);
    }

    @Override
    public void visitLikeSuccess() {
        showLike(true);
        // Until this call the result is the platform default RESULT_CANCELED, so the caller learns
        // of a like only through this line.
        setResult(RESULT_OK);
    }

    @Override
    public void visitCommentSuccess() {
        // The input is cleared only after the server accepts the comment, so a failed send keeps
        // the typed text.
        mEtComment.setText("");
        // 重新加载，评论列表由服务端给出。
        mPresenter.visitDetail(mVisitId);
    }

    @Override
    public void delVisitSuccess() {
        ToastUtils.show("删除成功");
        // No result is set here, so the caller gets RESULT_OK only if a like succeeded earlier on
        // this page.
        finish();
    }
}
