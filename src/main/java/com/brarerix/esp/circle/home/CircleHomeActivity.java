/*
 * Runs the circle feed screen: a paged list of moments fetched through the presenter and filtered
 * by five tabs, plus a firm information list that takes over the same RecyclerView when the
 * company tab is chosen. The field recommendType is shared state that tells every callback which
 * list is active: -1 means the firm info list (firmInfoAdapter over mInfoList, paged by
 * mInfoPage), any other value means the moment list (mAdapter over mList, paged by mCurrentPage).
 * Row clicks call presenter methods, and the presenter answers through the View callbacks here,
 * which edit the matching list and notify its adapter. mClickPos carries the row picked in a firm
 * "more" menu from the click through requestTeamSuccess and onSelected to the final success or
 * failure callback. Badge counts and reload requests arrive through EventBus, which initData
 * registers for.
 */
package com.brarerix.esp.circle.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.model.WebViewShareBean;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.common.address.address_book_new.myfriend.SimpleAlertDialog;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_info_detail.FirmInforDetailWebActivity;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoAllModel;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoModel;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.common.model.result.firm.TeamBean;
import com.brarerix.common.widget.FirmTeamSelectDialog;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.home.adapter.CircleHomeMultiItemAdapter;
import com.brarerix.esp.circle.home.adapter.FirmInfoAdapter;
import com.brarerix.esp.circle.home.bean.CircleHomeBean;
import com.brarerix.esp.circle.home.bean.CircleHomeModel;
import com.brarerix.esp.circle.mapshower.MapShowerActivity;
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
import com.brarerix.oa.chat.activity.startvideo.StartVideoActivity;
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
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 政企圈主页
 */
public class CircleHomeActivity extends BaseMVPActivity<CircleHomeConstract.View, CircleHomePresenter> implements CircleHomeConstract.View,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BottomDialog.OnListener {

    private LinearLayout mSearchLl;
    private ImageView mMoreImg;
    public static final String TAG = CircleHomeFragment.class.getSimpleName();
    private DragBadgeView mDragBadgeNum;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CircleHomeMultiItemAdapter mAdapter;
    /**
     * Backing data of the moment list; every position handed to the click and success callbacks
     * indexes this list, and relation, like and follow updates edit its entries in place before
     * notifying mAdapter.
     */
    private List<TblCircleVOS> mList = new ArrayList<>();
    /**
     * 1-based page of the moment list; reset to 1 on refresh or tab change, raised on load more,
     * and compared with the server's page count to decide whether load more stays enabled.
     */
    private int mCurrentPage = 1;
    /**
     * Page size sent in every moment list request.
     */
    public static final int mPageCount = 10;
    /**
     * Request code for the friend request screen opened by applyFriends; a successful result
     * rewrites the author's relation type in onActivityResult.
     */
    public static final int REQUEST_CODE = 12;
    /**
     * Request code for the moment detail screen; a returned moment id is removed from the list in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_DETAIL = 13;
    private ImageView mAddIv;
    private ImageView mCircleMsgIv;
    /**
     * Unread message count; after EventBus updates the badge shows this plus fanNum, while
     * initData shows this value alone.
     */
    private int msgNum;
    private RelativeLayout mSearchRl;
    /**
     * Parsed once when the activity object is built and sent as the user id in every moment list
     * request.
     */
    private long mUserId = Long.parseLong(SharedUtils.getUserId());
    /**
     * Gates both reading the cached moment list in initData and writing the first page back to the
     * cache in getMomentSuccess.
     */
    private boolean isEnableCircleCache = true;
    private CommonTabLayout mTabLayout;
    private int fanNum;
    private CircleHomeBean mCircleHomeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_home;
    }

    @Override
    protected String setTopBarTitle() {
        return "政企圈";
    }

    /**
     * Binds the views and adds a top bar action that opens the current user's own moments; the
     * user id extra is added only when the stored id is non-empty, so an empty id is never parsed.
     */
    @Override
    protected void initView() {
        mSearchLl = (LinearLayout) findViewById(R.id.ll_search);
        mMoreImg = (ImageView) findViewById(R.id.iv_more);
        mDragBadgeNum = (DragBadgeView) findViewById(R.id.draweeView_msg_num);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_circle);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_circle);
        mAddIv = (ImageView) findViewById(R.id.img_add);
        mCircleMsgIv = (ImageView) findViewById(R.id.app_circle_msg);
        mSearchRl = (RelativeLayout) findViewById(R.id.rl_search);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        mNoticeMsg = (ImageView) findViewById(R.id.iv_msg_notice);
        getTopbarView().rightText("我的相册", getResources().getColor(R.color.color328CFF), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "我的相册"按钮，跳转至个人动态列表
                Intent intent = new Intent(CircleHomeActivity.this, MyMomentActivity.class);
                if(!TextUtils.isEmpty(SharedUtils.getUserId())){
                    intent.putExtra("circle_comment_id", Long.parseLong(SharedUtils.getUserId()));
                }
                startActivity(intent);
            }
        });
    }

    // 可设为客户/线索的团队列表
    private List<TeamBean> mCustomerList = new ArrayList<>();
    /**
     * Both lists are rebuilt on every requestTeamSuccess: mCustomerList holds teams whose
     * isConvertCustomer is 0 and mClueList teams whose isConvertClue is 0; onSelected and
     * setTeamDialog read them after the menu closes.
     */
    private List<TeamBean> mClueList = new ArrayList<>();

    /**
     * Sets up the badge from launch extras, the tabs, the moment adapter with its first request,
     * the cached list and the firm info adapter; mAdapter is created here, so initListener, which
     * registers listeners on it, relies on this having run first.
     */
    @Override
    protected void initData() {
        // Registration lets getEventBusData receive badge count and reload events.
        EventBus.getDefault().register(this);
        msgNum = getIntent().getIntExtra("msg_num", 0);
        fanNum = getIntent().getIntExtra("circle_fan_num", 0);
        if (msgNum > 0) {
            mDragBadgeNum.setVisibility(View.VISIBLE);
            mDragBadgeNum.setText(String.valueOf(msgNum));
        } else {
            mDragBadgeNum.setVisibility(View.GONE);
        }
        initTabLayout();

        // Tapping an image inside a moment opens the picture viewer at that image, e.g. position 3
        // and index 1 shows the second image of the fourth moment, using the path order built by
        // getPicList.
        mAdapter = new CircleHomeMultiItemAdapter(mList, getContext(), new CircleHomeMultiItemAdapter.OnChildRecyclerViewItemClickListener() {
            @Override
            public void ChildRecyclerViewItemClicked(int position, int index) {
                TblCircleVOS item = mList.get(position);
                PicDetailActivity.startPicDetailActivity(getContext(), getPicList(item), index);
            }
        });

        BaseUtils.initRecyclerView(getContext(), mRecyclerView, 1);
        mRecyclerView.setAdapter(mAdapter);
        // Start at page 1 with isRefresh true so the success callback clears the list before
        // filling it.
        mCurrentPage = 1;
        getCircleRecommendList(true);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂未发现动态"));

        //获取政企圈列表缓存
        if(isEnableCircleCache){
            // Cached rows are shown only while mList is still empty, so a network page that
            // already arrived is not replaced; load more is turned off while they show, and the
            // next getMomentSuccess sets it again from the page count.
            CacheUtil.getCircleHomeList(this, new CacheUtil.CacheListener() {
                @Override
                public void onGetCircleHomeList(List<TblCircleVOS> list) {
                    if(mList.size() == 0){
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.setNewData(mList);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            });
        }

        //初始化信息适配器
        firmInfoAdapter = new FirmInfoAdapter(mInfoList, this);
        firmInfoAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        // Clicks inside firm info rows: the more button records the row in mClickPos and asks the
        // presenter for the firm's teams, whose answer arrives in requestTeamSuccess; the firm
        // name opens the firm detail; the image opens the info detail web page.
        firmInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.rl_more){
                    // Nothing to look up when the list is empty.
                    if(mInfoList.size() == 0){
                        return;
                    }
                    mClickPos = position;
                    FirmTeamDTO requestTeamDTO = new FirmTeamDTO();
                    requestTeamDTO.setFirmId("" + mInfoList.get(position).getFirmId());
                    mPresenter.requestTeam(requestTeamDTO);
                }else if(view.getId() == R.id.tv_firm_name){
                    Intent intent = new Intent(CircleHomeActivity.this, FirmDetailActivity.class);
                    intent.putExtra("firm_id", "" + mInfoList.get(position).getFirmId());
                    startActivity(intent);
                }else if(view.getId() == R.id.iv_info_firm){
                    Intent intent = new Intent(CircleHomeActivity.this, FirmInforDetailWebActivity.class);
                    intent.putExtra("id", "" + mInfoList.get(position).getCompanyInformationId());
                    intent.putExtra("firm_name", mInfoList.get(position).getFirmName());
                    intent.putExtra("url", mInfoList.get(position).getLogo());
                    intent.putExtra("title", mInfoList.get(position).getTitle());
                    //image_result 传的是图片地址
                    intent.putExtra("image_result", mInfoList.get(position).getAbsolutePath());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id among the three views that initListener points at this listener.
        if (view.getId() == mAddIv.getId()) {
            publishDialog();
        } else if (view.getId() == mCircleMsgIv.getId()) {
            //跳转至圈子消息页
            startActivity(new Intent(getContext(), MyCircleActivity.class));
        } else if (view.getId() == mSearchRl.getId()) {
            //跳转至搜索页
            startActivity(new Intent(getContext(), SearchMomentActivity.class));
        }
    }

    /**
     * Shows a popup anchored on the search bar with a single choice; index 0 opens the publish
     * screen and any other index does nothing.
     */
    private void publishDialog() {
        List<String> urlList = new ArrayList<>();
        urlList.add("从手机相册选择");
        new FollowIosPopupWindow(getContext(), mSearchRl).setData(urlList).setOnItemClickListener((text, index) -> {
            switch (index) {
                case 0:
                    //跳转至发布页
                    startActivity(PublishMomentActivity.class);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only rows of the moment adapter are handled; dynamicType 2 opens an info detail page,
        // while a null or any other type opens the author's moments.
        if(adapter == mAdapter){
            if(mList.get(position).getDynamicType() != null && mList.get(position).getDynamicType().intValue() == 2){
                //跳转至资讯详情
                jump2InfoWebDetailActivity(position);
            }else{
                jumpToMyMoment(position);
            }
        }
    }

    private void jumpToMyMoment(int position){
        //跳转至个人动态列表
        Intent intent = new Intent(getContext(), MyMomentActivity.class);
        // Passes the author's name, creator id and the relation type toward that author to the
        // personal moments screen.
        intent.putExtra("circle_moment_type", mList.get(position).getUserName());
        intent.putExtra("circle_comment_id", mList.get(position).getCreateBy());
        intent.putExtra("circle_comment_relation_type", mList.get(position).getAtUserRelationType());

        startActivity(intent);
    }

    /**
     * Tab positions map to the recommendType sent to the server: 0 to 0, 1 to 2, 2 to -1, 3 to 1,
     * 4 to 3. Tab 2 also starts the firm info list at page 1; the moment request that follows
     * every switch still runs for tab 2, and getMomentSuccess returns early when handed type -1.
     */
    private void initTabLayout() {
        List<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabEntities.add(new TabEntity("同事", 0, 0));
        mTabEntities.add(new TabEntity("公司", 0, 0));
        mTabEntities.add(new TabEntity("关注", 0, 0));
        mTabEntities.add(new TabEntity("好友", 0, 0));
        mTabLayout.setTabData((ArrayList<CustomTabEntity>) mTabEntities);
        mTabLayout.setCurrentTab(0);
        // Matches the first tab selected just above, so the first request asks for type 0.
        recommendType = 0;
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position){
                    case 0:
                        //全部
                        recommendType = 0;
                        break;
                    case 1:
                        //同事
                        recommendType = 2;
                        break;
                    case 2:
                        //公司
                        recommendType = -1;
                        mInfoPage = 1;
                        //请求信息数据
                        mPresenter.requestInfoList(mInfoPage, true);
                        break;
                    case 3:
                        //关注
                        recommendType = 1;
                        break;
                    case 4:
                        //好友
                        recommendType = 3;
                        break;
                }
                // Every switch restarts the moment list at page 1 with a refresh, so rows of the
                // old tab are cleared.
                mCurrentPage = 1;
                getCircleRecommendList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //得到图片地址
    private ArrayList<String> getPicList(TblCircleVOS vo) {
        // Collects the absolute path of each attached file in order; the picture viewer's index
        // refers to this order.
        List<ImageResultModel> imageList = vo.getFileInfos();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            list.add(imageList.get(i).getAbsolutePath());
        }
        return list;
    }

    private void getCircleRecommendList(boolean isRefresh){
        // The request carries the current page, a page size of 10, the user id and the active
        // tab's type, and the refresh layout is passed along with it.
        mPresenter.getCircleRecommendList(isRefresh, new CircleHomeModel(mCurrentPage, mPageCount, mUserId, recommendType), mRefreshLayout);
    }

    @Override
    protected void initListener() {
        // Registered on mAdapter only; firmInfoAdapter gets its child click listener in initData.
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
        // Advances the page of whichever list is shown, e.g. on the company tab with mInfoPage 2
        // the next request asks for page 3 and appends to mInfoList.
        if(recommendType == -1){
            mInfoPage ++;
            //请求列表数据
            mPresenter.requestInfoList(mInfoPage, false);
        }else{
            mCurrentPage++;
            getCircleRecommendList(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts the active list at page 1 with isRefresh true so the callback clears it before
        // appending.
        if(recommendType == -1){
            mInfoPage = 1;
            //请求列表数据
            mPresenter.requestInfoList(mInfoPage, true);
        }else{
            mCurrentPage = 1;
            getCircleRecommendList(true);
        }
    }

    @Override
    public void getMomentSuccess(boolean isRefresh, CircleHomeBean circleHomeBean, int recommentType) {
        //获取数据成功后
        if(recommentType == -1){
            // A result for type -1 belongs to the company tab, where the firm info list owns the
            // view, so it is dropped.
            return;
        }
        if (circleHomeBean != null) {
            mCircleHomeBean = circleHomeBean;
            // Only a refresh clears the list and caches the new first page; a load more page is
            // appended to what is already shown.
            if (isRefresh) {
                mList.clear();
                if(isEnableCircleCache){
                    //缓存列表数据
                    CacheUtil.saveCircleHomeList(this, circleHomeBean.getData(), null);
                }
            }
            mList.addAll(circleHomeBean.getData());
            mAdapter.setNewData(mList);
            mAdapter.setRecommendType(recommentType);
            // Load more stays on while the current page is below the page count, e.g. page 2 of 3
            // keeps it on and page 3 of 3 turns it off.
            mRefreshLayout.setEnableLoadMore(mCurrentPage < circleHomeBean.getPages());
            // After a return from the company tab the firm info adapter is still attached, so the
            // moment adapter is put back instead of just notified.
            if (mRecyclerView.getAdapter() instanceof CircleHomeMultiItemAdapter) {
                mAdapter.notifyDataSetChanged();
            } else {
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void addFavorSuccess(int targetPos, int isThumb) {
        // Flips the like locally once the server accepts: favorType 0 becomes 1 with the count
        // raised by one, any other value becomes 0 with the count lowered, e.g. favorType 0 with 4
        // likes turns into favorType 1 with 5.
        TblCircleVOS item = mList.get(targetPos);
        if (item.getFavorType() == 0) {
            item.setFavorType(1);
            item.setFavorCount(item.getFavorCount() + 1);
        } else {
            item.setFavorType(0);
            item.setFavorCount(item.getFavorCount() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCircleRelationSuccess(int index, boolean isAttention) {
        // The toast follows the direction, then changeRelation rewrites both relation fields on
        // every moment by the same author.
        int relationType = mList.get(index).getRelationType();
        if(!isAttention){
            ToastUtils.show("取消关注成功");
        }else{
            ToastUtils.show("关注成功");
        }
        //改变整个数据
        changeRelation(isAttention, index, mList.get(index).getCreateBy());
    }

    //改变关系status
    private void changeRelationStatus(boolean isAttention, long targetUserId, int index){
        int status;
        if(isAttention){
            status = 1;
        }else{
            status = 4;
        }
        for(TblCircleVOS vo : mList){
            if(vo.getCreateBy() == targetUserId){
                vo.setRelationType(status);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteMyMomentSuccess(int index, long id) {
        ToastUtils.show("删除动态成功");
        // Removes the row at the position captured when the delete dialog was confirmed.
        mAdapter.remove(index);
    }

    @Override
    public void requestInfoList(FirmSeeInfoAllModel firmSeeInfoAllModel, boolean isRefresh) {
        // The running spinner is stopped first, so it ends even when the result is then dropped
        // because the user left the company tab or the model is null.
        if(mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadMore();
        }else if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }
        if(recommendType != -1 || firmSeeInfoAllModel == null){
            return;
        }
        // Load more stays on while mInfoPage is below the page count, e.g. page 1 of 4 keeps it
        // on.
        mRefreshLayout.setEnableLoadMore(firmSeeInfoAllModel.getPages() > mInfoPage);
        if(isRefresh){
            mInfoList.clear();
        }
        mInfoList.addAll(firmSeeInfoAllModel.getList());
        // The firm info adapter is attached on the first result after switching to the company tab
        // and only notified afterwards.
        if(mRecyclerView.getAdapter() instanceof FirmInfoAdapter){
            firmInfoAdapter.notifyDataSetChanged();
        }else{
            mRecyclerView.setAdapter(firmInfoAdapter);
        }
    }

    /**
     * Active tab's server type, 0 until a tab is chosen; every callback that can touch either list
     * checks it for -1 to pick mInfoList and firmInfoAdapter over mList and mAdapter.
     */
    private int recommendType;
    //记录点击的位置
    private int mClickPos;
    //记录是否已关注该公司
    private int mIsAttention;
    private FirmInfoAdapter firmInfoAdapter;
    //定义信息列表数据
    private List<FirmSeeInfoModel> mInfoList = new ArrayList<>();
    private int mInfoPage = 1;
    //消息提醒图标
    private ImageView mNoticeMsg;

    //改变关系
    private void changeRelation(boolean isAttention, int index, Long targetUserId){
        //整个列表中该用户的关系都由此决定
        int atUserRelationType = mList.get(index).getAtUserRelationType();
        // isOnly becomes the author's new atUserRelationType. Following maps 0 or 2 to 2, 1 or 3
        // to 3, 4 to 4, 5 or 7 to 7, 6 or 8 to 8, and 9 or 10 to 9; unfollowing maps 0 or 2 to 0,
        // 1, 3 or 4 to 1, 5 or 7 to 5, 6, 8 or 9 to 6, and keeps the start value 10 for 10. Any
        // other value gives 0. These values choose the menu the more button shows in
        // onItemChildClick.
        int isOnly = 10;
        if(isAttention) {
            switch (atUserRelationType){
                case 0:
                case 2:
                    isOnly = 2;
                    break;
                case 1:
                case 3:
                    isOnly = 3;
                    break;
                case 4:
                    isOnly = 4;
                    break;
                case 5:
                case 7:
                    isOnly = 7;
                    break;
                case 6:
                case 8:
                    isOnly = 8;
                    break;
                case 9:
                case 10:
                    isOnly = 9;
                    break;
                default:
                    isOnly = 0;
                    break;
            }
        } else {
            switch (atUserRelationType){
                case 0:
                case 2:
                    isOnly = 0;
                    break;
                case 1:
                case 3:
                case 4:
                    isOnly = 1;
                    break;
                case 5:
                case 7:
                    isOnly = 5;
                    break;
                case 6:
                case 8:
                case 9:
                    isOnly = 6;
                    break;
                case 10:
                    break;
                default:
                    isOnly = 0;
                    break;
            }
        }
        //鉴权用户对待ta
        int result = 0;
        // result becomes the new relationType. Following maps 1 or 4 to 1, 3 to 3, 5 or 7 to 7, 6
        // or 8 to 8; unfollowing maps 0 or 2 to 2, 1 or 4 to 4, 3 to 3, 5 or 7 to 5, 6 or 8 to 6.
        // A value not listed keeps result at 0, e.g. following from relationType 0 stores 0.
        int relationType = mList.get(index).getRelationType();
        if(isAttention){
            switch (relationType){
                case 1:
                case 4:
                    result = 1;
                    break;
                case 3:
                    result = 3;
                    break;
                case 5:
                case 7:
                    result = 7;
                    break;
                case 6:
                case 8:
                    result = 8;
                    break;
            }
        } else {
            switch (relationType){
                case 0:
                case 2:
                    result = 2;
                    break;
                case 1:
                case 4:
                    result = 4;
                    break;
                case 3:
                    result = 3;
                    break;
                case 5:
                case 7:
                    result = 5;
                    break;
                case 6:
                case 8:
                    result = 6;
                    break;
            }
        }
        //改变整个数据
        for(TblCircleVOS vo : mList){
            // Every moment by the same author gets both new values, so all of that author's rows
            // show one state after a single tap.
            if(vo.getCreateBy() == targetUserId.longValue()){
                vo.setRelationType(result);
                vo.setAtUserRelationType(isOnly);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    //申请好友后更新关系
    private void changeSocialRelation(int index, Long targetUserId){
        // After a friend request is sent, atUserRelationType 2 becomes 4 and 7 becomes 9; any
        // other value becomes 0, and the new value is written to every moment of that author.
        int atUserRelationType = mList.get(index).getAtUserRelationType();
        int isOnly = atUserRelationType == 2 ? 4 : 0;
        if(atUserRelationType == 7){
            isOnly = 9;
        }
        //改变整个数据
        for(TblCircleVOS vo : mList){
            if(vo.getCreateBy() == targetUserId.longValue()){
                vo.setAtUserRelationType(isOnly);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    //关注点击
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles taps on parts of a moment row by view id, and only the first matching branch
        // runs. The comment area or text opens the detail for a result, so a deletion made there
        // can be mirrored in onActivityResult.
        if (view.getId() == R.id.layout_comment || view.getId() == R.id.tv_content) {
            //点击了评论的时候
            Intent intent = new Intent(getContext(), MomentDetailActivity.class);
            intent.putExtra("circle_detail_id", mList.get(position).getId());
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
        } else if (view.getId() == R.id.iv_close) {
            //此处关闭
            mAdapter.remove(position);
        } else if (view.getId() == R.id.iv_more || view.getId() == R.id.iv_more_new) {
            //点在'更多'上
            int atUserRelationType = mList.get(position).getAtUserRelationType();
            // Types 3, 4, 8 and 9 offer only unfollow; 2 and 7 offer a friend request plus
            // unfollow; any other type shows no menu.
            if(atUserRelationType == 3
                    || atUserRelationType == 4
                    || atUserRelationType == 8
                    || atUserRelationType == 9){
                showCancelDialog(position);
            } else if(atUserRelationType == 2 || atUserRelationType == 7) {
                //加人脉好友或取消关注
                showCancelAndApplyFriend(position);
            }
        } else if (view.getId() == R.id.layout_support) {
            //点赞
            long id = mList.get(position).getId();
            // Sends type 1 to like when favorType is 0 and type 2 otherwise; addFavorSuccess then
            // flips the local state for this position.
            int type = (mList.get(position).getFavorType() == 0 ? 1 : 2);
            mPresenter.addFavor(position, new MyMomentSupportModel(id, type) );
        } else if(view.getId() == R.id.tv_name || view.getId() == R.id.iv_icon
                || view.getId() == R.id.tv_company || view.getId() == R.id.tv_profession) {
            //点击了名字或者头像
            jumpToMyMoment(position);
        } else if(view.getId() == R.id.tv_apply_attentaion) {
            //点击了"关注"的时候
            mPresenter.addCircleRelation(true, position, new AddFavorModel(mList.get(position).getTeamId(), mList.get(position).getCreateBy()));
        } else if(view.getId() == R.id.tv_delete) {
            //点击了删除
            showWarnDialog(position);
        } else if(view.getId() == R.id.layout_share) {
            //点击了分享
            share(mList.get(position).getId(), position);
        } else if(view.getId() == R.id.rl_location) {
            //点击了定位跳转地图
            startActivity(MapShowerActivity.getMapShowerIntent(this,
                    mList.get(position).getLatX(), mList.get(position).getLatY()));
        } else if(view.getId() == R.id.cl_company_content) {
            //点击了链接
            String url = mList.get(position).getLink();
            if(TextUtils.isEmpty(url)){
                return;
            }
            // The link used for the web views gets "isApp=true" unless it already has it, joined by
            // "&" after a query string or "?" otherwise, e.g. "...?id=5" becomes "...?id=5&isApp=true".
            String appUrl = mList.get(position).getLink();
            if(!appUrl.contains("isApp=true")){
                appUrl += (appUrl.contains("?") ? "&" : "?") + "isApp=true";
            }
            Intent intent = new Intent();
            try
            {
                // The stored link, not appUrl, picks the target by substring in this order, and a
                // link matching none does nothing. Some targets receive appUrl, others the stored
                // link, or only an id read from its query by BaseUtils.getUrlValue.
                if(url.contains("enterprise-detail"))
                {
                    intent.putExtra("firm_id", BaseUtils.getUrlValue(url,"firmId"));
                    startActivity(intent, FirmDetailActivity.class);
                }
                else if(url.contains("information-list-app"))
                {
                    intent.putExtra("type", 1);
                    intent.putExtra("url", appUrl);
                    startActivity(intent, ModuleSelect.toFirmChildWebViewActivity());//自己内部跳转
                }
                else if(url.contains("enterprise-index"))
                {
                    intent.putExtra("type", 2);
                    intent.putExtra("url", appUrl);
                    startActivity(intent, ModuleSelect.toFirmChildWebViewActivity());//自己内部跳转
                }
                else if(url.contains("strategy-target"))
                {
                    // The type extra comes from the query of appUrl, and the moment's title goes
                    // along as the share title.
                    intent.putExtra("type", BaseUtils.getUrlValue(appUrl, "type"));
                    intent.putExtra("url", appUrl);
                    intent.putExtra("share_title", mList.get(position).getTitle());
                    startActivity(intent, ModuleSelect.toStrategyMainActivity());//跳转到策略模块
                }
                else if(url.contains("ycwisdom"))
                {
                    // The web page gets a share bean built from the moment's strategy name, photo
                    // and title, with idType 3.
                    WebViewShareBean shareBean = new WebViewShareBean();
                    shareBean.setContent(mList.get(position).getStrategyName());
                    shareBean.setIdType(3);
                    shareBean.setLogo(mList.get(position).getPhoto());
                    shareBean.setTitle(mList.get(position).getTitle());
                    shareBean.setUrl(url);
                    intent.putExtra("url", url);
                    intent.putExtra("title", mList.get(position).getTitle());
                    intent.putExtra("type", 1);
                    intent.putExtra("bean", shareBean);
                    startActivity(intent, BaseWebViewActivity.class);
                }
                else if(url.contains("/share/specialDetail"))
                {
                    intent.putExtra("forum_id", BaseUtils.getUrlValue(url, "id"));
                    intent.putExtra("type", 2);
                    startActivity(intent, BaseWebViewActivity.class);
                }
                else if(url.contains("/share/forumDetail"))
                {
                    intent.putExtra("forum_id", BaseUtils.getUrlValue(url, "id"));
                    intent.putExtra("type", 3);
                    startActivity(intent, BaseWebViewActivity.class);
                }
            }catch (Exception e){
                // Any exception while building the extras or starting the screen is printed and
                // the tap has no further effect.
                e.printStackTrace();
            }
        } else if(view.getId() == R.id.activity_circle_publish_moment_videoLayout){
            //点击了视频
            Intent startVideoIntent = new Intent();
            // Plays the first attached file, so a video row depends on its file list having at
            // least one entry.
            startVideoIntent.putExtra("path", mList.get(position).getFileInfos().get(0).getAbsolutePath());
            startVideoIntent.putExtra("title", "视频");
            startActivity(startVideoIntent, StartVideoActivity.class);
        } else if(view.getId() == R.id.rl_more) {
            //点了信息列表“更多”
            if(mList.size() == 0){
                // Nothing to look up when the list is empty.
                return;
            }
            // The row is recorded for requestTeamSuccess, onSelected and setTeamDialog, which read
            // mList at this position while the type is not -1.
            mClickPos = position;
            FirmTeamDTO requestTeamDTO = new FirmTeamDTO();
            requestTeamDTO.setFirmId("" + mList.get(position).getFirmId());
            mPresenter.requestTeam(requestTeamDTO);
        } else if(view.getId() == R.id.tv_firm_name) {
            //点了公司名字
            Intent intent = new Intent(CircleHomeActivity.this, FirmDetailActivity.class);
            intent.putExtra("firm_id", "" + mList.get(position).getFirmId());
            startActivity(intent);
        } else if(view.getId() == R.id.iv_info_firm){
            //点了信息的图片，查看信息详情
            jump2InfoWebDetailActivity(position);
        }
    }

    //点击资讯跳转
    private void jump2InfoWebDetailActivity(int position){
        // Same extras as the image tap in the firm info list, except that image_result comes from
        // the moment's photo.
        Intent intent = new Intent(CircleHomeActivity.this, FirmInforDetailWebActivity.class);
        intent.putExtra("id", mList.get(position).getCompanyInformationId() + "");
        intent.putExtra("firm_name", mList.get(position).getFirmName());
        intent.putExtra("url", mList.get(position).getLogo());
        intent.putExtra("title", mList.get(position).getTitle());
        //image_result 传的是图片地址
        intent.putExtra("image_result", mList.get(position).getPhoto());
        startActivity(intent);
    }

    //删除点击
    private void showWarnDialog(int position) {
        // Deletion reaches the server only after confirm; the position captured here is passed
        // through the presenter and reused by deleteMyMomentSuccess to remove the row.
        WarnDialog dialog = new WarnDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentText("确定要删除这条动态吗？")
                .leftText("取消", () -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }).rightText("确认", () -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mPresenter.deleteMyMoment(position, mList.get(position).getId());
                });
        dialog.show();
    }

    //显示分享
    private void share(Long circleId, int position) {
        // The share dialog gets an empty card result together with the moment id and its text as
        // the title.
        QueryMyCardListResult myCardBean = new QueryMyCardListResult();
        String titleStr = mList.get(position).getCircleContent();
        CircleShareDialog shareDialog = new CircleShareDialog(this)
                .setData(myCardBean, circleId, titleStr);
        shareDialog.setShareUtil(new ShareUtil());
        shareDialog.show();
    }

    //展示取消关注弹窗
    private void showCancelDialog(int index){
        // A single option; position 0 closes this menu and then asks for confirmation before
        // unfollowing.
        String[] items = {"取消关注"};
        com.brarerix.common.bottom_dialog.BottomDialog bottomDialog = new com.brarerix.common.bottom_dialog.BottomDialog(getContext(), items, null);
        bottomDialog.setOnListener(new com.brarerix.common.bottom_dialog.BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if(pos == 0){
                    dismissDialog(bottomDialog);
                    showRemoveFriendAlert(false, index);
                }
            }
        });
        bottomDialog.show();
    }

    private void showCancelAndApplyFriend(int index){
        // Item order matches cases 0 and 1 in the listener below.
        String[] items = {"加人脉好友", "取消关注"};
        com.brarerix.common.bottom_dialog.BottomDialog bottomDialog = new com.brarerix.common.bottom_dialog.BottomDialog(getContext(), items, null);
        bottomDialog.setOnListener(new com.brarerix.common.bottom_dialog.BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                switch (pos){
                    case 0:
                        dismissDialog(bottomDialog);
                        //添加好友
                        applyFriends(index);
                        break;
                    case 1:
                        dismissDialog(bottomDialog);
                        showRemoveFriendAlert(false, index);
                        break;
                }
            }
        });
        bottomDialog.show();
    }

    private void dismissDialog(Dialog dialog){
        // Dismisses only a dialog that is still showing.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private void applyFriends(int position){
        // Builds the friend request from the author's id, team, name, team name and job and starts
        // it for REQUEST_CODE; the position goes along so the returned request_friend_position
        // points back at this row.
        TblCircleVOS data = mList.get(position);

        ConstactsRecommendBean socialRequest = new SocialRequestActivity.SocialRequestBuilder()
            .setUserId(data.getCreateBy())
            .setTeamId(data.getTeamId()).setUserName(data.getUserName())
            .setTeamName(data.getTeamName()).setEmployeeJob(data.getEmployeeJob()).build();
        Intent nextIntent = SocialRequestActivity.generateSocialRequestIntent(getContext(), position, socialRequest);
        startActivityForResult(nextIntent, REQUEST_CODE);
    }

    //展示取消关注确认弹窗
    private void showRemoveFriendAlert(boolean isAttention, int index){
        // Only confirm sends the relation change, with the isAttention value the caller gave
        // (false from both menus), so cancel leaves the relation untouched.
        SimpleAlertDialog dialog = new SimpleAlertDialog(getContext(),0);
        dialog.setContent("确定取消关注吗？");
        dialog.setListener(new SimpleAlertDialog.onButtonClickListener() {
            @Override
            public void cancel(View view) {
                dismissDialog(dialog);
            }

            @Override
            public void confirm(View view) {
                dismissDialog(dialog);

                mPresenter.addCircleRelation(isAttention, index, new AddFavorModel(mList.get(index).getTeamId(), mList.get(index).getCreateBy()));
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the -1 defaults below mark an extra that is
        // missing.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE){
                int position = data.getIntExtra("request_friend_position", -1);
                if(position != -1){
                    // The creator id is read from the returned position, and changeSocialRelation
                    // then updates every row of that author.
                    changeSocialRelation(position, mList.get(position).getCreateBy());
                }
            }else if(requestCode == REQUEST_CODE_DETAIL){
                //动态详情删除后同步删除
                long circleId = data.getLongExtra("circle_detail_id", -1L);
                KLog.d("momentId = " + circleId);
                if(circleId == -1){
                    return;
                }
                removeMomentById(circleId);
            }
        }
    }

    private void removeMomentById(long circleId){
        // Removes the first moment with the returned id; the loop must stop right after the
        // removal, because advancing a for-each over an ArrayList after removing from it can throw
        // ConcurrentModificationException.
        if(CollectionUtils.isNotEmpty(mList)){
            for(TblCircleVOS vo : mList){
                if(vo.getId() == circleId){
                    mList.remove(vo);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        // The badge shows messages plus fans, and each event updates one count before recomputing,
        // e.g. msgNum 2 and a fans event carrying 3 shows 5, and a later clear of messages shows
        // 3. REFRESH_CIRCLE reloads the moment list from page 1.
        switch (mode.getEventBusType()) {
            case CIRCLE_MSG:
                msgNum = mode.getTempInt();
                showMsg(msgNum + fanNum);
                break;
            case CIRCLE_FANS_MSG:
                fanNum = mode.getTempInt();
                showMsg(msgNum + fanNum);
                break;
            case CLEAR_CIRCLE_MSG:
                msgNum = 0;
                showMsg(0 + fanNum);
                break;
            case CLEAR_CIRCLE_FANS_MSG:
                fanNum = 0;
                showMsg(msgNum + 0);
                break;
            case REFRESH_CIRCLE:
                mCurrentPage = 1;
                getCircleRecommendList(true);
                break;
            default:
                break;
        }
    }

    private void showMsg(int num){
        // A sum of zero or below hides the badge.
        if(num > 0){
            mDragBadgeNum.setVisibility(View.VISIBLE);
            mDragBadgeNum.setText(String.valueOf(num));
        }else{
            mDragBadgeNum.setVisibility(View.GONE);
        }
    }

    private void firmDelete(String firmId){
        // Posts a FIRM_DELETE event carrying the firm id for other subscribers.
        EventBusMode<String> mode = new EventBusMode<>(EventBusType.FIRM_DELETE);
        mode.setMode(firmId);
        EventBus.getDefault().post(mode);
    }

    @Override
    public void requestTeamSuccess(FirmTeamVO result) {
        // A deleted firm removes the clicked row from the list the active tab shows, posts
        // FIRM_DELETE and shows no menu.
        if(result.getIsDeleted() == 1){
            if(recommendType == -1){
                firmDelete("" + firmInfoAdapter.getData().get(mClickPos).getFirmId());
                firmInfoAdapter.remove(mClickPos);
            }else{
                firmDelete("" + mAdapter.getData().get(mClickPos).getFirmId());
                mAdapter.remove(mClickPos);
            }
            ToastUtils.show("该公司已不存在");
            return;
        }
        List<String> list = new ArrayList<>();
        // The menu always starts with follow or unfollow by isAttention; set as customer and set
        // as clue are added only when some team still allows each.
        if(result.getIsAttention() == 0){
            list.add("+关注");
        }else{
            list.add("取消关注");
        }
        // Kept so onSelected knows whether position 0 means follow or unfollow.
        mIsAttention = result.getIsAttention();
        mCustomerList = new ArrayList<>();
        mClueList = new ArrayList<>();
        if(result != null && result.getStatusList() != null && result.getStatusList().size() != 0){
            for(TeamBean bean : result.getStatusList()){
                if(bean.getIsConvertCustomer() == 0){
                    mCustomerList.add(bean);
                }
                if(bean.getIsConvertClue() == 0){
                    mClueList.add(bean);
                }
            }
            if(mCustomerList.size() != 0){
                list.add("设为客户");
            }
            if(mClueList.size() != 0){
                list.add("设为线索");
            }
        }
        // Menu positions shift with the optional entries: with no customer teams the list is
        // follow then clue, so position 1 means clue; onSelected reads it that way.
        String[] items = new String[list.size()];
        list.toArray(items);
        new BottomDialog.Builder(this, false).setList(items).setListener(this).show();
    }

    @Override
    public void onSelected(Dialog dialog, int pos, String msg) {
        // The menu is closed before acting on the choice.
        dialog.dismiss();
        switch (pos){
            case 0:
                FirmAddConcernDTO requestConcernDTO = new FirmAddConcernDTO();
                if(recommendType == -1){
                    requestConcernDTO.setFirmId("" + mInfoList.get(mClickPos).getFirmId());
                }else{
                    requestConcernDTO.setFirmId("" + mList.get(mClickPos).getFirmId());
                }
                // isAttention 0 sends a follow request; any other value sends an unfollow.
                if(mIsAttention == 0){
                    mPresenter.requestAddCollect(requestConcernDTO);
                }else{
                    mPresenter.requestCancelCollect(requestConcernDTO);
                }
                break;
            case 1:
                //设为客户，没有可选团队时设为线索
                if(mCustomerList.size() != 0){
                    setTeamDialog(0, "选择客户所属团队", mCustomerList);
                }else{
                    setTeamDialog(1, "选择联系人所属团队", mClueList);
                }
                break;
            case 2:
                // Position 2 exists only when both the customer and the clue entries were added.
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;
        }
    }

    /**
     * Type 0 converts the firm to a customer with scope 2 and type 1 to a clue with scope 1. Firm
     * id, name and phone come from the clicked row of the list the active tab shows; blank team
     * ids in the selection are skipped before parsing, so an empty selection sends an empty id
     * list.
     */
    private void setTeamDialog(int type, String title, List<TeamBean> list){
        FirmTeamSelectDialog dialog = new FirmTeamSelectDialog(this, title);
        dialog.setList(list);
        dialog.setCallback(selected -> {
            ConvertFriendToCustomerOrClueDTO requestDTO = new ConvertFriendToCustomerOrClueDTO();
            if(recommendType == -1){
                FirmSeeInfoModel item = mInfoList.get(mClickPos);
                requestDTO.setFirmId("" + item.getFirmId());
                requestDTO.setTeamName(item.getFirmName());
                requestDTO.setPhone(item.getContactPhone());
            }else{
                TblCircleVOS item = mList.get(mClickPos);
                requestDTO.setFirmId("" + item.getFirmId());
                requestDTO.setTeamName(item.getFirmName());
                requestDTO.setPhone(item.getContactPhone());
            }
            List<Long> teamIdList = new ArrayList<>();
            for(TeamBean teamBean : selected){
                if(!TextUtils.isEmpty(teamBean.getTeamId())){
                    teamIdList.add(Long.parseLong(teamBean.getTeamId()));
                }
            }
            requestDTO.setTeamIdList(teamIdList);
            if(type == 0){
                requestDTO.setScope(2);
                mPresenter.setAsCustomer(requestDTO);
            }else if(type == 1){
                requestDTO.setScope(1);
                mPresenter.setAsClue(requestDTO);
            }
        });
        dialog.show();
    }

    @Override
    public void onCancel(Dialog dialog) {
        // Closing the menu without a choice only dismisses it.
        dialog.dismiss();
    }

    @Override
    public void setAsCustomerSuccess() {
        ToastNewUtils.show("设为客户成功");
    }

    @Override
    public void setAsClueSuccess() {
        ToastNewUtils.show("设为线索成功");
    }

    @Override
    public void requestCancelCollectSuccess() {
        ToastNewUtils.show("取消关注成功");
        if(recommendType == -1){
            int num = firmInfoAdapter.getData().get(mClickPos).getAttentionNumber();
            for(FirmSeeInfoModel bean : mInfoList){
                if(bean.getFirmId() == mInfoList.get(mClickPos).getFirmId()){
                    bean.setAttentionNumber(num - 1);
                    bean.setIsAttention(0);
                }
            }
            firmInfoAdapter.notifyDataSetChanged();
        }else{
            int num = mAdapter.getData().get(mClickPos).getAttentionNumber();
            for(TblCircleVOS bean : mAdapter.getData()){
                if(bean.getFirmId() == mAdapter.getData().get(mClickPos).getFirmId()){
                    bean.setAttentionNumber(num - 1);
                    bean.setIsAttention(0);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFailureDelete(HttpFailure failure) {
        // When the server reports the firm as deleted, the clicked row is dropped from the list
        // the active tab shows.
        if(null != failure && failure.getCode() == HttpFailure.FIRM_DELETE){
            if(recommendType == -1){
                firmInfoAdapter.remove(mClickPos);
            }else{
                mAdapter.remove(mClickPos);
            }
        }
    }

    @Override
    public void requestAddCollectSuccess() {
        ToastNewUtils.show("关注成功");
        if(recommendType == -1){
            int num = firmInfoAdapter.getData().get(mClickPos).getAttentionNumber();
            for(FirmSeeInfoModel bean : mInfoList){
                if(bean.getFirmId() == mInfoList.get(mClickPos).getFirmId()){
                    bean.setAttentionNumber(num + 1);
                    bean.setIsAttention(1);
                }
            }
            firmInfoAdapter.notifyDataSetChanged();
        }else{
            int num = mAdapter.getData().get(mClickPos).getAttentionNumber();
            for(TblCircleVOS bean : mAdapter.getData()){
                if(bean.getFirmId() == mAdapter.getData().get(mClickPos).getFirmId()){
                    bean.setAttentionNumber(num + 1);
                    bean.setIsAttention(1);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteMyMomentFailure() {
    }
}
