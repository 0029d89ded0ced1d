/*
 * Supplies the write-report fragment with data. getTemplateList requests the template list over
 * HTTP and hands the parsed list to the view. getWriteReportMainModels builds the three fixed
 * report entries locally, with no network call.
 */
package com.brarerix.oa.report.write.fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.WriteReportMainModel;
import com.brarerix.oa.model.result.GetReportTemplateListResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter.
 */
public class WriteReportPresenter extends BasePresenterImpl<WriteReportContract.View>
        implements WriteReportContract.Presenter {

    @Override
    public void getTemplateList() {
        // The TypeToken keeps the generic Response<List<...>> shape at runtime, so the body is
        // parsed into a list of template results.
        Type type = new TypeToken<Response<List<GetReportTemplateListResult>>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            List<GetReportTemplateListResult> data = response.getData();
            // Null data returns without calling the view, so the adapter keeps whatever list it
            // showed before; an empty list is passed on so the old rows are cleared.
            if (data == null) {
                return;
            }

            mView.getTemplateList(data);
        })
                .url("https://api.example/api-report/v1/oa/report/Template/getTemplateList")
                .get();
    }


    /**
     * 写日报、周报、月报入口
     */
    @Override
    public void getWriteReportMainModels() {
        List<WriteReportMainModel> list =new ArrayList<>();
        // Order matters: the fragment maps position 0 to the daily screen and positions 1 and 2 to
        // the weekly/monthly screen, and it sends position + 1 as the report type id.
        list.add(new WriteReportMainModel(R.drawable.ic_write_day, "写日报", true));
        list.add(new WriteReportMainModel(R.drawable.ic_write_week, "写周报", true));
        list.add(new WriteReportMainModel(R.drawable.ic_write_month, "写月报", false));
        mView.getWriteReportMainModels(list);
    }
}
