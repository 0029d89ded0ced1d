/*
 * Lists strategy (mType 1) or target records page by page, with pull-to-refresh, load-more,
 * tap-to-open and a swipe menu for edit and delete. initData sets the title and wires the adapter
 * to the shared mData list. It then queries the model codes that set the create, edit and delete
 * flags, and loads page 1 through the presenter, whose callbacks fill mData or undo a page step.
 * Create and edit open StrategyCreateActivity with request code 0, and a returned OK reloads page
 * 1. RESULT_OK is set for the caller when the record in effect is deleted or the create screen
 * returns its flag, which makes StrategyMainActivity reload.
 */
package com.brarerix.pes.strategy.manage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.model.request.StrategyDataDTO;
import com.brarerix.pes.model.result.StrategyDataVO;
import com.brarerix.pes.strategy.create.StrategyCreateActivity;
import com.brarerix.pes.strategy.main.StrategyMainActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class StrategyManageActivity extends BaseMVPActivity<StrategyManageContract.View, StrategyManagePresenter> implements StrategyManageContract.View, OnItemMenuClickListener, SwipeMenuCreator {

    private ImageView mIvBack, mIvCreate;
    private TextView mTvTitle, mTvCompany;

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRv;
    private StrategyDataAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter in initAdapter, so the rows show whatever
     * is changed here once notifyDataSetChanged runs.
     */
    private List<StrategyDataVO.DataItem> mData = new ArrayList<>();

    /**
     * 1-based page index. Load-more raises it before the request, and a failed load lowers it
     * again, never below 1.
     */
    private int mPage = 1;
    private int mType;
    /**
     * All start false and are set only by the model-code callback; until it returns, no swipe
     * items and no create button appear.
     */
    private boolean isCanDel = false, isCanCreate = false, isCanEdit = false;

    @Override
    public void getBundle() {
        super.getBundle();
        mType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_strategy_manage;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompany = findViewById(R.id.tv_company_name);
        mIvCreate = findViewById(R.id.include_createImageView);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRv = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        initTitle();
        initAdapter();
        requestAppModelCode();
        requestData(true);
    }

    private void requestAppModelCode() {
        List<String> list = new ArrayList<>();
        if (mType == 1) {
            list.add("CM-M6-P2");
        } else {
            list.add("CM-M7-P2");
        }
        // Create stays hidden until the query returns a matching code.
        mIvCreate.setVisibility(View.GONE);
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(list), results -> {
            if (CollectionUtils.isEmpty(results)) {
                return;
            }
            for (QueryAppModelCodeResult result : results) {
                if (mType == 1) {
                    // A flag that is already true is not reassigned, so a later non-matching code
                    // cannot clear it. For example, results [D1, E1] set delete on the first and
                    // edit on the second, and delete stays true.
                    if (!isCanDel) {
                        isCanDel = TextUtils.equals(result.getCode(), "CM-M6-P2-D1");
                    }
                    if (!isCanEdit) {
                        isCanEdit = TextUtils.equals(result.getCode(), "CM-M6-P2-E1");
                    }
                    if (!isCanCreate) {
                        isCanCreate = TextUtils.equals(result.getCode(), "CM-M6-P2-A1");
                    }
                } else {
                    if (!isCanDel) {
                        isCanDel = TextUtils.equals(result.getCode(), "CM-M7-P2-D1");
                    }
                    if (!isCanCreate) {
                        isCanCreate = TextUtils.equals(result.getCode(), "CM-M7-P2-A1");
                    }
                    if (!isCanEdit) {
                        isCanEdit = TextUtils.equals(result.getCode(), "CM-M7-P2-E1");
                    }
                }
            }
            if (isCanCreate) {
                mIvCreate.setVisibility(View.VISIBLE);
            } else {
                mIvCreate.setVisibility(View.GONE);
            }
            // Rows are redrawn after the flags change; onCreateMenu reads these flags.
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> back());
        mIvCreate.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            startActivityForResult(intent, StrategyCreateActivity.class, 0);
        });
        // Load-more starts off and is turned on only by a response reporting more pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 and loads without the progress dialog.
                mPage = 1;
                requestData(false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are ignored when the list is empty or the position equals the list size.
            if (CollectionUtils.isEmpty(mAdapter.getData()) || position == mData.size()) {
                return;
            }
            // Opens the record's page with its id, which makes that page's manage button close it
            // instead of opening this list again.
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            intent.putExtra("id", mAdapter.getData().get(position).getId());
            startActivity(intent, StrategyMainActivity.class);
        });
    }

    private void initTitle() {
        getTopbarView().hideTopBar();
        if (mType == 1) {
            mTvTitle.setText("战略管理");
        } else {
            mTvTitle.setText("目标管理");
        }
        BaseUtils.setCompanyNameAndState(mTvCompany);
    }

    private void initAdapter() {
        // mData is created anew and then passed to setNewData, so the adapter and the activity
        // share one list.
        mData = new ArrayList<>();
        mAdapter = new StrategyDataAdapter(mType);
        BaseUtils.initRecyclerView(this, mRv);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRv));
        mRv.setSwipeMenuCreator(this);
        mRv.setOnItemMenuClickListener(this);
        mRv.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    /**
     * menuBridge.getPosition() is the index within the right menu built by onCreateMenu. With edit
     * allowed, 0 is edit and 1 is delete; without it, delete sits alone at 0, which is why index 0
     * falls back to delete when isCanEdit is false.
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        if (menuBridge.getPosition() == 0) {
            if (isCanEdit) {
                // A record whose isWeb is 0 gets a toast, and the return skips closeMenu. When
                // isWeb is null or any other value, the create screen opens in edit mode
                // (create_type 1) with the record id.
                if (mAdapter.getData().get(adapterPosition).getIsWeb() != null
                        && mAdapter.getData().get(adapterPosition).getIsWeb() == 0) {
                    ToastUtils.show("请在PC端编辑");
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("create_type", 1);
                    intent.putExtra("type", mType);
                    intent.putExtra("id", mAdapter.getData().get(adapterPosition).getId());
                    startActivityForResult(intent, StrategyCreateActivity.class, 0);
                }
            } else {
                delete(mAdapter.getData().get(adapterPosition).getId(), mAdapter.getData().get(adapterPosition).isEffect(), adapterPosition);
            }
        } else {
            delete(mAdapter.getData().get(adapterPosition).getId(), mAdapter.getData().get(adapterPosition).isEffect(), adapterPosition);
        }
        menuBridge.closeMenu();
    }

    /**
     * @param leftMenu      左侧侧滑菜单
     * @param rightMenu     右侧侧滑菜单
     * @param viewType      如果有多种菜单返回的菜单类型标识
     */
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // Adds no items while the list is empty. Otherwise edit is added before delete, an order
        // that onItemClick depends on. Height -1 is MATCH_PARENT, so each item fills the row's
        // height.
        if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
            if (isCanEdit) {
                SwipeMenuItem editItem = new SwipeMenuItem(getContext());
                editItem.setImage(com.brarerix.oa.R.drawable.ic_edit_rv)
                        .setWidth(getResources().getDimensionPixelOffset(com.brarerix.base.R.dimen.x70))
                        .setHeight(-1);
                rightMenu.addMenuItem(editItem);
            }
            if (isCanDel) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setImage(com.brarerix.oa.R.drawable.ic_delete_rv)
                        .setWidth(getResources().getDimensionPixelOffset(com.brarerix.base.R.dimen.x70))
                        .setHeight(-1);
                rightMenu.addMenuItem(deleteItem);
            }
        }
    }

    /**
     * Sends the current page, type, user id and company id; the refresh layout goes along to the
     * presenter's post call.
     */
    private void requestData(boolean showProgress) {
        StrategyDataDTO dto = new StrategyDataDTO();
        dto.setPage(mPage);
        dto.setType(mType);
        dto.setUserId(SharedUtils.getUserId());
        dto.setTeamId(SharedUtils.getCompanyId());
        mPresenter.requestData(mRefreshLayout, dto, showProgress);
    }

    private void delete(String id, boolean isCurrent, int position) {
        // Deletes only after the warning dialog is confirmed; isCurrent and position are carried
        // through to requestDeleteSuccess.
        DialogUtils.showWarningDialog(this, mType == 1 ? "确认要删除当前战略？" : "确认要删除当前目标？", () -> mPresenter.requestDelete(id, isCurrent, position));
    }

    private void back() {
        finish();
    }

    @Override
    public void requestDataSuccess(StrategyDataVO vo) {
        // Page 1 replaces the list; later pages append to it.
        if (1 == mPage) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getList())) {
                mData.addAll(vo.getList());
            }
            // Load-more stays on only while pages remain. For example, totalPage 3 enables it
            // after pages 1 and 2 but not after page 3. A null response leaves it off.
            if (mPage < vo.getTotalPage()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        // A failed refresh only stops the header. A failed load-more also steps mPage back, so the
        // next attempt asks for the same page.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    @Override
    public void requestDeleteSuccess(boolean isCurrent, int position) {
        // adapter.remove also takes the item out of mData, since both share the list.
        mAdapter.remove(position);
        // Deleting the record in effect sets RESULT_OK, which reaches the caller when this
        // activity finishes.
        if (isCurrent) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // The create screen's "flag" extra decides whether the caller must refresh too;
                // either way the list reloads from page 1 with progress.
                if (data.getBooleanExtra("flag", false)) {
                    setResult(RESULT_OK);
                }
                mPage = 1;
                requestData(true);
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        back();
    }
}
