/*
 * Holds one team's organization tree together with its superior and cooperation team trees, and
 * can pass between Android components as Serializable or as Parcelable. The Parcel path writes the
 * current tree as a single Parcelable and each related list as a typed list. The protected
 * constructor reads them back in the same order, using SingleTeamOrganization's class loader and
 * its CREATOR.
 */
package com.velvalor.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarerix.organization.model.SingleTeamOrganization;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 关联团队数据: 当前团队、上级团队与协同团队
 */
@Data
public class RelevanceTeamBean implements Serializable, Parcelable {
    /**
     * 当前团队
     */
    private SingleTeamOrganization teamTree;
    /**
     * 上级团队
     */
    private List<SingleTeamOrganization> superiorTeamTree;
    /**
     * 协同团队
     */
    private List<SingleTeamOrganization> cooperationTeamTree;

    public RelevanceTeamBean() {
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These three writes must keep this order, because the Parcel constructor reads the fields
        // back by position in the same sequence.
        dest.writeParcelable(this.teamTree, flags);
        dest.writeTypedList(this.superiorTeamTree);
        dest.writeTypedList(this.cooperationTeamTree);
    }

    /**
     * Rebuilds the bean from a Parcel, reading the tree first and then the superior and
     * cooperation lists, to mirror writeToParcel.
     */
    protected RelevanceTeamBean(Parcel in) {
        this.teamTree = in.readParcelable(SingleTeamOrganization.class.getClassLoader());
        this.superiorTeamTree = in.createTypedArrayList(SingleTeamOrganization.CREATOR);
        this.cooperationTeamTree = in.createTypedArrayList(SingleTeamOrganization.CREATOR);
    }

    public static final Parcelable.Creator<RelevanceTeamBean> CREATOR = new Parcelable.Creator<RelevanceTeamBean>() {
        @Override
        public RelevanceTeamBean createFromParcel(Parcel source) {
            return new RelevanceTeamBean(source);
        }

        @Override
        public RelevanceTeamBean[] newArray(int size) {
            return new RelevanceTeamBean[size];
        }
    };

    @Override
    public int describeContents() {
        // The bean holds no file descriptors, so no special content flags are reported.
        return 0;
    }
    //endregion
}
