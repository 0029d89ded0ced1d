/*
 * Carries the result of a selection-scope screen between Android components as a Parcelable: a
 * selected flag, display text, a status code and two ID lists. The Parcel constructor reads in the
 * same order that writeToParcel writes, and the two sides must be changed together.
 */
package com.brarerix.common.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SelectCheckScope implements Parcelable {
    /**
     * 是否选中
     */
    private boolean isSelect;
    /**
     * 选中结果展示内容
     */
    private String content;
    /**
     * 选择范围状态
     */
    private int selectStatus;
    /**
     * 部分选中之后的返回的id
     */
    private ArrayList<String> selectUserIds = new ArrayList<String>();
    /**
     * content显示的字符串
     */
    private String selectText;
    /**
     * selectKeyIndexList返回的集合
     */
    private ArrayList<String> selectKeyIndexList = new ArrayList<String>();

    /**
     * Returns the live list. It starts empty, never null, unless a setter or unparcelling replaced
     * it.
     */
    public ArrayList<String> getSelectKeyIndexList() {
        return selectKeyIndexList;
    }

    public void setSelectKeyIndexList(ArrayList<String> selectKeyIndexList) {
        this.selectKeyIndexList = selectKeyIndexList;
    }

    /**
     * Holds the IDs for a partial selection. It starts as an empty list, so callers can add to it
     * without a null check.
     */
    public ArrayList<String> getSelectUserIds() {
        return selectUserIds;
    }

    /**
     * Replaces the list reference. Passing null here means writeToParcel writes a null list, and
     * it is read back as null.
     */
    public void setSelectUserIds(ArrayList<String> selectUserIds) {
        this.selectUserIds = selectUserIds;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public SelectCheckScope() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel field by field. selectText is carried here even though this class has
     * no accessor for it.
     */
    protected SelectCheckScope(Parcel in) {
        // A single byte stands for the boolean. Any non-zero value reads as true.
        isSelect = in.readByte() != 0;
        content = in.readString();
        selectStatus = in.readInt();
        // Replaces the empty list made by the field initializer with the list that was read.
        selectUserIds = in.createStringArrayList();
        selectText = in.readString();
        selectKeyIndexList = in.createStringArrayList();
    }

    /**
     * The order here must match the Parcel constructor's reads exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(content);
        dest.writeInt(selectStatus);
        dest.writeStringList(selectUserIds);
        dest.writeString(selectText);
        dest.writeStringList(selectKeyIndexList);
    }

    /**
     * The Parcelable framework requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<SelectCheckScope> CREATOR = new Creator<SelectCheckScope>() {
        @Override
        public SelectCheckScope createFromParcel(Parcel in) {
            return new SelectCheckScope(in);
        }

        @Override
        public SelectCheckScope[] newArray(int size) {
            return new SelectCheckScope[size];
        }
    };
}
