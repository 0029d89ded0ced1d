// Part of the stand-in for the app's JSON backend (see BackendServer): sign-in, SMS and verify-code endpoints.
package com.brarerix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * A plain stand-in: any password and any SMS code sign in the account the request names (its phone), and the
 * account is kept (a new phone is a new user). Answers what the login code stores: LoginModel / VerifySmsCodeVO
 * (userId, token, isNewUser, keyId, publicKey) and, for api/user/queryInfo, UserInfoResult (userInfo, teamInfo,
 * teamUserInfo, cacheUserTeamsInfoVOS). The public key is a real RSA key made at start, as the app encrypts with it.
 */
final class SignIn {

    private static final String USERS = "/api-sso/api/user";
    private static final String TEAMS = "/api-sso/api/team";
    private static final Pattern PATHS = Pattern.compile(".*/(login/(password|smsCode|logout)"
            + "|user/phoneSmsLoginOrRegister|captcha/send\\w*|security/.+|user/verifyPictureCode|user/forgetPassword"
            + "|user/queryInfo)/?");

    private final Store store;
    private final Map<String, String> accounts = new HashMap<>();
    private final Set<String> withPassword = new HashSet<>();
    private final String publicKey;

    SignIn(Store store) {
        this.store = store;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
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
        if (path.contains("/captcha/send") || path.endsWith("/logout")) {
            return JsonNull.INSTANCE;
        }
        if (path.contains("/login/") || path.endsWith("/phoneSmsLoginOrRegister")) {
            return signIn(call, path.endsWith("/login/password"));
        }
        if (path.endsWith("/getPublicKey")) {
            return keys(new JsonObject());
        }
        if (path.endsWith("/isBlankPwd")) {
            return new JsonPrimitive(!withPassword.contains(userId));
        }
        if (path.endsWith("/queryInfo")) {
            return userInfo(userId, call.header("teamId"));
        }
        if (path.contains("/verify")) {
            String verifyId = UUID.randomUUID().toString();
            if (shape == 'S') {
                return new JsonPrimitive(verifyId);
            }
            JsonObject out = keys(new JsonObject());
            out.addProperty("verifyId", verifyId);
            return out;
        }
        // setupUserPassword, changeUserPasswordByPassword, resetPassword/SMS, forgetPassword
        if (userId != null && store.find(userId) != null) {
            withPassword.add(userId);
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement signIn(Call call, boolean password) {
        String phone = text(call.fields, "userPhone", "phone", "userPhoneOrAccount", "account", "mobile");
        if (phone == null) {
            throw new IllegalArgumentException("no phone number to sign in");
        }
        String prefix = text(call.fields, "phonePrefix");
        String key = (prefix == null ? "86" : prefix.replace("+", "")) + " " + phone;
        String userId = accounts.get(key);
        JsonObject user = store.find(userId);
        boolean isNew = user == null;
        if (isNew) {
            user = new JsonObject();
            user.addProperty("userPhone", phone);
            user.addProperty("phonePrefix", prefix == null ? "86" : prefix);
            user.addProperty("userName", phone);
            user = store.add(USERS, user, null, "user", null);
            userId = user.get("id").getAsString();
            accounts.put(key, userId);
        }
        if (password) {
            withPassword.add(userId);
        }
        JsonObject out = keys(new JsonObject());
        out.addProperty("userId", userId);
        out.addProperty("token", UUID.randomUUID().toString());
        out.add("emailAddress", user.has("userEmail") ? user.get("userEmail") : new JsonPrimitive(""));
        out.addProperty("initializeStatus", false);
        out.addProperty("isNewUser", isNew);
        out.addProperty("newUser", isNew);
        out.addProperty("emptyPassword", !withPassword.contains(userId));
        out.addProperty("verifyId", UUID.randomUUID().toString());
        return out;
    }

    /**
     * The signed-in user (the userId header) with the team the teamId header names, or else the last team the
     * user created.
     */
    private JsonElement userInfo(String userId, String teamId) {
        JsonObject user = store.find(userId);
        if (user == null) {
            throw new IllegalArgumentException("not signed in");
        }
        JsonArray mine = new JsonArray();
        JsonObject team = null;
        for (JsonObject t : store.list(TEAMS, false)) {
            if (userId.equals(text(t, "createUserId"))) {
                JsonObject item = t.deepCopy();
                item.add("teamId", t.get("id"));
                mine.add(item);
                team = team == null ? t : team;
            }
        }
        if (store.find(teamId) != null) {
            team = store.find(teamId);
        }
        JsonObject info = user.deepCopy();
        info.addProperty("rongCloudToken", "rc-" + userId);
        info.remove("teamId");
        JsonObject out = new JsonObject();
        out.add("userInfo", info);
        out.add("teamInfo", team == null ? JsonNull.INSTANCE : team);
        if (team != null) {
            info.add("teamId", team.get("id"));
            info.add("teamName", team.get("teamName"));
            JsonObject dept = new JsonObject();
            dept.addProperty("masterDeptId", team.get("id").getAsString());
            dept.add("masterDeptName", team.get("teamName"));
            out.add("teamUserInfo", dept);
        } else {
            out.add("teamUserInfo", JsonNull.INSTANCE);
        }
        out.add("cacheUserTeamsInfoVOS", mine);
        out.addProperty("isManyTeams", mine.size() > 1);
        out.addProperty("isEditServiceSpecialist", false);
        return out;
    }

    private JsonObject keys(JsonObject out) {
        out.addProperty("keyId", "stand-in");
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
