/*
 * Shows a grid of status choices for filtering the whistle-blow list and returns the picked
 * statuses to the caller. getBundle reads the current filter from the "bean" extra as JSON.
 * initData loads the status dictionary and pre-checks the entries that match that filter. The
 * reset and complete buttons act on the same shared mStateList that the adapter displays. confirm
 * packs the checked entries into a new MatterFilterBean, returns it as JSON under "bean" with
 * RESULT_OK, and closes the screen.
 */
package com.belmetec.esp.blow_whistle.filter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterFilterBean;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.adapter.FilterBaseAdapter;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class BlowWhistleListFilterActivity extends BaseMVPActivity {

    private RecyclerView mRvState;
    private TextView mTvReset;
    private TextView mTvComplete;
    private ImageView mIvClose;
    private FilterBaseAdapter mStateAdapter;
    private List<TypeModel> mStateList = new ArrayList<>();
    /**
     * Filter passed in by the caller; stays null when the "bean" extra is missing or empty, and is
     * read when the status list arrives in initData.
     */
    private MatterFilterBean mFilterBean;

    @Override
    public void getBundle() {
        super.getBundle();
        String bean = getIntent().getStringExtra("bean");
        if(TextUtils.isEmpty(bean)){
            return;
        }
        mFilterBean = GsonUtils.toBean(bean,MatterFilterBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_blow_whistle_list_filter;
    }

    @Override
    protected void initView() {
        mRvState = findViewById(R.id.rv_state);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
        mIvClose = findViewById(R.id.img_close);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        initAdapter();
        //状态数据
        EspUtils.queryEspSortList(getNetTag(), "itemStatus", (list) -> {
            mStateList.clear();
            mStateList.add(new TypeModel(null, "全部"));
            if (CollectionUtils.isNotEmpty(list)) {
                for (EspSortListBean bean : list) {
                    TypeModel model = new TypeModel(bean.getCode(), bean.getContent());
                    if(CollectionUtils.isNotEmpty(mFilterBean.getTypeList())){
                        for (String str : mFilterBean.getTypeList()) {
                            if(TextUtils.equals(str,model.getDictionaryId())){
                                model.setChecked(true);
                                break;
                            }
                        }
                    }
                    mStateList.add(model);
                }
            }
            // Index 0 is skipped, so only real statuses decide. For example, with three statuses
            // whose codes are all in the incoming type list, every entry is checked, so "全部" gets
            // checked too. With no statuses returned, the loop finds nothing unchecked, so "全部"
            // alone ends up checked.
            boolean isAllChecked = true; //是否都选中
            for (int i = 0; i < mStateList.size(); i++) {
                if(i == 0){
                    continue;
                }
                if(!mStateList.get(i).isChecked()){
                    isAllChecked = false;
                    break;
                }
            }
            if(isAllChecked || mFilterBean.isChooseAll()){
                for (TypeModel model : mStateList) {
                    model.setChecked(true);
                }
            }
            mStateAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 设置分类Adapter
     */
    private void initAdapter() {
        mStateAdapter = new FilterBaseAdapter();
        BaseUtils.initGridLayoutManager(this, mRvState, 3);
        mRvState.setAdapter(mStateAdapter);
        // A fresh list is handed to the adapter here and the status callback fills this same
        // instance, so notifyDataSetChanged alone refreshes the grid.
        mStateList = new ArrayList<>();
        mStateAdapter.setNewData(mStateList);

    }

    @Override
    protected void initListener() {
        mIvClose.setOnClickListener(view -> finish());
        mStateAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseUtils.setFilterAdapterCheck(mStateAdapter,position);
        });
        //重置
        mTvReset.setOnClickListener(view -> {
            // Reset clears every entry including "全部", so pressing complete afterwards returns
            // chooseAll false and an empty type list.
            for (TypeModel model : mStateList) {
                model.setChecked(false);
            }
            mStateAdapter.notifyDataSetChanged();
        });
        //完成
        mTvComplete.setOnClickListener(view -> confirm());
    }

    private void confirm() {
        MatterFilterBean bean = new MatterFilterBean();
        List<String> list = new ArrayList<>();
        // A checked "全部" wins: the loop stops at index 0 before collecting anything, so the result
        // has chooseAll set and an empty type list. Otherwise the ids of the checked statuses are
        // collected in display order.
        for (int i = 0; i < mStateList.size(); i++) {
            TypeModel model = mStateList.get(i);
            if (model.isChecked()) {
                if(i == 0){
                    bean.setChooseAll(true);
                    bean.setTypeList(null);
                    break;
                }else{
                    list.add(model.getDictionaryId());
                }
            }
        }
        bean.setTypeList(list);
        Intent intent = new Intent();
        // The caller gets the filter back as JSON under the same "bean" key this screen reads in
        // getBundle.
        intent.putExtra("bean",GsonUtils.toString(bean));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
