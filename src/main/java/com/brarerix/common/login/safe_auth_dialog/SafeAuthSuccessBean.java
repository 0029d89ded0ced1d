/*
 * Holds the scene, session id, sig and token strings of a verification result; it has only a
 * no-argument constructor and getters, with no setters.
 */
package com.brarerix.common.login.safe_auth_dialog;

public class SafeAuthSuccessBean {

    private String scene;
    private String sessionId;
    private String sig;
    private String token;

    public SafeAuthSuccessBean() {
    }

    public String getScene() {
        return scene;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSig() {
        return sig;
    }

    public String getToken() {
        return token;
    }
}
