/*
 * Lets the user search a member list passed in the launching intent and pick one member, which is
 * returned as an activity result. getBundle narrows the list to the given department's subtree
 * unless the id is 0. Each text change then runs searchMember, which matches name, phone or
 * department name and hands the matches to the adapter. The adapter reads the trimmed query back
 * through getSearchContent to highlight it.
 */
package com.velvalor.search.many_team_single_member_search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description: 多人员单选择模式，搜索员工界面
 **/
public class ManyTeamSingleMemberSearchActivity extends BaseMVPActivity<ManyTeamSingleMemberSearchContract.View, ManyTeamSingleMemberSearchPresenter>
        implements ManyTeamSingleMemberSearchContract.View, View.OnClickListener, TextWatcher,
        BaseQuickAdapter.OnItemClickListener {

    //region 变量名
    private EditText searchContent;
    private ImageView delIcon;
    private NoDoubleClickTextView cancel;
    private List<OrganizationMember> adapterList = new ArrayList<>();

    private ManyTeamSingleMemberSearchAdapter memberAdapter;

    //当前部门Id
    private Long currentDeptId;
    //所有带选人员
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    //可搜索人员
    private List<OrganizationMember> canSearchList = new ArrayList<>();
    //联动模式
    private boolean isRelevance;
    //endregion

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        // Without an intent canSearchList stays empty, so searches find nothing.
        if (intent != null){
            allMemberList = intent.getParcelableArrayListExtra("all_member_list");
            isRelevance = intent.getBooleanExtra("is_relevance", false);
            currentDeptId = intent.getLongExtra("id", -1L);

            // A missing list, or the -1 default for a missing id, shows an error toast and closes
            // the screen; 0 is a valid id and means the whole list.
            if (CollectionUtils.isEmpty(allMemberList) || -1L == currentDeptId) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
                return;
            }
            //为0表示：加载全部人员或可搜索全部人
            if (0L == currentDeptId) {
                // This is the same list object, so the blank-field fills in searchMember also
                // change entries in allMemberList.
                canSearchList = allMemberList;
            } else {
                //可以搜索当前部门及下属部门所有人
                canSearchList = OrganizationManage.getCurrentDeptDownAllMember(currentDeptId, allMemberList);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_many_team_single_member_search;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();

        searchContent = findViewById(R.id.include_input_searchContent);
        delIcon = findViewById(R.id.include_input_searchDelIcon);
        cancel = findViewById(R.id.include_input_searchCancel);
        RecyclerView recyclerView = findViewById(R.id.activity_many_team_single_member_search_recyclerView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter is given this activity so convert can read the query for highlighting.
        memberAdapter = new ManyTeamSingleMemberSearchAdapter(R.layout.adapter_many_team_single_member_search,
                adapterList, this);
        memberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(memberAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        searchContent.addTextChangedListener(this);
        delIcon.setOnClickListener(this);
        cancel.setOnClickListener(this);
        memberAdapter.setOnItemClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        searchMember(s);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (cancel.getId() == id) {
            finish();
        } else if (delIcon.getId() == id) {
            // Clearing fires afterTextChanged with empty text, which hides this icon and empties
            // the results.
            searchContent.getText().clear();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrganizationMember bean = memberAdapter.getData().get(position);
        Intent intent = new Intent();
        // The picked member goes back to the caller under the "bean" key with RESULT_OK.
        intent.putExtra("bean", (Serializable) bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 搜索员工
     * 1.可搜索当前部门下所有员工
     * 2.搜索内容：姓名，手机号，部门名称
     * 3.所属部门为空时
     * */
    private void searchMember(Editable s) {
        // Clears the same list object the adapter was last given.
        if (TextUtils.isEmpty(s)) {
            delIcon.setVisibility(View.GONE);
            adapterList.clear();
            memberAdapter.setNewData(adapterList);
            return;
        }
        // Counts bytes in the platform charset (UTF-8 on Android): one ASCII character is 1 byte
        // and is ignored, while one Chinese character is 3 bytes and already searches. Ignored
        // input keeps the previous results, e.g. deleting "ab" down to "a" leaves the "ab" matches
        // shown.
        if (s.toString().getBytes().length < 2) {
            return;
        }
        if (delIcon.getVisibility() != View.VISIBLE) {
            delIcon.setVisibility(View.VISIBLE);
        }
        // Null name, phone or department fields are set to "" on the shared members; since s is
        // non-empty here, blank values and null entries never match. Matching uses the untrimmed,
        // case-sensitive text.
        adapterList = canSearchList.stream().filter(item -> {
            if (item == null) {
                item = new OrganizationMember();
            }
            if (item.getUserName() == null) {
                item.setUserName("");
            }
            if (item.getUserPhone() == null) {
                item.setUserPhone("");
            }
            if (item.getDepartmentMasterName() == null) {
                item.setDepartmentMasterName("");
            }
            return item.getUserName().contains(s) ||
                    item.getUserPhone().contains(s) ||
                            item.getDepartmentMasterName().contains(s);
        }).collect(Collectors.toList());
        // Matches pass through memberLeaveRepetition only in linkage mode with a department id
        // other than 0.
        if (0 != currentDeptId && isRelevance) {
            //去重
            adapterList =  OrganizationManage.memberLeaveRepetition(true, adapterList);
        }
        memberAdapter.setNewData(adapterList);
    }

    /**
     * Trimmed, unlike the text searchMember matches, so highlighting ignores surrounding spaces.
     */
    public String getSearchContent() {
        return searchContent.getText().toString().trim();
    }

}
