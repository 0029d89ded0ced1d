// Stand-in for the RongCloud IM SDK (io.rong.message), written from this app's calls: a file
// (name, size, type, local path and uploaded url).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * In the RongCloud SDK, FileMessage extends MediaMessageContent, which holds the local path and
 * media url; this stub extends MessageContent directly and keeps those fields itself.
 */
@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {

    private String mName;
    private long mSize;
    private String mType;
    private Uri mLocalPath;
    private Uri mMediaUrl;
    private String mExtra;

    private FileMessage() {
    }

    public FileMessage(byte[] data) {
        JSONObject json = Json.parse(data);
        mName = Json.string(json, "name");
        mSize = json.optLong("size");
        mType = Json.string(json, "type");
        mLocalPath = Json.uri(json, "localPath");
        mMediaUrl = Json.uri(json, "fileUrl");
        mExtra = Json.string(json, "extra");
    }

    /**
     * A file message for the file at the given uri, named after its last path segment.
     */
    public static FileMessage obtain(Uri localUrl) {
        FileMessage message = new FileMessage();
        message.mLocalPath = localUrl;
        // Only the name is filled in here, so size stays 0 and type stays null; the SDK's obtain
        // also reads the file's size from disk.
        if (localUrl != null) {
            message.mName = localUrl.getLastPathSegment();
        }
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        Json.put(json, "name", mName);
        Json.put(json, "size", mSize);
        Json.put(json, "type", mType);
        Json.put(json, "localPath", mLocalPath);
        Json.put(json, "fileUrl", mMediaUrl);
        Json.put(json, "extra", mExtra);
        return Json.bytes(json);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public Uri getLocalPath() {
        return mLocalPath;
    }

    public Uri getMediaUrl() {
        return mMediaUrl;
    }

    public Uri getFileUrl() {
        return mMediaUrl;
    }

    public void setFileUrl(Uri fileUrl) {
        mMediaUrl = fileUrl;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source.createByteArray());
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
