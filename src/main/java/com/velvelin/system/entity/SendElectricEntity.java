/*
 * Four public String fields for one order, including the payment type.
 */
package com.velvelin.system.entity;

/**
 * 接单实体类
 */

public class SendElectricEntity {
    public String py_no;
    public String py_price;
    public String py_paytype;    //支付方式
    public String pt_no;
}
