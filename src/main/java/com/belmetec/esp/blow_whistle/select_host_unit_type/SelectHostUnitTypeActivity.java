/*
 * Lets the user pick any number of host unit types from a fixed local list and hands the picks
 * back to the calling screen. getBundle reads the earlier picks as a JSON list of dictionary ids,
 * and initAdapter must run after it because it ticks the matching rows. The list is the city or
 * the country variant, depending on SharedUtils.isEspGovCity(). Row taps toggle the checked flag
 * on the shared TypeModel objects, and the confirm button reads those flags back. initListener
 * needs mAdapter, which is only created in initData.
 */
package com.belmetec.esp.blow_whistle.select_host_unit_type;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectHostUnitTypeActivity extends BaseMVPActivity<SelectHostUnitTypeContract.View, SelectHostUnitTypePresenter> implements SelectHostUnitTypeContract.View {

    /**
     * Dictionary ids chosen earlier, parsed from the "list" extra; the pre-check step skips it
     * when it is null or empty.
     */
    private List<String> mSelectList;

    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseBottomButton mBtnConfirm;

    private SelectHostUnitTypeAdapter mAdapter;
    /**
     * Passed to the adapter through setNewData; items are added afterwards and the adapter is told
     * to redraw, so the adapter relies on holding this same list instance.
     */
    private final List<TypeModel> mList = new ArrayList<>();


    @Override
    public void getBundle() {
        super.getBundle();
        mSelectList = GsonUtils.toList(getIntent().getStringExtra("list"), String.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_dept;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择主办单位类型";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // The shared layout's search box and refresh gestures are not used for this fixed list, so
        // they are hidden and disabled.
        mEtSearch.setVisibility(View.GONE);
        // 关闭下拉刷新和上拉加载
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        initAdapter();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mAdapter = new SelectHostUnitTypeAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // City accounts get the city list and all others get the country list; only one of the two
        // is ever loaded.
        if (SharedUtils.isEspGovCity()) {
            mList.addAll(EspDataUtils.getMatterAssignCityHostUnitTypeList());
        } else {
            mList.addAll(EspDataUtils.getMatterAssignCountryHostUnitTypeList());
        }
        mAdapter.notifyDataSetChanged();

        // For each earlier code, the first row with an equal dictionary id is ticked and only that
        // row is redrawn; the break stops a code from ticking a second row. Codes with no matching
        // row are ignored, so if two codes come in and only one matches, one row ends up checked.
        if (CollectionUtils.isNotEmpty(mSelectList)) {
            for (String code : mSelectList) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    TypeModel typeModel = mAdapter.getData().get(i);
                    if (TextUtils.equals(code, typeModel.getDictionaryId())) {
                        typeModel.setChecked(true);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeModel deptEntity = mAdapter.getData().get(position);
            // Flips the flag on the model itself, so the confirm handler sees it later without any
            // separate selection set.
            deptEntity.setChecked(!deptEntity.isChecked());
            mAdapter.notifyItemChanged(position);
        });

        mBtnConfirm.setBtnOnClickListener(() -> {
            List<String> list = new ArrayList<>();
            StringBuilder title = new StringBuilder();
            // Checked rows are collected in list order, and each name is followed by "、".
            for (TypeModel deptEntity : mAdapter.getData()) {
                if (deptEntity.isChecked()) {
                    list.add(deptEntity.getDictionaryId());
                    title.append(deptEntity.getDictionaryName()).append("、");
                }
            }

            String titleText;
            // Drops the final "、". For example, checked names A and B give "A、B、", which becomes
            // "A、B". With nothing checked the title is "" and the id list is empty.
            if (!TextUtils.isEmpty(title.toString())) {
                titleText = title.substring(0, title.toString().length() - 1);
            } else {
                titleText = "";
            }

            Intent intent = new Intent();
            intent.putExtra("title", titleText);
            // Returns the ids in the same JSON list form that getBundle reads, so the caller can
            // pass them straight back in next time.
            intent.putExtra("list", GsonUtils.toString(list));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

}
