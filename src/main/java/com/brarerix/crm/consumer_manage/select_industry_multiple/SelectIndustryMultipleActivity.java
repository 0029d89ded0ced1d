/*
 * Shows a checkable list of industry entries that the caller passes in as JSON under
 * consumer_industry_list. The user can narrow the list by name and tap the save button to return
 * the list as JSON under the same key, with each entry's checked flag. initData parses the
 * incoming list and gives it to the adapter. The search watcher swaps the adapter's data between
 * that full list and a filtered sublist, and each checkbox toggle writes straight into the
 * TypeModel shown in that row. The filtered sublists hold the same objects as industryList, so
 * boxes checked while a filter is active are still checked in the saved result.
 */
package com.brarerix.crm.consumer_manage.select_industry_multiple;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择行业-多选
 */
public class SelectIndustryMultipleActivity extends BaseMVPActivity<SelectIndustryMultipleContract.View, SelectIndustryMultiplePresenter> implements SelectIndustryMultipleContract.View {

    private RecyclerView mRecyclerView;
    private EditText mEtSearch;

    private IndustryAdapter mAdapter;
    /**
     * The list parsed from the intent. It stays the master copy: filtering never removes entries
     * from it, and save always returns it whole.
     */
    private List<TypeModel> industryList;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_public_activity_select_industry;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择行业";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);

        // Save serializes industryList, not the adapter's current data, so entries hidden by an
        // active search are returned too.
        getTopbarView().rightText("保存", view -> {
            Intent data = new Intent();
            data.putExtra("consumer_industry_list", GsonUtils.toString(industryList));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void initData() {
        // initListener reads this list and mAdapter, so initData must run before it.
        industryList = GsonUtils.toList(getIntent().getStringExtra("consumer_industry_list"), TypeModel.class);

        // The position indexes the adapter's current data, which may be a filtered sublist. The
        // entry updated is still the shared TypeModel, so the change also reaches industryList.
        mAdapter = new IndustryAdapter((position, isChecked) -> {
            mAdapter.getData().get(position).setChecked(isChecked);
        });

        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);

        // Shows the full list at start, before any search text exists.
        mAdapter.setNewData(industryList);
    }

    @Override
    protected void initListener() {

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list. Any other text keeps only entries whose name
                // contains it, skipping entries with no name. For example, typing "制造" keeps
                // "机械制造" and drops "金融".
                if (TextUtils.isEmpty(s.toString())) {
                    mAdapter.setNewData(industryList);
                } else {
                    List<TypeModel> list = new ArrayList<>();
                    for (TypeModel dictVO : industryList) {
                        if (TextUtils.isEmpty(dictVO.getDictionaryName())) {
                            continue;
                        }
                        if (dictVO.getDictionaryName().contains(s.toString())) {
                            list.add(dictVO);
                        }
                    }
                    mAdapter.setNewData(list);
                }
            }
        });

    }

    private interface OnCheckListener {
        void onCheck(int position, boolean isChecked);
    }

    private class IndustryAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        private OnCheckListener listener;

        public IndustryAdapter(OnCheckListener listener) {
            super(R.layout.crm_public_item_select_industry_multiple);
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            CheckBox checkBox = helper.getView(R.id.checkBox);
            // Each bind sets the box from the model, so a recycled row shows the checked state of
            // the entry it now holds.
            checkBox.setChecked(item.isChecked());
            checkBox.setText(item.getDictionaryName());
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                // The row position is read when the box changes, not when the row is bound.
                listener.onCheck(helper.getAdapterPosition(), isChecked);
            });
        }
    }
}
