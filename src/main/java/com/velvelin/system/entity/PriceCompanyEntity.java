/*
 * A Serializable price row whose prices stay as Strings. PriceDetailEntity holds one of these in
 * tpay and a list of them in opay.
 */
package com.velvelin.system.entity;

import java.io.Serializable;

/**
 * 电厂子集
 */

public class PriceCompanyEntity implements Serializable{
    public String py_id;
    public String py_no;
    public String py_price;    //当前电价
    public String ag_price;    //代理的分润
    public String user_no;
    public String user_id;
    public String py_state;
    public String pt_no;
    public String py_bjprice;     //编辑修改的电价
}
