/*
 * Holds one sign-in reward row. No field has @SerializedName, so under Gson's default naming the
 * JSON keys must equal the field names, and renaming a field changes the key it expects.
 */
package com.bradavia.android.entity.response;

/**
 * 连续签到的各种不同的奖励实体
 * 
 */
public class SignRewardRespEntity {
    /**
     * 领取连续签到和累计签到的iid
     */
    private int spid;
    private String imageUrl;
    private String signCount;
    private int hadReceive;

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSignCount() {
        return signCount;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    /**
     * Returns the stored int unchanged; despite the is prefix, nothing converts it to a boolean.
     */
    public int isHadReceive() {
        return hadReceive;
    }

    public void setHadReceive(int hadReceive) {
        this.hadReceive = hadReceive;
    }
}
