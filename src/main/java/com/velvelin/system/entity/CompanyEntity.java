/*
 * Twelve public String fields with no behaviour or checks. Every value, including ones that look
 * numeric, stays as text.
 */
package com.velvelin.system.entity;

public class CompanyEntity {
    public String site_id;
    public String site_no;
    public String phone;
    public String site_content;
    public String site_discontent;
    public String favorite;
    public String site_regp;
    public String site_discount;
    public String site_regtime;
    public String site_surplus;
    public String site_upy;
    public String site_downy;

}
