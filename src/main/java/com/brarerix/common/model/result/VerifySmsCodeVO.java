/*
 * Holds the response from checking an SMS code: a verification ID, new-user and empty-password
 * flags, a token, a user ID, and a key ID with a public key. All of it is exposed only through
 * getters.
 */
package com.brarerix.common.model.result;

public class VerifySmsCodeVO
{
    private String verifyId;

    private boolean isNewUser;

    private boolean emptyPassword;

    private String token;

    private String userId;

    private String keyId;

    private String publicKey;

    public String getVerifyId()
    {
        return verifyId;
    }

    /**
     * The getter follows the boolean "is" naming pattern, so its name matches the isNewUser field
     * name.
     */
    public boolean isNewUser()
    {
        return isNewUser;
    }

    public boolean isEmptyPassword()
    {
        return emptyPassword;
    }

    public String getToken()
    {
        return token;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getKeyId()
    {
        return keyId;
    }

    public String getPublicKey()
    {
        return publicKey;
    }
}
