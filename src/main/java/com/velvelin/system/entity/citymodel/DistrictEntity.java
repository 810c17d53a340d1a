/*
 * A leaf of the area tree: an id and a name, both strings.
 */
package com.velvelin.system.entity.citymodel;

/**
 * 区县
 */

public class DistrictEntity {
    public String area_id;
    public String area_name;
}
