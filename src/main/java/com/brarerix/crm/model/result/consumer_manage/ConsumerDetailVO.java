/*
 * Holds one customer's detail record as plain data. It has scalar fields for identity,
 * classification, region, follow-up times and audit values, nested lists for collaborators, custom
 * fields and summary figures, and one contact object. At the outer level only firmId,
 * customerNature and isLock have setters; every other field is exposed through a getter alone, so
 * it has to be filled by some means other than this class's public methods. The four nested
 * classes are static, so they can be created without an enclosing ConsumerDetailVO. No method
 * computes or checks anything: each getter hands back the stored value or reference as it is.
 */
package com.brarerix.crm.model.result.consumer_manage;

import com.brarerix.base.model.FileModel;

import java.io.Serializable;
import java.util.List;

/**
 * 客户详情
 */

public class ConsumerDetailVO implements Serializable {

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this object. On a newly constructed instance the value is null.
     */
    public List<CooperationBean> getCooperationEntities() {
        return cooperationEntities;
    }

    /**
     * The isOpen ints default to 0 on a new instance. The class gives no meaning to any value and
     * checks no range, so readers decide for themselves how 0 and nonzero are treated.
     */
    public int getIsOpenIndustry() {
        return isOpenIndustry;
    }

    public int getIsOpenCustomerType() {
        return isOpenCustomerType;
    }

    public int getIsOpenCustomerStarLevel() {
        return isOpenCustomerStarLevel;
    }

    public int getIsOpenCustomerSource() {
        return isOpenCustomerSource;
    }

    public int getIsOpenCustomerLocation() {
        return isOpenCustomerLocation;
    }

    public int getIsOpenCustomerDetailLocation() {
        return isOpenCustomerDetailLocation;
    }

    public int getIsOpenScale() {
        return isOpenScale;
    }

    public int getIsOpenRemark() {
        return isOpenRemark;
    }

    /**
     * additionListVOS and additionListToVOS share the same element type but are separate fields.
     * Filling one leaves the other untouched, and each getter returns its own list reference.
     */
    public List<CustomFieldListBean> getAdditionListVOS() {
        return additionListVOS;
    }

    public List<CustomFieldListBean> getAdditionListToVOS() {
        return additionListToVOS;
    }

    /**
     * The totals are boxed Integers and may be null. For example, int n = vo.getChanceTotal()
     * throws NullPointerException during unboxing when the field was never filled, so check for
     * null first.
     */
    public Integer getCustomerCooperationNumber() {
        return customerCooperationNumber;
    }

    public Integer getChanceTotal() {
        return chanceTotal;
    }

    public Integer getOrderTotal() {
        return orderTotal;
    }

    public Integer getInvoiceTotal() {
        return invoiceTotal;
    }

    /**
     * One of only three outer setters. It stores the argument without validation, so null or empty
     * text is kept as given.
     */
    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getMackStatus() {
        return mackStatus;
    }

    /**
     * The figures come as strings, including dataMoney, so any arithmetic needs parsing first. The
     * list reference is returned directly and may be null.
     */
    public List<MoneyListBean> getList() {
        return list;
    }

    public String getFirmId() {
        return firmId;
    }

    public String getCustomerAccurateAddress() {
        return customerAccurateAddress;
    }

    public String getCustomerBelongtoUrl() {
        return customerBelongtoUrl;
    }

    public String getCustomerCooperationDesc() {
        return customerCooperationDesc;
    }

    public String getCustomerNature() {
        return customerNature;
    }

    /**
     * Stores the value without checks; null is accepted.
     */
    public void setCustomerNature(String customerNature) {
        this.customerNature = customerNature;
    }

    public int getIsLock() {
        return isLock;
    }

    /**
     * Accepts any int. No range or flag check is applied, so values other than 0 and 1 are stored
     * unchanged.
     */
    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    private List<CooperationBean> cooperationEntities;
    private int isOpenIndustry;
    private int isOpenCustomerType;
    private int isOpenCustomerStarLevel;
    private int isOpenCustomerSource;
    private int isOpenCustomerLocation;
    private int isOpenCustomerDetailLocation;
    private int isOpenScale;
    private int isOpenRemark;
    private List<CustomFieldListBean> additionListVOS;
    private List<CustomFieldListBean> additionListToVOS;
    private String firmId;
    private Integer customerCooperationNumber;
    private Integer chanceTotal;
    private Integer orderTotal;
    private Integer invoiceTotal;
    private String customerNature;
    private String mackStatus;
    private int isLock;
    private String customerAccurateAddress;
    private String customerCooperationDesc;
    private String customerId;
    private String nextFollowTime;
    /**
     * The Object-typed fields can hold a value of any runtime type. Code that casts them must test
     * the type first, or a wrong guess fails with ClassCastException.
     */
    private Object nextFollowStartTime;
    private Object nextFollowEndTime;
    private String lastFollowTime;
    private Object lastFollowStartTime;
    private Object lastFollowEndTime;
    private String createTime;
    private String updateTime;
    /**
     * createBy and updateBy are primitive longs, so an unset value reads as 0 rather than null.
     * This differs from customerBelongto, which is a Long and can be null.
     */
    private long createBy;
    private long updateBy;
    private String customerName;
    private String industryId;
    private Object industryIdArr;
    private String customerType;
    private Object customerTypeArr;
    private String customerStatus;
    private Object customerStatusArr;
    private int customerStarClass;
    private Object customerStarClassArr;
    private String customerSource;
    /**
     * A boxed Long. Unboxing it into a long throws NullPointerException when it holds null.
     */
    private Long customerBelongto;
    private String customerRegionProvinceCode;
    private String customerRegionCityCode;
    private String customerRegionAreaCode;
    private String customerRegion;
    private String customerAddress;
    /**
     * Both coordinates are kept as strings. Numeric use needs parsing, and parsing fails when the
     * field is null.
     */
    private String latX;  //经度 纬度
    private String latY;
    private String customerScale;
    private String customerParentId;
    private int customerLevel;
    private String customerRemark;
    private String primaryContact;
    private long teamId;
    private long organizationId;
    private String customerStatusDesc;
    private String industryIdDesc;
    private String customerTypeDesc;
    private String customerSourceDesc;
    private String customerBelongtoDesc;
    private String customerScaleDesc;
    private String customerParentDesc;
    /**
     * Boxed like the other counts, so null is possible and must be handled before unboxing.
     */
    private Integer servantTotal;
    private String contactsName;
    private String contactsPhone;
    private String contactsFixTel;
    private String organizationDesc;
    private String createByDesc;

    /**
     * A primitive int, so an unset record reads as 0.
     */
    private int isDeleted;
    private String userHeadUrl;

    //主联系人是否为别人创建的
    private ContactBean contactsVO; //是否为主联系人 为别人创建的联系人 为空
    private Integer contactsTotal; //联系人数量
    /**
     * Exposed only through its getter, with no setter.
     */
    private String customerBelongtoUrl;
    /**
     * dataTitle : 合同管
     * dataMoney : 0
     * dataUnit : 份
     */

    private List<MoneyListBean> list;


    /**
     * A mutable triple of strings. All three have setters, so an entry can be built field by
     * field, and unset fields stay null.
     */
    public static class MoneyListBean implements Serializable {
        private String dataTitle;
        private String dataMoney;
        private String dataUnit;

        public String getDataTitle() {
            return dataTitle;
        }

        public String getDataMoney() {
            return dataMoney;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataTitle(String dataTitle) {
            this.dataTitle = dataTitle;
        }

        public void setDataMoney(String dataMoney) {
            this.dataMoney = dataMoney;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }
    }


    /**
     * A custom field can carry its content in three places: the single string, the list of
     * strings, or the file list. Nothing in this class ties which one is filled to fieldType, so
     * readers pick the right one by checking fieldType themselves. The class also carries region
     * codes.
     */
    public static class CustomFieldListBean implements Serializable {
        /**
         * 编号id
         */
        private String id;
        /**
         * 字段id
         */
        private String fieldId;
        /**
         * 字段类型（0文本 1数字 2单选 3多选 4日期 5附件）
         */
        private int fieldType;
        /**
         * 字段名称
         */
        private String fieldName;
        /**
         * 字段值
         */
        private String fieldContent;
        /**
         * 字段值--多选
         */
        private List<String> fieldContentType;
        /**
         * 字段值 附件列表
         */
        private List<FileModel> fileInfoList;
        /**
         * '客户来源省份code'
         */
        private String customerRegionProvinceCode;
        /**
         * '客户来源城市code'
         */
        private String customerRegionCityCode;
        /**
         * '客户来源区县code'
         */
        private String customerRegionAreaCode;
        /**
         * '客户来源地区'
         */
        private String customerRegion;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFieldId() {
            return fieldId;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        /**
         * A new instance reports 0, which the field comment lists as the text type, so an unset
         * bean reads as a text field.
         */
        public int getFieldType() {
            return fieldType;
        }

        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldContent() {
            return fieldContent;
        }

        public void setFieldContent(String fieldContent) {
            this.fieldContent = fieldContent;
        }

        public String getCustomerRegionAreaCode() {
            return customerRegionAreaCode;
        }

        public void setCustomerRegionAreaCode(String customerRegionAreaCode) {
            this.customerRegionAreaCode = customerRegionAreaCode;
        }

        public String getCustomerRegionCityCode() {
            return customerRegionCityCode;
        }

        public void setCustomerRegionCityCode(String customerRegionCityCode) {
            this.customerRegionCityCode = customerRegionCityCode;
        }

        public String getCustomerRegionProvinceCode() {
            return customerRegionProvinceCode;
        }

        public void setCustomerRegionProvinceCode(String customerRegionProvinceCode) {
            this.customerRegionProvinceCode = customerRegionProvinceCode;
        }

        public String getCustomerRegion() {
            return customerRegion;
        }

        public void setCustomerRegion(String customerRegion) {
            this.customerRegion = customerRegion;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes show up in this
         * bean.
         */
        public List<String> getFieldContentType() {
            return fieldContentType;
        }

        public void setFieldContentType(List<String> fieldContentType) {
            this.fieldContentType = fieldContentType;
        }

        /**
         * For Java serialization of this bean, each FileModel element must itself be serializable.
         */
        public List<FileModel> getFileInfoList() {
            return fileInfoList;
        }

        public void setFileInfoList(List<FileModel> fileInfoList) {
            this.fileInfoList = fileInfoList;
        }
    }

    /**
     * Getters only, with no setters. The two type codes are ints that default to 0, and the class
     * attaches no meaning to their values.
     */
    public static class CooperationBean implements Serializable {
        private int cooperationChoiceType;
        private int cooperationRoleType;
        private String userId;
        private String userName;

        public int getCooperationChoiceType() {
            return cooperationChoiceType;
        }

        public int getCooperationRoleType() {
            return cooperationRoleType;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }


    /**
     * Every field has both a getter and a setter. Several flags and values, such as joinUser and
     * contactsFirst, are typed Object rather than boolean or String, so a check on them needs an
     * instanceof test before any cast.
     */
    public static class ContactBean implements Serializable {
        private String contactsId; //联系人Id
        /**
         * Typed Object, so a stored value can be a Boolean, a Number, a String or anything else.
         * Comparisons must not assume one type.
         */
        private Object joinUser;//是否为合作人联系人
        private String customerId; //客户id
        private String customerName;//客户名称
        private Object contactsFirst; //是否为主联系人
        private String contactsName;//联系人名称
        private String contactsRole;//联系人角色
        private String viewContactsRole;//联系人角色name
        private String contactsPhone;//联系人电话
        private Object contactsCalled;//联系人手机号
        private Object contactsBirthday;//联系人生日
        private Object contactsPosition;//联系人职位
        private String contactsFixTel;//联系人固定电话
        private Object contactsPortraiture;//联系人头像
        private String contactsEmail;//联系人邮箱
        private String contactsWechat;//联系人微信
        private String contactsQq;//联系人qq
        private String contactsRegion;//客户联系人地址
        private String contactsRegionProvinceCode;//'联系人地址省份code'
        private String contactsRegionCityCode;//'联系人地址城市code'
        private String contactsRegionAreaCode;//'联系人地址区县code'
        private String contactsAddress;//详细地址
        private String contactsAddressLongitude;//地址经度
        /**
         * Stored as text like the longitude, so it must be parsed before any numeric use.
         */
        private String contactsAddressLatitude;//地址维度
        private Object contactsCommont;//附件
        /**
         * A separate stored value. Nothing here builds it from the region and address fields, so
         * it can disagree with them if they are set independently.
         */
        private String contactsAccurateAddress;//联系人地址拼接

        public String getContactsId() {
            return contactsId;
        }

        public void setContactsId(String contactsId) {
            this.contactsId = contactsId;
        }

        public Object getJoinUser() {
            return joinUser;
        }

        public void setJoinUser(Object joinUser) {
            this.joinUser = joinUser;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public Object getContactsFirst() {
            return contactsFirst;
        }

        public void setContactsFirst(Object contactsFirst) {
            this.contactsFirst = contactsFirst;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getContactsRole() {
            return contactsRole;
        }

        public void setContactsRole(String contactsRole) {
            this.contactsRole = contactsRole;
        }

        public String getViewContactsRole() {
            return viewContactsRole;
        }

        public void setViewContactsRole(String viewContactsRole) {
            this.viewContactsRole = viewContactsRole;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public Object getContactsCalled() {
            return contactsCalled;
        }

        public void setContactsCalled(Object contactsCalled) {
            this.contactsCalled = contactsCalled;
        }

        public Object getContactsBirthday() {
            return contactsBirthday;
        }

        public void setContactsBirthday(Object contactsBirthday) {
            this.contactsBirthday = contactsBirthday;
        }

        public Object getContactsPosition() {
            return contactsPosition;
        }

        public void setContactsPosition(Object contactsPosition) {
            this.contactsPosition = contactsPosition;
        }

        public String getContactsFixTel() {
            return contactsFixTel;
        }

        public void setContactsFixTel(String contactsFixTel) {
            this.contactsFixTel = contactsFixTel;
        }

        public Object getContactsPortraiture() {
            return contactsPortraiture;
        }

        public void setContactsPortraiture(Object contactsPortraiture) {
            this.contactsPortraiture = contactsPortraiture;
        }

        public String getContactsEmail() {
            return contactsEmail;
        }

        public void setContactsEmail(String contactsEmail) {
            this.contactsEmail = contactsEmail;
        }

        public String getContactsWechat() {
            return contactsWechat;
        }

        public void setContactsWechat(String contactsWechat) {
            this.contactsWechat = contactsWechat;
        }

        public String getContactsQq() {
            return contactsQq;
        }

        public void setContactsQq(String contactsQq) {
            this.contactsQq = contactsQq;
        }

        public String getContactsRegion() {
            return contactsRegion;
        }

        public void setContactsRegion(String contactsRegion) {
            this.contactsRegion = contactsRegion;
        }

        public String getContactsRegionProvinceCode() {
            return contactsRegionProvinceCode;
        }

        public void setContactsRegionProvinceCode(String contactsRegionProvinceCode) {
            this.contactsRegionProvinceCode = contactsRegionProvinceCode;
        }

        public String getContactsRegionCityCode() {
            return contactsRegionCityCode;
        }

        public void setContactsRegionCityCode(String contactsRegionCityCode) {
            this.contactsRegionCityCode = contactsRegionCityCode;
        }

        public String getContactsRegionAreaCode() {
            return contactsRegionAreaCode;
        }

        public void setContactsRegionAreaCode(String contactsRegionAreaCode) {
            this.contactsRegionAreaCode = contactsRegionAreaCode;
        }

        public String getContactsAddress() {
            return contactsAddress;
        }

        public void setContactsAddress(String contactsAddress) {
            this.contactsAddress = contactsAddress;
        }

        public String getContactsAddressLongitude() {
            return contactsAddressLongitude;
        }

        public void setContactsAddressLongitude(String contactsAddressLongitude) {
            this.contactsAddressLongitude = contactsAddressLongitude;
        }

        public String getContactsAddressLatitude() {
            return contactsAddressLatitude;
        }

        public void setContactsAddressLatitude(String contactsAddressLatitude) {
            this.contactsAddressLatitude = contactsAddressLatitude;
        }

        public Object getContactsCommont() {
            return contactsCommont;
        }

        public void setContactsCommont(Object contactsCommont) {
            this.contactsCommont = contactsCommont;
        }

        public String getContactsAccurateAddress() {
            return contactsAccurateAddress;
        }

        public void setContactsAccurateAddress(String contactsAccurateAddress) {
            this.contactsAccurateAddress = contactsAccurateAddress;
        }
    }


    /**
     * The getters below only return stored values. Boxed and reference types may be null, while
     * primitive ones default to 0.
     */
    public String getCustomerId() {
        return customerId;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public Object getNextFollowStartTime() {
        return nextFollowStartTime;
    }

    public Object getNextFollowEndTime() {
        return nextFollowEndTime;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public Object getLastFollowStartTime() {
        return lastFollowStartTime;
    }

    public Object getLastFollowEndTime() {
        return lastFollowEndTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public Object getIndustryIdArr() {
        return industryIdArr;
    }

    public String getCustomerType() {
        return customerType;
    }

    public Object getCustomerTypeArr() {
        return customerTypeArr;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public Object getCustomerStatusArr() {
        return customerStatusArr;
    }

    /**
     * The star class is a primitive int, so an unset value reads as 0. customerStarClassArr is a
     * separate Object field and is not derived from it.
     */
    public int getCustomerStarClass() {
        return customerStarClass;
    }

    public Object getCustomerStarClassArr() {
        return customerStarClassArr;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    /**
     * May return null because the field is a boxed Long. Guard against null before unboxing.
     */
    public Long getCustomerBelongto() {
        return customerBelongto;
    }

    public String getCustomerRegionProvinceCode() {
        return customerRegionProvinceCode;
    }

    public String getCustomerRegionCityCode() {
        return customerRegionCityCode;
    }

    public String getCustomerRegionAreaCode() {
        return customerRegionAreaCode;
    }

    public String getCustomerRegion() {
        return customerRegion;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getLatX() {
        return latX;
    }

    public String getLatY() {
        return latY;
    }

    public String getCustomerScale() {
        return customerScale;
    }

    public String getCustomerParentId() {
        return customerParentId;
    }

    /**
     * Defaults to 0, and no range is checked.
     */
    public int getCustomerLevel() {
        return customerLevel;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    /**
     * teamId and organizationId are primitive longs, so 0 stands for unset.
     */
    public long getTeamId() {
        return teamId;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getCustomerStatusDesc() {
        return customerStatusDesc;
    }

    public String getIndustryIdDesc() {
        return industryIdDesc;
    }

    public String getCustomerTypeDesc() {
        return customerTypeDesc;
    }

    public String getCustomerSourceDesc() {
        return customerSourceDesc;
    }

    public String getCustomerBelongtoDesc() {
        return customerBelongtoDesc;
    }

    public String getCustomerScaleDesc() {
        return customerScaleDesc;
    }

    public String getCustomerParentDesc() {
        return customerParentDesc;
    }

    public Integer getServantTotal() {
        return servantTotal;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getContactsFixTel() {
        return contactsFixTel;
    }

    public String getOrganizationDesc() {
        return organizationDesc;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public Integer getContactsTotal() {
        return contactsTotal;
    }

    /**
     * Returns the stored contact object itself. Calling its setters changes the contact held by
     * this detail record, and the result may be null.
     */
    public ContactBean getContactsVO() {
        return contactsVO;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns 0 when never filled, since the field is a primitive long.
     */
    public long getCreateBy() {
        return createBy;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    /**
     * An int with no check on its value. A newly constructed instance reads 0.
     */
    public int getIsDeleted() {
        return isDeleted;
    }
}
