/*
 * Wraps one organisation/employee tree result so that a multi-type list adapter can place it,
 * taking the item type straight from the wrapped result.
 */
package com.brarerix.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;

import java.io.Serializable;

public class SelectBean implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 4593393239255633577L;

    private QueryTeamOrgEmpTreeResult bean;

    public SelectBean(QueryTeamOrgEmpTreeResult bean) {
        this.bean = bean;
    }

    public QueryTeamOrgEmpTreeResult getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        // Delegates to the wrapped bean, so a null bean given to the constructor fails here with a
        // NullPointerException.
        return bean.getType();
    }
}
