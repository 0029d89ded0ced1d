/*
 * Shows the user's friends as an alphabetical list with a letter side bar, pull-to-refresh and
 * load-more. Each row can open a chat, receive a shared link, get a remark, be removed, or be
 * turned into a customer or clue for chosen teams. Requests go to the presenter, and its callbacks
 * rebuild two lists: mAllList keeps every friend loaded so far, and mList holds the rows shown,
 * filtered by mSearchContent and sorted by LettersComparator. Positions from taps and dialogs
 * index into mList. setIntentFlag and setShareData switch row taps from opening a chat to sending
 * the share.
 */
package com.brarerix.common.address.address_book_new.myfriend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.TeamListBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.myfriend.adapter.MyFriendAdapterSort;
import com.brarerix.common.address.address_book_new.myfriend.adapter.MyFriendBean;
import com.brarerix.common.address.address_book_new.myfriend.adapter.MyFriendRootBean;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.login.countrycode.AZTitleDecoration;
import com.brarerix.common.login.countrycode.AZWaveSideBarView;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.utils.ChineseCharacterUtil;
import com.brarerix.common.widget.SelectTeamsDialog;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MyFriendFragment extends BaseMVPFragment<MyFriendContract.View, MyFriendPresenter> implements MyFriendContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, QueryAppModelCodeListener, MyFriendAdapterSort.OnItemChildListener, AZWaveSideBarView.OnLetterChangeListener {

    public static final String TAG = "MyFriendFragment";
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mFriendRv;
    /**
     * 1-based page number; set to 1 on refresh and incremented before each load-more request.
     */
    private int mCurrentPage;
    private View mEmptyView;
    private MyFriendAdapterSort mAdapter;
    /**
     * The rows the adapter shows; every click or dialog position indexes this list.
     */
    private List<AZItemEntity<MyFriendBean>> mList;
    /**
     * Every friend loaded across pages, unfiltered; both lists hold the same entity objects.
     */
    private List<AZItemEntity<MyFriendBean>> mAllList;
    private static final int mPageCount = 10;
    /**
     * Substring tested against toUserName; null or empty shows every loaded friend.
     */
    private String mSearchContent;
    /**
     * Set in queryAppModelCodeSuccess and never reset in this class.
     */
    private boolean friendPermission;
    /**
     * Read in initListener: true gives a top margin of 0, false gives 10 dp.
     */
    private boolean isConnection;
    private AZWaveSideBarView mSideBar;
    /**
     * 0 makes a row tap open a single chat; any other value makes the tap send the share data
     * instead.
     */
    private int intentFlag = 0;
    private OnClickListener listener;
    /**
     * Share link; once it has been sent, it keeps the "&isApp=true" marker for later shares.
     */
    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;
    private String mShareLogo;
    /**
     * Teams offered when a friend is converted; if this is empty, the conversion is refused with a
     * toast.
     */
    private List<TeamListBean> mMyTeamList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_my_friend;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mFriendRv = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSideBar = (AZWaveSideBarView) view.findViewById(R.id.sideBar);
        mEmptyView = view.findViewById(R.id.view_empty);
        // The side bar letters come from a resource array; a letter with no matching rows makes
        // onLetterChange do nothing.
        List<String> stringList = Arrays.asList(getContext().getResources().getStringArray(R.array.slide_bar_value_list_no_collect));
        mSideBar.setLetters(stringList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mFriendRv.setLayoutManager(manager);
        AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(getContext());
        attributes.setItemHeight(30);
        attributes.setTextPadding(16);
        attributes.setTextSize(14);
        attributes.setTextColor(Color.parseColor("#909399"));
        attributes.setBackgroundColor(Color.parseColor("#F4F5F6"));
        mFriendRv.addItemDecoration(new AZTitleDecoration(attributes));
        mList = new ArrayList<>();
        mAllList = new ArrayList<>();
        // The adapter is built over this same mList, which queryMyFriendSuccess clears and
        // refills.
        mAdapter = new MyFriendAdapterSort(mList, this);
        mFriendRv.setAdapter(mAdapter);
        mAdapter.setmClickListener(new MyFriendAdapterSort.ClickListener() {
            @Override
            public void onClick(int position) {
                startTalk(mList.get(position).getValue());
            }

            @Override
            public void onLongClick(int position) {
                MyFriendBean value = mList.get(position).getValue();
                showBottomDialog(value, position);
            }
        });

        // The first page is requested here, and showEmptyView runs while mList is still empty, so
        // the empty view shows until data arrives.
        requestMyFriend(true);
        showEmptyView();
        // Teams are loaded up front so the convert dialogs have a list to offer.
        mPresenter.queryTeamList();
    }

    @Override
    protected void initListener() {
        // post runs after the layout pass; the cast requires the refresh layout's parent to be a
        // ConstraintLayout.
        mRefreshLayout.post(() -> {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRefreshLayout.getLayoutParams();
            if (isConnection) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = DensityUtils.dpToPx(getActivity(), 10);
            }
            mRefreshLayout.setLayoutParams(layoutParams);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSideBar.setOnLetterChangeListener(this);
    }

    /**
     * For example, a refresh sends page 1, and two load-mores then send pages 2 and 3, each with
     * 10 rows. Only the user id, page and size are set, because the search is applied locally.
     */
    private void requestMyFriend(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        // getUserId must hold a decimal number, or parseLong throws NumberFormatException.
        MyFriendParam param = new MyFriendParam(Long.valueOf(Long.parseLong(SharedUtils.getUserId())), null, mCurrentPage, mPageCount, null, null);
        mPresenter.queryMyFriend(isRefresh, param, mRefreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestMyFriend(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestMyFriend(true);
    }

    /**
     * Decides from mList alone, so a search that filters out every row also shows the empty view.
     * A visibility is set only when it changes.
     */
    private void showEmptyView() {
        if (CollectionUtils.isEmpty(mList)) {
            if (mFriendRv.getVisibility() != View.GONE) {
                mFriendRv.setVisibility(View.GONE);
            }
            if (mEmptyView.getVisibility() != View.VISIBLE) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mFriendRv.getVisibility() != View.VISIBLE) {
                mFriendRv.setVisibility(View.VISIBLE);
            }
            if (mEmptyView.getVisibility() != View.GONE) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-empty refresh answer replaces mAllList, a non-empty load-more answer is appended to
     * it, and mList is rebuilt from mAllList. A null or empty answer keeps
     * whatever is shown and only updates the empty view and the top margin.
     */
    @Override
    public void queryMyFriendSuccess(boolean isRefresh, MyFriendRootBean rootBean) {
        if (rootBean != null && CollectionUtils.isNotEmpty(rootBean.getList())) {
            if (isRefresh) {
                mAllList.clear();
            }
            // mList is rebuilt from all pages each time, so a load-more re-filters and re-sorts
            // the earlier pages too.
            mList.clear();
            mAllList.addAll(setData(rootBean.getList()));
            if (TextUtils.isEmpty(mSearchContent)) {
                mList.addAll(mAllList);
            } else {
                // The match is a case-sensitive substring test; friends with a null name are
                // skipped. For example, "Li" keeps "Li Lei" but not "li lei".
                for (AZItemEntity<MyFriendBean> item : mAllList) {
                    if (item.getValue().getToUserName() != null && item.getValue().getToUserName().contains(mSearchContent)) {
                        mList.add(item);
                    }
                }
            }
            // Rows from a new page sort into their letter groups, so earlier rows can move to new
            // positions.
            Collections.sort(mList, new LettersComparator());
            mAdapter.setDataList(mList);
        }
        showEmptyView();
        // Runs for every answer, even an empty one.
        removeRefreshTopMargin();
    }

    /**
     * Gives each friend a sort letter: the first character of
     * ChineseCharacterUtil.getLowerCase(name, false), upper-cased. The letter is "#" when the name
     * is empty or that character is not an ASCII letter. For example, if the call returns "tom"
     * the letter is "T", and for "123" it is "#".
     */
    private List<AZItemEntity<MyFriendBean>> setData(List<MyFriendBean> data) {
        List<AZItemEntity<MyFriendBean>> list = new ArrayList<>();
        String sidebarLetters;
        for (MyFriendBean item : data) {
            AZItemEntity<MyFriendBean> entity = new AZItemEntity<>();
            entity.setValue(item);
            if (TextUtils.isEmpty(item.getToUserName())) {
                sidebarLetters = "#";
            } else {
                String pinYin = ChineseCharacterUtil.getLowerCase(item.getToUserName(), false);
                sidebarLetters = pinYin.substring(0, 1);
            }
            if (sidebarLetters.matches("[a-zA-Z]")) {
                entity.setSortLetters(sidebarLetters.toUpperCase());
            } else {
                sidebarLetters = "#";
                entity.setSortLetters(sidebarLetters);
            }
            list.add(entity);
        }
        return list;
    }

    @Override
    public void onLetterChange(String letter) {
        if (mAdapter == null) {
            return;
        }
        // 该字母首次出现的位置
        int position = mAdapter.getSortLettersFirstPosition(letter);
        if (position != -1) {
            RecyclerView.LayoutManager layoutManager = mFriendRv.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            } else {
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(position);
                }
            }
        }
    }

    /**
     * Removes the row from mList and the same friend from mAllList, so a later page does not bring
     * it back.
     */
    @Override
    public void removeMyFriendSuccess(int position) {
        // remove(int) returns the entity it took out, and remove(Object) then drops that same
        // instance from mAllList.
        mAllList.remove(mList.remove(position));
        mAdapter.notifyDataSetChanged();
        showEmptyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the more icon opens the action sheet; other child views are ignored.
        if (view.getId() == R.id.iv_my_friend_more) {
            showBottomDialog(mList.get(position).getValue(), position);
        }
    }

    /**
     * Sheet indexes 0 to 4 are chat, remark, remove, set as customer (scope 2) and set as clue
     * (scope 1). position is captured when the sheet opens, so mList must not change while the
     * sheet is up.
     */
    private void showBottomDialog(MyFriendBean bean, int position) {
        String[] arrays = {"发起聊天", "备注", "移除好友", "设为客户", "设为线索"};
        BottomDialog bottomDialog = new BottomDialog(getContext(), arrays, null);
        bottomDialog.setOnListener(index -> {
            switch (index) {
                case 0:
                    startTalk(mList.get(position).getValue());
                    break;
                case 1:
                    if (bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                    showRemarkDialog(bean, position);
                    break;
                case 2:
                    if (bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                    showRemoveFriendAlert(bean, position);
                    break;
                case 3:
                    showSelectTeamDialog(2, position);
                    break;
                case 4:
                    showSelectTeamDialog(1, position);
                    break;
            }
        });
        bottomDialog.show();
    }

    /**
     * The confirm button only asks the presenter; the row leaves the list later, in
     * removeMyFriendSuccess, at the same position.
     */
    private void showRemoveFriendAlert(MyFriendBean bean, int position) {
        SimpleAlertDialog alertDialog = new SimpleAlertDialog(getContext(), 0);
        alertDialog.setListener(new SimpleAlertDialog.onButtonClickListener() {
            @Override
            public void cancel(View view) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void confirm(View view) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                mPresenter.removeMyFriend(bean.getId() + "", SharedUtils.getUserId(), position);
            }
        });
        alertDialog.show();
    }

    /**
     * With intentFlag 0 it opens the single-chat screen for the friend. Otherwise it builds a rich
     * message card, with the current user on one side and the friend on the other, and sends the
     * stored share link to that friend.
     */
    private void startTalk(MyFriendBean bean) {
        if (intentFlag == 0) {
            try {
                Intent intent = new Intent(getContext(), ModuleSelect.selectSingleChatActivity());
                intent.putExtra("id", String.valueOf(bean.getToUserId()));
                intent.putExtra("name", bean.getToUserName());
                intent.putExtra("path", bean.getToUserHeadUrl());
                intent.putExtra("from_page_type", "search");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CustomContent shareContent = new CustomContent();
            shareContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
            shareContent.setNoticeTitleTwo(SharedUtils.getUserName());
            shareContent.setSenderIdTwo(SharedUtils.getUserId());
            shareContent.setCompanyLogoUrl(bean.getToUserHeadUrl());
            shareContent.setNoticeTitle(bean.getToUserName());
            shareContent.setSenderId(bean.getToUserId() + "");
            shareContent.setRightMouseEvent("false");
            shareContent.setNoticeType(11);
            shareContent.setNoticeContent("[链接]" + mShareTitle);
            // Without a title nothing is sent, and the card built above is dropped.
            if (mShareTitle == null || TextUtils.isEmpty(mShareTitle)) {
                return;
            }
            // 判断分享的链接 是否包含固定字符串，防止重复添加
            if (!mShareUrl.contains("&isApp=true")) {
                // mShareUrl is changed in place, so later shares reuse the marked link, and the
                // contains check keeps the marker to a single copy.
                mShareUrl = mShareUrl + "&isApp=true";
            }
            // The description falls back to the title when mShareContent is empty. On send, the
            // message is posted on EventBus, a toast is shown and listener is told.
            SendMsgUtils.sendRichMsg(bean.getToUserId() + "", Conversation.ConversationType.PRIVATE, shareContent, mShareTitle, TextUtils.isEmpty(mShareContent) ? mShareTitle : mShareContent, mShareLogo, mShareUrl, "[链接]" + mShareTitle, "[链接]" + mShareTitle, message -> {
                EventBusMode mode = new EventBusMode<Message>(EventBusType.SEND_MESSAGE);
                mode.setFlag(true);
                mode.setMode(message);
                EventBus.getDefault().post(mode);
                ToastUtils.show("分享完成");
                if (listener != null) {
                    listener.onClick();
                }
            });
        }
    }

    /**
     * Prefills the current remark. Confirm sends the update for the row and closes the dialog;
     * text over 100 characters is ignored and the dialog stays open.
     */
    private void showRemarkDialog(MyFriendBean bean, int position) {
        RemarkDialog remarkDialog = new RemarkDialog(getContext());
        remarkDialog.setContent(bean.getRemarks());
        remarkDialog.setLeftClickListener(new RemarkDialog.LeftClickListener() {
            @Override
            public void onClick(View view) {
                if (remarkDialog.isShowing()) {
                    remarkDialog.dismiss();
                }
            }
        });
        remarkDialog.setRightClickListener(new RemarkDialog.RightClickListener() {
            @Override
            public void onClick(View view, String content) {
                if (content.length() > 100) {
                    return;
                }
                Long userId = Long.parseLong(SharedUtils.getUserId());
                Long detailId = mList.get(position).getValue().getId();
                // The friend's id fills both id slots of the request.
                MyFriendRemarkParam param = new MyFriendRemarkParam(userId, null, detailId, content, detailId);
                mPresenter.setRemark(param, position);
                if (remarkDialog.isShowing()) {
                    remarkDialog.dismiss();
                }
            }
        });
        remarkDialog.show();
    }

    @Override
    public void setRemarkSuccess(MyFriendRemarkParam remarkParam, int position) {
        String remark = remarkParam.getFriendRemark();
        mList.get(position).getValue().setRemarks(remark);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startTalk(mList.get(position).getValue());
    }

    public void setConnection(boolean connection) {
        isConnection = connection;
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> data) {
        for (QueryAppModelCodeResult item : data) {
            if (TextUtils.equals(item.getCode(), "SO-M2")) {
                friendPermission = true;
                requestMyFriend(true);
            }
        }
        if (!friendPermission) {
            ToastUtils.show("暂无好友权限");
        }
    }

    @Override
    public void OnItemChild(View v, int action) {
        if (v.getId() == R.id.iv_icon) {
            MyFriendBean bean = mList.get(action).getValue();
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), bean.getToUserId() + "");
        }
    }

    /**
     * Clears the 10 dp margin that initListener may set, once any answer has arrived; the layout
     * params are reset only when needed.
     */
    private void removeRefreshTopMargin() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        if (layoutParams.topMargin > 0) {
            layoutParams.topMargin = 0;
            mRefreshLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reloads from page 1, so the answer replaces mAllList; if that answer is empty, the rows
     * shown before stay as they were.
     */
    public void setSearchContent(String searchContent) {
        mSearchContent = searchContent;
        requestMyFriend(true);
    }

    public void setIntentFlag(int flag) {
        this.intentFlag = flag;
    }

    public void setShareData(String shareUrl, String shareTitle, String shareContent, String shareIcon) {
        mShareUrl = shareUrl;
        mShareTitle = shareTitle;
        mShareContent = shareContent;
        mShareLogo = shareIcon;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }

    @Override
    public void queryMyFriendFailure() {

    }

    @Override
    public void queryTeamListSuccess(List<TeamListBean> teamList) {
        // A null list also makes showSelectTeamDialog refuse, since CollectionUtils.isEmpty treats
        // null as empty.
        mMyTeamList = teamList;
    }

    /**
     * 设为客户或者设为线索
     *
     * @param scope    2  客户   1 线索
     */
    private void showSelectTeamDialog(int scope, int position) {
        if (CollectionUtils.isEmpty(mMyTeamList)) {
            ToastUtils.show("无团队可选择");
            return;
        }
        SelectTeamsDialog mSelectTeamsDialog = new SelectTeamsDialog(getContext(), "选择团队", list -> {
            // The dialog returns the chosen teams, and their ids become the request's team list.
            setCustomerOrClue(scope, list, position);
        });
        mSelectTeamsDialog.setList(mMyTeamList);
        mSelectTeamsDialog.show();
    }

    private void setCustomerOrClue(int scope, List<TeamListBean> teams, int position) {
        // position is read again only when teams are chosen, so it must still point at the same
        // row.
        MyFriendBean bean = mList.get(position).getValue();
        ConvertFriendToCustomerOrClueDTO param = new ConvertFriendToCustomerOrClueDTO();
        param.setScope(scope);
        param.setTeamName(bean.getToTeamName());
        param.setUserId(bean.getToUserId());
        param.setUserName(bean.getToUserName());
        param.setPhone(bean.getToUserPhone());
        List<Long> list = new ArrayList<>();
        for (TeamListBean item : teams) {
            list.add(item.getTeamId());
        }
        param.setTeamIdList(list);
        mPresenter.setAsCustomerOrClue(scope, param);
    }

    @Override
    public void setAsCustomerOrClueSuccess(int scope) {
        // Any scope other than 2 reports the clue message.
        ToastNewUtils.show(scope == 2 ? "设为客户成功" : "设为线索成功");
    }
}
