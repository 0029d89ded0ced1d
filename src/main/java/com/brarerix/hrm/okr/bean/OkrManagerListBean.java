/*
 * Nested data holders describing one page of objectives: the outer bean wraps an
 * ObjectivePageInfo, which carries page counters and a list of ObjectiveResults, and each
 * ObjectiveResults carries its own list of KeyResultList entries. None of the classes compute
 * anything; values are only stored and returned through accessors. String accessors in the two
 * innermost classes turn null into an empty string on both write and read. Numeric fields default
 * to zero, and the list fields stay null until they are set.
 */
package com.brarerix.hrm.okr.bean;

import java.util.List;

public class OkrManagerListBean {

    /**
     * Null until setObjectivePageInfo is called, so callers must check it before reading any page
     * data.
     */
    private ObjectivePageInfo objectivePageInfo;

    public ObjectivePageInfo getObjectivePageInfo() {
        return objectivePageInfo;
    }

    public void setObjectivePageInfo(ObjectivePageInfo objectivePageInfo) {
        this.objectivePageInfo = objectivePageInfo;
    }

    /**
     * Static nested class, so instances can be created on their own without an enclosing
     * OkrManagerListBean.
     */
    public static class ObjectivePageInfo {

        /**
         * The five int counters are stored exactly as given with no cross-check, so total, pages
         * and the list's size may disagree; each defaults to 0.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        private int size;
        private int pages;
        /**
         * Not normalized like the strings below: getList returns null until setList is called, and
         * setList keeps the list object it was passed.
         */
        private List<ObjectiveResults> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ObjectiveResults> getList() {
            return list;
        }

        public void setList(List<ObjectiveResults> list) {
            this.list = list;
        }

        public static class ObjectiveResults {

            /**
             * check is a plain flag with no link to the other fields; it starts false.
             */
            private boolean check;
            private long id;
            private String objectiveName;
            private int type;
            private double objectiveProgress;
            private String headUserName;
            private String headUserUrl;
            private int remainingDays;
            private double score;
            /**
             * Like list above, keyResultList stays null until it is set.
             */
            private List<KeyResultList> keyResultList;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public List<KeyResultList> getKeyResultList() {
                return keyResultList;
            }

            public void setKeyResultList(List<KeyResultList> keyResultList) {
                this.keyResultList = keyResultList;
            }

            /**
             * The getter and the setter both map null to an empty string. The setter covers an
             * explicit null and the getter covers a field that was never set, so
             * setObjectiveName(null) and no call at all both yield "".
             */
            public String getObjectiveName() {
                return objectiveName == null ? "" : objectiveName;
            }

            public void setObjectiveName(String objectiveName) {
                if (objectiveName == null) {
                    objectiveName = "";
                }
                this.objectiveName = objectiveName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getObjectiveProgress() {
                return objectiveProgress;
            }

            public void setObjectiveProgress(double objectiveProgress) {
                this.objectiveProgress = objectiveProgress;
            }

            /**
             * Same null-to-empty rule as getObjectiveName.
             */
            public String getHeadUserName() {
                return headUserName == null ? "" : headUserName;
            }

            public void setHeadUserName(String headUserName) {
                if (headUserName == null) {
                    headUserName = "";
                }
                this.headUserName = headUserName;
            }

            public String getHeadUserUrl() {
                return headUserUrl == null ? "" : headUserUrl;
            }

            public void setHeadUserUrl(String headUserUrl) {
                if (headUserUrl == null) {
                    headUserUrl = "";
                }
                this.headUserUrl = headUserUrl;
            }

            public int getRemainingDays() {
                return remainingDays;
            }

            public void setRemainingDays(int remainingDays) {
                this.remainingDays = remainingDays;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            /**
             * Innermost item; objectiveId is stored on its own, and nothing checks that it matches
             * the enclosing ObjectiveResults id.
             */
            public static class KeyResultList {

                private long id;
                private long objectiveId;
                private String resultName;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getObjectiveId() {
                    return objectiveId;
                }

                public void setObjectiveId(long objectiveId) {
                    this.objectiveId = objectiveId;
                }

                /**
                 * Returns "" when resultName is null, following the same rule as the string
                 * accessors above.
                 */
                public String getResultName() {
                    return resultName == null ? "" : resultName;
                }

                public void setResultName(String resultName) {
                    if (resultName == null) {
                        resultName = "";
                    }
                    this.resultName = resultName;
                }
            }
        }
    }
}
