/*
 * Holds one row of text fields that Gson fills from JSON keys spelled exactly like the field
 * names. Every field is a String, including Status, the times and row_number, so nothing is
 * parsed, checked or defaulted here, and each absent key leaves null. As a Serializable type it
 * can be passed whole between components. It fits as the element type T of SuperListModel when a
 * paged list of such rows is read.
 */
package com.valdaria.zstv.model;

import java.io.Serializable;

/**
 * 老师简介
 */

public class TechnicianItemModel implements Serializable{

    /**
     * Id and SchoolNameId are opaque text; no link between them is enforced here.
     */
    private String Id;
    private String SchoolNameId;
    private String CourseTeacher;
    private String TeacherQualification;
    private String Tel;
    /**
     * ImgUrl and TeachPicUrl are separate keys, stored exactly as sent with no host prefix joined.
     */
    private String ImgUrl;
    private String TeachPicUrl;
    /**
     * StartTeach and SchoolAge are text, so any arithmetic on them needs parsing first.
     */
    private String StartTeach;
    /**
     * Status is a String here, not the boolean used by the reply envelopes.
     */
    private String Status;
    private String CreateUser;
    private String CreateTime;
    private String UpdateUser;
    private String UpdateTime;
    private String TeachIntroduction;
    private String SchoolAge;
    private String TeachDirection;
    /**
     * The lower-case first letter, unlike the neighbouring fields, means it matches only a JSON
     * key written schoolZT; capitalizing the field would drop the value.
     */
    private String schoolZT;
    private String SchoolName;
    /**
     * The underscore and lower case are part of the key Gson matches; the getter and setter keep
     * the same spelling.
     */
    private String row_number;

    public String getRow_number() {
        return row_number;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSchoolNameId() {
        return SchoolNameId;
    }

    public void setSchoolNameId(String SchoolNameId) {
        this.SchoolNameId = SchoolNameId;
    }

    public String getCourseTeacher() {
        return CourseTeacher;
    }

    public void setCourseTeacher(String CourseTeacher) {
        this.CourseTeacher = CourseTeacher;
    }

    public String getTeacherQualification() {
        return TeacherQualification;
    }

    public void setTeacherQualification(String TeacherQualification) {
        this.TeacherQualification = TeacherQualification;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getTeachPicUrl() {
        return TeachPicUrl;
    }

    public void setTeachPicUrl(String TeachPicUrl) {
        this.TeachPicUrl = TeachPicUrl;
    }

    public String getStartTeach() {
        return StartTeach;
    }

    public void setStartTeach(String StartTeach) {
        this.StartTeach = StartTeach;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateUser() {
        return UpdateUser;
    }

    public void setUpdateUser(String UpdateUser) {
        this.UpdateUser = UpdateUser;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getTeachIntroduction() {
        return TeachIntroduction;
    }

    public void setTeachIntroduction(String TeachIntroduction) {
        this.TeachIntroduction = TeachIntroduction;
    }

    public String getSchoolAge() {
        return SchoolAge;
    }

    public void setSchoolAge(String SchoolAge) {
        this.SchoolAge = SchoolAge;
    }

    public String getTeachDirection() {
        return TeachDirection;
    }

    public void setTeachDirection(String TeachDirection) {
        this.TeachDirection = TeachDirection;
    }

    public String getSchoolZT() {
        return schoolZT;
    }

    public void setSchoolZT(String schoolZT) {
        this.schoolZT = schoolZT;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    /**
     * The parameter differs from the field only in case, so plain assignment reaches the field
     * without this.
     */
    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }
}
