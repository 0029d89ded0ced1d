// Stand-in for the RongCloud IM SDK (io.rong.message), written from this app's calls: a place
// (latitude, longitude, name and a map picture).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {

    private double mLat;
    private double mLng;
    private String mPoi;
    private Uri mImgUri;
    private String extra;

    private LocationMessage() {
    }

    public LocationMessage(byte[] data) {
        JSONObject json = Json.parse(data);
        mLat = json.optDouble("latitude");
        mLng = json.optDouble("longitude");
        mPoi = Json.string(json, "poi");
        mImgUri = Json.uri(json, "imgUri");
        extra = Json.string(json, "extra");
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.mLat = lat;
        message.mLng = lng;
        message.mPoi = poi;
        message.mImgUri = imgUri;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        Json.put(json, "latitude", mLat);
        Json.put(json, "longitude", mLng);
        Json.put(json, "poi", mPoi);
        // The map picture goes out as its uri only, whereas the SDK's location message embeds the
        // thumbnail base64-encoded in its content.
        Json.put(json, "imgUri", mImgUri);
        Json.put(json, "extra", extra);
        return Json.bytes(json);
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getPoi() {
        return mPoi;
    }

    public Uri getImgUri() {
        return mImgUri;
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

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel source) {
            return new LocationMessage(source.createByteArray());
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
