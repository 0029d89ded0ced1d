/*
 * Holds one team's organization tree together with its superior and cooperation team trees, and
 * can travel as Serializable or as a Parcelable in intents and bundles.
 */
package com.brarerix.common.organization_chart.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarerix.organization.model.SingleTeamOrganization;

import java.io.Serializable;
import java.util.List;

public class RelevanceTeamBean implements Serializable, Parcelable {

    private SingleTeamOrganization teamTree;

    private List<SingleTeamOrganization> superiorTeamTree;

    private List<SingleTeamOrganization> cooperationTeamTree;

    public RelevanceTeamBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: team tree, superior list, cooperation
     * list. Changing one side without the other misreads the parcel.
     */
    protected RelevanceTeamBean(Parcel in) {
        teamTree = in.readParcelable(SingleTeamOrganization.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        superiorTeamTree = in.createTypedArrayList(SingleTeamOrganization.CREATOR);
        cooperationTeamTree = in.createTypedArrayList(SingleTeamOrganization.CREATOR);
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild instances and arrays from a parcel.
     */
    public static final Creator<RelevanceTeamBean> CREATOR = new Creator<RelevanceTeamBean>() {
        @Override
        public RelevanceTeamBean createFromParcel(Parcel in) {
            return new RelevanceTeamBean(in);
        }

        @Override
        public RelevanceTeamBean[] newArray(int size) {
            return new RelevanceTeamBean[size];
        }
    };

    public SingleTeamOrganization getTeamTree() {
        return teamTree;
    }

    public void setTeamTree(SingleTeamOrganization teamTree) {
        this.teamTree = teamTree;
    }

    public List<SingleTeamOrganization> getSuperiorTeamTree() {
        return superiorTeamTree;
    }

    public void setSuperiorTeamTree(List<SingleTeamOrganization> superiorTeamTree) {
        this.superiorTeamTree = superiorTeamTree;
    }

    public List<SingleTeamOrganization> getCooperationTeamTree() {
        return cooperationTeamTree;
    }

    public void setCooperationTeamTree(List<SingleTeamOrganization> cooperationTeamTree) {
        this.cooperationTeamTree = cooperationTeamTree;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through to the nested team tree; the lists are written element by
        // element with SingleTeamOrganization's own parceling.
        dest.writeParcelable(teamTree, flags);
        dest.writeTypedList(superiorTeamTree);
        dest.writeTypedList(cooperationTeamTree);
    }
}
