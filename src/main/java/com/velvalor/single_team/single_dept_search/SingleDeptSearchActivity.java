/*
 * Lets the user find a department by typing part of its name, filtering a flat list built from the
 * organization passed in the launching intent. Each text change runs afterTextChanged, then
 * searchDept, which replaces adapterList and hands it to the adapter. Tapping a row pushes that
 * department into OrganizationManage and closes with RESULT_OK. The adapter reads the query back
 * through getSearchContent to highlight matches.
 */
package com.velvalor.single_team.single_dept_search;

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
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SingleDeptSearchActivity extends BaseMVPActivity<SingleDeptSearchContract.View, SingleDeptSearchPresenter>
        implements SingleDeptSearchContract.View, View.OnClickListener, TextWatcher {

    private EditText searchContent;
    private ImageView searchDelIcon;
    private NoDoubleClickTextView searchCancel;
    private SingleDeptSearchAdapter deptSearchAdapter;

    /**
     * Filled once in getBundle and only read afterward; if the intent has no organization it stays
     * empty and every search shows no rows.
     */
    private ArrayList<SingleTeamOrganization> allCanSearchList = new ArrayList<>();
    /**
     * Replaced on every search and passed straight to setNewData, so the position in the click
     * handler indexes the list the user sees.
     */
    private List<SingleTeamOrganization> adapterList = new ArrayList<>();

    /**
     * 获取Intent传递过来的参数
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra only shows a toast; the screen still opens with nothing to search.
            SingleTeamOrganization bean = (SingleTeamOrganization) intent.getSerializableExtra("bean");
            if (bean == null) {
                ToastUtils.show(getString(R.string.system_error));
                return;
            }
            //设置需要被搜索的资源
            OrganizationManage.setAllDept(bean, allCanSearchList);
        }
    }

    /**
     * 获取布局id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_single_dept;
    }

    /**
     * 设置顶部导航
     *
     * @return
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        searchContent = (EditText) findViewById(R.id.include_input_searchContent);
        searchContent.setHint(getString(R.string.search_dept_name_hint));
        searchDelIcon = (ImageView) findViewById(R.id.include_input_searchDelIcon);
        searchCancel = (NoDoubleClickTextView) findViewById(R.id.include_input_searchCancel);

        RecyclerView rv = (RecyclerView) findViewById(R.id.activity_search_single_dept_recyclerView);
        BaseUtils.initRecyclerView(getContext(), rv);
        deptSearchAdapter = new SingleDeptSearchAdapter(R.layout.item_single_dept_search, adapterList, this);
        deptSearchAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        rv.setAdapter(deptSearchAdapter);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {
        searchContent.addTextChangedListener(this);
        searchDelIcon.setOnClickListener(this);
        searchCancel.setOnClickListener(this);

        deptSearchAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // The choice goes back through OrganizationManage, not as intent data, so setResult
            // carries no Intent.
            OrganizationManage.pushDeptData(adapterList.get(position));
            setResult(RESULT_OK);
            finish();
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //根据关键字搜索
        searchDept(editable);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (searchDelIcon.getId() == vId) {
            // Clearing the text fires afterTextChanged with empty text, which hides this icon and
            // empties the list.
            searchContent.getText().clear();
        } else if (searchCancel.getId() == vId) {
            finish();
        }
    }

    public String getSearchContent() {
        // The trimmed text is used only to highlight; the filter in searchDept matches the raw,
        // untrimmed text.
        return searchContent.getText().toString().trim();
    }

    /**
     * 搜索部门
     *
     * @param editable
     */
    private void searchDept(Editable editable) {
        // Empty text resets the screen by hiding the delete icon and clearing the shown list in
        // place.
        if (TextUtils.isEmpty(editable)) {
            searchDelIcon.setVisibility(View.GONE);
            adapterList.clear();
            //初始化数据
            deptSearchAdapter.setNewData(adapterList);
            return;
        }
        // Counts bytes in the default charset (UTF-8 on Android), so one ASCII letter such as "a"
        // (1 byte) is skipped while one Chinese character (3 bytes) is searched; a skipped query
        // leaves the earlier results on screen.
        if (editable.toString().getBytes().length < 2) {
            return;
        }

        if (searchDelIcon.getVisibility() != View.VISIBLE) {
            searchDelIcon.setVisibility(View.VISIBLE);
        }

        Stream<SingleTeamOrganization> sbs = allCanSearchList.stream();
        // A case-sensitive substring test on the name: "Sal" matches "Sales" but not "sales".
        adapterList = sbs.filter(bean -> bean.getOrganizationName().contains(editable)).collect(Collectors.toList());
        deptSearchAdapter.setNewData(adapterList);
    }
}
