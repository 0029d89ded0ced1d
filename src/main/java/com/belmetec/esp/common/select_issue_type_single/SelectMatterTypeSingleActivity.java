/*
 * Shows a single-choice list of matter types loaded from the server and returns the tapped one to
 * the caller. The caller may pass an earlier choice's id under "select_id". initData binds the
 * adapter and asks the presenter for data. The presenter's callback, requestMatterTypeData,
 * refills mList, and pull-to-refresh repeats the same request. Tapping a row's check area puts
 * that item under "bean" in the result Intent with RESULT_OK and closes the screen.
 */
package com.belmetec.esp.common.select_issue_type_single;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择问题类型(单选)
 */
public class SelectMatterTypeSingleActivity extends BaseMVPActivity<SelectMatterTypeSingleContract.View, SelectMatterTypeSinglePresenter>
        implements SelectMatterTypeSingleContract.View {
    // 列表
    private RecyclerView mRvList;
    // 数据适配器
    private SelectMatterTypeSingleAdapter mAdapter;
    /**
     * Rows shown by the adapter. requestMatterTypeData clears and refills this list in place and
     * then only calls notifyDataSetChanged; it never passes a new list to the adapter.
     */
    private final List<MatterTypeData> mList = new ArrayList<>();
    // 下拉刷新控件
    private SmartRefreshLayout mRefreshLayout;

    // 之前选中的内容
    private String mSelectId;

    @Override
    public void getBundle() {
        super.getBundle();
        // 之前选中的内容
        mSelectId = getIntent().getStringExtra("select_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_issue_type_single;
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mAdapter = new SelectMatterTypeSingleAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this,false,"暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this,mRvList,false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // 要求服务器
        mPresenter.requestMatterTypeData();
    }

    @Override
    protected void initListener() {
        // 单选
         mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Fires only for child views the adapter registers (layout_check), not for taps
            // elsewhere on the row. The whole bean goes into the result, so MatterTypeData must be
            // Serializable or Parcelable for putExtra to accept it.
            MatterTypeData bean = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra( "bean",bean);
            setResult(RESULT_OK, intent);
            finish();
        });
         // 刷新
         mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.requestMatterTypeData());
    }

    @Override
    public void requestMatterTypeData(List<MatterTypeData> list) {
        // Stops the refresh spinner first, so it also stops when the reply is empty.
        mRefreshLayout.finishRefresh();
        mList.clear();
        // Only beans whose status equals 1 are kept; for example, statuses [1, 0, 1] give two
        // rows. A kept bean whose id equals mSelectId is flagged checked so the adapter draws it
        // selected.
        if(CollectionUtils.isNotEmpty(list)){
            for (MatterTypeData bean : list) {
                if(bean.getStatus() == 1){
                    if(!TextUtils.isEmpty(mSelectId) && TextUtils.equals(mSelectId,bean.getId())){
                        bean.setCheck(true);
                    }
                    mList.add(bean);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return "选择问题类型";
    }

}
