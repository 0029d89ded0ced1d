/*
 * Read-only banner record of names, a message and URL strings; Lombok generates getters only, with
 * no setters.
 */
package com.brarerix.esp.model.Result;

import lombok.Getter;

@Getter
public class MineBannerData {
    private String advertisingLogoUrl;
    private String jdUrl;
    private String msg;
    private String name;
    private String picUrl;
    private String sharePicUrl;
    private String zcUrl;
}
