// Stand-in for the RongCloud IM SDK (io.rong.imlib.model), written from this app's calls: the body
// of a message. A subclass names its wire type with @MessageTag, encodes itself to bytes with
// encode() and is rebuilt from those bytes by its (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    private MentionedInfo mentionedInfo;

    protected MessageContent() {
    }

    public abstract byte[] encode();

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }
}
