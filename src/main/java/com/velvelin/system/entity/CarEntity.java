/*
 * A plain Serializable holder for one car record, with every field a public String.
 */
package com.velvelin.system.entity;

import java.io.Serializable;

public class CarEntity implements Serializable {
    public String id;
    public String gps_name;
    public String gps_address;
    public String name;
    public String gps_num;
}
