/*
 * Checks through BaseUtils.queryAppModelCode whether the user has the CRM module, sending only the
 * CRM code, and passes the yes-or-no answer to the view.
 */
package com.brarerix.common.ai_report.ai_report;

import android.text.TextUtils;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AIReportPresenter extends BasePresenterImpl<AIReportContract.View> implements AIReportContract.Presenter {
    @Override
    public void queryIsHaveCrmLimit() {
        List<String> modelCodes = new ArrayList<>();
        modelCodes.add("CRM");
        BaseUtils.queryAppModelCode(mView.getNetTag(), new QueryAppModelCodeRequest(modelCodes), results -> {
            // A null or empty result list means no CRM access.
            if (CollectionUtils.isEmpty(results)) {
                mView.queryIsHaveCrmLimitSuccess(false);
                return;
            }
            boolean isHaveCrmLimit = false;
            for (QueryAppModelCodeResult result : results) {
                String code = result.getCode();
                // Any code containing "CRM" counts, so codes that only include it as a substring
                // also match; null or empty codes are skipped.
                if (!TextUtils.isEmpty(code) && code.contains("CRM")) {
                    isHaveCrmLimit = true;
                    break;
                }
            }
            mView.queryIsHaveCrmLimitSuccess(isHaveCrmLimit);
        });
    }
}
