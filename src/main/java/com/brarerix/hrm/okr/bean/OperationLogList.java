/*
 * Data holder for one operation log entry: its author, department, text, timestamp string, file
 * reference, and two lists of file records, Pictures and Attachments. Implementing the adapter
 * library's MultiItemEntity lets a multi-type list adapter ask each entry for its view type, which
 * is taken straight from operateType. Every String accessor, here and in the nested classes,
 * returns an empty string instead of null, and the setters store an empty string when given null.
 * Long, Integer and List fields keep null. The outer class and both nested classes implement
 * Serializable, so an entry and its lists can be serialized together.
 */
package com.brarerix.hrm.okr.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also needs the List implementations held in attachments and pictures to
 * be serializable, since the List interface itself does not guarantee that.
 */
public class OperationLogList implements MultiItemEntity, Serializable {

    /**
     * Boxed Long and Integer fields default to null and get no null-to-empty handling, so reading
     * them can yield null.
     */
    private Long id;
    /**
     * operateType is also the value getItemType returns, so each distinct value becomes a separate
     * view type for the adapter.
     */
    private Integer operateType;
    private Long keyResultId;
    private Long objectiveId;
    private String operateContent;
    private Long departmentIdMaster;
    private String departmentMasterName;
    private String userName;
    private String userHeadUrl;
    /**
     * createTime is kept as a String and is never parsed here, so its format is whatever the
     * setter received.
     */
    private String createTime;
    /**
     * fileId, fileName, operateLogId and commentContent are stored independently; nothing ties
     * fileName to fileId or checks operateLogId against id.
     */
    private Long fileId;
    private String fileName;
    private Long operateLogId;
    private String commentContent;
    private Long teamId;
    private List<Attachments> attachments;
    private List<Pictures> pictures;

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public Long getOperateLogId() {
        return operateLogId;
    }

    public void setOperateLogId(Long operateLogId) {
        this.operateLogId = operateLogId;
    }

    /**
     * Null-to-empty on read covers a field that was never set, and the setter covers an explicit
     * null, so getFileName() yields "" in both cases.
     */
    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        this.fileName = fileName;
    }

    public String getCommentContent() {
        return commentContent == null ? "" : commentContent;
    }

    public void setCommentContent(String commentContent) {
        if (commentContent == null) {
            commentContent = "";
        }
        this.commentContent = commentContent;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl == null ? "" : userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        if (userHeadUrl == null) {
            userHeadUrl = "";
        }
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        if (userName == null) {
            userName = "";
        }
        this.userName = userName;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public String getOperateContent() {
        return operateContent == null ? "" : operateContent;
    }

    public void setOperateContent(String operateContent) {
        if (operateContent == null) {
            operateContent = "";
        }
        this.operateContent = operateContent;
    }

    public Long getObjectiveId() {
        return objectiveId;
    }

    public void setObjectiveId(Long objectiveId) {
        this.objectiveId = objectiveId;
    }

    public Long getKeyResultId() {
        return keyResultId;
    }

    public void setKeyResultId(Long keyResultId) {
        this.keyResultId = keyResultId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDepartmentMasterName() {
        return departmentMasterName == null ? "" : departmentMasterName;
    }

    public void setDepartmentMasterName(String departmentMasterName) {
        if (departmentMasterName == null) {
            departmentMasterName = "";
        }
        this.departmentMasterName = departmentMasterName;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(Long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        if (createTime == null) {
            createTime = "";
        }
        this.createTime = createTime;
    }

    /**
     * getItemType returns a primitive int, so operateType is unboxed here. It must be non-null
     * before the adapter asks for the type, or a NullPointerException is thrown. With no mapping
     * in between, operateType 2 gives item type 2.
     */
    @Override
    public int getItemType() {
        return operateType;
    }

    /**
     * The attachment and picture lists are stored as passed and are not normalized, so either
     * getter can return null when no list was set.
     */
    public List<Attachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

    public List<Pictures> getPictures() {
        return pictures;
    }

    public void setPictures(List<Pictures> pictures) {
        this.pictures = pictures;
    }

    /**
     * Pictures and Attachments declare the same fields and accessors but are separate types. The
     * two lists cannot be mixed without conversion, and a change to one class is not reflected in
     * the other.
     */
    public static class Pictures implements Serializable {

        /**
         * id, objectiveId and operateLogId are boxed and may be null, while fileSize is a
         * primitive long that defaults to 0.
         */
        private Long id;
        private String originalFileName;
        private String newFileName;
        private String absolutePath;
        private String relativePath;
        private long fileSize;
        private String fileType;
        /**
         * objectiveId and operateLogId are stored separately from the enclosing entry's fields,
         * and nothing checks that they match.
         */
        private Long objectiveId;
        private Long operateLogId;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getObjectiveId() {
            return objectiveId;
        }

        public void setObjectiveId(Long objectiveId) {
            this.objectiveId = objectiveId;
        }

        public Long getOperateLogId() {
            return operateLogId;
        }

        public void setOperateLogId(Long operateLogId) {
            this.operateLogId = operateLogId;
        }

        /**
         * Same null-to-empty rule as the outer class's string accessors.
         */
        public String getAbsolutePath() {
            return absolutePath == null ? "" : absolutePath;
        }

        public void setAbsolutePath(String absolutePath) {
            if (absolutePath == null) {
                absolutePath = "";
            }
            this.absolutePath = absolutePath;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileType() {
            return fileType == null ? "" : fileType;
        }

        public void setFileType(String fileType) {
            if (fileType == null) {
                fileType = "";
            }
            this.fileType = fileType;
        }

        public String getNewFileName() {
            return newFileName == null ? "" : newFileName;
        }

        public void setNewFileName(String newFileName) {
            if (newFileName == null) {
                newFileName = "";
            }
            this.newFileName = newFileName;
        }

        public String getOriginalFileName() {
            return originalFileName == null ? "" : originalFileName;
        }

        public void setOriginalFileName(String originalFileName) {
            if (originalFileName == null) {
                originalFileName = "";
            }
            this.originalFileName = originalFileName;
        }

        public String getRelativePath() {
            return relativePath == null ? "" : relativePath;
        }

        public void setRelativePath(String relativePath) {
            if (relativePath == null) {
                relativePath = "";
            }
            this.relativePath = relativePath;
        }
    }

    /**
     * Serializable like Pictures, which the attachments list needs for the whole entry to
     * serialize.
     */
    public static class Attachments implements Serializable {

        private Long id;
        private String originalFileName;
        private String newFileName;
        private String absolutePath;
        private String relativePath;
        /**
         * fileSize is a primitive long, so an unset size reads as 0 rather than null.
         */
        private long fileSize;
        private String fileType;
        private Long objectiveId;
        private Long operateLogId;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getObjectiveId() {
            return objectiveId;
        }

        public void setObjectiveId(Long objectiveId) {
            this.objectiveId = objectiveId;
        }

        public Long getOperateLogId() {
            return operateLogId;
        }

        public void setOperateLogId(Long operateLogId) {
            this.operateLogId = operateLogId;
        }

        public String getAbsolutePath() {
            return absolutePath == null ? "" : absolutePath;
        }

        public void setAbsolutePath(String absolutePath) {
            if (absolutePath == null) {
                absolutePath = "";
            }
            this.absolutePath = absolutePath;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileType() {
            return fileType == null ? "" : fileType;
        }

        public void setFileType(String fileType) {
            if (fileType == null) {
                fileType = "";
            }
            this.fileType = fileType;
        }

        public String getNewFileName() {
            return newFileName == null ? "" : newFileName;
        }

        public void setNewFileName(String newFileName) {
            if (newFileName == null) {
                newFileName = "";
            }
            this.newFileName = newFileName;
        }

        /**
         * originalFileName and newFileName are separate fields, and the setters never derive one
         * from the other.
         */
        public String getOriginalFileName() {
            return originalFileName == null ? "" : originalFileName;
        }

        public void setOriginalFileName(String originalFileName) {
            if (originalFileName == null) {
                originalFileName = "";
            }
            this.originalFileName = originalFileName;
        }

        public String getRelativePath() {
            return relativePath == null ? "" : relativePath;
        }

        public void setRelativePath(String relativePath) {
            if (relativePath == null) {
                relativePath = "";
            }
            this.relativePath = relativePath;
        }
    }
}
