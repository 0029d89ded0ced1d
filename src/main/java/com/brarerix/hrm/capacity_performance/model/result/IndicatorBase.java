/*
 * Holds one indicator's settings, the users who grade it or enter its result, and the entered
 * result value, and turns it into an Android Parcel and back so it can be passed between
 * components. The Parcel constructor and writeToParcel must handle the fields in exactly the same
 * order. Boxed numbers go through writeValue so that null survives the round trip, BigDecimals
 * through writeSerializable, and the two UserInfo fields as nested Parcelables.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over the instance fields. The
 * static CREATOR is left out.
 */
@Data
public class IndicatorBase implements Serializable, Parcelable {
    /**
     * 能否测评
     */
    private Integer isAllowEvaluation;
    /**
     * 指标结果录入开关
     */
    private Integer normResultEntrySwitch;
    /**
     * 指标id
     */
    private Long normId;
    /**
     * 指标类型
     */
    private Integer normType;
    /**
     * 指标类型标签
     */
    private String normTypeTag;
    /**
     * 指标名称
     */
    private String normName;
    /**
     * 指标权重
     */
    private BigDecimal normWeight;
    /**
     * 指标说明
     */
    private String normRemark;
    /**
     * 指标评分标准
     */
    private String normGradeStandard;
    /**
     * 指标上限
     */
    private BigDecimal normUpperLimit;
    /**
     * 指标分配开关
     */
    private Integer normAssignGradeSwitch;
    /**
     * 评价人
     */
    private UserInfo assignGradeUserInfo;
    /**
     * 指标结果录入人来源
     */
    private Integer normResultEntryUserSource;
    /**
     * 指标结果录入人
     */
    private UserInfo resultEntryUserInfo;
    /**
     * 指标分数类型
     */
    private Integer normGradeType;
    /**
     * 指标公式
     */
    private String normFormula;
    /**
     * 指标分类id
     */
    private Long normClassifyId;
    /**
     * 指标分类名称
     */
    private String normClassifyName;
    /**
     * 指标结果录入人id
     */
    private Long normResultEntryUser;
    /**
     * 指标评分人id
     */
    private Long normAssignGradeUser;
    /**
     * 录入的指标结果值
     */
    private BigDecimal normResultValue;

    /**
     * Java drops the implicit no-argument constructor once the Parcel constructor is declared, so
     * this one is needed to build instances in code.
     */
    public IndicatorBase() {
    }

    /**
     * Reads each field at the position writeToParcel wrote it. A field added, removed or moved on
     * one side only makes every later read take the wrong bytes, which shows up as wrong values or
     * a ClassCastException.
     */
    protected IndicatorBase(Parcel in) {
        // readValue returns null when writeValue was given null, so an unset boxed field stays
        // null rather than becoming 0.
        isAllowEvaluation = (Integer) in.readValue(Integer.class.getClassLoader());
        normResultEntrySwitch = (Integer) in.readValue(Integer.class.getClassLoader());
        normId = (Long) in.readValue(Long.class.getClassLoader());
        normType = (Integer) in.readValue(Integer.class.getClassLoader());
        normTypeTag = in.readString();
        normName = in.readString();
        // readSerializable returns null for a null BigDecimal written with writeSerializable.
        normWeight = (BigDecimal) in.readSerializable();
        normRemark = in.readString();
        normGradeStandard = in.readString();
        normUpperLimit = (BigDecimal) in.readSerializable();
        normAssignGradeSwitch = (Integer) in.readValue(Integer.class.getClassLoader());
        // The UserInfo class loader is passed so the nested object can be rebuilt. A null written
        // by writeParcelable reads back as null.
        assignGradeUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
        normResultEntryUserSource = (Integer) in.readValue(Integer.class.getClassLoader());
        resultEntryUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
        normGradeType = (Integer) in.readValue(Integer.class.getClassLoader());
        normFormula = in.readString();
        normClassifyId = (Long) in.readValue(Long.class.getClassLoader());
        normClassifyName = in.readString();
        normResultEntryUser = (Long) in.readValue(Long.class.getClassLoader());
        normAssignGradeUser = (Long) in.readValue(Long.class.getClassLoader());
        normResultValue = (BigDecimal) in.readSerializable();
    }

    /**
     * Returns 0, so no special content flags are reported for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must keep the same field order as the Parcel constructor. The flags are passed on to both
     * nested UserInfo writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isAllowEvaluation);
        dest.writeValue(normResultEntrySwitch);
        dest.writeValue(normId);
        dest.writeValue(normType);
        dest.writeString(normTypeTag);
        dest.writeString(normName);
        dest.writeSerializable(normWeight);
        dest.writeString(normRemark);
        dest.writeString(normGradeStandard);
        dest.writeSerializable(normUpperLimit);
        dest.writeValue(normAssignGradeSwitch);
        dest.writeParcelable(assignGradeUserInfo, flags);
        dest.writeValue(normResultEntryUserSource);
        dest.writeParcelable(resultEntryUserInfo, flags);
        dest.writeValue(normGradeType);
        dest.writeString(normFormula);
        dest.writeValue(normClassifyId);
        dest.writeString(normClassifyName);
        dest.writeValue(normResultEntryUser);
        dest.writeValue(normAssignGradeUser);
        dest.writeSerializable(normResultValue);
    }

    /**
     * The Parcelable framework uses this to rebuild instances from a Parcel. newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<IndicatorBase> CREATOR = new Creator<IndicatorBase>() {
        @Override
        public IndicatorBase createFromParcel(Parcel in) {
            return new IndicatorBase(in);
        }

        @Override
        public IndicatorBase[] newArray(int size) {
            return new IndicatorBase[size];
        }
    };
}
