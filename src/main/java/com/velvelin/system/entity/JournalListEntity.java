/*
 * A Serializable log-list row of thirteen public String fields, covering three content parts,
 * state, type and time. All are kept as text and nothing validates them.
 */
package com.velvelin.system.entity;

import java.io.Serializable;

/**
 * 日志列表
 */

public class JournalListEntity implements Serializable {
    public String log_content1;
    public String log_content2;
    public String log_content3;
    public String log_id;
    public String log_deltocall;
    public String log_seetocall;
    public String log_type;
    public String log_time;
    public String log_state;
    public String log_tocall;
    public String log_oldtocall_name;
    public String site_id;
    public String true_name;

}
