/*
 * Fetches an area tree over HTTP as soon as it is constructed, flattens part of it into one list
 * and shows a single-column picker that reports the chosen row's id and name to the listener.
 * Control runs constructor → requestAreaTree → (async response) parseData → initPickerView →
 * showPickerView, and the select callback reads mWFAreaList by row index, so the list must be
 * complete before the picker is created.
 */
package com.brarerix.base.dialog;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.BaseUrl;
import com.brarerix.base.R;
import com.brarerix.base.callBack.OnSelectWFAreaListener;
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
 * 市区县选择
 */
public class WFAreaSelectUtils {
    private static final String TAG = WFAreaSelectUtils.class.getSimpleName();

    private final Context mContext;
    private final OnSelectWFAreaListener mOnSelectAreaListener;
    private OptionsPickerView mPickerView;

    private List<WFAreaModel> mWFAreaList;

    /**
     * Each instance sends one request, and nothing appears until the response arrives.
     */
    public WFAreaSelectUtils(Context mContext, OnSelectWFAreaListener mOnSelectAreaListener) {
        this.mContext = mContext;
        this.mOnSelectAreaListener = mOnSelectAreaListener;
        requestAreaTree();
    }

    private void requestAreaTree() {
        HttpClient.request(TAG, new TypeToken<Response<List<WFAreaModel>>>() {
                }.getType()
                , (request, response) -> {
                    // An empty response only shows a toast; parseData reads areas.get(0) and
                    // inserts at index 1, so it needs at least one element.
                    if (CollectionUtils.isEmpty(response.getData())) {
                        ToastUtils.show("未获取到市区县列表");
                    } else {
                        parseData(response.getData());
                    }
                }).url(BaseUrl.QUERY_WF_CITY_TREE)
                .showProgress(mContext).get();
    }

    private void parseData(List<WFAreaModel> areas) {
        mWFAreaList = new ArrayList<>();
        // 取编号为 370700 且有下级的区域的下级列表
        for (final WFAreaModel item : areas) {
            // Ids must parse as integers or parseInt throws. The loop stops at the first match
            // that has children; a match with an empty child list is skipped and the search goes
            // on.
            if (Integer.parseInt(item.getId()) == 370700) {
                List<WFAreaModel> child = item.getChild();
                if (CollectionUtils.isNotEmpty(child)) {
                    mWFAreaList.addAll(child);
                    break;
                }
            }
        }
        if (CollectionUtils.isNotEmpty(areas)) {
            WFAreaModel root = new WFAreaModel();
            root.setName(areas.get(0).getName());
            root.setId(areas.get(0).getId());
            mWFAreaList.add(0, root);
        }
        WFAreaModel town = new WFAreaModel();
        town.setName("潍坊市");
        // The town row is inserted after the root copy at index 0, so three matched children give
        // five rows: root, town, child1, child2, child3. The town row has no id set, and the root
        // copy carries only name and id.
        mWFAreaList.add(1, town);
        initPickerView();
        showPickerView();
    }

    /**
     * 初始化地址选择器
     */
    private void initPickerView() {
        mPickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // Only options1 is read because the picker was given a single list.
            final WFAreaModel city = mWFAreaList.get(options1);
            if (null != mOnSelectAreaListener) {
                mOnSelectAreaListener.onSelect(city.getId(), city.getName());
            }
            // build() assigns mPickerView before the picker can be shown, so it is set by the time
            // this callback runs.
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
        mPickerView.setPicker(mWFAreaList);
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

}
