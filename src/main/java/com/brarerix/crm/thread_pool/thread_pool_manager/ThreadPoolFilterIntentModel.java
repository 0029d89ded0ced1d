/*
 * Serializable holder for the selected status ids that the filter popup builds and can later
 * reapply.
 */
package com.brarerix.crm.thread_pool.thread_pool_manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThreadPoolFilterIntentModel implements Serializable {
    /**
     *
     * 处理状态
     */
    private List<String> statusList = new ArrayList<>();
    /**
     * Appends one id per call rather than replacing the list, so repeated calls accumulate and
     * duplicates are kept.
     */
    public void setStatusList(String  status) {
        statusList.add(status);
    }

    public List<String> getStatusList() {
        return statusList;
    }
}
