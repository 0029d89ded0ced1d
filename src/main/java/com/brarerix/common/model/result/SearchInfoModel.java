/*
 * Holds one search hit for an organization-and-contact picker, in which a single class carries
 * both organization fields and user fields. It can be passed between Android components as a
 * Parcelable and stored with Java serialization. As a MultiItemEntity it gives a multi-type list
 * adapter a view type from getItemType, which depends only on userId. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, because the Parcel holds bare
 * values with no field names.
 */
package com.brarerix.common.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Organization rows leave the user fields unset, and user rows fill them, so the same type can
 * fill both lists in SearchInfoResult.
 */
public class SearchInfoModel implements Parcelable, Serializable, MultiItemEntity
{
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * changes. Changing it makes those stored forms fail to deserialize.
     */
    private static final long serialVersionUID = 8968867423928865672L;
    /**
     * The view type returned by getItemType when userId is non-null and non-zero.
     */
    public static final int NORMAL = 1;
    /**
     * The view type returned by getItemType when userId is null or 0.
     */
    public static final int TOP = 2;
    /**
     * The Parcelable framework looks up this public static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<SearchInfoModel> CREATOR = new Creator<SearchInfoModel>() {
        @Override
        public SearchInfoModel createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads fields in writeToParcel's
            // order.
            return new SearchInfoModel(in);
        }

        @Override
        public SearchInfoModel[] newArray(int size) {
            return new SearchInfoModel[size];
        }
    };

    /**
     * A UI selection flag rather than server data. It starts false in both constructors, and
     * writeToParcel carries it across.
     */
    private boolean checked;
    //organizationList
    private Long organizationId;//组织ID

    private String organizationName;//组织名称

    private String organizationListName; //organizationListName  组织列表名称

    private List<String> organizationNameDict;//组织名称列表

    private Long organizationPid;//上级组织Id

    private String organizationPidName;//上级组织名称

    private List<String> organizationLeaders;//组织负责人id列表

    private String organizationLeadersName;//组织负责人名称

    private String organizationConsigneesName; //组织受理人名称

    //userList
    private Long userId;//用户ID

    private String userName;//用户名称

    private String phonePrefix;//手机号前缀

    private String userPhone;// 用户手机号码

    private Long departmentIdMaster;//主部门ID

    private String departmentIdMasterName; //部门名称

    private List<String> departmentIdArrayName; //部门名称

    private String employeeJob;// 职务

    private String userEmail;// 用户公司邮箱

    private String userHeadUrl;//头像

    private Integer userGender;//用户性别

    private Integer employeeStatus;//用户状态

    private String employeeNo;// 员工编号/工号

    private String employeeOfficeLocation;//工作地点

    private String employeeHiredate;//入职时间

    private String employeePositiveTime;//转正时间

    private String employeeDescribe;//员工简介

    private Long companyId;//企业表ID

    private List<Long> departmentIdArray;//其他部门ID集合

    private List<String> organizationConsignees;//组织受理人id列表

    public SearchInfoModel() {
        // Makes explicit that a new hit starts unselected.
        checked = false;
    }


    /**
     * Reads fields in the same sequence writeToParcel writes them. Inserting or reordering a field
     * on only one side shifts every later read, which gives wrong values or a type error.
     */
    protected SearchInfoModel(Parcel in) {
        // The parcelled flag read further down replaces this value.
        checked = false;

        // readValue returns a boxed Long, or null if writeValue was given null, so absent IDs stay
        // null and do not become 0.
        organizationId = (Long) in.readValue(Long.class.getClassLoader());
        organizationName = in.readString();
        organizationListName = in.readString();
        // A list written by writeStringList comes back as a new ArrayList.
        organizationNameDict = in.createStringArrayList();
        organizationPid = (Long) in.readValue(Long.class.getClassLoader());
        organizationPidName = in.readString();
        organizationLeaders = in.createStringArrayList();
        organizationLeadersName = in.readString();
        userId = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        phonePrefix = in.readString();
        userPhone = in.readString();
        departmentIdMaster = (Long) in.readValue(Long.class.getClassLoader());
        departmentIdMasterName = in.readString();
        departmentIdArrayName = in.createStringArrayList();
        employeeJob = in.readString();
        userEmail = in.readString();
        userHeadUrl = in.readString();
        // Integer fields use readValue and not readInt, so a null gender or status survives the
        // round trip.
        userGender = (Integer) in.readValue(Integer.class.getClassLoader());
        employeeStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        employeeNo = in.readString();
        employeeOfficeLocation = in.readString();
        employeeHiredate = in.readString();
        employeePositiveTime = in.readString();
        employeeDescribe = in.readString();
        companyId = (Long) in.readValue(Long.class.getClassLoader());
        // readList appends into the list it is given, so a fresh ArrayList is made first. After
        // unparcelling this field is always a new list object.
        departmentIdArray = new ArrayList<Long>();
        in.readList(departmentIdArray, Long.class.getClassLoader());
        // Reads the single byte that writeToParcel wrote for checked. Any non-zero byte means
        // true.
        checked = in.readByte() != 0;
        // These two consignee fields come last on both sides, matching their place at the end of
        // writeToParcel.
        organizationConsignees = in.createStringArrayList();
        organizationConsigneesName = in.readString();
    }

    /**
     * Reports the picker selection state that setChecked sets and that parcelling keeps.
     */
    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationListName() {
        return organizationListName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public List<String> getOrganizationNameDict() {
        return organizationNameDict;
    }

    public Long getOrganizationPid() {
        return organizationPid;
    }

    public String getOrganizationPidName() {
        return organizationPidName;
    }

    public List<String> getOrganizationLeaders() {
        return organizationLeaders;
    }

    public String getOrganizationLeadersName() {
        return organizationLeadersName;
    }

    public String getOrganizationConsigneesName() {
        return organizationConsigneesName;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentIdMasterName() {
        return departmentIdMasterName;
    }

    public List<String> getDepartmentIdArrayName() {
        return departmentIdArrayName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getUserEmail()
    {
        return userEmail;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public Integer getUserGender() {
        return userGender;
    }

    public Integer getEmployeeStatus() {
        return employeeStatus;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEmployeeOfficeLocation() {
        return employeeOfficeLocation;
    }

    public String getEmployeeHiredate() {
        return employeeHiredate;
    }

    public String getEmployeePositiveTime() {
        return employeePositiveTime;
    }

    public String getEmployeeDescribe() {
        return employeeDescribe;
    }

    public Long getCompanyId() {
        return companyId;
    }

    /**
     * Returns the live list: after unparcelling, this is the ArrayList built in the Parcel
     * constructor.
     */
    public List<Long> getDepartmentIdArray() {
        return departmentIdArray;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setOrganizationListName(String organizationListName) {
        this.organizationListName = organizationListName;
    }

    public void setOrganizationNameDict(List<String> organizationNameDict) {
        this.organizationNameDict = organizationNameDict;
    }

    public void setOrganizationPid(Long organizationPid) {
        this.organizationPid = organizationPid;
    }

    public void setOrganizationPidName(String organizationPidName) {
        this.organizationPidName = organizationPidName;
    }

    public void setOrganizationLeaders(List<String> organizationLeaders) {
        this.organizationLeaders = organizationLeaders;
    }

    public void setOrganizationLeadersName(String organizationLeadersName) {
        this.organizationLeadersName = organizationLeadersName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setDepartmentIdMaster(Long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public void setDepartmentIdMasterName(String departmentIdMasterName) {
        this.departmentIdMasterName = departmentIdMasterName;
    }

    public void setDepartmentIdArrayName(List<String> departmentIdArrayName) {
        this.departmentIdArrayName = departmentIdArrayName;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public void setEmployeeStatus(Integer employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
        this.employeeOfficeLocation = employeeOfficeLocation;
    }

    public void setEmployeeHiredate(String employeeHiredate) {
        this.employeeHiredate = employeeHiredate;
    }

    public void setEmployeePositiveTime(String employeePositiveTime) {
        this.employeePositiveTime = employeePositiveTime;
    }

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Stores the caller's list reference as is, so the list is shared with the caller.
     */
    public void setDepartmentIdArray(List<Long> departmentIdArray) {
        this.departmentIdArray = departmentIdArray;
    }

    public void setOrganizationConsignees(List<String> organizationConsignees) {
        this.organizationConsignees = organizationConsignees;
    }

    public void setOrganizationConsigneesName(String organizationConsigneesName) {
        this.organizationConsigneesName = organizationConsigneesName;
    }

    /**
     * The adapter calls this for each row to choose a layout. Organization entries carry no userId
     * and get TOP, and contact entries get NORMAL.
     */
    @Override
    public int getItemType() {
        // The null test comes first so the unboxing in userId==0 never runs on null. For example,
        // null gives TOP, 0L gives TOP, and 42L gives NORMAL.
        if (null==userId||userId==0){

            return TOP;
        }else {
            return NORMAL;
        }
    }

    /**
     * The write order here is the contract the Parcel constructor reads against. A new field must
     * go in at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, which is what lets the reader return null
        // for absent boxed numbers.
        dest.writeValue(organizationId);
        dest.writeString(organizationName);
        dest.writeString(organizationListName);
        dest.writeStringList(organizationNameDict);
        dest.writeValue(organizationPid);
        dest.writeString(organizationPidName);
        dest.writeStringList(organizationLeaders);
        dest.writeString(organizationLeadersName);
        dest.writeValue(userId);
        dest.writeString(userName);
        dest.writeString(phonePrefix);
        dest.writeString(userPhone);
        dest.writeValue(departmentIdMaster);
        dest.writeString(departmentIdMasterName);
        dest.writeStringList(departmentIdArrayName);
        dest.writeString(employeeJob);
        dest.writeString(userEmail);
        dest.writeString(userHeadUrl);
        dest.writeValue(userGender);
        dest.writeValue(employeeStatus);
        dest.writeString(employeeNo);
        dest.writeString(employeeOfficeLocation);
        dest.writeString(employeeHiredate);
        dest.writeString(employeePositiveTime);
        dest.writeString(employeeDescribe);
        dest.writeValue(companyId);
        // writeList writes each element with its own type tag, which readList in the constructor
        // relies on.
        dest.writeList(departmentIdArray);
        // Parcel has no plain boolean write in this code, so the flag is stored as one byte,
        // either 1 or 0.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeStringList(organizationConsignees);
        dest.writeString(organizationConsigneesName);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
