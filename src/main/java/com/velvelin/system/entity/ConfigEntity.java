package com.velvelin.system.entity;

/**
 * 配置参数的实体类
 */
public class ConfigEntity {
    /**
     * ukey and pwkey are sent as request parameters with each call.
     */
    public String ukey; //用户的唯一标识
    public String pwkey; //用来识别登陆的用户
    public boolean isFirst; //是否第一次登陆
    public boolean isLogin; //默认没有登陆
    public String username;          //用户名
    public String true_name;         //真姓名
    public String code;              //验证码
    public String ag_price;          //代理的分润
    public String point;             //积分
    public String level;             //会员等级
    public String phone;             //手机号
    public String user_no;           //用户编号或者 代理公司的 id
    /**
     * Matched by substring; the field statistics tab opens only if this contains
     * "ucenter@work_list_tj".
     */
    public String role_rights;       //权限


}
