/*
 * Two public String fields for one branch, with no checks on either.
 */
package com.velvelin.system.entity;

/**
 * 供电分司
 */

public class ElectricityCompanyEntity {
    public String name;         //分司名称
    public String electricity;  //电况
}
