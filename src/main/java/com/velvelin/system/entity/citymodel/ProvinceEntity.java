/*
 * The top of the area tree: an id, a name and a child list of CityEntity.
 */
package com.velvelin.system.entity.citymodel;

import java.util.List;

/**
 * 省
 */

public class ProvinceEntity {

    public String area_id;
    public String area_name;
    public List<CityEntity> child;
}
