/*
 * Displays approval types grouped into categories and returns the single type the user ticks to
 * the calling screen. initData asks the presenter to load the groups. The presenter's callback,
 * queryApproveType, hands the result to SelectAssociatedApprovalAdapter, whose click handling sets
 * the select flags on the loaded beans. On the confirm button, onClick walks those same beans and
 * sends back the first selected one. With no selection, the screen stays open.
 */
package com.brarerix.oa.approval.process_management.select_associated_approval;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.ApproveTypeListBean;
import com.brarerix.oa.model.result.approval.QueryApproveTypeResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectAssociatedApprovalActivity extends BaseMVPActivity<SelectAssociatedApprovalContract.View, SelectAssociatedApprovalPresenter> implements SelectAssociatedApprovalContract.View, View.OnClickListener {

    private NoDoubleClickButton mBtnSure;

    private SelectAssociatedApprovalAdapter selectAssociatedApprovalAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_select_associated_approval;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_select_associated_approval);
    }

    @Override
    protected void initView() {

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mBtnSure = findViewById(R.id.btn_sure);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One outer adapter serves the whole screen: queryApproveType replaces its data, and
        // onClick reads the select flags back from it.
        selectAssociatedApprovalAdapter = new SelectAssociatedApprovalAdapter();


        recyclerView.setAdapter(selectAssociatedApprovalAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.queryApproveType();
    }

    @Override
    protected void initListener() {
        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void queryApproveType(List<QueryApproveTypeResult> queryApproveTypeResults) {
        // Called from the presenter's success callback, so any earlier list and its selections are
        // replaced.
        selectAssociatedApprovalAdapter.setNewData(queryApproveTypeResults);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == mBtnSure.getId()) {
            final List<QueryApproveTypeResult> data = selectAssociatedApprovalAdapter.getData();
            // If nothing has loaded yet, the click is ignored and no result is set.
            if (CollectionUtils.isEmpty(data)) return;
            for (QueryApproveTypeResult datum : data) {
                final List<ApproveTypeListBean> approveTypeList = datum.getApproveTypeList();
                if (CollectionUtils.isNotEmpty(approveTypeList)) {
                    for (ApproveTypeListBean approveTypeListBean : approveTypeList) {
                        // The adapter clears every flag before it sets one, so at most one bean is
                        // selected and the first match is the choice.
                        if (approveTypeListBean.isSelect()) {
                            Intent intent = new Intent();
                            // The caller reads the bean back from the "bean" extra, as the string
                            // made by GsonUtils.toString.
                            intent.putExtra("bean", GsonUtils.toString(approveTypeListBean));

                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                    }
                }
            }
        }
    }
}
