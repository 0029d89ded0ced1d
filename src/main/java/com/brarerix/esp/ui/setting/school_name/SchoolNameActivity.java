/*
 * Lets the user pick a school by typing a keyword. Each edit of the search field asks the
 * presenter for matches, and success rebuilds the list with a name-only entry for the typed text
 * first and the returned schools after it. schoolList is shared by the adapter and by complete,
 * which returns the chosen SchoolResult object as the "bean" result extra and closes the screen.
 * The layout is the same one the post-name screen uses, with the cancel button hidden and the
 * delete icon shown only while the field has text.
 */
package com.brarerix.esp.ui.setting.school_name;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.SchoolResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 学校名称
 */
public class SchoolNameActivity extends BaseMVPActivity<SchoolNameContract.View, SchoolNamePresenter>
        implements SchoolNameContract.View, View.OnClickListener, TextWatcher {


    /**
     * Backing list of the adapter; after a reply, index 0 holds the typed name, which the top
     * bar's complete(0) returns.
     */
    private List<SchoolResult> schoolList = new ArrayList<>();
    private SchoolAdapter schoolAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView searchDelIcon;
    private EditText searchContent;
    /**
     * Trimmed text of the latest search, used as the name of the prepended entry.
     */
    private String schoolName;
    private NoDoubleClickTextView searchCancel;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.school_name);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getTopbarView().rightText(getString(R.string.complete), v -> complete(0));
        searchContent = findViewById(R.id.include_input_searchContent);
        searchDelIcon = findViewById(R.id.include_input_searchDelIcon);
        searchCancel = findViewById(R.id.include_input_searchCancel);
        searchCancel.setVisibility(View.GONE);
        // Caps input at 30 characters, which also bounds the keyword sent to the server.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        searchContent.setFilters(filters);
        searchContent.setHint("请输入学校名称");

        RecyclerView recyclerView = findViewById(R.id.activity_work_unit_name_recyclerView);
        smartRefreshLayout = findViewById(R.id.activity_work_unit_name_smartRefreshLayout);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter is built over schoolList itself, so clearing that list and notifying is
        // enough to empty the rows.
        schoolAdapter = new SchoolAdapter(R.layout.item_school, schoolList);
        schoolAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(schoolAdapter);

    }

    @Override
    protected void initListener() {
        searchContent.addTextChangedListener(this);
        searchDelIcon.setOnClickListener(this);
        searchCancel.setOnClickListener(this);
        schoolAdapter.setOnItemClickListener((adapter, view, position) -> complete(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_unit_name;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check is on the raw text, so input of only spaces takes the search branch with an
        // empty trimmed keyword.
        if (TextUtils.isEmpty(s)) {
            schoolList.clear();
            searchDelIcon.setVisibility(View.GONE);
            schoolAdapter.notifyDataSetChanged();
        } else {
            searchDelIcon.setVisibility(View.VISIBLE);
            if (searchDelIcon.getVisibility() != View.VISIBLE) {
                searchDelIcon.setVisibility(View.VISIBLE);
            }
            schoolName = s.toString().trim();
            mPresenter.getSchoolList(schoolName,smartRefreshLayout);
        }
    }

    @Override
    public void success(List<SchoolResult> result) {
        // Checks the live field rather than schoolName, so a reply that arrives after the field
        // was cleared is dropped instead of refilling the list.
        if (TextUtils.isEmpty(searchContent.getText())) {
            return;
        }
        schoolList.clear();
        // A SchoolResult holding only the typed name heads the list, so free text can be chosen
        // even when the server finds nothing; typing "Park High" with two returned schools gives
        // three rows.
        SchoolResult s = new SchoolResult();
        s.setSchoolName(schoolName);
        schoolList.add(s);
        // A null or empty reply is skipped by the null-safe check, leaving the typed entry as the
        // only row.
        if (CollectionUtils.isNotEmpty(result)){
            schoolList.addAll(result);
        }
        schoolAdapter.setNewData(schoolList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (searchDelIcon.getId() == id) {
            searchContent.getText().clear();
        }
    }

    /**
     * Nothing typed means an empty list, so no result is set and the caller sees the default
     * canceled result; otherwise the row's SchoolResult, possibly the name-only entry, is returned
     * under "bean".
     */
    private void complete(int position){
        if (CollectionUtils.isNotEmpty(schoolList)){

            SchoolResult s = schoolList.get(position);

            Intent intent = new Intent();

            intent.putExtra("bean",s);
            setResult(Activity.RESULT_OK,intent);
        }
        finish();
    }
}
