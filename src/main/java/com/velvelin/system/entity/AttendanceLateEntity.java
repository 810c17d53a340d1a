/*
 * Holds one late-staff record. AttendanceActivity fills a list of these from JSON and passes it
 * through an Intent, which is why it is Serializable.
 */
package com.velvelin.system.entity;

import java.io.Serializable;

/**
 * 迟到人员
 */

public class AttendanceLateEntity implements Serializable {
    public String true_name;
    public String username;
    public String zhicheng;
    public String work_time;
    public String mobile;
    public String user_id;
}
