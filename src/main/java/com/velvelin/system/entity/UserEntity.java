package com.velvelin.system.entity;

/**
 * 用户
 */

public class UserEntity {
    /**
     * Carries the same ukey, pwkey and role_rights fields as ConfigEntity.
     */
    public String ukey;           //用户id
    public String pwkey;          //密钥
    public String user_no;        //账号
    public String true_name;              //姓名
    public String username;        //用户名
    public String ag_price;   //公司的个人费率
    public String point;       //积分
    public String role_rights;

}
