/*
 * Queries the app module codes the user holds, with only CRM in the request list, and reports to
 * the view whether CRM is among them.
 */
package com.brarerix.common.honour;

import android.text.TextUtils;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 荣誉榜
 */

public class HonourPresenter extends BasePresenterImpl<HonourContract.View> implements HonourContract.Presenter {

    @Override
    public void queryIsHaveCrmLimit() {
        List<String> codes = new ArrayList<>();
        codes.add("CRM");
        BaseUtils.queryAppModelCode(mView.getNetTag(), new QueryAppModelCodeRequest(codes), dataList -> {
            // A null or empty list means no module came back, so CRM is reported as absent.
            if (CollectionUtils.isEmpty(dataList)) {
                mView.queryIsHaveCrmLimitSuccess(false);
            } else {
                boolean isCrm = false;
                for (QueryAppModelCodeResult modelCodeResult : dataList) {
                    String shCode = modelCodeResult.getCode();
                    // This is a substring match: any returned code containing CRM counts, and the
                    // loop stops at the first match.
                    if (!TextUtils.isEmpty(shCode) && shCode.contains("CRM")) {
                        isCrm = true;
                        break;
                    }
                }
                mView.queryIsHaveCrmLimitSuccess(isCrm);
            }
        });
    }

}
