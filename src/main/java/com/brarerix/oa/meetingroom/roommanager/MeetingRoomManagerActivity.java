/*
 * Shows a paged, pull-to-refresh list of meeting rooms with swipe edit and delete actions, each
 * gated by a permission flag. initData asks the presenter for permission codes, and
 * queryMeetingRoomPermissionSuccess turns matching codes into flags, a top-bar settings link and
 * the add button's visibility. onResume, pull-to-refresh and deleteSuccess reload page 1 through
 * getMeetingRoomList, while load-more asks for the next page. The presenter answers through
 * queryListSuccess or onListError, which close the refresh indicators and either replace or append
 * the adapter data.
 */
package com.brarerix.oa.meetingroom.roommanager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.add.AddMeetingRoomActivity;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomListReq;
import com.brarerix.oa.meetingroom.roomsetting.MeetingRoomSettingActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 会议室管理列表
 */
public class MeetingRoomManagerActivity extends BaseMVPActivity<MeetingRoomManagerContract.View, MeetingRoomManagerPresenter> implements MeetingRoomManagerContract.View, View.OnClickListener {

    private ImageView ivAdd;
    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list handed to the adapter at construction; later updates in this class go through
     * the adapter's setNewData and addData, not through this field.
     */
    private List<MeetingRoomBean> mList = new ArrayList<>();
    private MeetingRoomManagerAdapter mAdapter;

    /**
     * 1-based page to request. It is reset to 1 on refresh and incremented before a load-more. If
     * that load fails it is decremented again, so the next load-more retries the same page.
     */
    private int pageNum = 1;

    /**
     * 权限
     */
    private boolean isMeetingRoomPermission = false; // 高级设置权限
    private boolean isCreatePermission = false; // 创建权限
    private boolean isEditPermission = false;   // 编辑权限
    private boolean isDeletePermission = false; // 删除权限

    /**
     * Adds an edit item and then a delete item to each row's right menu, but only when the
     * advanced-setting flag is set. This order fixes menu positions 0 and 1, which
     * onItemMenuClickListener switches on.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        if (isMeetingRoomPermission) {
            int width = getResources().getDimensionPixelOffset(R.dimen.x70);

            SwipeMenuItem swipeEditMenu = new SwipeMenuItem(getContext());
            swipeEditMenu.setImage(R.drawable.ic_edit_rv).setBackgroundColor(0xFFBFC2CC)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(width);
            rightMenu.addMenuItem(swipeEditMenu);

            SwipeMenuItem swipeDeleteMenu = new SwipeMenuItem(getContext());
            swipeDeleteMenu.setImage(R.drawable.ic_delete_rv).setBackgroundColor(0xFFFC3D39)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(swipeDeleteMenu);
        }
    };

    /**
     * The row position picks the bean from the adapter data, and the menu position picks the
     * action.
     */
    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            MeetingRoomBean item = mAdapter.getData().get(position);
            if (item == null) {
                return;
            }
            int posMenu = menuBridge.getPosition();
            switch (posMenu) {
                case 0: // 编辑
                    // Edit needs its own flag even though the menu appears only with the
                    // advanced-setting flag. Without that flag a toast is shown and the early
                    // return leaves the menu open.
                    if (!isEditPermission) {
                        ToastUtils.show("权限不足，请联系管理员");
                        return;
                    }
                    // Opens the add screen in edit mode with this room's id. The list picks up
                    // changes on return because onResume reloads page 1.
                    Intent intent = new Intent(getContext(), AddMeetingRoomActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("id", item.getMeetingRoomId());
                    startActivityForResult(intent, 3);
                    break;
                case 1: // 删除会议室
                    if (!isDeletePermission) {
                        ToastUtils.show("权限不足，请联系管理员");
                        return;
                    }
                    // Deletion is requested only after the user confirms. A successful delete
                    // calls deleteSuccess, which reloads page 1.
                    DialogUtils.showWarningDialog(MeetingRoomManagerActivity.this, "确定删除该会议室吗？", getString(R.string.cancel),
                            getString(R.string.sure)
                            , () -> mPresenter.deleteMeetingRoom(item.getMeetingRoomId()));
                    break;
            }
            menuBridge.closeMenu();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_room_manager;
    }

    @Override
    protected void initView() {
        ivAdd = findViewById(R.id.include_createImageView);

        recyclerView = findViewById(R.id.oa_fragment_rv_meeting_manager);
        mRefreshLayout = findViewById(R.id.refresh_meeting_room_list);

        // The swipe menu creator and listener are set before setAdapter, as SwipeRecyclerView
        // requires.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);

        mAdapter = new MeetingRoomManagerAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is inflated against the recycler's parent only to get layout params and
        // is not attached. The adapter shows it when its data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view,
                (ViewGroup) recyclerView.getParent(),
                false);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only permissions are fetched here; the list itself is loaded in onResume.
        mPresenter.queryMeetingRoomPermission();
    }

    @Override
    protected void initListener() {
        ivAdd.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1, and the result replaces the data.
            pageNum = 1;
            getMeetingRoomList(true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before requesting; onListError undoes this if the
            // request fails.
            pageNum++;
            getMeetingRoomList(false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, which also refreshes the list after returning from the
        // add or edit screen.
        getMeetingRoomList(true);
    }

    private void getMeetingRoomList(boolean isFresh) {
        if (isFresh) {
            pageNum = 1;
        }
        MeetingRoomListReq meetingRoomListReq = new MeetingRoomListReq();
        meetingRoomListReq.setPage(pageNum);
        // Each request asks for 10 rooms at pageNum. For example, the first load-more after a
        // refresh requests page 2.
        meetingRoomListReq.setPageSize(10);
        mPresenter.getMeetingRoomList(isFresh, meetingRoomListReq);
    }

    @Override
    protected String setTopBarTitle() {
        return "会议室管理";
    }

    @Override
    public void queryMeetingRoomPermissionSuccess(List<QueryAppModelCodeResult> data) {
        // Each returned code is compared with four codes, and a match sets its flag. The
        // advanced-setting code also adds a top-bar link to the settings screen, and the create
        // code reveals the add button. A null or empty result leaves every flag false.
        if (!CollectionUtils.isEmpty(data)) {
            for (QueryAppModelCodeResult item : data) {
                if (TextUtils.equals(item.getCode(), "OA-M9-P29-E4")) {
                    isMeetingRoomPermission = true;
                    getTopbarView().rightText("高级设置", getResources().getColor(R.color.color909399),
                            view -> {
                                startActivity(MeetingRoomSettingActivity.class);
                            });
                }
                if (TextUtils.equals(item.getCode(), "OA-M9-P29-E1")) {
                    isCreatePermission = true;
                    ivAdd.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(item.getCode(), "OA-M9-P29-E2")) {
                    isEditPermission = true;
                }
                if (TextUtils.equals(item.getCode(), "OA-M9-P29-E3")) {
                    isDeletePermission = true;
                }
            }
        }
    }

    // 获取会议室列表
    @Override
    public void queryListSuccess(boolean isFresh, List<MeetingRoomBean> list) {
        // Both indicators are closed before the null check, so a null list still stops the
        // spinner.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        if (list == null) {
            return;
        }
        // A refresh replaces the adapter data, while a load-more appends to it; for example, page
        // 2's ten rooms follow page 1's ten.
        if (isFresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void deleteSuccess() {
        // 更新列表
        getMeetingRoomList(true);
    }

    @Override
    public void onListError() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        // Only a failed load-more rolls pageNum back. A failed refresh leaves the shown data
        // unchanged.
        if (mRefreshLayout.isLoading()) {
            pageNum--;
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivAdd.getId()) {
            // The add button is visible only with the create flag, but the flag is checked again
            // before opening the add screen with no extras, which is create mode.
            if (!isCreatePermission) {
                ToastUtils.show("权限不足，请联系管理员");
                return;
            }
            startActivity(AddMeetingRoomActivity.class);
        }
    }
}
