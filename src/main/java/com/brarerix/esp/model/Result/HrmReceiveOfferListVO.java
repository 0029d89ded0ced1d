/*
 * Holds one page of messages: page counters plus a list of ListBean entries. Each entry carries
 * creator, team and user ids, type and subtype codes, a title, content, icon, status and time. The
 * outer counters are read-only, and within an entry only status has a setter, so status is the one
 * field a caller can change after filling.
 */
package com.brarerix.esp.model.Result;

import java.util.List;

public class HrmReceiveOfferListVO {

    /**
     * total : 2
     * list : [{"createBy":1173799173824679938,"msgSubType":21,"msgTitle":"hhe","teamId":1173799174680317953,"detailId":"1178815715831685121","msgContent":"eqw","createTime":"2019-09-23 14:59:22.0","id":"1178815715806519296","status":0,"msgType":1,"msgIcon":"11","userId":1174238322970247169},{"createBy":1175169007298646017,"msgSubType":21,"msgTitle":"寄寄服时好一厨","teamId":1175169008053444610,"detailId":"1178363267301691393","msgContent":"长款胡切乱切","createTime":"2019-09-23 13:33:49.0","id":"1178363267268136961","status":0,"msgType":1,"userId":1178495309872418818}]
     * pages : 1
     */

    private int total;
    /**
     * These are primitive ints that read 0 when absent, so a zero limit or page cannot be told
     * apart from a missing one.
     */
    private int page;
    private int limit;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Field declarations are interleaved with accessors here; the order has no effect on
     * behaviour.
     */
    public static class ListBean {
        /**
         * createBy : 1173799173824679938
         * msgSubType : 21
         * msgTitle : hhe
         * teamId : 1173799174680317953
         * detailId : 1178815715831685121
         * msgContent : eqw
         * createTime : 2019-09-23 14:59:22.0
         * id : 1178815715806519296
         * status : 0
         * msgType : 1
         * msgIcon : 11
         * userId : 1174238322970247169
         */

        private Long createBy;
        /**
         * Type and subtype are boxed Integers, so null stays distinct from 0; compare with equals,
         * or unbox only after a null check.
         */
        private Integer msgSubType;
        private String msgTitle;
        private Long teamId;
        /**
         * detailId and id are Strings while createBy, teamId and userId are Longs, so comparing
         * values across the two groups needs a conversion.
         */
        private String detailId;
        private String modularId;

        public String getModularId() {
            return modularId;
        }

        private String msgContent;
        private String createTime;
        private String id;
        private Integer status;
        private Integer msgType;

        /**
         * This is the class's only mutator. It replaces status in place, so every list holding
         * this entry sees the new value.
         */
        public void setStatus(Integer status) {
            this.status = status;
        }

        private String msgIcon;
        private Long userId;

        public String getId() {
            return id;
        }

        public String getMsgIcon() {
            return msgIcon;
        }

        public Integer getMsgType() {
            return msgType;
        }

        public Integer getMsgSubType() {
            return msgSubType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getDetailId() {
            return detailId;
        }

        public Long getUserId() {
            return userId;
        }

        public Long getTeamId() {
            return teamId;
        }

        /**
         * Returns the boxed value, which is null if never set.
         */
        public Integer getStatus() {
            return status;
        }


        public Long getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

    }
}
