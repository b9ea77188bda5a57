/*
 * Response listing the areas offered for certification, each with an id, name, items text and
 * percentage.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 认证区域
 */
public class AreaInfo extends BaseResponse {
    private List<AreasBean> areas;

    public List<AreasBean> getAreas() {
        return areas;
    }

    /**
     * Mutable entry. AreaListAdapter labels each row with its name and items.
     */
    public static class AreasBean {
        private String areaId;
        private String name;
        private String items;
        /**
         * A float that stays 0 unless it is set.
         */
        private float percentage;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public float getPercentage() {
            return percentage;
        }

        public void setPercentage(float percentage) {
            this.percentage = percentage;
        }
    }
}
