/*
 * Decides whether the current user has CRM access by asking queryAppModelCode for the CRM module
 * code. It passes the resulting boolean to the view's queryIsHaveCrmLimitSuccess.
 */
package com.brarerix.common.data_home.data_fragment;

import android.text.TextUtils;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataPresenter extends BasePresenterImpl<DataContract.View> implements DataContract.Presenter{
    @Override
    public void queryIsHaveCrmLimit() {
        List<String> codes = new ArrayList<>();
        codes.add("CRM");

        BaseUtils.queryAppModelCode(mView.getNetTag(), new QueryAppModelCodeRequest(codes), results -> {
            boolean isHave = false;

            // A null or empty result list is reported as no access.
            if(CollectionUtils.isEmpty(results)){
                mView.queryIsHaveCrmLimitSuccess(isHave);
                return;
            }

            for(QueryAppModelCodeResult codeResult : results){
                String code = codeResult.getCode();
                // Entries with an empty code are skipped rather than ending the scan.
                if(TextUtils.isEmpty(code)){
                    continue;
                }

                // Any code containing CRM counts, not only an exact match; the first hit sets true
                // and stops the loop.
                if(code.contains("CRM")){
                    isHave = true;
                    break;
                }
            }

            mView.queryIsHaveCrmLimitSuccess(isHave);
        });
    }
}
