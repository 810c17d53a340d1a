/*
 * One row of a per-user usage list; all four fields are public Strings.
 */
package com.velvelin.system.entity;

/**
 * 个人用电列表
 */

public class ElectricityUseListEntity {
    public String id;
    public String name;
    public String watt;
    public String site_name;
}
