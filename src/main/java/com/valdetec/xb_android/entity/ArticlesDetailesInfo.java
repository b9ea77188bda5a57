package com.valdetec.xb_android.entity;

/**
 * 公告详情
 */
public class ArticlesDetailesInfo {
    private boolean success;
    private String msg;
    private ModelBean model;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private String title;
        private String time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
