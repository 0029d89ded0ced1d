/*
 * Read-only detail panel for one reimbursement: initView looks up the eight labels, and fillData
 * copies a ReimburseDetailVO's fields into them. It has no presenter logic of its own and uses the
 * generic base view and presenter types. fillData depends on initView having run first, because
 * the label fields are null until then.
 */
package com.brarerix.crm.reimburse.reimburse_detail_fragment_data_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.reimburse.ReimburseDetailVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;

public class ReimburseDataDetailFragment extends BaseMVPFragment<BaseView, BasePresenterImpl<BaseView>> {

    //报销金额
    private TextView mTvReimburseMoney;

    //报销人名
    private TextView mTvReimbursePersonName;

    //报销部门
    private TextView mTvReimburseDepartmentName;

    //备注
    private TextView mTvRemark;

    //报销单号
    private TextView mTvReimburseNo;

    //创建人
    private TextView mTvCreatePersonName;

    //归属部门
    private TextView mTvBelongDepartment;

    //创建时间
    private TextView mTvCreateTime;

    /**
     * Public flag set to true in initData; this class never reads it and never sets it back to
     * false.
     */
    public boolean isHaveFocus;

    @Override
    protected int getLayoutId() {
        return R.layout.reimburse_fragment_detail_data_detail;
    }

    @Override
    protected void initView(View rootView) {
        mTvReimburseMoney = rootView.findViewById(R.id.tv_reimburse_money);
        mTvReimbursePersonName = rootView.findViewById(R.id.tv_reimburse_person_name);
        mTvReimburseDepartmentName = rootView.findViewById(R.id.tv_reimburse_department_name);
        mTvRemark = rootView.findViewById(R.id.tv_remark);
        mTvReimburseNo = rootView.findViewById(R.id.tv_reimburse_no);
        mTvCreatePersonName = rootView.findViewById(R.id.tv_create_person_name);
        mTvBelongDepartment = rootView.findViewById(R.id.tv_belong_department);
        mTvCreateTime = rootView.findViewById(R.id.tv_create_time);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isHaveFocus = true;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each getter's value goes straight to CRMUtils, and the money value is passed with true as
     * its second argument; a null vo throws on the first line before any label changes.
     */
    public void fillData(ReimburseDetailVO vo) {
        CRMUtils.setMoneyText(mTvReimburseMoney, true, vo.getExpenseMoney());
        CRMUtils.setText(mTvReimbursePersonName, vo.getExpenseUserName());
        CRMUtils.setText(mTvReimburseDepartmentName, vo.getExpenseOrganizationName());
        CRMUtils.setText(mTvRemark, vo.getExpenseComment());
        CRMUtils.setText(mTvReimburseNo, vo.getExpenseId());
        // The creator label uses getExpenseUserName, the same value shown in the claimant label
        // above.
        CRMUtils.setText(mTvCreatePersonName, vo.getExpenseUserName());
        CRMUtils.setText(mTvBelongDepartment, vo.getOrganizationName());
        CRMUtils.setText(mTvCreateTime, vo.getCreateTime());
    }
}
