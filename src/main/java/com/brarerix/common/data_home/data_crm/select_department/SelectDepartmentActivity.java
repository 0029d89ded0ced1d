/*
 * Lets the user pick one department from a list passed in by the caller and returns the chosen
 * index as an activity result. initData parses the list from the "list" extra, marks the entry at
 * the "position" extra as checked and binds it to a SelectDepartmentAdapter. The item click
 * listener, the reset button and the confirm button all work on the adapter's data and keep
 * exactly one entry checked. The selectText label is rewritten each time. Confirm puts the index
 * of the checked entry into a "position" extra with RESULT_OK, while cancel and back finish with
 * the slide-down animation and set no result.
 */
package com.brarerix.common.data_home.data_crm.select_department;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.result.DepartmentModel;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentActivity extends BaseMVPActivity<SelectDepartmentContract.View, SelectDepartmentPresenter> implements SelectDepartmentContract.View, View.OnClickListener {
    private TextView cancel;
    private TextView reset;
    private RecyclerView recyclerView;
    private TextView selectText;
    private NoDoubleClickTextView confirm;
    /**
     * Starts empty and is replaced in initData by the list parsed from the intent, which the
     * adapter is then built from.
     */
    private List<DepartmentModel> mList = new ArrayList<>();
    private SelectDepartmentAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_select_check_scope;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        cancel = findViewById(R.id.common_activity_select_check_scope_cancel);
        reset = findViewById(R.id.common_activity_select_check_scope_reset);
        recyclerView = findViewById(R.id.common_activity_select_check_scope_recyclerView);
        selectText = findViewById(R.id.common_activity_select_check_scope_selectContent);
        confirm = findViewById(R.id.common_activity_select_check_scope_confirm);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        // Defaults to 0 when the caller passes no "position", so the first department is
        // preselected.
        int positionSelect = getIntent().getIntExtra("position", 0);
        mList = GsonUtils.toList(getIntent().getStringExtra("list"), DepartmentModel.class);
        // Needs a non-empty list and a position inside it, or get throws IndexOutOfBoundsException
        // before the screen is shown.
        mList.get(positionSelect).setChecked(true);
        // The label is filled from the common_select format string with the selected department's
        // name, and every later selection change repeats this call.
        selectText.setText(getString(R.string.common_select, mList.get(positionSelect).getDepartmentName()));
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        mAdapter = new SelectDepartmentAdapter(R.layout.item_select_check_scope, mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Clears every flag before setting the tapped one, so single selection holds. For example,
        // with three entries and index 2 preselected, tapping index 1 leaves only index 1 checked.
        // notifyDataSetChanged then rebinds every row so the old and new status icons both update.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<DepartmentModel> mData = mAdapter.getData();
            DepartmentModel departmentModel = mData.get(position);
            for (DepartmentModel model : mData) {
                model.setChecked(false);
            }
            departmentModel.setChecked(true);
            selectText.setText(getString(R.string.common_select, departmentModel.getDepartmentName()));
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == cancel.getId()) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
        } else if (view.getId() == reset.getId()) {
            resetSelect();
        } else if (view.getId() == confirm.getId()) {
            sure();
        }
    }


    private void resetSelect() {
        List<DepartmentModel> mData = mAdapter.getData();
        // Returns early when the first entry is already checked, which skips a needless clear and
        // full redraw.
        if (mData.get(0).isChecked()) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(false);
        }
        // Reset always means the first entry, whatever the caller originally preselected.
        mData.get(0).setChecked(true);
        selectText.setText(getString(R.string.common_select, mData.get(0).getDepartmentName()));
        mAdapter.notifyDataSetChanged();
    }

    private void sure() {
        // Stays 0 if no entry is checked, so the caller then gets the first department.
        int position = 0;
        List<DepartmentModel> mData = mAdapter.getData();
        // Takes the first checked entry. The click and reset paths leave only one checked, so this
        // is the user's current choice.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                position = i;
                break;
            }
        }
        Intent intent = new Intent();
        // Only the index is returned. The caller resolves it against its own copy of the list, so
        // both lists must keep the same order.
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
        }
        return super.onKeyDown(keyCode, event);
    }

}
