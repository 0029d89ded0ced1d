/*
 * Read-only, Serializable model of one pool: its id, name, distribution rule name, administrator
 * list and member lists. seasMembersUserArr holds SeasMemberInfo entries, the same type
 * SelectMemberActivity lists. Only some fields have getters.
 */
package com.brarerix.crm.thread_pool.model.result;

import java.io.Serializable;
import java.util.List;

public class ThreadPoolListBean implements Serializable {

    private String seasId;
    private String seasName;
    private String seasMembersUserStr;
    private String seasDistributionRuleName;
    private List<String> seasAdministratorsArr;
    private List<String> seasMembersArr;
    private List<SeasMemberInfo> seasMembersUserArr;

    public String getSeasId() {
        return seasId;
    }

    public String getSeasName() {
        return seasName;
    }

    public List<String> getSeasAdministratorsArr() {
        return seasAdministratorsArr;
    }

    public List<SeasMemberInfo> getSeasMembersUserArr() {
        return seasMembersUserArr;
    }

    public String getSeasDistributionRuleName() {
        return seasDistributionRuleName;
    }
}
