/*
 * Carries an employee id, a company id and a nested ChildBean describing the member leaving a
 * team, and passes between Android components as a Parcelable. Both classes write their fields in
 * declaration order and read them back in the same order in their Parcel constructors. The nested
 * bean is written with writeParcelable and restored using ChildBean's class loader. Fields are set
 * only through setters, and outpartyDTO is also public.
 */
package com.brarerix.oa.meeting.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: 团队中退出
 */
public class ExitTeamRequestBean implements Parcelable {

    /**
     * "employeeId":"员工id",
     * "companyId":"公司id",
     */

    private String employeeId;
    private String companyId;
    public ChildBean outpartyDTO;


    public ExitTeamRequestBean() {

    }

    /**
     * Reads employeeId, companyId and then the nested bean, in exactly the order writeToParcel
     * writes them. Reordering either side puts values into the wrong fields.
     */
    protected ExitTeamRequestBean(Parcel in) {
        employeeId = in.readString();
        companyId = in.readString();
        // The class loader lets the parcel build ChildBean through its CREATOR. A null bean
        // written by writeParcelable reads back as null.
        outpartyDTO = in.readParcelable(ChildBean.class.getClassLoader());
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setOutpartyDTO(ChildBean outpartyDTO) {
        this.outpartyDTO = outpartyDTO;
    }

    /**
     * Required by the Parcelable contract. The framework uses it to rebuild single instances and
     * arrays from a parcel.
     */
    public static final Creator<ExitTeamRequestBean> CREATOR = new Creator<ExitTeamRequestBean>() {
        @Override
        public ExitTeamRequestBean createFromParcel(Parcel in) {
            return new ExitTeamRequestBean(in);
        }

        @Override
        public ExitTeamRequestBean[] newArray(int size) {
            return new ExitTeamRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(employeeId);
        dest.writeString(companyId);
        // flags is passed unchanged to the nested bean's own writeToParcel.
        dest.writeParcelable(outpartyDTO, flags);
    }

    /**
     * Holds the leaving member's profile details plus causeOfDropout and explain, all as strings,
     * parcelled on their own.
     */
    public static class ChildBean implements Parcelable {

        private String iconUrl;
        private String phone;
        private String employeeName;
        private String departmentName;
        private String departmentId;
        private String companyName;
        private String causeOfDropout;
        private String explain;


        public ChildBean() {
        }


        /**
         * Reads eight strings in the same sequence writeToParcel writes them. A new field must be
         * added at the same position in both.
         */
        protected ChildBean(Parcel in) {
            iconUrl = in.readString();
            phone = in.readString();
            employeeName = in.readString();
            departmentName = in.readString();
            departmentId = in.readString();
            companyName = in.readString();
            causeOfDropout = in.readString();
            explain = in.readString();
        }

        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel in) {
                return new ChildBean(in);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCauseOfDropout(String causeOfDropout) {
            this.causeOfDropout = causeOfDropout;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iconUrl);
            dest.writeString(phone);
            dest.writeString(employeeName);
            dest.writeString(departmentName);
            dest.writeString(departmentId);
            dest.writeString(companyName);
            dest.writeString(causeOfDropout);
            dest.writeString(explain);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
