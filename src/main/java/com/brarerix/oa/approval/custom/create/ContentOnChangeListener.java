package com.brarerix.oa.approval.custom.create;

/**
 * @describe：自定义审批单内容变化监听
 */

public interface ContentOnChangeListener {

    /**
     * 内容变化
     */
    void contentChange();
}
