/*
 * Paged, keyword-filtered folder listing; it inherits page and pageSize, and callSuper makes
 * equals and hashCode compare them too.
 */
package com.evlelor.model.Request;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class InboxAndSendParams extends BasePageParams {
    /**
     * 搜索关键字
     */
    private String keyword;


    /**
     * 文件夹id
     */
    private Integer emailFolderCode;

}
