/*
 * Shows a checklist of assisting departments, lets the user tick rows or tick all of them, and
 * returns the ticked rows as JSON. getBundle reads the mode and the earlier selection. initData
 * builds the adapter and asks the presenter for one of two lists. requestDataSuccess refills the
 * rows and re-ticks those found in the earlier selection. Confirm sends the ticked rows back under
 * the same "list" key with RESULT_OK.
 */
package com.belmetec.esp.blow_whistle.select_assisting;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectAssistingActivity extends BaseMVPActivity<SelectAssistingContract.View, SelectAssistingPresenter> implements SelectAssistingContract.View {


    private RecyclerView mRvData;
    private CheckBox mCheckBoxAll;
    private TextView mTvConfirm;

    /**
     * The same list object is given to the adapter, so it must be changed in place and never
     * replaced.
     */
    private List<AssistingDeptBean> mData;
    private SelectAssistingAdapter mAdapter;
    /**
     * JSON of rows the caller already picked, matched against loaded rows by team id and org id.
     */
    private String mSelectDept;

    // 0: filtered by problem type, 1: by team (add matter)
    private int mSourceCode;

    private String mProblemType;
    private String mCompanyId;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. A value other than 0 or 1 leaves both ids null,
        // and initData then sends no request.
        mSourceCode = intent.getIntExtra("source_code", 0);
        mSelectDept = intent.getStringExtra("list");
        if (mSourceCode == 0) {
            mProblemType = intent.getStringExtra("problem_type_id");
            // In mode 0 the company comes from shared storage, while mode 1 takes the team id from
            // the intent into the same field.
            mCompanyId = SharedUtils.getCompanyId();
        } else if (mSourceCode == 1) {
            mCompanyId = intent.getStringExtra("teamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_assisting;
    }


    @Override
    protected void initView() {
        mRvData = (RecyclerView) findViewById(R.id.recycler_view);
        mCheckBoxAll = (CheckBox) findViewById(R.id.check_box_all);
        this.mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        // Attaches the select-all listener and clears the box before any rows exist.
        setAllView(false);
        // mAdapter is created here, so initListener must run after initData or it would call
        // methods on null.
        initAdapter();
        if (mSourceCode == 0) {
            mPresenter.requestData(mProblemType, mCompanyId);
        } else if (mSourceCode == 1) {
            mPresenter.requestAddMatterCoHostList(mCompanyId);
        }
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(SelectAssistingActivity.this, mRvData);
        mData = new ArrayList<>();
        mAdapter = new SelectAssistingAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(SelectAssistingActivity.this, ContextCompat.getColor(SelectAssistingActivity.this, R.color.colorBg), null));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean isSelect = mData.get(position).isChecked();
            mData.get(position).setChecked(!isSelect);
            if (!isSelect) {
                boolean isSelectAll = true;
                for (AssistingDeptBean item : mData) {
                    if (!item.isChecked()) {
                        isSelectAll = false;
                    }
                }
                setAllView(isSelectAll);
            } else {
                setAllView(false);
            }
            mAdapter.notifyDataSetChanged();
        });

        mTvConfirm.setOnClickListener(v -> {
            // If nothing is ticked, the result is the JSON of an empty list.
            List<AssistingDeptBean> list = new ArrayList<>();
            for (AssistingDeptBean assistingDeptBean : mData) {
                if (assistingDeptBean.isChecked()) {
                    list.add(assistingDeptBean);
                }
            }

            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(list));
            setResult(RESULT_OK, intent);
            finish();

        });


    }

    private void setAllView(boolean selectAll) {
        // The listener is taken off before setChecked so that changing the box from code does not
        // run the loop that ticks or unticks every row; it is put back afterwards.
        mCheckBoxAll.setOnCheckedChangeListener(null);
        mCheckBoxAll.setChecked(selectAll);
        mCheckBoxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (AssistingDeptBean item : mData) {
                item.setChecked(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void requestDataSuccess(List<AssistingDeptBean> list) {
        // A null or empty response leaves the list empty, which lets the adapter's empty view
        // show.
        mData.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            mData.addAll(list);
        }
        // Must run after the new rows are added, because it marks the earlier selection on those
        // row objects.
        setViewData();
        mAdapter.notifyDataSetChanged();
    }

    private void setViewData() {
        List<AssistingDeptBean> list = GsonUtils.toList(mSelectDept, AssistingDeptBean.class);
        if (CollectionUtils.isNotEmpty(list)) {
            for (AssistingDeptBean item : mData) {
                for (AssistingDeptBean selectItem : list) {
                    // A row matches only when both team id and org id are equal, and
                    // TextUtils.equals treats two nulls as equal.
                    if (TextUtils.equals(item.getTeamId(), selectItem.getTeamId())
                            && TextUtils.equals(item.getOrgId(), selectItem.getOrgId())) {
                        item.setChecked(true);
                    }
                }
            }
            // Once the earlier picks are marked, the box is ticked only if no row is left
            // unticked.
            boolean isSelectAll = true;
            for (AssistingDeptBean item : mData) {
                if (!item.isChecked()) {
                    isSelectAll = false;
                    break;
                }
            }
            setAllView(isSelectAll);
        } else {
            setAllView(false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择协办单位";
    }
}
