/*
 * Three public String fields: an id, a title and a creation time kept as text.
 */
package com.velvelin.system.entity;

/**
 * 停电订阅实体类
 */

public class CutPowerEntity {
    public String id;
    public String title;
    public String create_time;

}
