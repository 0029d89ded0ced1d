/*
 * Lets the user pick one query type from CommonDataUtils.getAIQueryTypeList() as a single-choice
 * list and returns the chosen index to the caller. The caller's current index arrives in the
 * "position" extra and is marked checked in initData. That same list then backs
 * SelectQueryTypeAdapter, so item clicks and reset change the checked flags on the models in place
 * and then redraw every row. Confirm sends the first checked index back as "position" with
 * RESULT_OK, while cancel finishes without setting a result. Cancel, confirm and the back key all
 * close with the same slide-down animation.
 */
package com.brarerix.common.ai_report.select_query_type;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectQueryTypeActivity extends BaseMVPActivity<SelectQueryTypeContract.View, SelectQueryTypePresenter> implements SelectQueryTypeContract.View, View.OnClickListener {
    private TextView cancel;
    private TextView reset;
    private RecyclerView recyclerView;
    private TextView selectText;
    private NoDoubleClickTextView confirm;
    private SelectQueryTypeAdapter mAdapter;
    private List<QueryTypeModel> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_select_check_scope;
    }

    @Override
    protected void initView() {
        cancel = (TextView) findViewById(R.id.common_activity_select_check_scope_cancel);
        reset = (TextView) findViewById(R.id.common_activity_select_check_scope_reset);
        recyclerView = (RecyclerView) findViewById(R.id.common_activity_select_check_scope_recyclerView);
        selectText = (TextView) findViewById(R.id.common_activity_select_check_scope_selectContent);
        confirm = (NoDoubleClickTextView) findViewById(R.id.common_activity_select_check_scope_confirm);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        // Index of the type the caller is currently using, 0 when the extra is missing. It must
        // lie inside the type list, because get() below throws IndexOutOfBoundsException
        // otherwise.
        int currentPosition = getIntent().getIntExtra("position", 0);
        mList = CommonDataUtils.getAIQueryTypeList();
        QueryTypeModel model = mList.get(currentPosition);
        // The checked flag lives on the model object, and the adapter's convert reads it to draw
        // the selected state, so marking it here is all the preselection needs.
        model.setChecked(true);
        selectText.setText(getString(R.string.common_select, model.getQueryTypeName()));
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        mAdapter = new SelectQueryTypeAdapter(R.layout.item_select_check_scope, mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Keeps exactly one item checked: every flag is cleared before the tapped item is set. The
        // whole list is then redrawn, since the row that lost its check can be anywhere.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<QueryTypeModel> modelList = mAdapter.getData();
            QueryTypeModel model = modelList.get(position);
            for (QueryTypeModel queryRangeModel : modelList) {
                queryRangeModel.setChecked(false);
            }
            model.setChecked(true);
            selectText.setText(getString(R.string.common_select, model.getQueryTypeName()));
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller keeps
        // its current type.
        if (v.getId() == cancel.getId()) {//取消
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
        } else if (v.getId() == reset.getId()) {//重置
            resetSelect();
        } else if (v.getId() == confirm.getId()) {//确定
            sure();
        }
    }

    /**
     * 重置操作
     */
    private void resetSelect() {
        List<QueryTypeModel> modelList = mAdapter.getData();
        if (!modelList.get(0).isChecked()) {//第一项是默认值，已被选中时无需重置
            // Clears every flag rather than only the old selection, so index 0 ends up as the only
            // checked item.
            for (int i = 0; i < modelList.size(); i++) {
                modelList.get(i).setChecked(false);
            }
            QueryTypeModel model = modelList.get(0);
            model.setChecked(true);
            selectText.setText(getString(R.string.common_select, model.getQueryTypeName()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 确定操作
     */
    private void sure() {
        List<QueryTypeModel> modelList = mAdapter.getData();
        // Falls back to 0 if nothing is checked. The loop stops at the first checked index, which
        // under single selection is the only one.
        int selectPosition = 0;
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).isChecked()) {
                selectPosition = i;
                break;
            }
        }
        Intent intent = new Intent();
        // The caller reads this key back and uses it to index the same type list.
        intent.putExtra("position", selectPosition);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the normal back handling and applies the same exit animation that
        // cancel and confirm use.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.out_to_down);
        }
        return super.onKeyDown(keyCode, event);
    }
}
