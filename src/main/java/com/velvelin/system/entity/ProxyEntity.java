/*
 * A name and content pair held as two public String fields.
 */
package com.velvelin.system.entity;

public class ProxyEntity {

     public String name;
     public String content;
}
