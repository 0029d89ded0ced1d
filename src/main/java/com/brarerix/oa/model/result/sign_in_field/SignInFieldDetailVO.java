/*
 * Carries the detail of one sign-in record for serialization: who created it, when and where, whom
 * it visited, remarks, coordinates, a laud flag, images, attachments, users who have and have not
 * read it, users who liked it, and comments. The nested LegworkUserVO and LegworkCommentVO
 * describe the elements of the user and comment lists. No setters or constructors are declared, so
 * every getter returns null until something writes the fields directly. The class only holds
 * values and does no parsing, checking or computing.
 */
package com.brarerix.oa.model.result.sign_in_field;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.List;

public class SignInFieldDetailVO implements Serializable {

    private Long legworkId;
    private Long createBy;
    private String createName;
    private String createHeadUrl;
    private String legworkDate;
    private String legworkSite;
    private String callOnObject;
    private String callOnObjectId;
    private String legworkRemark;
    /**
     * Coordinates are kept as unparsed strings, so callers must convert them before any numeric
     * use and handle null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String scope;

    /**
     * Returns the boxed Integer as stored, so it can be null and must be null-checked before it is
     * compared with a number or unboxed.
     */
    public Integer getIsLaud() {
        return isLaud;
    }

    private Integer isLaud;

    /**
     * icon :
     * original :
     */

    private List<ImageResultModel> legworkImg;
    /**
     * fileId :
     * name : 签到附件名称
     * size : 签到附件大小（KB）
     */

    private List<AttachmentFileModel> legworkFile;
    /**
     * userId :
     * userName : 已签到人员名称
     * userHeadImg :
     */

    private List<LegworkUserVO> readOk;
    /**
     * readNo and likeUser use the same LegworkUserVO element type as readOk. Each list may be null
     * rather than empty, because nothing here initialises it.
     */
    private List<LegworkUserVO> readNo;
    private List<LegworkUserVO> likeUser;
    /**
     * id : 评论id
     * legworkId : 签到id
     * createBy : 评论人id
     * createName : 评论人名称
     * createHeadUrl :
     * commentInfo : 评论内容
     * createTime :
     */

    private List<LegworkCommentVO> commentVOS;

    public Long getLegworkId() {
        return legworkId;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateHeadUrl() {
        return createHeadUrl;
    }

    public String getLegworkDate() {
        return legworkDate;
    }

    public String getLegworkSite() {
        return legworkSite;
    }

    public String getCallOnObject() {
        return callOnObject;
    }

    public String getCallOnObjectId() {
        return callOnObjectId;
    }

    public String getLegworkRemark() {
        return legworkRemark;
    }

    public List<ImageResultModel> getLegworkImg() {
        return legworkImg;
    }

    public List<AttachmentFileModel> getLegworkFile() {
        return legworkFile;
    }

    public List<LegworkUserVO> getReadOk() {
        return readOk;
    }

    public List<LegworkUserVO> getReadNo() {
        return readNo;
    }

    public List<LegworkUserVO> getLikeUser() {
        return likeUser;
    }

    public List<LegworkCommentVO> getCommentVOS() {
        return commentVOS;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getScope() {
        return scope;
    }

    /**
     * As a non-static inner class, each instance is tied to an enclosing SignInFieldDetailVO, can
     * only be created through one, and carries that enclosing object with it when serialized.
     */
    public class LegworkUserVO implements Serializable {

        private Long legworkId;
        private Long userId;
        private String userHeadImg;
        private String userName;
        private String positionName;

        /**
         * Returns the time as raw text, with no date parsing or format applied here.
         */
        public String getPariseTime() {
            return pariseTime;
        }

        private String pariseTime ;

        public Long getLegworkId() {
            return legworkId;
        }

        public Long getUserId() {
            return userId;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getPositionName() {
            return positionName;
        }
    }

    /**
     * Unlike LegworkUserVO this class is static, so it can be created without an outer instance.
     */
    public static class LegworkCommentVO implements Serializable {

        private String id;
        private Long legworkId;
        /**
         * createBy is a String here but a Long on the outer record, so matching a comment author
         * to the record creator needs a type conversion.
         */
        private String createBy;
        private String createName;
        private String createHeadUrl;
        private String commentInfo;
        private String createTime;

        public String getId() {
            return id;
        }

        public Long getLegworkId() {
            return legworkId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateHeadUrl() {
            return createHeadUrl;
        }

        public String getCommentInfo() {
            return commentInfo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
