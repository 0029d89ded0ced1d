/*
 * Loads a public sea's details, including its member list, by posting a map body that holds the
 * sea id and the current company id as a one-item teamIds list. The parsed PublicSeaDetailVO goes
 * straight to the view.
 */
package com.brarerix.crm.public_sea_manage.public_sea_select_person;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.model.result.public_sea.PublicSeaDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicSeaSelectPersonPresenter extends BasePresenterImpl<PublicSeaSelectPersonContract.View> implements PublicSeaSelectPersonContract.Presenter {

    @Override
    public void requestList(String seasId) {
        Map map = new HashMap();
        List list = new ArrayList();
        // With no stored company id, teamIds is sent as an empty list. A non-numeric id makes
        // Long.parseLong throw NumberFormatException before any request is made.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            list.add(Long.parseLong(SharedUtils.getCompanyId()));
        }
        map.put("teamIds", list);
        map.put("seasId", seasId);
        Type typeData = new TypeToken<Response<PublicSeaDetailVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), typeData,
                (request, response) -> {
                    // Data is passed through unchecked, and the view itself returns early on null.
                    mView.requestListSuccess(response.getData());
                })
                .url("https://crm-api.example/api-crm-seas/v1/crm/publicSeas/selectPublicSeasDetails")
                .post(map);
    }
}
