/*
 * Fetches the area tree over HTTP, splits it into three index-aligned lists and shows a linked
 * three-column picker; on confirm it packs the chosen levels into a SelectAreaModel for the
 * listener. Control runs constructor → requestAreaTree → (async response) parseData →
 * initPickerView → showPickerView. The select callback indexes oneList, twoList and threeList with
 * the positions the picker reports, so they must keep the nesting built in parseData.
 */
package com.brarerix.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.BaseUrl;
import com.brarerix.base.R;
import com.brarerix.base.model.SelectAreaModel;
import com.brarerix.base.model.WFAreaModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 地址选择：潍坊市区县镇
 */
public class WFCityAreaTownUtils {
    private static final String TAG = WFCityAreaTownUtils.class.getSimpleName();

    private OnSelectAreaReturnModelListener mOnSelectAreaReturnModelListener;

    private final Context mContext;

    private OptionsPickerView mPickerView;

    private List<WFAreaModel> oneList;
    private List<List<WFAreaModel>> twoList;
    private List<List<List<WFAreaModel>>> threeList;

    public WFCityAreaTownUtils(Context context, OnSelectAreaReturnModelListener onSelectAreaReturnModelListener) {
        this.mContext = context;
        this.mOnSelectAreaReturnModelListener = onSelectAreaReturnModelListener;
        requestAreaTree(null);
    }

    /**
     * A non-empty firstAreaName replaces the display name of the first top-level entry; the other
     * constructor passes null and keeps the server's name.
     */
    public WFCityAreaTownUtils(Context context, String firstAreaName, OnSelectAreaReturnModelListener onSelectAreaReturnModelListener) {
        this.mContext = context;
        this.mOnSelectAreaReturnModelListener = onSelectAreaReturnModelListener;
        requestAreaTree(firstAreaName);
    }

    private void requestAreaTree(final String firstAreaName) {
        HttpClient.request(TAG, new TypeToken<Response<List<WFAreaModel>>>() {
                }.getType()
                , (request, response) -> {
                    if (CollectionUtils.isEmpty(response.getData())) {
                        ToastUtils.show("未获取到市区县列表");
                    } else {
                        parseData(firstAreaName, response.getData());
                    }
                }).url(BaseUrl.QUERY_WF_CITY_TREE)
                .showProgress(mContext).get();
    }

    private void parseData(String firstAreaName, final List<WFAreaModel> areas) {
        if (!TextUtils.isEmpty(firstAreaName)) {
            // Renames the response object itself, so the new name also appears in the address text
            // built on selection.
            areas.get(0).setName(firstAreaName);
        }
        oneList = new ArrayList<>();
        twoList = new ArrayList<>();
        threeList = new ArrayList<>();
        oneList.addAll(areas);
        List<List<WFAreaModel>> oneChildList = null;
        // twoList.get(i) is the child list of top-level item i, and threeList.get(i).get(j) is the
        // child list of child j of item i. For example, two top-level items with 3 and 4 children
        // give twoList inner sizes 3 and 4, and threeList inner sizes 3 and 4. Each top-level item
        // needs a non-null child list, or the inner loop throws.
        for (final WFAreaModel item : areas) {
            List<WFAreaModel> child = item.getChild();
            twoList.add(child);
            oneChildList = new ArrayList<>();
            for (final WFAreaModel one : child) {
                oneChildList.add(one.getChild());
            }
            threeList.add(oneChildList);
        }
        initPickerView();
        showPickerView();
    }

    /**
     * 初始化地址选择器
     */
    private void initPickerView() {
        mPickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // The three indices come from the linked columns, so they follow the nesting that
            // parseData built.
            final WFAreaModel city = oneList.get(options1);
            final WFAreaModel area = twoList.get(options1).get(option2);
            final WFAreaModel town = threeList.get(options1).get(option2).get(options3);
            if (null != mOnSelectAreaReturnModelListener) {
                final SelectAreaModel selectAreaModel = new SelectAreaModel();
                // Names are joined with no separator: city "A", area "B" and town "C" give "ABC".
                selectAreaModel.setAddress(city.getName() + area.getName() + town.getName());
                // The province id and name are fixed literals and are not taken from the tree.
                selectAreaModel.setProId("370000");
                selectAreaModel.setProName("山东省");
                selectAreaModel.setCityId(city.getId());
                selectAreaModel.setCityName(city.getName());
                selectAreaModel.setAreaId(area.getId());
                selectAreaModel.setAreaName(area.getName());
                selectAreaModel.setTownId(town.getId());
                selectAreaModel.setTownName(town.getName());
                mOnSelectAreaReturnModelListener.onSelect(selectAreaModel);
            }
            mPickerView.dismiss();
        })
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(BaseUtils.getColor(mContext, R.color.colorEEE))
                .setCancelColor(BaseUtils.getColor(mContext, R.color.color999))
                .setSubmitColor(BaseUtils.getColor(mContext, R.color.colorAccent))
                .setTitleText("")
                .setCancelText("取消")
                .setTextColorCenter(BaseUtils.getColor(mContext, R.color.color333))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .build();
        // Passing all three lists links the columns: picking a first-column row shows that row's
        // second-level list, and picking a second-column row shows its third-level list.
        mPickerView.setPicker(oneList, twoList, threeList);
    }

    /**
     * 弹出对话框
     */
    private void showPickerView() {
        // Stops a second show while the picker is already visible.
        if (mPickerView != null && !mPickerView.isShowing()) {
            mPickerView.show();
        }
    }

    public interface OnSelectAreaReturnModelListener {
        /**
         * 获取地址
         */
        void onSelect(SelectAreaModel selectAreaModel);
    }

}
