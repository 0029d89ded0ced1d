/*
 * Fetches work notifications and filter types for the list screen and reports the results to its
 * view. httpRequest posts a request for one page of work messages filtered by sub type and hands
 * the returned page to setData. getFiltrateMsgType loads the sub types, puts an entry for all
 * notifications in front and shows a single-column picker. Picking an entry calls
 * setFiltrateMsgType on the view with that entry's type.
 */
package com.brarerix.oa.inform.activity.workinform;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.model.PagingBase;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.WorkInform;
import com.brarerix.oa.model.result.FiltrateMsgType;
import com.brarerix.oa.model.result.InviteJoinTeam;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkInformPresenter extends BasePresenterImpl<WorkInformContract.View>
        implements WorkInformContract.Presenter {

    @Override
    public void httpRequest(long companyId, int msgSubType, int pageNum, SmartRefreshLayout smartRefreshLayout) {
        WorkInform request = new WorkInform();
        request.setPageNum(pageNum);
        request.setCompanyId(companyId);
        request.setMsgType("6");  //工作通知类型为6
        request.setMsgSubType(msgSubType);//-1为全部通知，有筛选后通知
        // The TypeToken carries the full generic type, so the response body is read as a page of
        // InviteJoinTeam items; success passes only the data part to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PagingBase<InviteJoinTeam>>>() {
                }.getType(),
                new OnSuccessListener<Response<PagingBase<InviteJoinTeam>>>() {
                    @Override
                    public void success(Request request, Response<PagingBase<InviteJoinTeam>> response) {
                        mView.setData(response.getData());
                    }
                })
                .showProgress(mView.getContext())
                .url("https://oa-api.example/messageManager/v1/message/notification/querySecondCategoryByloginUser")
                .post(request, smartRefreshLayout);
    }

    @Override
    public void getFiltrateMsgType(final Context context) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<FiltrateMsgType>>>() {
                }.getType(),
                new OnSuccessListener<Response<List<FiltrateMsgType>>>() {
                    @Override
                    public void success(Request request, Response<List<FiltrateMsgType>> response) {
                        List<FiltrateMsgType> filtrateMsgTypeList = response.getData();
                        // The added entry uses -1, the value the screen starts with, so choosing
                        // it returns the list to all notifications.
                        FiltrateMsgType bean = new FiltrateMsgType();
                        bean.setMsgType(-1);
                        bean.setMsgTypeName("全部通知");
                        // Inserted at index 0, so it is the first option and picker position 0
                        // selects it.
                        filtrateMsgTypeList.add(0, bean);
                        setFiltrateDialog(context, filtrateMsgTypeList);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://oa-api.example/messageManager/v1/message/notification/queryMessageTypeListOfWork")
                .get();
    }

    /**
     * Picker positions index straight into the given list, so the list must stay in the order it
     * is shown.
     */
    private void setFiltrateDialog(Context context, final List<FiltrateMsgType> filtrateMsgTypeList) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mView.setFiltrateMsgType(filtrateMsgTypeList.get(options1).getMsgType());
            }
        })
                .setCancelText(BaseUtils.getResString(R.string.cancel))//取消按钮文字
                .setSubmitText(BaseUtils.getResString(R.string.complete))//确认按钮文字
                .setTitleText(BaseUtils.getResString(R.string.oa_work_filtrate_title))//标题
                .setTitleSize(16)//标题文字大小
                .build();
        pvOptions.setPicker(filtrateMsgTypeList, null, null);
        pvOptions.show();
    }

}
