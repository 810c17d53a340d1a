/*
 * A quote row that joins pt_ fields, start and end times and an explain text with the same ten
 * site_ fields that CompanyEntity carries, all as public Strings.
 */
package com.velvelin.system.entity;

/**
 * 个人委托的报价
 */

public class QuotedPriceEntity {
    public String pt_id;
    public String pt_no;
    public String site_id;
    public String site_no;
    public String pt_end;
    public String pt_start;
    public String explain;

    public String site_content;
    public String site_discontent;
    public String site_discount;
    public String site_downy;
    public String site_regp;
    public String site_regtime;
    public String site_surplus;
    public String site_upy;

}
