/*
 * Holds the monitor list result as a tree of Android Parcelable objects so it can be written into
 * and rebuilt from a Parcel. The top object holds the current tab, the list of tabs and two lists
 * of selectable entries. The current tab nests a list of business entries, and each of those nests
 * per-time-interval data that ends in a value with its unit. Every type writes its fields in
 * writeToParcel and reads them back in the same order in its Parcel constructor, handing nested
 * objects to the child type's CREATOR or class loader. Apart from BusinessListEntity, whose
 * constructors are public, each type's only constructor reads from a Parcel.
 */
package com.brarerix.pes.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class MonitorListVO implements Parcelable {

    /**
     * Single nested object written with writeParcelable; it may be null, and then it comes back
     * null.
     */
    private CurrentTabEntity currentTab;
    private List<TabListEntity> tabVOList;
    private List<BusinessListEntity> businessVOList;
    /**
     * Uses the same BusinessListEntity type as businessVOList, so both lists share one CREATOR and
     * one wire layout.
     */
    private List<BusinessListEntity> timeIntervalVOList;


    /**
     * Reads in exactly the order writeToParcel writes: currentTab, tabVOList, businessVOList,
     * timeIntervalVOList. A Parcel carries no field names, so swapping or adding a step on one
     * side only would give fields the wrong data or corrupt the rest of the read. A list written
     * as null comes back null, not empty.
     */
    protected MonitorListVO(Parcel in) {
        // The class loader lets the Parcel find and build the CurrentTabEntity class whose name
        // writeParcelable recorded.
        currentTab = in.readParcelable(CurrentTabEntity.class.getClassLoader());
        tabVOList = in.createTypedArrayList(TabListEntity.CREATOR);
        businessVOList = in.createTypedArrayList(BusinessListEntity.CREATOR);
        timeIntervalVOList = in.createTypedArrayList(BusinessListEntity.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel;
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<MonitorListVO> CREATOR = new Creator<MonitorListVO>() {
        @Override
        public MonitorListVO createFromParcel(Parcel in) {
            return new MonitorListVO(in);
        }

        @Override
        public MonitorListVO[] newArray(int size) {
            return new MonitorListVO[size];
        }
    };

    public CurrentTabEntity getCurrentTab() {
        return currentTab;
    }

    public List<TabListEntity> getTabVOList() {
        return tabVOList;
    }

    public List<BusinessListEntity> getBusinessVOList() {
        return businessVOList;
    }

    public List<BusinessListEntity> getTimeIntervalVOList() {
        return timeIntervalVOList;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors; the same holds for
        // every nested type below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags on so the nested object is written under the same write mode.
        dest.writeParcelable(currentTab, flags);
        dest.writeTypedList(tabVOList);
        dest.writeTypedList(businessVOList);
        dest.writeTypedList(timeIntervalVOList);
    }

    /**
     * One tab's numeric code, display name and the business entries shown under it.
     */
    public static class CurrentTabEntity implements Parcelable {

        private int tabCode;
        private String tabName;
        private List<ListEntity> businessVOList;

        /**
         * Reads the int, the string, then the typed list, matching the order in writeToParcel
         * below.
         */
        protected CurrentTabEntity(Parcel in) {
            tabCode = in.readInt();
            tabName = in.readString();
            businessVOList = in.createTypedArrayList(ListEntity.CREATOR);
        }

        public static final Parcelable.Creator<CurrentTabEntity> CREATOR = new Parcelable.Creator<CurrentTabEntity>() {
            @Override
            public CurrentTabEntity createFromParcel(Parcel in) {
                return new CurrentTabEntity(in);
            }

            @Override
            public CurrentTabEntity[] newArray(int size) {
                return new CurrentTabEntity[size];
            }
        };

        public int getTabCode() {
            return tabCode;
        }

        public String getTabName() {
            return tabName;
        }

        public List<ListEntity> getBusinessVOList() {
            return businessVOList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tabCode);
            dest.writeString(tabName);
            dest.writeTypedList(businessVOList);
        }

        /**
         * One business entry with its id, code, name and per-interval data. Although it also
         * extends ArrayList<Parcelable>, the Parcel code stores only its four declared fields, so
         * elements added through the list side are not written.
         */
        public static class ListEntity extends ArrayList<Parcelable> implements Parcelable {

            private String id;
            private String businessCode;
            private String businessName;
            private List<BusinessDataList> businessDataVOList;

            /**
             * Reads the three strings in id, code, name order, then rebuilds the nested list
             * through BusinessDataList.CREATOR.
             */
            protected ListEntity(Parcel in) {
                id = in.readString();
                businessCode = in.readString();
                businessName = in.readString();
                businessDataVOList = in.createTypedArrayList(BusinessDataList.CREATOR);
            }

            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel in) {
                    return new ListEntity(in);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getBusinessCode() {
                return businessCode;
            }

            public String getBusinessName() {
                return businessName;
            }

            public List<BusinessDataList> getBusinessDataVOList() {
                return businessDataVOList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(businessCode);
                dest.writeString(businessName);
                dest.writeTypedList(businessDataVOList);
            }

            @Override
            public Stream<Parcelable> stream() {
                return null;
            }

            /**
             * One time interval's code and name for a business, plus the value measured in that
             * interval.
             */
            public static class BusinessDataList implements Parcelable {

                private String timeIntervalCode;
                private String timeIntervalName;
                private ValueEntity value;

                protected BusinessDataList(Parcel in) {
                    timeIntervalCode = in.readString();
                    timeIntervalName = in.readString();
                    // Rebuilt through ValueEntity's class loader; a value written as null comes
                    // back as null.
                    value = in.readParcelable(ValueEntity.class.getClassLoader());
                }

                public static final Creator<BusinessDataList> CREATOR = new Creator<BusinessDataList>() {
                    @Override
                    public BusinessDataList createFromParcel(Parcel in) {
                        return new BusinessDataList(in);
                    }

                    @Override
                    public BusinessDataList[] newArray(int size) {
                        return new BusinessDataList[size];
                    }
                };

                public String getTimeIntervalCode() {
                    return timeIntervalCode;
                }

                public String getTimeIntervalName() {
                    return timeIntervalName;
                }

                public ValueEntity getValue() {
                    return value;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(timeIntervalCode);
                    dest.writeString(timeIntervalName);
                    dest.writeParcelable(value, flags);
                }

                /**
                 * A measured value and its unit, both kept as strings, so nothing here parses or
                 * converts numbers.
                 */
                public static class ValueEntity implements Parcelable {

                    private String val;
                    private String unit;

                    /**
                     * Reads val before unit, matching the write order below.
                     */
                    protected ValueEntity(Parcel in) {
                        val = in.readString();
                        unit = in.readString();
                    }

                    public static final Creator<ValueEntity> CREATOR = new Creator<ValueEntity>() {
                        @Override
                        public ValueEntity createFromParcel(Parcel in) {
                            return new ValueEntity(in);
                        }

                        @Override
                        public ValueEntity[] newArray(int size) {
                            return new ValueEntity[size];
                        }
                    };

                    public String getVal() {
                        return val;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(val);
                        dest.writeString(unit);
                    }
                }
            }
        }
    }

    /**
     * Describes one tab. Its code is an int read with readInt, while BusinessListEntity stores
     * code as a String with readString, so the two types have different Parcel layouts even though
     * their field names match.
     */
    public static class TabListEntity implements Parcelable {

        private String type;
        private int code;
        private String name;
        private String args;
        private int serial;

        /**
         * Read order is type, code, name, args, serial; writeToParcel must keep the same order.
         */
        protected TabListEntity(Parcel in) {
            type = in.readString();
            code = in.readInt();
            name = in.readString();
            args = in.readString();
            serial = in.readInt();
        }

        public static final Creator<TabListEntity> CREATOR = new Creator<TabListEntity>() {
            @Override
            public TabListEntity createFromParcel(Parcel in) {
                return new TabListEntity(in);
            }

            @Override
            public TabListEntity[] newArray(int size) {
                return new TabListEntity[size];
            }
        };

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getArgs() {
            return args;
        }

        public int getSerial() {
            return serial;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeInt(code);
            dest.writeString(name);
            dest.writeString(args);
            dest.writeInt(serial);
        }
    }

    /**
     * One selectable entry in either businessVOList or timeIntervalVOList. isSelect is the only
     * field that can change after construction, through setSelect.
     */
    public static class BusinessListEntity implements Parcelable {
        private String type;
        private String code;
        private String name;
        private String args;
        private int serial;
        private boolean isSelect;

        /**
         * Public so the same layout can be read directly. The last step turns the stored byte back
         * into a boolean: any nonzero byte counts as true.
         */
        public BusinessListEntity(Parcel in) {
            type = in.readString();
            code = in.readString();
            name = in.readString();
            args = in.readString();
            serial = in.readInt();
            isSelect = in.readByte() != 0;
        }

        /**
         * Leaves every field at its default: null strings, serial 0 and isSelect false.
         */
        public BusinessListEntity() {
        }

        public static final Creator<BusinessListEntity> CREATOR = new Creator<BusinessListEntity>() {
            @Override
            public BusinessListEntity createFromParcel(Parcel in) {
                return new BusinessListEntity(in);
            }

            @Override
            public BusinessListEntity[] newArray(int size) {
                return new BusinessListEntity[size];
            }
        };

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getArgs() {
            return args;
        }

        public int getSerial() {
            return serial;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The new state goes into the Parcel on the next writeToParcel call.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(args);
            dest.writeInt(serial);
            // Stores the flag as one byte, 1 for true and 0 for false, to match the readByte() !=
            // 0 test in the Parcel constructor.
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }
    }
}
