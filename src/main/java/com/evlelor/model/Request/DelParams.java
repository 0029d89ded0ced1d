/*
 * Request naming several mails to delete at once by folder code plus a list of Long ids.
 */
package com.evlelor.model.Request;

import java.util.List;

import lombok.Data;

@Data
public class DelParams {
    /**
     * 文件夹id
     */
    private Integer emailFolderCode;


    /**
     * 邮件id集合
     */
    private List<Long> emailIds;

}
