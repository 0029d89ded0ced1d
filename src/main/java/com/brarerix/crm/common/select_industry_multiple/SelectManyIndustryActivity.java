/*
 * Lets the user pick several industries from a list loaded through the presenter, pre-checking the
 * ones passed in and returning the checked ones on save. initData reads the incoming JSON list
 * under "consumer_industry_list", builds the adapter, then asks the presenter for the types;
 * queryTypeListSuccess fills mIndustryList and marks the matches. The search box only filters what
 * the adapter shows, while the check state lives on the shared TypeModel objects, so saving scans
 * mIndustryList and returns every checked item as JSON under the same extra key.
 */
package com.brarerix.crm.common.select_industry_multiple;

import android.app.Activity;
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
 * 选择行业，多选
 */
public class SelectManyIndustryActivity extends BaseMVPActivity<SelectManyIndustryContract.View,
        SelectManyIndustryPresenter> implements SelectManyIndustryContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private IndustryAdapter mAdapter;
    /**
     * Full list from the last query; search results are built from it and hold the same objects,
     * not copies.
     */
    private List<TypeModel> mIndustryList = new ArrayList<>();
    /**
     * Items selected before this screen opened, used only to set the initial check marks by
     * dictionaryId.
     */
    private List<TypeModel> mSelectIndustryList;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_public_activity_select_industry;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);

        getTopbarView().rightText("保存", v -> {
            List<TypeModel> list = new ArrayList<>();

            // Scans the full list rather than the adapter's data, so items hidden by the current
            // search keep their selection.
            for (TypeModel typeModel : mIndustryList) {
                if (typeModel.isChecked()) {
                    list.add(typeModel);
                }
            }

            Intent intent = new Intent();
            intent.putExtra("consumer_industry_list", GsonUtils.toString(list));
            setResult(Activity.RESULT_OK, intent);

            finish();
        });

    }

    @Override
    protected void initData() {

        mSelectIndustryList = GsonUtils.toList(getIntent().getStringExtra("consumer_industry_list"), TypeModel.class);

        // The position comes from the adapter, so it indexes the list currently shown, which may
        // be a search subset; the item found there is still the same object held in mIndustryList.
        mAdapter = new IndustryAdapter((position, checked) -> {
            mAdapter.getData().get(position).setChecked(checked);
        });
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);
        // Starts empty so the empty view is in place until the query answers.
        mAdapter.setNewData(new ArrayList<>());

        mPresenter.queryAllType("1");
    }

    @Override
    protected String setTopBarTitle() {
        return "选择行业";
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
                // An empty box restores the full list.
                if (TextUtils.isEmpty(s.toString())) {
                    mAdapter.setNewData(mIndustryList);
                    return;
                }

                List<TypeModel> list = new ArrayList<>();
                for (TypeModel businessStageModel : mIndustryList) {
                    // Plain case-sensitive substring match on the dictionary name; items without a
                    // name never match.
                    if (!TextUtils.isEmpty(businessStageModel.getDictionaryName())
                            && businessStageModel.getDictionaryName().contains(s.toString())) {
                        list.add(businessStageModel);
                    }
                }

                mAdapter.setNewData(list);
            }
        });
    }

    @Override
    public void queryTypeListSuccess(String customerType, List<TypeModel> typeList) {
        this.mIndustryList.clear();
        this.mIndustryList.addAll(typeList);

        // For each preselected id, only the first loaded industry with the same dictionaryId is
        // checked, and empty ids are skipped; for example, an incoming item with id "12" checks
        // the first loaded type whose id is "12" and stops looking.
        for (TypeModel typeModel : mSelectIndustryList) {
            String dictionaryId = typeModel.getDictionaryId();
            if (TextUtils.isEmpty(dictionaryId)) {
                continue;
            }

            for (TypeModel typeModel1 : mIndustryList) {
                if (TextUtils.equals(dictionaryId, typeModel1.getDictionaryId())) {
                    typeModel1.setChecked(true);
                    break;
                }
            }
        }

        mAdapter.setNewData(mIndustryList);
    }

    /**
     * One checkbox per type, labelled with the dictionary name; toggling it reports the row's
     * adapter position and new state to the listener.
     */
    private class IndustryAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        private OnCheckListener listener;

        public IndustryAdapter(OnCheckListener listener) {
            super(R.layout.crm_public_item_select_industry_multiple);
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            CheckBox checkBox = helper.getView(R.id.checkBox);
            checkBox.setChecked(item.isChecked());
            checkBox.setText(item.getDictionaryName());

            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                listener.onCheck(helper.getAdapterPosition(), isChecked);
            });
        }
    }

    private interface OnCheckListener {
        void onCheck(int position, boolean isChecked);
    }

}
