/*
 * Callback with no arguments, used to signal a successful outcome.
 */
package com.brarerix.common.relevance_team;

public interface ResultListener {

    /**
     * 申请成功
     */
    void success();

}
