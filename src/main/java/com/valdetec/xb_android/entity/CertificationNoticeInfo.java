/*
 * Holds one page of audit notices: a success flag and message, the current page and total page
 * count, and the list of notice entries. Each entry carries an audit id, a reason, type and read
 * values, and customer details. Values arrive only through setters, so a field never set stays
 * null, zero or false.
 */
package com.valdetec.xb_android.entity;

import java.util.List;

public class CertificationNoticeInfo {

    /**
     * The default is false, so an unset success reads the same as an explicit failure.
     */
    private boolean success;
    private String msg;
    /**
     * Both are plain ints with no range check here, so nothing stops page from exceeding pageCount
     * or being negative.
     */
    private int pageCount;
    private int page;
    /**
     * Stays null until setExceptioninfos is called, so callers must check for null as well as for
     * an empty list.
     */
    private List<ExceptioninfosBean> exceptioninfos;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show in this object.
     */
    public List<ExceptioninfosBean> getExceptioninfos() {
        return exceptioninfos;
    }

    public void setExceptioninfos(List<ExceptioninfosBean> exceptioninfos) {
        this.exceptioninfos = exceptioninfos;
    }

    /**
     * One notice entry; every field is set on its own without validation, so an entry may carry a
     * cus_id of 0 and null names when the source omits them.
     */
    public static class ExceptioninfosBean {

        private int auditid;
        private String Reason;
        private int authType;
        /**
         * An int rather than a boolean, so any whole number is accepted; nothing here limits it to
         * 0 or 1.
         */
        private int Read;
        private String cus_name;
        private String cus_no;
        private int cus_id;
        private String cus_shortname;
        private String cus_address;
        private String cus_leader;
        private String cus_mobile;
        /**
         * Held as a binary double, so a decimal price such as 0.1 is stored as its nearest binary
         * value, and sums such as 0.1 + 0.2 read back as 0.30000000000000004.
         */
        private double cus_price;
        /**
         * Kept as raw text, with no parsing or format check here.
         */
        private String check_time;

        public int getAuditid() {
            return auditid;
        }

        public void setAuditid(int auditid) {
            this.auditid = auditid;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public int getRead() {
            return Read;
        }

        public void setRead(int Read) {
            this.Read = Read;
        }

        public String getCus_name() {
            return cus_name;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }

        public String getCus_no() {
            return cus_no;
        }

        public void setCus_no(String cus_no) {
            this.cus_no = cus_no;
        }

        public int getCus_id() {
            return cus_id;
        }

        public void setCus_id(int cus_id) {
            this.cus_id = cus_id;
        }

        public String getCus_shortname() {
            return cus_shortname;
        }

        public void setCus_shortname(String cus_shortname) {
            this.cus_shortname = cus_shortname;
        }

        public String getCus_address() {
            return cus_address;
        }

        public void setCus_address(String cus_address) {
            this.cus_address = cus_address;
        }

        public String getCus_leader() {
            return cus_leader;
        }

        public void setCus_leader(String cus_leader) {
            this.cus_leader = cus_leader;
        }

        public String getCus_mobile() {
            return cus_mobile;
        }

        public void setCus_mobile(String cus_mobile) {
            this.cus_mobile = cus_mobile;
        }

        public double getCus_price() {
            return cus_price;
        }

        public void setCus_price(double cus_price) {
            this.cus_price = cus_price;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }
    }
}
