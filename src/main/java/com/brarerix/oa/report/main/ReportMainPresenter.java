/*
 * Queries module codes under "OA-M3" and tells the view it has permission only when one of the
 * results carries the code "OA-M3-P6". An empty result, or one without that code, produces no
 * callback, so the view keeps its default of no permission.
 */
package com.brarerix.oa.report.main;

import android.text.TextUtils;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReportMainPresenter extends BasePresenterImpl<ReportMainContract.View> implements ReportMainContract.Presenter {
    @Override
    public void queryAppModelCode() {
        List<String> codes = new ArrayList<>();
        codes.add("OA-M3");
        BaseUtils.queryAppModelCode(mView.getNetTag(), new QueryAppModelCodeRequest(codes), result -> {
            if (CollectionUtils.isEmpty(result)) {
                return;
            }
            for (QueryAppModelCodeResult model : result) {
                if (TextUtils.equals(model.getCode(), "OA-M3-P6")) {
                    mView.queryAppModelCode(true);
                    // The break makes the view get told at most once, even if the code appears
                    // more than once.
                    break;
                }
            }
        });
    }
}
