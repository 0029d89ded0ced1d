// Part of the stand-in for the app's JSON backend (see BackendServer): sign-in, SMS and verify-code endpoints.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Any SMS code signs in the account the request names (its phone), and the account is kept (a new phone is a new
 * user). captcha/sendSMSCode answers AuthCodeCount: smsCodeNum, the number of codes sent to that phone so far. The
 * password endpoints send their fields RSA-encrypted in "data" with the keyId of the public key they fetched: the
 * stand-in makes its own key pair at start, answers its public key, and reads "data" with the private key. A
 * password read so (security/setupUserPassword, changeUserPasswordByPassword, resetPassword/SMS, a first password
 * sign-in) is kept, and a password sign-in, a password change and verifyPwd that carry a readable password are
 * refused when it does not match the kept one. PassWordLoginActivity sends CommonUtils.encodePsw(password), encrypted
 * with the app's own key, which the stand-in does not read: such a password is neither kept nor compared, and only
 * marks the account as one with a password. An account with no password cannot sign in by password.
 * Answers what the login code stores: LoginModel / VerifySmsCodeVO (userId, token, isNewUser, keyId, publicKey)
 * and, for api/user/queryInfo, UserInfoResult (userInfo, teamInfo, teamUserInfo, cacheUserTeamsInfoVOS).
 */
final class SignIn {

    static final String USERS = "/api-sso/api/user";
    private static final String KEY_ID = "stand-in";
    private static final Pattern PATHS = Pattern.compile(".*/(login/(password|smsCode|logout)"
            + "|user/phoneSmsLoginOrRegister|captcha/send\\w*|security/.+|user/verifyPictureCode|user/forgetPassword"
            + "|user/queryInfo)/?");

    private final Store store;
    private final Map<String, String> accounts = new HashMap<>();
    // userId -> password; a null password was set by a request that did not carry it readably
    private final Map<String, String> passwords = new HashMap<>();
    // accountKey of a phone -> the SMS codes sent to it
    private final Map<String, Integer> codesSent = new HashMap<>();
    // keyId handed out by an SMS verification (forgotten password) -> the account it verified, null for none
    private final Map<String, String> verified = new HashMap<>();
    private final KeyPair keyPair;
    private final String publicKey;

    SignIn(Store store) {
        this.store = store;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
            publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean handles(String path) {
        return PATHS.matcher(path).matches();
    }

    JsonElement answer(Call call, char shape) {
        String path = call.path;
        String userId = call.header("userId");
        JsonObject fields = readable(call);
        if (path.contains("/captcha/send")) {
            String phone = accountKey(text(fields, "phonePrefix"), text(fields, "userPhone", "phone"));
            codesSent.merge(phone, 1, Integer::sum);
            JsonObject count = new JsonObject();
            count.addProperty("smsCodeNum", codesSent.get(phone));
            return count;
        }
        if (path.endsWith("/logout")) {
            return JsonNull.INSTANCE;
        }
        if (path.contains("/login/") || path.endsWith("/phoneSmsLoginOrRegister")) {
            return signIn(fields, path.endsWith("/login/password"));
        }
        if (path.endsWith("/getPublicKey")) {
            return keys(new JsonObject(), KEY_ID);
        }
        if (path.endsWith("/isBlankPwd")) {
            return new JsonPrimitive(!passwords.containsKey(userId));
        }
        if (path.endsWith("/queryInfo")) {
            return userInfo(userId, call.header("teamId"));
        }
        String password = text(fields, "plainPassword", "password", "newPassword");
        if (path.contains("/verifyPwd")) {
            checkPassword(userId, password, "密码错误");
        }
        if (path.contains("/verify")) {
            String verifyId = UUID.randomUUID().toString();
            if (shape == 'S') {
                return new JsonPrimitive(verifyId);
            }
            String phone = text(fields, "userPhone", "phone");
            verified.put(verifyId, phone == null ? userId : findAccount(text(fields, "phonePrefix"), phone));
            JsonObject out = keys(new JsonObject(), verifyId);
            out.addProperty("verifyId", verifyId);
            return out;
        }
        // setupUserPassword, changeUserPasswordByPassword, resetPassword/SMS, forgetPassword
        String keyId = text(call.fields, "keyId");
        if (verified.containsKey(keyId)) {
            userId = verified.get(keyId);
            if (userId == null) {
                throw new IllegalArgumentException("该手机号未注册");
            }
        }
        if (userId != null && store.find(userId) != null) {
            if (path.contains("ByPassword")) {
                checkPassword(userId, text(fields, "originalPassword", "oldPassword"), "原密码错误");
            }
            passwords.put(userId, password);
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement signIn(JsonObject fields, boolean password) {
        String phone = text(fields, "userPhone", "phone", "userPhoneOrAccount", "account", "mobile");
        if (phone == null) {
            throw new IllegalArgumentException("no phone number to sign in");
        }
        String prefix = text(fields, "phonePrefix");
        String userId = findAccount(prefix, phone);
        JsonObject user = store.find(userId);
        boolean isNew = user == null;
        String plainPassword = text(fields, "plainPassword", "password");
        if (password && !isNew) {
            if (!passwords.containsKey(userId)) {
                throw new IllegalArgumentException("该账号未设置密码，请使用验证码登录");
            }
            checkPassword(userId, plainPassword, "账号或密码错误");
        }
        if (isNew) {
            user = new JsonObject();
            user.addProperty("userPhone", phone);
            user.addProperty("phonePrefix", prefix == null ? "86" : prefix);
            user.addProperty("userName", phone);
            user = store.add(USERS, user, null, "user", null);
            userId = user.get("id").getAsString();
            accounts.put(accountKey(prefix, phone), userId);
            if (password) {
                passwords.put(userId, plainPassword);
            }
        }
        JsonObject out = keys(new JsonObject(), KEY_ID);
        out.addProperty("userId", userId);
        out.addProperty("token", UUID.randomUUID().toString());
        out.add("emailAddress", user.has("userEmail") ? user.get("userEmail") : new JsonPrimitive(""));
        out.addProperty("initializeStatus", false);
        out.addProperty("isNewUser", isNew);
        out.addProperty("newUser", isNew);
        out.addProperty("emptyPassword", !passwords.containsKey(userId));
        out.addProperty("verifyId", UUID.randomUUID().toString());
        return out;
    }

    /**
     * The account of the phone: with the prefix given (86 when none), or else under any prefix.
     */
    private String findAccount(String prefix, String phone) {
        String userId = accounts.get(accountKey(prefix, phone));
        if (userId == null && prefix == null) {
            for (Map.Entry<String, String> account : accounts.entrySet()) {
                if (account.getKey().endsWith(" " + phone)) {
                    userId = account.getValue();
                }
            }
        }
        return userId;
    }

    private static String accountKey(String prefix, String phone) {
        return (prefix == null ? "86" : prefix.replace("+", "")) + " " + phone;
    }

    /**
     * Refuses a readable password that differs from the one the account keeps (when it keeps one readably).
     */
    private void checkPassword(String userId, String password, String refusal) {
        String kept = userId == null ? null : passwords.get(userId);
        if (kept != null && password != null && !kept.equals(password)) {
            throw new IllegalArgumentException(refusal);
        }
    }

    /**
     * The request's fields with those of its "data", when "data" is text encrypted with the public key answered
     * under a keyId of this stand-in (the app's CommonUtils.rsaEncode: RSA/ECB/PKCS1Padding, Base64 with line
     * breaks, of the JSON of a bean). A plainPassword outside "data" is CommonUtils.encodePsw's, not read.
     */
    private JsonObject readable(Call call) {
        JsonObject fields = call.fields.deepCopy();
        fields.remove("plainPassword");
        String data = text(fields, "data");
        String keyId = text(fields, "keyId");
        if (data == null || !(KEY_ID.equals(keyId) || verified.containsKey(keyId))) {
            return fields;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            String json = new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
            JsonElement plain = new JsonParser().parse(json);
            if (plain.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : plain.getAsJsonObject().entrySet()) {
                    fields.add(field.getKey(), field.getValue());
                }
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IllegalArgumentException("data cannot be decrypted with keyId " + keyId);
        }
        return fields;
    }

    /**
     * The signed-in user (the userId header) with the team the teamId header names when they are in it, or else
     * the first team they joined (Teams), and their place in it.
     */
    private JsonElement userInfo(String userId, String teamId) {
        JsonObject user = store.find(userId);
        if (user == null) {
            throw new IllegalArgumentException("not signed in");
        }
        JsonArray mine = new JsonArray();
        JsonObject team = null;
        for (JsonObject t : Teams.joined(store, userId)) {
            JsonObject item = t.deepCopy();
            item.add("teamId", t.get("id"));
            mine.add(item);
            team = team == null || t.get("id").getAsString().equals(teamId) ? t : team;
        }
        JsonObject info = user.deepCopy();
        info.addProperty("rongCloudToken", "rc-" + userId);
        if (!info.has("userHeadUrl")) {
            // a user who set no picture has none
            info.addProperty("userHeadUrl", "");
        }
        info.remove("teamId");
        JsonObject out = new JsonObject();
        out.add("userInfo", info);
        out.add("teamInfo", team == null ? JsonNull.INSTANCE : team);
        if (team != null) {
            info.add("teamId", team.get("id"));
            info.add("teamName", team.get("teamName"));
            out.add("teamUserInfo", Teams.placeIn(store, team.get("id").getAsString(), userId));
        } else {
            out.add("teamUserInfo", JsonNull.INSTANCE);
        }
        out.add("cacheUserTeamsInfoVOS", mine);
        out.addProperty("isManyTeams", mine.size() > 1);
        out.addProperty("isEditServiceSpecialist", false);
        return out;
    }

    private JsonObject keys(JsonObject out, String keyId) {
        out.addProperty("keyId", keyId);
        out.addProperty("publicKey", publicKey);
        return out;
    }

    private static String text(JsonObject fields, String... keys) {
        for (String key : keys) {
            JsonElement v = fields.get(key);
            if (v != null && v.isJsonPrimitive() && !v.getAsString().trim().isEmpty()) {
                return v.getAsString().trim();
            }
        }
        return null;
    }
}
