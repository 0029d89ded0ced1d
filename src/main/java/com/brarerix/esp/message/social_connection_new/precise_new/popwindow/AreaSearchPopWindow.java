/*
 * Builds a two-column area picker in a pop-up window. The left column holds three built-in entries
 * followed by provinces loaded from an asset file, and the right column holds the children of the
 * checked province. The built-ins keep fixed indexes and ids: 0 for all areas, 1 for nearby
 * distances and 2 for the current province, which a location fix fills in. The worker-thread asset
 * load, the location callback and setChoosedData all end in refreshData and refreshRecyclerView,
 * which sync the checked flags with the chosen ids and rebind both columns.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.popwindow;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.ProvinceModel;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.firm.firm_search.FirmCityAdapter;
import com.brarerix.common.firm.firm_search.FirmProvinceAdapter;
import com.brarerix.common.firm.firm_search.ProvinceModelBean;
import com.brarerix.esp.R;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AreaSearchPopWindow extends BasePopWindow implements LocationListener {
    public static final String TAG = AreaSearchPopWindow.class.getSimpleName();

    private FirmCityAdapter cityAdapter;

    private FirmProvinceAdapter provinceAdapter;

    /**
     * Indexes 0 to 2 hold the built-in entries, and loaded provinces are appended from index 3;
     * onLocation uses the size to tell whether loading has finished.
     */
    private List<ProvinceModelBean> provinceList = new ArrayList<>();
    /**
     * This same list object is handed to cityAdapter and is cleared and refilled in place, so
     * notifyDataSetChanged after a change updates the right column.
     */
    private List<ProvinceModelBean.ChildsBeanX> cityList = new ArrayList<>();

    /**
     * The two arrays are parallel: the label at index i gets the id at index i, so "10km" has id
     * 10 and the last label has id 501. Both arrays must keep the same length.
     */
    private String[] nearbyDistances = new String[]{"3km", "5km", "10km", "30km", "50km", "100km", "500km", "500km以上"};
    private int[] nearbyDistanceIds = new int[]{3, 5, 10, 30, 50, 100, 500, 501};

    /**
     * -1 matches no entry, so refreshData checks nothing until a choice is clicked or restored.
     */
    private int chooseProvinceId = -1, chooseCityId = -1;

    /**
     * mLatX holds the longitude and mLatY the latitude, as decimal strings.
     */
    private String mLatX, mLatY;

    /**
     * provinceStr is the located province name that gets matched against loaded names;
     * mThisProvinceId is the id of the entry it matched.
     */
    private String provinceStr, mThisCityId;
    private int mThisProvinceId;

    /**
     * The handler is created in the constructor, so it posts to the looper of the thread that
     * built the window. The asset loader uses it to get back onto that thread.
     */
    private Handler mHandler;


    public AreaSearchPopWindow(Activity activity, int type) {
        super(activity, R.layout.layout_social_search_area, 416);
        mHandler = new Handler();
        initView(mRootView);
    }

    public void initView(View rootView) {
        initAreaView(rootView);
    }

    protected void initAreaView(View rootView) {
        SwipeRecyclerView mRecyclerView1 = rootView.findViewById(R.id.recycler_view_1);
        provinceAdapter = new FirmProvinceAdapter();
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mActivity));
        SwipeRecyclerView mRecyclerView2 = rootView.findViewById(R.id.recycler_view_2);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mActivity));
        cityAdapter = new FirmCityAdapter();
        // Province click: the listener is told first, even when the province is already checked,
        // and a re-click then stops there. Otherwise the clicked province becomes the only checked
        // one, the right column is refilled with its children, and every child is unchecked.
        mRecyclerView1.setOnItemClickListener((View view, int position) -> {
            ProvinceModelBean provinceModelBean = provinceList.get(position);
            if (mListener != null) {
                mListener.onProvinceItemClicked(provinceModelBean.getId());
            }
            if (provinceModelBean.isChecked()) {
                return;
            }
            chooseProvinceId = provinceModelBean.getId();
            for (ProvinceModelBean bean : provinceList) {
                if (bean.getId() == provinceModelBean.getId()) {
                    bean.setChecked(true);
                    cityList.clear();
                    if (bean.getChilds() != null && bean.getChilds().size() != 0) {
                        cityList.addAll(bean.getChilds());
                    }
                } else {
                    bean.setChecked(false);
                }
            }
            for (ProvinceModelBean.ChildsBeanX childsBeanX : cityList) {
                childsBeanX.setCheck(false);
            }
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
        });
        mRecyclerView2.setOnItemClickListener((View view, int position) -> {
            // City click: re-clicking the checked city does nothing. While nearby (id 1) is the
            // chosen province the items are distances, so the listener gets onRangeItemClicked,
            // e.g. (10, "10km"). Any other province reports onCityItemClicked with the city's id
            // and name.
            ProvinceModelBean.ChildsBeanX bean = cityList.get(position);
            if (bean.isCheck()) {
                return;
            }
            for (ProvinceModelBean.ChildsBeanX bean1 : cityList) {
                if (bean1.getId() == bean.getId()) {
                    bean1.setCheck(true);
                } else {
                    bean1.setCheck(false);
                }
            }

            cityAdapter.notifyDataSetChanged();
            chooseCityId = bean.getId();
            if (chooseProvinceId == 1) {
                if (mListener != null) {
                    mListener.onRangeItemClicked(bean.getId(), bean.getName());
                }
            } else {
                if (mListener != null) {
                    mListener.onCityItemClicked(bean.getId(), bean.getName());
                }
            }
        });
        provinceAdapter.setNewData(provinceList);
        mRecyclerView1.setAdapter(provinceAdapter);
        cityAdapter.setNewData(cityList);
        mRecyclerView2.setAdapter(cityAdapter);

        initProvinceListData();
    }

    /**
     * Copies the parsed asset models into unchecked beans with the same ids and names. A province
     * without children gets no areas set, and null or empty input yields an empty list.
     */
    private List<ProvinceModelBean> transToModelBean(List<ProvinceModel> data) {
        List<ProvinceModelBean> provinceModelBeans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(data)) {
            for (ProvinceModel provinceModel : data) {
                ProvinceModelBean provinceModelBean = new ProvinceModelBean(provinceModel.getId(), provinceModel.getName(), false);
                List<ProvinceModel.ChildsBeanX> childs = provinceModel.getChilds();
                if (CollectionUtils.isNotEmpty(childs)) {
                    List<ProvinceModelBean.ChildsBeanX> childsBeans = new ArrayList<>();
                    for (ProvinceModel.ChildsBeanX childsBean : childs) {
                        ProvinceModelBean.ChildsBeanX childsBeanX = new ProvinceModelBean.ChildsBeanX(childsBean.getId(), childsBean.getName(), false);
                        childsBeans.add(childsBeanX);
                    }

                    provinceModelBean.setAreas(childsBeans);
                }
                provinceModelBeans.add(provinceModelBean);
            }

        }
        return provinceModelBeans;
    }

    /**
     * 生成全部模型
     */
    private void generateAllProvinceModel() {
        // The all-areas entry starts checked, with one checked child of id -1 that is also put
        // straight into cityList, so the right column first shows that single choice.
        ProvinceModelBean provinceModelBean = new ProvinceModelBean();
        provinceModelBean.setChecked(true);
        provinceModelBean.setId(0);
        provinceModelBean.setAreaName("全部区域");

        List<ProvinceModelBean.ChildsBeanX> cityList1 = new ArrayList<>();
        ProvinceModelBean.ChildsBeanX childsBeanX = new ProvinceModelBean.ChildsBeanX();
        childsBeanX.setId(-1);
        childsBeanX.setCheck(true);
        childsBeanX.setName("全部区域");
        cityList1.add(childsBeanX);
        provinceModelBean.setAreas(cityList1);

        cityList.add(childsBeanX);

        provinceList.add(provinceModelBean);
    }

    private void generateNearByModel() {
        // The nearby entry has id 1, and its children are the distance options built from the
        // parallel arrays, all unchecked.
        ProvinceModelBean nearByModel = new ProvinceModelBean();
        nearByModel.setId(1);
        nearByModel.setAreaName("附近");

        List<ProvinceModelBean.ChildsBeanX> cityList1 = new ArrayList<>();
        for (int i = 0; i < nearbyDistances.length; i++) {
            ProvinceModelBean.ChildsBeanX childsBeanX = new ProvinceModelBean.ChildsBeanX();
            childsBeanX.setName(nearbyDistances[i]);
            childsBeanX.setId(nearbyDistanceIds[i]);
            cityList1.add(childsBeanX);
        }
        nearByModel.setAreas(cityList1);
        provinceList.add(nearByModel);
    }

    private void generateCurrentModel() {
        // Placeholder at index 2 with no children. onLocation or the asset loader replaces it once
        // both the fix and the province list are present.
        ProvinceModelBean currentModel = new ProvinceModelBean();
        currentModel.setId(2);
        currentModel.setAreaName("当前区域(省)");
        currentModel.setAreas(new ArrayList<>());
        provinceList.add(currentModel);
    }

    /**
     * The call order fixes the built-in indexes 0, 1 and 2. Location and asset loading then run
     * side by side, so either may finish first, and each checks for the other's result.
     */
    private void initProvinceListData() {
        generateAllProvinceModel();
        generateNearByModel();
        generateCurrentModel();

        //开启定位
        BDLocationManager.getInstance().registerLocationListener(this);

        ReadProcviceAndCityRunnable readProcviceAndCityRunnable = new ReadProcviceAndCityRunnable();
        new Thread(readProcviceAndCityRunnable).start();
    }

    @Override
    public void onLocation(String code, BDLocation bdLocation) {
        Log.d(TAG, "onLocation");
        // An empty code means a successful fix. Any other code is shown as a toast, and the
        // listener stays registered.
        if (TextUtils.isEmpty(code)) {
            provinceStr = bdLocation.getProvince();
            mThisCityId = bdLocation.getCityCode();
            mLatX = bdLocation.getLongitude() + "";
            mLatY = bdLocation.getLatitude() + "";
            if (mListener != null) {
                mListener.onGPSLocated(mLatX, mLatY);
            }
            // More than three entries means the asset provinces are in place. The first two
            // characters of the located name are searched for among the entry names, e.g. "广东省"
            // gives "广东". The first entry containing them lends its children to a new index-2
            // entry and its id to mThisProvinceId.
            if (provinceList.size() > 3) {//已读取到省市区
                String provinceStr2 = provinceStr.substring(0, 2);
                ProvinceModelBean provinceModelBean = new ProvinceModelBean();
                for (ProvinceModelBean bean : provinceList) {
                    if (bean.getName().contains(provinceStr2)) {
                        provinceModelBean.setAreaName("当前区域(省)");
                        provinceModelBean.setId(2);
                        mThisProvinceId = bean.getId();
                        provinceModelBean.setAreas(bean.getChilds());
                        break;
                    }
                }
                provinceList.set(2, provinceModelBean);
            }
            // The listener is removed after the first successful fix, so later fixes do not
            // rewrite the current-province entry.
            BDLocationManager.getInstance().unregisterLocationListener(this);
        } else {
            ToastUtils.show(code);
        }
    }

    /**
     * 从文件中读取省市区数据
     */
    private class ReadAssertsRunnable implements Runnable {
        @Override
        public void run() {
            try {
                String json = AppUtils.getAssetsJson(BaseApplication.getApp(), "firm_search_area.json");
                provinceList.addAll(GsonUtils.getGson().fromJson(json, new TypeToken<List<ProvinceModelBean>>() {
                }.getType()));

                if (!TextUtils.isEmpty(provinceStr)) {//定位中读到数据
                    ProvinceModelBean provinceModelBean = new ProvinceModelBean();
                    String provinceStr2 = provinceStr.substring(0, 2);
                    for (ProvinceModelBean bean : provinceList) {
                        if (bean.getName().contains(provinceStr2)) {
                            provinceModelBean.setAreaName("当前区域(省)");
                            provinceModelBean.setId(2);
                            mThisProvinceId = bean.getId();
                            provinceModelBean.setAreas(bean.getChilds());
                            break;
                        }
                    }
                    provinceList.set(2, provinceModelBean);
                }
                refreshData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshRecyclerView();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on a background thread: reads area.json and converts it. Appending, refreshData and the
     * adapter update are posted through mHandler, which was created in the constructor on the
     * creating thread's looper.
     */
    private class ReadProcviceAndCityRunnable implements Runnable {
        @Override
        public void run() {
            try {
                String json = AppUtils.getAssetsJson(BaseApplication.getApp(), "area.json");
                List<ProvinceModel> areaList = GsonUtils.getGson().fromJson(json, new TypeToken<List<ProvinceModel>>() {
                }.getType());
                List<ProvinceModelBean> provinceModelBeans = transToModelBean(areaList);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the handler's thread, so provinceList is changed only
                        // there. The loaded provinces land after the three built-in entries.
                        provinceList.addAll(provinceModelBeans);

                        // If a fix arrived before loading finished, the current-province match
                        // that onLocation skipped is done here from provinceStr.
                        if (!TextUtils.isEmpty(provinceStr)) {//定位中读到数据
                            ProvinceModelBean provinceModelBean = new ProvinceModelBean();
                            String provinceStr2 = provinceStr.substring(0, 2);
                            for (ProvinceModelBean bean : provinceList) {
                                if (bean.getName().contains(provinceStr2)) {
                                    provinceModelBean.setAreaName("当前区域(省)");
                                    provinceModelBean.setId(2);
                                    mThisProvinceId = bean.getId();
                                    provinceModelBean.setAreas(bean.getChilds());
                                    break;
                                }
                            }
                            provinceList.set(2, provinceModelBean);
                        }
                        // refreshData re-applies any choice that setChoosedData stored during
                        // loading. With chooseProvinceId still -1, no entry matches, so every
                        // province ends unchecked and cityList keeps its all-areas child.
                        refreshData();
                        refreshRecyclerView();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores a saved choice, e.g. (1, 10) selects nearby with 10km checked. If called before
     * loading finishes, the ids are kept and applied again when the loader calls refreshData.
     */
    public void setChoosedData(int provinceId, int cityId) {
        chooseProvinceId = provinceId;
        chooseCityId = cityId;
        //刷新省市
        refreshData();
        //刷新界面
        refreshRecyclerView();
    }

    private static List<ProvinceModelBean.ChildsBeanX.ChildsBean> areaList = new ArrayList<>();


    /**
     * 刷新数据
     */
    private void refreshData() {
        // Only the entry whose id equals chooseProvinceId stays checked. Its children are copied
        // into cityList with only chooseCityId checked, and if no entry matches, cityList is left
        // as it was.
        if (CollectionUtils.isNotEmpty(provinceList)) {
            for (ProvinceModelBean bean : provinceList) {
                if (bean.getId() == chooseProvinceId) {
                    bean.setChecked(true);
                    cityList.clear();
                    if (bean.getChilds() != null) {
                        cityList.addAll(bean.getChilds());
                    }

                    for (ProvinceModelBean.ChildsBeanX childsBeanX : cityList) {
                        if (childsBeanX.getId() == chooseCityId) {
                            childsBeanX.setCheck(true);
                        } else {
                            childsBeanX.setCheck(false);
                        }
                    }
                } else {
                    bean.setChecked(false);
                }
            }
        }
    }

    /**
     * 刷新界面
     */
    private void refreshRecyclerView() {
        if (provinceAdapter != null) {
            provinceAdapter.setNewData(provinceList);
        }
        if (cityAdapter != null) {
            cityAdapter.setNewData(cityList);
        }
    }

    /**
     * Only one listener is kept: setting another replaces it, and removeListener clears it so that
     * clicks and fixes are no longer reported.
     */
    public void setmListener(OnLocationRecyclerViewClickListener mListener) {
        this.mListener = mListener;
    }

    public void removeListener() {
        this.mListener = null;
    }

    private OnLocationRecyclerViewClickListener mListener;

    /**
     * Receives the picker's events: province clicks by id, city or distance picks with id and
     * label, and the fix as longitude then latitude strings.
     */
    public interface OnLocationRecyclerViewClickListener {
        void onCityItemClicked(int cityId, String cityName);

        void onProvinceItemClicked(int provinceId);

        void onRangeItemClicked(int rangeId, String rangeName);

        void onGPSLocated(String currentX, String currentY);
    }
}
