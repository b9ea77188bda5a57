/*
 * Response with a flat list of ListBean rows, each holding an int id, an int parent_id and name
 * and value strings; any nesting by parent_id is left to the caller.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 问题件类型
 */
public class ProblemTypeInfo extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        /**
         * Reads 0 when never set, the same as an explicit 0.
         */
        private int parent_id;
        private String name;
        private String value;

        public int getId() {
            return id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
