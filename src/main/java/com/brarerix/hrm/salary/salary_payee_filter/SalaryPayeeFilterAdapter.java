/*
 * A quick adapter over TypeModel items whose row layout resource is supplied by the caller when it
 * is constructed.
 */
package com.brarerix.hrm.salary.salary_payee_filter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;

public class SalaryPayeeFilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public SalaryPayeeFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {

    }
}
