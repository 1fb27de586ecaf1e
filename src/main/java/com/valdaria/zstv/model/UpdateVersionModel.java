/*
 * Holds text about an app update, with Content, Edition, FileName and AppPath kept as Strings and
 * not parsed. Unlike the other models it is not Serializable, so it cannot be passed as a
 * Serializable extra.
 */
package com.valdaria.zstv.model;

/**
 * update model
 */

public class UpdateVersionModel {

    private String Content;
    private String Edition;
    private String FileName;
    private String AppPath;
    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getAppPath() {
        return AppPath;
    }

    public void setAppPath(String AppPath) {
        this.AppPath = AppPath;
    }

}
