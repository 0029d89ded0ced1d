/*
 * Pairs a data key with a list of value-and-unit entries; the nested Values class holds each entry
 * as two read-only strings.
 */
package com.brarerix.common.model.result;

import java.util.List;

/**
 * 一项工作数据及其取值。
 */
public class WorkDataResult {
    private String key;
    private List<Values> values;

    public String getKey() {
        return key;
    }

    public List<Values> getValues() {
        return values;
    }

    public static class Values {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
