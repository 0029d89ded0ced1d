/*
 * Searches contacts as the user types and lists matching people and departments; tapping a row
 * opens a screen for that person or department. Text edits and the keyboard's search key both go
 * through searchData, which asks the presenter to call one of two endpoints. The presenter answers
 * through search or searchContactsSimple. Each stores the whole reply in data and rebuilds
 * searchResultModels with at most three rows of each kind. onMoreUser and onMoreDepartment later
 * rebuild the list from that stored reply with every row of one kind. Row taps and edit taps read
 * both searchResultModels and data, so the two must come from the same reply.
 */
package com.brarerix.common.address.searchaddress;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.SearchResultAdapter;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.address.editorialdepartment.EditorialDepartmentActivity;
import com.brarerix.common.address.editorialstaff.EditorialStaffActivity;
import com.brarerix.common.address.organization.OrganizationActivity;
import com.brarerix.common.model.request.SearchContactsDTORequest;
import com.brarerix.common.model.result.SearchInfoModel;
import com.brarerix.common.model.result.SearchInfoResult;
import com.brarerix.common.model.result.SearchResultModel;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;

public class SearchAddressActivity extends BaseMVPActivity<SearchAddressContract.View,
        SearchAddressPresenter> implements SearchAddressContract.View, SearchResultAdapter.OnEditStartListener,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Rows currently shown. The adapter is built on this list in initData, and every result
     * handler clears and refills it in place before notifying the adapter.
     */
    private List<SearchResultModel> searchResultModels = new ArrayList<>();

    private RecyclerView mRvSearch;
    private TextView mTvWarn, mTvCancle;
    private EditText mEtSearch;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Last search reply. onMoreUser, onMoreDepartment and the department edit path read it, so it
     * has to match the rows on screen.
     */
    private SearchInfoResult data;
    //是否最高权限
    private boolean highestReal;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_search;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();

        mEtSearch = findViewById(R.id.et_search);
        mTvCancle = findViewById(R.id.tv_cancel);
        mTvWarn = findViewById(R.id.tv_warn);
        mRvSearch = findViewById(R.id.rv_search);
        // Read once here and copied into showEdit on every row built later; false when the extra
        // is absent.
        highestReal = getIntent().getBooleanExtra(" highestReal", false);

    }

    @Override
    protected void initData() {

        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter(searchResultModels, this);

        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // while its data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_address_layout_empty_search, (ViewGroup) mRvSearch.getParent(), false);

        searchResultAdapter.setEmptyView(emptyView);
        mRvSearch.setAdapter(searchResultAdapter);
    }

    /**
     * 点击空白区域隐藏软键盘
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        // Only the press-down is checked. If focus is in an EditText and the touch lands outside
        // it, the keyboard is hidden and then the event is dispatched as usual, so the tapped view
        // still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
     * Returns true only when v is an EditText and the touch point lies outside its bounds in the
     * window; a null or non-EditText focus never hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: a box at left 20 with width 300 keeps the keyboard only for x strictly
            // between 20 and 320.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initListener() {
        searchResultAdapter.setOnItemClickListener(this);
        mTvCancle.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after every edit, so each keystroke sends a new request. Blank or
                // whitespace-only text clears the adapter data instead of searching.
                String s = mEtSearch.getText().toString().trim();

                if (TextUtils.isEmpty(s)) {
                    searchResultAdapter.getData().clear();
                    searchResultAdapter.notifyDataSetChanged();
                } else {
                    searchData(s);
                }
            }
        });
    }

    @Override
    public void onEditStart(int type, SearchResultModel searchResultModel, int position) {
        // Type 0 opens the person editor and type 1 opens the department editor; any other value
        // does nothing. Failures to build or start the intent are printed and swallowed.
        switch (type) {
            case 0:
                try {
                    Intent v = new Intent(this, EditorialStaffActivity.class);
                    v.putExtra("user_id", searchResultModel.getId());
                    v.putExtra("teamId", searchResultModel.getCompanyId());
                    startActivity(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    Intent intent = new Intent(this, EditorialDepartmentActivity.class);
                    intent.putExtra("page_mode", 1);
                    intent.putExtra("departmentId", searchResultModel.getDepartmentId());
                    intent.putExtra("title", "编辑部门");
                    intent.putExtra("teamId", searchResultModel.getCompanyId());
                    // Sends the organization entry for the tapped department row from the last
                    // result, serialized as JSON.
                    int index = position;
                    // Subtracts every person row above position to get the department's index in
                    // the stored organization list. Example: after search with three person rows,
                    // position 4 gives index 1, the second organization. This works because every
                    // handler places person rows before department rows.
                    for (int i = 0; i < position; i++) {
                        if (searchResultModels.get(i).getType() == 0) {
                            index--;
                        }
                    }
                    intent.putExtra("OrganizationObjectBean", GsonUtils.toString(data.getOrganizationObject().get(index)));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    @Override
    public void onMoreUser() {
        // Does nothing before the first reply arrives.
        if (data == null) {
            return;
        }

        // Replaces both sections with every person from the stored reply, with no cap of three as
        // in search; department rows leave the list.
        searchResultModels.clear();
        List<SearchInfoModel> userObject =data.getUserObject();

        for (int i = 0; i < userObject.size(); i++) {
            SearchResultModel searchResultModel = new SearchResultModel();
            searchResultModel.setType(0);

            SearchInfoModel userObjectBean = userObject.get(i);

            searchResultModel.setJob(userObjectBean.getEmployeeJob());
            searchResultModel.setTitle(userObjectBean.getUserName());
            searchResultModel.setPhone(userObjectBean.getUserPhone());
            searchResultModel.setShowHead(i == 0);
            searchResultModel.setShowEdit(highestReal);
            searchResultModel.setId(String.valueOf(userObjectBean.getUserId()));
            searchResultModel.setHeadImage(userObjectBean.getUserHeadUrl());
            searchResultModel.setCompanyId(String.valueOf(userObjectBean.getCompanyId()));
            searchResultModel.setEmail(userObjectBean.getUserEmail());
            // Flags the last row only when there are more than three people, the same rule search
            // uses.
            searchResultModel.setShowBottom(userObject.size() > 3 && i == userObject.size() - 1);

            searchResultModels.add(searchResultModel);
        }

        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreDepartment() {
        if (data == null) {
            return;
        }
        // Works like onMoreUser but for departments: every organization in the stored reply
        // becomes a type 1 row, and person rows leave the list.
        searchResultModels.clear();
        List<SearchInfoModel> organizationObject= data.getOrganizationObject();

        for (int i = 0; i < organizationObject.size(); i++) {
            SearchResultModel searchResultModel = new SearchResultModel();
            searchResultModel.setType(1);
            searchResultModel.setTitle(organizationObject.get(i).getOrganizationName());
            searchResultModel.setShowHead(i == 0);
            searchResultModel.setDepartmentId(String.valueOf(organizationObject.get(i).getOrganizationId()));
            searchResultModel.setCompanyId(String.valueOf(organizationObject.get(i).getCompanyId()));
            searchResultModel.setShowEdit(highestReal);
            searchResultModel.setShowBottom(organizationObject.size() > 3 && i == organizationObject.size() - 1);

            searchResultModels.add(searchResultModel);
        }

        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes searchResultModels directly. Type 0 passes the user id to
        // BaseUtils.jump2SingleChatUserInfoActivity; type 1 opens OrganizationActivity with the
        // row's title, company id and department id.
        SearchResultModel searchResultModel = searchResultModels.get(position);
        switch (searchResultModel.getType()) {
            case 0:

                Intent intent = new Intent();
                intent.putExtra("user_id", searchResultModel.getId());
                intent.putExtra("teamId", searchResultModel.getCompanyId());
                BaseUtils.jump2SingleChatUserInfoActivity(this, searchResultModel.getId());
                break;
            case 1:
                SearchResultModel searchResultModelDepartment = searchResultAdapter.getData().get(position);
                Intent intentDepartment = new Intent(this, OrganizationActivity.class);
                intentDepartment.putExtra("title", searchResultModelDepartment.getTitle());
                intentDepartment.putExtra("teamId", String.valueOf(searchResultModelDepartment.getCompanyId()));
                intentDepartment.putExtra("id", String.valueOf(searchResultModelDepartment.getDepartmentId()));
                startActivity(intentDepartment);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Handles the keyboard's search key with the same empty check as the text watcher and
        // consumes the event. Other actions return false, so default handling runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String s = mEtSearch.getText().toString().trim();

            if (TextUtils.isEmpty(s)) {
                searchResultAdapter.getData().clear();
                searchResultAdapter.notifyDataSetChanged();
            } else {
                searchData(s);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches an optional sign followed by any number of digits. For the single characters
     * searchData passes, any digit matches, and so does a lone + or -.
     */
    private boolean isInteger(String response) {
        Pattern p = Pattern.compile("^[-+]?[\\d]*$");
        return p.matcher(response).matches();
    }

    private void searchData(String search) {
        SearchContactsDTORequest searchContactsDTORequest = new SearchContactsDTORequest();
        searchContactsDTORequest.setPage(1);
        // When the team list is null or empty, no request is sent and the previous results stay on
        // screen.
        List<MyTeamListBean> myTeamList = CommonUtils.getMyTeamList();

        if (CollectionUtils.isEmpty(myTeamList)) {
            return;
        }
        List<String> companyIds = new ArrayList<>();
        // Sends every team id, so one query covers all of the user's teams.
        for (MyTeamListBean myTeamListBeans : myTeamList) {
            companyIds.add(myTeamListBeans.getId());
        }
        if (companyIds.size() > 0) {
            searchContactsDTORequest.setCompanyIds(companyIds);
        } else {
            companyIds.add(SharedUtils.getCompanyId());
            searchContactsDTORequest.setCompanyIds(companyIds);
        }
        // Asks for the first page with up to ten matches. The adapter is given the query before
        // the request goes out.
        searchContactsDTORequest.setLimitNum(10);
        searchContactsDTORequest.setOrganizationNameOrUserNameOrPhone(search);
        searchContactsDTORequest.setUserId(SharedUtils.getUserId());
        searchResultAdapter.setSearchString(search);

        // A one-character digit or sign goes to the simple contacts search; anything else uses the
        // general search. Example: "7" takes the simple path, while "71" and "a" take the general
        // one.
        if (search.length() == 1) {
            if (isInteger(search)) {
                mPresenter.searchContactsSimple(searchContactsDTORequest);
            } else {
                mPresenter.search(searchContactsDTORequest);
            }
        } else {
            mPresenter.search(searchContactsDTORequest);
        }
    }

    @Override
    public void search(SearchInfoResult data) {
        // Stores the whole reply for later expansion and rebuilds the list: up to three people,
        // then up to three departments. Null sections are treated as empty.
        searchResultModels.clear();
        this.data = data;
        List<SearchInfoModel> userObject = this.data.getUserObject();
        List<SearchInfoModel> organizationObject = this.data.getOrganizationObject();

        if (userObject == null) {
            userObject = new ArrayList<>();
        }

        if (organizationObject == null) {
            organizationObject = new ArrayList<>();
        }

        List<SearchInfoModel> users = userObject;
        // subList is a view of the first three, and the full list stays in data for onMoreUser.
        // Example: 5 people give rows 0 to 2, and row 2 gets showBottom because 5 > 3.
        if (userObject.size() > 3) {
            users = userObject.subList(0, 3);
        }

        for (int i = 0; i < users.size(); i++) {
            SearchResultModel searchResultModel = new SearchResultModel();
            searchResultModel.setType(0);
            searchResultModel.setJob(users.get(i).getEmployeeJob());
            searchResultModel.setTitle(users.get(i).getUserName());
            searchResultModel.setPhone(users.get(i).getUserPhone());
            searchResultModel.setShowHead(i == 0);
            searchResultModel.setId(String.valueOf(users.get(i).getUserId()));
            searchResultModel.setShowEdit(highestReal);
            searchResultModel.setCompanyId(String.valueOf(users.get(i).getCompanyId()));
            searchResultModel.setHeadImage(users.get(i).getUserHeadUrl());
            searchResultModel.setShowBottom(userObject.size() > 3 && i == users.size() - 1);
            searchResultModel.setEmail(userObject.get(i).getUserEmail());
            searchResultModel.setId(String.valueOf(userObject.get(i).getUserId()));
            searchResultModels.add(searchResultModel);
        }


        List<SearchInfoModel> organizations = organizationObject;
        if (organizationObject.size() > 3) {
            organizations = organizationObject.subList(0, 3);
        }

        for (int i = 0; i < organizations.size(); i++) {
            SearchResultModel searchResultModel = new SearchResultModel();
            searchResultModel.setType(1);
            searchResultModel.setTitle(organizations.get(i).getOrganizationName());
            searchResultModel.setShowHead(i == 0);
            searchResultModel.setDepartmentId(String.valueOf(organizations.get(i).getOrganizationId()));
            searchResultModel.setCompanyId(String.valueOf(organizations.get(i).getCompanyId()));
            searchResultModel.setShowEdit(highestReal);
            // Applies the same cap rule to departments; showHead marks the first row of each
            // section.
            searchResultModel.setShowBottom(organizationObject.size() > 3 && i == organizations.size() - 1);

            searchResultModels.add(searchResultModel);
        }
        searchResultAdapter.notifyDataSetChanged();

        // Hides the warning and shows the list even when both sections are empty, in which case
        // the adapter's empty view appears.
        mTvWarn.setVisibility(View.GONE);
        mRvSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void searchContactsSimple(SearchInfoResult data) {
        // Handles the simple-search reply exactly as search does, so both endpoints produce the
        // same rows and stored data.
        searchResultModels.clear();
        this.data = data;
        List<SearchInfoModel> userObject =data.getUserObject();
        List<SearchInfoModel> organizationObject = data.getOrganizationObject();

        if (userObject == null) {
            userObject = new ArrayList<>();
        }

        if (organizationObject == null) {
            organizationObject = new ArrayList<>();
        }

        List<SearchInfoModel> users = userObject;
        if (userObject.size() > 3) {
            users = userObject.subList(0, 3);
        }

        for (int i = 0; i < users.size(); i++) {
            SearchResultModel searchResultModel = new SearchResultModel();
            searchResultModel.setType(0);
            searchResultModel.setJob(users.get(i).getEmployeeJob());
            searchResultModel.setTitle(users.get(i).getUserName());
            searchResultModel.setPhone(users.get(i).getUserPhone());
            searchResultModel.setShowHead(i == 0);
            searchResultModel.setId(String.valueOf(users.get(i).getUserId()));
            searchResultModel.setShowEdit(highestReal);
            searchResultModel.setCompanyId(String.valueOf(users.get(i).getCompanyId()));
            searchResultModel.setHeadImage(users.get(i).getUserHeadUrl());
            searchResultModel.setShowBottom(userObject.size() > 3 && i == users.size() - 1);
            searchResultModel.setEmail(userObject.get(i).getUserEmail());
            searchResultModel.setId(String.valueOf(userObject.get(i).getUserId()));
            searchResultModels.add(searchResultModel);
        }


        List<SearchInfoModel> organizations = organizationObject;
        if (organizationObject.size() > 3) {
            organizations = organizationObject.subList(0, 3);
        }

        for (int i = 0; i < organizations.size(); i++) {
            SearchResultModel searchResultModel = new SearchResultModel();
            searchResultModel.setType(1);
            searchResultModel.setTitle(organizations.get(i).getOrganizationName());
            searchResultModel.setShowHead(i == 0);
            searchResultModel.setDepartmentId(String.valueOf(organizations.get(i).getOrganizationId()));
            searchResultModel.setCompanyId(String.valueOf(organizations.get(i).getCompanyId()));
            searchResultModel.setShowEdit(highestReal);
            searchResultModel.setShowBottom(organizationObject.size() > 3 && i == organizations.size() - 1);

            searchResultModels.add(searchResultModel);
        }
        searchResultAdapter.notifyDataSetChanged();

        mTvWarn.setVisibility(View.GONE);
        mRvSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the out_to_down animation whenever the screen closes, including through the cancel
        // button.
        overridePendingTransition(R.anim.out_to_down, R.anim.out_to_down);
    }
}
