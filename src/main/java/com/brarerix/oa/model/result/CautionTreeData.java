/*
 * Holds a caution classification tree together with a page of caution entries. The outer object
 * pairs a list of top-level classify nodes with a PageUtil page of CautionListBean entries. Each
 * classify node can hold child nodes of its own type and a list of cautions, so the data forms a
 * tree whose leaves are cautions. Nodes report item type 1 and cautions item type 2, which lets
 * both be mixed in one multi-type list adapter. Each caution carries the departments and users it
 * is visible to as further nested beans.
 */
package com.brarerix.oa.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.PageUtil;

import java.io.Serializable;
import java.util.List;

public class CautionTreeData implements Serializable {
    /**
     * The fixed serialVersionUID keeps this outer class's serialized form compatible across builds
     * while its fields stay compatible; the nested classes declare none, so theirs is computed
     * from their structure and changes when their members change.
     */
    private static final long serialVersionUID = -6854574289843716064L;
    /**
     * Top-level classify nodes; deeper levels hang off each node's childrenCautionClassifyList.
     */
    private List<CautionClassifyTreeListBean> cautionClassifyTreeList;
    /**
     * Paged cautions use the nested CautionListBean type, the same type held in each node's
     * cautionList, so one adapter can show entries from either source.
     */
    private PageUtil<CautionClassifyTreeListBean.CautionListBean> pageCaution;

    public PageUtil<CautionClassifyTreeListBean.CautionListBean> getPageCaution() {
        return pageCaution;
    }

    public void setPageCaution(PageUtil<CautionClassifyTreeListBean.CautionListBean> pageCaution) {
        this.pageCaution = pageCaution;
    }

    public List<CautionClassifyTreeListBean> getCautionClassifyTreeList() {
        return cautionClassifyTreeList;
    }

    public void setCautionClassifyTreeList(List<CautionClassifyTreeListBean> cautionClassifyTreeList) {
        this.cautionClassifyTreeList = cautionClassifyTreeList;
    }

    /**
     * One classify node. getItemType returns the constant 1 for every node at any level, so an
     * adapter that shows nodes and cautions together tells them apart by this value alone.
     */
    public static class CautionClassifyTreeListBean implements Serializable, MultiItemEntity {


        /**
         * id is a String while classifyPid and companyId are primitive longs, so matching a child
         * to its parent means comparing across types, for example id "12" against classifyPid 12
         * through Long.parseLong("12") == 12.
         */
        private String id;
        private String classifyName;
        /**
         * classifyPid is primitive, so a node whose parent id was never set reads 0.
         */
        private long classifyPid;
        /**
         * level is stored as given; nothing here ties it to how deep the node actually sits in
         * childrenCautionClassifyList.
         */
        private int level;
        private long companyId;
        /**
         * cautionNum is a separate stored count and is not derived from cautionList, so the two
         * can differ, for example cautionNum 5 next to a cautionList of 2 entries.
         */
        private int cautionNum;
        /**
         * Children share this node's type, so the tree can nest to any depth; the getter returns
         * null when the list was never set, so walkers must check before iterating.
         */
        private List<CautionClassifyTreeListBean> childrenCautionClassifyList;
        private List<CautionListBean> cautionList;
        /**
         * isLast starts false and changes only through setLast; nothing in this class computes it
         * from the node's position in the tree.
         */
        private boolean isLast = false;
        /**
         * classifyIdDict holds boxed Long ids and is returned as stored, with no copy.
         */
        private List<Long> classifyIdDict;

        /**
         * The boolean field named isLast yields the accessor pair isLast and setLast under the
         * JavaBeans boolean pattern.
         */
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

        public int getCautionNum() {
            return cautionNum;
        }

        public void setCautionNum(int cautionNum) {
            this.cautionNum = cautionNum;
        }

        public List<CautionClassifyTreeListBean> getChildrenCautionClassifyList() {
            return childrenCautionClassifyList;
        }

        public void setChildrenCautionClassifyList(List<CautionClassifyTreeListBean> childrenCautionClassifyList) {
            this.childrenCautionClassifyList = childrenCautionClassifyList;
        }

        public List<CautionListBean> getCautionList() {
            return cautionList;
        }

        public void setCautionList(List<CautionListBean> cautionList) {
            this.cautionList = cautionList;
        }

        /**
         * The node type 1 must stay distinct from the caution type 2 returned by CautionListBean,
         * or a mixed list could no longer tell the two kinds of row apart.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * One caution entry, Serializable like its nested visibility beans, so a caution with its
         * visibility lists can be written by Java serialization as one object graph.
         */
        public static class CautionListBean implements Serializable, MultiItemEntity {


            private String id;
            private String cautionName;
            private String cautionContent;
            /**
             * cautionContentRemark is read-only through this class: it has a getter and no setter,
             * unlike the other caution fields.
             */
            private String cautionContentRemark;
            /**
             * cautionClassifyId is a primitive long while a node's id is a String, so linking a
             * caution to its node needs a conversion, for example Long.parseLong("7") == 7.
             */
            private long cautionClassifyId;
            private String cautionClassifyName;
            /**
             * releaseUserId and departmentId are primitive longs and read 0 when absent.
             */
            private long releaseUserId;
            private String releaseUserName;
            private long departmentId;
            private String departmentName;
            /**
             * releaseTime and cautionStatus are kept as strings, so no date parsing or status
             * check happens here.
             */
            private String releaseTime;
            private String cautionStatus;
            /**
             * Attachments are modelled as ImageResultModel entries.
             */
            private List<ImageResultModel> attachmentList;
            /**
             * Both visibility lists are returned as stored, with no copy, and are null when never
             * set.
             */
            private List<VisibleDepartmentListBean> visibleDepartmentList;
            private List<VisibleUserListBean> visibleUserList;

            public String getCautionContentRemark() {
                return cautionContentRemark;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCautionName() {
                return cautionName;
            }

            public void setCautionName(String cautionName) {
                this.cautionName = cautionName;
            }

            public String getCautionContent() {
                return cautionContent;
            }

            public void setCautionContent(String cautionContent) {
                this.cautionContent = cautionContent;
            }

            public long getCautionClassifyId() {
                return cautionClassifyId;
            }

            public void setCautionClassifyId(long cautionClassifyId) {
                this.cautionClassifyId = cautionClassifyId;
            }

            public String getCautionClassifyName() {
                return cautionClassifyName;
            }

            public void setCautionClassifyName(String cautionClassifyName) {
                this.cautionClassifyName = cautionClassifyName;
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

            public String getCautionStatus() {
                return cautionStatus;
            }

            public void setCautionStatus(String cautionStatus) {
                this.cautionStatus = cautionStatus;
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
             * Constant 2 marks a caution row, separate from the classify node type 1.
             */
            @Override
            public int getItemType() {
                return 2;
            }

            /**
             * A user that a caution is visible to; its userId is a String although the caution's
             * own releaseUserId is a long, so comparing the two needs a conversion.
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
             * A department that a caution is visible to; its departmentId is a String while the
             * caution's own departmentId is a long, so comparing them needs a conversion, for
             * example "3" against 3.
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
