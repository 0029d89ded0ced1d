package com.belmetec.esp.depend.company.evaluate.model.result;

import java.io.Serializable;

/**
 * 服务评价详情。
 */
public class EvaluationDetailVO implements Serializable {

    /**
     * 一个单位的评价。
     */
    public static class EvaluationDetailBean implements Serializable {
    }
}
