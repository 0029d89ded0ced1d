/*
 * One existing permission on a folder, granted either to a department (deptId set, with deptName)
 * or to a person (user id, name and avatar). It holds edit, download and preview flags as ints. It
 * has getters only, so values come from deserialization.
 */
package com.brarerix.oa.model.result.documents;

import java.io.Serializable;

/**
 * 文件夹已有的一条权限：部门（deptId 不为空）或人员
 */
public class CompilePermission implements Serializable {
    private String deptId;
    private String deptName;
    private String userId;
    private String userName;
    private String userHead;
    /**
     * isEdit, isDownload and isPreview are primitives. Each defaults to 0 when missing from the
     * response.
     */
    private int isEdit;
    private int isDownload;
    private int isPreview;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public int getIsPreview() {
        return isPreview;
    }
}
