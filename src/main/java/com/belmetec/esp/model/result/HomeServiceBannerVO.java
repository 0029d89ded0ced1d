/*
 * One banner on the home service screen: id, name, description, picture file, link URL, and a
 * numeric status together with its display name. Only getters are shown, and because status is
 * primitive, an unset status reads as 0.
 */
package com.belmetec.esp.model.result;

import com.brarerix.base.model.FileModel;

public class HomeServiceBannerVO {

    private String id;
    private String bannerName;
    private String description;
    private FileModel picture;
    private String url;
    private int status;
    private String statusName;

    public String getId() {
        return id;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getDescription() {
        return description;
    }

    public FileModel getPicture() {
        return picture;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getUrl() {
        return url;
    }
}
