/*
 * Shows a three-column picker of one city's districts and towns, built from a bundled JSON asset,
 * and reports the chosen entry. A showProvincePicker overload stores the ids and listener in
 * static fields and posts MSG_LOAD_DATA to a new JsonHandler, which starts MyRunnable on a worker
 * thread. The runnable parses the asset, fills the static lists for the matching province and
 * city, and posts success or failure back to the handler. On success the handler builds and shows
 * the picker and sends the selection to whichever listener is set. All state is static, so each
 * call replaces the previous call's ids, listeners and lists.
 */
package com.brarerix.base.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.ProvinceModel;
import com.brarerix.base.model.SelectAreaModel;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动
 */
public class CityAndAreaAndTownUtils {

    /**
     * Checked first in the selection callback, so while it is non-null the model listener is never
     * called.
     */
    private static OnSelectAreaListener onSelectListener;//选择地区接口
    /**
     * Only reached when onSelectListener is null, which is why the second overload clears that
     * field.
     */
    private static OnSelectAreaReturnModelListener onSelectAreaReturnModelListener;
    /**
     * Kept so the selection callback and the failure branch can dismiss the picker.
     */
    private static OptionsPickerView pickerView;

    private static String[] mSelectedItems;
    /**
     * The ids are the lookup keys read by MyRunnable on the worker thread; the two names are
     * overwritten from the JSON when a match is found.
     */
    private static int mProvinceId;
    private static String mProvinceName;
    private static int mCityId;
    private static String mCityName;


    /**
     * The three lists are parallel for setPicker. Example: a city with districts having 4, 2 and 5
     * towns gives cityList of size 1, areaList [[3 districts]] and townList [[[4], [2], [5]]].
     */
    private static List<ProvinceModel.ChildsBeanX> cityList;//城市list
    private static List<List<ProvinceModel.ChildsBeanX.ChildsBean>> areaList;//地区list集合
    private static List<List<List<ProvinceModel.ChildsBeanX.ChildsBean>>> townList;//市镇list集合

    /**
     * Replaced on each call; the worker thread posts its result back through it.
     */
    private static Handler mHandler;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * 展示省市县镇联动选择器
     */
    public static void showProvincePicker(Context context, int provinceId, String provinceName, int cityId, String
            cityName, OnSelectAreaListener onSelectListener) {
        // Leaves any earlier model listener in place; it is ignored anyway while this listener is
        // set.
        CityAndAreaAndTownUtils.onSelectListener = onSelectListener;
        mProvinceId = provinceId;
        mProvinceName = provinceName;
        mCityId = cityId;
        mCityName = cityName;
        // A Handler built without a Looper binds to the calling thread's Looper, so the caller's
        // thread must have one; parsing runs elsewhere, but the picker is built on this thread.
        mHandler = new JsonHandler(context);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    public static void showProvincePicker(Context context,
                                          int proId,
                                          int cityId,
                                          OnSelectAreaReturnModelListener onSelectListener) {
        CityAndAreaAndTownUtils.onSelectListener = null;
        onSelectAreaReturnModelListener = onSelectListener;
        // No names are passed here; MyRunnable fills mProvinceName and mCityName from the JSON.
        mProvinceId = proId;
        mCityId = cityId;
        mHandler = new JsonHandler(context);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }


    /**
     * Linear search by exact name that returns the first matching index, or -1 when none matches
     * or the list is empty.
     */
    private static int getIndex01(List<ProvinceModel> provinceModels, String name) {
        int index = -1;
        for (int i = 0; i < provinceModels.size(); i++) {
            if (provinceModels.get(i).getName().equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same first-match search as getIndex01, over the city level.
     */
    private static int getIndex02(List<ProvinceModel.ChildsBeanX> provinceModels, String name) {
        int index = -1;
        for (int i = 0; i < provinceModels.size(); i++) {
            if (provinceModels.get(i).getName().equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same first-match search as getIndex01, over the district level.
     */
    private static int getIndex03(List<ProvinceModel.ChildsBeanX.ChildsBean> provinceModels, String name) {
        int index = -1;
        for (int i = 0; i < provinceModels.size(); i++) {
            if (provinceModels.get(i).getName().equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }


    public static void setSelectedItem(String[] mSelectedItems, Context mContext) {
        CityAndAreaAndTownUtils.mSelectedItems = mSelectedItems;
    }

    /**
     * Runs on a worker thread. It reads the static ids, writes the static lists, and reports back
     * only through mHandler messages.
     */
    private static class MyRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Reads the asset through the application context, not the context passed to
                // showProvincePicker.
                String json = AppUtils.getAssetsJson(BaseApplication.getApp(), "area_wes.json");//加载json文件
                List<ProvinceModel> provinceModels = GsonUtils.getGson().fromJson(json, new
                        TypeToken<List<ProvinceModel>>() {
                        }.getType());

                // Fresh lists on every load, so data from an earlier call is dropped before the
                // search starts.
                cityList = new ArrayList<>();
                areaList = new ArrayList<>();
                townList = new ArrayList<>();
                for (int i = 0; i < provinceModels.size(); i++) {
                    // If no province or city id matches, the lists stay empty and failure is
                    // reported, so no picker opens.
                    if (mProvinceId == provinceModels.get(i).getId()) {
                        // The province name comes from the JSON, replacing any name the caller
                        // passed.
                        mProvinceName = provinceModels.get(i).getName();

                        for (int j = 0; j < provinceModels.get(i).getChilds().size(); j++) {
                            // The city is searched only among the matched province's children, so
                            // a city id belonging to another province ends in failure.
                            if (mCityId == provinceModels.get(i).getChilds().get(j).getId()) {
                                mCityName = provinceModels.get(i).getChilds().get(j).getName();

                                cityList.add(provinceModels.get(i).getChilds().get(j));
                                areaList.add(provinceModels.get(i).getChilds().get(j).getChilds());

                                // One town list per district, in district order, so townList[0][k]
                                // lines up with areaList[0][k].
                                List<List<ProvinceModel.ChildsBeanX.ChildsBean>> townList_second =
                                        new ArrayList<>();
                                for (ProvinceModel.ChildsBeanX.ChildsBean areas :
                                        provinceModels.get(i).getChilds().get(j).getChilds()) {
                                    townList_second.add(areas.getAreas());
                                }
                                townList.add(townList_second);


                                // Returns after the first match, so only one city is loaded and a
                                // later duplicate id is ignored.
                                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                                return;
                            }
                        }
                    }
                }

                mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as a missing asset, bad JSON or missing children, is
                // reported the same way as a failed match.
                mHandler.sendEmptyMessage(MSG_LOAD_FAILED);

            }
        }
    }

    /**
     * 选择地区结果接口
     */
    public interface OnSelectAreaListener {
        void onSelectSuccess(String proName,
                             String cityName,
                             String areaName,
                             String townName,
                             String proId,
                             String cityId,
                             String areaId,
                             String townId);

    }

    public interface OnSelectAreaReturnModelListener {
        void onSelect(SelectAreaModel model);

    }

    /**
     * Holds the caller's context, which is used to build the picker and to read its colors.
     */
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
                    // Each load message starts its own thread.
                    new Thread(new MyRunnable()).start();
                    break;
                case MSG_LOAD_SUCCESS:
                    // With no listener set there is nobody to report to, so no picker is built.
                    if (onSelectListener == null && onSelectAreaReturnModelListener == null) return;

                    // options1 is always 0 because cityList holds one city. Example: picking the
                    // second district and its third town gives areaList.get(0).get(1) and
                    // townList.get(0).get(1).get(2).
                    pickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                        //返回的分别是三个级别的选中位置
                        ProvinceModel.ChildsBeanX city = cityList.get(options1);
                        ProvinceModel.ChildsBeanX.ChildsBean childsCity = areaList.get(options1).get(option2);
                        ProvinceModel.ChildsBeanX.ChildsBean childsCounty = townList.get(options1).get(option2)
                                .get(options3);
                        if (onSelectListener != null) {
                            // The province id comes from the field, while the city, district and
                            // town ids come from the selected list entries; each is turned into a
                            // string by concatenation.
                            onSelectListener.onSelectSuccess(mProvinceName,
                                    mCityName,
                                    areaList.get(options1).get(option2).getName(),
                                    townList.get(options1).get(option2).get(options3).getName(),
                                    mProvinceId + "",
                                    cityList.get(options1).getId() + "",
                                    areaList.get(options1).get(option2).getId() + "",
                                    townList.get(options1).get(option2).get(options3).getId() + "");

                        } else if (onSelectAreaReturnModelListener != null) {
                            SelectAreaModel model = new SelectAreaModel();
                            // The address joins the city, district and town names with no
                            // separator and leaves out the province.
                            model.setAddress(city.getName() + childsCity.getName() + childsCounty.getName());
                            model.setProId(mProvinceId + "");
                            model.setProName(mProvinceName);

                            // mCityId equals the matched city's id, because loading succeeds only
                            // when the two are equal.
                            model.setCityId(mCityId + "");
                            model.setCityName(mCityName);

                            model.setAreaId(childsCity.getId() + "");
                            model.setAreaName(childsCity.getName());

                            model.setTownId(childsCounty.getId() + "");
                            model.setTownName(childsCounty.getName());

                            onSelectAreaReturnModelListener.onSelect(model);
                        }
                        // The picker is dismissed after the listener has been called.
                        pickerView.dismiss();

                    }).setTitleBgColor(0xFFFFFFFF)
                            .setDividerColor(context.getResources().getColor(R.color.colorEEE))
                            .setCancelColor(context.getResources().getColor(R.color.color999))
                            .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                            .setTitleText("")
                            .setCancelText("取消")
                            .setTextColorCenter(context.getResources().getColor(R.color.color333))//设置选中项的文字颜色
                            .setContentTextSize(18)//设置滚轮文字大小
                            .setLineSpacingMultiplier(2)//设置滚轮行间距
                            .build();
                    // Supplies the three parallel lists that the picker's three columns read from.
                    pickerView.setPicker(cityList, areaList, townList);
                    pickerView.show();

                    break;
                case MSG_LOAD_FAILED:
                    // The error toast and dismissal happen only while a listener is set;
                    // pickerView can be left from an earlier successful call.
                    if (onSelectListener != null || onSelectAreaReturnModelListener != null) {
                        if (pickerView != null) {
                            pickerView.dismiss();
                        }
                        ToastUtils.show("解析Json失败");
                    }
                    break;
            }
        }
    }
}
