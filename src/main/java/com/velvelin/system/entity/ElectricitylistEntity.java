/*
 * One point in a usage series: a watt value and a num, both stored as text.
 */
package com.velvelin.system.entity;

/**
 * 用电信息之列表
 */

public class ElectricitylistEntity {
    public String watt;
    public String num;
}
