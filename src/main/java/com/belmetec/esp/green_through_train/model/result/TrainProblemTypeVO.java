/*
 * Holds one problem type's name, id, count and total. It implements Parcelable so it can pass
 * through Android Bundles and Intents, and it also offers a no-arg constructor with setters for
 * building it in code. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.belmetec.esp.green_through_train.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainProblemTypeVO implements Parcelable {

    private String problem_name;
    private int count;
    private String questionTypeId;
    private int	total;

    /**
     * Lists all four fields, for logging or debugging.
     */
    @Override
    public String toString() {
        return "TrainProblemTypeVO{" +
                "problem_name='" + problem_name + '\'' +
                ", count=" + count +
                ", questionTypeId='" + questionTypeId + '\'' +
                ", total=" + total +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: String, int, String, int. Reordering either
     * side without the other shifts every later value, so a name would be read from the count
     * slot.
     */
    public TrainProblemTypeVO(Parcel in) {
        problem_name = in.readString();
        count = in.readInt();
        questionTypeId = in.readString();
        total = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<TrainProblemTypeVO> CREATOR = new Creator<TrainProblemTypeVO>() {
        @Override
        public TrainProblemTypeVO createFromParcel(Parcel in) {
            return new TrainProblemTypeVO(in);
        }

        @Override
        public TrainProblemTypeVO[] newArray(int size) {
            return new TrainProblemTypeVO[size];
        }
    };

    public String getProblem_name() {
        return problem_name;
    }

    public int getCount() {
        return count;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public TrainProblemTypeVO() {

    }

    public void setProblem_name(String problem_name) {
        this.problem_name = problem_name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(problem_name);
        dest.writeInt(count);
        dest.writeString(questionTypeId);
        dest.writeInt(total);
    }
}
