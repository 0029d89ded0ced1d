/*
 * Fetches the grouped country list from the server with a GET request, showing a progress
 * indicator, and hands it to the view as one flat list.
 */
package com.brarerix.common.login.countrycode;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CountryCodePresenter extends BasePresenterImpl<CountryCodeContract.View> implements CountryCodeContract.Presenter {

  @Override
  public void requestCodeList() {
    // The TypeToken keeps the generic type, so the body is parsed as a list of groups.
    Type type = new TypeToken<Response<List<CountryCodeResultBean>>>() {}.getType();
    HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<List<CountryCodeResultBean>>>() {
      @Override
      public void success(Request request, Response<List<CountryCodeResultBean>> entity) {
        // A null or empty data list ends here, so the view is never called and its list stays
        // blank.
        if (CollectionUtils.isEmpty(entity.getData()))return;
        List<CountryCodeResultBean.CountryCodeBean> list = new ArrayList<>();
        // Groups are concatenated in server order, so groups of 3 and 5 countries give 8 rows; the
        // letter grouping is rebuilt later from pinyin.
        for (CountryCodeResultBean resultBean : entity.getData()) {
          list.addAll(resultBean.getCountryDetailList());
        }
        mView.requestCodeSuccess(list);
      }
    }).url("https://api.example/api-sso/v1/user/queryPhoneLocation")
            .showProgress(mView.getContext())
            .get();
  }
}
