/*
 * Carries one image as a Base64 string, exposed through its getter.
 */
package com.brarerix.common.model.result;

public class ImageAuthCodeModel {
    private String pictureBase64;

    public String getPictureBase64() {
        return pictureBase64;
    }
}
