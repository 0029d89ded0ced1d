/*
 * Lets the user pick one or more units for a matter and hands the choice back to the caller.
 * Launch extras supply single or multiple mode, the matter id, a role bean whose role id goes with
 * the request, and any earlier selection, given as one id or as a JSON list of ids. A single
 * unpaged request goes through SelectDispatchUnitPresenter, and its reply lands in
 * requestListSuccess, which installs the list and pre-checks earlier choices. In single mode a tap
 * returns at once; in multiple mode taps toggle items and the confirm button returns them.
 */
package com.belmetec.esp.common.select_dispatch_unit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.common.result_model.OrgListBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectDispatchUnitActivity extends BaseMVPActivity<SelectDispatchUnitContract.View, SelectDispatchUnitPresenter> implements SelectDispatchUnitContract.View {

    private RecyclerView mRecyclerView;
    private BaseBottomButton mBtnConfirm;

    private SelectDispatchUnitAdapter mAdapter;
    private boolean isSingleSelect;// 是否单选
    private String mItemId;
    private UserItemRoleBean mUserRoleBean;
    /**
     * Org id chosen earlier, marked checked in single mode once the list arrives.
     */
    private String mSelectId;
    /**
     * Org ids chosen earlier, parsed from the "list" JSON and marked checked in multi-select mode.
     */
    private List<String> mSelectList;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        isSingleSelect = getIntent().getBooleanExtra("flag", false);
        mItemId = intent.getStringExtra("id");
        mUserRoleBean = (UserItemRoleBean) intent.getSerializableExtra("bean");
        mSelectId = intent.getStringExtra("select_id");

        String dataStr = intent.getStringExtra("list");
        mSelectList = GsonUtils.toList(dataStr, String.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_dispatch_unit;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        if (isSingleSelect) {
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            mBtnConfirm.setVisibility(View.VISIBLE);
        }

        mAdapter = new SelectDispatchUnitAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Requests only once, with no paging or search, so the adapter holds the whole list.
        requestList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isSingleSelect) {
                OrgListBean orgBean = mAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("bean", orgBean);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                OrgListBean orgBean = mAdapter.getData().get(position);
                orgBean.setChecked(!orgBean.isChecked());
                mAdapter.notifyItemChanged(position);
            }
        });

        mBtnConfirm.setBtnOnClickListener(() -> {
            List<OrgListBean> selectList = mAdapter.getData();
            // With no rows loaded, the screen finishes with RESULT_OK and an intent that has no
            // extras, so the caller gets neither "list" nor "title".
            if (CollectionUtils.isEmpty(selectList)) {
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            }
            List<OrgListBean> list = new ArrayList<>();
            StringBuilder title = new StringBuilder();
            for (OrgListBean orgBean : selectList) {
                if (orgBean != null && orgBean.isChecked()) {
                    list.add(orgBean);
                    title.append(orgBean.getOrgName()).append("、");
                }
            }
            String name = "";
            if (!TextUtils.isEmpty(title.toString())) {
                // Removes the final 、 separator, so names A and B give "A、B".
                name = title.toString().substring(0, title.toString().length() - 1);
            }
            String json = GsonUtils.toString(list);
            Intent intent = new Intent();
            intent.putExtra("list", json);
            intent.putExtra("title", name);
            setResult(RESULT_OK, intent);
            finish();
        });


    }

    private void requestList() {
        // Sends the matter id together with the role id taken from the bean passed in at launch.
        mPresenter.requestList(mItemId, mUserRoleBean.getRoleId());
    }

    @Override
    public void requestListSuccess(List<OrgListBean> list) {
        // A failed request also arrives here with null; the empty check below then skips
        // pre-selection.
        mAdapter.setNewData(list);
        if (CollectionUtils.isEmpty(mAdapter.getData())) return;
        // Single mode marks only the first row whose org id equals mSelectId, then stops. With no
        // match, nothing is checked.
        if (isSingleSelect && !TextUtils.isEmpty(mSelectId)) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                OrgListBean orgBean = mAdapter.getData().get(i);
                if (TextUtils.equals(mSelectId, orgBean.getOrgId())) {
                    orgBean.setChecked(true);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
            return;
        }

        // Each earlier id checks the first row with the same org id. Ids missing from the new list
        // are ignored, so they drop out of the result on confirm.
        if (!isSingleSelect && CollectionUtils.isNotEmpty(mSelectList)) {
            for (String id : mSelectList) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    OrgListBean orgBean = mAdapter.getData().get(i);
                    if (TextUtils.equals(id, orgBean.getOrgId())) {
                        orgBean.setChecked(true);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择单位";
    }
}
