/*
 * Holds one store record as Gson builds it from a reply, with field names matching the JSON keys
 * exactly. Most values are raw Strings, while AdFontSize, IsVideo and VideoTime are primitives
 * that default to 0 when their keys are absent. Being Serializable, instances can be passed whole,
 * for example inside an Android Intent or Bundle. With no declared serialVersionUID, any field
 * change alters the computed id, and old serialized copies no longer load.
 */
package com.valdaria.zstv.model;

import java.io.Serializable;

public class StoreModel implements Serializable {

    private String Id;
    private String SchoolName;
    private String SchoolAddress;
    private String SchoolContact;
    private String Tel;
    private String SchoolOverview;
    /**
     * ImgUrl, QRcode, MapUrl, BgPic and the Pic fields are stored as given; no host prefix such as
     * Urls.Base_Img_Url is joined here.
     */
    private String ImgUrl;
    private String QRcode;
    private String MapUrl;
    /**
     * A float parsed from a JSON number; an absent key leaves 0.0.
     */
    private float AdFontSize;
    /**
     * The colour is kept as text exactly as sent; no format is checked here.
     */
    private String AdFontColor;
    private String CreateTime;
    private String CreateUser;
    private String UpdateTime;
    private String UpdateUser;
    /**
     * Status is a String here, unlike the boolean Status in Response, so it is not read as true or
     * false.
     */
    private String Status;
    private String CulturePic;
    private String Culture;
    /**
     * Four fixed picture slots, each under its own JSON key; there is no list, so a fifth picture
     * has no field.
     */
    private String Pic1;
    private String Pic2;
    private String Pic3;
    private String Pic4;
    /**
     * IntroductionVideo, ShortVideo and VideoUrl are separate keys; nothing here chooses between
     * them.
     */
    private String IntroductionVideo;
    private String ShortVideo;
    private String BgPic;
    /**
     * An int, not a boolean, so the key must carry a number: Gson rejects true or false here, and
     * an absent key reads as 0.
     */
    private int IsVideo;
    private String VideoUrl;
    /**
     * Whole numbers only; a fractional JSON value such as 2.5 fails to parse into this int.
     */
    private int VideoTime;
    private String VideoUpdate;


    public String getShortVideo() {
        return ShortVideo;
    }

    public void setShortVideo(String shortVideo) {
        ShortVideo = shortVideo;
    }

    public String getQRcode() {
        return QRcode;
    }

    /**
     * The parameter has exactly the field's name, so this is needed here; the other setters rename
     * the parameter and assign directly.
     */
    public void setQRcode(String QRcode) {
        this.QRcode = QRcode;
    }

    public String getBgPic() {
        return BgPic;
    }

    public void setBgPic(String bgPic) {
        BgPic = bgPic;
    }

    public int getIsVideo() {
        return IsVideo;
    }

    public void setIsVideo(int isVideo) {
        IsVideo = isVideo;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public int getVideoTime() {
        return VideoTime;
    }

    public void setVideoTime(int videoTime) {
        VideoTime = videoTime;
    }

    public String getVideoUpdate() {
        return VideoUpdate;
    }

    public void setVideoUpdate(String videoUpdate) {
        VideoUpdate = videoUpdate;
    }

    public String getCulturePic() {
        return CulturePic;
    }

    public void setCulturePic(String culturePic) {
        CulturePic = culturePic;
    }

    public String getCulture() {
        return Culture;
    }

    public void setCulture(String culture) {
        Culture = culture;
    }

    public String getPic1() {
        return Pic1;
    }

    public void setPic1(String pic1) {
        Pic1 = pic1;
    }

    public String getPic2() {
        return Pic2;
    }

    public void setPic2(String pic2) {
        Pic2 = pic2;
    }

    public String getPic3() {
        return Pic3;
    }

    public void setPic3(String pic3) {
        Pic3 = pic3;
    }

    public String getPic4() {
        return Pic4;
    }

    public void setPic4(String pic4) {
        Pic4 = pic4;
    }

    public String getIntroductionVideo() {
        return IntroductionVideo;
    }

    public void setIntroductionVideo(String introductionVideo) {
        IntroductionVideo = introductionVideo;
    }

    public float getAdFontSize() {
        return AdFontSize;
    }

    public void setAdFontSize(float adFontSize) {
        AdFontSize = adFontSize;
    }

    public String getAdFontColor() {
        return AdFontColor;
    }

    public void setAdFontColor(String adFontColor) {
        AdFontColor = adFontColor;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public String getSchoolAddress() {
        return SchoolAddress;
    }

    public void setSchoolAddress(String SchoolAddress) {
        this.SchoolAddress = SchoolAddress;
    }

    public String getSchoolContact() {
        return SchoolContact;
    }

    public void setSchoolContact(String SchoolContact) {
        this.SchoolContact = SchoolContact;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getSchoolOverview() {
        return SchoolOverview;
    }

    public void setSchoolOverview(String SchoolOverview) {
        this.SchoolOverview = SchoolOverview;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getMapUrl() {
        return MapUrl;
    }

    public void setMapUrl(String MapUrl) {
        this.MapUrl = MapUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getUpdateUser() {
        return UpdateUser;
    }

    public void setUpdateUser(String UpdateUser) {
        this.UpdateUser = UpdateUser;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
