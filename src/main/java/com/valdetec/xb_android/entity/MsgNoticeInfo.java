/*
 * Paged notice response: pageCount, a CountsBean of six int counters, and an exceptioninfos list
 * of ExceptioninfosBean rows. Each row carries an int id, int newsType and status codes, and time,
 * cus_name, telephone and info strings. Any part left unset reads null or 0.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 消息通知
 */
public class MsgNoticeInfo extends BaseResponse {
    private int pageCount;
    private CountsBean counts;
    private List<ExceptioninfosBean> exceptioninfos;

    public int getPageCount() {
        return pageCount;
    }

    public CountsBean getCounts() {
        return counts;
    }

    public List<ExceptioninfosBean> getExceptioninfos() {
        return exceptioninfos;
    }

    public static class CountsBean {
        /**
         * Six int counters jl, zl, bl, dz, pz and pj; each reads 0 when never set, and counts
         * itself may be null, so check it before calling these getters.
         */
        private int jl;
        private int zl;
        private int bl;
        private int dz;
        private int pz;
        private int pj;

        public int getJl() {
            return jl;
        }

        public int getZl() {
            return zl;
        }

        public int getBl() {
            return bl;
        }

        public int getDz() {
            return dz;
        }

        public int getPz() {
            return pz;
        }

        public int getPj() {
            return pj;
        }
    }

    public static class ExceptioninfosBean {
        private int id;
        /**
         * newsType and status are int codes not defined here; since an unset field also reads 0, a
         * 0 cannot tell unset from a real code 0.
         */
        private int newsType;
        private int status;
        private String time;
        private String cus_name;
        private String telephone;
        private String info;

        public int getId() {
            return id;
        }

        public int getNewsType() {
            return newsType;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getCus_name() {
            return cus_name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getInfo() {
            return info;
        }
    }
}
