/*
 * Implements each presenter request as one HttpClient call tagged with the view's net tag. The
 * reply is parsed into Response<T> through a Gson TypeToken, and its data is handed to the
 * matching View callback. Some calls register onFailure handlers that report null or 0, so the
 * view still gets a callback. Others register none, so a failed request produces no callback.
 * getCompanyPeopleCount also starts getGroupCount. getCurrentFirmId makes no request and reads
 * only the team list from CommonUtils and the stored company id.
 */
package com.brarerix.esp.ui.mine;

import android.text.TextUtils;

import com.brarerix.base.model.UserInfoResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.model.request.InitialContactsRequest;
import com.brarerix.common.model.result.InitialContactsResult;
import com.brarerix.common.model.result.MyGroup;
import com.brarerix.common.model.result.QueryVersionVo;
import com.brarerix.esp.model.Result.MineBannerData;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {

    @Override
    public void requestUserInfo() {
        // The anonymous TypeToken subclass keeps the full generic type Response<UserInfoResult> at
        // runtime, which Gson needs to parse the nested data. The request body is an empty Object.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<UserInfoResult>>() {
                }.getType(),
                (r, resp) -> {
                    mView.requestUserInfoSuccess(resp.getData());
                }).url("https://api.portal.example/api-sso/api/user/queryInfo")
                .onFailure((req) -> {
                    // A failure is reported through the success callback with null, so the view
                    // handles both outcomes in one place.
                    mView.requestUserInfoSuccess(null);
                }).post(new Object());
    }

    @Override
    public void getDbNum() {
        // The stored user id is passed to get. No onFailure handler is set, so the view receives
        // nothing if this request fails.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Long>>() {
                }.getType(),
                (r, resp) -> {
                    mView.getDbNum(resp.getData());
                }).url("https://api.portal.example/api-sso/v1/card/getDbNum")
                .get(SharedUtils.getUserId());
    }

    @Override
    public void getCompanyPeopleCount() {
        List<MyTeamListBean> companyInfoBeanList = CommonUtils.getMyTeamList();
        // With no company id or no teams, the count is reported as 0 without a request. Execution
        // still reaches getGroupCount below.
        if (TextUtils.isEmpty(SharedUtils.getCompanyId()) || CollectionUtils.isEmpty(companyInfoBeanList)) {
            mView.getCompanyPeopleCount(0);
        } else {
            // The ids of every team in the list are sent, not just the current company's.
            ArrayList<String> params = new ArrayList<>();
            for (MyTeamListBean t : companyInfoBeanList) {
                params.add(t.getId());
            }

            InitialContactsRequest initialContactsRequest = new InitialContactsRequest();
            initialContactsRequest.setTeamIds(params);
            initialContactsRequest.setUserId(SharedUtils.getUserId());
            HttpClient.request(mView.getNetTag(), new TypeToken<Response<InitialContactsResult>>() {
            }.getType(), (r, resp) -> {
                InitialContactsResult data = resp.getData();
                // The total is the sum of getTeamCount over all returned organisations. For
                // example, 12 and 30 give 42. A null body or an empty list reports 0.
                int peopleCount = 0;
                if (data == null) {
                    mView.getCompanyPeopleCount(0);
                } else {
                    List<InitialContactsResult.ContactsOrganizationVOSBean> contactList = data.getContactsOrganizationVOS();
                    if (CollectionUtils.isEmpty(contactList)) {
                        mView.getCompanyPeopleCount(0);
                    } else {
                        for (InitialContactsResult.ContactsOrganizationVOSBean contactsOrganizationVOSBean : contactList) {
                            peopleCount += contactsOrganizationVOSBean.getTeamCount();
                        }
                        mView.getCompanyPeopleCount(peopleCount);
                    }

                }
            }).onFailure((req) -> {
                mView.getCompanyPeopleCount(0);
            })
                    .url("https://api.portal.example/api-sso/v1/contacts/initialContacts")
                    .post(initialContactsRequest);
        }
        // This runs on every path, so each people-count refresh also refreshes the group count.
        // The two requests are independent, and their callbacks can arrive in either order.
        getGroupCount();
    }

    @Override
    public void getGroupCount() {
        // The group count is the size of the returned list; a null or empty list, or a failed
        // request, reports 0.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MyGroup>>>() {
                }.getType(),
                (r, resp) -> {
                    List<MyGroup> myGroups = resp.getData();
                    if (CollectionUtils.isEmpty(myGroups)) {
                        mView.getGroupCount(0);
                    } else {
                        mView.getGroupCount(myGroups.size());
                    }
                })
                .url("https://api.portal.example/api-im/v1/feign/im/group/listMyGroup")
                .onFailure((req) -> {
                    mView.getGroupCount(0);
                })
                .param("groupName", "")
                .param("userId", SharedUtils.getUserId())
                .get();
    }

    @Override
    public void queryUserRelatedNum() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Map<String, Integer>>>() {
        }.getType(), (r, resp) -> {
            mView.queryUserRelatedNumSuccess(resp.getData());
        }).url("https://api.portal.example/api-global-search/api/globalSearch/userData").get();
    }

    @Override
    public void queryIsHaveAuthByModuleCode(String moduleCode) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (r, resp) -> {
            mView.queryIsHaveAuthByModuleCodeSuccess(moduleCode, resp.getData());
        }).url("https://api.portal.example/api-sso/v1/user/isHaveAuthByModuleCode").get(moduleCode);
    }

    @Override
    public void getCurrentFirmId() {
        List<MyTeamListBean> myTeamListBeans = CommonUtils.getMyTeamList();
        if (CollectionUtils.isEmpty(myTeamListBeans)) {
            return;
        }
        // TextUtils.equals compares null-safely. The first team whose id matches the stored
        // company id is delivered. If none matches or the list is empty, no callback is made.
        for (MyTeamListBean myTeamListBean : myTeamListBeans) {
            if (TextUtils.equals(SharedUtils.getCompanyId(), myTeamListBean.getId())) {
                mView.getCurrentFirmIdSuccess(myTeamListBean);
                break;
            }
        }
    }

    @Override
    public void getFirmInfo(String teamId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmResultBean>>() {
        }.getType(), (r, resp) -> {
            mView.getFirmInfoSuccess(resp.getData());
        }).onFailure(req -> {
            mView.getFirmInfoFail();
        }).url("https://api.portal.example/api-firm/v1/base/select")
                .showProgress(mView.getContext())
                .param("teamId", teamId)
                .get();
    }

    @Override
    public void requestLatestVersion() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryVersionVo>>() {
        }.getType(), (r, resp) -> {
            mView.requestLatestVersionSuccess(resp.getData());
        }).onFailure(req -> {
            mView.requestLatestVersionSuccess(null);
        }).url("https://api.portal.example/api-sso/api/sso/sysVersion/queryVersion")
                .get(AppUtils.getAppVersionName(), "0");
    }

    @Override
    public void requestBannerData() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MineBannerData>>() {
        }.getType(), (r, resp) -> {
            // Banner data is delivered as received; there is no failure handler.
            mView.requestBannerDataSuccess(resp.getData());
        }).url("https://api.portal.example/api-bi/api/v2/bi/advertising").get();
    }
}
