/*
 * Shows a two-level picker of profession classifications and their positions, fetching the data on
 * first use and caching it in static fields for later calls. showProvincePicker stores the
 * listener and a new HttpHandler, then posts either a load or a show message. The fetch's success
 * and failure callbacks post back to the handler, so the picker is built in handleMessage. All
 * state is static and shared, so each call's listener and context replace earlier ones. A
 * selection reports the classification id and position id as strings.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.popwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.precise_new.dialog.ProfessionModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ProvinceAndCityUtilByNet {

    /**
     * Message codes: fetch data, build and show the picker, or report a failed fetch.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    public static final String TAG = ProvinceAndCityUtilByNet.class.getSimpleName();
    /**
     * Parallel caches: positionList.get(i) holds the positions of professionList.get(i), matching
     * the picker's two columns.
     */
    private static List<ProfessionModel> professionList;
    private static List<List<ProfessionModel.PositionListModel>> positionList;
    private static Handler mHandler;
    /**
     * Static, so each call replaces the previous listener, handler and picker.
     */
    private static OnSelectProfessionListener onSelectListener;
    private static OptionsPickerView pickerView;
    private static int count;


    /**
     * Must be called on a thread with a Looper, since the handler binds to the calling thread's
     * Looper. With both caches filled no request is made, e.g. a second call shows the picker at
     * once.
     */
    public static void showProvincePicker(Context context, OnSelectProfessionListener listener) {
        onSelectListener = listener;
        mHandler = new HttpHandler(context);
        if (CollectionUtils.isNotEmpty(professionList) && CollectionUtils.isNotEmpty(positionList)) {
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } else {
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }

    // 请求网络数据
    private static void getProfessionList() {
        // Each call gets a distinct tag from the counter. On success both caches are rebuilt, then
        // the show message goes to whichever handler is current at that moment.
        HttpClient.request(TAG + (count++), new TypeToken<Response<List<ProfessionModel>>>() {}.getType(),
                new OnSuccessListener<Response<List<ProfessionModel>>>() {
                    @Override
                    public void success(Request request, Response<List<ProfessionModel>> response) {
                        professionList = response.getData();
                        positionList = new ArrayList<>();
                        for (int i = 0; i < professionList.size(); i++) {
                            positionList.add(professionList.get(i).getPositionList());
                        }
                        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    }
                })
                .url("https://api.example/api-social/v1/position/queryPositionClassify")
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        // Only posts a message; the caches keep whatever they held before.
                        mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                    }
                })
                .get();
    }

    /**
     * Runs each step on the handler's thread in response to the message codes, using the context
     * from the latest showProvincePicker call to build the picker.
     */
    private static class HttpHandler extends Handler {

        private Context context;

        public HttpHandler(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    getProfessionList();
                    break;
                case MSG_LOAD_SUCCESS:
                    // Without a listener no picker is built.
                    if (null == onSelectListener) break;
                    pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Classifications without positions report nothing; ids become strings
                            // by concatenation with an empty string.
                            if (null != onSelectListener && CollectionUtils.isNotEmpty(positionList.get(options1))) {
                                onSelectListener.onSelectSuccess("" + professionList.get(options1).getId(),
                                        "" + positionList.get(options1).get(options2).getId());
                            }
                            pickerView.dismiss();
                        }
                    }).setTitleBgColor(0xFFFFFFFF)
                            .setDividerColor(context.getResources().getColor(R.color.colorEEE))
                            .setCancelColor(context.getResources().getColor(R.color.color999))
                            .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                            .setTitleText("")
                            .setCancelText("取消")
                            .setTextColorCenter(context.getResources().getColor(R.color.color333))
                            .setContentTextSize(18)
                            .setLineSpacingMultiplier(2f)
                            .build();

                    // The first column lists classifications, the second the positions of the
                    // selected one.
                    pickerView.setPicker(professionList, positionList);
                    pickerView.show();

                    break;
                case MSG_LOAD_FAILED:
                    if (null == onSelectListener) break;
                    // Closes any picker still open from an earlier call before the error toast.
                    if (null != pickerView) {
                        pickerView.dismiss();
                    }
                    ToastUtils.show("请求行业信息失败");
                    break;
            }
        }

    }

    /**
     * Receives the classification id as index and the position id as subIndex.
     */
    public interface OnSelectProfessionListener {
        void onSelectSuccess(String index, String subIndex);
    }
}
