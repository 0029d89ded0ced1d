/*
 * Screen that lists the completion types from the dictionary type completeType and returns the one
 * the user taps. getBundle reads the caller's preselected code and flag, initData sets up the list
 * and requests the data, and requestListSuccess filters the entries, shows them and ticks the
 * preselected one. Tapping a row ends the screen at once, so the confirm button is hidden and the
 * tick only marks the starting choice.
 */
package com.belmetec.esp.common.select_conclude_type;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * desc   : 选择完成类型
 */
public class SelectConcludeTypeActivity extends BaseMVPActivity<SelectConcludeTypeContract.View, SelectWillConcludeOrgPresenter>
        implements SelectConcludeTypeContract.View {

    private RecyclerView mRecyclerView;
    private BaseBottomButton mBtnConfirm;

    private SelectConcludeTypeAdapter mAdapter;
    /**
     * Code of the entry to show ticked; it is compared with each entry's getCode.
     */
    private String mSelectId;
    private int mFlag;  // 36:不显示 code 为 3 的类型

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mSelectId = intent.getStringExtra("select_id"); // 默认选中项id
        // Defaults to 0, so no entry is filtered out unless the caller passes 36.
        mFlag = intent.getIntExtra("flag", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_conclude_type;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        mBtnConfirm.setVisibility(View.GONE);
        mAdapter = new SelectConcludeTypeAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        requestList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConcludeTypeListBean concludeTypeListBean = mAdapter.getData().get(position);
            Intent intent = new Intent();
            // The returned bean is whichever row was tapped, whatever its tick state.
            intent.putExtra("bean", concludeTypeListBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void requestList() {
        mPresenter.requestList("completeType");
    }

    @Override
    public void requestListSuccess(List<ConcludeTypeListBean> data) {
        if (CollectionUtils.isEmpty(data)) {
            // 暂无数据
            mAdapter.setNewData(null);
            return;
        }
        if (mFlag == 36) {
            // 去掉 code 为 3 的类型
            for (ConcludeTypeListBean concludeTypeListBean : data) {
                if (concludeTypeListBean == null) {
                    continue;
                }
                if (TextUtils.equals("3", concludeTypeListBean.getCode())) {
                    data.remove(concludeTypeListBean);
                    // Only the first entry with code 3 is removed. The break also stops the
                    // for-each right after the removal, which would otherwise throw
                    // ConcurrentModificationException on the next step.
                    break;
                }
            }
        }

        mAdapter.setNewData(data);
        // Checked again because filtering can empty the list: a response holding only code 3, with
        // flag 36, shows no rows.
        if (CollectionUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        // 默认选中项
        if (!TextUtils.isEmpty(mSelectId)) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ConcludeTypeListBean concludeTypeListBean = mAdapter.getData().get(i);
                if (TextUtils.equals(mSelectId, concludeTypeListBean.getCode())) {
                    concludeTypeListBean.setChecked(true);
                    // Only the first match is ticked, and notifyItemChanged redraws just that row.
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择完成类型";
    }

}
