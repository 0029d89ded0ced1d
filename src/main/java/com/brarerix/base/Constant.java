/*
 * Holds app-wide constants: the customer service number and the team type dictionary. The
 * dictionary is built fresh on each call, so callers may add, remove or reorder entries without
 * affecting any other caller.
 */
package com.brarerix.base;

import com.brarerix.base.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共常量
 */
public class Constant {

    /**
     * 客服电话
     */
    public static final String CUSTOMER_SERVICE_PHONE_NO = "4000000000";

    /**
     * 团队类型字典，每次返回新的列表。id 为字符串，"99" 表示其他。
     */
    public static List<TypeModel> getTeamTypeData() {
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1", "企业/个体工商户"));
        list.add(new TypeModel("2", "政府/事业单位"));
        list.add(new TypeModel("3", "社会团体"));
        list.add(new TypeModel("99", "其他"));
        return list;
    }
}
