/*
 * Wraps one private SharedPreferences file named "cookie" behind static helpers. putData and
 * getData pick the typed putter or getter from the runtime class of the value or default, fall
 * back to Gson JSON for other objects, and the list helpers store JSON arrays. initShared must run
 * before any other call, since it sets the preferences and editor fields every method uses. All
 * writes go through the single shared editor and are committed synchronously. The remaining
 * methods are typed accessors for SharedKey entries, plus a recent-users list that survives
 * clearInfoWithoutUserInfoList.
 */
package com.brarerix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarerix.base.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SharedUtils {
    private static String filename = "cookie";
    private static SharedPreferences preferences;
    /**
     * Set only by initShared and shared by every write; each write stages its change on it and
     * then calls commit.
     */
    private static SharedPreferences.Editor editor;


    public static void initShared(Context context) {
        preferences = context.getSharedPreferences(filename, context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static boolean putData(String key, Object value) {

        // A null value is stored as an empty String. A later String read then gets "", while an
        // int or boolean read of that key throws inside getData and falls back to its default.
        if (value == null) {
            value = "";//空字符
        }

        try {
            // Dispatch is by simple class name, so only boxed String, Integer, Float, Long and
            // Boolean get native typed entries. Double, Short and every other object take the
            // default branch and are stored as the String from GsonUtils.toString.
            switch (value.getClass().getSimpleName()) {//类型
                case "String":
                    editor.putString(key, (String) value);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) value);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) value);
                    break;
                case "Long":
                    editor.putLong(key, (Long) value);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) value);
                    break;
                default://值或者属性复杂对象为gson解析json值
                    String str = GsonUtils.toString(value);
                    editor.putString(key, str);
            }
        } catch (Exception e) {
            // An exception skips commit and returns false. Otherwise the result is commit's
            // success flag, which is known only after the write reaches disk.
            return false;
        }
        return editor.commit();
    }

    public static Object getData(String key, Object defaultValue) {
        try {
            // The default's runtime class chooses the getter, so the default must be non-null and
            // match the stored type. A null default throws inside the try and null is returned. A
            // type mismatch makes the getter throw ClassCastException and the default is returned;
            // getData("k", 0) after putData("k", "5") gives 0.
            switch (defaultValue.getClass().getSimpleName()) {
                case "String":
                    defaultValue = preferences.getString(key, (String) defaultValue);
                    break;
                case "Integer":
                    defaultValue = preferences.getInt(key, (int) defaultValue);
                    break;
                case "Float":
                    defaultValue = preferences.getFloat(key, (float) defaultValue);
                    break;
                case "Long":
                    defaultValue = preferences.getLong(key, (long) defaultValue);
                    break;
                case "Boolean":
                    defaultValue = preferences.getBoolean(key, (boolean) defaultValue);
                    break;
                default:
                    // Other types are parsed from the stored JSON string into the default's class.
                    // An absent or empty entry, or a parse failure, returns the default object
                    // unchanged.
                    String str = preferences.getString(key, "");
                    if (!str.equals("") && str.length() > 0) {
                        Gson gson = GsonUtils.getGson();
                        defaultValue = gson.fromJson(str, defaultValue.getClass());
                    }

            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static String getStringData(String key) {
        return (String) getData(key, "");
    }

    public static int getIntData(String key) {
        // The cast unboxes the Integer returned by getData; an absent key gives 0.
        return (int) getData(key, 0);
    }

    public static boolean getBooleanData(String key) {
        return (boolean) getData(key, false);

    }

    public static <T> T getUserInfo(String key, Class<T> tClass) {

        // For an absent key this is "", which Gson parses to null, so callers must handle a null
        // result.
        String str = (String) getData(key, "");

        return GsonUtils.getGson().fromJson(str, tClass);
    }

    /**
     * 存取数据list
     *
     * @return 操作结果
     */
    public static <T> boolean putListData(String key, List<T> dataList) {
        //如果list列表为空，则将这个key对应的list数据清空
        if (CollectionUtils.isEmpty(dataList)) {
            // A null or empty list is stored as "[]" rather than removed, so getListData later
            // returns an empty list.
            return editor.putString(key, "[]").commit();
        }

        // The first element's simple class name decides how every element is converted. With mixed
        // types, a later element of another class fails its cast, the exception is caught and
        // false is returned before anything is staged.
        String type = dataList.get(0).getClass().getSimpleName();
        JsonArray array = new JsonArray();
        try {
            switch (type) {
                case "String":
                    for (int i = 0; i < dataList.size(); i++) {
                        array.add((String) dataList.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < dataList.size(); i++) {
                        array.add((int) dataList.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < dataList.size(); i++) {
                        array.add((float) dataList.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < dataList.size(); i++) {
                        array.add((long) dataList.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < dataList.size(); i++) {
                        array.add((boolean) dataList.get(i));
                    }
                    break;
                default:
                    //自定义对象
                    for (int i = 0; i < dataList.size(); i++) {
                        // Custom objects become Gson JSON trees, so getListData can convert them
                        // back one element at a time with the same Gson.
                        JsonElement element = GsonUtils.getGson().toJsonTree(dataList.get(i));
                        array.add(element);

                    }
            }

            editor.putString(key, array.toString());

        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
        return editor.commit();
    }

    public static <T> List<T> getListData(String key, Class<T> tClass) {
        // Never returns null: an absent or empty key gives an empty list, and a parse failure is
        // logged and returns whatever elements were converted before it.
        List<T> datalist = new ArrayList<T>();
        try {

            String str = preferences.getString(key, "");
            if (!str.equals("") && str.length() > 0) {
                JsonParser parser = new JsonParser();//解析json对象
                JsonArray jsonArray = parser.parse(str).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    datalist.add(GsonUtils.getGson().fromJson(jsonElement, tClass));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datalist;
    }


    public static String getUserId() {
        return (String) getData(SharedKey.USER_ID, "");
    }

    public static String getToken() {

        return (String) getData(SharedKey.TOKEN, "");
    }

    public static String getAreaCountryId() {

        return (String) getData(SharedKey.AREA_COUNTRY_ID, "");
    }

    public static String getCompanyId() {

        return (String) getData(SharedKey.COMPANY_ID, "");
    }

    public static String getDepartmentId() {

        return (String) getData(SharedKey.DEPARTMENT_ID, "");
    }
    public static String getDepartmentName() {

        return (String) getData(SharedKey.DEPARTMENT_NAME, "");
    }
    /**
     * 是否是政协的单位
     *
     * @return
     */
    public static boolean isEspGov() {
        // All three team checks read ESP_TEAM_TYPE through getIntData, so an absent key reads as 0
        // and makes each of them false.
        return getTeamType() > 0;

    }

    /**
     * 是否是政协的单位
     *
     * @return
     */
    public static boolean isEspGovCity() {
        return getTeamType() == 1;


    }

    /**
     * 是否是政协的单位
     *
     * @return
     */
    public static boolean isEspGovCounties() {
        return getTeamType() == 2;

    }

    public static int getTeamType() {

        return getIntData(SharedKey.ESP_TEAM_TYPE);

    }

    /**
     * 首页权限是否弹出过
     *
     * @return
     */
    public static boolean isPlayScreenPush() {
        return getBooleanData(SharedKey.HOME_PLAY_SCREEN_PUSH);
    }

    public static String getPlayScreenPushLastDay() {
        return getStringData(SharedKey.HOME_PLAY_SCREEN_PUSH_EVERY_DAY);
    }

    public static boolean isAuthenticated() {
        // True only when the team type is 0 or below and the stored TEAM_AUTH int is above 0. A
        // missing TEAM_AUTH reads as 0 and gives false.
        return !isEspGov() && getIntData(SharedKey.TEAM_AUTH) > 0;
    }

    /**
     * 获取我的信息
     *
     * @return
     */
    public static String getUserName() {
        // getUserInfo returns a new UserInfo when nothing is stored, so the name then comes from
        // that empty object.
        return getUserInfo().getUserName();
    }

    public static String getRongCloudToken() {
        return (String) getData(SharedKey.RONG_CLOUD_TOKEN, "");
    }

    public static String getMobileImei() {
        return (String) getData(SharedKey.MOBILE_IMEI, "");
    }

    public static boolean getHasUploadDeviceInfo() {
        return (boolean) getData(SharedKey.HAS_UPLOAD_DEVICE_INFO, false);
    }

    public static String getCompanyName() {

        return (String) getData(SharedKey.COMPANY_NAME, "");
    }

    public static UserInfo getUserInfo() {

        // The new UserInfo serves both as the default and as the class the stored JSON is parsed
        // into.
        return (UserInfo) getData(SharedKey.USER_INFO, new UserInfo());
    }

    public static void saveUserId(String userId) {
        putData(SharedKey.USER_ID, userId);
    }

    /**
     * 保存是否是法律顾问
     *
     * @param isAdvisor
     */
    public static void saveIsLawManager(boolean isAdvisor) {
        putData(SharedKey.USER_ROLEIDS, isAdvisor);
    }

    /**
     * 是否是法律顾问
     *
     * @return
     */
    public static boolean isLawManager() {
        return (boolean) getData(SharedKey.USER_ROLEIDS, false);

    }

    public static void saveToken(String token) {
        putData(SharedKey.TOKEN, token);
    }

    public static void saveAreaCountryIdId(String id) {
        putData(SharedKey.AREA_COUNTRY_ID, id);
    }

    public static void saveCompanyId(String id) {
        putData(SharedKey.COMPANY_ID, id);
    }

    public static void saveCompanyName(String name) {
        putData(SharedKey.COMPANY_NAME, name);
    }

    public static void saveDepartmentId(String id) {
        putData(SharedKey.DEPARTMENT_ID, id);
    }

    public static void saveDepartmentName(String name) {
        putData(SharedKey.DEPARTMENT_NAME, name);
    }

    public static void saveEspGov(int teamType) {
        putData(SharedKey.ESP_TEAM_TYPE, teamType);

    }

    public static void saveRongCloudToken(String token) {
        putData(SharedKey.RONG_CLOUD_TOKEN, token);
    }

    public static void saveMobileIMEI(String IMEI) {
        putData(SharedKey.MOBILE_IMEI, IMEI);
    }

    /**
     * This overload sets the flag read by isPlayScreenPush; the String overload below stores the
     * date read by getPlayScreenPushLastDay.
     */
    public static void saveHomePlayScreenPush() {
        putData(SharedKey.HOME_PLAY_SCREEN_PUSH, true);
    }

    public static void saveHomePlayScreenPush(String date) {
        putData(SharedKey.HOME_PLAY_SCREEN_PUSH_EVERY_DAY, date);
    }

    public static void saveHasUploadDeviceInfo(boolean uploaded) {
        putData(SharedKey.HAS_UPLOAD_DEVICE_INFO, uploaded);
    }

    public static void saveFirstLogin(boolean isFirstLogin) {
        putData(SharedKey.FIRST_LOGIN, isFirstLogin);
    }

    public static boolean isFirstLogin() {
        return getBooleanData(SharedKey.FIRST_LOGIN);
    }


    public static void saveUserInfo(UserInfo userInfo) {

        List<UserInfo> userInfos;

        // The current user is written first, separately from the recent-users list update below.
        putData(SharedKey.USER_INFO, userInfo);

        //保存完整的个人信息列表到本地

        userInfos = getListData(SharedKey.USER_INFO_LIST, UserInfo.class);

        if (userInfos != null) {

            if (userInfos.size() > 0) {

                // Removal relies on UserInfo.equals: when an equal entry exists, it moves to the
                // front instead of being duplicated.
                userInfos.remove(userInfo);

                userInfos.add(0, userInfo);

                // Caps the list at five by dropping the oldest entry. For example, five saved
                // users plus a new one make six, and the last is removed. One removal is enough
                // because each call adds at most one entry.
                if (userInfos.size() > 5) {

                    userInfos.remove(userInfos.size() - 1);
                }
            } else {

                // An empty list, as for the first saved user, just gets this user as its only
                // entry.
                userInfos.add(userInfo);
            }
        } else {

            userInfos = new ArrayList<>();

            userInfos.add(userInfo);
        }

        putListData(SharedKey.USER_INFO_LIST, userInfos);
    }

    public static String getUserHeadUrl(String province, String phoneNum) {

        List<UserInfo> userInfos = SharedUtils.getListData(SharedKey.USER_INFO_LIST, UserInfo.class);

        if (userInfos != null && userInfos.size() > 0) {

            for (UserInfo userInfo : userInfos) {

                // An entry matches only when both its phone number and its phone prefix equal the
                // arguments. The first match's logo is returned; no match or an empty list gives
                // null.
                if (userInfo.getPhoneNum().equals(phoneNum) && userInfo.getPhonePrefix().equals(province)) {

                    return userInfo.getUserLogo();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * 除了用户头像信息以外，其余的清除
     */
    public static void clearInfoWithoutUserInfoList() {

        // The list is read before clearCache wipes the whole file and is written back afterwards;
        // doing these in the other order would lose it.
        List<UserInfo> infos = getListData(SharedKey.USER_INFO_LIST, UserInfo.class);

        clearCache();

        putListData(SharedKey.USER_INFO_LIST, infos);
    }

    private static void clearCache() {
        try {
            // clear removes every key in the file, tokens and ids included, and commit applies
            // this synchronously.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
