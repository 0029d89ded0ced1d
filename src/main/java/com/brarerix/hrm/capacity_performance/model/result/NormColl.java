/*
 * Holds the evaluation results of one norm. It keeps raw self and other evaluation inputs, final
 * values per evaluator role, a final score, display flags and a list of QuantizationColl entries.
 * Android passes it between components as a Parcelable. writeToParcel appends the superclass state
 * and then these fields, and the protected Parcel constructor reads them back in the same order
 * through CREATOR.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * With callSuper false, equals and hashCode compare only the fields declared here, so inherited
 * IndicatorManagementResult state is ignored.
 */
@EqualsAndHashCode(callSuper = false)
@Setter
@ToString
@Getter
public class NormColl extends IndicatorManagementResult {
    private Long dimensionId;

    private Integer normSort;

    private List<QuantizationColl> quantizationColl;

    private BigDecimal selfEvaluationValue;

    private String selfEvaluationExplain;

    private String otherEvaluationValue;

    private String otherEvaluationExplain;

    private BigDecimal selfEvaluationFinalValue;

    private BigDecimal mutualEvaluationFinalValue;

    private BigDecimal superiorEvaluationFinalValue;

    private BigDecimal otherEvaluationFinalValue;

    private BigDecimal normFinalValue;

    private BigDecimal finalScore;

    private Boolean isNormResultValueDisplay;

    private Boolean isNormSelfEvaluationDisplay;

    private Boolean isNormMutualEvaluationDisplay;

    private Boolean isNormSuperiorEvaluationDisplay;

    private Boolean isNormOtherEvaluationDisplay;

    private BigDecimal evaluationValue;

    private String gradeExplain;

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this keeps a public
     * no-argument constructor.
     */
    public NormColl(){}



    // ======================================== Parcelable ========================================

    public static final Parcelable.Creator<NormColl> CREATOR = new Parcelable.Creator<NormColl>() {
        @Override
        public NormColl createFromParcel(Parcel in) {
            return new NormColl(in);
        }

        @Override
        public NormColl[] newArray(int size) {
            return new NormColl[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, matching super(in) in the reading constructor.
        super.writeToParcel(dest, flags);
        // writeValue tags the type, so a null Long or Integer survives the round trip.
        dest.writeValue(dimensionId);
        dest.writeValue(normSort);

        // A null list is written as length -1 and comes back as null, not as an empty list.
        dest.writeTypedList(quantizationColl);
        dest.writeSerializable(selfEvaluationValue);
        dest.writeString(selfEvaluationExplain);
        dest.writeString(otherEvaluationValue);
        dest.writeString(otherEvaluationExplain);
        // evaluationValue and gradeExplain are written here, out of declaration order. The
        // constructor reads them at the same point, so moving only one side would shift every
        // later field.
        dest.writeSerializable(evaluationValue);
        dest.writeString(gradeExplain);
        dest.writeSerializable(selfEvaluationFinalValue);
        dest.writeSerializable(mutualEvaluationFinalValue);
        dest.writeSerializable(superiorEvaluationFinalValue);
        dest.writeSerializable(otherEvaluationFinalValue);
        dest.writeSerializable(normFinalValue);
        dest.writeSerializable(finalScore);

        // Boolean
        dest.writeSerializable(isNormResultValueDisplay);
        // Flags use writeSerializable rather than a byte, so a null Boolean stays null.
        dest.writeSerializable(isNormSelfEvaluationDisplay);
        dest.writeSerializable(isNormMutualEvaluationDisplay);
        dest.writeSerializable(isNormSuperiorEvaluationDisplay);
        dest.writeSerializable(isNormOtherEvaluationDisplay);
    }

    protected NormColl(Parcel in) {
        super(in);
        // Reads must mirror writeToParcel exactly; reading finalScore before normFinalValue, for
        // example, would swap the two values.
        dimensionId = (Long) in.readValue(Long.class.getClassLoader());
        normSort = (Integer)in.readValue(Integer.class.getClassLoader());
        quantizationColl = in.createTypedArrayList(QuantizationColl.CREATOR);
        selfEvaluationValue = (BigDecimal)in.readSerializable();

        selfEvaluationExplain = in.readString();
        otherEvaluationValue = in.readString();
        otherEvaluationExplain = in.readString();
        evaluationValue = (BigDecimal)in.readSerializable();
        gradeExplain = in.readString();
        selfEvaluationFinalValue = (BigDecimal) in.readSerializable();
        mutualEvaluationFinalValue = (BigDecimal) in.readSerializable();
        superiorEvaluationFinalValue = (BigDecimal) in.readSerializable();
        otherEvaluationFinalValue = (BigDecimal) in.readSerializable();
        normFinalValue = (BigDecimal) in.readSerializable();
        finalScore = (BigDecimal) in.readSerializable();

        // Boolean
        isNormResultValueDisplay   = (Boolean) in.readSerializable();
        isNormSelfEvaluationDisplay   = (Boolean) in.readSerializable();
        isNormMutualEvaluationDisplay   = (Boolean) in.readSerializable();
        isNormSuperiorEvaluationDisplay   = (Boolean) in.readSerializable();
        isNormOtherEvaluationDisplay   = (Boolean) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the written fields.
        return 0;
    }
}
