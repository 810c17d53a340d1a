/*
 * Holds a title, an id and two picture strings as public fields.
 */
package com.velvelin.system.entity;

public class TopInfo {
    public String pciture;
    public String title;
    public String Id;
    public String picUrl;
}
