/*
 * A usage summary made of four String figures and three lists of ElectricitylistEntity points.
 * Each list is null until something assigns it.
 */
package com.velvelin.system.entity;

import java.util.List;

/**
 * 用电信息
 */

public class ElectricityEntity {
    public String day_watt;   //昨日用电量
    public String average_h; //小时平均用电量
    public String average_m;
    public String average_d;

    public List<ElectricitylistEntity> day_wattlist;
    public List<ElectricitylistEntity> month_wattlist;
    public List<ElectricitylistEntity> yeah_wattlist;
}
