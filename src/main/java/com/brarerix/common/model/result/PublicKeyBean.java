/*
 * Holds a public key string and its key id, exposed through getters only.
 */
package com.brarerix.common.model.result;

/**
 * 获取公钥返回实体类
 */
public class PublicKeyBean {

    private String keyId;
    private String publicKey;

    public String getKeyId() {
        return keyId;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
