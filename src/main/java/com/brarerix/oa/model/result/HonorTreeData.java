/*
 * Models a response that pairs one page of honor entries with a tree of honor classifications,
 * where each node holds its child nodes and its own entry list. Nodes and entries implement the
 * adapter library's MultiItemEntity with item types 1 and 2. That lets a multi-type adapter show
 * both kinds in one flat list with a layout per row. Entries carry attachments and department and
 * user visibility lists. Every class is Serializable, so the whole graph can be serialized. No
 * list is created here, so list fields are null until assigned.
 */
package com.brarerix.oa.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.PageUtil;

import java.io.Serializable;
import java.util.List;

public class HonorTreeData implements Serializable{
    /**
     * Fixes the serialization version, so members can change without breaking copies already
     * serialized. Changing this number makes those copies fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3722156018746832969L;
    /**
     * Typed to the nested entry class also held in each node's honorList, so paged and tree
     * entries are the same kind of object.
     */
    private PageUtil<HonorClassifyTreeListBean.HonorListBean> pageHonor;
    /**
     * Holds only top-level nodes; deeper levels come from each node's childrenHonorClassifyList.
     */
    private List<HonorClassifyTreeListBean> honorClassifyTreeList;

    public PageUtil<HonorClassifyTreeListBean.HonorListBean> getPageHonor() {
        return pageHonor;
    }

    public void setPageHonor(PageUtil<HonorClassifyTreeListBean.HonorListBean> pageHonor) {
        this.pageHonor = pageHonor;
    }

    public List<HonorClassifyTreeListBean> getHonorClassifyTreeList() {
        return honorClassifyTreeList;
    }

    public void setHonorClassifyTreeList(List<HonorClassifyTreeListBean> honorClassifyTreeList) {
        this.honorClassifyTreeList = honorClassifyTreeList;
    }

    /**
     * Self-nesting through childrenHonorClassifyList gives a tree of any depth, and a null or
     * empty child list ends a branch.
     */
    public static class HonorClassifyTreeListBean implements Serializable,MultiItemEntity {
        private String id;
        private String classifyName;
        /**
         * A long, while id is a String, so linking a node to its parent needs a parse: a node with
         * id "5" matches classifyPid 5 only after Long.parseLong("5").
         */
        private long classifyPid;
        /**
         * A list of Longs, exposed here through its own getter and setter.
         */
        private List<Long> classifyIdDict;
        private int level;
        private long companyId;
        /**
         * Stored apart from honorList and never recomputed, so replacing honorList with four
         * entries leaves this count unchanged.
         */
        private int honorNum;
        private List<HonorClassifyTreeListBean> childrenHonorClassifyList;
        private List<HonorListBean> honorList;
        private boolean isLast;

        public HonorClassifyTreeListBean(){
            // Sets the same false that the boolean default already gives, so instances built
            // without this constructor also start with false.
            this.isLast = false;
        }

        public boolean isLast() {
            return isLast;
        }

        /**
         * The isLast/setLast pair forms a bean property named "last".
         */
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

        public List<Long> getClassifyIdDict() {
            return classifyIdDict;
        }

        public void setClassifyIdDict(List<Long> classifyIdDict) {
            this.classifyIdDict = classifyIdDict;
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

        public int getHonorNum() {
            return honorNum;
        }

        public void setHonorNum(int honorNum) {
            this.honorNum = honorNum;
        }

        public List<HonorClassifyTreeListBean> getChildrenHonorClassifyList() {
            return childrenHonorClassifyList;
        }

        public void setChildrenHonorClassifyList(List<HonorClassifyTreeListBean> childrenHonorClassifyList) {
            this.childrenHonorClassifyList = childrenHonorClassifyList;
        }

        public List<HonorListBean> getHonorList() {
            return honorList;
        }

        public void setHonorList(List<HonorListBean> honorList) {
            this.honorList = honorList;
        }

        @Override
        public int getItemType() {
            // Constant for every node at any depth. It must stay distinct from the entry type, or
            // the adapter cannot separate the two row kinds.
            return 1;
        }

        /**
         * One published honor item, found both in a node's honorList and in the paged result.
         */
        public static class HonorListBean implements Serializable,MultiItemEntity {
            private String id;
            private String honorName;
            private String honorContent;
            private String honorContentRemark;
            /**
             * A long compared with the node's String id, so matching an entry to its node needs a
             * conversion.
             */
            private long honorClassifyId;
            private String honorClassifyName;
            private long releaseUserId;
            private String releaseUserName;
            private long departmentId;
            private String departmentName;
            /**
             * Kept as text with no parsing here, so callers parse it before comparing times.
             */
            private String releaseTime;
            private String honorStatus;
            private List<ImageResultModel> attachmentList;
            private List<VisibleDepartmentListBean> visibleDepartmentList;
            private List<VisibleUserListBean> visibleUserList;

            public String getHonorContentRemark() {
                return honorContentRemark;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHonorName() {
                return honorName;
            }

            public void setHonorName(String honorName) {
                this.honorName = honorName;
            }

            public String getHonorContent() {
                return honorContent;
            }

            public void setHonorContent(String honorContent) {
                this.honorContent = honorContent;
            }

            public long getHonorClassifyId() {
                return honorClassifyId;
            }

            public void setHonorClassifyId(long honorClassifyId) {
                this.honorClassifyId = honorClassifyId;
            }

            public String getHonorClassifyName() {
                return honorClassifyName;
            }

            public void setHonorClassifyName(String honorClassifyName) {
                this.honorClassifyName = honorClassifyName;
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

            public String getHonorStatus() {
                return honorStatus;
            }

            public void setHonorStatus(String honorStatus) {
                this.honorStatus = honorStatus;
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
                // Differs from the node type 1, so the adapter can lay out entries on their own.
                return 2;
            }

            /**
             * userId is a String, but the entry's releaseUserId is a long. Checking whether the
             * releaser is listed needs a conversion: releaseUserId 9 matches "9" only after
             * String.valueOf(9).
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
             * two needs a conversion. For example, entry departmentId 30 matches "30" here only
             * after String.valueOf(30).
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
