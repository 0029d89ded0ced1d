/*
 * Represents one node of an organization tree. The child list holds nested nodes of the same type,
 * and a node also carries flags, a type and a user count. It has getters only.
 */
package com.brarerix.base.model;

import java.io.Serializable;
import java.util.List;

public class OrganizationBean implements Serializable {
    private String avatar;
    /**
     * Nesting the same type makes the structure recursive. Serializing a node serializes its whole
     * subtree.
     */
    private List<OrganizationBean> child;
    private String id;
    private boolean managerFlag;
    private String name;
    private boolean parentFlag;
    private String keyIndex;
    private int type;
    private boolean visibleFlag;
    /**
     * A primitive int, so a missing count reads as 0.
     */
    private int userCount;
    /**
     * A member's e-mail address; teams and departments have none.
     */
    private String email;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public List<OrganizationBean> getChild() {
        return child;
    }

    public boolean isManagerFlag() {
        return managerFlag;
    }

    public boolean isParentFlag() {
        return parentFlag;
    }

    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    public String getEmail() {
        return email;
    }
}
