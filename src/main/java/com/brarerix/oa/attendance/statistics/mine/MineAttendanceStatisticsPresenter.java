/*
 * Sends the attendance statistics DTO as a POST and hands the parsed model back to the view. The
 * request is tagged with the view's net tag and shows a progress indicator while running. The
 * response is parsed as Response wrapping AttendanceStatisticsModelNew, and only its getData()
 * value reaches the view.
 */
package com.brarerix.oa.attendance.statistics.mine;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.attendance.statistics.AttendanceStatisticsModelNew;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;
import com.google.gson.reflect.TypeToken;

/**
 * @desc : 我的考勤   注入
 */
public class MineAttendanceStatisticsPresenter extends BasePresenterImpl<MineAttendanceStatisticsContract.View>
        implements MineAttendanceStatisticsContract.Presenter {

    @Override
    public void requestData(AttendanceStatisticsDTO dto) {
        // The anonymous TypeToken subclass keeps the generic type
        // Response<AttendanceStatisticsModelNew> at runtime, so the body is parsed into that type
        // and not into a raw map.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AttendanceStatisticsModelNew>>(){}.getType(),
                (request, data) -> mView.requestDataSuccess(data.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-bi/api/v1/bi/biDetails")         // 获取我的分析评估
                .post(dto);
    }
}
