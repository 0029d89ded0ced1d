/*
 * Bean for one cell of a person or department grid that can travel both as Serializable and as
 * Parcelable. The Parcel constructor and writeToParcel handle the same eleven fields in the same
 * order, because a Parcel is read back by position. The two shorter constructors chain down to the
 * four-argument one, so id, name, iconUrl and type are always set the same way.
 */
package com.brarerix.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One cell of a person or department list. type: 1 department, 2 person, 3 company, 4 the admin
 * placeholder; a bean without an id is the trailing add cell. keyIndex is the organization picker's
 * key, used to preselect the cell when the picker opens again.
 */
public class PersonOrDepartmentBean implements Serializable, Parcelable {
    private String id;
    private String name;
    private String iconUrl;
    private int type;
    private String keyIndex;
    private int num;
    private String depId;
    private String teamId;
    /**
     * The "more" cell shown when a list is cut short; size is then the length of the whole list.
     */
    private boolean isMore;
    private int size;
    /**
     * The empty add cell.
     */
    private boolean isEmpty;

    /**
     * Leaves type at 0, which is none of the types 1 to 4.
     */
    public PersonOrDepartmentBean() {
    }

    /**
     * A person: type 2.
     */
    public PersonOrDepartmentBean(String id, String name, String iconUrl) {
        this(id, name, iconUrl, 2);
    }

    /**
     * The other two constructors delegate here, so these four fields are set on every constructor
     * path except the empty one.
     */
    public PersonOrDepartmentBean(String id, String name, String iconUrl, int type) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.type = type;
    }

    /**
     * depId comes before teamId and both are Strings, so swapping the two arguments still
     * compiles.
     */
    public PersonOrDepartmentBean(String id, String name, String iconUrl, String depId, String teamId, int type) {
        this(id, name, iconUrl, type);
        this.depId = depId;
        this.teamId = teamId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both methods together, or every later field is read from the wrong slot.
     */
    protected PersonOrDepartmentBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        type = in.readInt();
        keyIndex = in.readString();
        num = in.readInt();
        depId = in.readString();
        teamId = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        isMore = in.readByte() != 0;
        size = in.readInt();
        isEmpty = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the bean, or an array
     * of beans, from a Parcel.
     */
    public static final Creator<PersonOrDepartmentBean> CREATOR = new Creator<PersonOrDepartmentBean>() {
        @Override
        public PersonOrDepartmentBean createFromParcel(Parcel in) {
            return new PersonOrDepartmentBean(in);
        }

        @Override
        public PersonOrDepartmentBean[] newArray(int size) {
            return new PersonOrDepartmentBean[size];
        }
    };

    /**
     * No field holds a file descriptor, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so the bytes written are the same for every flag value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeInt(type);
        dest.writeString(keyIndex);
        dest.writeInt(num);
        dest.writeString(depId);
        dest.writeString(teamId);
        // isMore is written before size and isEmpty last, which matches the read order in the
        // Parcel constructor.
        dest.writeByte((byte) (isMore ? 1 : 0));
        dest.writeInt(size);
        dest.writeByte((byte) (isEmpty ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
