/*
 * Lets the user search the departments under one starting department and tick or untick them,
 * keeping the selection state in the statuses of the shared department list. getBundle fills
 * allDeptList either from OrganizationSingleTon (source_code 1) or from a parcelable extra, then
 * narrows it to the searchable set. Typing filters that set into the adapter's list, and clicking
 * a row changes statuses through OrganizationManage, then recomputes the selected list and the
 * counter. Cancel and confirm both put allDeptList and the selected list into the singleton and
 * return RESULT_OK with a flag, so the caller reads the singleton after the result arrives.
 */
package com.velvalor.single_team.many_dept_search;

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
import com.velvalor.SelectStatus;
import com.velvalor.single_team.selected_dept.SelectedDeptActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * description: many 部门搜索
 */
public class ManyDeptSearchActivity extends BaseMVPActivity<ManyDeptSearchContract.View, ManyDeptSearchPresenter>
        implements ManyDeptSearchContract.View, TextWatcher, View.OnClickListener {

    private EditText search;
    private ImageView delIcon;
    private NoDoubleClickTextView cancel;
    private NoDoubleClickTextView selectNum;
    private NoDoubleClickTextView sure;
    /**
     * Rows shown now; replaced by a new filtered list on each search and given to the adapter with
     * setNewData, and clickDept indexes it by adapter position, so both must stay in step.
     */
    private List<SingleTeamOrganization> searchAdapterList = new ArrayList<>();
    /**
     * Whole department list whose select statuses hold the real selection; this is what gets
     * handed back to the caller.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    /**
     * Departments that may be searched: those OrganizationManage finds under the starting id, or
     * the whole list when none are found.
     */
    private List<SingleTeamOrganization> canSearchDeptList = new ArrayList<>();
    private ManyDeptSearchAdapter searchAdapter;
    /**
     * Selected departments as last computed by refreshSelectedNum from allDeptList; passed on to
     * SelectedDeptActivity and back to the caller.
     */
    private ArrayList<SingleTeamOrganization> currentSelectedDeptList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // source_code 1 means the lists travel through OrganizationSingleTon rather than as
            // parcelables, the same way backOrSure and onClick on this screen send them.
            int source = intent.getIntExtra("source_code", 0);
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            if (source == 1) {
                //使用单例传递数据 部分的
                allDeptList.clear();
                if (CollectionUtils.isNotEmpty(singleTon.getCommonAllDeptList())) {
                    allDeptList.addAll(singleTon.getCommonAllDeptList());
                    // The singleton field is cleared once copied, so the handoff is taken only
                    // once.
                    singleTon.setCommonAllDeptList(null);
                }
            } else {
                // This replaces the field outright and leaves it null when the extra is absent;
                // CollectionUtils.isEmpty below treats null the same as empty.
                allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
            }
            long id = intent.getLongExtra("id", -1L);
            // With no departments or no starting id (getLongExtra default -1) there is nothing to
            // search, so a system error is shown, the screen closes, and return skips computing
            // the searchable list.
            if (CollectionUtils.isEmpty(allDeptList) || -1 == id) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
                return;
            }
            //将当前的部门的所有子部门找出扔到 canSearchDeptList 中去
            canSearchDeptList = OrganizationManage.getCurrentDeptDownAllDept(id, allDeptList);
            // When nothing is found under the starting department, searching falls back to every
            // department.
            if (CollectionUtils.isEmpty(canSearchDeptList)) {
                canSearchDeptList.addAll(allDeptList);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_many_dept_search;
    }

    @Override
    protected void initView() {
        // The layout brings its own search bar and cancel button, so the base top bar is hidden.
        getTopbarView().hideTopBar();
        search = findViewById(R.id.include_input_searchContent);
        search.setHint(getString(R.string.search_dept_name_hint));
        selectNum = findViewById(R.id.activity_many_dept_search_bottomSelectNum);
        sure = findViewById(R.id.activity_many_dept_search_bottomSure);

        delIcon = findViewById(R.id.include_input_searchDelIcon);
        cancel = findViewById(R.id.include_input_searchCancel);
        RecyclerView recyclerView = findViewById(R.id.activity_many_dept_search_recyclerView);
        BaseUtils.initRecyclerView(getContext(), recyclerView);

        // The adapter keeps this activity so each row can read the current search text for
        // highlighting.
        searchAdapter = new ManyDeptSearchAdapter(R.layout.item_single_many_dept_search, searchAdapterList, this);
        searchAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(searchAdapter);
        // Sets the counter and confirm button from the statuses already in allDeptList before the
        // user touches anything.
        refreshSelectedNum();
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        delIcon.setOnClickListener(this);
        cancel.setOnClickListener(this);
        selectNum.setOnClickListener(this);
        sure.setOnClickListener(this);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> clickDept(position));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs a search after every edit, including the clear done by the delete icon.
        searchDept(s);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (cancel.getId() == id) {
            backOrSure(false);
        } else if (delIcon.getId() == id) {
            search.getText().clear();
        } else if (sure.getId() == id) {
            backOrSure(true);
        }
        // Checked outside the chain above; opening the selected list puts the selection and the
        // full list into the singleton with source_code 1, the same handoff getBundle reads,
        // without waiting for a result.
        if (selectNum.getId() == id) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            singleTon.setCommonSelectDeptList(currentSelectedDeptList);
            singleTon.setCommonAllDeptList(allDeptList);
            startActivity(intent, SelectedDeptActivity.class);
        }
    }

    /**
     * 搜索
     *
     * @param s 文本
     */
    private void searchDept(Editable s) {
        // Empty text hides the delete icon and shows an empty result list rather than every
        // department.
        if (TextUtils.isEmpty(s)) {
            delIcon.setVisibility(View.GONE);
            searchAdapterList.clear();
            searchAdapter.setNewData(searchAdapterList);
            return;
        }
        // Skips filtering while the text is under two bytes in the default charset, leaving the
        // previous results on screen: "a" is 1 byte and returns here, while "ab" (2 bytes) or one
        // Chinese character (3 bytes in UTF-8) goes on to filter.
        if (s.toString().getBytes().length < 2) {
            return;
        }
        if (delIcon.getVisibility() != View.VISIBLE) {
            delIcon.setVisibility(View.VISIBLE);
        }
        // Case-sensitive substring match on the department name; with searchable names "Sales" and
        // "Sales East", typing "Sales" keeps both.
        searchAdapterList = canSearchDeptList.stream().filter(item -> item.getOrganizationName().contains(s)).collect(Collectors.toList());
        searchAdapter.setNewData(searchAdapterList);
    }


    /**
     * 点击部门
     *
     * @param position 点击的位置
     */
    private void clickDept(int position) {
        // position is an adapter position into searchAdapterList, the list the adapter was last
        // given.
        SingleTeamOrganization organization = searchAdapterList.get(position);
        int selectStatus = organization.getSelectStatus(); //当前选择的状态
        // Departments marked FORBID cannot be toggled, so the click is ignored.
        if (SelectStatus.FORBID.getCode() == selectStatus) {
            return;
        }
        // Any other status, including SELECT, becomes SELECTED; only a SELECTED row turns back to
        // SELECT.
        int newStatus = SelectStatus.SELECTED.getCode(); //需要更新的状态
        if (SelectStatus.SELECTED.getCode() == selectStatus) {
            //如果是选择中，执行取消操作，并取消上级部门的选择
            newStatus = SelectStatus.SELECT.getCode();
            OrganizationManage.upCancel(organization.getDictIndex(), allDeptList);
        }
        //也需要更新当前 searchAdapterList
        OrganizationManage.downCancelOrChecked(organization.getOrganizationId(), newStatus, allDeptList);
        // Redraws every row, since the new status is applied across allDeptList and may reach more
        // than the clicked row.
        searchAdapter.notifyDataSetChanged();
        refreshSelectedNum();
    }

    /**
     * 刷新选择的部门列表以及选择的个数
     */
    private void refreshSelectedNum() {
        // Rebuilds the selected list from the statuses in allDeptList instead of tracking clicks,
        // so the counter always reflects those statuses.
        currentSelectedDeptList = OrganizationManage.queryAndFiltrationChildDept(allDeptList);
        //更新当前选择的列表
        OrganizationManage.changeSelectedDeptData(getContext(), selectNum, sure, currentSelectedDeptList);
    }

    /**
     * 点击返回或者完成
     *
     * @param flag true 表示点击完成
     */
    private void backOrSure(boolean flag) {
        Intent intent = new Intent();
        intent.putExtra("source_code", 1);
        OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
        //回传递部分数据
        singleTon.setCommonAllDeptList(allDeptList);
        singleTon.setCommonSelectDeptList(currentSelectedDeptList);
        // flag is true for confirm and false for cancel; both return RESULT_OK with the lists
        // already in the singleton.
        intent.putExtra("flag", flag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取搜索内容
     *
     * @return 去除首尾空格的搜索内容
     */
    public String getSearchContent() {
        // Trimmed text for highlighting, whereas searchDept matches the untrimmed text.
        return search.getText().toString().trim();
    }
}
