/*
 * Request for a company permission group: company and group ids, creator and updater, function
 * ids, scope ids with a scope flag, user ids and a master-admin flag. It is both Serializable and
 * Parcelable. The Parcel constructor and writeToParcel must handle the nine fields in the same
 * order, because a Parcel holds no field names and any mismatch shifts every later value.
 */
package com.brarerix.common.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPermissionGroupOfCompanyRequest implements Serializable, Parcelable {

    /**
     * Boxed Long, so an unset company id stays null; it is written with writeValue, which carries
     * null through the Parcel.
     */
    private Long companyId;
    private int createBy;
    private List<Long> functionIdArray;
    private Long id;
    private int isMasterAdmin;
    private List<Long> scopeArray;
    private int scopeFlag;
    private int updateBy;
    private List<Long> userIdArray;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public List<Long> getFunctionIdArray() {
        return functionIdArray;
    }

    public void setFunctionIdArray(List<Long> functionIdArray) {
        this.functionIdArray = functionIdArray;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIsMasterAdmin() {
        return isMasterAdmin;
    }

    public void setIsMasterAdmin(int isMasterAdmin) {
        this.isMasterAdmin = isMasterAdmin;
    }

    public List<Long> getScopeArray() {
        return scopeArray;
    }

    public void setScopeArray(List<Long> scopeArray) {
        this.scopeArray = scopeArray;
    }

    public int getScopeFlag() {
        return scopeFlag;
    }

    public void setScopeFlag(int scopeFlag) {
        this.scopeFlag = scopeFlag;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public List<Long> getUserIdArray() {
        return userIdArray;
    }

    public void setUserIdArray(List<Long> userIdArray) {
        this.userIdArray = userIdArray;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * newArray only allocates a typed array of null slots.
     */
    public static final Creator<AddPermissionGroupOfCompanyRequest> CREATOR = new Creator<AddPermissionGroupOfCompanyRequest>() {
        @Override
        public AddPermissionGroupOfCompanyRequest createFromParcel(Parcel source) {
            return new AddPermissionGroupOfCompanyRequest(source);
        }

        @Override
        public AddPermissionGroupOfCompanyRequest[] newArray(int size) {
            return new AddPermissionGroupOfCompanyRequest[size];
        }
    };

    /**
     * The empty constructor leaves all lists and Long ids null and the int fields 0.
     */
    public AddPermissionGroupOfCompanyRequest() {
    }

    protected AddPermissionGroupOfCompanyRequest(Parcel in) {
        this.companyId = (Long) in.readValue(Long.class.getClassLoader());
        this.createBy = in.readInt();
        // Each list is allocated fresh before readList fills it, so after unparceling no list is
        // null; a null list that was written comes back empty.
        this.functionIdArray = new ArrayList<>();
        in.readList( this.functionIdArray, Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.isMasterAdmin = in.readInt();
        this.scopeArray = new ArrayList<>();
        in.readList( this.scopeArray, Long.class.getClassLoader());
        this.scopeFlag = in.readInt();
        this.updateBy = in.readInt();
        this.userIdArray = new ArrayList<>();
        in.readList( this.userIdArray, Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (companyId, createBy, functionIdArray, id, isMasterAdmin, scopeArray,
        // scopeFlag, updateBy, userIdArray) must match the reads in the Parcel constructor.
        dest.writeValue(this.companyId);
        dest.writeInt(this.createBy);
        dest.writeList(this.functionIdArray);
        dest.writeValue(this.id);
        dest.writeInt(this.isMasterAdmin);
        dest.writeList(this.scopeArray);
        dest.writeInt(this.scopeFlag);
        dest.writeInt(this.updateBy);
        dest.writeList(this.userIdArray);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
