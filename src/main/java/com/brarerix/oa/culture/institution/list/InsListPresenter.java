/*
 * Loads one page of the institution tree with a POST request. pageNo and pageSize are always sent,
 * while the category id and the keyword are added only when they are non-empty. A progress
 * indicator is shown only when asked for, and the refresh layout is handed to post. A code of 200
 * passes the navId and the data to showTree; any other code shows the server's message as a toast.
 */
package com.brarerix.oa.culture.institution.list;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.InstitutionTreeData;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InsListPresenter extends BasePresenterImpl<InsListContact.View> implements InsListContact.Presenter {

    @Override
    public void getClassifyTree(String navId, String keyWord, int pageNo, int pageSize, SmartRefreshLayout refreshLayout,boolean showProgress) {
        // The lambda captures the navId of this request, so showTree gets the category id that was
        // actually asked for, even if the fragment's navId has changed in the meantime.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<InstitutionTreeData>>() {}.getType(),
                (request1, response) -> {
                    if (response.getCode() == 200) {
                        mView.showTree(navId,response.getData());
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                })
                .url("https://oa-api.example/api-institution/v1/oa/institution/pageInstitution")
                .param("pageNo", pageNo)
                .param("pageSize", pageSize);
        // When no category id is sent, the server is asked for the top-level tree, and showTree
        // then treats the result as the top level.
        if(!TextUtils.isEmpty(navId)){
            request.param("institutionClassifyId",navId);
        }
        if(!TextUtils.isEmpty(keyWord)){
            request.param("keyword",keyWord);
        }
        if(showProgress){
            request.showProgress(mView.getContext());
        }
        request.post(null,refreshLayout);

    }

}
