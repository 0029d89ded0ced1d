/*
 * Forwards the type query to CRMUtils.querySelectType with the view's context and network tag, and
 * passes the resulting list back to the view together with the original condition.
 */
package com.brarerix.crm.common.select_industry_multiple;

import com.brarerix.crm.CRMUtils;
import com.brarerix.mvp.BasePresenterImpl;

public class SelectManyIndustryPresenter extends BasePresenterImpl<SelectManyIndustryContract.View>
        implements SelectManyIndustryContract.Presenter {

    @Override
    public void queryAllType(String condition) {
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), condition, (typeList) -> {
            mView.queryTypeListSuccess(condition, typeList);
        });
    }
}
