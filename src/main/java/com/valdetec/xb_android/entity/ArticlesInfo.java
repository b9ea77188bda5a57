/*
 * Response for one page of the announcement list, with the total page count.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 公告列表
 */
public class ArticlesInfo extends BaseResponse {
    /**
     * Sent with each page; the list holds only that page's entries.
     */
    private int pageCount;
    private List<ListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * ArticlesListAdapter shows only the title and time; id is not displayed there.
         */
        private int id;
        private String title;
        private String time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
