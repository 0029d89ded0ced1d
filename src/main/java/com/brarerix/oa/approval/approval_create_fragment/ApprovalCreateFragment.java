/*
 * Shows the create-approval menu as a vertical list of groups, built from three asynchronous
 * results. requestData starts both permission queries and the module request through the
 * presenter. Each view callback stores its result, sets its flag and calls setData. setData
 * returns early until every flag is true. It then merges the shown custom modules into the
 * matching presenter groups and hides an empty OTHER group before handing the list to the adapter.
 * The flags are never cleared, so after the first build every later callback rebuilds the list at
 * once.
 */
package com.brarerix.oa.approval.approval_create_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.ApprovalGroupTypeEnum;
import com.brarerix.oa.approval.custom.module.ApprovalCustomModuleData;
import com.brarerix.oa.model.ApprovalListChildModel;
import com.brarerix.oa.model.ApprovalListModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApprovalCreateFragment extends BaseMVPFragment<ApprovalContract.View, ApprovalCreatePresenter> implements ApprovalContract.View {

    private CreateApprovalAdapter adapter;
    private boolean isHaveCrmLimit;
    private boolean isHaveApprovalLimit;
    private boolean isCrmLimitResultSuccess;
    private boolean isApprovalLimitResultSuccess;
    /**
     * Starts true, so the first build waits only for the two permission results, and the module
     * callback then rebuilds the list with its data.
     */
    private boolean isModuleDataSuccess = true;
    /**
     * Replaced rather than appended to by each module callback, so modules from an earlier request
     * do not pile up.
     */
    private List<ApprovalCustomModuleData> mCustomModuleData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_fragment_create;
    }

    @Override
    protected void initView(View view) {

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        adapter = new CreateApprovalAdapter(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void queryIsHaveCrmLimitSuccess(boolean isHave) {
        isHaveCrmLimit = isHave;
        isCrmLimitResultSuccess = true;
        setData();
    }

    @Override
    public void queryIsHaveCustomLimitSuccess(boolean isHave) {
        isHaveApprovalLimit = isHave;
        isApprovalLimitResultSuccess = true;
        setData();
    }

    @Override
    public void requestApprovalModuleDataSuccess(List<ApprovalCustomModuleData> moduleData) {
        isModuleDataSuccess = true;
        // A null or empty result leaves an empty list, which setData treats as having no custom
        // modules.
        mCustomModuleData = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(moduleData)) {
            mCustomModuleData.addAll(moduleData);
        }
        setData();
    }

    private void setData() {
        // Each permission callback may arrive first; only the call that finds all three flags set
        // builds the list.
        if (!isCrmLimitResultSuccess || !isModuleDataSuccess || !isApprovalLimitResultSuccess) {
            return;
        }
        List<ApprovalListModel> newData = new ArrayList<>();
        // getList creates new group and child lists on every call, so the custom children appended
        // below do not build up across rebuilds.
        List<ApprovalListModel> list = mPresenter.getList(isHaveCrmLimit, isHaveApprovalLimit);
        if (CollectionUtils.isNotEmpty(mCustomModuleData)) {
            for (ApprovalListModel model : list) {
                for (ApprovalCustomModuleData mData : mCustomModuleData) {
                    if (model.getGroupId() == mData.getGroupId()) {
                        if (CollectionUtils.isEmpty(mData.getModuleList())) {
                            continue;
                        }
                        for (ApprovalCustomModuleData.ModuleData m : mData.getModuleList()) {
                            // A module is skipped only when it is disabled and isAdmin is 0. With
                            // isAdmin 1 and enable false, it is still shown and is marked disabled
                            // through setEnable.
                            if (m.getIsAdmin() == 0 && !m.isEnable()) {
                                continue;
                            }
                            ApprovalListChildModel sendData = new ApprovalListChildModel();
                            sendData.setModuleId(m.getModuleId());
                            sendData.setTitle(m.getFlowName());
                            sendData.setFlowImg(m.getFlowImg());
                            sendData.setCustom(true);
                            sendData.setEnable(m.isEnable());
                            sendData.setIsAdmin(m.getIsAdmin());
                            // Appended after the built-in children, so those keep the indexes that
                            // the adapter's chooseOut switches on.
                            model.getList().add(sendData);
                        }
                    }
                }
            }
        }

        for (ApprovalListModel data : list) {
            // Every other group is shown even when it is empty. OTHER is shown only when it has
            // children: without the custom permission and with no matching modules, it is hidden.
            if (data.getGroupId() != ApprovalGroupTypeEnum.OTHER.getCode()) {
                newData.add(data);
            } else {
                if (CollectionUtils.isNotEmpty(data.getList())) {
                    newData.add(data);
                }
            }
        }
        adapter.setNewData(newData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result triggers a refetch; cancelled screens leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        requestData();
    }

    public void requestData() {
        mPresenter.queryIsHaveCustomLimit();
        mPresenter.queryIsHaveCrmLimit();
        mPresenter.requestApprovalModuleData();
    }
}
