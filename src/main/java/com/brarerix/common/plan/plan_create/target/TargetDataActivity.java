/*
 * Shows a target list fetched through TargetDataPresenter and returns the user's checked targets
 * to the caller as the activity result. The server result is flattened into mData: the parent
 * target (type 1) sits at index 0 and its detail targets (type 2) follow. The click listener keeps
 * the parent's checked state in step with its children. The confirm button packs either the parent
 * alone or the checked children into the result intent.
 */
package com.brarerix.common.plan.plan_create.target;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.TargetDataDTO;
import com.brarerix.common.plan.model.result.TargetData;
import com.brarerix.common.plan.model.result.TargetDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @desc      : 选择目标界面
 */
public class TargetDataActivity extends BaseMVPActivity<TargetDataContract.View, TargetDataPresenter> implements TargetDataContract.View {
    private RecyclerView mRv;
    /**
     * requestTargetDataSuccess fills this list in place and then notifies the adapter, which was
     * given this same instance in initAdapter.
     */
    private List<TargetData> mData = new ArrayList<>();
    private TargetDataAdapter mAdapter;
    private Button mBtnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_plan_target;
    }

    @Override
    protected void initView() {
        mRv = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request is sent, because the success callback notifies
        // it.
        initAdapter();
        mPresenter.requestTargetData(new TargetDataDTO(2));
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRv);
        mAdapter = new TargetDataAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        mRv.setAdapter(mAdapter);
        // Binds the current mData list; later clear and add calls on it show up after
        // notifyDataSetChanged.
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles the tapped row first; the branches below read its new state.
            TargetData item = mData.get(position);
            item.setChecked(!item.isChecked());
            //第一级
            if (position == 0) {
                for (TargetData targetData : mData) {
                    targetData.setChecked(item.isChecked());
                }
            } else {
                if (item.isChecked()) {
                    // Stays true only if every other child is checked. With three children of
                    // which two are already checked, checking the third also checks the parent.
                    boolean othersChecked = true;
                    //如果子目标全选，父目标也选上
                    for (TargetData targetData : mData) {
                        if (1 == targetData.getType()) { //父目标不考虑
                            continue;
                        }
                        // Rows are matched by target id, so any row sharing the tapped row's id is
                        // also left out of the check.
                        if (TextUtils.equals(item.getTargetId(), targetData.getTargetId())) { //当前选项不考虑
                            continue;
                        }
                        if (!targetData.isChecked()) {
                            othersChecked = false; //有一个没选，othersChecked就是false
                            break;
                        }
                    }
                    if (othersChecked) { //子目标全选
                        mData.get(0).setChecked(item.isChecked());
                    }
                } else {
                    //子目标取消选中，父目标也取消选中
                    mData.get(0).setChecked(item.isChecked());
                }
            }
            // Redraws all rows because the parent row and possibly every child changed.
            mAdapter.notifyDataSetChanged();
        });
        mBtnConfirm.setOnClickListener(v -> {
            //父目标选中时只返回父目标，否则返回选中的子目标
            List<TargetData> list = new ArrayList<>();
            // With no data, or with nothing checked, the list stays empty and a toast is shown
            // instead of finishing.
            if (CollectionUtils.isNotEmpty(mData)) {
                if (mData.get(0).isChecked()) {
                    list.add(mData.get(0));
                } else {
                    for (TargetData data : mData) {
                        if (data.isChecked()) {
                            list.add(data);
                        }
                    }
                }
            }
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("请选择目标");
            } else {
                Intent intent = new Intent();
                // The caller reads the chosen targets back under the key list.
                intent.putExtra("list", (Serializable) list);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void requestTargetDataSuccess(TargetDataVO data) {
        // Clears first so a repeated response replaces the rows instead of appending; a null
        // result leaves the list empty, which shows the empty view.
        mData.clear();
        if (data != null) {
            // The parent is added before any detail, which the click handlers rely on by treating
            // index 0 as the parent.
            TargetData targetData = new TargetData(data.getId(), 1, data.getTitle());
            mData.add(targetData);
            if (CollectionUtils.isNotEmpty(data.getTargetList())) {
                for (TargetDataVO.TargetDetail targetDetail : data.getTargetList()) {
                    TargetData targetData1 = new TargetData(targetDetail.getId(), 2, targetDetail.getName());
                    mData.add(targetData1);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return "选择目标";
    }
}
