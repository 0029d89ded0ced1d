/*
 * Lists industry entries fetched by CRMUtils.querySelectType and returns the one the user taps, as
 * a serialized TypeModel under consumer_industry_model. The adapter is first bound to the empty
 * mList. When the query answers, its results are appended to mList and the list is redrawn. The
 * search watcher swaps the adapter's data between mList and a sublist filtered by name, and a tap
 * picks from whichever list is shown at that moment.
 */
package com.brarerix.crm.consumer_manage.select_industry_single;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BaseMVPActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择行业-单选
 */
public class SelectIndustrySingleActivity extends BaseMVPActivity<SelectIndustrySingleContract.View, SelectIndustrySinglePresenter> implements SelectIndustrySingleContract.View {

    private RecyclerView mRecyclerView;
    private EditText mEtSearch;

    private IndustryAdapter mAdapter;
    /**
     * Starts empty and is filled in place, so the adapter bound to it sees the fetched entries
     * without a new setNewData call.
     */
    private List<TypeModel> mList = new ArrayList<>();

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
    }

    @Override
    protected void initData() {
        mAdapter = new IndustryAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);

        // Binding before the query is sent lets the callback simply append and call
        // notifyDataSetChanged.
        mAdapter.setNewData(mList);

        // Results are appended, not swapped in.
        CRMUtils.querySelectType(this, getNetTag(), "1", list -> {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        });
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
                // Empty text restores mList, while other text keeps only named entries whose name
                // contains the text.
                if (TextUtils.isEmpty(s.toString())) {
                    mAdapter.setNewData(mList);
                } else {
                    List<TypeModel> list = new ArrayList<>();
                    for (TypeModel dictVO : mList) {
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

        // The position indexes the adapter's current data, so a tap during a search returns the
        // matching filtered entry.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            // The cast needs TypeModel to be Serializable at runtime.
            data.putExtra("consumer_industry_model", (Serializable) mAdapter.getData().get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private class IndustryAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public IndustryAdapter() {
            super(R.layout.crm_public_item_select_industry_single);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            CRMUtils.setText(helper.getView(R.id.tv_title), item.getDictionaryName());
        }
    }
}
