/*
 * Collects every filter a contact list query can carry, from name-or-phone text, called states,
 * organisations, scope and subordinate users to customer, contact, roles, region and two time
 * ranges, plus page and pageSize. It has setters only, and each list setter stores the list it is
 * given rather than a copy.
 */
package com.brarerix.crm.contacts.model.request;

import java.util.List;

/**
 * Filter and paging input for contact lists.
 */
public class SearchContactsDTO {

    private int page;
    private int pageSize;
    /**
     * userId, teamId and contactsScope are boxed and stay null until set; page, pageSize,
     * regionCode and the four time bounds are primitives that read zero until set.
     */
    private Long userId;
    private Long teamId;
    private String contactsNameOrPhone;
    private List<Integer> contactsCalled;
    private List<Long> organizationIds;
    private Integer contactsScope;
    private List<Long> subordinateUserIdArr;
    private String customerId;
    private String contactsId;
    private List<String> contactsRole;
    /**
     * setRegionCode takes an int, while ContactsFilterIntentModel keeps the region code as a
     * String, so the value has to be converted before it is set here.
     */
    private int regionCode;
    /**
     * The update and creation bounds are longs, while the filter model holds update times as
     * strings, so those need converting before they reach setUpdateTimeStart and setUpdateTimeEnd.
     */
    private long updateTimeStart;
    private long updateTimeEnd;
    private long createStartTime;
    private long createEndTime;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setContactsNameOrPhone(String contactsNameOrPhone) {
        this.contactsNameOrPhone = contactsNameOrPhone;
    }

    public void setContactsCalled(List<Integer> contactsCalled) {
        this.contactsCalled = contactsCalled;
    }

    public void setOrganizationIds(List<Long> organizationIds) {
        this.organizationIds = organizationIds;
    }

    public void setContactsScope(Integer contactsScope) {
        this.contactsScope = contactsScope;
    }

    public void setSubordinateUserIdArr(List<Long> subordinateUserIdArr) {
        this.subordinateUserIdArr = subordinateUserIdArr;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public void setContactsRole(List<String> contactsRole) {
        this.contactsRole = contactsRole;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public void setUpdateTimeStart(long updateTimeStart) {
        this.updateTimeStart = updateTimeStart;
    }

    public void setUpdateTimeEnd(long updateTimeEnd) {
        this.updateTimeEnd = updateTimeEnd;
    }

    public void setCreateStartTime(long createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(long createEndTime) {
        this.createEndTime = createEndTime;
    }
}
