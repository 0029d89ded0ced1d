/*
 * Shows a two-column province and city picker built from assets/area.json. showProvincePicker
 * stores the listener in a static field, creates a handler on the calling thread and posts a load
 * message. The handler starts a background thread that parses the JSON with Gson into the static
 * province list and fills the city list from each province's children, then posts success or
 * failure back. On success the handler builds and shows the picker, whose confirm callback reports
 * the chosen city's name with the province and city ids. All state is static, so a later call
 * replaces the listener and handler of an earlier one.
 */
package com.brarerix.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.ProvinceModel;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YCProvinceAndCityUtils {

    private static OptionsPickerView pickerView;
    /**
     * Read by the handler on both success and failure; when it is null, no picker or toast is
     * shown.
     */
    private static OnSelectAreaListener onSelectListener;
    private static List<ProvinceModel> provinceList;
    /**
     * Entry i holds the children of provinceList entry i, so both lists share the first picker
     * index.
     */
    private static List<List<ProvinceModel.ChildsBeanX>> cityList;

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Set before the load message is sent; the background thread posts its result through it, so
     * results arrive on the thread that called showProvincePicker.
     */
    private static Handler mHandler;

    public interface OnSelectAreaListener {
        void onSelectSuccess(String area, String provinceId, String cityId);
    }

    public static void showProvincePicker(Context context, OnSelectAreaListener listener) {
        onSelectListener = listener;
        // The no-argument Handler constructor binds to the current thread's Looper, so this must
        // be called on a thread that has one, such as the main thread.
        mHandler = new JsonHandler(context);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private static class JsonHandler extends Handler {
        private Context context;

        public JsonHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    new Thread(new MyRunnable()).start();
                    break;
                case MSG_LOAD_SUCCESS:
                    if (onSelectListener == null) {
                        break;
                    }
                    // options1 picks the province and option2 the city within it. For options1 = 2
                    // and option2 = 0, the listener gets the name of cityList.get(2).get(0), the
                    // id of provinceList.get(2) and that city's id, each id turned into a String
                    // by concatenation. The third index is unused because only two lists are set.
                    pickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                        if (onSelectListener != null) {
                            String province =cityList.get(options1).get(option2).getName();
                            onSelectListener.onSelectSuccess(province, provinceList.get(options1).getId()+"", cityList.get(options1).get(option2).getId()+"");
                        }
                        pickerView.dismiss();
                    })
                            .setTitleBgColor(Color.WHITE)
                            .setDividerColor(context.getResources().getColor(R.color.colorEEE))
                            .setCancelColor(context.getResources().getColor(R.color.color999))
                            .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                            .setTitleText("")
                            .setCancelText("取消")
                            .setTextColorCenter(context.getResources().getColor(R.color.color333))
                            .setContentTextSize(18)
                            .setLineSpacingMultiplier(2f)
                            .build();
                    pickerView.setPicker(provinceList, cityList);
                    pickerView.show();
                    break;
                case MSG_LOAD_FAILED:
                    if (onSelectListener != null) {
                        // Closes a picker left over from an earlier successful call before showing
                        // the error toast.
                        if (pickerView != null) {
                            pickerView.dismiss();
                        }
                        ToastUtils.show("解析Json失败");
                    }
                    break;
            }
        }
    }

    private static class MyRunnable implements Runnable {
        @Override
        public void run() {
            String JsonData = "";
            try {
                JsonData = AppUtils.getAssetsJson(BaseApplication.getApp(), "area.json");//获取assets目录下的json文件数据
                Gson gson = GsonUtils.getGson();
                Type type = new TypeToken<List<ProvinceModel>>() {}.getType();
                provinceList = gson.fromJson(JsonData, type); // 此处全局静态变量
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                return;
            }
            // Rebuilt on every load, so its order always follows the freshly parsed provinceList.
            cityList = new ArrayList<>();
            for (int i = 0; i < provinceList.size(); i++) {
                cityList.add(provinceList.get(i).getChilds());
            }
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }
    }
}
