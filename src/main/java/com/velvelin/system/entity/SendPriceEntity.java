/*
 * Carries one string, site_average, with no logic around it.
 */
package com.velvelin.system.entity;

/**
 * 报价实体类
 */

public class SendPriceEntity {
    public String site_average;
}
