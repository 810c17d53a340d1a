package com.velvelin.system.entity;

/**
 * 停电信号 ,广告
 */

public class HomeAdv {
    /**
     * All three fields are strings; link is not turned into a URI here.
     */
    public String name;      //主题
    public String link;      //地址
    public String content;   //内容
}
