/*
 * Shows a paged list of employees waiting for onboarding, leaving or regularisation, with the mode
 * picked by an int intent extra (0, 1 or 2). requestList builds a SearchDTO from the current page
 * and the search text, then calls the presenter method for the mode. The presenter answers through
 * one of three success callbacks. Each callback maps the response rows into EmployInfoBean objects
 * in mEmployeeList, which the adapter shares, and updates the title count and load-more state. In
 * modes 0 and 1 a swipe menu stores the tapped row in pos and asks the presenter to delete or
 * revoke it, and the success callback removes that row. Refresh, load more, the search field, the
 * clear button and GroupEvent broadcasts all reset or advance page and reload.
 */
package com.brarerix.hrm.labor_relation_manager.manager;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.labor_relation_manager.comfire.EnsureComingActionActivity;
import com.brarerix.hrm.labor_relation_manager.join.JoinActionActivity;
import com.brarerix.hrm.labor_relation_manager.leave.EnsureLeaveingActivity;
import com.brarerix.hrm.model.EmployDetailData;
import com.brarerix.hrm.model.EmployInfoBean;
import com.brarerix.hrm.model.LeaveDetailData;
import com.brarerix.hrm.model.PositiveDetailData;
import com.brarerix.hrm.model.StaffActionVONew;
import com.brarerix.hrm.model.StaffInfoVO;
import com.brarerix.hrm.model.StaffLeaveVO;
import com.brarerix.hrm.model.StaffPositiveVO;
import com.brarerix.hrm.model.test.SearchDTO;
import com.brarerix.hrm.staff_manager.adapter.EmployInfoAdapter;
import com.brarerix.hrm.staff_manager.turning.StaffTurningFormalActivity;
import com.brarerix.mvp.BaseMVPActivity;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :  办理入职、办理离职、办理转正 列表页面
 */
public class StaffActionManagerActivity extends BaseMVPActivity<StaffManageContract.View, StaffManagePresenter> implements StaffManageContract.View, TextView.OnEditorActionListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Intent extra key whose int value selects the mode: 0 onboarding, 1 leaving, 2
     * regularisation.
     */
    public static final String STAFF_ACTIOIN_KEY = "staffAction";

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvEmployeeList;
    private ClearEditText mEtSearch;
    private TextView mTvListTitle;

    /**
     * The adapter receives this same list through setNewData in initData. The success callbacks
     * clear it on page 1, append to it otherwise, then notify the adapter, so it must not be
     * replaced after initData.
     */
    private List<EmployInfoBean> mEmployeeList = new ArrayList<>();
    private EmployInfoAdapter employInfoAdapter;
    /**
     * 1-based page number sent as pageNo. Load more increments it; refresh, search, clear, text
     * edits and GroupEvent reset it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private StaffInfoVO bean = new StaffInfoVO();

    private String key = "";

    /**
     *  staff_action_type : 0 办理入职，1 办理离职，2 办理转正
     * */
    private int staff_action_type ;


    @Override
    public void getBundle() {
        // Defaults to -1 when the extra is absent. Every branch in this class tests 0, 1 or 2, so
        // -1 gives an empty title, no request and no navigation.
        staff_action_type = getIntent().getIntExtra(STAFF_ACTIOIN_KEY, -1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_staff_entry_layout;
    }

    /**
     * 设置标题
     */
    @Override
    protected String setTopBarTitle() {

        // Any value other than 0, 1 or 2 falls through to an empty title.
        if (staff_action_type == 0){

            return  "办理入职" ;
        }else if(staff_action_type == 1) {
            return  "办理离职" ;

        }else if (staff_action_type == 2){
            return "办理转正" ;

        }

        return "";
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mRvEmployeeList = findViewById(R.id.srv_staff);
        mTvListTitle = findViewById(R.id.tv_list_title);
        mEtSearch = findViewById(R.id.ll_employee_search);
        // Tapping the clear button goes back to the first page and reloads with the progress
        // dialog.
        mEtSearch.setmClearListener(() -> {
            page = 1;
            requestList(true);
        });

        // Registration lets SaveRefuse receive GroupEvent posts on the main thread.
        EventBus.getDefault().register(this);

        // Only onboarding mode shows the add button, which opens JoinActionActivity.
        if (staff_action_type == 0){
            findViewById(R.id.iv_join_staff).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_join_staff).setOnClickListener(view -> {
                try {
                    startActivity(JoinActionActivity.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        mTvListTitle.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // The list is recreated before it is handed to the adapter, so from here on the adapter
        // and the callbacks work on this instance.
        mEmployeeList = new ArrayList<>();
        employInfoAdapter = new EmployInfoAdapter(staff_action_type);

        // Swipe actions exist only for onboarding (remove) and leaving (cancel); regularisation
        // rows get no swipe menu.
        if (staff_action_type == 0 || staff_action_type == 1){
            mRvEmployeeList.setSwipeMenuCreator(swipeMenuCreator);
        }

        mRvEmployeeList.setOnItemMenuClickListener(onItemMenuClickListener);
        // The adapter shows this empty-state view whenever the list has no rows.
        employInfoAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.hrm_layout_empty_view,mRefreshLayout,false));
        employInfoAdapter.setOnItemClickListener(this);
        employInfoAdapter.setOnItemChildClickListener(this);

        mRvEmployeeList.setAdapter(employInfoAdapter);
        employInfoAdapter.setNewData(mEmployeeList);

        if (staff_action_type == 0){
            // The count starts at 0 until the first response rewrites the title with the server's
            // totalCount.
            mTvListTitle.setText("待入职员工 (" +0+")");
            mEtSearch.setHint("搜索待入职员工");

        }else if(staff_action_type == 1){
            mTvListTitle.setText("待离职员工 (" +0+")");
            mEtSearch.setHint("搜索待离职员工");

        }else if (staff_action_type == 2){
            mTvListTitle.setText("待转正员工 ("+0+")");
            mEtSearch.setHint("搜索待转正员工");

        }

        // The first load runs with the progress dialog.
        requestList(true);
    }

    /**
     * Used by pull-to-refresh (refresh=true, back to page 1) and load-more (false, next page).
     * Both reload without the progress dialog.
     */
    public void search(boolean refresh) {
        if (refresh){
            page = 1;
        }else {
            page ++;
        }
        requestList(false);
    }

    @Override
    protected void initListener() {

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, one per typed character, resets to page 1 and reloads without
                // a dialog, so typing issues one request per edit.
                page = 1;
                requestList(false);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mEtSearch.setOnEditorActionListener(this);

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action triggers a reload with a dialog. Returning false for
        // other actions leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            key = mEtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                key = "";
            }
            page = 1;
            requestList(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        search(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        search(true);
    }

    @Override
    public void requestEntryListSuccess(StaffActionVONew staffVO) {
        // Page 1 replaces the rows and later pages append. Load more is switched off, then back on
        // only while page < totalPages: on page 2 of 3 it is enabled, on page 3 of 3 it stays off.
        // A null response leaves load more off and, on page 1, an empty list.
        if (1 == page) {
            mEmployeeList.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);

        if (staffVO != null) {
            if (CollectionUtils.isNotEmpty(staffVO.getList())) {
                for (EmployDetailData dataBean : staffVO.getList()) {
                    EmployInfoBean bean = new EmployInfoBean();

                    if (!TextUtils.isEmpty(dataBean.getEmployeeHiredate())) {
                        // Converts the hire timestamp from "yyyy-MM-dd HH:mm:ss" to a date-only
                        // "yyyy-MM-dd" string. An empty value leaves the date unset.
                        bean.setDate(DateSelectUtils.format2format(dataBean.getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

                    }
                    bean.setEmployeeJob(dataBean.getEmployeeJob());
                    bean.setUserName(dataBean.getUserName());
                    bean.setUserId(dataBean.getUserId());
                    bean.setUserHeadUrl(dataBean.getUserHeadUrl());
                    bean.setDepartmentNameMaster(dataBean.getDepartmentNameMaster());
                    mEmployeeList.add(bean);
                }
            }
            if (page < staffVO.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            // The title shows the server's total across all pages, not the number of rows loaded
            // so far.
            mTvListTitle.setText("待入职员工" + " (" + staffVO.getTotalCount() + ")");
        }
        employInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestPositiveListSuccess(StaffPositiveVO staffPositiveVO) {

        // Follows the same paging and load-more rules as the entry list, with the regularisation
        // time as the date.
        if (1 == page) {
            mEmployeeList.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);

        if (staffPositiveVO != null) {
            if (CollectionUtils.isNotEmpty(staffPositiveVO.getList())) {
                for (PositiveDetailData data : staffPositiveVO.getList()) {
                    EmployInfoBean bean = new EmployInfoBean();
                    if (!TextUtils.isEmpty(data.getEmployeePositiveTime())) {
                        bean.setDate( DateSelectUtils.format2format(data.getEmployeePositiveTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        );

                    }
                    bean.setEmployeeJob(data.getEmployeeJob());

                    bean.setUserName(data.getUserName());
                    bean.setUserId(data.getUserId());
                    bean.setUserHeadUrl(data.getUserHeadUrl());
                    bean.setDepartmentNameMaster(data.getDepartmentNameMaster());
                    mEmployeeList.add(bean);
                }
            }
            if (page < staffPositiveVO.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            mTvListTitle.setText("待转正员工" + " (" + staffPositiveVO.getTotalCount() + ")");
        }
        employInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDimissionListSuccess(StaffLeaveVO staffLeaveVO) {
        if (1 == page) {
            mEmployeeList.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);

        if (staffLeaveVO != null) {
            if (CollectionUtils.isNotEmpty(staffLeaveVO.getList())) {
                for (LeaveDetailData data : staffLeaveVO.getList()) {
                    EmployInfoBean bean = new EmployInfoBean();
                    // Only leaving rows copy the record id, which the swipe revoke sends, and the
                    // dismission reason.
                    bean.setId(data.getId());
                    if (!TextUtils.isEmpty(data.getDimissionTime())) {
                        bean.setDate(DateSelectUtils.format2format(data.getDimissionTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        );

                    }
                    bean.setEmployeeJob(data.getEmployeeJob());

                    bean.setUserName(data.getUserName());
                    bean.setUserId(data.getUserId());
                    bean.setUserHeadUrl(data.getUserHeadUrl());
                    bean.setDepartmentNameMaster(data.getDepartmentNameMaster());
                    bean.setDimissionReason(data.getDimissionReason());
                    mEmployeeList.add(bean);
                }
            }
            if (page < staffLeaveVO.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            mTvListTitle.setText("待离职员工" + " (" + staffLeaveVO.getTotalCount() + ")");
        }
        employInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDelSuccess() {
        // Removes the row at the position saved by the swipe-menu tap that started the delete
        // request.
        employInfoAdapter.remove(pos);
        ToastUtils.show("删除成功");
    }

    @Override
    public void requestRevokeSuccess() {
        // Removes the row whose revoke was started from the swipe menu, using the same saved
        // position.
        employInfoAdapter.remove(pos);
        ToastUtils.show("撤销成功");
    }

    /**
     * 请求接口
     *
     * @param showDialog
     */
    private void requestList(boolean showDialog) {

        // Uses the current page and the fixed page size of 10.
        SearchDTO searchDTO = new SearchDTO();
        searchDTO.setPageNo(page);
        searchDTO.setPageSize(pageSize);
        // The keyword is taken straight from the field, untrimmed, and only when it is non-empty.
        // Otherwise no keyword is set.
        if (!TextUtils.isEmpty(mEtSearch.getText())){
            searchDTO.setKeyword(mEtSearch.getText().toString());
        }
        // The mode selects the endpoint, and any other value sends nothing.
        if (staff_action_type == 0) {
            mPresenter.requestEntryList(mRefreshLayout,showDialog, searchDTO);
        }else if(staff_action_type == 1){
            mPresenter.requestDimissionList(mRefreshLayout, showDialog,searchDTO);
        }
        else if (staff_action_type == 2) {
            mPresenter.requestPositiveList(mRefreshLayout, showDialog,searchDTO);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Every mode passes the row's user id under "user_id" to its own detail screen.
        intent.putExtra("user_id",mEmployeeList.get(position).getUserId());
        if (staff_action_type == 0) {
            startActivity(intent,EnsureComingActionActivity.class);

        } else if (staff_action_type == 1) {
            startActivity(intent,EnsureLeaveingActivity.class);

        }else if (staff_action_type == 2) {
            startActivity(intent,StaffTurningFormalActivity.class);

        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            // A single full-height item on the right side. It reads "remove" in onboarding mode
            // and "cancel" in leaving mode, since the creator is only installed for those two
            // modes.
            deleteItem.setText((staff_action_type == 0)?getString(R.string.hrm_remove):getString(R.string.hrm_cancel))
                    .setTextColor(getResources().getColor(R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * Position of the row whose swipe menu was last tapped, -1 before any tap. It is set before
     * the delete or revoke request so the success callbacks know which row to remove.
     */
    private int pos =-1;

    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            EmployInfoBean bean = mEmployeeList.get(position);
            pos = position;
            // Onboarding deletes by user id only after the warning dialog is confirmed. Leaving
            // revokes by record id at once. The menu is closed in every case.
            if (staff_action_type == 0 ){

                String desc = "确定终止办理" + bean.getUserName()+"办理入职吗？";

                DialogUtils.showWarningDialog(StaffActionManagerActivity.this, "删除确认", desc, "确定",
                        "取消",  () -> mPresenter.delEntryList(bean.getUserId()));
            }else if (staff_action_type == 1){
               mPresenter.revokeEntryList(bean.getId());

            }
            menuBridge.closeMenu();
        }
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // The child view opens the chat user-info screen, and rows with an empty user id are
        // ignored.
        if (TextUtils.isEmpty(mEmployeeList.get(i).getUserId())){
            return ;
        }
        BaseUtils.jump2SingleChatUserInfoActivity(this,mEmployeeList.get(i).getUserId());
    }

    /**
     * Any GroupEvent reloads the first page with the progress dialog, replacing the loaded rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveRefuse(GroupEvent event) {
        page = 1;
        requestList(true);

    }
}
