// Stand-in for the RongCloud IM SDK (io.rong.message), written from this app's calls: what a
// recalled message is replaced with (who recalled it, when, and the recalled type).
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * Only getExtra is offered here; the SDK's recall notification also exposes the operator id,
 * recall time and original object name through getters.
 */
@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {

    private String operatorId;
    private long recallTime;
    private String originalObjectName;
    private String extra;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
    }

    public RecallNotificationMessage(byte[] data) {
        JSONObject json = Json.parse(data);
        operatorId = Json.string(json, "operatorId");
        recallTime = json.optLong("recallTime");
        originalObjectName = Json.string(json, "originalObjectName");
        extra = Json.string(json, "extra");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        Json.put(json, "operatorId", operatorId);
        Json.put(json, "recallTime", recallTime);
        Json.put(json, "originalObjectName", originalObjectName);
        Json.put(json, "extra", extra);
        return Json.bytes(json);
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecallNotificationMessage> CREATOR = new Creator<RecallNotificationMessage>() {
        @Override
        public RecallNotificationMessage createFromParcel(Parcel source) {
            return new RecallNotificationMessage(source.createByteArray());
        }

        @Override
        public RecallNotificationMessage[] newArray(int size) {
            return new RecallNotificationMessage[size];
        }
    };
}
