/*
 * Public String fields for one GPS reading; speed, position and time all stay as text.
 */
package com.velvelin.system.entity;

public class CarGpsEntity {
    public String speed;
    public String lng;
    public String course;
    public String lat;
    public String gps_time;
}
