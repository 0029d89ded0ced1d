/*
 * Shows a paged list of OKR objectives for one selected cycle, with pull-to-refresh, load-more, a
 * filter screen, a cycle picker, objective creation and a popup for starting OKRs. On startup it
 * asks the presenter for cycles, app model codes and the objective type. searchCycleSuccess then
 * settles mCycleId and the title and issues the first list request, while queryAppModelCode
 * reveals buttons according to the returned codes. Every list request goes through requestList,
 * which builds a ten-item page from page, mCycleId and mFilterValue. objectiveListSuccess then
 * either replaces or appends to mResult, the list the adapter displays. Results from child screens
 * and refresh events from EventBus all lead back into requestList or searchCycle.
 */
package com.brarerix.hrm.okr.manager;

import com.brarerix.hrm.HrmActivityCode;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.HrmEventMode;
import com.brarerix.hrm.event.HrmEventType;
import com.brarerix.hrm.listener.CommonCallBackInterface;
import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.hrm.okr.bean.OkrManagerListBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.hrm.okr.create.OkrCreateActivity;
import com.brarerix.hrm.okr.detail.OkrOrTargetDetailActivity;
import com.brarerix.hrm.okr.objective.ObjectiveAddActivity;
import com.brarerix.hrm.utils.TextTools;
import com.brarerix.hrm.view.CircleReviewView;
import com.brarerix.hrm.widget.SelectOkrLevelPopupWindow;
import com.brarerix.hrm.widget.SubInfoDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OkrManagerActivity extends BaseMVPActivity<OkrManagerConstract.View, OkrManagerPresenter> implements OkrManagerConstract.View, View.OnClickListener {

    public static final String TAG = OkrManagerActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ManagerAdapter managerAdapter;
    /**
     * The activity clears and fills this list itself, then calls notifyDataSetChanged on the
     * adapter that was given it in initData.
     */
    private List<OkrManagerListBean.ObjectivePageInfo.ObjectiveResults> mResult;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The page number starts at 1. It is reset to 1 on every refresh and incremented before each
     * load-more request.
     */
    private int page = 1;
    /**
     * A value of -1 means no cycle is chosen yet; searchCycleSuccess then takes the last cycle in
     * the returned list.
     */
    private long mCycleId;

    /**
     * This is the status filter string returned by the filter screen. requestList parses it with
     * Integer.parseInt, and null or empty means no filter.
     */
    private String mFilterValue;
    /**
     * Set by searchCycleSuccess; tapping the title opens the cycle picker only while this is true.
     */
    private boolean isContainCycle;

    private NoDoubleClickTextView tvTitle;
    private NoDoubleClickImageView ivFilter;
    private ConstraintLayout layoutBottom;
    private NoDoubleClickTextView tvStart;
    private NoDoubleClickTextView tvManager;
    private View emptyView;
    /**
     * Built up in queryAppModelCode from the E3 and E4 codes and passed to
     * SelectOkrLevelPopupWindow; it stays 0 when neither code is returned.
     */
    private int okrLevelType = 0;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okr_manager;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        tvTitle = findViewById(R.id.tv_title);
        ivFilter = findViewById(R.id.iv_filter);
        tvStart = findViewById(R.id.tv_start);
        tvManager = findViewById(R.id.tv_manager);
        layoutBottom = findViewById(R.id.layout_bottom);
        // Inflated with no parent and handed to the adapter in initData as the view shown for an
        // empty list; queryAppModelCode may make its tv_new button visible.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_okr_empty_view, null);
    }

    @Override
    protected void initData() {
        // The value is -1 when the caller passed no cycle, which makes searchCycleSuccess fall
        // back to the last cycle.
        mCycleId = getIntent().getLongExtra("okr_manager_select_cycle_id", -1);
        // Registration is what lets getHrmEventManager reload the list when refresh events are
        // posted.
        EventBus.getDefault().register(this);
        mResult = new ArrayList<>();
        managerAdapter = new ManagerAdapter();
        managerAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(managerAdapter);
        managerAdapter.setNewData(mResult);
        mRefreshLayout.setEnableRefresh(true);
        tvTitle.setText(getString(R.string.okr));
        // The title stays disabled until searchCycleSuccess finds at least one cycle.
        tvTitle.setEnabled(false);
        // These three requests are independent; it is the success callback of searchCycle that
        // issues the first list request.
        mPresenter.searchCycle();
        mPresenter.queryAppModelCode();
        mPresenter.queryObjectiveType();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.layout_top_left).setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        emptyView.findViewById(R.id.tv_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(OkrCreateActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR5);
            }
        });
        managerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The tapped objective's id is the only extra the detail screen receives.
            intent.putExtra("okr_objective_target_id", managerAdapter.getData().get(position).getId());
            startActivity(intent, OkrOrTargetDetailActivity.class);

        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;  //初始化page=1
                requestList(true, false);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, and requestList keeps that value
                // because isRefresh is false.
                page++;
                requestList(false, false);
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_top_left) {
            finish();
        } else if (v.getId() == ivFilter.getId()) {
            Intent intent = new Intent();
            // The current filter goes out under the same key that onActivityResult reads the
            // chosen filter back from.
            intent.putExtra("okr_manager_select_cycle_filter", mFilterValue);
            startActivityForResult(intent, OkrManagerFilterActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR1);
        } else if (v.getId() == R.id.tv_add) {  //创建目标
            Intent intent = new Intent();
            intent.putExtra("okr_manager_select_cycle_id", mCycleId);
            startActivityForResult(intent, ObjectiveAddActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR3);
        } else if (v.getId() == R.id.tv_manager) { //OKR管理
            Intent intent = new Intent();
            intent.putExtra("okr_manager_edit", true);
            intent.putExtra("okr_manager_select_cycle_id", mCycleId);
            startActivityForResult(intent, OkrCreateActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR11);
        } else if (v.getId() == tvTitle.getId()) {  //周期选择页面
            // With no cycles the picker is not opened at all, matching the disabled title.
            if (isContainCycle) {
                Intent intent = new Intent();
                boolean canAdd = false;
                // The picker learns whether adding is allowed from the visibility of the empty
                // view's new button, which queryAppModelCode sets from the returned codes.
                if (emptyView.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE) {
                    canAdd = true;
                }
                intent.putExtra("okr_is_can_add", canAdd);
                //  设置被选中的周期id
                intent.putExtra("okr_manager_select_cycle_id", mCycleId);
                startActivityForResult(intent, OkrManagerSelectActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR2);
            }
        } else if (v.getId() == tvStart.getId()) {  //启动OKR
            // The popup returns the chosen level's label text. Comparing it with the
            // okr_create_bmj_okr string decides both the dialog text and, on confirm, whether
            // startDeptOkr or startPersonalOkr runs with mCycleId as a string.
            new SelectOkrLevelPopupWindow(this, okrLevelType, tvStart, new CommonCallBackInterface<String>() {
                        @Override
                        public void result(String s) {
                            SubInfoDialog subInfoDialog = new SubInfoDialog(OkrManagerActivity.this).setTitleText(String.format(getString(R.string.okr_manager_hint1), s));
                            if(s.equals(getString(R.string.okr_create_bmj_okr))){
                                subInfoDialog.setContentText(getString(R.string.okr_manager_hint2));
                            }else{
                                subInfoDialog.setContentText(getString(R.string.okr_manager_hint3));
                            }
                            subInfoDialog
                                    .leftText(getString(R.string.okr_cancel), null)
                                    .rightText(getString(R.string.okr_sure), new SubInfoDialog.OnSureClickListener() {
                                        @Override
                                        public void onRightClick() {
                                            if(s.equals(getString(R.string.okr_create_bmj_okr))){
                                                mPresenter.startDeptOkr(String.valueOf(mCycleId));
                                            }else{
                                                mPresenter.startPersonalOkr(String.valueOf(mCycleId));
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }
            );
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for every request code, so backing out of a child screen
        // never reloads anything.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == HrmActivityCode.REQUEST_CODE_HRM_OKR1 && null != data) {  //status 筛选
            mFilterValue = data.getStringExtra("okr_manager_select_cycle_filter");
            // A new filter reloads from page 1 and shows the loading indicator.
            requestList(true, true);
        } else if (requestCode == HrmActivityCode.REQUEST_CODE_HRM_OKR11) { //OKR 管理
            if (null != data && !TextUtils.isEmpty(data.getStringExtra("okr_manager_edit_delete"))) { //删除了周期
                // A non-empty delete marker resets the cycle, so searchCycleSuccess either picks
                // the last remaining cycle or shows the empty state if none remain.
                mCycleId = -1;
                mPresenter.searchCycle();
            }
        } else if (requestCode == HrmActivityCode.REQUEST_CODE_HRM_OKR3) { //创建目标
            requestList(true, true);
        } else if (requestCode == HrmActivityCode.REQUEST_CODE_HRM_OKR2 && null != data) {  //周期选择
            // The picker returns both the cycle id and its name, so the title is updated here
            // without a new cycle search.
            mCycleId = data.getLongExtra("okr_manager_select_cycle_id", 0);
            tvTitle.setText(data.getStringExtra("okr_manager_select_cycle_name"));
            requestList(true, true);
        }
    }

    /**
     * Builds the request from page, 10, mCycleId and the filter. For example, mFilterValue "2" is
     * sent as Integer 2, while null or "" is sent as null. Integer.parseInt throws
     * NumberFormatException for any other non-numeric string.
     */
    private void requestList(boolean isRefresh, boolean showLoading) {
        if (isRefresh) {
            page = 1;
        }
        OkrManagerParaBean okrManagerPara = new OkrManagerParaBean(page, 10, mCycleId, TextUtils.isEmpty(mFilterValue) ? null : Integer.parseInt(mFilterValue));
        mPresenter.objectiveList(isRefresh, showLoading, okrManagerPara);
    }

    @Override
    public void queryAppModelCode(List<QueryAppModelCodeResult> queryAppModelCodeResults) {
        if (queryAppModelCodeResults != null) {
            for (QueryAppModelCodeResult queryAppModelCodeResult : queryAppModelCodeResults) {
                if (TextUtils.equals(queryAppModelCodeResult.getCode(), "HRM-M14-P1-E1")) {
                    emptyView.findViewById(R.id.tv_new).setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(queryAppModelCodeResult.getCode(), "HRM-M14-P1-E5")) {
                    tvManager.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(queryAppModelCodeResult.getCode(), "HRM-M14-P1-E3") || TextUtils.equals(queryAppModelCodeResult.getCode(), "HRM-M14-P1-E4")) {
                    tvStart.setVisibility(View.VISIBLE);
                    // Starting from 0, E3 gives 1 and a later E4 turns that into 3; starting from
                    // 0, E4 gives 2 and a later E3 turns that into 3. Once the value is 3, a
                    // further E3 sets it to 1 and a further E4 sets it to 2.
                    if(TextUtils.equals(queryAppModelCodeResult.getCode(), "HRM-M14-P1-E3")){
                        if(okrLevelType == 2){
                            okrLevelType = 3;
                        }else{
                            okrLevelType = 1;
                        }
                    }else{
                        if(okrLevelType == 1){
                            okrLevelType = 3;
                        }else{
                            okrLevelType = 2;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void searchCycleSuccess(List<OkrCycleListBean> okrCycleListBeans) {
        // With a null or empty list, the title is disabled, the filter and bottom bar are
        // hidden, the list is cleared, and no list request is made.
        if (okrCycleListBeans == null || CollectionUtils.isEmpty(okrCycleListBeans)) {
            isContainCycle = false;
            tvTitle.setText(getString(R.string.okr));
            tvTitle.setEnabled(false);
            ivFilter.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            mResult.clear();
            managerAdapter.notifyDataSetChanged();
            return;
        }
        isContainCycle = true;
        // If the cycle id is not in the list, the title is left unchanged, but that id's
        // objectives are still requested below.
        if (mCycleId != -1) {
            for (OkrCycleListBean okrCycleListBean : okrCycleListBeans) {
                if (null != okrCycleListBean && okrCycleListBean.getId() == mCycleId) {
                    tvTitle.setText(okrCycleListBean.getCycleName());
                    break;
                }
            }
        } else {
            // The last entry, in the order the server returned, becomes the default cycle.
            OkrCycleListBean okrCycleListBean = okrCycleListBeans.get(okrCycleListBeans.size() - 1);
            mCycleId = okrCycleListBean.getId();
            tvTitle.setText(okrCycleListBean.getCycleName());
        }
        Drawable drawable = getResources().getDrawable(R.drawable.ic_black_down);
        TextTools.setTextViewRightDrawable(drawable, tvTitle, 2);
        layoutBottom.setVisibility(View.VISIBLE);
        // Only the last child of the bottom bar is made visible here; the other children keep
        // their current visibility.
        for (int i = 0; i < layoutBottom.getChildCount(); i++) {
            if (i == layoutBottom.getChildCount() - 1) {
                layoutBottom.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        ivFilter.setVisibility(View.VISIBLE);
        tvTitle.setEnabled(true);
        // Each non-empty cycle search ends with a fresh list request for mCycleId that shows the
        // loading indicator.
        requestList(true, true);
    }

    @Override
    public void objectiveListSuccess(boolean isRefresh, OkrManagerListBean okrManagerListBean) {
        // The indicators are stopped before the null check, so a null response still ends any
        // running refresh or load-more animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (null == okrManagerListBean) {
            return;
        }
        // A refresh replaces the list, while a load-more appends to it.
        if (isRefresh) {
            mResult.clear();
        }
        if (null != okrManagerListBean.getObjectivePageInfo()) {
            if (CollectionUtils.isNotEmpty(okrManagerListBean.getObjectivePageInfo().getList()))
                mResult.addAll(okrManagerListBean.getObjectivePageInfo().getList());
            managerAdapter.notifyDataSetChanged();
            // For example, with 3 total pages, load-more stays enabled on pages 1 and 2 and is
            // turned off once page reaches 3.
            if (page >= okrManagerListBean.getObjectivePageInfo().getPages()) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHrmEventManager(HrmEventMode eventMode) {
        if (eventMode != null) {
            if (eventMode.getHrmEventType() == HrmEventType.HRM_DETAIL_OR_LIST_REFRESH || eventMode.getHrmEventType() == HrmEventType.HRM_LIST_REFRESH) {
                page = 1;  //初始化page=1
                requestList(true, false);
            }
        }
    }

    @Override
    public void startDeptOkrSuccess(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void startPersonalOkrSuccess(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void queryObjectiveTypeSuccess(int identity) {
        // Stores the identity returned by queryObjectiveType in SharedUtils; nothing in this class
        // reads it back.
        SharedUtils.putData("okr_objective_identity", identity);
    }

    /**
     * Binds one objective card, and each card gets its own nested list of key-result names.
     */
    private class ManagerAdapter extends BaseQuickAdapter<OkrManagerListBean.ObjectivePageInfo.ObjectiveResults, BaseViewHolder> {

        public ManagerAdapter() {
            super(R.layout.item_okr_manager_layout);
        }

        @Override
        protected void convert(final BaseViewHolder helper, OkrManagerListBean.ObjectivePageInfo.ObjectiveResults item) {
            AppCompatTextView tvTitle = helper.getView(R.id.tv_title);
            AppCompatTextView tvProgress = helper.getView(R.id.tv_progress);
            SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
            AppCompatTextView tvName = helper.getView(R.id.tv_name);
            AppCompatTextView tvSy = helper.getView(R.id.tv_sy);
            AppCompatTextView tvPf = helper.getView(R.id.tv_pf);
            LinearLayoutCompat layoutState = helper.getView(R.id.layout_state);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            AppCompatTextView tvState = helper.getView(R.id.tv_state);
            CircleReviewView circleReviewView = helper.getView(R.id.circleReviewView);

            tvName.setText(item.getHeadUserName());
            tvSy.setText(String.valueOf(item.getRemainingDays()));
            tvPf.setText(String.valueOf(item.getScore()));
            FrescoUtil.loadImage(ivImage, item.getHeadUserUrl());
            tvTitle.setText(item.getObjectiveName());
            // The circle receives the progress as a float, while the text truncates it to an int:
            // 67.8 shows as 67, with "%" passed as the second format argument.
            circleReviewView.setColor(ContextCompat.getColor(OkrManagerActivity.this, R.color.color328CFF), (float) item.getObjectiveProgress());
            tvProgress.setText(String.format(getString(R.string.okr_detail_progress), String.valueOf((int) item.getObjectiveProgress()), "%"));
            TextTools.setLevel(mContext, tvState, layoutState, item.getType());
            // A new nested adapter and layout manager are created on every bind, so a recycled
            // card never keeps the previous objective's key results.
            ManagerItemAdapter managerItemAdapter = new ManagerItemAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(OkrManagerActivity.this));
            recyclerView.setAdapter(managerItemAdapter);
            // Touches on the nested list are forwarded to the card's itemView and its result is
            // returned, so taps inside the key results reach the card itself.
            recyclerView.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
            recyclerView.setNestedScrollingEnabled(false);
            List<OkrManagerListBean.ObjectivePageInfo.ObjectiveResults.KeyResultList> keyResultList = item.getKeyResultList();
            if (null != keyResultList) {
                managerItemAdapter.setNewData(keyResultList);
            } else {
                managerItemAdapter.setNewData(new ArrayList<OkrManagerListBean.ObjectivePageInfo.ObjectiveResults.KeyResultList>());
            }
        }
    }

    /**
     * Shows only each key result's name, one row per key result.
     */
    private class ManagerItemAdapter extends BaseQuickAdapter<OkrManagerListBean.ObjectivePageInfo.ObjectiveResults.KeyResultList, BaseViewHolder> {

        private ManagerItemAdapter() {
            super(R.layout.item_okr_manager_layout_info);
        }

        @Override
        protected void convert(final BaseViewHolder helper, OkrManagerListBean.ObjectivePageInfo.ObjectiveResults.KeyResultList item) {
            AppCompatTextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(item.getResultName());
        }
    }

}
