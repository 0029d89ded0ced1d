package com.brarerix.pes.model.request;

import com.brarerix.common.task.task_create.TakerAdapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建指挥调度
 *
 */

public class CommandDispatchCreateDTO {

    /**
     * 关联事件
     */
    public static class RelatedEventsEntity {

    }

    /**
     * 关键节点: name, start and end time, remark and the owners picked for the node.
     */
    public static class KeyNodeEntity {
        private String nodeName;
        private String startTime;
        private String endTime;
        private String remark;
        /**
         * Owners as shown in the node's grid.
         */
        private List<TakerAdapterBean> takerList;

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<TakerAdapterBean> getTakerList() {
            return takerList;
        }

        public void setTakerList(List<TakerAdapterBean> takerList) {
            this.takerList = takerList;
        }

        /**
         * 负责人id: the user ids of takerList, in its order; empty when no owner is picked.
         */
        public List<Long> getTaker() {
            List<Long> taker = new ArrayList<>();
            if (takerList != null) {
                for (TakerAdapterBean bean : takerList) {
                    if (bean.getUserId() != null) {
                        taker.add(bean.getUserId());
                    }
                }
            }
            return taker;
        }
    }
}
