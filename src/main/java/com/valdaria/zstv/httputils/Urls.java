/*
 * Endpoint constants built by joining Base_Url with a handler name; Base_Img_Url is the host
 * alone, without the tools path.
 */
package com.valdaria.zstv.httputils;

public class Urls {
    /**
     *
     * 基本URL
     */
    public static final String Base_Url = "http://manage.example/tools/";

    /**
     * 用户登录
     */
    public static final String Login_Url = Base_Url + "wechatmember.ashx";

    /**
     * 获取门店信息
     */
    public static final String Store_Msg = Base_Url + "smallprogram.ashx";

    /**
     * 获取图片前缀
     */
    public static final String Base_Img_Url = "http://manage.example";
}
