/*
 * Reads the bundled "area.json" region list on a worker thread and shows a linked three-column
 * picker; on confirm it reports one combined name plus the province, city and third-level ids as
 * strings. showProvincePicker saves the listener and a new JsonHandler, then posts MSG_LOAD_DATA.
 * The handler launches MyRunnable, which parses the asset into the static lists and posts
 * MSG_LOAD_SUCCESS or MSG_LOAD_FAILED, and the handler then shows the picker or a toast. Because
 * all of this state is static, a second call replaces the listener, handler and flag that an
 * unfinished load will use.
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
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class YCAreaUtils {
    private static List<ProvinceModel> provinceList;//一级对象集合
    private static List<List<ProvinceModel.ChildsBeanX>> cityList;//二级对象集合
    private static List<List<List<ProvinceModel.ChildsBeanX.ChildsBean>>> areaList;//三级对象集合

    private static OnSelectAreaListener onSelectListener;
    private static OptionsPickerView pickerView;

    /**
     * 是否区分行政区域（名称之间加空格）
     **/
    private static boolean differentiate;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * It is made with Handler's no-argument constructor, so the calling thread needs a Looper,
     * such as the main thread's, and every message is handled there.
     */
    private static Handler mHandler;

    /**
     * Leaves differentiate as it is, so a value set by an earlier three-argument call still
     * applies.
     */
    public static void showProvincePicker(Context context, OnSelectAreaListener listener) {
        onSelectListener = listener;
        mHandler = new JsonHandler(context);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    public static void showProvincePicker(Context context, boolean differentiate, OnSelectAreaListener listener) {
        onSelectListener = listener;
        YCAreaUtils.differentiate = differentiate;
        mHandler = new JsonHandler(context);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * 初始化解析数据
     */
    private static class MyRunnable implements Runnable {//在子线程里解析Json
        @Override
        public void run() {
            try {
                // Executes on the worker thread. provinceList goes straight into the static field,
                // while the city and third-level lists are built in locals and published together
                // after the loop.
                String json = AppUtils.getAssetsJson(BaseApplication.getApp(), "area.json");
                provinceList = GsonUtils.getGson().fromJson(json,
                        new TypeToken<List<ProvinceModel>>() {
                        }.getType());
                // An asset that cannot be read comes back as "", which parses to null.
                if (provinceList == null) {
                    // Routes a null parse result into the catch, the same path that read and parse
                    // errors take.
                    throw new IllegalStateException("area.json is empty");
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                // Returning here keeps cityList and areaList from any earlier load.
                return;
            }
            List<List<ProvinceModel.ChildsBeanX>> cities = new ArrayList<>();
            List<List<List<ProvinceModel.ChildsBeanX.ChildsBean>>> areas = new ArrayList<>();

            // Keeps the lists index-aligned: cities.get(i) is province i's city list, and
            // areas.get(i).get(j) is the third-level list of city j in province i. Each province
            // needs a non-null child list.
            for (int i = 0; i < provinceList.size(); i++) {
                List<List<ProvinceModel.ChildsBeanX.ChildsBean>> areaList1 = new ArrayList<>();
                for (int j = 0; j < provinceList.get(i).getChilds().size(); j++) {
                    areaList1.add(provinceList.get(i).getChilds().get(j).getChilds());
                }
                cities.add(provinceList.get(i).getChilds());
                areas.add(areaList1);
            }
            cityList = cities;
            areaList = areas;
            // Sent last, after cityList and areaList are set, so the picker is built from complete
            // data.
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }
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
                    // With a null listener, no picker is built at all.
                    if (onSelectListener == null) {
                        return;
                    }
                    pickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                        if (onSelectListener != null) {
                            //根据三个级别的选中位置取名称和编号
                            String areaName;
                            // The flag is read when the user confirms, not when the picker is
                            // built. With differentiate true, province "X", city "Y" and third
                            // level "Z" give "X Y Z"; otherwise they give "XYZ".
                            if (differentiate) {
                                areaName = provinceList.get(options1).getName() + " "
                                        + cityList.get(options1).get(option2).getName() + " "
                                        + areaList.get(options1).get(option2).get(options3).getName();
                            } else {
                                areaName = provinceList.get(options1).getName() + cityList.get(options1).get(option2).getName() + areaList.get(options1).get(option2).get(options3).getName();
                            }
                            // Ids become strings through concatenation with "", so an id of 12 is
                            // passed as "12".
                            onSelectListener.onSelectSuccess(areaName, provinceList.get(options1).getId() + "", cityList.get(options1).get(option2).getId() + "",
                                    areaList.get(options1).get(option2).get(options3).getId() + "");
                        }
                        // Dismisses the picker held in the static field at that moment.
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
                            .setLineSpacingMultiplier(2)
                            .build();

                    pickerView.setPicker(provinceList, cityList, areaList);
                    pickerView.show();
                    break;
                case MSG_LOAD_FAILED:
                    if (onSelectListener == null) {
                        return;
                    }
                    // Hides any picker from an earlier successful load before the failure toast.
                    if (pickerView != null) {
                        pickerView.dismiss();
                    }
                    ToastUtils.show("解析Json失败");
                    break;
            }
        }
    }

    /**
     * Receives the combined name first, then the province, city and third-level ids.
     */
    public interface OnSelectAreaListener {
        void onSelectSuccess(String areaName, String provinceId, String cityId,
                             String cateId);
    }
}
