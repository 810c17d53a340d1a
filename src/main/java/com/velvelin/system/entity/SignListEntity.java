/*
 * A Serializable sign-in row of eleven public Strings. Coordinates, time and image reference are
 * all kept as text.
 */
package com.velvelin.system.entity;

import java.io.Serializable;

public class SignListEntity implements Serializable {
    public String work_id;
    public String true_name;
    public String work_time;
    public String work_address;
    public String work_content;
    public String work_img;
    public String work_lon;
    public String work_lat;
    public String work_error;
    public String user_id;
    public String site_id;
}
