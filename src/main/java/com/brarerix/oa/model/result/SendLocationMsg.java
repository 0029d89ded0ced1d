/*
 * Holds a chosen place as a Baidu map PoiInfo, plus the file name and path of a map snapshot
 * image. Unlike most types here it does not implement Serializable, so it can only travel as an
 * in-memory object.
 */
package com.brarerix.oa.model.result;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 选好的位置：地点信息和地图截图（文件名、路径），通过 EventBus 发给聊天页
 */
public class SendLocationMsg {
    private PoiInfo poiInfo;
    /**
     * imgName and path describe the same snapshot image: its file name and its location on disk.
     */
    private String imgName;
    private String path;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
