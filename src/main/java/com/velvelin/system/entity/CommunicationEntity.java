/*
 * A Serializable contact-list row made only of public Strings. Even the time and the count are
 * kept as text, not numbers.
 */
package com.velvelin.system.entity;

import java.io.Serializable;

/**
 * 通讯录
 */

public class CommunicationEntity implements Serializable {
    public String true_name;
    public String username;
    public String zhicheng;
    public String mobile;
    public String user_id;
    public String sortLetters;
    public String time;
    public String work_list_count;

}
