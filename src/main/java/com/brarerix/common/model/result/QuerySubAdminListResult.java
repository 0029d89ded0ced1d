/*
 * Carries one page of sub-administrator permission groups: paging counters plus a list of ListBean
 * entries. Each ListBean holds a company, a scope flag, and paired id and detail lists for users,
 * permissions and scopes. The outer class and ListBean travel by Java serialization or as Parcels.
 * The outer class hands its list to ListBean.CREATOR and to ListBean's own writeToParcel. ListBean
 * writes its six lists through the generic list methods. Every read sequence must mirror its write
 * sequence exactly, because a value's position in the Parcel is the only thing tying it to a
 * field.
 */
package com.brarerix.common.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuerySubAdminListResult implements Serializable, Parcelable {

    /**
     * Pins the serialization stream identity of the page object; changing it breaks reading any
     * instance serialized earlier.
     */
    private static final long serialVersionUID = 2854903341797246125L;

    /**
     * Primitive paging counters stored as given; nothing in this class checks that pageNo lies
     * within totalPages or that the list size matches pageSize.
     */
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;
    private List<ListBean> list;

    public QuerySubAdminListResult() {
    }

    /**
     * Reads the four counters in the order writeToParcel wrote them, then the list.
     * createTypedArrayList builds each element through ListBean.CREATOR, so the element type must
     * be ListBean.
     */
    protected QuerySubAdminListResult(Parcel in) {
        pageNo = in.readInt();
        pageSize = in.readInt();
        totalCount = in.readInt();
        totalPages = in.readInt();
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
        dest.writeInt(totalCount);
        dest.writeInt(totalPages);
        // Pairs with createTypedArrayList in the constructor; switching only one side to the
        // untyped writeList or readList would leave the stream unreadable.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling this class; createFromParcel
     * forwards to the protected constructor.
     */
    public static final Creator<QuerySubAdminListResult> CREATOR = new Creator<QuerySubAdminListResult>() {
        @Override
        public QuerySubAdminListResult createFromParcel(Parcel in) {
            return new QuerySubAdminListResult(in);
        }

        @Override
        public QuerySubAdminListResult[] newArray(int size) {
            return new QuerySubAdminListResult[size];
        }
    };

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One permission group entry, holding a list of Long ids and a list of detail objects each for
     * users, permissions and scopes; nothing in this class keeps the two lists of a pair
     * consistent.
     */
    public static class ListBean implements Serializable, Parcelable {

        private static final long serialVersionUID = 2102815646644952336L;

        /**
         * Primitive ids, so an unset value reads as 0.
         */
        private long permissionGroupId;
        private long companyId;
        private String companyName;
        private int permissionScopeFlag;
        private List<Long> permissionUserIdArray;
        private List<PermissionUserListBean> permissionUserList;
        private List<Long> permissionIdArray;
        /**
         * Declared as ArrayList rather than List, and the getter and setter expose that type too,
         * so callers must pass an ArrayList.
         */
        private ArrayList<PermissionListBean> permissionList;
        private List<Long> permissionScopeArray;
        private List<PermissionScopeListBean> permissionScopeList;

        public ListBean() {
        }

        /**
         * Reads fields in the order writeToParcel writes them. Each list is created fresh before
         * readList appends into it, so none of the six lists is null after this constructor.
         */
        protected ListBean(Parcel in) {
            permissionGroupId = in.readLong();
            companyId = in.readLong();
            companyName = in.readString();
            permissionScopeFlag = in.readInt();
            permissionUserIdArray = new ArrayList<>();
            // Each element carries its own type tag from writeList; the class loader passed here
            // resolves the classes those tags name.
            in.readList(permissionUserIdArray,Long.class.getClassLoader());
            permissionUserList = new ArrayList<>();
            // PermissionUserListBean implements Parcelable, so its elements come back through the
            // Parcelable path, with its CREATOR found through this loader.
            in.readList(permissionUserList,PermissionUserListBean.class.getClassLoader());
            permissionIdArray = new ArrayList<>();
            in.readList(permissionIdArray,Long.class.getClassLoader());
            permissionList = new ArrayList<>();
            // The field is an ArrayList, so it can be the target list here directly, like the
            // other fields.
            in.readList(permissionList,PermissionListBean.class.getClassLoader());
            permissionScopeArray = new ArrayList<>();
            in.readList(permissionScopeArray,Long.class.getClassLoader());
            permissionScopeList = new ArrayList<>();
            // PermissionScopeListBean is only Serializable, so writeList stored each element as
            // serialized bytes, and readList deserializes them here.
            in.readList(permissionScopeList,PermissionScopeListBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must equal the read order in the constructor; inserting a field in only
            // one method shifts every later read.
            dest.writeLong(permissionGroupId);
            dest.writeLong(companyId);
            dest.writeString(companyName);
            dest.writeInt(permissionScopeFlag);
            // writeList passes each element to writeValue, which writes a type tag before the
            // value. A null list writes a length marker under which readList appends nothing, so
            // null comes back as an empty list.
            dest.writeList(permissionUserIdArray);
            dest.writeList(permissionUserList);
            dest.writeList(permissionIdArray);
            dest.writeList(permissionList);
            dest.writeList(permissionScopeArray);

            // These elements go through Java serialization rather than Parcelable, since
            // PermissionScopeListBean does not implement Parcelable.
            dest.writeList(permissionScopeList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lookup point Android uses to rebuild a ListBean by delegating to the protected
         * constructor; the outer class's createTypedArrayList also calls it for each list element.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public long getPermissionGroupId() {
            return permissionGroupId;
        }

        public void setPermissionGroupId(long permissionGroupId) {
            this.permissionGroupId = permissionGroupId;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getPermissionScopeFlag() {
            return permissionScopeFlag;
        }

        public void setPermissionScopeFlag(int permissionScopeFlag) {
            this.permissionScopeFlag = permissionScopeFlag;
        }

        public List<Long> getPermissionUserIdArray() {
            return permissionUserIdArray;
        }

        public void setPermissionUserIdArray(List<Long> permissionUserIdArray) {
            this.permissionUserIdArray = permissionUserIdArray;
        }

        public List<PermissionUserListBean> getPermissionUserList() {
            return permissionUserList;
        }

        public void setPermissionUserList(List<PermissionUserListBean> permissionUserList) {
            this.permissionUserList = permissionUserList;
        }

        public List<Long> getPermissionIdArray() {
            return permissionIdArray;
        }

        public void setPermissionIdArray(List<Long> permissionIdArray) {
            this.permissionIdArray = permissionIdArray;
        }

        public ArrayList<PermissionListBean> getPermissionList() {
            return permissionList;
        }

        public void setPermissionList(ArrayList<PermissionListBean> permissionList) {
            this.permissionList = permissionList;
        }

        public List<Long> getPermissionScopeArray() {
            return permissionScopeArray;
        }

        public void setPermissionScopeArray(List<Long> permissionScopeArray) {
            this.permissionScopeArray = permissionScopeArray;
        }

        public List<PermissionScopeListBean> getPermissionScopeList() {
            return permissionScopeList;
        }

        public void setPermissionScopeList(List<PermissionScopeListBean> permissionScopeList) {
            this.permissionScopeList = permissionScopeList;
        }

        /**
         * A user attached to the group, parcelled as its long id followed by its name;
         * writeToParcel and the constructor must keep that order.
         */
        public static class PermissionUserListBean implements Serializable, Parcelable {

            private long userId;
            private String userName;

            public PermissionUserListBean() {
            }

            protected PermissionUserListBean(Parcel in) {
                userId = in.readLong();
                userName = in.readString();
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(userId);
                dest.writeString(userName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PermissionUserListBean> CREATOR = new Creator<PermissionUserListBean>() {
                @Override
                public PermissionUserListBean createFromParcel(Parcel in) {
                    return new PermissionUserListBean(in);
                }

                @Override
                public PermissionUserListBean[] newArray(int size) {
                    return new PermissionUserListBean[size];
                }
            };
        }

        /**
         * A permission attached to the group, parcelled as id then name in matching order by
         * writeToParcel and the Parcel constructor.
         */
        public static class PermissionListBean implements Serializable, Parcelable {

            private long permissionId;
            private String permissionName;

            public long getPermissionId() {
                return permissionId;
            }

            public void setPermissionId(long permissionId) {
                this.permissionId = permissionId;
            }

            public String getPermissionName() {
                return permissionName;
            }

            public void setPermissionName(String permissionName) {
                this.permissionName = permissionName;
            }

            public PermissionListBean() {
            }

            protected PermissionListBean(Parcel in) {
                permissionId = in.readLong();
                permissionName = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(permissionId);
                dest.writeString(permissionName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PermissionListBean> CREATOR = new Creator<PermissionListBean>() {
                @Override
                public PermissionListBean createFromParcel(Parcel in) {
                    return new PermissionListBean(in);
                }

                @Override
                public PermissionListBean[] newArray(int size) {
                    return new PermissionListBean[size];
                }
            };
        }

        /**
         * A scope attached to the group. With no Parcelable support, it is sent through Java
         * serialization by ListBean's parcel methods, and the serialVersionUID below must match on
         * both ends.
         */
        public static class PermissionScopeListBean implements Serializable {

            private static final long serialVersionUID = 8939661408074068219L;

            private long permissionScopeId;
            private String permissionScopeName;

            public long getPermissionScopeId() {
                return permissionScopeId;
            }

            public void setPermissionScopeId(long permissionScopeId) {
                this.permissionScopeId = permissionScopeId;
            }

            public String getPermissionScopeName() {
                return permissionScopeName;
            }

            public void setPermissionScopeName(String permissionScopeName) {
                this.permissionScopeName = permissionScopeName;
            }
        }
    }
}
