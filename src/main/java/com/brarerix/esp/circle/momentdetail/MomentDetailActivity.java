/*
 * Shows one circle moment, loaded by the id passed in the starting intent. initData asks the
 * presenter for the detail, and queryCircleDetailSuccess hands the result to showDetail.
 * showDetail fills the header and content, picks a video or an image grid, shows owner or follow
 * controls, and feeds the comment and favor lists to two fragments stacked in rl_content that the
 * tabs switch between. Favor, comment, delete and follow actions go to the presenter. Most success
 * callbacks re-query the detail, and momentDetailBean holds the latest result for the click
 * handlers.
 */
package com.brarerix.esp.circle.momentdetail;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.circlerange.CircleConstant;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.home.CircleShareDialog;
import com.brarerix.esp.circle.home.adapter.CircleHomePicAdapter;
import com.brarerix.esp.circle.home.adapter.VideoThumbLoadUtil;
import com.brarerix.esp.circle.momentdetail.fragment.comment.CommentFragment;
import com.brarerix.esp.circle.momentdetail.fragment.favor.FavorFragment;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.esp.circle.picdetail.PicDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.chat.activity.startvideo.StartVideoActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as both the MVP view for MomentDetailPresenter and the single click handler for its own
 * buttons and for the picture grid items.
 */
public class MomentDetailActivity extends BaseMVPActivity<MomentDetailConstract.View, MomentDetailPresenter> implements MomentDetailConstract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = MomentDetailActivity.class.getSimpleName();
    private SimpleDraweeView mIconDraweeView;
    private TextView mNameTv;
    private TextView mProfessionTv;
    private TextView mCompanyTv;
    private TextView mContentTv;
    private RecyclerView mPicturesRv;
    private CircleHomePicAdapter mAdapter;
    private TextView mTimeTv;
    private CommonTabLayout mTabLayout;
    private RelativeLayout mContentRl;
    private TextView mCommentTv;
    private ImageView mFavorIv;
    private TextView mDeleteTv;
    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;
    private RelativeLayout mHeadRl;
    private TextView mStateTv;
    private TextView mApplyAttentionTv;
    private TextView mAttentionedTv;
    private ImageView mShareIv;
    private ConstraintLayout mLinkContentLayout;
    private SimpleDraweeView mCoverSv;
    private TextView mLinkTitleTv;

    /**
     * Stays -1 when the intent carries no id; every request that uses it is skipped in that case.
     */
    private long mDetailId;//朋友圈详情
    /**
     * Null until the first successful query; onClick and onItemClick check it before reading any
     * field.
     */
    private MomentDetailBean momentDetailBean;

    /**
     * Fallback range labels; only the entry at CircleConstant.mRangeList's length minus one is
     * read, when isOpen is outside CircleConstant's known range.
     */
    private String[] mRangeList = {"公开", "仅人脉好友可见", "仅自己可见"};

    /**
     * Index 0 pairs with the comment fragment and index 1 with the favor fragment; updateTabLayout
     * appends the counts, so 3 comments give the first title followed by 3.
     */
    private String[] mTitlesArrays = {"评论", "赞"};
    /**
     * Shared index into both the tabs and mFragments, so both lists must keep the same order.
     */
    private int mSelectedPosition = 0;
    private ConstraintLayout mVideoLayout;
    private ImageView videoImageView;
    private TextView mTvStrategyName;
    private TextView mTvSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_moment_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "动态正文";
    }

    @Override
    protected void initView() {
        mIconDraweeView = findViewById(R.id.iv_icon);
        mNameTv = findViewById(R.id.tv_name);
        mProfessionTv = findViewById(R.id.tv_profession);
        mCompanyTv = findViewById(R.id.tv_company);
        mContentTv = findViewById(R.id.tv_content);
        mPicturesRv = findViewById(R.id.rv_pictures);
        mTimeTv = findViewById(R.id.tv_time);
        mTabLayout = findViewById(R.id.tabLayout_circle);
        mContentRl = findViewById(R.id.rl_content);
        mCommentTv = findViewById(R.id.tv_comment);
        mFavorIv = findViewById(R.id.iv_favor);
        mDeleteTv = findViewById(R.id.tv_delete);
        mHeadRl = findViewById(R.id.rl_head);
        mStateTv = findViewById(R.id.tv_show_state);
        mApplyAttentionTv = findViewById(R.id.tv_apply_attentaion);
        mAttentionedTv = findViewById(R.id.tv_attentioned);
        mShareIv = (ImageView) findViewById(R.id.iv_share);

        mLinkContentLayout = findViewById(R.id.cl_company_content);
        mCoverSv = findViewById(R.id.sv_cover);
        mLinkTitleTv = findViewById(R.id.tv_content_new);
        mVideoLayout = findViewById(R.id.activity_circle_publish_moment_videoLayout);
        videoImageView = findViewById(R.id.activity_circle_publish_moment_videoImg);
        mTvStrategyName = findViewById(R.id.tv_strategy_name);
        mTvSource = findViewById(R.id.tv_source);
    }

    @Override
    protected void initData() {
        // The detail request is sent before the fragments exist; this relies on the callback
        // arriving after initData returns, because showDetail casts entries of mFragments.
        mDetailId = getIntent().getLongExtra("circle_detail_id", -1);
        Log.d(TAG, "detailId = " + mDetailId);
        if (mDetailId != -1) {
            mPresenter.queryCircleDetail(mDetailId);
        }

        // 初始化Tablayout
        initTablayout();

        // 初始化Fragment的集合
        mFragments = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager restores fragments under their
        // tags; reusing them avoids adding a second pair on top of the restored one.
        Fragment commentFragment = mFragmentManager.findFragmentByTag("comment");
        Fragment favorFragment = mFragmentManager.findFragmentByTag("favor");
        // Both tags must resolve to the right types; otherwise a fresh pair is created and added,
        // and the order comment then favor matches the tab order.
        if (commentFragment instanceof CommentFragment && favorFragment instanceof FavorFragment) {
            mFragments.add(commentFragment);
            mFragments.add(favorFragment);
        } else {
            mFragments.add(new CommentFragment());
            mFragments.add(new FavorFragment());
            // 添加Fragment
            addFragment();
        }
        // 显示选中的Fragment
        showSelectedFragment(mSelectedPosition);

    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on the tab already shown does nothing, so no redundant transaction is
                // committed.
                if (position != mSelectedPosition) {
                    mSelectedPosition = position;
                    showSelectedFragment(mSelectedPosition);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mCommentTv.setOnClickListener(this);
        mFavorIv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        mApplyAttentionTv.setOnClickListener(this);
        mAttentionedTv.setOnClickListener(this);
        mAttentionedTv.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mIconDraweeView.setOnClickListener(this);
        mVideoLayout.setOnClickListener(this);
    }

    /**
     * 显示当前选中的Fragment
     *
     * @param currentIndex 当前选中的Fragment索引
     */
    private void showSelectedFragment(int currentIndex) {
        // 获取要隐藏的Fragment索引
        int hideIndex = currentIndex == 0 ? 1 : 0;


        // With exactly two fragments the other index is always the one hidden, so selecting 1
        // hides 0 and shows 1, and selecting 0 hides 1.
        mFragmentManager
                // 隐藏之前选中的Fragment
                .beginTransaction().hide(mFragments.get(hideIndex))
                // 显示当前要显示的Fragment
                .show(mFragments.get(currentIndex))
                .commit();
    }

    /**
     * 添加Fragment
     */
    private void addFragment() {
        // These tags must match the findFragmentByTag lookups in initData, or restored fragments
        // are not found after recreation.
        mFragmentManager.beginTransaction()
                // 添加第一个Fragment
                .add(R.id.rl_content, mFragments.get(0), "comment")
                // 添加第二个Fragment
                .add(R.id.rl_content, mFragments.get(1), "favor")
                // 提交事务
                .commit();
    }

    @Override
    public void queryCircleDetailSuccess(MomentDetailBean momentDetailBean) {
        showDetail(momentDetailBean);
    }

    @Override
    public void deleteCommentSuccess() {
        // Instead of removing the comment locally, the whole detail is fetched again so the list
        // and the comment count stay consistent.
        mPresenter.queryCircleDetail(mDetailId);
    }

    @Override
    public void addFavorSuccess(int favorType, int favorId) {
        // The favor arguments are ignored; the re-query refreshes the icon colour, the favor list
        // and the count together.
        mPresenter.queryCircleDetail(mDetailId);
    }

    @Override
    public void deleteMyMomentSuccess(long momentId) {
        // Returns the deleted moment's id under the same extra key used to open this screen, then
        // closes it.
        Intent intent = new Intent();
        intent.putExtra("circle_detail_id", mDetailId);
        setResult(RESULT_OK, intent);
        KLog.d("deleteMyMomentSuccess:mDetailId = " + mDetailId);
        finish();
    }

    @Override
    public void deleteMyMomentFailure() {
        ToastUtils.show("删除动态失败");
    }

    @Override
    public void addCircleRelationSuccess(boolean applyAttention) {
        // Only swaps the two follow buttons locally; no re-query follows, so relationType in
        // momentDetailBean is not updated.
        if (applyAttention) {
            ToastUtils.show("关注成功");
            mApplyAttentionTv.setVisibility(View.GONE);
            mAttentionedTv.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show("取消关注成功");
            mApplyAttentionTv.setVisibility(View.VISIBLE);
            mAttentionedTv.setVisibility(View.GONE);
        }
    }

    /**
     * A null detail is ignored and leaves the current content on screen; otherwise the bean is
     * cached first so clicks work as soon as it is shown.
     */
    private void showDetail(MomentDetailBean momentDetailBean) {
        if (momentDetailBean != null) {
            this.momentDetailBean = momentDetailBean;
            FrescoUtil.loadImage(mIconDraweeView, momentDetailBean.getUserHeadUrl());
            showText(momentDetailBean.getUserName(), mNameTv);
            showText(momentDetailBean.getEmployeeJob(), mProfessionTv);
            showText(momentDetailBean.getTeamName(), mCompanyTv);
            showText(momentDetailBean.getCircleContent(), mContentTv);

            // Type 2 is a shared link. The link string is tested in order and the first match
            // wins: strategy, special topic, forum post, then any other link as an external one.
            if (momentDetailBean.getCircleType() == 2) {
                mLinkContentLayout.setVisibility(View.VISIBLE);
                FrescoUtil.loadImage(mCoverSv, momentDetailBean.getPhoto());
                mLinkTitleTv.setText(momentDetailBean.getTitle());
                if (momentDetailBean.getLink().contains("strategy-target") || momentDetailBean.getLink().contains("ycwisdom")) {
                    //攻略分享
                    mTvStrategyName.setVisibility(View.VISIBLE);
                    mTvSource.setVisibility(View.GONE);
                    mTvStrategyName.setText(TextUtils.isEmpty(momentDetailBean.getStrategyName()) ? "" : momentDetailBean.getStrategyName());
                } else if (momentDetailBean.getLink().contains("/share/specialDetail")) {
                    // 专题 分享
                    mTvStrategyName.setVisibility(View.VISIBLE);
                    mTvSource.setVisibility(View.GONE);
                    mTvStrategyName.setText("[链接]点击查看专题内容");
                    // Overrides the cover loaded just above with a fixed image for this kind of
                    // share.
                    FrescoUtil.loadImage(mCoverSv, "http://files.example/file/forum-cover.png");
                } else if (momentDetailBean.getLink().contains("/share/forumDetail")) {
                    // 贴子 分享
                    mTvStrategyName.setVisibility(View.VISIBLE);
                    mTvSource.setVisibility(View.GONE);
                    mTvStrategyName.setText("[链接]点击查看贴子内容");
                    FrescoUtil.loadImage(mCoverSv, "http://files.example/file/forum-cover.png");
                } else {
                    //外链
                    mTvStrategyName.setVisibility(View.GONE);
                    mTvSource.setVisibility(View.VISIBLE);
                }
            } else {
                mLinkContentLayout.setVisibility(View.GONE);
            }

            // Only the first file decides between the video layout and the image grid; the other
            // files only matter for the grid.
            if (CollectionUtils.isEmpty(momentDetailBean.getFileInfos())) {
                mPicturesRv.setVisibility(View.GONE);
                mVideoLayout.setVisibility(View.GONE);
            } else {
                String absolutePath = momentDetailBean.getFileInfos().get(0).getAbsolutePath();
                String originalFileName = momentDetailBean.getFileInfos().get(0).getOriginalFileName();
                // The extension is whatever follows the last dot, so "a.b.mp4" gives "mp4". A name
                // ending in a dot or with no dot leaves fileType empty, which selects the image
                // grid.
                int dot = originalFileName.lastIndexOf(".");
                String fileType = "";
                if ((dot != -1) && (originalFileName.length() > dot + 1)) {
                    fileType = originalFileName.substring(dot + 1);
                }
                // The extension must equal one entry of the comma list; a part of one, such as
                // "p4", is not a video.
                if (!fileType.isEmpty() && ",mp4,mpeg4,webm,ogg,swf,flv,arm,amr,".contains("," + fileType + ",")) {
                    //展示视频
                    mVideoLayout.setVisibility(View.VISIBLE);
                    mPicturesRv.setVisibility(View.GONE);

                    videoImageView.setTag(absolutePath);
                    VideoThumbLoadUtil.setVideoThumb(absolutePath, videoImageView);

                } else {
                    //展示图片
                    mVideoLayout.setVisibility(View.GONE);
                    mPicturesRv.setVisibility(View.VISIBLE);

                    // The grid manager and adapter are set up once with three columns; later
                    // queries only swap the path list through setNewData.
                    if (mAdapter == null) {
                        BaseUtils.initGridLayoutManager(this, mPicturesRv, 3);
                        mAdapter = new CircleHomePicAdapter(getPicList(momentDetailBean.getFileInfos()), this, 16, 10);
                        mAdapter.setOnItemClickListener(this);
                        mPicturesRv.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(getPicList(momentDetailBean.getFileInfos()));
                    }
                }
            }


            // Ownership is decided by comparing the creator id, turned into a string, with the
            // stored user id. Owners see delete and the visibility row but never the follow
            // buttons.
            if (TextUtils.equals(momentDetailBean.getCreateBy() + "", SharedUtils.getUserId())) {
                mDeleteTv.setVisibility(View.VISIBLE);
                int openType = momentDetailBean.getIsOpen();
                // isOpen 0 is the public case, so the row is hidden; any other value shows a range
                // label.
                if (openType == 0) {
                    // 公开类型 局部不可见
                    mHeadRl.setVisibility(View.GONE);
                } else {
                    mHeadRl.setVisibility(View.VISIBLE);
                    if (openType >= 0 && openType < CircleConstant.mContentList.length) {
                        mStateTv.setText(CircleConstant.getRangeByType(openType));
                    } else {
                        mStateTv.setText(mRangeList[CircleConstant.mRangeList.length - 1]);
                    }
                }
                mApplyAttentionTv.setVisibility(View.GONE);
                mAttentionedTv.setVisibility(View.GONE);
            } else {
                mDeleteTv.setVisibility(View.GONE);
                mHeadRl.setVisibility(View.GONE);
                // Relation types 0, 1, 7 and 8 show the followed button, and 2 to 6 show the
                // follow button. Any other value leaves both buttons as they were.
                switch (momentDetailBean.getRelationType()) {
                    case 0:
                    case 1:
                    case 7:
                    case 8:
                        mApplyAttentionTv.setVisibility(View.GONE);
                        mAttentionedTv.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        mApplyAttentionTv.setVisibility(View.VISIBLE);
                        mAttentionedTv.setVisibility(View.GONE);
                        break;
                }
            }
            String date = "";
            // Each hyphen becomes a slash; a null time leaves the string empty, and showText then
            // hides the time view.
            if (momentDetailBean.getShortDateTime() != null) {
                date = momentDetailBean.getShortDateTime().replaceAll("-", "/");
            }

            showText(date, mTimeTv);

            ((CommentFragment) mFragments.get(0)).setData(momentDetailBean.getTblCircleCommentVO());
            ((FavorFragment) mFragments.get(1)).setData(momentDetailBean.getTblCircleFavorUserVOS());
            // The casts above rely on initData's order, comment then favor. A favorType of 0 shows
            // the grey icon and any other value shows the blue one, the same test onClick uses to
            // choose favor or cancel.
            if (momentDetailBean.getFavorType() == 0) {
                mFavorIv.setImageResource(R.drawable.ic_circle_home_zan_gray);
            } else {
                mFavorIv.setImageResource(R.drawable.ic_circle_home_zan_blue);
            }
            // Replaces the plain tab titles from initTablayout with titles that carry the counts.
            updateTabLayout(momentDetailBean.getCommentNumber(), momentDetailBean.getFavorCount());
        }
    }

    private void updateTabLayout(int commentCount, int favourCount) {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(mTitlesArrays[0] + commentCount, 0, 0));
        mTabEntities.add(new TabEntity(mTitlesArrays[1] + favourCount, 0, 0));
        mTabLayout.setTabData(mTabEntities);
    }

    /**
     * Null or empty text hides the view; non-empty text is set without changing the view's
     * visibility.
     */
    private void showText(String content, TextView textView) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
        }
    }

    /**
     * Keeps the files' order, so a grid position maps to the same entry in PicDetailActivity; an
     * empty input gives an empty list.
     */
    private ArrayList<String> getPicList(List<ImageResultModel> fileInfos) {
        ArrayList<String> picList = new ArrayList<>();
        for (ImageResultModel imageResultModel : fileInfos) {
            picList.add(imageResultModel.getAbsolutePath());
        }
        return picList;
    }

    /**
     * Sets titles without counts so the tabs exist before the detail arrives.
     */
    private void initTablayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitlesArrays.length; i++) {
            mTabEntities.add(new TabEntity(mTitlesArrays[i], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
    }

    @Override
    public void onClick(View view) {
        // Every branch except delete needs a loaded detail, so those clicks are ignored until it
        // arrives.
        if (momentDetailBean == null && view.getId() != mDeleteTv.getId()) {
            return;
        }
        if (view.getId() == mCommentTv.getId()) {
            showCommentDialog(1, -1, mDetailId, momentDetailBean.getUserName());
        } else if (view.getId() == mFavorIv.getId()) {
            // Type 1 asks to favor and type 2 to cancel an existing favor, chosen from favorType
            // in the last loaded detail.
            int type = 1;
            if (momentDetailBean.getFavorType() != 0) {
                type = 2;
            }
            mPresenter.addFavor(-1, new MyMomentSupportModel(mDetailId, type));
        } else if (view.getId() == mDeleteTv.getId()) {
            // Delete needs only the id, not the loaded bean, so the guard here is on the -1
            // default.
            if (mDetailId != -1) {
                showWarnDialog(mDetailId);
            }
        } else if (view.getId() == mApplyAttentionTv.getId()) {
            // true asks to follow and false to cancel; the addCircleRelationSuccess callback
            // receives the same flag and swaps the buttons.
            mPresenter.addCircleRelation(true, new AddFavorModel(momentDetailBean.getTeamId(), momentDetailBean.getCreateBy()));
        } else if (view.getId() == mAttentionedTv.getId()) {
            mPresenter.addCircleRelation(false, new AddFavorModel(momentDetailBean.getTeamId(), momentDetailBean.getCreateBy()));
        } else if (view.getId() == mShareIv.getId()) {
            share(momentDetailBean.getId());
        } else if (view.getId() == mIconDraweeView.getId()) {
            //点击头像，跳转基本信息页
            BaseUtils.jump2SingleChatUserInfoActivity(this, "" + momentDetailBean.getCreateBy());
        } else if (view.getId() == R.id.activity_circle_publish_moment_videoLayout) {
            //点击视频图标
            Intent intent = new Intent();
            // Plays the first file, the same one whose extension chose the video layout in
            // showDetail.
            intent.putExtra("path", momentDetailBean.getFileInfos().get(0).getAbsolutePath());
            intent.putExtra("title", "视频");
            startActivity(intent, StartVideoActivity.class);
        }
    }

    private void share(Long circleId) {
        // An empty card result is passed along with the moment id and its text content.
        QueryMyCardListResult cardResult = new QueryMyCardListResult();
        String cricleContent = momentDetailBean.getCircleContent();
        CircleShareDialog circleShareDialog = new CircleShareDialog(this)
                .setData(cardResult, circleId, cricleContent)
                .setShareUtil(new ShareUtil());
        circleShareDialog.show();
    }

    /**
     * Confirming dismisses the dialog before the presenter call; deleteMyMomentSuccess then
     * finishes the activity, and a failure only shows a toast.
     */
    private void showWarnDialog(long momentId) {
        WarnDialog warnDialog = new WarnDialog(this);
        warnDialog.setCanceledOnTouchOutside(true);
        warnDialog.setContentText("确定要删除这条动态吗？")
                .leftText("取消", () -> {
                    if (warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                })
                .rightText("确认", () -> {
                    if (warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                    mPresenter.deleteMyMoment(momentId);
                });
        warnDialog.show();
    }

    /**
     * Opened here with type 1 and firstCommentId -1 for a comment on the moment itself; after a
     * successful comment the detail is fetched again.
     */
    public void showCommentDialog(int type, int firstCommentId, Long id, String firstCommentUser) {
        BottomCommentDialog commentDialog = new BottomCommentDialog(this, id, type, firstCommentId, firstCommentUser);
        commentDialog.setOnCommentListener(new BottomCommentDialog.OnCommentListener() {
            @Override
            public void onComment(int commentType, int commentId) {
                ToastUtils.show("评论成功！");
                mPresenter.queryCircleDetail(mDetailId);
            }
        });
        commentDialog.show();
    }

    /**
     * Asks for confirmation before the presenter deletes a comment. The long id is boxed to the
     * contract's Long, and deleteCommentSuccess then re-queries the detail.
     */
    public void showDeleteDialog(int commentType, long commentId) {
        WarnDialog warnDialog = new WarnDialog(this);
        warnDialog.setContentText("确定删除评论吗？")
                .leftText("取消", () -> {
                    if (warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                })
                .rightText("确定", () -> {
                    if (warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                    mPresenter.deleteComment(commentType, commentId);
                });
        warnDialog.show();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that arrive before a detail is loaded are ignored; the position indexes the same
        // path list the adapter was given.
        if (momentDetailBean != null) {
            List<ImageResultModel> fileInfos = momentDetailBean.getFileInfos();
            PicDetailActivity.startPicDetailActivity(getContext(), getPicList(fileInfos), position);
        }
    }

}
