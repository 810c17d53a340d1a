package com.velvelin.system.entity;

/**
 * 分页：page 是下一次要取的页，从 1 开始
 */
public class Pager {
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
