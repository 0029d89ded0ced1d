/*
 * Integer codes for log entry types, numbered 1 to 18 with no gaps or repeats and grouped by what
 * the action touches.
 */
package com.brarerix.hrm.utils;

/**
 * Description: 日志类型
 */
public class LogType {
    /**
     * Objective actions take 1 to 3, key-result actions 4 to 10, file actions 11 to 14 and reply
     * actions 15 to 18.
     */
    public final static int ADD_OBJECTIVE = 1;
    public final static int EDIT_OBJECTIVE = 2;
    public final static int COMMENT_OBJECTIVE = 3;
    public final static int ADD_KEY_RESULT = 4;
    public final static int EDIT_KEY_RESULT = 5;
    public final static int DEL_KEY_RESULT = 6;
    public final static int COMMENT_KEY_RESULT = 7;
    public final static int SCORE_KEY_RESULT = 8;
    public final static int UPDATE_SCORE_KEY_RESULT = 9;
    public final static int UPDATE_PROGRESS_KEY_RESULT = 10;
    public final static int UPLOAD_FILE = 11;
    public final static int DEL_FILE = 12;
    public final static int DOWNLOAD_FILE = 13;
    public final static int PREVIEW_FILE = 14;
    public final static int ADD_REPLAY = 15;
    public final static int EDIT_REPLAY = 16;
    public final static int DEL_REPLAY = 17;
    public final static int QUERY_REPLAY = 18;

}
