/*
 * Shows a company's sub-administrators in a pageable, pull-to-refresh list and lets the user add,
 * edit or delete them. Every load goes through load(), which sets pageNum and asks the presenter.
 * The presenter answers through querySubAdminList and deleteAdmin. Adding and editing both open
 * AddSubManagerActivity, and an ADDRESS_BOOK_REFRESH_LIST event reloads page 1.
 */
package com.brarerix.common.address.settingsubmanager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.SettingSubManagerAdapter;
import com.brarerix.common.address.addsubmanger.AddSubManagerActivity;
import com.brarerix.common.model.request.QuerySubAdminListRequest;
import com.brarerix.common.model.result.QuerySubAdminListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingSubManagerActivity extends BaseMVPActivity<SettingSubManagerContract.View, SettingSubManagerPresenter>
        implements SettingSubManagerContract.View, OnRefreshListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, SwipeMenuCreator,
        OnItemMenuClickListener, View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private SettingSubManagerAdapter mAdapter;
    private String companyId;

    /**
     * load(false) increments this before requesting, while load(true) resets it to 1.
     */
    private int pageNum = 1;

    @Override
    protected String setTopBarTitle() {
        return "设置子管理员";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_setting_sub_manager;
    }

    @Override
    protected void initView() {
        // The team id from the intent wins; TextUtils.isEmpty treats a missing or empty extra
        // alike, and either one falls back to the stored company id.
        companyId = getIntent().getStringExtra("teamId");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        EventBus.getDefault().register(this);

        // Taps on the top bar's right text go to onClick, which matches them by R.id.tv_top_right.
        getTopbarView().rightText("添加", this);

        mRefreshLayout = findViewById(R.id.refreshLayout);

        SwipeRecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity builds each row's swipe menu in onCreateMenu and handles taps on it in
        // onItemClick(SwipeMenuBridge, int).
        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);

        mAdapter = new SettingSubManagerAdapter();

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sets pageNum before building the request: a refresh resets it to 1, and anything else
     * advances it, so after pages 1 and 2 a load-more asks for page 3. querySubAdminList reads the
     * same field to choose between replacing and appending.
     */
    private void load(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }

        QuerySubAdminListRequest request = new QuerySubAdminListRequest();
        // companyId must hold a decimal number; Long.valueOf throws NumberFormatException for null
        // or non-numeric text.
        request.setCompanyId(Long.valueOf(companyId));
        request.setPageNum(pageNum);

        mPresenter.querySubAdminList(request, mRefreshLayout);

    }


    @Override
    protected void initData() {
        load(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }
        // Only this event type is handled. A tempInt of 1 marks an edit and any other value marks
        // an add; in both cases the list restarts from page 1.
        if (eventBusMode.getEventBusType() == EventBusType.ADDRESS_BOOK_REFRESH_LIST) {

            ToastUtils.show(eventBusMode.getTempInt() == 1 ? "编辑完成" : "添加完成");

            load(true);
        }
    }

    /**
     * pageNum is read when the response arrives, so it reflects the most recent load call.
     */
    @Override
    public void querySubAdminList(List<QuerySubAdminListResult.ListBean> listBeans) {
        // Page 1 replaces all rows with the rows of this response; later pages are appended.
        if (pageNum == 1) {
            mAdapter.setNewData(listBeans);
        } else {
            mAdapter.addData(listBeans);
        }
    }

    @Override
    public void deleteAdmin(Object result, int position) {
        ToastUtils.show("删除成功");
        // position is the adapter row the swipe delete came from, carried through the presenter's
        // request callback.
        mAdapter.remove(position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("title", "编辑子管理员");
        // The row is passed as a JSON string under "bean". page_mode 8 opens AddSubManagerActivity
        // for editing, while onClick uses 7 for adding.
        intent.putExtra("bean", GsonUtils.toString(mAdapter.getData().get(position)));
        intent.putExtra("page_mode", 8);
        intent.putExtra("teamId", companyId);
        startActivity(intent, AddSubManagerActivity.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        load(false);
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Each row gets a single delete item on its right side that fills the row height and wraps
        // its width.
        SwipeMenuItem closeItem = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_delete)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(closeItem);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        // getPosition is the index of the tapped item within its menu, and 0 is the delete item
        // added in onCreateMenu; position is the list row.
        if (menuBridge.getPosition() == 0) {
            List<Long> ids = new ArrayList<>();
            ids.add(Long.valueOf(mAdapter.getData().get(position).getPermissionGroupId()));
            mPresenter.deleteAdmin(ids, position);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_top_right) {
            Intent intent = new Intent();
            intent.putExtra("title", "添加子管理员");
            intent.putExtra("page_mode", 7);
            intent.putExtra("teamId", companyId);
            startActivity(intent, AddSubManagerActivity.class);
        }
    }
}
