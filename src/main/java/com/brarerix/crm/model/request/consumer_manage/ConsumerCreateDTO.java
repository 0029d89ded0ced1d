/*
 * Request body for creating a customer in one call. A nested ConsumerBean holds the customer's own
 * details, a ContactsBean holds a first contact and a FollowBean holds a follow-up task. Quick
 * follow-up text and two lists of extra attribute values built as ConsumerCreateCustomFieldDTO
 * come alongside. The isContacts and isTask flags are set separately from the beans they sit
 * beside, and nothing here ties them together, so keeping each flag consistent with its bean is
 * left to the caller. Every member, outer and nested, is write-only.
 */
package com.brarerix.crm.model.request.consumer_manage;

import java.util.List;

public class ConsumerCreateDTO {


    private ConsumerBean customer;
    private ContactsBean contacts;
    /**
     * Primitive booleans, so both default to false when their setters are never called.
     */
    private boolean isContacts;
    private boolean isTask;
    private FollowBean followTask;
    private String shortcutFollowContent;
    /**
     * The two lists share an element type and differ only by name; each setter stores the caller's
     * list as given.
     */
    private List<ConsumerCreateCustomFieldDTO> additionContentDTOS;
    private List<ConsumerCreateCustomFieldDTO> additionContentToDTOS;

    public void setAdditionContentDTOS(List<ConsumerCreateCustomFieldDTO> additionContentDTOS) {
        this.additionContentDTOS = additionContentDTOS;
    }

    public void setAdditionContentToDTOS(List<ConsumerCreateCustomFieldDTO> additionContentToDTOS) {
        this.additionContentToDTOS = additionContentToDTOS;
    }

    public void setShortcutFollowContent(String shortcutFollowContent) {
        this.shortcutFollowContent = shortcutFollowContent;
    }

    public void setCustomer(ConsumerBean customer) {
        this.customer = customer;
    }

    /**
     * setContacts is overloaded by argument type: a boolean sets the isContacts flag, a
     * ContactsBean sets the contact object. A bare null resolves to the ContactsBean overload,
     * since a primitive boolean cannot take null.
     */
    public void setContacts(boolean contacts) {
        isContacts = contacts;
    }

    /**
     * Replaces the contact object reference only; it does not touch the isContacts flag.
     */
    public void setContacts(ContactsBean contacts) {
        this.contacts = contacts;
    }

    /**
     * Sets only the flag; the task details go through setFollowTask.
     */
    public void setTask(boolean task) {
        isTask = task;
    }

    public void setFollowTask(FollowBean followTask) {
        this.followTask = followTask;
    }


    /**
     * The new customer's own details. Boxed fields stay null when unset, and the region name is
     * kept next to separate province, city and area codes that nothing here checks against each
     * other.
     */
    public static class ConsumerBean {

        private String customerName;
        private Integer customerType;
        private String industryId;
        private String customerStatus;
        private Integer customerStarClass;
        private String customerSource;
        private Long customerBelongto;
        private String customerRegion;
        private String customerRegionProvinceCode;
        private String customerRegionCityCode;
        private String customerRegionAreaCode;
        private String customerAddress;
        /**
         * latX and latY are stored as text, with no parsing or range check.
         */
        private String latX;
        private String latY;
        private String customerAccurateAddress;
        private Integer customerScale;
        private Integer customerLevel;
        private String customerParentId;
        private String customerRemark;
        /**
         * organizationId and teamId appear again inside ContactsBean and are set independently;
         * nothing here keeps the two pairs equal.
         */
        private Long organizationId;
        private Long teamId;
        private String primaryContact;

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerType(Integer customerType) {
            this.customerType = customerType;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public void setCustomerStatus(String customerStatus) {
            this.customerStatus = customerStatus;
        }

        public void setCustomerStarClass(Integer customerStarClass) {
            this.customerStarClass = customerStarClass;
        }

        public void setCustomerSource(String customerSource) {
            this.customerSource = customerSource;
        }

        public void setCustomerBelongto(Long customerBelongto) {
            this.customerBelongto = customerBelongto;
        }

        public void setCustomerRegion(String customerRegion) {
            this.customerRegion = customerRegion;
        }

        public void setCustomerRegionProvinceCode(String customerRegionProvinceCode) {
            this.customerRegionProvinceCode = customerRegionProvinceCode;
        }

        public void setCustomerRegionCityCode(String customerRegionCityCode) {
            this.customerRegionCityCode = customerRegionCityCode;
        }

        public void setCustomerRegionAreaCode(String customerRegionAreaCode) {
            this.customerRegionAreaCode = customerRegionAreaCode;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public void setLatX(String latX) {
            this.latX = latX;
        }

        public void setLatY(String latY) {
            this.latY = latY;
        }

        public void setCustomerAccurateAddress(String customerAccurateAddress) {
            this.customerAccurateAddress = customerAccurateAddress;
        }

        public void setCustomerScale(Integer customerScale) {
            this.customerScale = customerScale;
        }

        public void setCustomerLevel(Integer customerLevel) {
            this.customerLevel = customerLevel;
        }

        public void setCustomerParentId(String customerParentId) {
            this.customerParentId = customerParentId;
        }

        public void setCustomerRemark(String customerRemark) {
            this.customerRemark = customerRemark;
        }

        public void setOrganizationId(Long organizationId) {
            this.organizationId = organizationId;
        }

        public void setTeamId(Long teamId) {
            this.teamId = teamId;
        }

        public void setPrimaryContact(String primaryContact) {
            this.primaryContact = primaryContact;
        }
    }

    /**
     * Contact details sent with the new customer; every field is null or false until its setter
     * runs.
     */
    public static class ContactsBean {

        private String contactsCommont;
        private String contactsName;
        /**
         * Primitive boolean, false unless set.
         */
        private boolean contactsFirst;
        private String contactsRole;
        /**
         * Boxed Long, null when unset; nothing here fixes the unit of the number.
         */
        private Long contactsBirthday;
        private String contactsPosition;
        private String contactsPhone;
        private String contactsFixTel;
        private String contactsPortraiture;
        private String contactsEmail;
        private String contactsWechat;
        private String contactsQq;
        private String contactsRegion;
        private String contactsRegionProvinceCode;
        private String contactsRegionAreaCode;
        private String contactsRegionCityCode;
        /**
         * Latitude and longitude are kept as text under names that differ from the customer's latX
         * and latY, so code copying a location between the two beans must map the names by hand.
         */
        private String contactsAddressLatitude;
        private String contactsAddressLongitude;
        private String contactsAddress;
        private String contactsAccurateAddress;
        /**
         * createBy and joinUser are separate user ids, set independently of each other and of
         * FollowBean's fields with the same names.
         */
        private Long createBy;
        private Long joinUser;
        private Long organizationId;
        private Long teamId;

        public void setContactsAccurateAddress(String contactsAccurateAddress) {
            this.contactsAccurateAddress = contactsAccurateAddress;
        }

        public void setCreateBy(Long createBy) {
            this.createBy = createBy;
        }

        public void setJoinUser(Long joinUser) {
            this.joinUser = joinUser;
        }

        public void setOrganizationId(Long organizationId) {
            this.organizationId = organizationId;
        }

        public void setTeamId(Long teamId) {
            this.teamId = teamId;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public void setContactsFirst(boolean contactsFirst) {
            this.contactsFirst = contactsFirst;
        }

        public void setContactsRole(String contactsRole) {
            this.contactsRole = contactsRole;
        }

        public void setContactsBirthday(Long contactsBirthday) {
            this.contactsBirthday = contactsBirthday;
        }

        public void setContactsPosition(String contactsPosition) {
            this.contactsPosition = contactsPosition;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public void setContactsFixTel(String contactsFixTel) {
            this.contactsFixTel = contactsFixTel;
        }

        public void setContactsPortraiture(String contactsPortraiture) {
            this.contactsPortraiture = contactsPortraiture;
        }

        public void setContactsEmail(String contactsEmail) {
            this.contactsEmail = contactsEmail;
        }

        public void setContactsWechat(String contactsWechat) {
            this.contactsWechat = contactsWechat;
        }

        public void setContactsQq(String contactsQq) {
            this.contactsQq = contactsQq;
        }

        public void setContactsRegion(String contactsRegion) {
            this.contactsRegion = contactsRegion;
        }

        public void setContactsRegionProvinceCode(String contactsRegionProvinceCode) {
            this.contactsRegionProvinceCode = contactsRegionProvinceCode;
        }

        public void setContactsRegionAreaCode(String contactsRegionAreaCode) {
            this.contactsRegionAreaCode = contactsRegionAreaCode;
        }

        public void setContactsRegionCityCode(String contactsRegionCityCode) {
            this.contactsRegionCityCode = contactsRegionCityCode;
        }

        public void setContactsAddressLatitude(String contactsAddressLatitude) {
            this.contactsAddressLatitude = contactsAddressLatitude;
        }

        public void setContactsAddressLongitude(String contactsAddressLongitude) {
            this.contactsAddressLongitude = contactsAddressLongitude;
        }

        public void setContactsAddress(String contactsAddress) {
            this.contactsAddress = contactsAddress;
        }

        public void setContactsCommont(String contactsCommont) {
            this.contactsCommont = contactsCommont;
        }
    }

    /**
     * A follow-up task to create with the customer; every field is boxed or a string, so each is
     * null until set.
     */
    public static class FollowBean {

        /**
         * Held as given; nothing here states its unit or checks that it lies in the future.
         */
        private Long nextFollowTime;
        /**
         * Remind type and duration are independent integers; nothing here checks that a duration
         * is set when a type is.
         */
        private Integer nextFollowRemindType;
        private Integer nextFollowRemindDuration;
        private String content;
        /**
         * joinUser and joinUserName are set separately, so keeping the name in line with the id is
         * up to the caller.
         */
        private Long joinUser;
        private String joinUserName;
        private Long createBy;

        public void setCreateBy(Long createBy) {
            this.createBy = createBy;
        }

        public void setNextFollowTime(Long nextFollowTime) {
            this.nextFollowTime = nextFollowTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setJoinUser(Long joinUser) {
            this.joinUser = joinUser;
        }

        public void setJoinUserName(String joinUserName) {
            this.joinUserName = joinUserName;
        }

        public void setNextFollowRemindType(Integer nextFollowRemindType) {
            this.nextFollowRemindType = nextFollowRemindType;
        }

        public void setNextFollowRemindDuration(Integer nextFollowRemindDuration) {
            this.nextFollowRemindDuration = nextFollowRemindDuration;
        }
    }



}
