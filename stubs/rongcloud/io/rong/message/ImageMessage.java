// Stand-in for the RongCloud IM SDK (io.rong.message), written from this app's calls: a picture
// (thumbnail, local file, uploaded url).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * In the RongCloud SDK, ImageMessage extends MediaMessageContent rather than MessageContent
 * directly, as this stub does.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {

    private Uri mThumUri;
    private Uri mLocalUri;
    private Uri mRemoteUri;
    private boolean mIsFull;
    private String mExtra;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = Json.parse(data);
        mThumUri = Json.uri(json, "thumUri");
        mLocalUri = Json.uri(json, "localPath");
        mRemoteUri = Json.uri(json, "imageUri");
        mIsFull = json.optBoolean("isFull");
        mExtra = Json.string(json, "extra");
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.mThumUri = thumUri;
        message.mLocalUri = localUri;
        message.mIsFull = isFull;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        Json.put(json, "thumUri", mThumUri);
        Json.put(json, "localPath", mLocalUri);
        Json.put(json, "imageUri", mRemoteUri);
        Json.put(json, "isFull", mIsFull);
        Json.put(json, "extra", mExtra);
        return Json.bytes(json);
    }

    public Uri getThumUri() {
        return mThumUri;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }

    public Uri getMediaUrl() {
        return mRemoteUri;
    }

    public void setMediaUrl(Uri remoteUri) {
        mRemoteUri = remoteUri;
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

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
