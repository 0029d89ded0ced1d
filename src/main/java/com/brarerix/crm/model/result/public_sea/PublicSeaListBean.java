/*
 * Serializable summary row for a public sea listing, with its id, name, distribution rule name and
 * administrator ids, all read through getters only.
 */
package com.brarerix.crm.model.result.public_sea;

import java.io.Serializable;
import java.util.List;

public class PublicSeaListBean implements Serializable{

    private String seasId;
    /**
     * Administrator ids as Long values; null when never set.
     */
    private List<Long> seasAdministratorsArr;
    private String seasName;
    private String seasDistributionRuleName;

    public List<Long> getSeasAdministratorsArr() {
        return seasAdministratorsArr;
    }


    public String getSeasDistributionRuleName() {
        return seasDistributionRuleName;
    }


    public String getSeasId() {
        return seasId;
    }


    public String getSeasName() {
        return seasName;
    }

}
