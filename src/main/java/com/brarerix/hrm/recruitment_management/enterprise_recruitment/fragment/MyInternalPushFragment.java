/*
 * Shows the user's own referrals as a paged, pull-to-refresh swipe list that can be narrowed by
 * keyword and by a status filter. A single DTO is kept for the fragment's lifetime, so the keyword
 * and status written into it carry over to every later request. Rows whose status is unprocessed
 * get a swipe menu with a withdraw item; confirming the warning dialog asks the presenter to
 * cancel that referral, and the success callback reloads from page 1. Tapping a row passes the
 * record as JSON to the detail screen.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.MyPushListDTO;
import com.brarerix.hrm.model.result.MyPushListBean;
import com.brarerix.hrm.model.result.MyPushListVO;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter.EnterpriseFilterModel;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.recommend_detail.RecommendDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>
 *     我的内推
 * </p>
 */
public class MyInternalPushFragment
        extends BaseMVPFragment<MyInternalPushListContract.View, MyInternalPushPresenter>
        implements MyInternalPushListContract.View, OnRefreshLoadMoreListener{

    SwipeRecyclerView mRvStaffContract;
    SmartRefreshLayout mRefreshLayout;

    private int page = 1;
    private int pageSize = 10;

    private MyInternalPushAdapter mAdapter;
    /**
     * Shared request DTO: the page fields are rewritten on each request, while keyword and status
     * stay until replaced. When mFilterModel is null, the status is left as it was.
     */
    private MyPushListDTO dto = new MyPushListDTO();
    private EnterpriseFilterModel mFilterModel;
    private List<MyPushListBean> mList = new ArrayList<>();

    public static MyInternalPushFragment newInstance() {
        Bundle args = new Bundle();
        MyInternalPushFragment fragment = new MyInternalPushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 侧滑菜单项
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // The creator uses viewType as an index into the adapter data and adds no menu item when
        // the list is empty or the index lies past its end.
        if (CollectionUtils.isEmpty(mList) || viewType >= mList.size()) {
            return;
        }
        MyPushListBean data = mAdapter.getData().get(viewType);
        // Only records whose status name equals the unprocessed text get the withdraw item on the
        // right; other rows swipe open with no menu.
        if (TextUtils.equals(data.getResumeStatusName(),"未处理")) {
            SwipeMenuItem cancelItem = new SwipeMenuItem(getContext());
            cancelItem.setText("撤回")
                    .setBackgroundColor(getContext().getResources().getColor(R.color.colorFF3B30))
                    .setTextSize(16)
                    .setWidth(DensityUtil.dp2px(95))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setTextColor(getContext().getResources().getColor(R.color.white));

            rightMenu.addMenuItem(cancelItem); // 右侧添加菜单。
        }
    };

    /**
     * 侧滑菜单项点击事件
     */
    private OnItemMenuClickListener onItemMenuClickListener = (bridge, adapterPosition) -> {
        // Clicks are ignored while the list is empty.
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }
        // Position 0 is the only item the creator adds, the withdraw item, so it opens the confirm
        // dialog for that record's id; the menu is closed afterwards whether or not the position
        // matched.
        if (bridge.getPosition() == 0)withDrawDialog(mAdapter.getItem(adapterPosition).getId());
        bridge.closeMenu();
    };

    /**
     * @description 撤回对话框
     * @param id
     */
    private void withDrawDialog(String id) {
        // Cancel does nothing; confirm sends the cancel request for the given id.
        DialogUtils.showWarningDialog(getContext(), "确定要撤回内推?",
                "取消", new WarnDialog.OnCancelClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                }, "确定", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mPresenter.cancelRecommend(id);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_fragment_my_internal_push_list_layout;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        mRvStaffContract = rootView.findViewById(R.id.rv_staff_contract);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter must exist before the first request, because requestListSuccess calls
        // notifyDataSetChanged on it.
        initAdapter();
        requestList(true);
    }

    private void initAdapter() {
        mAdapter = new MyInternalPushAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view, mRefreshLayout, false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvStaffContract));
        mRvStaffContract.setLayoutManager(new LinearLayoutManager(getContext()));
        // The swipe menu creator and the listeners are set before setAdapter, which is the order
        // SwipeRecyclerView requires.
        mRvStaffContract.setSwipeMenuCreator(swipeMenuCreator);
        mRvStaffContract.setOnItemMenuClickListener(onItemMenuClickListener);
        mRvStaffContract.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // A null item leaves out the bean extra, but the detail screen still opens.
                if (mAdapter.getItem(position) != null) {
                    intent.putExtra("bean",GsonUtils.toString(mAdapter.getItem(position)));
                }
                startActivityForResult(intent, RecommendDetailActivity.class, 0);
            }
        });
        mRvStaffContract.setAdapter(mAdapter);

        mAdapter.setNewData(mList);
    }

    /**
     * @description 请求列表
     */
    private void requestList(boolean loadding) {
        // The page fields are rewritten on the shared DTO on every call.
        dto.setPageNum(page);
        dto.setPageSize(pageSize);
        if (mFilterModel != null) {
            dto.setStatus(mFilterModel.getStatus());
        }

        // page == 1 tells the success callback to clear the list before adding rows.
        mPresenter.requestList(page == 1, loadding, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, MyPushListVO result) {
        // Both indicators are stopped before the null check, so a null result still ends the
        // spinners.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // For example, once page 2 is loaded with pages = 2, load-more is turned off; pages = 0
        // also turns it off.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void cancelRecommendSuccess(String id) {
        ToastUtils.show("撤回成功");
        // After a withdrawal the list reloads from page 1, and every row is replaced with fresh
        // data.
        page = 1;
        requestList(false);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * @description  搜索
     */
    public void search(boolean isRresh) {
        // true restarts at page 1, and false advances the page, so page 1 becomes 2, before the
        // request is sent.
        if (isRresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        requestList(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        search(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        search(true);
    }

    /**
     * 获取搜索关键字
     *
     * @param key  /
     */
    public void getSearchKey(String key) {
        // A null keyword is ignored; otherwise it is stored in the shared DTO and stays for later
        // pages and filter changes.
        if (key == null) {
            return;
        }
        this.dto.setKeyword(key);
        page = 1;
        dto.setPageNum(page);
        requestList(true);
    }

    /**
     * 获取筛选条件
     *
     * @param filterModel /
     */
    public void getFilter(EnterpriseFilterModel filterModel) {
        this.mFilterModel = filterModel;
        // The page is reset to 1 so the list is replaced; requestList copies the status from this
        // filter into the shared DTO.
        page = 1;
        requestList(false);
    }
}
