/*
 * Lets the user search employers by name and returns one as a UnitResult under the "bean" extra.
 * Each edit of the search box sends the trimmed text to the presenter, and each reply rebuilds the
 * shared list with the typed name first and the server hits after it. Tapping a row, or the
 * top-bar complete action, which takes the first row, sets RESULT_OK with that entry and closes
 * the screen. With an empty list the screen closes without setting a result.
 */
package com.brarerix.esp.ui.setting.work_unit_name;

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
import com.brarerix.esp.model.Result.UnitResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WorkUnitNameActivity extends BaseMVPActivity<WorkUnitNameContract.View, WorkUnitNamePresenter> implements WorkUnitNameContract.View, View.OnClickListener, TextWatcher {

    private WorkUnitAdapter workUnitAdapter;

    private SmartRefreshLayout smartRefreshLayout;

    private EditText searchContent;
    private ImageView searchDelIcon;
    private NoDoubleClickTextView searchCancel;

    /**
     * This is the adapter's data list, so clearing or refilling it here changes what is shown once
     * the adapter is notified.
     */
    private List<UnitResult> workUnitList = new ArrayList<>();

    /**
     * Holds the latest trimmed search text. success reads it to drop replies that arrive after the
     * box was emptied.
     */
    private String unitName;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.work_unit_name);
    }

    @Override
    protected void initView() {
        // Complete picks position 0, which after a search reply is the typed-name entry rather
        // than a server hit.
        getTopbarView().rightText(getString(R.string.complete), v -> complete(0));

        searchContent = findViewById(R.id.include_input_searchContent);
        searchDelIcon = findViewById(R.id.include_input_searchDelIcon);
        searchCancel = findViewById(R.id.include_input_searchCancel);
        searchCancel.setVisibility(View.GONE);
        // Caps the search text at 30 characters, which also limits the keyword sent to the server.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(30);
        searchContent.setFilters(filters);
        searchContent.setHint("请输入公司名称");

        RecyclerView recyclerView = findViewById(R.id.activity_work_unit_name_recyclerView);
        smartRefreshLayout = findViewById(R.id.activity_work_unit_name_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        workUnitAdapter = new WorkUnitAdapter(R.layout.item_work_unit, workUnitList);
        workUnitAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(workUnitAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_unit_name;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        searchContent.addTextChangedListener(this);
        searchDelIcon.setOnClickListener(this);
        searchCancel.setOnClickListener(this);
        workUnitAdapter.setOnItemClickListener((adapter, view, position) -> complete(position));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        unitName = s.toString().trim();
        // An empty box clears the list locally and sends no request.
        if (TextUtils.isEmpty(unitName)) {
            workUnitList.clear();
            searchDelIcon.setVisibility(View.GONE);
            workUnitAdapter.notifyDataSetChanged();
        } else {
            searchDelIcon.setVisibility(View.VISIBLE);
            if (searchDelIcon.getVisibility() != View.VISIBLE) searchDelIcon.setVisibility(View.VISIBLE);
            // Each change that leaves text sends a new request, passing the refresh layout along
            // with it.
            mPresenter.getUnitList(unitName, smartRefreshLayout);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (searchDelIcon.getId() == i) {
            // Clearing the text fires afterTextChanged with an empty string, which empties the
            // list.
            searchContent.getText().clear();
        }
    }

    @Override
    public void success(List<UnitResult> workUnits) {
        // Each reply for a non-empty keyword replaces the whole list.
        if (TextUtils.isEmpty(unitName)) return;
        workUnitList.clear();

        // The typed name is always offered as the first choice
        UnitResult unitResult = new UnitResult();
        unitResult.setTeamName(unitName);
        workUnitList.add(unitResult);

        if (CollectionUtils.isNotEmpty(workUnits)) workUnitList.addAll(workUnits);
        workUnitAdapter.setNewData(workUnitList);
    }

    /**
     * With no entries no result is set, so the caller gets the default RESULT_CANCELED and leaves
     * its form unchanged.
     */
    private void complete(int position) {
        if (CollectionUtils.isNotEmpty(workUnitList)) {
            UnitResult unitResult = workUnitList.get(position);
            Intent intent = new Intent();
            intent.putExtra("bean", unitResult);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
