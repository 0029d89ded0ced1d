/*
 * Getter-only draft of a document approval, holding a file name and its content.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

@Getter
public class DraftDocumentVO extends BaseDraftVO {
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * 文件内容
     */
    private String fileContent;
}
