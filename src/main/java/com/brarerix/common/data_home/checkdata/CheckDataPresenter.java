/*
 * Asks the app-module query for the "CRM" code and tells the view whether CRM access exists; each
 * response leads to exactly one view call.
 */
package com.brarerix.common.data_home.checkdata;

import android.text.TextUtils;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CheckDataPresenter extends BasePresenterImpl<CheckDataContract.View> implements CheckDataContract.Presenter {


    @Override
    public void queryIsHaveCrmLimit() {
        List<String> codes=new ArrayList<>();
        codes.add("CRM");
        BaseUtils.queryAppModelCode(mView.getNetTag(), new QueryAppModelCodeRequest(codes), data -> {
            boolean isHave=false;
            // A null or empty result means no access.
            if(CollectionUtils.isEmpty(data)){
                mView.queryIsHaveCrmLimitSuccess(isHave);
            }else{
                for (QueryAppModelCodeResult modelCodeResult:data){
                    String str=modelCodeResult.getCode();
                    // A substring match counts, so any returned code containing "CRM" is enough.
                    // Null or empty codes are skipped, and the loop stops at the first hit.
                    if(!TextUtils.isEmpty(str)&& str.contains("CRM")){
                        isHave=true;
                        break;
                    }
                }
                mView.queryIsHaveCrmLimitSuccess(isHave);
            }
        });
    }
}
