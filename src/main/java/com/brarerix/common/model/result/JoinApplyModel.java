/*
 * Holds one page of join-team records and moves it between Android components as a Parcelable,
 * while also being marked Serializable. The outer model keeps two paging counters and the record
 * list, and each record is a ListBean describing one application or invitation, its result and the
 * employee details. Parceling runs top down: writeToParcel writes the two counters and then passes
 * the list to writeTypedList, which calls each ListBean's own writeToParcel. On the way back,
 * CREATOR calls the reading constructor, and createTypedArrayList calls ListBean.CREATOR once per
 * element. Each writer and its reading constructor must list the same fields in the same order
 * with the same types.
 */
package com.brarerix.common.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.TeamInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 加入团队记录页面实体Model
 */
public class JoinApplyModel implements Serializable, Parcelable {
    /**
     * The serialization id is fixed so that instances serialized earlier can still be read;
     * changing it makes Java deserialization reject them.
     */
    private static final long serialVersionUID = -1918401285691635257L;
    private int total;
    private int pages;
    /**
     * May be null when nothing filled it in; a null list survives a parcel round trip as null,
     * because writeTypedList writes a null marker and createTypedArrayList returns null for it.
     */
    private List<ListBean> records;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by the caller show up in this
     * model.
     */
    public List<ListBean> getRecords() {
        return records;
    }

    /**
     * Leaves total and pages at 0 and records null; only deserialization or the parcel constructor
     * gives them values, since the class has no setters.
     */
    public JoinApplyModel() {
    }

    /**
     * Reads in the order writeToParcel wrote: total, pages, then the records. For example, a page
     * written as 25 and 3 comes back as total 25 and pages 3 only because both sides handle total
     * first; swapping two reads would silently exchange the values.
     */
    protected JoinApplyModel(Parcel in) {
        total = in.readInt();
        pages = in.readInt();
        records = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * The flags argument is not used. The record list goes to writeTypedList, which writes each
     * element through ListBean.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(pages);
        dest.writeTypedList(records);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel and to allocate typed arrays of them.
     */
    public static final Creator<JoinApplyModel> CREATOR = new Creator<JoinApplyModel>() {
        @Override
        public JoinApplyModel createFromParcel(Parcel in) {
            return new JoinApplyModel(in);
        }

        @Override
        public JoinApplyModel[] newArray(int size) {
            return new JoinApplyModel[size];
        }
    };

    /**
     * One join record. It also implements MultiItemEntity so that a multi-type list adapter can
     * ask for its item type, and it parcels itself field by field in a fixed order shared by its
     * constructor and writeToParcel.
     */
    public static class ListBean implements Serializable, MultiItemEntity, Parcelable {

        /**
         * Fixed serialization id for the nested record, kept for the same compatibility reason as
         * the outer one.
         */
        private static final long serialVersionUID = 2798143930256448763L;

        private long id;

        private String serviceCode;                 // 服务号码
        /**
         * This is a boxed Integer, unlike the other numeric fields, so it can be null; unboxing a
         * null value into an int throws NullPointerException.
         */
        private Integer isServiceCommissioner;        // 是否是服务长（0=否，1=是）

        private String userName;                    //    否    string        用户名
        private long userId;                        //    否    Long(Int64)    用户ID (申请人ID)
        private String userHeadUrl;                 //    否    string        头像
        private String userGender;                  //    否    string        性别
        private String userEmail;                   //    否    string        邮箱账号
        private String applyDepartment;             //    否    string        申请部门
        private String applyJob;                    //    否    string        申请职位
        private String applyDescribe;               //    否    string        申请说明
        private int joinType;                       //    否    int        加入方式(1=通讯通话，2=工作通讯，3=工作通话)
        private String createName;                  //    否    string        加入人名称(申请名称或被邀请名称)
        private int joinResult;                     //    否    int        处理结果（0=未审批，1=已通过，2=已拒绝，3=拒绝审批后再次申请  11=等待邀请确认）
        /**
         * Starts non-null so that a record built with the no-arg constructor has a reason before
         * any setter runs; the parcel constructor overwrites it with whatever was written, which
         * may be null.
         */
        private String reason = "";                 //    否    string        拒绝理由（只在变更记录展示使用）
        private String approverName;                //    否    string        处理人名称(哪个账号在操作同意或拒绝,只在变更记录展示使用)
        private long approverId;                    //    否    Long(Int64)    处理人ID(哪个账号在操作同意或拒绝,只在变更记录展示使用)
        private long teamId;                        //    否    Long(Int64)    被邀请进入的团队ID
        private long createBy;                        //    否    Long(Int64)    加入人ID(申请人ID或者人被邀请ID)
        private long updateBy;                      //    否    Long(Int64)    操作处理人ID
        /**
         * Kept as the raw string; no date parsing or formatting happens in this class.
         */
        private String updateTime;

        private String userPhone;                   //    否    string        用户手机号
        private String department;                  //    否    string        部门名称,当部门名称存在的时候可显示成功状态并能显示具体部门信息
        private long departmentIdMaster;            //    否    Long(Int64)    主部门ID，部门ID不等于0时JoinTeamApply,JobChange有值, 其余为NULL
        /**
         * List of department ids. The parcel constructor always creates it, so a record read from
         * a parcel never has it null, although one built with the no-arg constructor does until it
         * is set.
         */
        private List<Long> departmentIdArray;
        private String employeeJob;                 //    否    string        员工职位,当员工职位存在的时候可显示成功状态并能显示具体部门信息
        private String employeeNo;                  //    否    string        员工工号,当员工工号存在的时候可显示成功状态并能显示具体部门信息
        private String employeeOfficeLocation;      //    否    string        员工办公地点,当办公地点存在的时候可显示成功状态并能显示具体部门信息
        private String employeeHiredate;            //    否    string        员工入职日期,当员工入职日期存在的时候可显示成功状态并能显示具体部门信息
        private String employeeDescribe;            //    否    string        员工说明,（LeaveTeamAudit,JobChange,InviteTeamApply为NULL，JoinTeamApply 才可以展示）

        private TeamInfoBean teamInfo;       // 团队信息

        /**
         * leaderType, leaderTypeName and teamInfo have getters only, so outside code can read them
         * but cannot change them through this class.
         */
        private String leaderType;

        private String leaderTypeName;

        private String teamName;                    // 团队名称

        /**
         * Leaves every long and int at 0 and the lists null; the Strings are null, except reason,
         * which is non-null.
         */
        public ListBean() {
        }

        /**
         * A parcel stores values by position, not by name, so each read here must match
         * writeToParcel in type and order; a long read where a String was written would misalign
         * every later field.
         */
        protected ListBean(Parcel in) {
            id = in.readLong();
            userName = in.readString();
            userId = in.readLong();
            userHeadUrl = in.readString();
            userGender = in.readString();
            userEmail = in.readString();
            applyDepartment = in.readString();
            applyJob = in.readString();
            applyDescribe = in.readString();
            joinType = in.readInt();
            createName = in.readString();
            joinResult = in.readInt();
            reason = in.readString();
            approverName = in.readString();
            approverId = in.readLong();
            teamId = in.readLong();
            createBy = in.readLong();
            updateBy = in.readLong();
            updateTime = in.readString();
            userPhone = in.readString();
            department = in.readString();
            departmentIdMaster = in.readLong();

            // A fresh list is created first because readList appends into the list it is given
            // rather than returning a new one; the Long class loader is passed so that readList
            // can resolve the boxed element values.
            departmentIdArray = new ArrayList<>();
            in.readList(departmentIdArray, Long.class.getClassLoader());

            employeeJob = in.readString();
            employeeNo = in.readString();
            employeeOfficeLocation = in.readString();
            employeeHiredate = in.readString();
            employeeDescribe = in.readString();
            // teamName and the two leader fields come last, matching the tail of writeToParcel.
            teamName = in.readString();
            leaderType = in.readString();
            leaderTypeName = in.readString();
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        /**
         * Returns the boxed value as stored, so callers that compare it with an int must guard
         * against null first.
         */
        public Integer getIsServiceCommissioner() {
            return isServiceCommissioner;
        }

        public void setIsServiceCommissioner(Integer isServiceCommissioner) {
            this.isServiceCommissioner = isServiceCommissioner;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public String getUserGender() {
            return userGender;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getApplyDepartment() {
            return applyDepartment;
        }

        public void setApplyDepartment(String applyDepartment) {
            this.applyDepartment = applyDepartment;
        }

        public String getApplyJob() {
            return applyJob;
        }

        public void setApplyJob(String applyJob) {
            this.applyJob = applyJob;
        }

        public String getApplyDescribe() {
            return applyDescribe;
        }

        public void setApplyDescribe(String applyDescribe) {
            this.applyDescribe = applyDescribe;
        }

        public int getJoinType() {
            return joinType;
        }

        public void setJoinType(int joinType) {
            this.joinType = joinType;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public int getJoinResult() {
            return joinResult;
        }

        public void setJoinResult(int joinResult) {
            this.joinResult = joinResult;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getApproverName() {
            return approverName;
        }

        public void setApproverName(String approverName) {
            this.approverName = approverName;
        }

        public long getApproverId() {
            return approverId;
        }

        public void setApproverId(long approverId) {
            this.approverId = approverId;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public long getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(long updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public long getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public void setDepartmentIdMaster(long departmentIdMaster) {
            this.departmentIdMaster = departmentIdMaster;
        }

        /**
         * Returns the live list, so edits made by the caller change this record.
         */
        public List<Long> getDepartmentIdArray() {
            return departmentIdArray;
        }

        public void setDepartmentIdArray(List<Long> departmentIdArray) {
            this.departmentIdArray = departmentIdArray;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }

        public void setEmployeeJob(String employeeJob) {
            this.employeeJob = employeeJob;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }

        public String getEmployeeOfficeLocation() {
            return employeeOfficeLocation;
        }

        public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
            this.employeeOfficeLocation = employeeOfficeLocation;
        }

        public String getEmployeeHiredate() {
            return employeeHiredate;
        }

        public void setEmployeeHiredate(String employeeHiredate) {
            this.employeeHiredate = employeeHiredate;
        }

        public String getEmployeeDescribe() {
            return employeeDescribe;
        }

        public void setEmployeeDescribe(String employeeDescribe) {
            this.employeeDescribe = employeeDescribe;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public TeamInfoBean getTeamInfo() {
            return teamInfo;
        }

        public String getLeaderType() {
            return leaderType;
        }

        public String getLeaderTypeName() {
            return leaderTypeName;
        }

        @Override
        public int getItemType() {
            // Returns the constant 1, so every record reports the same item type and a multi-type
            // adapter handles all records as one kind of row.
            return 1;
        }

        /**
         * Used both when a single ListBean is unparceled and by the outer model's
         * createTypedArrayList, once for each element.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in exactly the order the parcel constructor reads them; any field
         * added to one side must be added at the same position on the other.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(userName);
            dest.writeLong(userId);
            dest.writeString(userHeadUrl);
            dest.writeString(userGender);
            dest.writeString(userEmail);
            dest.writeString(applyDepartment);
            dest.writeString(applyJob);
            dest.writeString(applyDescribe);
            dest.writeInt(joinType);
            dest.writeString(createName);
            dest.writeInt(joinResult);
            dest.writeString(reason);
            dest.writeString(approverName);
            dest.writeLong(approverId);
            dest.writeLong(teamId);
            dest.writeLong(createBy);
            dest.writeLong(updateBy);
            dest.writeString(updateTime);
            dest.writeString(userPhone);
            dest.writeString(department);
            dest.writeLong(departmentIdMaster);
            // writeList tags each element with its type, which lets readList on the reading side
            // restore the Long values.
            dest.writeList(departmentIdArray);
            dest.writeString(employeeJob);
            dest.writeString(employeeNo);
            dest.writeString(employeeOfficeLocation);
            dest.writeString(employeeHiredate);
            dest.writeString(employeeDescribe);
            dest.writeString(teamName);
            dest.writeString(leaderType);
            dest.writeString(leaderTypeName);
        }
    }
}
