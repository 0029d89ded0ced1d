/*
 * Shows a paged list of items, ten per page, fetched through DemandListPresenter from one of two
 * endpoints; the "have_switch_tab_bar" extra chooses the endpoint and whether a two-tab filter and
 * team id are sent. Search input, tab changes, pull-to-refresh and load-more all set mPage and
 * call requestList. The presenter answers through the View callbacks, which merge each page into
 * mList, the list the adapter also holds. Tapping a row opens the detail screen for a result, and
 * an OK return reloads from page 1. createAppeal checks team membership and firm certification
 * before opening a creation screen.
 */
package com.belmetec.esp.blow_whistle.demandlist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create.BlowWhistleGovCreateActivity;
import com.belmetec.esp.blow_whistle.create_first.BlowWhistleCreateFirstActivity;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.blow_whistle.model.request.DemandListRequestDTO;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Describe：诉求列表
 */
public class DemandListActivity extends BaseMVPActivity<DemandListContract.View, DemandListPresenter> implements DemandListContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mCtSwitchType;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private DemandListAdapter mAdapter;
    /**
     * 1-based page for the next request. Search, tab change, refresh and a detail return reset it
     * to 1, and load-more raises it. processResponseData and processResponseFailure read it to
     * choose between replacing and appending rows.
     */
    private int mPage = 1;
    /**
     * Index of the last tab selected, passed to the adapter after each non-null response; it stays
     * 0 until a tab is selected.
     */
    private int type;
    /**
     * initAdapter hands this same instance to the adapter, so responses change it in place and are
     * followed by notifyDataSetChanged rather than by giving the adapter a new list.
     */
    private final List<ProblemMatterBean> mList = new ArrayList<>();
    /**
     * Chooses the endpoint and whether type and teamId are sent; initData overwrites this default
     * with the intent extra, which is false when the extra is absent.
     */
    private boolean isHasRequestType = true;
    /**
     * Read only by createAppeal to choose between the two creation screens.
     */
    private boolean isJumpEnableChooseCompany;
    private WarnDialog mJoinTeamDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_demand_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mCtSwitchType = findViewById(R.id.ct_switch_type);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        getTopbarView().title(TextUtils.isEmpty(title) ? "诉求列表" : title);
        isJumpEnableChooseCompany = getIntent().getBooleanExtra("is_jump_enable_choose_company", false);
        // The tabs are shown only when the caller asks for them; otherwise the tab layout keeps
        // the visibility set in the layout file.
        isHasRequestType = getIntent().getBooleanExtra("have_switch_tab_bar", false);
        if (isHasRequestType) {
            if (mCtSwitchType != null) {
                mCtSwitchType.setVisibility(View.VISIBLE);
            }
            initTabLayout();
        }
        // -1 is Activity.RESULT_OK, so the caller gets OK whenever this screen closes unless a
        // later call changes it.
        setResult(-1);
        initAdapter();
        // The adapter must exist before any response arrives, so initAdapter runs before the first
        // request.
        requestList();
    }

    private void initAdapter() {
        mAdapter = new DemandListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // Each content change restarts from page 1 and uses the current text as the keyword.
        mEtSearch.setOnEtContentListener(s -> {
            mPage = 1;
            requestList();
        });
        mCtSwitchType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // type only records the index; requestList reads the tab from getCurrentTab.
                type = position;
                mPage = 1;
                requestList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and processResponseFailure lowers it
                // again if the request fails.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestList();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(position).getId());
            // Request code 1 is the one onActivityResult matches to reload the list.
            startActivityForResult(intent, BlowWhistleDetailActivity.class, 1);
        });
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
        tabTitles.add(new TabEntity("流转中", 0, 0));
        tabTitles.add(new TabEntity("已办结", 0, 0));
        mCtSwitchType.setTabData(tabTitles);
        // Starting on the first tab makes the first request send type "0".
        mCtSwitchType.setCurrentTab(0);
    }

    /**
     * Builds the query from the current state. For example, page 3 with the second tab selected
     * and no saved company id sends pageNo 3, pageSize 10, the search text, type "1" and teamId
     * "0".
     */
    private void requestList() {
        DemandListRequestDTO dto = new DemandListRequestDTO();
        dto.setPageNo(mPage);
        dto.setPageSize(10);
        dto.setKeyword(mEtSearch.getText());
        if (isHasRequestType) {
            if (mCtSwitchType.getCurrentTab() == 0) {
                dto.setType("0");
            } else {
                dto.setType("1");
            }
            // An empty company id is sent as "0", the same value hasTeam treats as having no team.
            dto.setTeamId(!TextUtils.isEmpty(SharedUtils.getCompanyId()) ? SharedUtils.getCompanyId() : "0");
            mPresenter.requestListByHandlingSituation(dto, mRefreshLayout);
        } else {
            mPresenter.requestList(dto, mRefreshLayout);
        }
    }

    @Override
    public void requestListSuccess(WillListVO willListVO) {
        processResponseData(willListVO);
    }

    @Override
    public void requestListFailure() {
        processResponseFailure();
    }

    @Override
    public void requestListByHandlingSituationSuccess(WillListVO willListVO) {
        processResponseData(willListVO);
    }

    @Override
    public void requestListByHandlingSituationFailure() {
        processResponseFailure();
    }

    private void processResponseData(WillListVO willListVO) {
        // Page 1 replaces the rows and later pages append to them.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more turns on only when more pages remain. With pages = 3 it stays on at mPage = 2
        // and turns off at mPage = 3. A null response leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (willListVO != null) {
            if (CollectionUtils.isNotEmpty(willListVO.getList())) {
                mList.addAll(willListVO.getList());
            }
            if (mPage < willListVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }

            mAdapter.setType(type);
            mCtSwitchType.notifyDataSetChanged();
        }
        // Runs even for a null response, so a page-1 list that was just cleared shows the empty
        // view.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Undoing the increment makes the next load-more ask for the same page again. On page 1 the
     * rows already shown are kept, and load-more is off until page 1 loads.
     */
    private void processResponseFailure() {
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage -= 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //详情返回
            case 1:
                // An OK return from the detail screen fetches the list again from the first page,
                // replacing the rows.
                mPage = 1;
                requestList();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a join-team dialog if there is no team. Otherwise it checks firm certification
     * through CommonUtils and opens one of two creation screens depending on
     * isJumpEnableChooseCompany. An uncertified result does nothing here.
     */
    @SuppressWarnings("unused")
    private void createAppeal() {
        // 判断是否加入团队
        if (!hasTeam()) {
            showAddTeamDialog();
            return;
        }
        CommonUtils.getFirmCertificationState(getContext(), getNetTag(), SharedUtils.getCompanyId(), isCertified -> {
            if (isCertified) {
                if (isJumpEnableChooseCompany) {
                    Intent intent = new Intent();
                    intent.setClass(this, BlowWhistleGovCreateActivity.class);
                    intent.putExtra("source_code", 3);
                    intent.putExtra("create_code", 1);
                    startActivity(intent);
                } else {
                    startActivity(BlowWhistleCreateFirstActivity.class);
                }
            }
        });
    }

    /**
     * A team needs a saved company id that is neither empty nor "0".
     */
    private boolean hasTeam() {
        return !TextUtils.isEmpty(SharedUtils.getCompanyId()) && !TextUtils.equals(SharedUtils.getCompanyId(), "0");
    }

    /**
     * The dialog is built once and reused, and it is shown only when not already showing, so
     * repeated calls do not stack it. "立即前往" opens JoinTeamActivity and "稍后" does nothing.
     */
    private synchronized void showAddTeamDialog() {
        if (mJoinTeamDialog == null) {
            mJoinTeamDialog = DialogUtils.showWarningDialog(getContext(), "请先加入团队或创建团队?", "稍后", () -> {
                // 点击取消按钮执行
            }, "立即前往", (WarnDialog.OnSureClickListener) () -> {
                startActivity(JoinTeamActivity.class);
            });
        }
        if (!mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only when a showing dialog is dismissed here.
        if (mJoinTeamDialog != null && mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.dismiss();
            mJoinTeamDialog = null;
        }
    }

}
