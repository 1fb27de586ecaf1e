/*
 * Plain data holder for one record of text fields, filled by Gson from JSON keys that must match
 * the field names exactly, including case and underscores. Every field, even times and users, is a
 * String, so no parsing or validation happens here, and an absent key leaves null. It is
 * Serializable with no declared serialVersionUID, so adding or removing a field changes the
 * computed id, and copies written before the change no longer load.
 */
package com.valdaria.zstv.model;

import java.io.Serializable;

/**
 * 品牌和门店展示
 */

public class EnterpriseLogoName implements Serializable {

    private String Id;
    private String PlatformName;
    private String PlatformIntroduced;
    /**
     * PlatformPic and PlatformVideo hold whatever text the reply gives; no host prefix is joined
     * here.
     */
    private String PlatformPic;
    private String PlatformVideo;
    private String TeacherIdea;
    private String ChooseUs;
    private String BranchIntroduced;
    /**
     * CreateTime and UpdateTime keep the server's text as sent; sorting or comparing them needs
     * parsing by the caller.
     */
    private String CreateTime;
    private String CreateUser;
    private String UpdateTime;
    private String UpdateUser;
    private String PlatformTell;
    /**
     * The underscore is part of the JSON key Gson matches; renaming the field drops the value.
     */
    private String Content_Pic;


    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPlatformName() {
        return PlatformName;
    }

    public void setPlatformName(String PlatformName) {
        this.PlatformName = PlatformName;
    }

    public String getPlatformIntroduced() {
        return PlatformIntroduced;
    }

    public void setPlatformIntroduced(String PlatformIntroduced) {
        this.PlatformIntroduced = PlatformIntroduced;
    }

    public String getPlatformPic() {
        return PlatformPic;
    }

    public void setPlatformPic(String PlatformPic) {
        this.PlatformPic = PlatformPic;
    }

    public String getPlatformVideo() {
        return PlatformVideo;
    }

    public void setPlatformVideo(String PlatformVideo) {
        this.PlatformVideo = PlatformVideo;
    }

    public String getTeacherIdea() {
        return TeacherIdea;
    }

    public void setTeacherIdea(String TeacherIdea) {
        this.TeacherIdea = TeacherIdea;
    }

    public String getChooseUs() {
        return ChooseUs;
    }

    public void setChooseUs(String ChooseUs) {
        this.ChooseUs = ChooseUs;
    }

    public String getBranchIntroduced() {
        return BranchIntroduced;
    }

    public void setBranchIntroduced(String BranchIntroduced) {
        this.BranchIntroduced = BranchIntroduced;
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

    public String getPlatformTell() {
        return PlatformTell;
    }

    /**
     * The parameter differs from the field only in case, so plain assignment reaches the field
     * without this.
     */
    public void setPlatformTell(String platformTell) {
        PlatformTell = platformTell;
    }

    public String getContent_Pic() {
        return Content_Pic;
    }

    public void setContent_Pic(String content_Pic) {
        Content_Pic = content_Pic;
    }
}
