/*
 * Holds the monitor board as a tree of plain holder objects. MonitorVO is the root and holds the
 * current tab, which holds groups; each group holds businesses, each business holds one figure per
 * time interval, and each figure holds a value with its list-request body. Every nested type from
 * the groups down, and the pickable business and time-interval entries, implements Parcelable, so
 * each can be put into a Parcel on its own. MonitorVO and CurrentTabBean are not Parcelable, so
 * the board can only be passed in parts. In each Parcelable type the Parcel constructor reads
 * fields back in the exact order writeToParcel wrote them, so both sides must always be changed
 * together.
 */
package com.brarerix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * The real-time monitor board: the groups of the current tab with their figures, the businesses
 * and time intervals a group can show, and the names of the departments and users the groups
 * are limited to. Each figure carries the request (deepPath and deepParams) that lists the
 * records behind it.
 */
public class MonitorVO {
    /**
     * Defaults to false until set. MonitorVO has no Parcel code, so this field and the other root
     * fields are never carried through a Parcel by this class.
     */
    private boolean authSign;
    private CurrentTabBean currentTab;
    /**
     * This list and timeIntervalVOList share the element type BusinessVOListBeanX. A business
     * entry and a time-interval entry therefore have the same fields, and the code here tells them
     * apart only by which list holds them.
     */
    private List<BusinessVOListBeanX> businessVOList;
    private List<BusinessVOListBeanX> timeIntervalVOList;
    /**
     * Both maps stay null until set, so any lookup has to handle a null map as well as a missing
     * key.
     */
    private Map<String, String> relatedDepartmentMap;
    private Map<String, String> relatedUserMap;

    public boolean isAuthSign() {
        return authSign;
    }

    public void setAuthSign(boolean authSign) {
        this.authSign = authSign;
    }

    public CurrentTabBean getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(CurrentTabBean currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * The list getters here and in the nested types return the field's own list object, not a
     * copy, so a caller that adds, removes or reorders items changes this object too.
     */
    public List<BusinessVOListBeanX> getBusinessVOList() {
        return businessVOList;
    }

    public void setBusinessVOList(List<BusinessVOListBeanX> businessVOList) {
        this.businessVOList = businessVOList;
    }

    public List<BusinessVOListBeanX> getTimeIntervalVOList() {
        return timeIntervalVOList;
    }

    public void setTimeIntervalVOList(List<BusinessVOListBeanX> timeIntervalVOList) {
        this.timeIntervalVOList = timeIntervalVOList;
    }

    public Map<String, String> getRelatedDepartmentMap() {
        return relatedDepartmentMap;
    }

    public void setRelatedDepartmentMap(Map<String, String> relatedDepartmentMap) {
        this.relatedDepartmentMap = relatedDepartmentMap;
    }

    public Map<String, String> getRelatedUserMap() {
        return relatedUserMap;
    }

    public void setRelatedUserMap(Map<String, String> relatedUserMap) {
        this.relatedUserMap = relatedUserMap;
    }

    /**
     * A business or a time interval that can be picked for a group.
     */
    public static class BusinessVOListBeanX implements Parcelable {
        /**
         * Stored and parcelled as given; nothing in this class checks or interprets it.
         */
        private String type;
        private String code;
        private String name;
        private String args;
        /**
         * A new instance starts with 0 until set.
         */
        private int serial;
        /**
         * Written into the Parcel, so a picked or unpicked state survives when the entry is passed
         * through a Parcel.
         */
        private boolean select;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArgs() {
            return args;
        }

        public void setArgs(String args) {
            this.args = args;
        }

        public int getSerial() {
            return serial;
        }

        public void setSerial(int serial) {
            this.serial = serial;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one has to be written out for callers that build empty entries. It leaves the
         * strings null, serial at 0 and select false.
         */
        public BusinessVOListBeanX() {
        }

        /**
         * Reads four strings, an int and a byte, the same order writeToParcel uses. If one field
         * is moved on only one side, every field after it is read from the wrong slot.
         */
        protected BusinessVOListBeanX(Parcel in) {
            type = in.readString();
            code = in.readString();
            name = in.readString();
            args = in.readString();
            serial = in.readInt();
            // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0, so the round
            // trip keeps the value.
            select = in.readByte() != 0;
        }

        /**
         * Android's Parcel code finds this field by the name CREATOR through reflection when the
         * type is read with readParcelable or similar calls, so it must stay public, static, final
         * and keep that name.
         */
        public static final Creator<BusinessVOListBeanX> CREATOR = new Creator<BusinessVOListBeanX>() {
            @Override
            public BusinessVOListBeanX createFromParcel(Parcel in) {
                return new BusinessVOListBeanX(in);
            }

            @Override
            public BusinessVOListBeanX[] newArray(int size) {
                // Returns an array of the given size whose slots are all null; filling it is left
                // to the caller.
                return new BusinessVOListBeanX[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means none of the fields is a file descriptor that would need special handling
            // when parcelled.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(args);
            dest.writeInt(serial);
            // A boolean is stored as one byte, 1 for true and 0 for false, matching the read in
            // the Parcel constructor.
            dest.writeByte((byte) (select ? 1 : 0));
        }
    }

    /**
     * Not Parcelable, unlike its groups. tabCode is an int and starts at 0 until set.
     */
    public static class CurrentTabBean {
        private int tabCode;
        private String tabName;
        private List<BusinessGroupVOListBean> businessGroupVOList;

        public int getTabCode() {
            return tabCode;
        }

        public void setTabCode(int tabCode) {
            this.tabCode = tabCode;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public List<BusinessGroupVOListBean> getBusinessGroupVOList() {
            return businessGroupVOList;
        }

        public void setBusinessGroupVOList(List<BusinessGroupVOListBean> businessGroupVOList) {
            this.businessGroupVOList = businessGroupVOList;
        }

        /**
         * A group on the board. scopeOfAuthorityList holds the ids of the departments or users it is
         * limited to; userInfoList is filled from them on the device.
         */
        public static class BusinessGroupVOListBean implements Parcelable {
            private String id;
            private String name;
            private List<String> businessIdList;
            /**
             * Filled from outside; nothing here links these ids to userInfoList or keeps the two
             * lists in step.
             */
            private List<String> scopeOfAuthorityList;
            /**
             * Uses AuthorInfo, the same element type as BusinessVOListBean.userInfo, so both lists
             * have the same parcelled form.
             */
            private List<AuthorInfo> userInfoList;
            private List<BusinessVOListBean> businessVOList;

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

            public List<String> getBusinessIdList() {
                return businessIdList;
            }

            public void setBusinessIdList(List<String> businessIdList) {
                this.businessIdList = businessIdList;
            }

            public List<String> getScopeOfAuthorityList() {
                return scopeOfAuthorityList;
            }

            public void setScopeOfAuthorityList(List<String> scopeOfAuthorityList) {
                this.scopeOfAuthorityList = scopeOfAuthorityList;
            }

            public List<AuthorInfo> getUserInfoList() {
                return userInfoList;
            }

            public void setUserInfoList(List<AuthorInfo> userInfoList) {
                this.userInfoList = userInfoList;
            }

            public List<BusinessVOListBean> getBusinessVOList() {
                return businessVOList;
            }

            public void setBusinessVOList(List<BusinessVOListBean> businessVOList) {
                this.businessVOList = businessVOList;
            }

            /**
             * Leaves every field null; the lists are not created here, so callers must check for
             * null before adding to them.
             */
            public BusinessGroupVOListBean() {
            }

            /**
             * Reads two strings, two string lists and two typed lists, mirroring writeToParcel. A
             * list written as null comes back as null, not as an empty list.
             */
            protected BusinessGroupVOListBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                businessIdList = in.createStringArrayList();
                scopeOfAuthorityList = in.createStringArrayList();
                // createTypedArrayList builds each element with the given CREATOR. writeTypedList
                // stores no class names, so the element type named here must be the one the writer
                // used.
                userInfoList = in.createTypedArrayList(AuthorInfo.CREATOR);
                businessVOList = in.createTypedArrayList(BusinessVOListBean.CREATOR);
            }

            public static final Creator<BusinessGroupVOListBean> CREATOR = new Creator<BusinessGroupVOListBean>() {
                @Override
                public BusinessGroupVOListBean createFromParcel(Parcel in) {
                    return new BusinessGroupVOListBean(in);
                }

                @Override
                public BusinessGroupVOListBean[] newArray(int size) {
                    return new BusinessGroupVOListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same field order as the Parcel constructor: id and name first, then the two
                // string lists, then the two typed lists.
                dest.writeString(id);
                dest.writeString(name);
                dest.writeStringList(businessIdList);
                dest.writeStringList(scopeOfAuthorityList);
                // writeTypedList calls writeToParcel on each AuthorInfo in turn, so the elements
                // nest inside this object's parcelled bytes.
                dest.writeTypedList(userInfoList);
                dest.writeTypedList(businessVOList);
            }

            /**
             * A department or user a group is limited to.
             */
            public static class AuthorInfo implements Parcelable {
                private String userId;
                private String userName;
                /**
                 * Lets one list hold both departments and users; a new instance is false until
                 * set.
                 */
                private boolean department;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public boolean isDepartment() {
                    return department;
                }

                public void setDepartment(boolean department) {
                    this.department = department;
                }

                public AuthorInfo() {
                }

                /**
                 * Two strings then a byte, the same order writeToParcel uses.
                 */
                protected AuthorInfo(Parcel in) {
                    userId = in.readString();
                    userName = in.readString();
                    // Non-zero reads as true; the writer only puts 1 or 0 here.
                    department = in.readByte() != 0;
                }

                public static final Creator<AuthorInfo> CREATOR = new Creator<AuthorInfo>() {
                    @Override
                    public AuthorInfo createFromParcel(Parcel in) {
                        return new AuthorInfo(in);
                    }

                    @Override
                    public AuthorInfo[] newArray(int size) {
                        return new AuthorInfo[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order must match the AuthorInfo Parcel constructor: userId, userName, then
                    // the department byte.
                    dest.writeString(userId);
                    dest.writeString(userName);
                    dest.writeByte((byte) (department ? 1 : 0));
                }
            }

            /**
             * A business inside a group, with the figures it shows per time interval. It is a
             * separate type from the pickable BusinessVOListBeanX entries and shares no code with
             * them.
             */
            public static class BusinessVOListBean implements Parcelable {
                private String id;
                private String businessCode;
                private String businessName;
                private List<String> businessIdList;
                /**
                 * A list despite its singular name; it reuses AuthorInfo, so its parcelled form
                 * matches a group's userInfoList.
                 */
                private List<AuthorInfo> userInfo;
                private List<BusinessDataVOListBean> businessDataVOList;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getBusinessCode() {
                    return businessCode;
                }

                public void setBusinessCode(String businessCode) {
                    this.businessCode = businessCode;
                }

                public String getBusinessName() {
                    return businessName;
                }

                public void setBusinessName(String businessName) {
                    this.businessName = businessName;
                }

                public List<String> getBusinessIdList() {
                    return businessIdList;
                }

                public void setBusinessIdList(List<String> businessIdList) {
                    this.businessIdList = businessIdList;
                }

                public List<AuthorInfo> getUserInfo() {
                    return userInfo;
                }

                public void setUserInfo(List<AuthorInfo> userInfo) {
                    this.userInfo = userInfo;
                }

                public List<BusinessDataVOListBean> getBusinessDataVOList() {
                    return businessDataVOList;
                }

                public void setBusinessDataVOList(List<BusinessDataVOListBean> businessDataVOList) {
                    this.businessDataVOList = businessDataVOList;
                }

                /**
                 * Leaves every field null, including the three lists.
                 */
                public BusinessVOListBean() {
                }

                /**
                 * Three strings, one string list and two typed lists, mirroring writeToParcel
                 * below.
                 */
                protected BusinessVOListBean(Parcel in) {
                    id = in.readString();
                    businessCode = in.readString();
                    businessName = in.readString();
                    businessIdList = in.createStringArrayList();
                    userInfo = in.createTypedArrayList(AuthorInfo.CREATOR);
                    // Figures are read one level deeper, each through
                    // BusinessDataVOListBean.CREATOR, which in turn reads its own value.
                    businessDataVOList = in.createTypedArrayList(BusinessDataVOListBean.CREATOR);
                }

                public static final Creator<BusinessVOListBean> CREATOR = new Creator<BusinessVOListBean>() {
                    @Override
                    public BusinessVOListBean createFromParcel(Parcel in) {
                        return new BusinessVOListBean(in);
                    }

                    @Override
                    public BusinessVOListBean[] newArray(int size) {
                        return new BusinessVOListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Write order here is the contract the Parcel constructor above depends on.
                    dest.writeString(id);
                    dest.writeString(businessCode);
                    dest.writeString(businessName);
                    dest.writeStringList(businessIdList);
                    dest.writeTypedList(userInfo);
                    dest.writeTypedList(businessDataVOList);
                }

                /**
                 * The figure of a business in one time interval.
                 */
                public static class BusinessDataVOListBean implements Parcelable {
                    private String timeIntervalCode;
                    private String timeIntervalName;
                    /**
                     * A single nested object, not a list, so it is parcelled with writeParcelable
                     * rather than a typed-list call.
                     */
                    private ValueBean value;

                    public String getTimeIntervalCode() {
                        return timeIntervalCode;
                    }

                    public void setTimeIntervalCode(String timeIntervalCode) {
                        this.timeIntervalCode = timeIntervalCode;
                    }

                    public String getTimeIntervalName() {
                        return timeIntervalName;
                    }

                    public void setTimeIntervalName(String timeIntervalName) {
                        this.timeIntervalName = timeIntervalName;
                    }

                    public ValueBean getValue() {
                        return value;
                    }

                    public void setValue(ValueBean value) {
                        this.value = value;
                    }

                    public BusinessDataVOListBean() {
                    }

                    /**
                     * Two strings and then the value object, the same order writeToParcel uses.
                     */
                    protected BusinessDataVOListBean(Parcel in) {
                        timeIntervalCode = in.readString();
                        timeIntervalName = in.readString();
                        // Unlike the typed-list calls, readParcelable reads the class name that
                        // writeParcelable stored and loads that class through the given class
                        // loader to find its CREATOR. A value written as null reads back as null.
                        value = in.readParcelable(ValueBean.class.getClassLoader());
                    }

                    public static final Creator<BusinessDataVOListBean> CREATOR = new Creator<BusinessDataVOListBean>() {
                        @Override
                        public BusinessDataVOListBean createFromParcel(Parcel in) {
                            return new BusinessDataVOListBean(in);
                        }

                        @Override
                        public BusinessDataVOListBean[] newArray(int size) {
                            return new BusinessDataVOListBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(timeIntervalCode);
                        dest.writeString(timeIntervalName);
                        // flags is passed on so the nested value is written under the same flags
                        // this object received.
                        dest.writeParcelable(value, flags);
                    }

                    /**
                     * The figure itself, and the request that lists its records: deepPath on the CRM host,
                     * posted with deepParams.
                     */
                    public static class ValueBean implements Parcelable {
                        /**
                         * Kept as a string, not a number, so any formatting of the figure is
                         * carried as given and nothing here parses it.
                         */
                        private String val;
                        private String unit;
                        private String deepPath;
                        /**
                         * Nested Parcelable, written and read the same way as value in
                         * BusinessDataVOListBean, by class name through writeParcelable and
                         * readParcelable.
                         */
                        private DeepParamBean deepParams;

                        public String getVal() {
                            return val;
                        }

                        public void setVal(String val) {
                            this.val = val;
                        }

                        public String getUnit() {
                            return unit;
                        }

                        public void setUnit(String unit) {
                            this.unit = unit;
                        }

                        public String getDeepPath() {
                            return deepPath;
                        }

                        public void setDeepPath(String deepPath) {
                            this.deepPath = deepPath;
                        }

                        public DeepParamBean getDeepParams() {
                            return deepParams;
                        }

                        public void setDeepParams(DeepParamBean deepParams) {
                            this.deepParams = deepParams;
                        }

                        /**
                         * Leaves all four fields null.
                         */
                        public ValueBean() {
                        }

                        /**
                         * Three strings and then the nested params object, in the order
                         * writeToParcel writes them.
                         */
                        protected ValueBean(Parcel in) {
                            val = in.readString();
                            unit = in.readString();
                            deepPath = in.readString();
                            // Returns null when deepParams was null at write time, so callers must
                            // check for null before setting a page.
                            deepParams = in.readParcelable(DeepParamBean.class.getClassLoader());
                        }

                        public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
                            @Override
                            public ValueBean createFromParcel(Parcel in) {
                                return new ValueBean(in);
                            }

                            @Override
                            public ValueBean[] newArray(int size) {
                                return new ValueBean[size];
                            }
                        };

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(val);
                            dest.writeString(unit);
                            dest.writeString(deepPath);
                            // Written last, so it must also be read last in the Parcel
                            // constructor.
                            dest.writeParcelable(deepParams, flags);
                        }

                        /**
                         * The body of the record list request; the list screens set the page.
                         */
                        public static class DeepParamBean implements Parcelable {
                            /**
                             * A primitive int, so it is 0 in a new instance and is never null,
                             * unlike the two time strings.
                             */
                            private int page;
                            private String timeBegin;
                            private String timeEnd;

                            public int getPage() {
                                return page;
                            }

                            public void setPage(int page) {
                                this.page = page;
                            }

                            public String getTimeBegin() {
                                return timeBegin;
                            }

                            public void setTimeBegin(String timeBegin) {
                                this.timeBegin = timeBegin;
                            }

                            public String getTimeEnd() {
                                return timeEnd;
                            }

                            public void setTimeEnd(String timeEnd) {
                                this.timeEnd = timeEnd;
                            }

                            /**
                             * page starts at 0 and both time bounds are null.
                             */
                            public DeepParamBean() {
                            }

                            /**
                             * The int first and then the two strings, matching writeToParcel.
                             */
                            protected DeepParamBean(Parcel in) {
                                page = in.readInt();
                                timeBegin = in.readString();
                                timeEnd = in.readString();
                            }

                            public static final Creator<DeepParamBean> CREATOR = new Creator<DeepParamBean>() {
                                @Override
                                public DeepParamBean createFromParcel(Parcel in) {
                                    return new DeepParamBean(in);
                                }

                                @Override
                                public DeepParamBean[] newArray(int size) {
                                    return new DeepParamBean[size];
                                }
                            };

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                // Same order as the Parcel constructor: page, timeBegin, timeEnd.
                                // Reordering one side without the other would read the time
                                // strings from the wrong slots.
                                dest.writeInt(page);
                                dest.writeString(timeBegin);
                                dest.writeString(timeEnd);
                            }
                        }
                    }
                }
            }
        }
    }
}
