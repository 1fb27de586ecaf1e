/*
 * Read-only account record that Gson fills from JSON whose keys match the field names, such as
 * user_name and group_id. It is Serializable, so it can be put into an Intent or Bundle.
 */
package com.valdaria.zstv.model;

import java.io.Serializable;

/**
 * 登录设备的账号
 */
public class UserInfo implements Serializable {

    private String id;
    private String user_name;
    private String group_id;
    private String qq;
    private String msn;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getQq() {
        return qq;
    }

    public String getMsn() {
        return msn;
    }
}
