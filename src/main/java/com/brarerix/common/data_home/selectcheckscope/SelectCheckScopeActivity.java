/*
 * Lets the user pick one check scope from a list passed in as JSON under the "list" extra, and
 * hands the choice back to the caller. getBundle fills listData before initView builds the adapter
 * on that same list, so the adapter and the later loops work on the same objects. The chosen
 * option is tracked both by its isSelect flag and by the selectCheckScope field. Picking an option
 * with status 2 opens a multi-member picker, and the members chosen there are stored on that
 * option. Confirming returns the option and a name summary as the activity result.
 */
package com.brarerix.common.data_home.selectcheckscope;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.result.SelectCheckScope;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectCheckScopeActivity extends BaseMVPActivity<SelectCheckScopeContract.View, SelectCheckScopePresenter>
        implements SelectCheckScopeContract.View, View.OnClickListener {

    /**
     * Starts empty but is replaced in getBundle; the adapter is built on whatever list getBundle
     * leaves here.
     */
    private ArrayList<SelectCheckScope> listData = new ArrayList<>();
    private SelectCheckScopeAdapter selectCheckScopeAdapter;
    private TextView cancel;
    private TextView reset;
    private RecyclerView recyclerView;
    private TextView selectText;
    private NoDoubleClickTextView confirm;
    /**
     * Option most recently clicked or found selected; selectPerson writes the picked member ids
     * and key indexes onto it.
     */
    private SelectCheckScope selectCheckScope;
    /**
     * Name summary returned under "name": one member gives that name, several give the first name
     * plus a count, and none gives an empty string.
     */
    private String mSelectUserText;

    @Override
    public void getBundle() {
        // The "list" extra is JSON text; GsonUtils.toList parses it into SelectCheckScope items,
        // and the result is cast to ArrayList.
        String titleList = getIntent().getStringExtra("list");
        listData = (ArrayList<SelectCheckScope>) GsonUtils.toList(titleList, SelectCheckScope.class);
    }

    @Override
    protected String setTopBarTitle() {
        // No title is needed because initView hides the top bar.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_select_check_scope;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();

        cancel = findViewById(R.id.common_activity_select_check_scope_cancel);
        reset = findViewById(R.id.common_activity_select_check_scope_reset);
        recyclerView = findViewById(R.id.common_activity_select_check_scope_recyclerView);
        selectText = findViewById(R.id.common_activity_select_check_scope_selectContent);
        confirm = findViewById(R.id.common_activity_select_check_scope_confirm);

        // Configures the RecyclerView before the adapter is attached, so the first rows bind into
        // a prepared view.
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        selectCheckScopeAdapter = new SelectCheckScopeAdapter(R.layout.item_select_check_scope, listData);
        recyclerView.setAdapter(selectCheckScopeAdapter);

    }

    @Override
    protected void initData() {
        // Mirrors the first option already marked selected in the summary text; if none is marked,
        // selectCheckScope stays null and the text is left untouched.
        for (SelectCheckScope dataBean : listData) {
            if (dataBean.isSelect()) {
                selectCheckScope = dataBean;
                // status 2 means specific people are chosen; 0 and 1 show the scope text only
                switch (dataBean.getSelectStatus()) {
                    case 0:
                    case 1:
                        selectText.setEnabled(false);
                        selectText.setText(getString(R.string.common_select, dataBean.getContent()));
                        break;
                    case 2:
                        // No picker has run yet on this screen, so the summary for preselected
                        // members comes from the "title" extra.
                        mSelectUserText = getIntent().getStringExtra("title");
                        selectText.setEnabled(true);
                        // Shows a count, not names: three stored ids give "3人" inside the
                        // common_select string.
                        selectText.setText(getString(R.string.common_select,dataBean.getSelectUserIds().size() + "人"));
                        break;
                }
                break;
            }
        }
    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        reset.setOnClickListener(this);
        selectText.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Single choice: clicking the row that is already selected does nothing. Otherwise every
        // flag is cleared, the clicked row is set, and the whole list is redrawn so the old row
        // loses its mark.
        selectCheckScopeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<SelectCheckScope> data = selectCheckScopeAdapter.getData();
            selectCheckScope = data.get(position);
            if (selectCheckScope.isSelect()) {
                return;
            }
            for (SelectCheckScope dataBean : data) {
                dataBean.setSelect(false);
            }
            selectCheckScope.setSelect(true);
            selectCheckScopeAdapter.notifyDataSetChanged();
            selectText.setText(getString(R.string.common_select, selectCheckScope.getContent()));
            switch (selectCheckScope.getSelectStatus()) {
                case 0:
                case 1:
                    selectText.setEnabled(false);
                    selectText.setText(getString(R.string.common_select, selectCheckScope.getContent()));
                    break;
                case 2:
                    selectText.setEnabled(true);
                    selectText.setText(getString(R.string.common_select, selectCheckScope.getSelectUserIds().size() + "人"));
                    // Choosing a status-2 option opens the member picker at once, pre-checked with
                    // the key indexes already stored on that option.
                    selectPerson();
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes without calling setResult, so the caller receives a cancelled result with
        // no data.
        if (id == cancel.getId()) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
            return;
        }
        if (id == reset.getId()) {
            resetRefresh();
            return;
        }
        // The select text is enabled only for status-2 options, so a click here can open the
        // picker only in that case.
        if (id == selectText.getId()) {
            selectPerson();
        }
        if (id == confirm.getId()) {
            onSure();
        }
    }

    private void selectPerson() {
        // Passes the current key indexes so the picker opens with the earlier members checked; the
        // callback receives the members the user chose.
        JumpToOrganizationManage.selectManyTeamManyMember(this, "DATA",
                selectCheckScope.getSelectKeyIndexList(), list -> {
                    // Each callback builds fresh lists and replaces the option's ids and key
                    // indexes, so an empty pick clears the earlier choice.
                    ArrayList<String> userIds = new ArrayList<>();
                    ArrayList<String> keyIndexList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(list)) {
                        if (list.size() == 1) {
                            mSelectUserText = list.get(0).getUserName();
                        } else {
                            // For example, members A, B and C give "A等3人".
                            mSelectUserText = list.get(0).getUserName() + "等" + list.size() + "人";
                        }
                        for (OrganizationMember member : list) {
                            // Ids and key indexes are stored as strings by appending an empty
                            // string.
                            userIds.add(member.getUserId() + "");
                            keyIndexList.add(member.getKeyIndex() + "");
                        }
                    } else {
                        mSelectUserText = "";
                    }
                    selectCheckScope.setSelectUserIds(userIds);
                    selectCheckScope.setSelectKeyIndexList(keyIndexList);
                    selectText.setText(getString(R.string.common_select,userIds.size() + "人"));
                });
    }

    /**
     * Finds the selected option from the adapter's flags rather than from the field. For status 2,
     * a toast blocks confirmation until at least one member is chosen.
     */
    private void onSure() {
        List<SelectCheckScope> data = selectCheckScopeAdapter.getData();
        SelectCheckScope selectCheckScope = null;
        for (SelectCheckScope dataBean : data) {
            if (dataBean.isSelect()) {
                selectCheckScope = dataBean;
                break;
            }
        }
        if (selectCheckScope.getSelectStatus() == 2) {
            if (CollectionUtils.isEmpty(selectCheckScope.getSelectUserIds())) {
                ToastUtils.show("请选择指定人员");
                return;
            }
        }

        Intent intent = new Intent();
        // The caller reads the chosen option from "bean" and the summary from "name"; -1 is
        // Activity.RESULT_OK.
        intent.putExtra("bean", selectCheckScope);
        intent.putExtra("name", mSelectUserText);
        setResult(-1, intent);
        finish();
        // Confirm uses the same slide-down animation as cancel and back.
        overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also plays the slide-down animation after onBackPressed, and the key event is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restores the default: the first option becomes selected and the summary is cleared. Every
     * other option is unselected and loses its stored member ids and key indexes. An empty list
     * changes nothing except the redraw.
     */
    private void resetRefresh() {
        List<SelectCheckScope> data = selectCheckScopeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            SelectCheckScope dataBean = data.get(i);
            if (i == 0) {
                dataBean.setSelect(true);
                selectCheckScope = dataBean;
                mSelectUserText = null;
                // The select text is enabled only when the first option is the member-choice type,
                // status 2.
                selectText.setEnabled(dataBean.getSelectStatus() == 2);
                selectText.setText(getString(R.string.common_select, dataBean.getContent()));
            } else {
                dataBean.setSelect(false);
                dataBean.setSelectUserIds(new ArrayList<>());
                dataBean.setSelectKeyIndexList(new ArrayList<>());
            }
        }
        selectCheckScopeAdapter.notifyDataSetChanged();
    }


}
