/*
 * Runs a contact search screen: every edit of the search box, and Enter, sends the trimmed keyword
 * and team id to the presenter, and searchResult rebuilds one row list with users first and
 * departments after. Tapping a row opens a profile or department screen, or in page mode 4 posts
 * that single user or department on EventBus and closes. In modes 3 and 9, row checkboxes call
 * onSelectChanged, which finds the matching node in dataList (type true) or the dataBean tree
 * (type false), updates selectResults and refreshes the bottom bar. The confirm button posts the
 * whole de-duplicated selection and closes.
 */
package com.brarerix.common.address.selectorsearch;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.base.widget.SoftKeyBoardListener;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.OrganizationSelectActivity;
import com.brarerix.common.address.adapter.SelectorSearchAdapter;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.address.editorialdepartment.EditorialDepartmentActivity;
import com.brarerix.common.address.editorialstaff.EditorialStaffActivity;
import com.brarerix.common.address.model.request.SelectorSearchDTO;
import com.brarerix.common.address.model.result.SelectorSearchVO;
import com.brarerix.common.address.organization.OrganizationActivity;
import com.brarerix.common.address.organization2.OrganizationActivity2;
import com.brarerix.common.model.request.SearchContactsDTORequest;
import com.brarerix.common.model.result.SearchInfoModel;
import com.brarerix.common.model.result.SearchInfoResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class SelectorSearchActivity extends BaseMVPActivity<SelectorSearchContract.View, SelectorSearchPresenter> implements SelectorSearchContract.View, View.OnClickListener, View.OnKeyListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SelectorSearchAdapter.OnSelectChangedListener, TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    private ClearEditText mEtSearch;
    private TextView mTvCancle;
    private RecyclerView mRvSearch;
    private SelectorSearchAdapter mAdapter;
    /**
     * Read from "request_code" and copied into every result event this screen posts.
     */
    private Integer requestCode = -1;
    /**
     * From "page_mode"; it picks what a row tap does and whether a selectable tree and prior
     * selection are loaded (3 and 9 only). It is also handed to the adapter.
     */
    private int pageModeSearch;
    /**
     * Root tree used when type is false; its user nodes become entries of selectResults, and its
     * sums feed the confirm button text.
     */
    private QueryTeamOrgEmpTreeResult dataBean = null;
    /**
     * Team-level trees used instead of dataBean when type is true.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> dataList = new ArrayList<>();
    /**
     * Current selection of tree nodes. It is rebuilt through a LinkedHashSet before it is counted
     * or posted, so duplicates collapse while order is kept.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> selectResults = new ArrayList<>();
    private RelativeLayout mRlSelectBar;
    private TextView mTvSelect;
    private Button mBtSelect;
    /**
     * Scratch output of findBeanForId: reset to null before each lookup and left holding the last
     * matching user node, or null if none matched.
     */
    private QueryTeamOrgEmpTreeResult temporaryBean = null;
    /**
     * Backing list given to the adapter once; searchResult clears and refills this same list, so
     * the adapter sees the change after notifyDataSetChanged.
     */
    private ArrayList<SearchInfoModel> data = new ArrayList<>();
    /**
     * True when the caller passes "type"; switches every branch to the multi-team dataList instead
     * of dataBean.
     */
    private boolean type = false;
    /**
     * When true, confirmations are posted as MESSAGE_SEND_CHAT and are refused above 3000 selected
     * entries; otherwise they are posted as SELECT_PERSON.
     */
    private boolean isFlag = false;
    /**
     * Denominator shown on the confirm button in type mode.
     */
    private int totalCount = 0;
    /**
     * Spacer whose height follows the soft keyboard through keyBoardShow and keyBoardHide.
     */
    private View mViewKeyboard;
    public static final String SELECT_MAP = "select_map";
    /**
     * Filled in initData with page 1, limit 10, company ids and the user id; searchData also
     * stores the keyword in it.
     */
    private SearchContactsDTORequest contactsDTORequest = new SearchContactsDTORequest();
    private String key = "";
    /**
     * Sent with each search and parsed into the company id of every result row.
     */
    private String companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_selector_search;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        Intent intent = getIntent();
        type = intent.getBooleanExtra("type", false);
        isFlag = intent.getBooleanExtra("flag", false);
        totalCount = intent.getIntExtra("total_count", 0);
        companyId = intent.getStringExtra("teamId");
        // Without a "teamId" extra the stored company id of the current user is used.
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        mEtSearch = findViewById(R.id.et_search);
        mTvCancle = findViewById(R.id.tv_cancel);
        mRvSearch = findViewById(R.id.rv_search);
        mRlSelectBar = findViewById(R.id.rl_select_bar);
        mTvSelect = findViewById(R.id.tv_select);
        mBtSelect = findViewById(R.id.bt_select);
        mViewKeyboard = findViewById(R.id.view_keyboard);

        //试图首次加载时设置其获取焦点
        mEtSearch.setFocusable(true);
        // Focuses the box and opens the keyboard so typing can start at once.
        AppUtils.showKeyBoard(mEtSearch);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A source code of 1 means the tree is taken from OrganizationSingleTon instead of the
        // intent extra.
        int sourceCode = intent.getIntExtra("source_code", 0);
        requestCode = intent.getIntExtra("request_code", -1);//请求事件码
        pageModeSearch = intent.getIntExtra("page_mode", pageModeSearch);
        // Outside modes 3 and 9, dataBean stays null and dataList stays empty, so
        // setButtonTextView returns early and onSelectChanged has nothing to search.
        if (pageModeSearch == 3 || pageModeSearch == 9) {
            if (type) {
                dataList = intent.getParcelableArrayListExtra("bean");
            } else {
                if (sourceCode == 1) {
                    dataBean = OrganizationSingleTon.getInstance().getCommonQueryTeamOrgEmpTreeResult();
                    // The singleton's copy is cleared once taken, so a later read there gets null.
                    OrganizationSingleTon.getInstance().setCommonQueryTeamOrgEmpTreeResult(null);
                } else {
                    dataBean = intent.getParcelableExtra("bean");
                }
            }
            // The caller's current selection replaces the empty list; searchResult uses it to
            // pre-check matching rows.
            selectResults = intent.getParcelableArrayListExtra(SELECT_MAP);
            //顶部部门状态栏
            mRlSelectBar.setVisibility(View.VISIBLE);

        }

        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectorSearchAdapter(pageModeSearch);
        mAdapter.setNewData(data);
        mRvSearch.setAdapter(mAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.common_search_selector_empty_view, (ViewGroup) mRvSearch.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        setButtonTextView();
        // Page 1 with a limit of 10 rows.
        contactsDTORequest.setPage(1);
        contactsDTORequest.setLimitNum(10);
        if (type) {
            List<MyTeamListBean> myTeamList = CommonUtils.getMyTeamList();
            // With no teams the method returns here, so the user id below is never set on the
            // request.
            if (CollectionUtils.isEmpty(myTeamList)) {
                return;
            }
            List<String> teamIds = new ArrayList<>();
            for (MyTeamListBean myTeamListBean : myTeamList) {
                teamIds.add(myTeamListBean.getId());
            }
            contactsDTORequest.setCompanyIds(teamIds);
        } else {
            // Outside type mode only the single companyId is searched.
            List<String> companyIds = new ArrayList<>();
            companyIds.add(companyId);
            contactsDTORequest.setCompanyIds(companyIds);
        }


        contactsDTORequest.setUserId(SharedUtils.getUserId());
    }

    @Override
    protected void initListener() {
        // Keyboard height changes are delivered to keyBoardShow and keyBoardHide.
        SoftKeyBoardListener.setListener(this, this);
        mTvCancle.setOnClickListener(this);
        mEtSearch.setOnKeyListener(this);
        // Registers afterTextChanged, which searches on every edit.
        mEtSearch.addTextChangedListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnSelectChangedListener(this);
        mBtSelect.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Collapses duplicates while keeping first-seen order, by the elements' equals and
        // hashCode: [A, B, A] becomes [A, B].
        selectResults = new ArrayList<>(new LinkedHashSet<>(selectResults));
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.bt_select) {
            // Mode 9 always posts SELECT_PERSON with page mode 9, closes this screen and also
            // closes OrganizationActivity2.
            if (pageModeSearch == 9) {
                //通知下个页面选择人员
                EventBusMode<ArrayList> arrayListEventBusMode = new EventBusMode<>(EventBusType.SELECT_PERSON);
                arrayListEventBusMode.setMode(selectResults);
                arrayListEventBusMode.setRequestCode(requestCode);
                arrayListEventBusMode.setPageMode(9);
                EventBus.getDefault().post(arrayListEventBusMode);
                finish();
                ActivityUtils.finishActivity(OrganizationActivity2.class);

            } else {
                EventBusMode<ArrayList> arrayListEventBusMode;
                // With isFlag set, a selection above 3000 only shows a toast and returns, so
                // nothing is posted and the screen stays open.
                if (isFlag) {
                    arrayListEventBusMode = new EventBusMode<>(EventBusType.MESSAGE_SEND_CHAT);
                    if (selectResults.size() > 3000) {
                        ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
                        return;
                    }
                } else {
                    arrayListEventBusMode = new EventBusMode<>(EventBusType.SELECT_PERSON);
                }
                arrayListEventBusMode.setMode(selectResults);
                arrayListEventBusMode.setRequestCode(requestCode);
                // Every mode other than 9 that reaches here is reported as page mode 3.
                arrayListEventBusMode.setPageMode(3);
                EventBus.getDefault().post(arrayListEventBusMode);
                finish();
                // In type mode OrganizationActivity2 is left open.
                if (!type) {
                    ActivityUtils.finishActivity(OrganizationActivity2.class);
                }
            }
        } else if (v.getId() == R.id.tv_select) {
            //已选择
            Intent intent = new Intent();
            // Passes the current selection to OrganizationSelectActivity for review.
            intent.putParcelableArrayListExtra("bean", selectResults);
            startActivity(intent, OrganizationSelectActivity.class);
        }
    }

    @Override
    public void keyBoardShow(int height) {
        // The cast requires the spacer's parent to be a LinearLayout. Giving it the keyboard
        // height pushes the content above the keyboard.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewKeyboard.getLayoutParams();
        layoutParams.height = height;
        mViewKeyboard.setLayoutParams(layoutParams);
    }

    @Override
    public void keyBoardHide(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewKeyboard.getLayoutParams();
        layoutParams.height = 0;
        mViewKeyboard.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so both the down and the up event of one Enter press run
        // this. Returning false lets the EditText handle the key as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            key = mEtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                // An empty keyword clears the rows without sending a request.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                searchData(key);
            }
        }
        return false;
    }

    private void searchData(String key) {
        // The request sent is the SelectorSearchDTO with keyword and companyId; the presenter's
        // results come back through searchResult.
        contactsDTORequest.setOrganizationNameOrUserNameOrPhone(key);
        SelectorSearchDTO searchDTO = new SelectorSearchDTO();
        searchDTO.setKeyword(key);
        searchDTO.setTeamId(companyId);
        mPresenter.search(searchDTO);
    }

    /**
     * Accepts an optional sign followed by digits only: "-12" and "+" match, "1.5" does not.
     */
    private boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        try {
            super.getEventBusData(mode);
            if (mode == null) {
                return;
            }
            // Syncs row checks with a selection list from another screen. Each row is first
            // unchecked, then checked if its userId matches any entry, compared as text. Example:
            // rows 5 and 7 with an event holding 7 leave only row 7 checked. An empty list returns
            // before any change, and selectResults itself is not replaced.
            if (mode.getEventBusType() == EventBusType.ORGANIZATION_SELECT_CAR) {
                ArrayList<QueryTeamOrgEmpTreeResult> mode1 = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
                if (CollectionUtils.isEmpty(mode1)) {
                    return;
                }
                for (SearchInfoModel searchInfoModel : mAdapter.getData()) {
                    searchInfoModel.setChecked(false);
                    for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : mode1) {
                        if (TextUtils.equals(String.valueOf(searchInfoModel.getUserId()), String.valueOf(queryTeamOrgEmpTreeResult.getUserId()))) {
                            searchInfoModel.setChecked(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                setButtonTextView();
            } else if (mode.getEventBusType() == EventBusType.ADDRESS_BOOK_REFRESH_LIST) {//刷新列表
                // A refresh with tempInt 1 or 2 reruns the search with the current text. Unlike
                // afterTextChanged, an empty box is still sent as a search.
                int tempInt = mode.getTempInt();
                if (tempInt == 1 || tempInt == 2) {
                    key = mEtSearch.getText().toString().trim();

                    searchData(key);
                }
            }

        } catch (Exception e) {
            // Any failure in handling the event is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles taps on a child view inside a row. Item type 1 (user) opens
        // EditorialStaffActivity and item type 2 (department) opens EditorialDepartmentActivity;
        // other types do nothing.
        SearchInfoModel searchInfoModel = mAdapter.getData().get(position);
        if (searchInfoModel != null) {
            int itemType = searchInfoModel.getItemType();
            if (itemType == 1) {
                Intent intent = new Intent(this, EditorialStaffActivity.class);
                intent.putExtra("user_id", searchInfoModel.getUserId());
                // Here teamId is put as a String, while the department branch below puts the raw
                // getCompanyId value.
                intent.putExtra("teamId", String.valueOf(searchInfoModel.getCompanyId()));
                startActivity(intent);
            } else if (itemType == 2) {
                Intent intent = new Intent(this, EditorialDepartmentActivity.class);
                intent.putExtra("page_mode", 1);
                intent.putExtra("departmentId", searchInfoModel.getOrganizationId());
                intent.putExtra("title", "编辑部门");
                intent.putExtra("teamId", searchInfoModel.getCompanyId());
                // The whole row is passed as JSON so the editor can read the department's fields.
                intent.putExtra("OrganizationObjectBean", GsonUtils.toString(searchInfoModel));
                startActivity(intent);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchInfoModel searchInfoModel = mAdapter.getData().get(position);
        if (searchInfoModel != null) {
            // User rows: modes 0, 1 and 3 open the user info page, mode 4 returns this user as the
            // result, and any other mode ignores the tap.
            if (searchInfoModel.getItemType() == 1) {
                String selectId = String.valueOf(searchInfoModel.getUserId());
                Intent intent = new Intent();
                intent.putExtra("user_id", selectId);
                intent.putExtra("teamId", searchInfoModel.getCompanyId());
                if (pageModeSearch == 0) {
                    BaseUtils.jump2SingleChatUserInfoActivity(this, selectId);
                } else if (pageModeSearch == 1) {
                    BaseUtils.jump2SingleChatUserInfoActivity(this, selectId);
                } else if (pageModeSearch == 4) {
                    // Builds a one-node result marked checked with type 2, the type that
                    // findBeanForId treats as a non-department node.
                    QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = new QueryTeamOrgEmpTreeResult();
                    queryTeamOrgEmpTreeResult.setUserHeadUrl(searchInfoModel.getUserHeadUrl());
                    queryTeamOrgEmpTreeResult.setUserId(searchInfoModel.getUserId());
                    queryTeamOrgEmpTreeResult.setUserName(searchInfoModel.getUserName());
                    queryTeamOrgEmpTreeResult.setUserPhone(searchInfoModel.getUserPhone());
                    queryTeamOrgEmpTreeResult.setChecked(true);
                    queryTeamOrgEmpTreeResult.setType(2);
                    ArrayList<QueryTeamOrgEmpTreeResult> objects = new ArrayList<>();
                    objects.add(queryTeamOrgEmpTreeResult);
                    EventBusMode<ArrayList> arrayListEventBusMode;
                    // With isFlag set the event becomes MESSAGE_SEND_CHAT, and a selectResults
                    // size above 3000 stops with a toast before anything is posted.
                    if (isFlag) {
                        arrayListEventBusMode = new EventBusMode<>(EventBusType.MESSAGE_SEND_CHAT);
                        if (selectResults.size() > 3000) {
                            ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
                            return;
                        }
                    } else {
                        arrayListEventBusMode = new EventBusMode<>(EventBusType.SELECT_PERSON);
                    }
                    arrayListEventBusMode.setMode(objects);
                    arrayListEventBusMode.setRequestCode(requestCode);
                    // Single picks from a row tap are reported as page mode 2.
                    arrayListEventBusMode.setPageMode(2);
                    EventBus.getDefault().post(arrayListEventBusMode);
                    finish();
                    // Outside type mode both organization screens are closed as well, so the user
                    // returns past them.
                    if (!type) {
                        ActivityUtils.finishActivity(OrganizationActivity2.class);
                        ActivityUtils.finishActivity(OrganizationActivity.class);
                    }

                } else if (pageModeSearch == 3) {
                    BaseUtils.jump2SingleChatUserInfoActivity(this, selectId);
                }

            } else if (searchInfoModel.getItemType() == 2) {
                // Department rows open OrganizationActivity with the row as JSON. teamId is added
                // only when the row has a company id.
                Intent intent = new Intent(this, OrganizationActivity.class);
                intent.putExtra("title", searchInfoModel.getOrganizationName());
                if (searchInfoModel.getCompanyId() != null) {
                    intent.putExtra("teamId", String.valueOf(searchInfoModel.getCompanyId()));
                }
                intent.putExtra("id", String.valueOf(searchInfoModel.getOrganizationId()));
                intent.putExtra("bean", GsonUtils.toString(searchInfoModel));
                intent.putExtra("is_search_department", false);
                // Modes 0, 1 and 3 open the department and close this screen; mode 4 returns the
                // department instead.
                if (pageModeSearch == 0) {
                    startActivity(intent);
                    finish();
                } else if (pageModeSearch == 1) {
                    startActivity(intent);
                    finish();
                } else if (pageModeSearch == 4) {
                    QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult = new QueryTeamOrgEmpTreeResult();
                    // A type 1 node marks a department, the same type findBeanForId recurses into.
                    queryTeamOrgEmpTreeResult.setChecked(true);
                    queryTeamOrgEmpTreeResult.setTeamId(searchInfoModel.getCompanyId());
                    queryTeamOrgEmpTreeResult.setOrganizationId(searchInfoModel.getOrganizationId());
                    queryTeamOrgEmpTreeResult.setOrganizationPid(searchInfoModel.getOrganizationPid());
                    queryTeamOrgEmpTreeResult.setType(1);
                    ArrayList<QueryTeamOrgEmpTreeResult> objects = new ArrayList<>();
                    objects.add(queryTeamOrgEmpTreeResult);
                    EventBusMode<ArrayList> arrayListEventBusMode;
                    if (isFlag) {
                        arrayListEventBusMode = new EventBusMode<>(EventBusType.MESSAGE_SEND_CHAT);
                        if (selectResults.size() > 3000) {
                            ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
                            return;
                        }
                    } else {
                        arrayListEventBusMode = new EventBusMode<>(EventBusType.SELECT_PERSON);
                    }
                    arrayListEventBusMode.setMode(objects);
                    arrayListEventBusMode.setRequestCode(requestCode);
                    arrayListEventBusMode.setPageMode(2);
                    EventBus.getDefault().post(arrayListEventBusMode);
                    finish();
                    if (!type) {
                        ActivityUtils.finishActivity(OrganizationActivity2.class);
                        ActivityUtils.finishActivity(OrganizationActivity.class);
                    }

                } else if (pageModeSearch == 3) {
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void searchResult(SelectorSearchVO searchVO) {
        // The list is cleared first, so a null result leaves an empty list on screen.
        data.clear();
        if (searchVO == null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        SearchInfoResult searchInfoResult = new SearchInfoResult();
        List<SearchInfoModel> searchInfoModels1 = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(searchVO.getUserBaseInfoList())) {
            for (UserBaseInfoBean userBaseInfoBean : searchVO.getUserBaseInfoList()) {
                if (userBaseInfoBean == null) {
                    continue;
                }
                SearchInfoModel searchInfoModel1 = new SearchInfoModel();
                // Ids arrive as strings. An empty id becomes 0, which the filter below drops; a
                // non-numeric id throws NumberFormatException, and because that happens before the
                // try below it leaves this method.
                searchInfoModel1.setUserId(TextUtils.isEmpty(userBaseInfoBean.getId()) ? 0 : Long.parseLong(userBaseInfoBean.getId()));
                searchInfoModel1.setUserName(userBaseInfoBean.getUserName());
                searchInfoModel1.setUserHeadUrl(userBaseInfoBean.getUserHeadUrl());
                searchInfoModel1.setEmployeeJob(userBaseInfoBean.getEmployeeJob());
                // Every row gets the screen's companyId, not a value from the result.
                searchInfoModel1.setCompanyId(TextUtils.isEmpty(companyId) ? 0 : Long.parseLong(companyId));
                searchInfoModels1.add(searchInfoModel1);
            }
        }
        searchInfoResult.setUserObject(searchInfoModels1);
        List<SearchInfoModel> searchInfoModels2 = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(searchVO.getDeptInfoList())) {
            for (SelectorSearchVO.SearchDeptInfoBean searchDeptInfoBean : searchVO.getDeptInfoList()) {
                if (searchDeptInfoBean == null) {
                    continue;
                }
                SearchInfoModel searchInfoModel1 = new SearchInfoModel();
                searchInfoModel1.setOrganizationId(TextUtils.isEmpty(searchDeptInfoBean.getId()) ? 0 : Long.parseLong(searchDeptInfoBean.getId()));
                searchInfoModel1.setOrganizationName(searchDeptInfoBean.getDeptName());
                searchInfoModel1.setCompanyId(TextUtils.isEmpty(companyId) ? 0 : Long.parseLong(companyId));
                searchInfoModels2.add(searchInfoModel1);
            }
        }
        searchInfoResult.setOrganizationObject(searchInfoModels2);
        // Second pass: users are added first, then departments, so users always come first. A user
        // with a null or zero id or a blank name is skipped. Example: if selectResults holds
        // userId 42, the row for user 42 is shown checked.
        try {
            List<SearchInfoModel> userObject = searchInfoResult.getUserObject();
            if (CollectionUtils.isNotEmpty(userObject)) {
                for (SearchInfoModel searchInfoModel : userObject) {
                    Long userId = searchInfoModel.getUserId();
                    if (userId == null || userId == 0) {
                        continue;
                    }
                    if (TextUtils.isEmpty(searchInfoModel.getUserName())) {
                        continue;
                    }
                    if (CollectionUtils.isNotEmpty(selectResults)) {
                        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : selectResults) {
                            Long userId1 = queryTeamOrgEmpTreeResult.getUserId();
                            if (userId1 == null || userId1 == 0) {
                                continue;
                            }
                            if (TextUtils.equals(String.valueOf(userId), String.valueOf(userId1))) {
                                searchInfoModel.setChecked(true);
                            }
                        }
                    }
                    data.add(searchInfoModel);
                }
            }

            List<SearchInfoModel> organizationObject = searchInfoResult.getOrganizationObject();
            if (CollectionUtils.isNotEmpty(organizationObject)) {
                for (SearchInfoModel searchInfoModel : organizationObject) {
                    Long organizationId = searchInfoModel.getOrganizationId();
                    if (organizationId == null || organizationId == 0) {
                        continue;
                    }
                    // Departments are pre-checked against selectResults only in mode 9. They are
                    // kept whatever their name, and only a null or zero id drops them.
                    if (pageModeSearch == 9) {
                        if (CollectionUtils.isNotEmpty(selectResults)) {
                            for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : selectResults) {
                                Long organizationId2 = queryTeamOrgEmpTreeResult.getOrganizationId();
                                if (organizationId2 == null || organizationId2 == 0) {
                                    continue;
                                }
                                if (TextUtils.equals(String.valueOf(organizationId), String.valueOf(organizationId2))) {
                                    searchInfoModel.setChecked(true);
                                }
                            }
                        }

                    }
                    data.add(searchInfoModel);
                }
            }
            // One notify after both loops redraws the rebuilt list.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectChanged(boolean isAdd, String id) {
        try {
            if (type) {
                // With no team list loaded the change is ignored.
                if (!CollectionUtils.isNotEmpty(dataList)) {
                    return;
                }
                temporaryBean = null;
                findBeanForId(dataList, id, isAdd);
                // In type mode, every visible row with the same user id also takes the new check
                // state.
                findSameDataSetChecked(id, isAdd, data);
                if (temporaryBean != null) {
                    //获取到选中数据
                    if (isAdd) {
                        selectResults.add(temporaryBean);
                    } else {
                        // Removal relies on the node's equals, so it removes the first equal
                        // entry.
                        selectResults.remove(temporaryBean);
                    }
                }
                setButtonTextView();
                // Marks the result for the caller each time the selection changes.
                setResult(RESULT_OK);
            } else {
                temporaryBean = null;
                // Tree mode searches both the child departments and the direct employees of
                // dataBean, but it does not update other visible rows.
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = dataBean.getChildrenOrganizations();
                if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
                    findBeanForId(childrenOrganizations, id, isAdd);
                }
                List<QueryTeamOrgEmpTreeResult> empTreeVOS = dataBean.getEmpTreeVOS();
                if (CollectionUtils.isNotEmpty(empTreeVOS)) {
                    findBeanForId(empTreeVOS, id, isAdd);
                }
                if (temporaryBean != null) {
                    //获取到选中数据
                    if (isAdd) {
                        selectResults.add(temporaryBean);
                    } else {
                        selectResults.remove(temporaryBean);
                    }
                }
                setButtonTextView();
                setResult(RESULT_OK);
            }
        } catch (Exception e) {
            // Failures, such as a missing tree, are printed and the selection stays unchanged.
            e.printStackTrace();
        }
    }


    private void findSameDataSetChecked(String id, boolean isAdd, List<SearchInfoModel> data1) {
        // The emptiness guard reads the field data, which is the list passed in by the only
        // caller.
        if (!CollectionUtils.isNotEmpty(data)) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (SearchInfoModel queryTeamOrgEmpTreeResult : data1) {
            if (TextUtils.equals(id, String.valueOf(queryTeamOrgEmpTreeResult.getUserId()))) {
                queryTeamOrgEmpTreeResult.setChecked(isAdd);
            }
        }
        // Redraws even when no row matched.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In type mode the selection is posted on every stop, including when another screen such
        // as OrganizationSelectActivity covers this one.
        if (type) {
            EventBusMode<ArrayList> objectEventBusMode = new EventBusMode<>(EventBusType.ORGANIZATION_SELECT_CAR);
            objectEventBusMode.setMode(selectResults);
            EventBus.getDefault().post(objectEventBusMode);
        }
    }

    /**
     * Depth-first walk: type 1 nodes are departments, searched through their employees and then
     * their child departments. Every other node is compared by userId as text, and every match
     * takes the new check state. temporaryBean ends as the last match visited: if user 42 sits in
     * two departments, both nodes change and the second one is kept.
     */
    private void findBeanForId(List<QueryTeamOrgEmpTreeResult> beans, String id, boolean isAdd) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (!CollectionUtils.isNotEmpty(beans)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : beans) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                findBeanForId(queryTeamOrgEmpTreeResult.getEmpTreeVOS(), id, isAdd);
                findBeanForId(queryTeamOrgEmpTreeResult.getChildrenOrganizations(), id, isAdd);
            } else {
                if (TextUtils.equals(id, String.valueOf(queryTeamOrgEmpTreeResult.getUserId()))) {
                    queryTeamOrgEmpTreeResult.setChecked(isAdd);
                    temporaryBean = queryTeamOrgEmpTreeResult;
                }
            }
        }
    }

    /**
     * Both branches replace selectResults with a de-duplicated copy before counting.
     */
    private void setButtonTextView() {
        if (type) {
            if (!CollectionUtils.isNotEmpty(dataList)) {
                return;
            }
            // Example: three selected with totalCount 20 gives an enabled button reading (3/20),
            // and the bar shows the count of people.
            selectResults = new ArrayList<>(new LinkedHashSet<>(selectResults));

            // In type mode the count is the number of de-duplicated selected nodes.
            int individualNumber = selectResults.size();
            if (individualNumber == 0) {
                mBtSelect.setEnabled(false);
                mTvSelect.setText("已选择:");
            } else {
                mBtSelect.setEnabled(true);
                mTvSelect.setText("已选择:" + individualNumber + "人");
            }
            mBtSelect.setText("确定" + "(" + individualNumber + "/" + totalCount + ")");
        } else {
            if (dataBean == null) {
                return;
            }
            selectResults = new ArrayList<>(new LinkedHashSet<>(selectResults));
            // The department count is shown only in the non-empty label; the button's denominator
            // is the tree's total sum.
            int departmentNumberAll = dataBean.getSelectDepartmentSum();
            int totalNumber = dataBean.getSum();
            int individualNumber = selectResults.size();
            // Example: zero selected with a sum of 50 disables the button and shows (0/50); two
            // selected shows (2/50) and enables it.
            if (individualNumber == 0) {
                mBtSelect.setEnabled(false);
                mBtSelect.setText("确定(0/" + totalNumber + ")");
                mTvSelect.setText("已选择:");
            } else {
                mBtSelect.setEnabled(true);
                mBtSelect.setText("确定(" + individualNumber + "/" + totalNumber + ")");
                mTvSelect.setText("已选择:" + individualNumber + "人," + "其中有" + departmentNumberAll + "个部门");
            }
        }

    }

    // 点击输入框以外的区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each down event the keyboard is hidden when an EditText has focus and the touch lands
        // outside it; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's window-relative bounds, with edges counting
     * as outside. Example: an EditText at (0,100) sized 500x80 keeps the keyboard for a touch at
     * (250,150) and hides it for (250,300). A null or non-EditText focus never hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including those after a selection, uses the slide-down animation.
        this.overridePendingTransition(R.anim.out_to_down, R.anim.out_to_down);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Of the TextWatcher callbacks, only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit searches at once: typing "abc" sends searches for "a", "ab" and "abc".
        // Clearing the box empties the rows without a request.
        key = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        } else {
            searchData(key);
        }
    }

}
