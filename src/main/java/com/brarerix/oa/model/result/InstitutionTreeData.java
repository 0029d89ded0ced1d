/*
 * Holds one result of institution data in two shapes: a page of institutions, and a tree of
 * classification nodes. Each node nests child nodes of its own type plus the institutions filed
 * under it, so the tree is walked recursively from institutionClassifyTreeList downward. Both node
 * kinds implement MultiItemEntity with fixed view types, 1 for a classification and 2 for an
 * institution, which lets a multi-type adapter show them mixed in one flattened list. There is no
 * logic beyond accessors, and all five classes implement Serializable, so the whole graph can go
 * through Java serialization if PageUtil and ImageResultModel allow it.
 */
package com.brarerix.oa.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.PageUtil;

import java.io.Serializable;
import java.util.List;

public class InstitutionTreeData implements Serializable {
    /**
     * Page of institutions typed with the nested institution bean; this class does not tie its
     * entries to any node of the tree below.
     */
    private PageUtil<InstitutionClassifyTreeListBean.InstitutionListBean> pageInstitution;
    /**
     * Top-level classification nodes only; deeper levels hang off each node's
     * childrenInstitutionClassifyList. Like every list field in this file it stays null until set,
     * so callers must check for null before iterating.
     */
    private List<InstitutionClassifyTreeListBean> institutionClassifyTreeList;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned page
     * show in this object.
     */
    public PageUtil<InstitutionClassifyTreeListBean.InstitutionListBean> getPageInstitution() {
        return pageInstitution;
    }

    public void setPageInstitution(PageUtil<InstitutionClassifyTreeListBean.InstitutionListBean> pageInstitution) {
        this.pageInstitution = pageInstitution;
    }

    public List<InstitutionClassifyTreeListBean> getInstitutionClassifyTreeList() {
        return institutionClassifyTreeList;
    }

    public void setInstitutionClassifyTreeList(List<InstitutionClassifyTreeListBean> institutionClassifyTreeList) {
        this.institutionClassifyTreeList = institutionClassifyTreeList;
    }

    /**
     * One node of the classification tree; a node can hold sub-nodes and institutions at the same
     * time, and nothing here limits how deep the nesting goes.
     */
    public static class InstitutionClassifyTreeListBean implements MultiItemEntity, Serializable {
        /**
         * id is held as a String while classifyPid and companyId are long, so comparing id with
         * either long field needs a conversion first, e.g. Long.parseLong("12") == 12L.
         */
        private String id;
        private String classifyName;
        private long classifyPid;
        /**
         * Holds boxed Long values, so an element can be null and unboxing it to long would throw
         * NullPointerException.
         */
        private List<Long> classifyIdDict;
        /**
         * Stored as given; nothing here derives it from the node's position in the tree.
         */
        private int level;
        private long companyId;
        /**
         * A count kept apart from institutionList; nothing here keeps it equal to that list's
         * size, so either may be null or differ.
         */
        private int institutionNum;
        /**
         * Recursive link to nodes of this same type; a leaf has null or an empty list here.
         */
        private List<InstitutionClassifyTreeListBean> childrenInstitutionClassifyList;
        private List<InstitutionListBean> institutionList;

        /**
         * Starts false and changes only through setLast; the setter drops the "is" prefix, so the
         * call is setLast(true), not setIsLast(true).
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

        public int getInstitutionNum() {
            return institutionNum;
        }

        public void setInstitutionNum(int institutionNum) {
            this.institutionNum = institutionNum;
        }

        public List<InstitutionClassifyTreeListBean> getChildrenInstitutionClassifyList() {
            return childrenInstitutionClassifyList;
        }

        public void setChildrenInstitutionClassifyList(List<InstitutionClassifyTreeListBean> childrenInstitutionClassifyList) {
            this.childrenInstitutionClassifyList = childrenInstitutionClassifyList;
        }

        public List<InstitutionListBean> getInstitutionList() {
            return institutionList;
        }

        public void setInstitutionList(List<InstitutionListBean> institutionList) {
            this.institutionList = institutionList;
        }

        /**
         * Every classification node reports view type 1, so all nodes share one layout; this value
         * must stay different from the 2 returned by InstitutionListBean or the adapter could not
         * tell the two apart.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * One institution entry, the element type of both the paged list and a node's
         * institutionList.
         */
        public static class InstitutionListBean implements Serializable, MultiItemEntity {

            private String id;
            private String institutionName;
            private String institutionContent;
            /**
             * A long, while the node ids in this file are Strings, so matching an institution to
             * its node needs a conversion.
             */
            private long institutionClassifyId;
            private String institutionClassifyName;
            private long releaseUserId;
            private String releaseUserName;
            private long departmentId;
            private String departmentName;
            /**
             * Kept as text in whatever form it arrives; nothing here parses it, so sorting on it
             * orders by characters, not by time.
             */
            private String releaseTime;
            private String institutionContentRemark;
            /**
             * 制度状态
             */
            private String institutionStatus;
            /**
             * Attachments reuse ImageResultModel; null until set, like the visibility lists below.
             */
            private List<ImageResultModel> attachmentList;
            private List<VisibleDepartmentListBean> visibleDepartmentList;
            private List<VisibleUserListBean> visibleUserList;


            public String getInstitutionContentRemark() {
                return institutionContentRemark;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInstitutionName() {
                return institutionName;
            }

            public void setInstitutionName(String institutionName) {
                this.institutionName = institutionName;
            }

            public String getInstitutionContent() {
                return institutionContent;
            }

            public void setInstitutionContent(String institutionContent) {
                this.institutionContent = institutionContent;
            }

            public long getInstitutionClassifyId() {
                return institutionClassifyId;
            }

            public void setInstitutionClassifyId(long institutionClassifyId) {
                this.institutionClassifyId = institutionClassifyId;
            }

            public String getInstitutionClassifyName() {
                return institutionClassifyName;
            }

            public void setInstitutionClassifyName(String institutionClassifyName) {
                this.institutionClassifyName = institutionClassifyName;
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

            public String getInstitutionStatus() {
                return institutionStatus;
            }

            public void setInstitutionStatus(String institutionStatus) {
                this.institutionStatus = institutionStatus;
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

            /**
             * Every institution reports view type 2, the counterpart to the 1 used for
             * classification nodes.
             */
            @Override
            public int getItemType() {
                return 2;
            }

            /**
             * departmentId here is a String, while InstitutionListBean.departmentId is a long, so
             * comparing the two needs a conversion, e.g. String.valueOf(7L).equals("7").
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

            /**
             * userId is a String, while releaseUserId on the institution is a long, so matching a
             * visible user to the releaser needs the same kind of conversion.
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

        }
    }
}
