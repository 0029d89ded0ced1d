/*
 * Shows a checklist of persons fetched for the current company and returns the ticked ones as
 * JSON. getBundle reads earlier picks from the "list" extra. initData sets up the select-all box
 * and adapter, then asks the presenter for data. The reply lands in requestDataSuccess, which
 * refills mData and re-ticks the earlier picks. Item clicks, the select-all box and setAllView all
 * act on the checked flag of the beans in mData, and confirm sends the checked beans back under
 * the same "list" key with RESULT_OK.
 */
package com.belmetec.esp.blow_whistle.depend_person;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.DependPersonBean;
import com.belmetec.esp.blow_whistle.model.request.DependPersonDTO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择服务专员
 */
public class SelectDependPersonActivity extends BaseMVPActivity<SelectDependPersonContract.View, SelectDependPersonPresenter> implements SelectDependPersonContract.View {

    private RecyclerView mRvData;
    private SelectDependPersonAdapter mAdapter;
    /**
     * Refilled in place by requestDataSuccess and handed to the adapter once in initAdapter; the
     * checked flag on each bean is the only selection state.
     */
    private List<DependPersonBean> mData;
    private CheckBox mCheckBoxAll;
    private TextView mTvConfirm;
    private String mSelectPerson;

    @Override
    public void getBundle() {
        super.getBundle();
        // JSON list of persons picked on an earlier visit; it is only parsed once data arrives, in
        // setViewData.
        mSelectPerson = getIntent().getStringExtra("list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_depend_person;
    }

    @Override
    protected void initView() {
        mRvData = findViewById(R.id.recycler_view);
        mCheckBoxAll = findViewById(R.id.check_box_all);
        mTvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        // Installs the select-all listener before any data exists; the listener reads mData and
        // mAdapter only when fired, so it does not matter that initAdapter creates them
        // afterwards.
        setAllView(false);
        initAdapter();
        mPresenter.requestData(new DependPersonDTO(SharedUtils.getCompanyId()));
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvData);
        mData = new ArrayList<>();
        mAdapter = new SelectDependPersonAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, ContextCompat.getColor(this, R.color.colorBg), null));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggles one person. If that made it checked, the box is ticked only when every bean
            // is now checked, e.g. 3 of 3; unchecking any one person always clears the box.
            boolean isChecked = mData.get(position).isChecked();
            mData.get(position).setChecked(!isChecked);
            if (!isChecked) {
                boolean isAll = true;
                for (DependPersonBean bean : mData) {
                    if (!bean.isChecked()) {
                        isAll = false;
                        break;
                    }
                }
                setAllView(isAll);
            } else {
                setAllView(false);
            }
            mAdapter.notifyDataSetChanged();
        });
        mTvConfirm.setOnClickListener(v -> {
            List<DependPersonBean> dependPersonBeans = new ArrayList<>();
            for (DependPersonBean bean : mData) {
                if (bean.isChecked()) {
                    dependPersonBeans.add(bean);
                }
            }
            Intent intent = new Intent();
            // Same key as the incoming extra, so the caller can pass this result back in next time
            // to pre-tick the same persons.
            intent.putExtra("list", GsonUtils.toString(dependPersonBeans));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void setAllView(boolean isAll) {
        // The listener is detached while the box is set in code, so a programmatic tick or untick
        // does not run the loop that sets every bean to the same state.
        mCheckBoxAll.setOnCheckedChangeListener(null);
        mCheckBoxAll.setChecked(isAll);
        mCheckBoxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (DependPersonBean bean : mData) {
                bean.setChecked(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void requestDataSuccess(List<DependPersonBean> data) {
        // Cleared even on an empty or null reply, so stale rows do not remain.
        mData.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            mData.addAll(data);
        }
        setViewData();
        mAdapter.notifyDataSetChanged();
    }

    private void setViewData() {
        // A bean matches an earlier pick only if userId, teamId and orgId are all equal
        // (TextUtils.equals counts two nulls as equal), so the same user in another team stays
        // unticked.
        List<DependPersonBean> selectPerson = GsonUtils.toList(mSelectPerson, DependPersonBean.class);
        if (CollectionUtils.isNotEmpty(selectPerson)) {
            for (DependPersonBean bean : mData) {
                for (DependPersonBean dependPersonBean : selectPerson) {
                    if (TextUtils.equals(bean.getUserId(), dependPersonBean.getUserId()) &&
                            TextUtils.equals(bean.getTeamId(), dependPersonBean.getTeamId()) &&
                            TextUtils.equals(bean.getOrgId(), dependPersonBean.getOrgId())) {
                        bean.setChecked(true);
                    }
                }
            }
            boolean isAll = true;
            for (DependPersonBean bean : mData) {
                if (!bean.isChecked()) {
                    isAll = false;
                    break;
                }
            }
            setAllView(isAll);
        } else {
            setAllView(false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择服务专员";
    }
}
