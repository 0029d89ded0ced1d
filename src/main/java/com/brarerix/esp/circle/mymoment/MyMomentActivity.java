/*
 * Shows one user's circle posts as a paged, pull-to-refresh list, with a header that carries that
 * user's profile and a follow control. setTopBarTitle reads the target user id and relation type
 * from the Intent. initView then uses that id to decide whether this is the current user's own
 * page, so it needs setTopBarTitle to have run first. Refresh, load-more, follow and
 * REFRESH_CIRCLE events all go through requestMyMoment, and the presenter answers in
 * requestMyMomentSuccess, which fills mList, the list the adapter shows. Item child clicks send
 * deletes and likes back through the presenter and open detail, share, profile, map, link or video
 * screens.
 */
package com.brarerix.esp.circle.mymoment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.WebViewShareBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.crm.CRMUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.home.CircleShareDialog;
import com.brarerix.esp.circle.mapshower.MapShowerActivity;
import com.brarerix.esp.circle.momentdetail.MomentDetailActivity;
import com.brarerix.esp.circle.mymoment.adapter.MyMomentAdapter;
import com.brarerix.esp.circle.mymoment.bean.MyMomentBeanNew;
import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.brarerix.esp.circle.publish_dynamic_of_video.PublishDynamicOfVideoActivity;
import com.brarerix.esp.circle.publishmoment.PublishMomentActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.chat.activity.startvideo.StartVideoActivity;
import com.brarerix.pes.strategy.main.StrategyMainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMomentActivity extends BaseMVPActivity<MyMomentConstract.View, MyMomentPresenter>
        implements MyMomentConstract.View, OnRefreshLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView mAddButton;
    private MyMomentAdapter mAdapter;
    /**
     * Backing list for the adapter, handed to it in initView and again in setNewData; every
     * position from a click or presenter callback indexes straight into it.
     */
    private List<TblCircleVOS> mList = new ArrayList<>();
    /**
     * One-based page number sent with each request. Refresh paths reset it to 1, and onLoadMore
     * increments it before requesting.
     */
    private int mCurrentPage = 1;
    public static final int mPageSize = 10;
    public static final String TAG = "MyMomentActivity";
    private ConstraintLayout mHeadCl;
    private SimpleDraweeView mIconDraweeView;
    private TextView mNameTv;
    private TextView mProfessionTv;
    private TextView mCompanyTv;
    private TextView mAddAttentionTv;
    private TextView mAttentionTv;
    private String mTitle;
    private Long mUserId;
    /**
     * Relation type from the Intent, defaulting to 0. It only picks which follow view initView
     * shows; setHeadStatus later replaces that choice with the server's value.
     */
    private int mRelationType;
    /**
     * Last response from requestMyMomentSuccess. onClick reads its team id and target user id for
     * the follow request, so follow clicks do nothing until a page has loaded.
     */
    private MyMomentBeanNew myMomentBeanNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_my_moment;
    }

    @Override
    protected String setTopBarTitle() {
        mTitle = getIntent().getStringExtra("circle_moment_type");
        // A missing user id becomes -1, which initView treats as "show the current user".
        mUserId = getIntent().getLongExtra("circle_comment_id", -1L);
        mRelationType = getIntent().getIntExtra("circle_comment_relation_type", 0);
        Log.d(TAG, "mUserId = " + mUserId + ",mRelationType = " + mRelationType);
        StringBuilder sb = new StringBuilder();
        // SharedUtils.getUserId() must hold a decimal number, since Long.parseLong throws
        // otherwise; the same holds in initView.
        boolean equals = mUserId.equals(Long.parseLong(SharedUtils.getUserId()));
        // The first-person label is used when no name was passed or the id is the logged-in
        // user's; otherwise the passed name comes first, and the fixed suffix is appended in both
        // cases.
        if (TextUtils.isEmpty(mTitle) || equals) {
            sb.append("我");
        } else {
            sb.append(mTitle);
        }
        sb.append("的相册");
        return sb.toString();
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_my_moment);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_my_moment);
        mAddButton = (ImageView) findViewById(R.id.img_add);
        mHeadCl = (ConstraintLayout) findViewById(R.id.cl_head);
        mIconDraweeView = (SimpleDraweeView) findViewById(R.id.iv_icon);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mProfessionTv = (TextView) findViewById(R.id.tv_profession);
        mCompanyTv = (TextView) findViewById(R.id.tv_company);
        mAddAttentionTv = (TextView) findViewById(R.id.tv_apply_attentaion);
        mAttentionTv = (TextView) findViewById(R.id.tv_attentioned);
        Log.d(TAG, "mUserId = " + mUserId + ",SharedUtils.getUserId() = " + SharedUtils.getUserId());
        // This is computed before mUserId is replaced below. When the extra was missing (-1), it
        // is set to true there, because the page then shows the current user's posts.
        boolean equals = mUserId.equals(Long.parseLong(SharedUtils.getUserId()));

        Log.d(TAG, "equals = "+equals);
        // Own page, or no id given: the request uses the logged-in user's id and the profile
        // header is hidden.
        if (mUserId.equals(-1L) || equals) {
            mUserId = Long.parseLong(SharedUtils.getUserId());
            equals = true;
            mHeadCl.setVisibility(View.GONE);
        }
        // Initial follow state comes from the Intent: types 0, 1, 7 and 8 show the follow button,
        // and any other type shows the followed label.
        if(mRelationType == 0||mRelationType == 1||mRelationType == 7||mRelationType == 8){
            mAddAttentionTv.setVisibility(View.VISIBLE);
        }else {
            mAttentionTv.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The third argument is the own-page flag resolved above.
        mAdapter = new MyMomentAdapter(mList, this, equals);
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusableInTouchMode(false);
    }

    @Override
    protected void initData() {
        // Registering here lets getEventBusData receive REFRESH_CIRCLE; the first load then runs
        // as a refresh with page 1.
        EventBus.getDefault().register(this);
        requestMyMoment(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAddButton.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAddAttentionTv.setOnClickListener(this);
        mAttentionTv.setOnClickListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mCurrentPage++;
        requestMyMoment(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        requestMyMoment(true);
    }

    private void requestMyMoment(boolean isRefresh) {
        // Every request sends the current page, a fixed page size of 10 and the user id resolved
        // in initView.
        mPresenter.requestMyMoment(isRefresh, new MyMomentParam(mCurrentPage, mPageSize, mUserId), mRefreshLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mAddButton.getId()) {
            publishDialog();
        } else if (v.getId() == mAddAttentionTv.getId() || v.getId() == mAttentionTv.getId()) {
            if (myMomentBeanNew != null) {
                mPresenter.addCircleRelation(new AddFavorModel(Long.valueOf(myMomentBeanNew.getData().getTeamId()),
                        Long.valueOf(myMomentBeanNew.getData().getToUserId())));
            }
        }
    }

    /**
     * 发表发布的dialog
     */
    private void publishDialog() {
        List<String> list = new ArrayList<>();
        list.add("录制");
        list.add("从手机相册选择");
        FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), mHeadCl);
        // Position 0 opens video recording and position 1 opens the album picker; the list above
        // fixes that order.
        followIosPopupWindow.setData(list).setOnItemClickListener((text, position) -> {
            if (position == 0) {
                startActivity(PublishDynamicOfVideoActivity.class);
            } else if (1 == position) {
                startActivity(PublishMomentActivity.class);
            }
        });
    }

    @Override
    public void requestMyMomentSuccess(boolean isRefresh, MyMomentBeanNew myMomentBeanNew) {
        if (myMomentBeanNew != null) {
            this.myMomentBeanNew = myMomentBeanNew;
            if (myMomentBeanNew.getData() != null) {
                // Header fields come from the response; an empty job or team name hides its row
                // through showText.
                FrescoUtil.loadImage(mIconDraweeView, myMomentBeanNew.getData().getToUserHead());
                mNameTv.setText(myMomentBeanNew.getData().getToUserName());
                showText(myMomentBeanNew.getData().getToEmployeeJob(), mProfessionTv);
                showText(myMomentBeanNew.getData().getTeamName(), mCompanyTv);
            }
            // Load-more stays enabled only while pages remain: on page 2 of 3 it is enabled, and
            // on page 3 of 3 it is disabled.
            mRefreshLayout.setEnableLoadMore(mCurrentPage < myMomentBeanNew.getPages());
            if (isRefresh) {
                // A refresh replaces the list; a load-more appends the new page to it.
                mList.clear();
            }
            if (myMomentBeanNew.getData() != null) {
                mList.addAll(myMomentBeanNew.getData().getTblCircleVOS());
            }
            mAdapter.setNewData(mList);
            if (myMomentBeanNew.getData() != null) {
                // The server's relation type overrides the initial choice that initView made from
                // the Intent.
                setHeadStatus(myMomentBeanNew.getData().getAtUserRelationType());
            }
        }
    }

    /**
     * Hides the view for null or empty text, so missing fields leave no blank row.
     */
    private void showText(String content,TextView textView){
        if(TextUtils.isEmpty(content)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }



    @Override
    public void deleteMyMomentSuccess(int position, long id) {
        if (mAdapter != null) {
            mAdapter.remove(position);
            ToastUtils.show("动态删除成功");
        }
    }

    @Override
    public void deleteMyMomentFailure() {
        ToastUtils.show("删除动态失败，请稍后重试");
    }

    @Override
    public void addFavorSuccess(int position, int operationType) {
        // Updates the row locally without reloading. Operation 1 marks it liked and adds one (4
        // becomes 5); any other value marks it unliked and subtracts one.
        int favorCount = mList.get(position).getFavorCount();
        if (operationType == 1) {
            mList.get(position).setFavorType(1);
            mList.get(position).setFavorCount(favorCount + 1);
        } else {
            mList.get(position).setFavorType(0);
            mList.get(position).setFavorCount(favorCount - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addFavorFailure() {
    }

    @Override
    public void addCircleRelationSuccess() {
        // 重新刷新页面
        mCurrentPage = 1;
        requestMyMoment(true);
    }

    @Override
    public void requestUserRelationSuccess(MyMomentBeanNew myMomentBeanNew) {
        if (myMomentBeanNew != null) {
            setHeadStatus(myMomentBeanNew.getData().getAtUserRelationType());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            // 删除
            showWarnDialog(position);
        } else if (view.getId() == R.id.layout_support) {
            // 赞
            int operationType = mList.get(position).getFavorType() == 0 ? 1 : 2;
            Log.d(TAG, "operationType = " + operationType);
            MyMomentSupportModel momentSupportModel = new MyMomentSupportModel(Long.valueOf(mList.get(position).getId()), operationType);
            mPresenter.addFavor(position, momentSupportModel);
        } else if (view.getId() == R.id.layout_comment) {
            // 评论
            Intent intent = new Intent(this, MomentDetailActivity.class);
            // The detail screen receives only the post id.
            intent.putExtra("circle_detail_id", mList.get(position).getId());
            startActivity(intent);
        } else if (view.getId() == R.id.layout_share) {
            // 转发
            share( mList.get(position).getId(), position);
        } else if (view.getId() == R.id.iv_icon) {
            // 头像点击
            BaseUtils.jump2SingleChatUserInfoActivity(MyMomentActivity.this, mList.get(position).getCreateBy() + "");
        } else if (view.getId() == R.id.rl_location) {
            // 查看位置
            startActivity(MapShowerActivity.getMapShowerIntent(this, mList.get(position).getLatX(), mList.get(position).getLatY()));
        } else if (view.getId() == R.id.cl_company_content) {
            // 跳转链接
            String link = mList.get(position).getLink();
            // Rows without a link ignore the click.
            if (TextUtils.isEmpty(link)) {
                return;
            }
            // url is the copy passed to web pages with "isApp=true" appended once, joined by "&"
            // after a query string or "?" otherwise. For example, "...?id=5" becomes
            // "...?id=5&isApp=true". link stays unmodified.
            String url = mList.get(position).getLink();
            if (!url.contains("isApp=true")) {
                url = url + (url.contains("?") ? "&" : "?") + "isApp=true";
            }
            String val;
            Intent intent = new Intent();
            // Branches are tried in order and the first match wins. The first four test the raw
            // link, the rest test url, and a link matching none opens nothing. Any exception here
            // is printed and the click ends.
            try {
                if (link.contains("enterprise-detail")) {
                    // The firm id is taken from the raw link's query.
                    intent.putExtra("firm_id", BaseUtils.getUrlValue(link, "firmId"));
                    startActivity(intent, FirmDetailActivity.class);
                } else if (link.contains("information-list-app")) {
                    intent.putExtra("type", 1);
                    intent.putExtra("url", url);
                    startActivity(intent, FirmChildWebViewActivity.class);
                } else if (link.contains("enterprise-index")) {
                    intent.putExtra("type", 2);
                    intent.putExtra("url", url);
                    startActivity(intent, FirmChildWebViewActivity.class);
                } else if (link.contains("strategy-target")) {
                    val = BaseUtils.getUrlValue(url, "type");
                    intent.putExtra("type", val);
                    intent.putExtra("url", url);
                    intent.putExtra("share_title", mList.get(position).getTitle());
                    startActivity(intent, StrategyMainActivity.class);
                } else if (url.contains("ycwisdom")) {
                    WebViewShareBean webViewShareBean = new WebViewShareBean();
                    webViewShareBean.setContent(mList.get(position).getStrategyName());
                    webViewShareBean.setIdType(3);
                    webViewShareBean.setLogo(mList.get(position).getPhoto());
                    webViewShareBean.setTitle(mList.get(position).getTitle());
                    // The share bean and the web page get the raw link, without the isApp
                    // parameter.
                    webViewShareBean.setUrl(mAdapter.getData().get(position).getLink());
                    intent.putExtra("url", mAdapter.getData().get(position).getLink());
                    intent.putExtra("title", mList.get(position).getTitle());
                    intent.putExtra("type", 1);
                    intent.putExtra("bean", webViewShareBean);
                    startActivity(intent, BaseWebViewActivity.class);
                } else if (url.contains("/share/specialDetail")) {
                    val = BaseUtils.getUrlValue(url, "id");
                    intent.putExtra("forum_id", val);
                    intent.putExtra("type", 2);
                    startActivity(intent, BaseWebViewActivity.class);
                } else if (url.contains("/share/forumDetail")) {
                    val = BaseUtils.getUrlValue(url, "id");
                    intent.putExtra("forum_id", val);
                    intent.putExtra("type", 3);
                    startActivity(intent, BaseWebViewActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.activity_circle_publish_moment_videoLayout) {
            // 视频展示
            Intent intent = new Intent();
            // The first file of the post is taken as the video, so the post needs at least one
            // file info.
            ImageResultModel imageResultModel = mList.get(position).getFileInfos().get(0);
            intent.putExtra("path", imageResultModel.getAbsolutePath());
            intent.putExtra("title", "视频");
            startActivity(intent, StartVideoActivity.class);
        }
    }

    private void share(Long id, int position) {
        // The share dialog gets an empty card result, together with the post id and its text.
        QueryMyCardListResult cardListResult = new QueryMyCardListResult();;
        String circleContent = mList.get(position).getCircleContent();
        new CircleShareDialog(this)
                .setData(cardListResult, id, circleContent)
                .setShareUtil(new ShareUtil())
                .show();
    }

    private void showWarnDialog(int position) {
        WarnDialog warnDialog = new WarnDialog(this);
        warnDialog.setCanceledOnTouchOutside(true);
        // Cancel only closes the dialog. Confirm closes it and asks the presenter to delete the
        // post at that position; deleteMyMomentSuccess or deleteMyMomentFailure reports the
        // result.
        warnDialog.setContentText("确定要删除这条动态吗？").leftText("取消", () -> {
            if (warnDialog.isShowing()) {
                warnDialog.dismiss();
            }
        }).rightText("确认", () -> {
            if (warnDialog.isShowing()) {
                warnDialog.dismiss();
            }
            mPresenter.deleteMyMoment(position, mList.get(position).getId());
        });
        warnDialog.show();
    }

    private void setHeadStatus(int status) {
        // Statuses 2, 3, 4, 7, 8 and 9 show the followed label and hide the follow button; any
        // other status does the reverse. Both views are set each time, so this overrides
        // initView's choice.
        if(status==2||status==3||status==4||status==7||status==8||status==9){
            mAddAttentionTv.setVisibility(View.GONE);
            mAttentionTv.setVisibility(View.VISIBLE);
        }else{
            mAddAttentionTv.setVisibility(View.VISIBLE);
            mAttentionTv.setVisibility(View.GONE);
        }
    }


    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // The base class handles the event first; this class reacts only to REFRESH_CIRCLE.
        super.getEventBusData(eventBusMode);
        switch (eventBusMode.getEventBusType()) {
            // 刷新数据
            case REFRESH_CIRCLE:
                // The same reset as onRefresh: back to page 1, with the list replaced.
                mCurrentPage = 1;
                requestMyMoment(true);
                break;
        }
    }

}
