// Stand-in for the RongCloud IM SDK (io.rong.imlib.model), written from this app's calls: who a
// group text message mentions (everyone, or the listed user ids).
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class MentionedInfo {

    public enum MentionedType {
        NONE(0),
        ALL(1),
        PART(2);

        private final int value;

        MentionedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private MentionedType type;
    private List<String> userIdList;
    private String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.userIdList = userIdList == null ? new ArrayList<>() : new ArrayList<>(userIdList);
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    /** Never null: empty when nobody is listed (as for ALL). */
    public List<String> getMentionedUserIdList() {
        return userIdList == null ? new ArrayList<>() : userIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}
