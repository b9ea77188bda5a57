/*
 * Response holding one DataBean, reached through getData, with a customer's certification profile:
 * cus_name, an int commodity_type, several averages kept as strings, and an info list of InfoBean
 * rows. Each InfoBean gives a region id, region_name, areaName and a float percentage. Both data
 * and info stay null until set from outside, so check each before reading its contents.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 客户认证资料
 */
public class CertificaInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cus_name;
        /**
         * An int code whose values are not defined here; an unset field reads 0.
         */
        private int commodity_type;
        /**
         * The averages and coefficient are strings, so parse them before any arithmetic.
         */
        private String avg_weight;
        private String coefficient_of_porosity;
        private String avgcount;
        private String single;
        private String avg_fare;
        private List<InfoBean> info;

        public String getCus_name() {
            return cus_name;
        }

        public int getCommodity_type() {
            return commodity_type;
        }

        public String getAvg_weight() {
            return avg_weight;
        }

        public String getCoefficient_of_porosity() {
            return coefficient_of_porosity;
        }

        public String getAvgcount() {
            return avgcount;
        }

        public String getSingle() {
            return single;
        }

        public String getAvg_fare() {
            return avg_fare;
        }

        public List<InfoBean> getInfo() {
            return info;
        }
    }

    public static class InfoBean {
        private int region_id;
        private String region_name;
        private String areaName;
        /**
         * Stored as float, so widening to double shows the rounding: 0.1f becomes
         * 0.10000000149011612.
         */
        private float percentage;

        public int getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getAreaName() {
            return areaName;
        }

        public float getPercentage() {
            return percentage;
        }
    }
}
