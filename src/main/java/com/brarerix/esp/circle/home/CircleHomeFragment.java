/*
 * Shows a paged feed of posts that can be filtered by tab, and lets the user like, follow,
 * unfollow, share, delete and send friend requests from each post. Fetches go through the
 * presenter with a CircleHomeModel holding the current page, a size of 10, the user id and
 * recommendType. Results come back through the View callbacks, which edit mList in place and
 * refresh CircleHomeAdapter. The adapter is built on that same list, so mList is the single source
 * for every position-based lookup. Friend-request and detail screens are started for a result, and
 * onActivityResult applies their outcome to the loaded posts.
 */
package com.brarerix.esp.circle.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.common.address.address_book_new.myfriend.SimpleAlertDialog;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoAllModel;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.home.adapter.CircleHomeAdapter;
import com.brarerix.esp.circle.home.bean.CircleHomeBean;
import com.brarerix.esp.circle.home.bean.CircleHomeModel;
import com.brarerix.esp.circle.momentdetail.MomentDetailActivity;
import com.brarerix.esp.circle.mycircle.MyCircleActivity;
import com.brarerix.esp.circle.mymoment.MyMomentActivity;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.brarerix.esp.circle.picdetail.PicDetailActivity;
import com.brarerix.esp.circle.publishmoment.PublishMomentActivity;
import com.brarerix.esp.circle.searchmoment.SearchMomentActivity;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CircleHomeFragment extends BaseMVPFragment<CircleHomeConstract.View, CircleHomePresenter> implements
        CircleHomeConstract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = CircleHomeFragment.class.getSimpleName();

    /**
     * Request code for the friend-request screen; its result carries the list position that was
     * sent to it.
     */
    public static final int REQUEST_CODE = 12;
    /**
     * Request code for the post detail screen; its result may carry the id of a post to drop from
     * the feed.
     */
    public static final int REQUEST_CODE_DETAIL = 13;

    public static final int mPageCount = 10;
    /**
     * One-based page index. It is reset to 1 on refresh or tab change and incremented before each
     * load-more request.
     */
    private int mCurrentPage = 1;
    private long mUserId;
    private LinearLayout mSearchLl;
    private ImageView mMoreImg;
    private RecyclerView mRecyclerView;
    private DragBadgeView mNumberDrag;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mAddIv;
    private ImageView mCircleMsgIv;

    /**
     * Shared with the adapter, which is built on this list and handed it again in
     * getMomentSuccess, so every position from an adapter callback indexes straight into it.
     */
    private List<TblCircleVOS> mList = new ArrayList<>();
    private CircleHomeAdapter mAdapter;
    private CircleHomeBean mCircleHomeBean;
    /**
     * Kept so that a count set before the view exists can be applied once initView runs.
     */
    private int msgCount;
    private RelativeLayout mSearchRl;
    private CommonTabLayout mTabLayout;

    private int recommendType;//朋友圈推荐类型(0=全部 1=关注 2=同事圈 3=好友圈)
    /**
     * Counts initBundle calls on this instance; initData runs its automatic first fetch only while
     * this is at most 1.
     */
    private int mCreatedCount = 0;

    public CircleHomeFragment() {
        // Long.parseLong throws NumberFormatException if the stored user id is null or not
        // numeric, so a numeric id must be stored before this fragment is created.
        mUserId = Long.parseLong(SharedUtils.getUserId());
    }

    @Override
    public void initBundle() {
        super.initBundle();
        mCreatedCount++;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circle_home_fragment;
    }

    @Override
    protected void initView(View view) {
        mSearchLl = view.findViewById(R.id.ll_search);
        mMoreImg = view.findViewById(R.id.iv_more);
        mNumberDrag = view.findViewById(R.id.draweeView_msg_num);
        mRefreshLayout = view.findViewById(R.id.refresh_circle);
        mRecyclerView = view.findViewById(R.id.rv_circle);
        mAddIv = view.findViewById(R.id.img_add);
        mCircleMsgIv = view.findViewById(R.id.app_circle_msg);
        mSearchRl = view.findViewById(R.id.rl_search);
        mTabLayout = view.findViewById(R.id.tab_layout);
        // Replays any badge count passed to updateMsg before the views were bound.
        updateMsg(msgCount);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTabLayout();
        // The image-click callback resolves the post by position and opens the viewer at
        // imgPosition within that post's picture list.
        mAdapter = new CircleHomeAdapter(mList, getContext(), (position, imgPosition) -> {
            TblCircleVOS vos = mList.get(position);
            PicDetailActivity.startPicDetailActivity(getContext(), getPicList(vos), imgPosition);
        });
        BaseUtils.initRecyclerView(getContext(), mRecyclerView, 1);
        mRecyclerView.setAdapter(mAdapter);

        // The first initBundle on an instance makes the count 1, so the first-page load happens
        // then; any further initBundle call raises it past 1 and skips this automatic load.
        if (mCreatedCount <= 1) {
            mCurrentPage = 1;
            getCircleRecommendList(true);
        }

        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂未发现动态"));
    }

    /**
     * Builds the four filter tabs and maps each to the server's recommendType, starting on "all"
     * (type 0).
     */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("全部", 0, 0));
        tabEntities.add(new TabEntity("同事", 0, 0));
        tabEntities.add(new TabEntity("关注", 0, 0));
        tabEntities.add(new TabEntity("好友", 0, 0));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        recommendType = 0;//朋友圈推荐类型(0=全部 1=关注 2=同事圈 3=好友圈)

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab order differs from the type numbering: position 1 (colleagues) sends 2 and
                // position 2 (follow) sends 1, while positions 0 and 3 keep their numbers.
                switch (position) {
                    case 0:
                        recommendType = 0;//朋友圈推荐类型(0=全部 1=关注 2=同事圈 3=好友圈)
                        break;
                    case 1:
                        recommendType = 2;//朋友圈推荐类型(0=全部 1=关注 2=同事圈 3=好友圈)
                        break;
                    case 2:
                        recommendType = 1;//朋友圈推荐类型(0=全部 1=关注 2=同事圈 3=好友圈)
                        break;
                    case 3:
                        recommendType = 3;//朋友圈推荐类型(0=全部 1=关注 2=同事圈 3=好友圈)
                        break;
                }
                // Any tab change restarts paging and replaces the list through a refresh fetch.
                mCurrentPage = 1;
                getCircleRecommendList(true);
            }

            // Reselecting the current tab does nothing; pull-to-refresh is the way to reload it.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Collects each attached file's absolute path in order, so an imgPosition of 2 opens the third
     * file's path.
     */
    private ArrayList<String> getPicList(TblCircleVOS vos) {
        List<ImageResultModel> fileInfos = vos.getFileInfos();
        ArrayList<String> picList = new ArrayList<>();
        for (int i = 0; i < fileInfos.size(); i++) {
            picList.add(fileInfos.get(i).getAbsolutePath());
        }
        return picList;
    }

    /**
     * Page size is sent as the literal 10. isRefresh decides whether getMomentSuccess clears the
     * list before appending the results.
     */
    private void getCircleRecommendList(boolean isRefresh) {
        mPresenter.getCircleRecommendList(isRefresh, new CircleHomeModel(mCurrentPage, 10,
                mUserId, recommendType),mRefreshLayout);
    }

    @Override
    protected void initListener() {
        // Uses mAdapter, so this relies on initData having already built it.
        mAdapter.setOnItemChildClickListener(this);
        mAddIv.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mCircleMsgIv.setOnClickListener(this);
        mSearchRl.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the call, so the second load-more after a refresh asks for page
        // 3.
        mCurrentPage++;
        getCircleRecommendList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        getCircleRecommendList(true);
    }

    @Override
    public void getMomentSuccess(boolean isRefresh, CircleHomeBean model,int recommendType) {
        // A null result leaves the list and the load-more state unchanged.
        if (model != null) {
            mCircleHomeBean = model;
            if (isRefresh) {
                mList.clear();
            }
            mList.addAll(model.getData());
            // The adapter receives the type echoed back with the response, which is the parameter
            // that shadows the field here.
            mAdapter.setNewData(mList);
            mAdapter.setRecommendType(recommendType);
            // Load-more stays enabled only while pages remain: page 2 of 3 keeps it on, and page 3
            // of 3 turns it off.
            mRefreshLayout.setEnableLoadMore(mCurrentPage < model.getPages() ? true : false);
        }
    }

    @Override
    public void addFavorSuccess(int position, int favorType) {
        TblCircleVOS vos = mList.get(position);
        // The new state comes from the item's current favorType. For example, favorType 0 with
        // count 5 becomes 1 with 6, and calling again returns it to 0 with 5.
        if (vos.getFavorType() == 0) {
            vos.setFavorType(1);
            vos.setFavorCount(vos.getFavorCount() + 1);
        } else {
            vos.setFavorType(0);
            vos.setFavorCount(vos.getFavorCount() - 1);
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void addCircleRelationSuccess(int position, boolean isFollow) {
        int relationType = mList.get(position).getRelationType();

        if (!isFollow) {
            ToastUtils.show("取消关注成功");
        } else {
            ToastUtils.show("关注成功");
        }
        // The new relation is applied to every loaded post by this author, not only the tapped
        // one.
        changeRelation(isFollow, position, mList.get(position).getCreateBy());
    }

    /**
     * @param id          该朋友圈发布者的id
     * @param typeChanged true 设为 1，false 设为 4
     */
    private void changeRelationStatus(boolean typeChanged, long id, int position) {
        // Every loaded post by the same author is updated, so all of them show the same state.
        int _relationType = typeChanged ? 1 : 4;
        for (TblCircleVOS vos : mList) {
            if (vos.getCreateBy() == id) {
                vos.setRelationType(_relationType);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteMyMomentSuccess(int position, long momentId) {
        ToastUtils.show("删除动态成功");
        // Removes through the adapter, which drops the entry from the shared list and animates
        // that row.
        mAdapter.remove(position);
    }

    @Override
    public void deleteMyMomentFailure() {

    }

    /**
     * 修改朋友好友关系
     */
    private void changeRelation(boolean isAttention, int position, Long createId) {
        // Maps the current atUserRelationType to its value after a follow or unfollow. For
        // example, following from 5 gives 7 and from 10 gives 9, while unfollowing from 9 gives 6
        // and from 3 gives 1. Any value not listed maps to 0.
        int atUserRelationType = mList.get(position).getAtUserRelationType();
        int _atUserRelationType;

        if (isAttention) {
            switch (atUserRelationType) {
                case 0:
                case 2:
                    _atUserRelationType = 2;
                    break;
                case 1:
                case 3:
                    _atUserRelationType = 3;
                    break;
                case 4:
                    _atUserRelationType = 4;
                    break;
                case 5:
                case 7:
                    _atUserRelationType = 7;
                    break;
                case 6:
                case 8:
                    _atUserRelationType = 8;
                    break;
                case 9:
                case 10:
                    _atUserRelationType = 9;
                    break;
                default:
                    _atUserRelationType = 0;
                    break;
            }
        } else {
            switch (atUserRelationType) {
                case 1:
                case 3:
                case 4:
                    _atUserRelationType = 1;
                    break;
                case 5:
                case 7:
                    _atUserRelationType = 5;
                    break;
                case 6:
                case 8:
                case 9:
                    _atUserRelationType = 6;
                    break;
                case 10:
                    _atUserRelationType = 10;
                    break;
                default:
                    _atUserRelationType = 0;
                    break;
            }
        }

        // relationType is mapped separately: following turns 4 into 1, and unfollowing turns 1
        // into 4. Values not listed in a switch keep the initial 0, so following from 2 gives 0.
        int relationType = mList.get(position).getRelationType();
        int _relationType = 0;

        if (isAttention) {
            switch (relationType) {
                case 1:
                case 4:
                    _relationType = 1;
                    break;
                case 3:
                    _relationType = 3;
                    break;
                case 5:
                case 7:
                    _relationType = 7;
                    break;
                case 6:
                case 8:
                    _relationType = 8;
                    break;
            }
        } else {
            switch (relationType) {
                case 0:
                case 2:
                    _relationType = 2;
                    break;
                case 1:
                case 4:
                    _relationType = 4;
                    break;
                case 3:
                    _relationType = 3;
                    break;
                case 5:
                case 7:
                    _relationType = 5;
                    break;
                case 6:
                case 8:
                    _relationType = 6;
                    break;
            }
        }


        // Both fields are written on every post whose creator matches, keeping the author's posts
        // consistent.
        for (TblCircleVOS vos : mList) {
            if (vos.getCreateBy() == createId) {
                vos.setRelationType(_relationType);
                vos.setAtUserRelationType(_atUserRelationType);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 申请完好友，改变状态
     */
    private void changeSocialRelation(int position, Long createId) {
        int atUserRelationType = mList.get(position).getAtUserRelationType();
        // After a friend request is sent, 2 becomes 4 and 7 becomes 9, and anything else becomes
        // 0. That moves 2 and 7 into the set for which the more menu offers only unfollow.
        int _atUserRelationType = atUserRelationType == 2 ? 4 : 0;

        if (atUserRelationType == 7) {
            _atUserRelationType = 9;
        }

        for (TblCircleVOS vos : mList) {
            if (vos.getCreateBy() == createId) {
                vos.setAtUserRelationType(_atUserRelationType);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Comment icon, comment text and body text all open the detail screen for a result, so a
        // post deleted there can be removed here.
        if (view.getId() == R.id.iv_comment || view.getId() == R.id.tv_comment || view.getId() == R.id.tv_content) {

            Intent intent = new Intent(getContext(), MomentDetailActivity.class);
            intent.putExtra("circle_detail_id", mList.get(position).getId());
            startActivityForResult(intent, REQUEST_CODE_DETAIL);

        } else if (view.getId() == R.id.iv_close) {

            // Hides the post locally only; no request is sent.
            mAdapter.remove(position);

        } else if (view.getId() == R.id.iv_more || view.getId()== R.id.iv_more_new) {
            int atUserRelationType = mList.get(position).getAtUserRelationType();
            Log.d(TAG, "atUserRelationType = " + atUserRelationType);

            // Types 3, 4, 8 and 9 get an unfollow-only menu, and 2 and 7 also get the
            // friend-request option. Any other value opens no menu.
            if (atUserRelationType == 3 || atUserRelationType == 4 || atUserRelationType == 8
                    || atUserRelationType == 9) {//取消关注
                showCancelDialog(position);
            } else if (atUserRelationType == 2 || atUserRelationType == 7) {//取消关注 && 加人脉好友
                showCancelAndApplyFriend(position);
            }

        } else if (view.getId() == R.id.iv_support) {

            long id = mList.get(position).getId();
            // Operation 1 likes a post that is not liked yet (favorType 0), and 2 removes the
            // like; the local toggle waits for addFavorSuccess.
            int opeartion = 2;
            if (mList.get(position).getFavorType() == 0) {
                opeartion = 1;
            }
            mPresenter.addFavor(position, new MyMomentSupportModel(id, opeartion));

        } else if (view.getId() == R.id.tv_name) {

            Intent intent = new Intent(getContext(), MyMomentActivity.class);
            intent.putExtra("circle_moment_type", mList.get(position).getUserName());
            intent.putExtra("circle_comment_id", mList.get(position).getCreateBy());
            intent.putExtra("circle_comment_relation_type", mList.get(position).getAtUserRelationType());
            startActivity(intent);

        } else if (view.getId() == R.id.tv_apply_attentaion) {
            // Follows at once with no confirmation, whereas unfollowing goes through a bottom
            // sheet and then an alert.
            mPresenter.addCircleRelation(true, position, new AddFavorModel(mList.get(position).getTeamId(), mList.get(position).getCreateBy()));

        } else if (view.getId() == R.id.tv_delete) {
            showWarnDialog(position);

        } else if (view.getId() == R.id.iv_share || view.getId() == R.id.tv_share) {
            share(mList.get(position).getId(), position);

        } else if (view.getId() == R.id.iv_icon) {
            // Opens the author's user-info screen, the same target as a plain row click in
            // onItemClick.
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mList.get(position).getCreateBy() + "");
        }
    }

    private void showWarnDialog(int position) {
        final WarnDialog warnDialog = new WarnDialog(getContext());
        warnDialog.setCanceledOnTouchOutside(true);
        warnDialog
                .setContentText("确定要删除这条动态吗？")
                .leftText("取消", () -> {
                    if (warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                })
                .rightText("确认", () -> {
                    if (warnDialog.isShowing()) {
                        warnDialog.dismiss();
                    }
                    // The position is captured when the dialog is built; on success,
                    // deleteMyMomentSuccess removes that row.
                    mPresenter.deleteMyMoment(position, mList.get(position).getId());
                });

        warnDialog.show();

    }


    /**
     * Passes a freshly built, empty card result together with the post id and its text. The cast
     * requires the hosting activity to be a BaseMVPActivity.
     */
    private void share(Long id, int position) {
        QueryMyCardListResult shareDataModel = new QueryMyCardListResult();
        String circleContent = mList.get(position).getCircleContent();
        CircleShareDialog dialog = new CircleShareDialog((BaseMVPActivity) getActivity());
        dialog.setData(shareDataModel, id, circleContent).setShareUtil(new ShareUtil()).show();
    }

    private void showCancelDialog(int position) {
        String[] titles = {"取消关注"};
        BottomDialog bottomDialog = new BottomDialog(getContext(), titles, null);
        bottomDialog.setOnListener(new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        dismissDialog(bottomDialog);
                        // Passes false so the confirmed request is an unfollow.
                        showRemoveFriendAlert(false, position);
                        break;
                }

            }
        });
        bottomDialog.show();
    }

    private void showCancelAndApplyFriend(int position) {
        String[] titles = {"加人脉好友", "取消关注"};
        BottomDialog bottomDialog = new BottomDialog(getContext(), titles, null);
        bottomDialog.setOnListener(new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        //加人脉好友
                        dismissDialog(bottomDialog);
                        // mCircleHomeBean is passed along, but the request is built only from the
                        // post at this position.
                        applyFriends(mCircleHomeBean, position);
                        break;
                    case 1:
                        dismissDialog(bottomDialog);
                        showRemoveFriendAlert(false, position);
                        break;
                }

            }
        });
        bottomDialog.show();
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void applyFriends(CircleHomeBean bean, int adapterPosition) {
        // the position refers to the whole loaded list, not only the last page
        TblCircleVOS tblFriendModel = mList.get(adapterPosition);
        ConstactsRecommendBean request = new SocialRequestActivity.SocialRequestBuilder()
                .setUserId(tblFriendModel.getCreateBy())
                .setTeamId(tblFriendModel.getTeamId())
                .setUserName(tblFriendModel.getUserName())
                .setTeamName(tblFriendModel.getTeamName())
                .setEmployeeJob(tblFriendModel.getEmployeeJob())
                .build();
        // The position is sent to the friend-request screen so that onActivityResult can find the
        // post again through "request_friend_position".
        Intent intent = SocialRequestActivity.generateSocialRequestIntent(getContext(), adapterPosition, request);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void showRemoveFriendAlert(boolean isAttention, int position) {
        SimpleAlertDialog dialog = new SimpleAlertDialog(getContext(), 0)
                .setContent("确定取消关注吗？");
        dialog.setListener(new SimpleAlertDialog.onButtonClickListener() {
            @Override
            public void cancel(View v) {
                dismissDialog(dialog);
            }

            @Override
            public void confirm(View v) {
                dismissDialog(dialog);
                // Sends the request only after confirmation; addCircleRelationSuccess then shows
                // the toast and remaps the relation fields.
                mPresenter.addCircleRelation(isAttention, position, new AddFavorModel(mList.get(position).getTeamId(), mList.get(position).getCreateBy()));

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                int position = data.getIntExtra("request_friend_position", -1);
                // A missing extra gives -1, and then no post is changed.
                if (position != -1) {
                    changeSocialRelation(position, mList.get(position).getCreateBy());
                }
            } else if (requestCode == REQUEST_CODE_DETAIL) {
                long momentId = data.getLongExtra("circle_detail_id", -1);
                KLog.d("momentId = " + momentId);
                // The detail screen sends back an id only when the post should leave the feed; -1
                // means nothing to remove.
                if (momentId != -1) {
                    removeMomentById(momentId);
                }
            }
        }
    }

    private void removeMomentById(long momentId) {
        if (CollectionUtils.isNotEmpty(mList)) {
            Iterator<TblCircleVOS> iterator = mList.iterator();
            while (iterator.hasNext()) {
                TblCircleVOS vo = iterator.next();
                // Only the first post with a matching id is removed. Breaking right after
                // mList.remove keeps the iterator from being advanced after the list has changed.
                if (vo.getId() == momentId) {
                    mList.remove(vo);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void changeAtUserRelationType(long createId, int atUserRelationType) {
        if (!CollectionUtils.isEmpty(mList)) {
            for (TblCircleVOS vos : mList) {
                // Sets the type on every post by this creator without notifying the adapter, so
                // visible rows keep their old state until the next refresh.
                if (vos.getCreateBy() == createId) {
                    vos.setAtUserRelationType(atUserRelationType);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id: the add icon opens publishing, the message icon opens the
        // user's own circle, and the search bar opens search.
        if (view.getId() == mAddIv.getId()) {
            startActivity(new Intent(getContext(), PublishMomentActivity.class));
        }

        else if (view.getId() == mCircleMsgIv.getId()) {
            startActivity(new Intent(getContext(), MyCircleActivity.class));
        }

        else if (view.getId() == mSearchRl.getId()) {
            startActivity(new Intent(getContext(), SearchMomentActivity.class));
        }
    }

    public void updateMsg(int msgCount) {
        this.msgCount = msgCount;
        // Before the fragment is attached, only the stored count changes, and initView applies it
        // later.
        if (isAdded()) {
            updateMsgUI(msgCount);
        }
    }

    private void updateMsgUI(int msgCount) {
        // A count of 0 or less hides the badge, and 3 shows it with the text "3".
        if (msgCount > 0) {
            mNumberDrag.setVisibility(View.VISIBLE);
        } else {
            mNumberDrag.setVisibility(View.GONE);
        }
        mNumberDrag.setText(msgCount + "");
    }

    /**
     * 重写空方法
     */
    @Override
    public void requestTeamSuccess(FirmTeamVO body) {
    }

    /**
     * 重写空方法
     */
    @Override
    public void requestInfoList(FirmSeeInfoAllModel body, boolean isRefresh) {

    }

    /**
     * 重写空方法
     */
    @Override
    public void requestFailureDelete(HttpFailure failure) {

    }

    /**
     * 重写空方法
     */
    @Override
    public void setAsCustomerSuccess() {

    }

    /**
     * 重写空方法
     */
    @Override
    public void setAsClueSuccess() {

    }

    /**
     * 重写空方法
     */
    @Override
    public void requestAddCollectSuccess() {

    }

    /**
     * 重写空方法
     */
    @Override
    public void requestCancelCollectSuccess() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Acts only for clicks from this fragment's own adapter and opens the post author's
        // user-info screen.
        if (adapter == mAdapter) {
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mList.get(position).getCreateBy() + "");
        }
    }
}
