/*
 * Models one node of a team organization tree, which is either a department or an employee, with
 * child departments nested in childrenOrganizations and department staff in empTreeVOS. getType
 * works out the node kind from userId, and getItemType turns that kind, or the multi-team flag,
 * into the item type for a multi-item list adapter. The counters getSelectSum,
 * getSelectDepartmentSum and getDepartmentSum each reset their field and walk the subtree through
 * private recursive helpers on every call, so their results follow the checked flags at that
 * moment. Whole trees are passed between Android components as Parcelable, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.brarerix.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * One class serves for both departments and employees; the three child lists hold nodes of this
 * same type, so a tree of any depth nests through them and through the recursive parcel code
 * below.
 */
public class QueryTeamOrgEmpTreeResult implements MultiItemEntity, Parcelable, Serializable, Comparable<QueryTeamOrgEmpTreeResult> {

    /**
     * Fixes the Serializable stream identity; if this value changes, data serialized with the old
     * value no longer deserializes.
     */
    private static final long serialVersionUID = 7636923040554083763L;

    /**
     * 在此实体表示选中了多少
     */
    private int selectSum;
    /**
     * 在此实体表示已选择的子部门的总数
     */
    private int selectDepartmentSum;
    /**
     * 在此实体表示此部门的所有子部门
     */
    private int departmentSum;
    /**
     * for : Team对应参数：type
     */
    private int type = 1; //类型 1部门 2个人
    /**
     * for : Team对应参数: isChecked
     */
    private boolean isChecked = false; //默认没选择
    /**
     * Team对应参数: enabled
     */
    private Boolean enabled;

    /**
     * for :  organizationId 部门ID
     * organizationId
     */
    private Long organizationId;
    /**
     * organizationPid 父ID
     */
    private Long organizationPid;
    /**
     * organizationName 组织名称
     */
    private String organizationName;
    /**
     * organizationLeaders 组织主要负责人
     */
    private List<String> organizationLeaders;
    /**
     * organizationLeadersName 组织主要负责人名称
     */
    private String organizationLeadersName;
    /**
     * 根据NodeId查询时,Team的归属ID对应参数：teamId
     */
    private Long teamId;
    /**
     * sum 总人数
     */
    private int sum;
    /**
     * organizationIdDict 父链ID
     */
    private List<Long> organizationIdDict;
    /**
     * organizationNameDict 父链名称
     */
    private List<String> organizationNameDict;
    /**
     * organizationConsignees 组织联络人
     */
    private List<String> organizationConsignees;
    /**
     * organizationConsigneesName 组织联络人名称
     */
    private String organizationConsigneesName;

    /**
     * 多Team头像
     */
    private String teamHeadUrl;
    /**
     * 是否是多Team
     */
    private Boolean isMultiTeam;
    /**
     * childrenOrganizations
     * childrenOrganizations 下级组织信息
     */
    private List<QueryTeamOrgEmpTreeResult> childrenOrganizations;
    /**
     * empTreeVOS 部门内员工信息
     */
    private List<QueryTeamOrgEmpTreeResult> empTreeVOS;
    /**
     * members 成员列表
     */
    private List<QueryTeamOrgEmpTreeResult> members;

    /**
     * userId 员工ID
     */
    private Long userId;
    /**
     * userName 姓名
     */
    private String userName;
    /**
     * userHeadUrl 员工头像
     */
    private String userHeadUrl;
    /**
     * userPhone 手机号
     */
    private String userPhone;
    /**
     * departmentMasterName 主部门名称
     */
    private String departmentMasterName;
    /**
     * employeeJob 职位
     */
    private String employeeJob;
    /**
     * userGender 性别 0男 1女 2其他
     */
    private Integer userGender;

    /**
     * userBirth 出生年月 yyyy-MM-dd
     */
    private String userBirth;
    /**
     * teamName 公司名称
     */
    private String teamName;
    /**
     * departmentIdMaster 主部门ID
     */
    private Long departmentIdMaster;
    /**
     * departmentIdArray 下属部门ID数组
     */
    private List<Long> departmentIdArray;
    /**
     * departmentIdArrayName 下属部门名称数组
     */
    private String departmentIdArrayName;
    /**
     * userEmail 邮箱
     */
    private String userEmail;

    /**
     * keyIndex 首字母
     */
    private String keyIndex;

    /**
     * 用户手机号可视标识
     */
    private Boolean visibleFlag;

    /**
     * 用户表中是否显示固话,手机号
     */
    private Boolean managerFlag;

    private Boolean parentFlag;

    private int teamType;


    /**
     * Declared explicitly because declaring the Parcel constructor below removes Java's implicit
     * no-argument constructor.
     */
    public QueryTeamOrgEmpTreeResult() {
    }


    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }


    public String getTeamHeadUrl() {
        return teamHeadUrl;
    }

    public void setTeamHeadUrl(String teamHeadUrl) {
        this.teamHeadUrl = teamHeadUrl;
    }

    /**
     * Returns the boxed flag as stored, which may be null; getItemType is its only caller and
     * checks for null before unboxing.
     */
    private Boolean getMultiTeam() {
        return isMultiTeam;
    }

    public void setMultiTeam(Boolean multiTeam) {
        isMultiTeam = multiTeam;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getOrganizationPid() {
        return organizationPid;
    }

    public void setOrganizationPid(Long organizationPid) {
        this.organizationPid = organizationPid;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationLeadersName() {
        return organizationLeadersName;
    }

    public String getOrganizationConsigneesName() {
        return organizationConsigneesName;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * Head count of this node; getSelectSum returns it directly for a checked node and otherwise
     * uses it as the upper bound of the counted selection.
     */
    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<String> getOrganizationNameDict() {
        return organizationNameDict;
    }

    public List<QueryTeamOrgEmpTreeResult> getChildrenOrganizations() {
        return childrenOrganizations;
    }

    public void setChildrenOrganizations(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        this.childrenOrganizations = childrenOrganizations;
    }

    public List<QueryTeamOrgEmpTreeResult> getEmpTreeVOS() {
        return empTreeVOS;
    }

    public void setEmpTreeVOS(List<QueryTeamOrgEmpTreeResult> empTreeVOS) {
        this.empTreeVOS = empTreeVOS;
    }

    public List<QueryTeamOrgEmpTreeResult> getMembers() {
        return members;
    }

    public void setMembers(List<QueryTeamOrgEmpTreeResult> members) {
        this.members = members;
    }

    /**
     * Read by the counters: a checked department adds its whole sum and its subtree is not walked,
     * while a checked employee adds 1.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getDepartmentMasterName() {
        return departmentMasterName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public Integer getUserGender() {
        return userGender;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(Long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public List<Long> getDepartmentIdArray() {
        return departmentIdArray;
    }

    public void setDepartmentIdArray(List<Long> departmentIdArray) {
        this.departmentIdArray = departmentIdArray;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    /**
     * Returns 3 when the multi-team flag is true, otherwise the 1 or 2 from getType. getType runs
     * first, so even a multi-team node gets its stored type refreshed. Example: userId 42 with
     * isMultiTeam null gives 2, and the same node with isMultiTeam true gives 3.
     */
    @Override
    public int getItemType() {
        /*1.部门 2.员工 3.多Teamer,获取多Team类型时,需要和多Team Logo区分开来*/
        int type = getType();
        // The null check stops a null Boolean from being unboxed, which would throw
        // NullPointerException.
        return (getMultiTeam() != null && getMultiTeam()) ? 3 : type;
    }

    /**
     * The stored value lasts only until the next getType call, which overwrites it from userId;
     * compareTo and writeToParcel read whatever was stored last.
     */
    public void setType(int type) {
        this.type = type;
    }


    /**
     * Works out the kind from userId alone: a non-null, non-zero id means employee (2) and
     * anything else means department (1). Example: userId 0L gives 1, userId 7L gives 2. It also
     * writes the result into the type field, which compareTo and writeToParcel read directly.
     */
    public int getType() {

        if (getUserId() != null && getUserId() != 0) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    public Boolean getManagerFlag() {
        return managerFlag;
    }

    public void setManagerFlag(Boolean managerFlag) {
        this.managerFlag = managerFlag;
    }

    public Boolean getParentFlag() {
        return parentFlag;
    }

    public void setParentFlag(Boolean parentFlag) {
        this.parentFlag = parentFlag;
    }

    public Boolean getVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    /**
     * Counts checked departments at every depth below this node, not counting the node itself. It
     * descends into every department child, checked or not, and skips employee children together
     * with their subtrees. Example: child A checked, holding sub-department B checked and C
     * unchecked, gives 2.
     */
    public int getSelectDepartmentSum() {
        selectDepartmentSum = 0;
        //选择状态的肯定大于一级部门,
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            // With no child list the result is the zero set just above.
            return selectDepartmentSum;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : getChildrenOrganizations()) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                if (queryTeamOrgEmpTreeResult.isChecked()) {
                    selectDepartmentSum = selectDepartmentSum + 1;
                }
                // Descends whatever the child's checked state is, so checked sub-departments under
                // an unchecked department are still counted.
                calculationDepartmentSelectSummation(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
            }
        }
        return selectDepartmentSum;
    }

    /**
     * Applies the same per-level rule as the loop in getSelectDepartmentSum and adds into the
     * shared selectDepartmentSum field, so the caller must reset that field to zero first.
     */
    private void calculationDepartmentSelectSummation(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        if (CollectionUtils.isEmpty(childrenOrganizations)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : childrenOrganizations) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                if (queryTeamOrgEmpTreeResult.isChecked()) {
                    selectDepartmentSum = selectDepartmentSum + 1;
                }
                calculationDepartmentSelectSummation(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
            }
        }
    }

    /**
     * Adds the selected head count of a list into selectSum. A checked department adds its sum and
     * is not descended into, so its members are not counted twice; a checked employee adds 1; an
     * unchecked node of either kind is descended into through its childrenOrganizations. Example:
     * a checked department with sum 4, a checked employee, and an unchecked department holding one
     * checked employee give 4 + 1 + 1 = 6.
     */
    private void summation(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        if (CollectionUtils.isEmpty(childrenOrganizations)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : childrenOrganizations) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                if (queryTeamOrgEmpTreeResult.isChecked()) {
                    selectSum = selectSum + queryTeamOrgEmpTreeResult.getSum();
                } else {
                    summation(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
                }
            } else {
                if (queryTeamOrgEmpTreeResult.isChecked()) {
                    selectSum = selectSum + 1;
                } else {
                    summation(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
                }
            }
        }
    }

    /**
     * Returns how many people under this node are selected. A checked node returns its sum
     * outright. Otherwise the child departments are walked, and the employee list is walked only
     * when there are no child departments.
     */
    public int getSelectSum() {
        // Reset first because summation only adds to this field, so a previous result would
        // otherwise be counted again.
        selectSum = 0;
        if (isChecked()) {
            // Returns sum while the selectSum field stays at the zero just set.
            return sum;
        }
        summation(getChildrenOrganizations());
        //获取部门或者个人下面是否有员工数据,根据 childrenOrganizations 判断部门是否展开, empTreeVOS 判断部门是否有人
        //情况不存在  childrenOrganizations 和 empTreeVOS 同时存在
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            summation(getEmpTreeVOS());
        }
        // Caps the count at this node's head count: with sum 5 and 7 counted, 5 is returned.
        if (selectSum > getSum()) {
            selectSum = getSum();
        }
        return selectSum;
    }


    /**
     * Counts departments at every depth below this node, not counting the node itself. Employee
     * children and their subtrees are ignored. Example: two child departments, one of them holding
     * three sub-departments, gives 5.
     */
    public int getDepartmentSum() {
        // Reset on every call because calculationDepartmentSumAll only adds to this field.
        departmentSum = 0;
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            return departmentSum;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : getChildrenOrganizations()) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                departmentSum = departmentSum + 1;
                calculationDepartmentSumAll(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
            }
        }
        return departmentSum;
    }

    /**
     * Adds one for each department in the list and recurses into its children, while employee
     * entries stop the descent; it relies on getDepartmentSum having reset departmentSum.
     */
    private void calculationDepartmentSumAll(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        if (CollectionUtils.isEmpty(childrenOrganizations)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult : childrenOrganizations) {
            if (queryTeamOrgEmpTreeResult.getType() == 1) {
                departmentSum = departmentSum + 1;
                calculationDepartmentSumAll(queryTeamOrgEmpTreeResult.getChildrenOrganizations());
            }
        }
    }

    /**
     * The text form is whatever GsonUtils.toString produces for this node.
     */
    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    /**
     * Reads the type field directly, so the result depends on whatever the last getType() or
     * setType() call left there, not on a freshly derived value. Orders nodes by ascending type.
     */
    @Override
    public int compareTo(QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult) {
        return Integer.compare(type, queryTeamOrgEmpTreeResult.type);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side without the other shifts every later read. Nullable boxed values go
     * through readValue so that null survives, and the three child lists are rebuilt through
     * CREATOR, which restores the whole subtree.
     */
    protected QueryTeamOrgEmpTreeResult(Parcel in) {
        type = in.readInt();
        // The flag travels as one byte, where any nonzero value means checked.
        isChecked = in.readByte() != 0;
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        selectDepartmentSum = in.readInt();
        departmentSum = in.readInt();
        selectSum = in.readInt();
        isMultiTeam = (Boolean) in.readValue(Boolean.class.getClassLoader());
        teamHeadUrl = in.readString();
        organizationId = (Long) in.readValue(Long.class.getClassLoader());
        organizationPid = (Long) in.readValue(Long.class.getClassLoader());
        organizationName = in.readString();
        organizationLeaders = in.createStringArrayList();
        organizationLeadersName = in.readString();
        teamId = (Long) in.readValue(Long.class.getClassLoader());
        sum = in.readInt();
        organizationIdDict = new ArrayList<Long>();
        // readList fills the list created on the line before, so this field is never null after
        // unparcelling; the same holds for departmentIdArray.
        in.readList(organizationIdDict, Long.class.getClassLoader());
        organizationNameDict = in.createStringArrayList();
        // Each child is built by CREATOR, which calls this constructor again, so recursion depth
        // follows tree depth.
        childrenOrganizations = in.createTypedArrayList(CREATOR);
        empTreeVOS = in.createTypedArrayList(CREATOR);
        members = in.createTypedArrayList(CREATOR);
        userId = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        userHeadUrl = in.readString();
        userPhone = in.readString();
        departmentMasterName = in.readString();
        employeeJob = in.readString();
        userGender = (Integer) in.readValue(Integer.class.getClassLoader());
        userBirth = in.readString();
        teamName = in.readString();
        departmentIdMaster = (Long) in.readValue(Long.class.getClassLoader());
        departmentIdArray = new ArrayList<Long>();
        in.readList(departmentIdArray, Long.class.getClassLoader());
        departmentIdArrayName = in.readString();
        userEmail = in.readString();
        keyIndex = in.readString();
        organizationConsignees = in.createStringArrayList();
        organizationConsigneesName = in.readString();
        teamType = in.readInt();
        managerFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        parentFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        visibleFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * type and the three counters are written as last stored; only their getters recompute them,
     * so call those first if the receiver needs current values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeValue(enabled);
        dest.writeInt(selectDepartmentSum);
        dest.writeInt(departmentSum);
        dest.writeInt(selectSum);
        dest.writeValue(isMultiTeam);
        dest.writeString(teamHeadUrl);
        dest.writeValue(organizationId);
        dest.writeValue(organizationPid);
        dest.writeString(organizationName);
        dest.writeStringList(organizationLeaders);
        dest.writeString(organizationLeadersName);
        dest.writeValue(teamId);
        dest.writeInt(sum);
        dest.writeList(organizationIdDict);
        dest.writeStringList(organizationNameDict);
        // writeTypedList calls writeToParcel on each child, which flattens the whole subtree into
        // this parcel.
        dest.writeTypedList(childrenOrganizations);
        dest.writeTypedList(empTreeVOS);
        dest.writeTypedList(members);
        dest.writeValue(userId);
        dest.writeString(userName);
        dest.writeString(userHeadUrl);
        dest.writeString(userPhone);
        dest.writeString(departmentMasterName);
        dest.writeString(employeeJob);
        dest.writeValue(userGender);
        dest.writeString(userBirth);
        dest.writeString(teamName);
        dest.writeValue(departmentIdMaster);
        dest.writeList(departmentIdArray);
        dest.writeString(departmentIdArrayName);
        dest.writeString(userEmail);
        dest.writeString(keyIndex);
        dest.writeStringList(organizationConsignees);
        dest.writeString(organizationConsigneesName);
        dest.writeInt(teamType);
        dest.writeValue(managerFlag);
        dest.writeValue(parentFlag);
        dest.writeValue(visibleFlag);
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to unparcel instances, and the Parcel constructor above
     * also uses it for the nested child lists.
     */
    public static final Creator<QueryTeamOrgEmpTreeResult> CREATOR = new Creator<QueryTeamOrgEmpTreeResult>() {
        @Override
        public QueryTeamOrgEmpTreeResult createFromParcel(Parcel in) {
            return new QueryTeamOrgEmpTreeResult(in);
        }

        @Override
        public QueryTeamOrgEmpTreeResult[] newArray(int size) {
            return new QueryTeamOrgEmpTreeResult[size];
        }
    };
}
