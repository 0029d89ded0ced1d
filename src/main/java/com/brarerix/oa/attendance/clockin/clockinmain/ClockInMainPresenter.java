/*
 * Implements the punch presenter. It posts requests through HttpClient, tagged with the view's net
 * tag and showing a progress indicator, and hands each result back to the view. When a punch has
 * images, they are first uploaded through OAUtils. The returned paths are then joined onto the
 * bean's on-duty or off-duty reissue image field before the bean is posted. With no images, the
 * bean is posted at once.
 */
package com.brarerix.oa.attendance.clockin.clockinmain;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.attendance.clockin.model.request.ClockRuleRequest;
import com.brarerix.oa.attendance.clockin.model.result.ClockRuleModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ClockInMainPresenter extends BasePresenterImpl<ClockInMainContract.View> implements ClockInMainContract.Presenter {

    /**
     * Success value that both sysCode and code must equal. It is fixed at 200 in the constructor.
     */
    private final int code;

    public ClockInMainPresenter() {
        code = 200;
    }

    @Override
    public void requestClockRule(String userId, String date) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ClockRuleModel>>() {
        }.getType(), (request, response) -> {
            // A mismatch on either code toasts the server message. The view still receives
            // response.getData() in both cases, so showClockRule must cope with a failed response.
            if (response.getSysCode() != code || response.getCode() != code) {
                ToastUtils.show(response.getMessage());
            }
            mView.showClockRule(response.getData());
        }).url("https://oa-service.example/api-attendance/v1/feign/oa/attendance/queryEmployeeclockcard/clockrule")
                .showProgress(mView.getContext())
                .postOrigin(new ClockRuleRequest(date, userId));
    }

    @Override
    public void clockIn(boolean needImage, ClockRuleModel.OaEmployeePunchCardVoBean bean, List<ImageResultModel> imageList) {
        if (CollectionUtils.isEmpty(imageList)) {
            realClockIn(bean);
        } else {
            OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, result -> {
                // Joins the uploaded paths with commas and no trailing separator. For example,
                // paths a and b give "a,b".
                StringBuilder paths = new StringBuilder("");
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    paths.append(result.get(i).getAbsolutePath());
                    if (i != size - 1) paths.append(",");
                }
                // The bean's own isOff flag picks the field for the joined paths.
                if (bean.isOff()) {
                    bean.setReissueOffCardImage(paths.toString());
                } else {
                    bean.setReissueCardImage(paths.toString());
                }
                realClockIn(bean);
            });
        }
    }

    private void realClockIn(ClockRuleModel.OaEmployeePunchCardVoBean bean) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> {
            // The raw code and message go to the view unchecked, so the view decides what counts
            // as success.
            mView.clockInResult(response.getCode(), response.getMessage());
        }).url("https://oa-service.example/api-attendance/v1/feign/oa/attendance/clockcard/addpunchcard")
                .showProgress(mView.getContext())
                .post(bean);
    }
}
