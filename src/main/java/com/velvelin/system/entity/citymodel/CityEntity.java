/*
 * A city node: an id, a name and a child list of DistrictEntity, which is null unless set.
 */
package com.velvelin.system.entity.citymodel;

import java.util.List;

public class CityEntity {
    public String area_id;
    public String area_name;
    public List<DistrictEntity> child;
}
