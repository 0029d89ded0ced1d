/*
 * Wraps a search response as two lists of SearchInfoModel, one for organizations and one for
 * contacts. The same model type fills both.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;
import java.util.List;

public class SearchInfoResult implements Serializable
{
    private static final long serialVersionUID = 4940937542033839204L;

    /**
     * 组织信息集合
     */
    private List<SearchInfoModel> organizationObject;

    /**
     * 联系人集合
     */
    private List<SearchInfoModel> userObject;

    /**
     * May be null if the response left this list out. Callers should check before iterating.
     */
    public List<SearchInfoModel> getOrganizationObject() {
        return organizationObject;
    }

    public List<SearchInfoModel> getUserObject() {
        return userObject;
    }

    public void setOrganizationObject(List<SearchInfoModel> organizationObject) {
        this.organizationObject = organizationObject;
    }

    public void setUserObject(List<SearchInfoModel> userObject) {
        this.userObject = userObject;
    }
}
