// Stand-in for the RongCloud IM SDK (io.rong.message), written from this app's calls: a voice
// recording (file uri and length in seconds).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {

    private Uri mUri;
    private int mDuration;
    private String extra;

    private VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        JSONObject json = Json.parse(data);
        mUri = Json.uri(json, "uri");
        mDuration = json.optInt("duration");
        extra = Json.string(json, "extra");
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.mUri = uri;
        message.mDuration = duration;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        // Only the file uri is sent, not the recording itself, unlike the SDK's voice message,
        // which carries the audio base64-encoded in its content.
        Json.put(json, "uri", mUri);
        Json.put(json, "duration", mDuration);
        Json.put(json, "extra", extra);
        return Json.bytes(json);
    }

    public Uri getUri() {
        return mUri;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source.createByteArray());
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
