/*
 * Models one node of an organization tree that also serves as a list row. It carries team and
 * organization ids and names, a member count, child nodes and members, selection state and several
 * flags, and getItemType reports the row kind to a multi-type list adapter. Nodes nest through
 * childrenOrganizations, so parcelling or serializing one node carries its whole subtree and its
 * members. writeToParcel and the Parcel constructor must list the same 21 fields in the same
 * order.
 */
package com.brarerix.organization.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MultiItemEntity so that a multi-type list adapter can call getItemType to choose a
 * row layout for each item.
 */
public class SingleTeamOrganization implements Serializable, MultiItemEntity, Parcelable {

    private Long imGroupId;
    private Long isCreateGroup;
    private Long organizationId;
    private String organizationName;
    private Long organizationPid;
    private Long organizationSeq;
    private Long teamId;
    private String teamName;
    private String teamLogo;

    /**
     * Stored as a primitive int, so an unset count reads as 0 rather than null.
     */
    private int sum; //部门人数

    /**
     * Child nodes of the same type, forming the tree; after unparcelling this list is never null,
     * because the Parcel constructor always creates it before filling it.
     */
    private List<SingleTeamOrganization> childrenOrganizations;
    private List<OrganizationMember> members;
    private String dictIndex;
    private String keyIndex;

    private int selectStatus = 0;//0:默认(未选) 1:选中 2:禁用(默认选中已选中的人员列表)

    /**
     * Returned unchanged by getItemType; it defaults to 0 because int fields start at zero.
     */
    private int itemType; //0:部门(默认) 1:人员

    private List<String> organizationNameDict;

    /**
     * 关联关系:
     * 1、上级组织
     * 2、本级组织
     * 3、下级组织
     */
    private Long relation;

    public Long getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(Long imGroupId) {
        this.imGroupId = imGroupId;
    }

    public Long getIsCreateGroup() {
        return isCreateGroup;
    }

    public void setIsCreateGroup(Long isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Long getOrganizationPid() {
        return organizationPid;
    }

    public void setOrganizationPid(Long organizationPid) {
        this.organizationPid = organizationPid;
    }

    public Long getOrganizationSeq() {
        return organizationSeq;
    }

    public void setOrganizationSeq(Long organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public SingleTeamOrganization() {
    }

    public List<SingleTeamOrganization> getChildrenOrganizations() {
        return childrenOrganizations;
    }

    public void setChildrenOrganizations(List<SingleTeamOrganization> childrenOrganizations) {
        this.childrenOrganizations = childrenOrganizations;
    }

    public List<OrganizationMember> getMembers() {
        return members;
    }

    public void setMembers(List<OrganizationMember> members) {
        this.members = members;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getDictIndex() {
        return dictIndex;
    }

    public void setDictIndex(String dictIndex) {
        this.dictIndex = dictIndex;
    }

    public int getSelectStatus() {
        return selectStatus;
    }


    /**
     * joinType is declared further down; Java allows methods to use a field declared later in the
     * class.
     */
    public Integer getJoinType() {
        return joinType;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public List<String> getOrganizationNameDict() {
        return organizationNameDict;
    }

    public void setOrganizationNameDict(List<String> organizationNameDict) {
        this.organizationNameDict = organizationNameDict;
    }

    /**
     * Boxed so that an unset value stays null; it is parcelled with writeValue, like the Long ids.
     */
    private Integer joinType;
    /**
     * leave--离职,classify--(员工)内部或外部
     */
    private Integer leave;
    private Integer classify;

    public Integer getLeave() {
        return leave;
    }

    public void setLeave(Integer leave) {
        this.leave = leave;
    }

    public Integer getClassify() {
        return classify;
    }

    public void setClassify(Integer classify) {
        this.classify = classify;
    }

    public Long getRelation() {
        return relation;
    }

    public void setRelation(Long relation) {
        this.relation = relation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, and the constructor below must read the same 21
        // fields in this exact sequence. For example, sum is the eighth value and is read eighth
        // with readInt; reading it one step later would take teamName's slot as the count and
        // shift every later field.
        dest.writeValue(imGroupId);
        dest.writeValue(isCreateGroup);
        dest.writeValue(organizationId);
        dest.writeString(organizationName);
        dest.writeValue(organizationPid);
        dest.writeValue(organizationSeq);
        dest.writeValue(teamId);
        dest.writeInt(sum);
        dest.writeString(teamName);
        // writeList writes each child together with its class name, which is why readList needs
        // SingleTeamOrganization's class loader. Each child then parcels its own children, so the
        // write recurses down the tree.
        dest.writeList(childrenOrganizations);
        // writeTypedList stores only each member's fields, without class names, so the reader must
        // supply OrganizationMember.CREATOR.
        dest.writeTypedList(members);
        dest.writeString(teamLogo);
        dest.writeString(dictIndex);
        dest.writeString(keyIndex);
        dest.writeInt(selectStatus);
        // writeStringList and createStringArrayList keep a null name list as null.
        dest.writeStringList(organizationNameDict);
        // itemType is declared earlier in the class but is written here; the position in this
        // method, not the declaration order, sets the parcel layout.
        dest.writeInt(itemType);
        dest.writeValue(joinType);
        dest.writeValue(leave);
        dest.writeValue(classify);
        dest.writeValue(relation);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    protected SingleTeamOrganization(Parcel in) {
        imGroupId = (Long) in.readValue(Long.class.getClassLoader());
        isCreateGroup = (Long) in.readValue(Long.class.getClassLoader());
        organizationId = (Long) in.readValue(Long.class.getClassLoader());
        organizationName = in.readString();
        organizationPid = (Long) in.readValue(Long.class.getClassLoader());
        organizationSeq = (Long) in.readValue(Long.class.getClassLoader());
        teamId = (Long) in.readValue(Long.class.getClassLoader());
        sum = in.readInt();
        teamName = in.readString();
        // A fresh list is created first because readList fills an existing list instead of
        // returning one. This also leaves the field non-null even if a null list was written.
        childrenOrganizations = new ArrayList<SingleTeamOrganization>();
        in.readList(childrenOrganizations, SingleTeamOrganization.class.getClassLoader());
        // Uses the member CREATOR directly, matching writeTypedList in writeToParcel.
        members = in.createTypedArrayList(OrganizationMember.CREATOR);
        teamLogo = in.readString();
        dictIndex = in.readString();
        keyIndex = in.readString();
        selectStatus = in.readInt();
        organizationNameDict = in.createStringArrayList();
        itemType = in.readInt();
        // Integer values are read with Integer's class loader, matching writeValue's boxed writes;
        // these casts can fail if the write and read orders drift apart.
        joinType = (Integer) in.readValue(Integer.class.getClassLoader());
        leave = (Integer) in.readValue(Integer.class.getClassLoader());
        classify = (Integer) in.readValue(Integer.class.getClassLoader());
        relation = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * readList uses this CREATOR to rebuild child nodes, and the platform uses it to unparcel a
     * single node.
     */
    public static final Creator<SingleTeamOrganization> CREATOR = new Creator<SingleTeamOrganization>() {
        @Override
        public SingleTeamOrganization createFromParcel(Parcel in) {
            return new SingleTeamOrganization(in);
        }

        @Override
        public SingleTeamOrganization[] newArray(int size) {
            return new SingleTeamOrganization[size];
        }
    };
}
