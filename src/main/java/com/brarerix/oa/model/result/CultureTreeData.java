/*
 * Models a response that pairs one page of culture entries with a tree of culture classifications,
 * where each classification node holds its child nodes and its own entry list. Classification
 * nodes and entries both implement the adapter library's MultiItemEntity and report item types 1
 * and 2. That lets a multi-type list adapter place both kinds in one flat list and pick a layout
 * for each row. Entries carry attachments plus department and user visibility lists. Every nested
 * class is Serializable, so the whole graph can go through Java serialization. This class never
 * creates a list, so every list field stays null until something assigns it.
 */
package com.brarerix.oa.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.PageUtil;

import java.io.Serializable;
import java.util.List;

/**
 * There is no serialVersionUID, so the runtime derives one from the class structure. Adding,
 * removing or retyping members changes that value, and copies serialized before the change then
 * fail to read back.
 */
public class CultureTreeData implements Serializable {
    /**
     * Typed to the same nested entry class that tree nodes keep in cultureList, so paged entries
     * and tree entries are the same kind of object and can share one adapter.
     */
    private PageUtil<CultureClassifyTreeListBean.CultureListBean> pageCulture;
    /**
     * Holds only the top-level nodes; deeper levels are reached through each node's
     * childrenCultureClassifyList.
     */
    private List<CultureClassifyTreeListBean> cultureClassifyTreeList;

    public PageUtil<CultureClassifyTreeListBean.CultureListBean> getPageCulture() {
        return pageCulture;
    }

    public void setPageCulture(PageUtil<CultureClassifyTreeListBean.CultureListBean> pageCulture) {
        this.pageCulture = pageCulture;
    }

    public List<CultureClassifyTreeListBean> getCultureClassifyTreeList() {
        return cultureClassifyTreeList;
    }

    public void setCultureClassifyTreeList(List<CultureClassifyTreeListBean> cultureClassifyTreeList) {
        this.cultureClassifyTreeList = cultureClassifyTreeList;
    }

    /**
     * The class nests itself through childrenCultureClassifyList, so the tree can be any depth,
     * and a node whose child list is null or empty ends its branch.
     */
    public static class CultureClassifyTreeListBean implements Serializable,MultiItemEntity {
        private String id;
        private String classifyName;
        /**
         * The parent reference is a long while id is a String, so linking a child to its parent
         * needs a conversion: a node with id "12" matches classifyPid 12 only after
         * Long.parseLong("12").
         */
        private long classifyPid;
        private List<Long> classifyIdDict;
        private int level;
        private long companyId;
        /**
         * Stored apart from cultureList and never recomputed. Setting a three-element cultureList
         * leaves this count at whatever it held before.
         */
        private int cultureNum;
        private List<CultureClassifyTreeListBean> childrenCultureClassifyList;
        private List<CultureListBean> cultureList;
        /**
         * Starts false. The accessor pair isLast/setLast forms a bean property named "last", not
         * "isLast".
         */
        private boolean isLast = false;

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public long getClassifyPid() {
            return classifyPid;
        }

        public void setClassifyPid(long classifyPid) {
            this.classifyPid = classifyPid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public int getCultureNum() {
            return cultureNum;
        }

        public void setCultureNum(int cultureNum) {
            this.cultureNum = cultureNum;
        }

        public List<CultureClassifyTreeListBean> getChildrenCultureClassifyList() {
            return childrenCultureClassifyList;
        }

        public void setChildrenCultureClassifyList(List<CultureClassifyTreeListBean> childrenCultureClassifyList) {
            this.childrenCultureClassifyList = childrenCultureClassifyList;
        }

        public List<CultureListBean> getCultureList() {
            return cultureList;
        }

        public void setCultureList(List<CultureListBean> cultureList) {
            this.cultureList = cultureList;
        }

        @Override
        public int getItemType() {
            // Constant for every node, whatever its level or child count. The 1 must stay
            // different from the entry type below, or the adapter cannot tell the two row kinds
            // apart.
            return 1;
        }

        /**
         * A single published culture item. It appears both inside a node's cultureList and in the
         * paged result.
         */
        public static class CultureListBean implements Serializable,MultiItemEntity {
            private String id;
            private String cultureName;
            private String cultureContent;
            private String cultureContentRemark;
            /**
             * A long here, while the node's id is a String, so matching an entry to its node needs
             * the same parse as the parent link above.
             */
            private long cultureClassifyId;
            private String cultureClassifyName;
            private long releaseUserId;
            private String releaseUserName;
            private long departmentId;
            private String departmentName;
            /**
             * Kept as text with no parsing in this class, so callers must parse it before
             * comparing or formatting times.
             */
            private String releaseTime;
            private String cultureStatus;
            private List<ImageResultModel> attachmentList;
            private List<VisibleDepartmentListBean> visibleDepartmentList;
            private List<VisibleUserListBean> visibleUserList;

            public String getCultureContentRemark() {
                return cultureContentRemark;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCultureName() {
                return cultureName;
            }

            public void setCultureName(String cultureName) {
                this.cultureName = cultureName;
            }

            public String getCultureContent() {
                return cultureContent;
            }

            public void setCultureContent(String cultureContent) {
                this.cultureContent = cultureContent;
            }

            public long getCultureClassifyId() {
                return cultureClassifyId;
            }

            public void setCultureClassifyId(long cultureClassifyId) {
                this.cultureClassifyId = cultureClassifyId;
            }

            public String getCultureClassifyName() {
                return cultureClassifyName;
            }

            public void setCultureClassifyName(String cultureClassifyName) {
                this.cultureClassifyName = cultureClassifyName;
            }

            public long getReleaseUserId() {
                return releaseUserId;
            }

            public void setReleaseUserId(long releaseUserId) {
                this.releaseUserId = releaseUserId;
            }

            public String getReleaseUserName() {
                return releaseUserName;
            }

            public void setReleaseUserName(String releaseUserName) {
                this.releaseUserName = releaseUserName;
            }

            public long getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(long departmentId) {
                this.departmentId = departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public String getCultureStatus() {
                return cultureStatus;
            }

            public void setCultureStatus(String cultureStatus) {
                this.cultureStatus = cultureStatus;
            }

            public List<ImageResultModel> getAttachmentList() {
                return attachmentList;
            }

            public void setAttachmentList(List<ImageResultModel> attachmentList) {
                this.attachmentList = attachmentList;
            }

            public List<VisibleDepartmentListBean> getVisibleDepartmentList() {
                return visibleDepartmentList;
            }

            public void setVisibleDepartmentList(List<VisibleDepartmentListBean> visibleDepartmentList) {
                this.visibleDepartmentList = visibleDepartmentList;
            }

            public List<VisibleUserListBean> getVisibleUserList() {
                return visibleUserList;
            }

            public void setVisibleUserList(List<VisibleUserListBean> visibleUserList) {
                this.visibleUserList = visibleUserList;
            }

            @Override
            public int getItemType() {
                // Differs from the node type 1, so a multi-type adapter can give entries their own
                // layout.
                return 2;
            }

            /**
             * Identifiers here are Strings, while the entry's releaseUserId is a long. Checking
             * whether the releaser is in this list needs a conversion: releaseUserId 7 equals
             * userId "7" only after String.valueOf(7).
             */
            public static class VisibleUserListBean implements Serializable {
                private String userId;
                private String userIdName;
                private String userHeadUrl;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserIdName() {
                    return userIdName;
                }

                public void setUserIdName(String userIdName) {
                    this.userIdName = userIdName;
                }

                public String getUserHeadUrl() {
                    return userHeadUrl;
                }

                public void setUserHeadUrl(String userHeadUrl) {
                    this.userHeadUrl = userHeadUrl;
                }
            }

            /**
             * departmentId is a String here but a long on the enclosing entry, so comparing the
             * two needs a conversion. For example, departmentId 30 on the entry matches "30" here
             * only after String.valueOf(30).
             */
            public static class VisibleDepartmentListBean implements Serializable {
                private String departmentId;
                private String departmentName;
                private String departmentHeadUrl;

                public String getDepartmentHeadUrl() {
                    return departmentHeadUrl;
                }

                public void setDepartmentHeadUrl(String departmentHeadUrl) {
                    this.departmentHeadUrl = departmentHeadUrl;
                }

                public String getDepartmentId() {
                    return departmentId;
                }

                public void setDepartmentId(String departmentId) {
                    this.departmentId = departmentId;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }
            }
        }
    }
}
