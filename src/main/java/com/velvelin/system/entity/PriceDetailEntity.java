/*
 * A Serializable price-detail record. It holds String fields for prices, rules, an edit window and
 * year parts, and nests PriceCompanyEntity through tpay and opay.
 */
package com.velvelin.system.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 电价详情实体
 */
public class PriceDetailEntity implements Serializable{
    public String zb_user_no;
    public String zb_price;    //招标电价
    public String explain;     //规则说明
    public String py_no;
    public String pt_no;
    public String py_state;
    public String pt_end;      //编辑结束时间
    public String pt_start;    //编辑开始时间
    public String pt_state;
    public String pt_content;  //电厂详情
    public String py_price;    //公示电价
    public String pt_y1;
    public String pt_y2;
    public String pt_y3;
    public String pt_y4;
    public String pt_year;
    public PriceCompanyEntity tpay; //个人子集
    /**
     * Like tpay, this stays null until it is filled, because no field here has a default.
     */
    public List<PriceCompanyEntity> opay;   //电厂子集
}
