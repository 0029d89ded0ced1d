/*
 * Shows a paged, searchable list of contacts in two tabs, one for the user's own contacts and one
 * for subordinates' contacts, and lets the user open, call, text, follow up or create a contact.
 * Every change to the list's criteria resets pageNum to 1 and calls getServerData: switching tabs,
 * typing a search, a filter-screen result, a date range, an organization tree choice or a member
 * selection. getServerData builds a SearchContactsDTO from the shared fields and hands it to the
 * presenter, which answers through onSuccess or onFailure. Those two methods fill or empty the
 * single list the adapter shows and switch load-more on or off. Member selections arrive over
 * EventBus in getEventBusData, and the other pickers answer through onActivityResult.
 */
package com.brarerix.crm.contacts.contacts_manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.common.select_time.SelectTimeActivity;
import com.brarerix.crm.consumer_manage.consumer_manage.LimitTreeBean;
import com.brarerix.crm.consumer_manage.consumer_manage.LimitTreePopWindow;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.contacts.contacts_filter.ContactsFilterActivity;
import com.brarerix.crm.contacts.contacts_filter.ContactsFilterIntentModel;
import com.brarerix.crm.contacts.create_contacts.CreateContactsActivity;
import com.brarerix.crm.contacts.model.request.SearchContactsDTO;
import com.brarerix.crm.contacts.model.result.ContactsListBean;
import com.brarerix.crm.contacts.model.result.ContactsListResult;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.task.create_common_task.AddPersonAdapterBean;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MVP view for ContactsManagerPresenter and as the click listener for its own header
 * views and for list rows and their child views.
 */
public class ContactsManagerActivity extends BaseMVPActivity<ContactsManagerContract.View, ContactsManagerPresenter> implements ContactsManagerContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    //顶部控件
    private View topBar;
    private ImageView mImgBack;
    private TextView mTvTopTitle;
    private TextView mTvCompanyName;
    /**
     * Tapping this opens the organization tree popup, fetching the tree from the presenter on
     * first use.
     */
    private ImageView mImgLimitTree;
    /**
     * Opens the contacts filter screen, whose result replaces mFilterIntentModel.
     */
    private ImageView mImgTopRight;
    /**
     * Its trimmed text becomes the name-or-phone criterion, and every edit sends a new first-page
     * request.
     */
    private EditText mSearch;
    //OrganizationTable切换控件
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Tab index 0 or 1 decides the contacts scope and whether the subordinate-only criteria go
     * into the request.
     */
    private CommonTabLayout mTabLayout;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initRecyclerView, so initListener can only attach its listeners after that has
     * run.
     */
    private ContactsManagerAdapter contactsManagerAdapter;

    private ImageView create;

    //请求列表数据
    private int pageNum = 1;
    /**
     * Each request asks for 10 rows, and load-more advances pageNum by one page at a time.
     */
    private int pageSize = 10;
    /**
     * The one list the adapter displays: onSuccess appends to it, while a first-page result, an
     * empty search or a first-page failure clears it.
     */
    private List<ContactsListBean> list = new ArrayList<>();
    //下属管理
    private RelativeLayout mRlDepartment;
    private TextView mTvDepartment;
    private TextView mTvDate;
    /**
     * Stays null until a tree request returns a non-empty list, then is reused so the tree is
     * fetched only once.
     */
    private LimitTreePopWindow mTreePopWindow;
    /**
     * Set by the popup callback and still null before any choice; it is sent only while tab 1 is
     * selected.
     */
    private List<Long> mOrganizationIds;
    /**
     * startTime and endTime are "yyyy-MM-dd" strings from SelectTimeActivity, sent as create-time
     * bounds only on tab 1.
     */
    private String startTime;
    private String endTime;
    /**
     * Banner showing the filter screen's search text and the total row count; the delete icon
     * hides it again.
     */
    private ConstraintLayout mLayoutSearch;
    private TextView mTvSearch;
    private TextView mTvSearchNumber;
    private ImageView mIvDelete;
    /**
     * Passed to the filter screen and replaced by what it returns; a fresh default instance means
     * no filter criteria.
     */
    private ContactsFilterIntentModel mFilterIntentModel = new ContactsFilterIntentModel();
    // 下属负责人
    private List<AddPersonAdapterBean> mResponsibleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_contacts_manager;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.toolbar);
        mImgBack = findViewById(R.id.img_back);
        mTvTopTitle = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgLimitTree = findViewById(R.id.img_right_in);
        mImgTopRight = findViewById(R.id.img_right_top);
        mSearch = findViewById(R.id.search);
        mTabLayout = findViewById(R.id.commonTabLayout);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        create = findViewById(R.id.create);//新增

        mTvDepartment = findViewById(R.id.tv_department);
        mTvDate = findViewById(R.id.tv_date);
        mRlDepartment = findViewById(R.id.rl_department);
        mLayoutSearch = findViewById(R.id.layout_search);
        mTvSearch = findViewById(R.id.tv_search);
        mTvSearchNumber = findViewById(R.id.tv_search_number);
        mIvDelete = findViewById(R.id.iv_delete);
    }

    @Override
    protected String setTopBarTitle() {
        // Left empty because initData hides the base top bar and writes the title into mTvTopTitle
        // instead.
        return "";
    }

    @Override
    protected void initData() {
        // Registering lets getEventBusData receive the member selection that
        // BaseUtils.selectPersons posts back.
        EventBus.getDefault().register(this);

        //取消搜索框焦点
        mSearch.clearFocus();
        //隐藏topBar
        getTopbarView().hideTopBar();
        mTvTopTitle.setText(getString(R.string.crm_contacts_manager));
        // The getDrawable overload that takes a theme needs API 21, so older devices show the
        // title without the help icon. Bounds must be set by hand because setCompoundDrawables
        // uses the drawable's own bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_payment_manage_top_help, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTopTitle.setCompoundDrawablePadding(5);
            mTvTopTitle.setCompoundDrawables(null, null, drawable, null);
        }
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        //右上角动态设置可见
        mImgTopRight.setVisibility(View.VISIBLE);

        // The label starts at the current month, but startTime and endTime stay null, so no
        // create-time range is sent until the user picks one. Tabs are set up before the
        // RecyclerView because initRecyclerView sends the first request, which reads the current
        // tab.
        String currDate = DateSelectUtils.getCurrDate("yyyy/MM");
        mTvDate.setText(currDate);
        //初始化tab页
        initTabLayout();
        //初始化RecyclerView
        initRecyclerView();

    }

    @Override
    protected void initListener() {
        // Uses contactsManagerAdapter, so this must run after initData has created it in
        // initRecyclerView.
        create.setOnClickListener(this);
        mTvTopTitle.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mImgLimitTree.setOnClickListener(this);
        mImgTopRight.setOnClickListener(this);
        mTvDepartment.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        // 设置适配器子条目监听
        contactsManagerAdapter.setOnItemClickListener(this);
        contactsManagerAdapter.setOnItemChildClickListener(this);
        // 设置搜索框监听
        mSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke sends a first-page request without the
                // loading flag. Clearing the list when the text becomes empty blanks the rows at
                // once, before the unfiltered result arrives.
                if (s.toString().length() == 0) {
                    list.clear();
                }
                pageNum = 1;
                getServerData(false);
            }
        });
        // The request was already sent by the text watcher, so the search key only hides the
        // keyboard and consumes the action. Other actions return false and keep their default
        // handling.
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    private void initRecyclerView() {
        contactsManagerAdapter = new ContactsManagerAdapter();
        // The empty view takes the list's place whenever `list` holds no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.crm_layout_empty_view, null);
        contactsManagerAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(contactsManagerAdapter);
        // Later updates change `list` and call notifyDataSetChanged rather than calling setNewData
        // again.
        contactsManagerAdapter.setNewData(list);

        contactsManagerAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 without the loading flag, and onSuccess then
                // replaces the rows.
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, and onFailure steps it back if that page
                // fails to load.
                pageNum++;
                getServerData(false);
            }
        });
        // First load of tab 0, sent with the loading flag.
        getServerData(true);
    }

    /**
     * 切换控件
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        // Tab order matters: getServerData maps index 0 to CONTACT_TYPE_MY and index 1 to
        // CONTACT_TYPE_DOWN.
        mTabEntities.add(new TabEntity("我的联系人", 0, 0));
        mTabEntities.add(new TabEntity("下属联系人", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The department and date row only matters on tab 1. Its selections stay in the
                // fields across tab switches and apply again when the user returns to tab 1.
                if (position == 1) {
                    mRlDepartment.setVisibility(View.VISIBLE);
                } else {
                    mRlDepartment.setVisibility(View.GONE);
                }
                // Any tab change reloads from page 1 with the loading flag.
                pageNum = 1;
                getServerData(true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Whichever tab is showing, a new intent ends with tab 0 selected and its first page
        // reloaded.
        if (mTabLayout.getCurrentTab() == 0) {
            pageNum = 1;
            getServerData(true);
        } else {
            mTabLayout.setCurrentTab(0);
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Creation returns with request code 0, which onActivityResult answers by reloading page
        // 1.
        if (id == create.getId()) {
            // 新建联系人
            Intent createIntent = new Intent(ContactsManagerActivity.this, CreateContactsActivity.class);
            createIntent.putExtra("contact_operate", 70004);
            startActivityForResult(createIntent, 0);
        } else if (id == mTvTopTitle.getId()) {
            // The title carries the help icon, so tapping it shows this explanation.
            DialogUtils.showWarningDialog(ContactsManagerActivity.this, "如果是企业客户，联系人是您与企业联系沟通的人", "确定");
        } else if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgLimitTree.getId()) {
            // 下拉筛选
            if (mTreePopWindow == null) {
                // The popup is built and shown in requestLimitTreeSuccess. If that tree comes back
                // empty, the popup stays null and the next tap asks again.
                mPresenter.requestLimitTreeList("CRM-M1-P1");
            } else {
                mTreePopWindow.showAsDropDown(topBar);
            }

        } else if (id == mImgTopRight.getId()) {
            // 进入筛选页面
            Intent intent = new Intent();
            // Passing the current model lets the filter screen open with the choices already made.
            intent.putExtra("contact_filter_model", mFilterIntentModel);
            startActivityForResult(intent, ContactsFilterActivity.class, ActivityCode.REQUEST_CODE_CONTACT_FILTER);
        } else if (id == mTvDepartment.getId()) {
            // Already chosen members are passed as preselected ids. The choice comes back over
            // EventBus with code 9108, which getEventBusData matches, not through
            // onActivityResult.
            ArrayList<String> userIds = new ArrayList<>();
            for (AddPersonAdapterBean data : mResponsibleList) {
                userIds.add(String.valueOf(data.getUserId()));
            }
            BaseUtils.selectPersons(ContactsManagerActivity.this, "选择成员", SharedUtils.getCompanyId(), 3, userIds, 9108);
            overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
        } else if (id == mTvDate.getId()) {
            // The picked range comes back under REQUEST_CODE_SELECT_TIME as start_time and
            // end_time.
            startActivityForResult(SelectTimeActivity.class, ActivityCode.REQUEST_CODE_SELECT_TIME);
        } else if (id == mIvDelete.getId()) {
            // Resets only the filter-screen state: banner, count label and filter model. The
            // search box text, tree, members and dates are left as they are.
            mLayoutSearch.setVisibility(View.GONE);
            mTvSearch.setText("");
            mTvSearchNumber.setText("共0条");
            mFilterIntentModel = new ContactsFilterIntentModel();
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void requestLimitTreeSuccess(List<LimitTreeBean> list) {
        // A null or empty tree gives a toast, and no popup is created.
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("无筛选权限");
            return;
        }
        // 下拉筛选弹框
        mTreePopWindow = new LimitTreePopWindow(ContactsManagerActivity.this, list, organizationIds -> {
            mOrganizationIds = organizationIds;
            pageNum = 1;
            getServerData(false);
        });
        mTreePopWindow.showAsDropDown(topBar);
    }

    /**
     * 条目点击监听
     *
     * @param adapter  adapter
     * @param view     view
     * @param position 点击位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the tapped row's contact id and customer id.
        if (adapter == contactsManagerAdapter) {
            Intent intent = new Intent();
            //条目点击传多个参数
            intent.putExtra("contact_id", contactsManagerAdapter.getItem(position).getContactsId());
            intent.putExtra("consumer_id", contactsManagerAdapter.getItem(position).getCustomerId());
            startActivity(intent, ContactsDetailActivity.class);
        }
    }

    /**
     * 子类点击监听
     *
     * @param adapter  adapter
     * @param view     view
     * @param position 点击位置
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (adapter == contactsManagerAdapter) {
            // The phone text and the call icon share one path: first a number check, then the
            // permission request, then the number picker.
            if (id == R.id.phone || id == R.id.img_call_phone) {
                ContactsListBean bean = contactsManagerAdapter.getData().get(position);
                requestCallPermission(bean);
            } else if (id == R.id.note) {
                ContactsListBean bean = contactsManagerAdapter.getData().get(position);
                requestSMSPermission(bean);
            } else if (id == R.id.follow) {
                ContactsListBean bean = contactsManagerAdapter.getData().get(position);
                // Follow-up needs a linked customer with a status; rows without one only show a
                // toast.
                if (bean == null || TextUtils.isEmpty(bean.getCustomerId()) || TextUtils.isEmpty(bean.getCustomerStatus())) {
                    ToastUtils.show("暂无相关客户");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("refresh_list", 1);
                intent.putExtra("source_code", 2);
                intent.putExtra("consumer_id", bean.getCustomerId());
                intent.putExtra("task_consumer_name", bean.getCustomerName());
                intent.putExtra("consumer_status_id", bean.getCustomerStatus());
                intent.putExtra("consumer_status_name", bean.getViewCustomerStatus());
                intent.putExtra("contact_id", contactsManagerAdapter.getData().get(position).getContactsId());
                intent.putExtra("contact_name", contactsManagerAdapter.getData().get(position).getContactsName());
                startActivity(intent, CreateNewFollowActivity.class);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed screens leave the list and all criteria as they were.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == ActivityCode.REQUEST_CODE_CONTACT_FILTER) {
            // A non-empty search name shows the banner with the text minus its first character; an
            // empty one hides the banner.
            String search_name = (String) data.getSerializableExtra("contact_filter_search_name");
            if (TextUtils.isEmpty(search_name)) {
                mLayoutSearch.setVisibility(View.GONE);
            } else {
                mLayoutSearch.setVisibility(View.VISIBLE);
                mTvSearch.setText(search_name.substring(1));
            }

            // The returned model replaces the current one. getServerData skips all filter criteria
            // if it is null.
            mFilterIntentModel = (ContactsFilterIntentModel) data.getSerializableExtra("contact_filter_model");
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == ActivityCode.REQUEST_CODE_SELECT_TIME) {
            //选择时间
            startTime = data.getStringExtra("start_time");
            endTime = data.getStringExtra("end_time");
            // The start date is reparsed from "yyyy-MM-dd" and shown as "MM/dd".
            String startDate = BaseUtils.dateToString(BaseUtils.dateToStamp(startTime, "yyyy-MM-dd"), "MM/dd");
            // A missing end date, or an end equal to the start, shows a single day. Otherwise the
            // label shows "MM/dd-MM/dd".
            if (TextUtils.isEmpty(endTime) || TextUtils.equals(startTime, endTime)) {
                mTvDate.setText(startDate);
            } else {
                String endDate = BaseUtils.dateToString(BaseUtils.dateToStamp(endTime, "yyyy-MM-dd"), "MM/dd");
                mTvDate.setText(startDate + "-" + endDate);
            }
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == 0) {
            //新建联系人返回后刷新列表
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (eventBusMode == null) {
            return;
        }
        // 9108 is the code passed to selectPersons in onClick. A new selection replaces the old
        // one. An empty or null selection clears mResponsibleList but leaves the label unchanged
        // and sends no request.
        if (eventBusMode.getRequestCode() == 9108) {
            mResponsibleList.clear();
            ArrayList<QueryTeamOrgEmpTreeResult> mList = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (mList != null && mList.size() > 0) {
                // Names are joined with commas in selection order, so picks A then B give "A,B".
                String nameStr = "";
                for (QueryTeamOrgEmpTreeResult result : mList) {
                    AddPersonAdapterBean bean = new AddPersonAdapterBean();
                    bean.setUserId(result.getUserId());
                    bean.setUserName(result.getUserName());
                    bean.setIconUrl(result.getUserHeadUrl());
                    mResponsibleList.add(bean);
                    if (TextUtils.isEmpty(nameStr)) {
                        nameStr = nameStr + result.getUserName();
                    } else {
                        nameStr = nameStr + "," + result.getUserName();
                    }
                }
                mTvDepartment.setText(nameStr);
                pageNum = 1;
                getServerData(false);
            }
        }
    }

    /**
     * 获取网络请求数据
     */
    private void getServerData(boolean showLoading) {
        // Builds the full query from the page fields, the search box, the filter model and, on tab
        // 1, the subordinate criteria. It then asks the presenter for the list, flagging page 1 so
        // that onSuccess replaces the rows instead of appending them.
        SearchContactsDTO dto = new SearchContactsDTO();
        //page页码
        dto.setPage(pageNum);
        //pageSize
        dto.setPageSize(pageSize);
        //用户Id
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            // The stored ids are parsed only when non-empty, and Long.valueOf throws
            // NumberFormatException if they are not numeric.
            dto.setUserId(Long.valueOf(SharedUtils.getUserId()));
        }
        //团队Id
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
        }
        //联系人姓名或者电话
        if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
            // Blank or whitespace-only text sends null, so no name or phone criterion is applied.
            dto.setContactsNameOrPhone(null);
        } else {
            dto.setContactsNameOrPhone(mSearch.getText().toString().trim());
        }
        //联系人角色
        if (mFilterIntentModel != null) {
            // A criterion is sent only when its "all" flag is off, so "all" means no restriction.
            if (!mFilterIntentModel.isRoleIsAll()) {
                dto.setContactsRole(mFilterIntentModel.getRoleList());
            }
            if (!mFilterIntentModel.isRespectIsAll()) {
                List<String> respectList = mFilterIntentModel.getRespectList();
                List<Integer> contactsCalled = new ArrayList<>();
                if (respectList != null) {
                    for (int i = 0; i < respectList.size(); i++) {
                        // Respect values are parsed to ints, e.g. ["1","3"] becomes [1,3]; add(i,
                        // …) appends because i always equals the current size. A null respect list
                        // still sends an empty list.
                        contactsCalled.add(i, Integer.parseInt(respectList.get(i)));
                    }
                }
                dto.setContactsCalled(contactsCalled);
            }
            if (!TextUtils.isEmpty(mFilterIntentModel.getRegionCode())) {
                dto.setRegionCode(Integer.parseInt(mFilterIntentModel.getRegionCode()));
            }
            if (!TextUtils.isEmpty(mFilterIntentModel.getUpdateTimeStart())) {
                // Filter dates are "yyyy/MM/dd". Adding 00:00:00 to the start and 23:59:59 to the
                // end makes both boundary days count in full.
                dto.setUpdateTimeStart(DateUtils.time2Stamp(mFilterIntentModel.getUpdateTimeStart() + " 00:00:00", "yyyy/MM/dd HH:mm:ss"));
            }
            if (!TextUtils.isEmpty(mFilterIntentModel.getUpdateTimeEnd())) {
                dto.setUpdateTimeEnd(DateUtils.time2Stamp(mFilterIntentModel.getUpdateTimeEnd() + " 23:59:59", "yyyy/MM/dd HH:mm:ss"));
            }
        }
        //organizationIds
        if (mTabLayout.getCurrentTab() == 1) {
            // Organization ids go out only for the subordinate tab, even though they are kept
            // while tab 0 is shown.
            dto.setOrganizationIds(mOrganizationIds);
        }
        //联系人类型，0我的联系人，1下属联系人
        int currentTab = mTabLayout.getCurrentTab();
        switch (currentTab) {
            case 0:
                dto.setContactsScope(TypeCode.CONTACT_TYPE_MY);
                break;
            case 1:
                dto.setContactsScope(TypeCode.CONTACT_TYPE_DOWN);
                break;
            default:
                break;
        }
        // Subordinate-only criteria: the chosen members' user ids, and the create-time bounds
        // parsed with "yyyy-MM-dd".
        if (mTabLayout.getCurrentTab() == 1) {
            if (CollectionUtils.isNotEmpty(mResponsibleList)) {
                List<Long> userIds = new ArrayList<>();
                for (AddPersonAdapterBean data : mResponsibleList) {
                    userIds.add(data.getUserId());
                }
                dto.setSubordinateUserIdArr(userIds);
            }
            if (!TextUtils.isEmpty(startTime)) {
                dto.setCreateStartTime(DateUtils.time2Stamp(startTime, "yyyy-MM-dd"));
            }
            if (!TextUtils.isEmpty(endTime)) {
                dto.setCreateEndTime(DateUtils.time2Stamp(endTime, "yyyy-MM-dd"));
            }
        }
        //请求接口列表
        mPresenter.requestList(pageNum == 1, showLoading, dto);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSuccess(boolean isFirstPage, ContactsListResult result) {
        // Both indicators are closed, because the response does not say whether a refresh or a
        // load-more started the request.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null result leaves the rows, the count label and the load-more state unchanged.
        if (result == null) {
            return;
        }
        //total 条目数
        mTvSearchNumber.setText("共" + result.getTotal() + "条");
        if (isFirstPage) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }
        contactsManagerAdapter.notifyDataSetChanged();

        // Load-more turns off once the current page reaches the page count; e.g. with 3 pages it
        // turns off after page 3 loads. A result with 0 pages also turns it off.
        if (pageNum >= result.getPages()) {
            // 若是最后一页
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the shown list and steps pageNum back, so the same page is
        // asked again. Any other failure empties the list, and the empty view takes its place.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        list.clear();
        contactsManagerAdapter.notifyDataSetChanged();
    }

    /**
     * 给联系人打电话
     */
    private void requestCallPermission(ContactsListBean bean) {
        // At least one of mobile or fixed line is needed to offer a call.
        if (bean == null || (TextUtils.isEmpty(bean.getContactsPhone()) && TextUtils.isEmpty(bean.getContactsFixTel()))) {
            ToastUtils.show("暂无手机号和固定电话");
            return;
        }
        // callPhone runs only from the granted callback of the CALL_PHONE runtime request.
        AndPermission.with(ContactsManagerActivity.this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(data -> {
                    if (data.size() > 0) {
                        callPhone(bean);
                    } else {
                        ToastUtils.show("拨号权限被拒绝");
                    }
                })
                .start();
    }

    /**
     * 根据是否有固话和手机号进行相应弹框适配
     */
    private void callPhone(ContactsListBean result) {
        if (result != null) {
            // Fixed line first, then mobile; a contact with one number gets a single entry.
            List<String> labels = new ArrayList<>();
            List<String> numbers = new ArrayList<>();
            if (!TextUtils.isEmpty(result.getContactsFixTel())) {
                labels.add("固定电话：" + result.getContactsFixTel());
                numbers.add(result.getContactsFixTel());
            }
            if (!TextUtils.isEmpty(result.getContactsPhone())) {
                labels.add("手机号码：" + result.getContactsPhone());
                numbers.add(result.getContactsPhone());
            }
            // labels and numbers are filled in step, so the tapped position picks the matching
            // number. With both present, 0 dials the fixed line and 1 the mobile.
            new BottomDialog(ContactsManagerActivity.this, labels.toArray(new String[0]), position -> goToTel(numbers.get(position))).show();
        }
    }

    /**
     * 携带号码跳转拨打电话界面
     */
    private void goToTel(String contactsPhone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactsPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 给联系人发短信
     */
    private void requestSMSPermission(ContactsListBean bean) {
        // Texting needs the mobile number; a contact with only a fixed line gets the toast.
        if (bean == null || TextUtils.isEmpty(bean.getContactsPhone())) {
            ToastUtils.show("暂无手机号");
            return;
        }
        AndPermission.with(ContactsManagerActivity.this)
                .runtime()
                .permission(Manifest.permission.SEND_SMS)
                .onGranted(data -> {
                    if (data.size() > 0) {
                        sendSMS(bean);
                    } else {
                        ToastUtils.show("短信权限被拒绝");
                    }
                })
                .start();
    }

    private void sendSMS(ContactsListBean bean) {
        if (bean == null) {
            return;
        }
        // A VIEW intent with the SMS MIME type opens a messaging app with the recipient filled in
        // and an empty body.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("address", bean.getContactsPhone());
        intent.putExtra("sms_body", "");
        intent.setType("vnd.android-dir/mms-sms");
        startActivity(intent);
    }
}
