/*
 * Holds one member id with no accessors to set or read it.
 */
package com.brarerix.hrm.model;

public class StaffSaveDTONew {

    /**
     * 成员id
     */
    private String userId;

}
