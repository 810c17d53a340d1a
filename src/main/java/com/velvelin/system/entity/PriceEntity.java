/*
 * Two price values held as public Strings, with no parsing or checks.
 */
package com.velvelin.system.entity;

/**
 * 电价
 */

public class PriceEntity {
    public String price;
    public String coalprice;
}
