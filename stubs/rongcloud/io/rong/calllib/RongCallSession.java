// Stand-in for the RongCloud call SDK (io.rong.calllib), written from this app's calls: a call
// (its id and the extra text sent with it), passed to screens as a Parcelable. No call can be made
// here, so none is ever made by the stand-in.
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

public class RongCallSession implements Parcelable {

    private String callId;
    private String extra;

    public RongCallSession() {
    }

    protected RongCallSession(Parcel in) {
        callId = in.readString();
        extra = in.readString();
    }

    public String getCallId() {
        return callId;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel source) {
            return new RongCallSession(source);
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };
}
