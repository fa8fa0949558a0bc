/*
 * Holds one gift record read from JSON with upper-case keys. Each field is bound to its key by a
 * Gson @SerializedName annotation, and each has a plain getter and setter. Gson reads and writes
 * the fields directly, so the accessors serve other code, and the annotation strings are what must
 * match the payload.
 */
package com.zalnonix.love.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyGift implements Serializable{

    /**
     * Gson matches these key strings exactly, so renaming a Java field is harmless but changing a
     * string stops that key from being read.
     */
    @SerializedName("MEILI")
    private String  meili;
    /**
     * CREATIME here and CREATETIME on createTime are separate keys, one landing in a String and
     * the other in a long, so a payload may carry both and each is kept as its own type.
     */
    @SerializedName("CREATIME")
    private String  creaTime;
    @SerializedName("CREADATE")
    private String  creaDate;
    @SerializedName("CHARGENAME")
    private String  chargeName;
    @SerializedName("FROMUSERID")
    private String  fromUserId;
    @SerializedName("FROMUSERPIC")
    private String  fromUserPic;
    @SerializedName("FROMUSERNICKNAME")
    private String  fromUserNickname;
    @SerializedName("GIFTLOG_ID")
    private String  giftLogId;
    /**
     * Primitive int, so when GIFTNUM is missing from the JSON the field stays 0 rather than null,
     * and 0 cannot be told apart from an absent count.
     */
    @SerializedName("GIFTNUM")
    private int     giftNum;
    @SerializedName("GIFTTEXT")
    private String  giftText;
    @SerializedName("GIFTPICPATH")
    private String  giftPicPath;
    /**
     * Primitive long, so an absent CREATETIME reads as 0, and a value Gson cannot read as a number
     * makes the whole parse fail rather than being kept as text.
     */
    @SerializedName("CREATETIME")
    private long    createTime;
    @SerializedName("GIFTID")
    private String  giftId;
    @SerializedName("FROMUSERNAME")
    private String  fromUserName;
    @SerializedName("GIFTNAME")
    private String  giftName;

    public String getMeili() {
        return meili;
    }

    public void setMeili(String meili) {
        this.meili = meili;
    }

    public String getCreaTime() {
        return creaTime;
    }

    public void setCreaTime(String creaTime) {
        this.creaTime = creaTime;
    }

    public String getCreaDate() {
        return creaDate;
    }

    public void setCreaDate(String creaDate) {
        this.creaDate = creaDate;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserPic() {
        return fromUserPic;
    }

    public void setFromUserPic(String fromUserPic) {
        this.fromUserPic = fromUserPic;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public String getGiftLogId() {
        return giftLogId;
    }

    public void setGiftLogId(String giftLogId) {
        this.giftLogId = giftLogId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftText() {
        return giftText;
    }

    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }

    public String getGiftPicPath() {
        return giftPicPath;
    }

    public void setGiftPicPath(String giftPicPath) {
        this.giftPicPath = giftPicPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
