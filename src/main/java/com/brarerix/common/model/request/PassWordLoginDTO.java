/*
 * Write-only pair of strings, a data payload and a key id, each null until set.
 */
package com.brarerix.common.model.request;

public class PassWordLoginDTO {
    private String data;
    private String keyId;

    public void setData(String data) {
        this.data = data;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
