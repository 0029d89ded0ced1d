/*
 * Wraps a list of ImageResultModel entries in a single object; the setter stores the given list
 * reference without copying it.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.base.model.ImageResultModel;

import java.util.List;

public class EventBusPicturesModel {
    private List<ImageResultModel> imageInfo;

    public List<ImageResultModel> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(List<ImageResultModel> imageInfo) {
        this.imageInfo = imageInfo;
    }
}
