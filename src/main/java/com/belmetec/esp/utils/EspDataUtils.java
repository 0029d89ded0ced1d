/*
 * Builds fixed code-and-label option lists for filters and pickers, plus one request that turns
 * area records from the server into the same TypeModel shape. Every list method creates a new
 * ArrayList on each call, so a caller may change what it gets without affecting any other caller.
 * Several lists include entries with a null code, such as the 全部 ('all') choices. List order is
 * display order, not code order. requestListCountyArea does not return its list; it hands the list
 * to the caller's callback.
 */
package com.belmetec.esp.utils;

import android.content.Context;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.MatterAreaData;
import com.brarerix.base.callBack.OnCommonCallbackListener;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class EspDataUtils {

    public static List<TypeModel> getNoteMatterStatusList() {
        List<TypeModel> lst = new ArrayList<>();
        // Codes are strings, not ints: "1" is 待办 (to do) and "2" is 已办 (done).
        lst.add(new TypeModel("1", "待办"));
        lst.add(new TypeModel("2", "已办"));
        return lst;
    }

    public static List<TypeModel> getNoteIssueTypeList() {
        List<TypeModel> lst = new ArrayList<>();
        // Codes run 1 to 5 in display order, with 其他 (other) as the last entry.
        lst.add(new TypeModel("1", "市场监管"));
        lst.add(new TypeModel("2", "交通运输"));
        lst.add(new TypeModel("3", "奖励政策"));
        lst.add(new TypeModel("4", "贷款"));
        lst.add(new TypeModel("5", "其他"));
        return lst;
    }

    public static List<TypeModel> getExpertLevelList() {
        List<TypeModel> lst = new ArrayList<>();
        // Unlike most lists here, expert levels start at code 0. The null-code 全部职级 (all levels)
        // entry, not code 0, is the unfiltered choice.
        lst.add(new TypeModel(null, "全部职级"));
        lst.add(new TypeModel("0", "初级专家"));
        lst.add(new TypeModel("1", "中级专家"));
        lst.add(new TypeModel("2", "高级专家"));
        return lst;
    }

    public static List<TypeModel> getAreaTypeList() {
        // The no-argument form always includes the leading 全部地区 (all areas) entry.
        return getAreaTypeList(true);
    }

    public static List<TypeModel> getAreaTypeList(boolean isShowNull) {
        List<TypeModel> lst = new ArrayList<>();
        // With isShowNull false the list has 17 entries and index 0 is a real area. With true it
        // has 18 entries and every area shifts down one place, which matters to any selection made
        // by index.
        if (isShowNull) {
            lst.add(new TypeModel(null, "全部地区"));
        }
        lst.add(new TypeModel("370702", "潍城区"));
        lst.add(new TypeModel("370703", "寒亭区"));
        lst.add(new TypeModel("370704", "坊子区"));
        lst.add(new TypeModel("370705", "奎文区"));
        lst.add(new TypeModel("370724", "临朐县"));
        lst.add(new TypeModel("370725", "昌乐县"));

        lst.add(new TypeModel("370781", "青州市"));
        lst.add(new TypeModel("370782", "诸城市"));
        lst.add(new TypeModel("370783", "寿光市"));
        lst.add(new TypeModel("370784", "安丘市"));
        lst.add(new TypeModel("370785", "高密市"));
        lst.add(new TypeModel("370786", "昌邑市"));

        lst.add(new TypeModel("370900", "高新开发区"));
        lst.add(new TypeModel("370901", "滨海开发区"));
        lst.add(new TypeModel("370902", "峡山开发区"));
        lst.add(new TypeModel("370904", "经济开发区"));
        // Order here is display order: 370904 comes before 370903, so the codes are not sorted.
        lst.add(new TypeModel("370903", "综合保税区"));
        return lst;
    }

    public static List<TypeModel> getSummaryPeriodList() {
        List<TypeModel> lst = new ArrayList<>();
        lst.add(new TypeModel("1", "今日"));
        lst.add(new TypeModel("2", "近30日"));
        return lst;
    }

    public static List<TypeModel> getRecentDaysList() {
        List<TypeModel> lst = new ArrayList<>();

        // The codes here are the day counts themselves, unlike getSummaryPeriodList, which uses 1
        // and 2 for its entries.
        lst.add(new TypeModel("7", "近7日"));
        lst.add(new TypeModel("30", "近30日"));
        return lst;
    }

    public static List<TypeModel> getWFCityAllEmptyList() {
        List<TypeModel> lst = new ArrayList<>();
        // Holds the same 17 areas in the same order as getAreaTypeList(true); only the leading
        // label differs, 全部 instead of 全部地区.
        lst.add(new TypeModel(null, "全部"));
        lst.add(new TypeModel("370702", "潍城区"));
        lst.add(new TypeModel("370703", "寒亭区"));
        lst.add(new TypeModel("370704", "坊子区"));
        lst.add(new TypeModel("370705", "奎文区"));
        lst.add(new TypeModel("370724", "临朐县"));
        lst.add(new TypeModel("370725", "昌乐县"));

        lst.add(new TypeModel("370781", "青州市"));
        lst.add(new TypeModel("370782", "诸城市"));
        lst.add(new TypeModel("370783", "寿光市"));
        lst.add(new TypeModel("370784", "安丘市"));
        lst.add(new TypeModel("370785", "高密市"));
        lst.add(new TypeModel("370786", "昌邑市"));

        lst.add(new TypeModel("370900", "高新开发区"));
        lst.add(new TypeModel("370901", "滨海开发区"));
        lst.add(new TypeModel("370902", "峡山开发区"));
        lst.add(new TypeModel("370904", "经济开发区"));
        lst.add(new TypeModel("370903", "综合保税区"));
        return lst;
    }

    public static List<TypeModel> getMatterFilterDateList() {
        List<TypeModel> lst = new ArrayList<>();
        // Creation-time sort carries a null code, while the other two sorts use 2 and 3, so no
        // entry has code 1.
        lst.add(new TypeModel(null, "创建时间倒序"));
        lst.add(new TypeModel("2", "办结时间倒序"));
        lst.add(new TypeModel("3", "评价时间倒序"));
        return lst;
    }

    public static List<TypeModel> getMatterEvaluateList() {
        List<TypeModel> lst = new ArrayList<>();
        // Ratings rise with the code: 1 is dissatisfied, 2 is basically satisfied, 3 is satisfied.
        lst.add(new TypeModel("1", "不满意"));
        lst.add(new TypeModel("2", "基本满意"));
        lst.add(new TypeModel("3", "满意"));
        return lst;
    }

    public static List<TypeModel> getIsValueList() {
        List<TypeModel> list = new ArrayList<>();
        // Code "1" (visited back) is listed before "0", so an entry's index here does not equal
        // its code.
        list.add(new TypeModel("1", "已回访"));
        list.add(new TypeModel("0", "未回访"));
        return list;
    }

    public static List<TypeModel> getHistoryProblemList() {
        List<TypeModel> list = new ArrayList<>();
        // Uses the same 1 = 是 (yes), 0 = 否 (no) pairing as getServiceResultList and
        // getOverSeeList, but each method builds its own separate list.
        list.add(new TypeModel("1", "是"));
        list.add(new TypeModel("0", "否"));
        return list;
    }

    public static List<TypeModel> getServiceResultList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "是"));
        list.add(new TypeModel("0", "否"));
        return list;
    }

    public static List<TypeModel> getCompanyScaleList() {
        List<TypeModel> list = new ArrayList<>();
        // Codes 1 to 6 name headcount bands, and the last band is open-ended at 1000 and above.
        list.add(new TypeModel("1", "0-19人"));
        list.add(new TypeModel("2", "20-49人"));
        list.add(new TypeModel("3", "50-99人"));
        list.add(new TypeModel("4", "100-499人"));
        list.add(new TypeModel("5", "500-999人"));
        list.add(new TypeModel("6", "1000以上"));
        return list;
    }

    public static List<TypeModel> getWorkList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "问题类型1"));
        list.add(new TypeModel("2", "问题类型12"));
        list.add(new TypeModel("3", "问题类型123"));
        list.add(new TypeModel("4", "问题类型12345678"));
        list.add(new TypeModel("5", "问题类型11"));
        list.add(new TypeModel("6", "问题类型22"));
        return list;
    }

    public static List<TypeModel> getHomeDateFilterList() {
        List<TypeModel> list = new ArrayList<>();
        // Both 自定义 (custom) and 全部 (all) have null codes, so the code alone cannot tell them
        // apart; only the label or the position can.
        list.add(new TypeModel("1", "近7日"));
        list.add(new TypeModel("2", "近30日"));
        list.add(new TypeModel(null, "自定义"));
        list.add(new TypeModel(null, "全部"));
        return list;
    }

    public static List<TypeModel> getCollectResolveProblemTrendDateFilterList() {
        List<TypeModel> list = new ArrayList<>();
        // Codes 1 to 4 choose how the trend is grouped: by month, quarter, half-year or year.
        list.add(new TypeModel("1", "按月显示"));
        list.add(new TypeModel("2", "按季度显示"));
        list.add(new TypeModel("3", "按半年显示"));
        list.add(new TypeModel("4", "按年显示"));
        return list;
    }

    public static List<TypeModel> getFeedBackChannelList() {
        List<TypeModel> list = new ArrayList<>();
        // The county-level group is code 1 and the city-level group is code 2.
        list.add(new TypeModel("1", "县级问题解决组"));
        list.add(new TypeModel("2", "市级问题解决组"));

        return list;
    }

    public static List<TypeModel> getAuthorizationTypeList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "问题解决组"));
        list.add(new TypeModel("2", "综合协调组"));
        list.add(new TypeModel("3", "督办考核组"));
        list.add(new TypeModel("4", "问题解决组"));
        return list;
    }

    /**
     * 事项主办单位 类型
     *
     * @return 列表
     */
    public static List<TypeModel> getHostDeptTypeList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "市级单位"));
        list.add(new TypeModel("2", "县级单位"));
        return list;
    }

    /**
     * 重点督办 类型
     *
     * @return 列表
     */
    public static List<TypeModel> getOverSeeList() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "是"));
        list.add(new TypeModel("0", "否"));
        return list;
    }

    /**
     * 事项转派 类型
     *
     * @return 列表
     */
    public static List<TypeModel> getMatterTransferTypeList() {
        List<TypeModel> list = new ArrayList<>();
        // This list has a single choice, code 1, the city-level problem-solving group office.
        list.add(new TypeModel("1", "市级问题解决组办公室"));
        return list;
    }

    /**
     * 事项交办 市级主办单位类型
     *
     * @return 列表
     */
    public static List<TypeModel> getMatterAssignCityHostUnitTypeList() {
        List<TypeModel> list = new ArrayList<>();
        // The entries are listed as 2, 1, 3, with the special group shown first, so index + 1 does
        // not equal the code.
        list.add(new TypeModel("2", "市级解决问题专项小组"));
        list.add(new TypeModel("1", "市级单位"));
        list.add(new TypeModel("3", "县级问题解决组"));
        return list;
    }

    /**
     * 事项交办 县级主办单位类型
     *
     * @return 列表
     */
    public static List<TypeModel> getMatterAssignCountryHostUnitTypeList() {
        List<TypeModel> list = new ArrayList<>();

        // Uses the same 2-then-1 order as the city list, but with the county counterparts and no
        // code 3.
        list.add(new TypeModel("2", "县级解决问题专项小组"));
        list.add(new TypeModel("1", "县级单位"));

        return list;
    }

    /**
     * 事项处理方式 类型
     *
     * @return 列表
     */
    public static List<TypeModel> getMatterTagList() {
        List<TypeModel> list = new ArrayList<>();

        // Code 1 means pass and 2 means fail.
        list.add(new TypeModel("1", "通过"));
        list.add(new TypeModel("2", "不通过"));

        return list;
    }

    /**
     * Returns nothing. The options reach the caller only through onCommonCallbackListener, built
     * in the response handler below.
     */
    public static void requestListCountyArea(Context context, String url, boolean isShowNull, OnCommonCallbackListener<List<TypeModel>> onCommonCallbackListener) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<MatterAreaData>> at runtime, so Gson-style parsing can read the body into
        // that shape.
        HttpClient.<List<MatterAreaData>>request(url, new TypeToken<Response<List<MatterAreaData>>>() {
        }.getType(), (requestContext, response) -> {
            List<TypeModel> list = new ArrayList<>();
            // isNotEmpty is false for null or empty data. In that case the 全部 entry is skipped
            // even when isShowNull is true, and the callback receives an empty list. The 'all'
            // choice therefore appears only alongside at least one area.
            if (CollectionUtils.isNotEmpty(response.getData())) {
                if (isShowNull) {
                    list.add(new TypeModel(null, "全部"));
                }
                for (MatterAreaData matterAreaData : response.getData()) {
                    // Each record's id becomes the code and its name the label, kept in the order
                    // the server sent them.
                    list.add(new TypeModel(matterAreaData.getId(), matterAreaData.getName()));
                }
            }
            // Runs for every response that reaches this handler, including one with no data.
            onCommonCallbackListener.onCommonCallback(list);
        }).showProgress(context)
                .url(EspUrl.MATTER_AREA_DATA).get();
    }
}
