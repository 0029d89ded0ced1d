/*
 * Nests the pending-work module types. The outer classes carry no fields, and only RecordsBean
 * holds data.
 */
package com.brarerix.esp.model;

import lombok.Data;

/**
 * 待办应用
 */
@Data
public class WaitHandleModule {

    @Data
    public static class RecordsBeanX {

        /**
         * 一个有待办的应用：backlogNum 为待办数
         */
        @Data
        public static class RecordsBean {
            private String moduleName;
            private String moduleIconUrl;
            private int backlogNum;
        }
    }
}
