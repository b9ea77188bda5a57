/*
 * Response holding one announcement's title, time and content.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 公告详情
 */
public class ArticlesDetailesInfo extends BaseResponse {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private String title;
        private String time;
        /**
         * The body text, unlike the list entries, which carry only a title and time.
         */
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
