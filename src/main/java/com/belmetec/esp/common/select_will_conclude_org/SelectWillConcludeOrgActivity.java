/*
 * Shows the current company's units in a searchable list and returns the user's choice to the
 * calling screen, either one unit or several. The presenter loads the list for the team id,
 * filtered by the search text, and hands it back through requestListSuccess, which re-marks units
 * that were already chosen. In single mode a tap returns that unit at once. In multi mode each tap
 * toggles a unit in two parallel lists: ids, used to re-mark units after a reload, and beans, used
 * to build the result on confirm.
 */
package com.belmetec.esp.common.select_will_conclude_org;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.common.result_model.OrgListBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 说明: 选择单位
 */


public class SelectWillConcludeOrgActivity extends BaseMVPActivity<SelectWillConcludeOrgContract.View, SelectWillConcludeOrgPresenter>
        implements SelectWillConcludeOrgContract.View {
    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SelectWillConcludeOrgAdapter mAdapter;
    private BaseBottomButton mBtnConfirm;

    //多选的时候传过来的单位id
    private List<String> mSelectIdList = new ArrayList<>();

    //选择的回显的时候使用
    private final List<OrgListBean> mSelectBeanList = new ArrayList<>();

    //    true单选 false多选
    private boolean isSingleSelect;

    //单选的单位id
    private String mSelectId;

    //团队id
    private String mTeamId;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent mIntent = getIntent();
        // The "flag" extra picks the mode; when it is absent the default false gives multi-select.
        isSingleSelect = getIntent().getBooleanExtra("flag", false);

        // The team id is the stored company id, not an intent extra.
        mTeamId=SharedUtils.getCompanyId();

        mSelectId = mIntent.getStringExtra("select_id");

        // "list" is a JSON array of unit ids; the default empty list is replaced only when it is
        // non-empty, so a missing or blank extra still leaves a list that taps can add to.
        if (!CollectionUtils.isEmpty(GsonUtils.toList(mIntent.getStringExtra("list"), String.class))) {
            mSelectIdList = GsonUtils.toList(mIntent.getStringExtra("list"), String.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_transfer_org;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);

    }

    @Override
    protected void initData() {
        // Single mode has no confirm step, because a tap finishes the screen.
        if (isSingleSelect) {
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            mBtnConfirm.setVisibility(View.VISIBLE);
        }
        mAdapter = new SelectWillConcludeOrgAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Only the first load shows a progress dialog; search reloads run without one.
        requestList(true);
    }

    @Override
    protected void initListener() {
        // Every change to the search text reloads the list from the server, filtered by unit name.
        mEtSearch.setOnEtContentListener(text -> requestList(false));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrgListBean orgListBean = mAdapter.getData().get(position);
            // Single mode returns the tapped bean under "bean" and closes the screen, without
            // changing its checked state.
            if (isSingleSelect) {
                Intent intent = new Intent();
                intent.putExtra("bean", orgListBean);
                setResult(Activity.RESULT_OK,intent);
                finish();
            } else {
                // The unit is checked, so unchecking removes every bean with the same orgId, not
                // just this object, because beans from an earlier search result may be stored for
                // the same unit.
                if (orgListBean.isChecked()) {
                    Iterator<OrgListBean> iterator = mSelectBeanList.iterator();
                    while (iterator.hasNext()) {
                        OrgListBean next = iterator.next();
                        if (TextUtils.equals(next.getOrgId(),orgListBean.getOrgId())) {
                            iterator.remove();
                        }
                    }
                    // List.remove(Object) drops only the first matching id.
                    mSelectIdList.remove(orgListBean.getOrgId());
                } else {
                    mSelectBeanList.add(orgListBean);
                    mSelectIdList.add(orgListBean.getOrgId());
                }
                // The flag is flipped only after both lists are updated; notifyItemChanged
                // re-binds the row so its icon follows.
                orgListBean.setChecked(!orgListBean.isChecked());
                mAdapter.notifyItemChanged(position);
            }
        });

        mBtnConfirm.setBtnOnClickListener(() -> {
            // Confirming with nothing selected still returns RESULT_OK, but with no "list" or
            // "title" extras.
            if (CollectionUtils.isEmpty(mSelectBeanList)) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            }

            StringBuilder builder = new StringBuilder();
            for (OrgListBean bean : mSelectBeanList) {
                if (bean != null) {
                    builder.append(bean.getOrgName());
                    builder.append("、");
                }
            }
            String title = "";
            if (!TextUtils.isEmpty(builder.toString())) {
                // Each name is followed by "、", so the last separator is cut: names A and B build
                // "A、B、", which becomes title "A、B". If every bean is null the builder is empty
                // and the title stays "".
                title = builder.substring(0, builder.toString().length() - 1);
            }
            // The result carries the full beans as JSON, while the incoming "list" extra carried
            // only ids.
            String selectListStr = GsonUtils.toString(mSelectBeanList);
            Intent intent = new Intent();
            intent.putExtra("list", selectListStr);
            intent.putExtra("title", title);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void requestList(boolean isProgress) {
        // A null or empty search box is sent as an empty name.
        mPresenter.requestList(mTeamId, TextUtils.isEmpty(mEtSearch.getText()) ? "" : mEtSearch.getText(), isProgress);
    }

    @Override
    public void requestListSuccess(List<OrgListBean> list) {
        // A failed request arrives here as null, and the method stops after clearing the rows.
        mAdapter.setNewData(list);
        if (CollectionUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        // Single mode marks the preselected unit, at most one row.
        if (isSingleSelect && !TextUtils.isEmpty(mSelectId)) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                OrgListBean orgListBean = mAdapter.getData().get(i);
                if (TextUtils.equals(mSelectId, orgListBean.getOrgId())) {
                    orgListBean.setChecked(true);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // Because taps keep mSelectIdList current, units picked before a search are checked
            // again when the new result holds them. The contains check stops the same object from
            // being added to mSelectBeanList twice.
            if (!isSingleSelect && CollectionUtils.isNotEmpty(mSelectIdList)) {
                //多选回显
                for (String orgId : mSelectIdList) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        OrgListBean orgListBean = mAdapter.getData().get(i);
                        if (TextUtils.equals(orgId, orgListBean.getOrgId())) {
                            orgListBean.setChecked(true);
                            mAdapter.notifyItemChanged(i);
                            if (!mSelectBeanList.contains(orgListBean)) {
                                mSelectBeanList.add(orgListBean);
                            }
                            // Each id matches at most one row; the scan for that id stops at the
                            // first match.
                            break;
                        }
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
