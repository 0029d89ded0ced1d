/*
 * Refresh signals that an HrmEventMode can carry; each one names which list, detail or preview
 * view should reload.
 */
package com.brarerix.hrm.event;

public enum HrmEventType {
    /**
     * 刷新hrm列表
     */
    HRM_LIST_REFRESH,
    /**
     * 刷新hrm列表和详情刷新
     */
    HRM_DETAIL_OR_LIST_REFRESH,
    /**
     * 刷新动态信息
     */
    HRM_DETAIL_REFRESH_DYNAMIC,
    /**
     * 预览文件后，文件删除，刷新上一页
     */
    HRM_PREVIEW_FILE_DELETE_REFRESH
}
