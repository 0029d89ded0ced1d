/*
 * Builds fixed option lists in memory, with no I/O. getPlanProgressList returns eleven progress
 * options from 0% to 100% in steps of ten.
 */
package com.brarerix.oa.util;

import com.brarerix.base.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * OA 本地固定的选项数据
 */
public class OADataUtils {

    /**
     * 工作完成度选项：0%、10% … 100%，id 为百分数
     */
    public static List<TypeModel> getPlanProgressList() {
        List<TypeModel> list = new ArrayList<>();
        // For i = 0, 10, …, 100, an entry with id "30" gets the label "30%".
        for (int i = 0; i <= 100; i += 10) {
            list.add(new TypeModel(String.valueOf(i), i + "%"));
        }
        return list;
    }
}
