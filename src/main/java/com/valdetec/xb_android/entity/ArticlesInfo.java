package com.valdetec.xb_android.entity;

import java.util.List;

/**
 * 公告列表
 */
public class ArticlesInfo {
    private boolean success;
    private String msg;
    private int pageCount;
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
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
