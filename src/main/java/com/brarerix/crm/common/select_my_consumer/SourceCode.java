/*
 * Integer codes sent as the source_code extra, choosing what a picker does with the saved
 * selection.
 */
package com.brarerix.crm.common.select_my_consumer;

public interface SourceCode {

    int SOURCE_CODE_RESULT = 1;
    int SOURCE_CODE_CREATE_COMMON = 2;
    int SOURCE_CODE_CREATE_FOLLOW = 3;
    int SOURCE_CODE_CREATE_ORDER = 4;
    int SOURCE_CODE_SHOW = 6;
}
