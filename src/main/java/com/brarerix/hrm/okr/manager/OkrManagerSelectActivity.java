/*
 * Lists OKR cycles loaded by the presenter for single selection, with name filtering and an
 * optional button that creates a cycle. mResult holds the full loaded list, while the adapter may
 * show a filtered subset, so mIndex always refers to the adapter's current data. The cycle whose
 * id matches the incoming id is preselected when data arrives. Saving returns the selected cycle's
 * name and id; a successful creation clears the state and reloads the list.
 */
package com.brarerix.hrm.okr.manager;

import com.brarerix.hrm.HrmActivityCode;
import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.hrm.R;
import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.hrm.okr.create.OkrCreateActivity;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OkrManagerSelectActivity extends BaseMVPActivity<OkrManagerSelectConstract.View, OkrManagerSelectPresenter>
        implements OkrManagerSelectConstract.View {

    public static final String TAG = "OkrManagerSelectActivity";
    private ClearEditText mEtSearch;
    private Group group;
    private RecyclerView recyclerView;
    private OkrManagerSelectAdapter selectAdapter;

    /**
     * The full, unfiltered cycle list from the last load; filtering builds new lists from it and
     * never changes its contents.
     */
    private List<OkrCycleListBean> mResult;
    /**
     * Position of the checked item in the adapter's current data, or -1 when none is checked.
     */
    private int mIndex = -1;
    /**
     * Id of the cycle to preselect; it stays 0 when the caller passes no id, because the field's
     * default value is the fallback.
     */
    private long mCycleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okr_manager_select;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.okr_manager_select);
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_input_content);
        recyclerView = findViewById(R.id.recyclerView);
        group = findViewById(R.id.group);
    }

    @Override
    protected void initData() {

        // The add button stays hidden unless the caller passes true for this extra.
        final boolean isCanAdd = getIntent().getBooleanExtra("okr_is_can_add", false);
        if (isCanAdd) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        }

        mCycleId = getIntent().getLongExtra("okr_manager_select_cycle_id", mCycleId);

        mResult = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectAdapter = new OkrManagerSelectAdapter();
        selectAdapter.setEmptyView(HRMUtils.getEmptyView(this, recyclerView, getString(R.string.okr_no_data)));
        recyclerView.setAdapter(selectAdapter);
        selectAdapter.setNewData(mResult);

        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-selection toggle: tapping the checked row does nothing, and tapping
                // another row checks it, unchecks the previous one and refreshes both rows.
                if (mIndex != position) {
                    selectAdapter.getData().get(position).setCheck(true);
                    selectAdapter.notifyItemChanged(position);
                    if (mIndex != -1) {
                        selectAdapter.getData().get(mIndex).setCheck(false);
                        selectAdapter.notifyItemChanged(mIndex);
                    }

                    mIndex = position;
                }

            }
        });

        // The result arrives in searchCycleSuccess, which fills mResult and applies the
        // preselection.
        mPresenter.searchCycle();
    }

    @Override
    protected void initListener() {

        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful return under this request code reloads the list in
                // onActivityResult.
                startActivityForResult(OkrCreateActivity.class, HrmActivityCode.REQUEST_CODE_HRM_OKR5);
            }
        });

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change clears the selection, because positions differ between the full
                // and the filtered list. Empty text restores the full list; otherwise the list
                // keeps the cycles whose names contain the text, case-sensitively. For example,
                // with cycles "Alpha" and "Beta", typing "Al" leaves only "Alpha" at position 0.
                if (!CollectionUtils.isEmpty(mResult)) {
                    mIndex = -1;
                    if (TextUtils.isEmpty(s.toString())) {
                        for (OkrCycleListBean dictionaryBean : mResult) {
                            dictionaryBean.setCheck(false);
                        }
                        selectAdapter.setNewData(mResult);
                    } else {
                        List<OkrCycleListBean> result = new ArrayList<>();
                        for (OkrCycleListBean bean : mResult) {
                            bean.setCheck(false);
                            if (bean.getCycleName().contains(s.toString())) {
                                result.add(bean);
                            }

                        }
                        selectAdapter.setNewData(result);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The name and id are read from the adapter's current data at mIndex, which matches the
     * positions of the filtered list the user tapped.
     */
    private void save() {
        if (mIndex != -1) {
            Intent intent = new Intent();
            intent.putExtra("okr_manager_select_cycle_name", selectAdapter.getData().get(mIndex).getCycleName());
            intent.putExtra("okr_manager_select_cycle_id", selectAdapter.getData().get(mIndex).getId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(getString(R.string.okr_no_select));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child activities leave the list unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case HrmActivityCode.REQUEST_CODE_HRM_OKR5:
                // The selection and the list are reset before reloading, so that
                // searchCycleSuccess can preselect mCycleId against fresh positions.
                mIndex = -1;
                mResult.clear();
                mPresenter.searchCycle();
                break;
        }
    }

    /**
     * Row adapter that shows each cycle's name next to a checked or unchecked icon taken from its
     * check flag.
     */
    private static class OkrManagerSelectAdapter extends BaseQuickAdapter<OkrCycleListBean, BaseViewHolder> {

        private OkrManagerSelectAdapter() {
            super(R.layout.item_okr_manager_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, OkrCycleListBean item) {
            final AppCompatImageView imageView = helper.getView(R.id.iv_select);
            final AppCompatTextView content = helper.getView(R.id.tv_content);

            content.setText(item.getCycleName());

            imageView.setImageResource(item.isCheck() ? R.drawable.ic_blue_checked : R.drawable.ic_blue_un_checked);
        }
    }

    @Override
    public void searchCycleSuccess(List<OkrCycleListBean> cycles) {
        // A null or empty result changes nothing; the group is only made visible once cycles
        // arrive.
        if (cycles == null || CollectionUtils.isEmpty(cycles)) {
        } else {
            group.setVisibility(View.VISIBLE);
            mResult.clear();
            mResult.addAll(cycles);

            // Only the first cycle whose id equals mCycleId is checked, and mIndex is set to its
            // position in mResult, which becomes the adapter data on the next line.
            for (int i = 0; i < mResult.size(); i++) {
                if (mResult.get(i).getId() == mCycleId) {
                    mIndex = i;
                    mResult.get(i).setCheck(true);
                    break;
                }
            }
            selectAdapter.setNewData(mResult);
        }
    }
}
