/*
 * Lets the user pick one or more indicators from a server list and returns the picks to the
 * caller. The list is filtered by indicator type, search text and excluded ids. The first load and
 * every search edit call the presenter, whose success callback swaps in the new rows. Tapping a
 * row or the select-all icon flips each item's status between 0 and 1, keeping selectedList and
 * the counter label in step. Confirm hands selectedList back as a parcelable list.
 */
package com.brarerix.hrm.capacity_performance.activity.select_indicator;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Function 选择指标
 */

public class SelectIndicatorActivity extends BaseMVPActivity<SelectIndicatorContract.View,
        SelectIndicatorPresenter> implements SelectIndicatorContract.View, View.OnClickListener,
        TextWatcher {
    //参数
    private Integer normType;
    /**
     * Ids from the "list" extra, sent with every request so the server leaves those indicators
     * out.
     */
    private ArrayList<String> excludeNormIds;
    //视图
    private EditText search;
    private ImageView allSelectIcon;
    private TextView selectNum;
    private NoDoubleClickTextView confirm, cancel;
    private SelectIndicatorAdapter selectIndicatorAdapter;
    //数据
    private boolean isAllSelect;
    /**
     * Trimmed search text; it is null until the first edit, so the first request goes out with no
     * name.
     */
    private String searchContent;
    /**
     * Rows on screen; this same list object is given to the adapter when it is built.
     */
    private List<IndicatorListResult> adapterList = new ArrayList<>();
    /**
     * Items with status 1. Kept as an ArrayList because confirm passes it through
     * putParcelableArrayListExtra.
     */
    private ArrayList<IndicatorListResult> selectedList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the default when the "type" extra is missing, and that case is treated as an
            // error that closes the screen.
            normType = intent.getIntExtra("type", -1);
            excludeNormIds = intent.getStringArrayListExtra("list");
            if (-1 == normType) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_indicator;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select_indicator);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.activity_select_indicator_search);
        allSelectIcon = findViewById(R.id.activity_select_indicator_allIcon);
        RecyclerView recyclerView = findViewById(R.id.activity_select_indicator_recyclerView);
        selectNum = findViewById(R.id.activity_select_indicator_selectNum);
        confirm = findViewById(R.id.activity_select_indicator_confirm);
        cancel = findViewById(R.id.activity_select_indicator_cancel);
        //初始化RecyclerView相关
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        selectIndicatorAdapter = new SelectIndicatorAdapter(R.layout.item_select_indicator,
                adapterList);
        View emptyView = BaseUtils.getEmptyView(getContext(), false);
        selectIndicatorAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(selectIndicatorAdapter);
    }

    @Override
    protected void initData() {
        httpRequest();
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        allSelectIcon.setOnClickListener(this);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Toggles one row. Selecting appends it. Deselecting removes every selectedList entry with
        // the same normId and drops the select-all state, since the list is no longer fully
        // selected.
        selectIndicatorAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            IndicatorListResult result = adapterList.get(position);
            if(0 == result.getStatus()){
                result.setStatus(1);
                selectedList.add(result);
            }else{
                result.setStatus(0);
                selectedList.removeIf(result1 -> result1.getNormId().equals(result.getNormId()));
                cancelAllSelect();
            }
            setSelectNum();
            selectIndicatorAdapter.notifyItemChanged(position);
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (allSelectIcon.getId() == id) {
            // Cleared first so select-all doesn't add duplicates of rows already picked one by
            // one; for deselect-all it leaves the list empty.
            selectedList.clear();
            int status = 0;
            if (!isAllSelect) {
                selectedList.addAll(adapterList);
                status = 1;
            }
            setAllStatus(status);
            setSelectNum();
            // The flag flips after status was chosen from its old value; icon level 1 shows all
            // selected and 0 shows none.
            isAllSelect = !isAllSelect;
            allSelectIcon.setImageLevel(status);
        } else if (confirm.getId() == id) {
            // With nothing picked the screen closes without setting a result, so the caller gets
            // Android's default RESULT_CANCELED.
            if(CollectionUtils.isNotEmpty(selectedList)){
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list",selectedList);
                setResult(RESULT_OK,intent);
            }
            finish();
        } else if(cancel.getId() == id){
            finish();
        }
    }

    private void setAllStatus(int status){
        adapterList.forEach(result -> {
            // Only rows whose status differs are written; notifyDataSetChanged then redraws every
            // row.
            if(status != result.getStatus())
                result.setStatus(status);
        });
        selectIndicatorAdapter.notifyDataSetChanged();
    }

    private void cancelAllSelect(){
        isAllSelect = false;
        allSelectIcon.setImageLevel(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit reloads from the server with the trimmed text, so each keystroke sends its
        // own request.
        searchContent = editable.toString().trim();
        httpRequest();
    }

    private void httpRequest() {
        mPresenter.getIndicatorList(excludeNormIds,searchContent, normType);
    }

    @Override
    public void success(List<IndicatorListResult> indicators) {
        // adapterList is repointed at the new result so position lookups in the click handler
        // match the rows the adapter now shows.
        adapterList = indicators;
        selectIndicatorAdapter.setNewData(indicators);
    }

    private void setSelectNum() {
        // An empty selection shows the plain label; otherwise the count is formatted in, e.g. 3
        // picks fill selected_num with 3.
        if(CollectionUtils.isEmpty(selectedList)){
            selectNum.setText(getString(R.string.selected));
        }else{
            selectNum.setText(getString(R.string.selected_num, selectedList.size()));
        }
    }
}
