/*
 * Keeps one shared CurrentUser in a static field and stores it as JSON in preferences under
 * KEY_CURRENT_USER_INFO. born() with no argument replaces the shared instance with one parsed from
 * that stored JSON. born(CurrentUser) copies another object's fields onto the shared instance and
 * writes it back. loginOut() drops the instance and blanks the stored JSON and avatar keys, after
 * which getInstance() hands out a fresh blank user.
 */
package com.bradavia.android.data;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class CurrentUser {
    /**
     * Read and replaced by getInstance(), both born() methods and loginOut(), so a reference
     * obtained earlier from getInstance() can stop being the shared one.
     */
    private static CurrentUser instance = null;

    private static final String logTag = CurrentUser.class.getSimpleName();

    @SerializedName("UserID")
    private String userId;

    @SerializedName("NickName")
    private String nickName;

    @SerializedName("ProfileImageUrl")
    private String profileImageUrl;

    @SerializedName("PhotoUrl")
    private String photoUrl;

    @SerializedName("UserIDSignature")
    private String userIdSignature;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("BbsID")
    private String bbsId;

    @SerializedName("BbsIDSignature")
    private String bbsIdSignature;

    @SerializedName("Extcredits5")
    private String extcredits5;

    @SerializedName("Stars")
    private int stars;

    @SerializedName("EmailValiStatus")
    private String emailValiStatus;

    @SerializedName("EmailValiStatusSignature")
    private String emailValiStatusSignature;

    @SerializedName("Experience")
    private int experience;

    @SerializedName("LevelUpExperience")
    private int levelUpExperience;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getLevelUpexperience() {
        return levelUpExperience;
    }

    public void setLevelUpexperience(int levelUpexperience) {
        this.levelUpExperience = levelUpexperience;
    }

    private CurrentUser() {

    }

    /**
     * Creates a blank user when none exists, and then returns that same object until born() or
     * loginOut() replaces it.
     */
    public static CurrentUser getInstance() {
        if (Helper.isNull(instance)) {
            instance = new CurrentUser();
        }

        return instance;
    }

    public boolean born() {
        // json中解析CurrentUser
        String userInfo = PreferencesHelper.getInstance().getString("KEY_CURRENT_USER_INFO");
        // Assigns the parse result even when it is null. A failed load then leaves no instance,
        // and the next getInstance() creates a blank one.
        instance = JsonHelper.fromJson(userInfo, CurrentUser.class);

        return instance != null;
    }

    /**
     * 生成一个新的用户
     */
    public boolean born(CurrentUser currentUser) {
        // Reads and writes the static instance directly, so getInstance() must have created it
        // first. A null argument skips the copy, logs an error and leaves the stored JSON
        // unchanged.
        boolean bRetCode = false;
        String userInfo = "";

        if (Helper.isNotNull(currentUser)) {
            // Fields are copied one by one onto the existing object, so references already held
            // from getInstance() see the new values. A field added to the class must also be added
            // here, or it keeps its old value in memory and in storage.
            instance.setUserid(currentUser.getUserid());
            instance.setNickname(currentUser.getNickname());
            instance.setPhotoUrl(currentUser.getPhotoUrl());
            instance.setProfileimageurl(currentUser.getProfileimageurl());
            instance.setUseridsignature(currentUser.getUseridsignature());
            instance.setUsername(currentUser.getUsername());
            instance.setBbsid(currentUser.getBbsid());
            instance.setBbsidsignature(currentUser.getBbsidsignature());
            instance.setExtcredits5(currentUser.getExtcredits5());
            instance.setStars(currentUser.getStars());
            instance.setEmailvalistatus(currentUser.getEmailvalistatus());
            instance.setEmailvalistatussignature(currentUser.getEmailvalistatussignature());
            instance.setExperience(currentUser.getExperience());
            instance.setLevelUpexperience(currentUser.getLevelUpexperience());
            // 将CurrentUser转为json
            userInfo = JsonHelper.toJson(instance);
            bRetCode = instance != null;
        }

        if (!bRetCode) {
            Log.e(logTag, "尼玛，流产了！！！");
        } else {
            // Storing the JSON here lets the no-argument born() restore this user later.
            PreferencesHelper.getInstance().putString("KEY_CURRENT_USER_INFO", userInfo);
        }

        return bRetCode;
    }

    public String getUserid() {
        return userId;
    }

    public void setUserid(String userid) {
        this.userId = userid;
    }

    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public String getProfileimageurl() {
        return profileImageUrl;
    }

    public void setProfileimageurl(String profileimageurl) {
        this.profileImageUrl = profileimageurl;
    }

    public String getUseridsignature() {
        return userIdSignature;
    }

    public void setUseridsignature(String useridsignature) {
        this.userIdSignature = useridsignature;
    }

    public String getUsername() {
        return userName;
    }

    public void setUsername(String username) {
        this.userName = username;
    }

    public String getBbsid() {
        return bbsId;
    }

    public void setBbsid(String bbsid) {
        this.bbsId = bbsid;
    }

    public String getBbsidsignature() {
        return bbsIdSignature;
    }

    public void setBbsidsignature(String bbsidsignature) {
        this.bbsIdSignature = bbsidsignature;
    }

    public String getExtcredits5() {
        return extcredits5;
    }

    public void setExtcredits5(String extcredits5) {
        this.extcredits5 = extcredits5;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getEmailvalistatus() {
        return emailValiStatus;
    }

    public void setEmailvalistatus(String emailvalistatus) {
        this.emailValiStatus = emailvalistatus;
    }

    public String getEmailvalistatussignature() {
        return emailValiStatusSignature;
    }

    public void setEmailvalistatussignature(String emailvalistatussignature) {
        this.emailValiStatusSignature = emailvalistatussignature;
    }

    public void loginOut() {
        // After nulling the field, getInstance() returns a fresh blank user. The keys are written
        // as empty strings rather than removed, so a later born() receives an empty string as its
        // input.
        instance = null;
        // 清空用户信息
        PreferencesHelper.getInstance().putString("KEY_CURRENT_USER_INFO", "");

        // 清除记忆的avatar
        PreferencesHelper.getInstance().putString("USER_LOCAL_AVATAR", "");

    }
}
