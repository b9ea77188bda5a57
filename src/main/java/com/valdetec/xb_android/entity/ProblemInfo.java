/*
 * Holds a problem-item query result: a success flag, a message and a list of problem records. Each
 * record carries sender and receiver details, contents and value, problem type, handling progress,
 * responsibility type, creator and timestamps. The classes only store values set on them, with no
 * validation or conversion, so unset text and lists stay null and numbers and flags stay 0 or
 * false.
 */
package com.valdetec.xb_android.entity;

import java.util.List;

public class ProblemInfo {

    /**
     * False is also the default, so an object that was never filled in reads as a failed result.
     */
    private boolean success;
    private String msg;
    /**
     * Null until setModel is called, and getModel hands back the same list, so callers must handle
     * null and will share any change they make to it.
     */
    private List<ModelBean> model;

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

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    /**
     * One problem record; pb_finish_time is its only Object-typed field, so that field alone needs
     * a type check before use.
     */
    public static class ModelBean {

        /**
         * pb_code is text while pb_waybill_no is a long, so comparing them needs a conversion, and
         * a waybill number with leading zeros loses them as a long: 00123 is held as 123.
         */
        private String pb_code;// 问题件单号
        private long pb_waybill_no;// 快递单号
        private String pb_sender_name;// 寄件人
        private String pb_sender_address;// 寄件人地址
        private String pb_sender_phone;// 寄件人电话
        private String pb_receiver_name;// 收件人
        private String pb_receiver_address;// 收件人地址
        private String pb_receiver_phone;// 收件人电话
        private String pb_insideItem_name;// 内件名称
        /**
         * A double, so a value such as 19.99 is stored as its nearest binary value, and sums of
         * several values can show small rounding tails.
         */
        private double pb_insideItem_money;// 内件价值
        private String pb_identity;// 经手人身份证
        private String pb_type;// 问题类型
        private String pb_content;// 问题内容
        /**
         * An int with no range check; any whole number is accepted, and an unset record reads as
         * 0.
         */
        private int pb_progress;// 处理进度
        private String pb_process_result;// 处理结果
        private String pb_attachment;// 附件
        private String pb_remark;// 备注
        /**
         * This flag and pb_status both default to false, so an unset record cannot be told apart
         * from an explicit false.
         */
        private boolean pb_if_claim;// 是否索赔（客户）
        private boolean pb_status;// 状态
        /**
         * The default 0 is also a valid type code, so an unset record cannot be told apart from
         * one created with code 0.
         */
        private int pb_create_type;// 创建类型：0客户，1员工
        private int op_user_no;// 操作人编号
        /**
         * Stored as a String although its codes are numbers, so checks must compare text, for
         * example "2".equals(cl_type), rather than an int.
         */
        private String cl_type;// 责任类型（1：公司内部，2:中转部，3:目的部，4:发件部，5：派件部）
        private String pb_reason;// 问题原因
        private String pb_create_name;// 创建人姓名
        /**
         * Raw text, not parsed here, so sorting records by it follows time order only if the text
         * format does.
         */
        private String pb_create_time;// 创建时间
        /**
         * An int id kept apart from pb_code; nothing here ties the two together.
         */
        private int pb_id;// 问题件编号
        /**
         * Stays null while unset, and any other value must be type-checked before use as a date or
         * as text.
         */
        private Object pb_finish_time;// 完成时间
        private String vipno;
        private int net_no;// 网络编号
        /**
         * A long while op_user_no is an int, so the two user numbers have different ranges, and
         * values above 2147483647 fit only here.
         */
        private long pb_create_user_no;// 创建人编号

        public String getPb_code() {
            return pb_code;
        }

        public void setPb_code(String pb_code) {
            this.pb_code = pb_code;
        }

        public long getPb_waybill_no() {
            return pb_waybill_no;
        }

        public void setPb_waybill_no(long pb_waybill_no) {
            this.pb_waybill_no = pb_waybill_no;
        }

        public String getPb_sender_name() {
            return pb_sender_name;
        }

        public void setPb_sender_name(String pb_sender_name) {
            this.pb_sender_name = pb_sender_name;
        }

        public String getPb_sender_address() {
            return pb_sender_address;
        }

        public void setPb_sender_address(String pb_sender_address) {
            this.pb_sender_address = pb_sender_address;
        }

        public String getPb_sender_phone() {
            return pb_sender_phone;
        }

        public void setPb_sender_phone(String pb_sender_phone) {
            this.pb_sender_phone = pb_sender_phone;
        }

        public String getPb_receiver_name() {
            return pb_receiver_name;
        }

        public void setPb_receiver_name(String pb_receiver_name) {
            this.pb_receiver_name = pb_receiver_name;
        }

        public String getPb_receiver_address() {
            return pb_receiver_address;
        }

        public void setPb_receiver_address(String pb_receiver_address) {
            this.pb_receiver_address = pb_receiver_address;
        }

        public String getPb_receiver_phone() {
            return pb_receiver_phone;
        }

        public void setPb_receiver_phone(String pb_receiver_phone) {
            this.pb_receiver_phone = pb_receiver_phone;
        }

        public String getPb_insideItem_name() {
            return pb_insideItem_name;
        }

        public void setPb_insideItem_name(String pb_insideItem_name) {
            this.pb_insideItem_name = pb_insideItem_name;
        }

        public double getPb_insideItem_money() {
            return pb_insideItem_money;
        }

        public void setPb_insideItem_money(double pb_insideItem_money) {
            this.pb_insideItem_money = pb_insideItem_money;
        }

        public String getPb_identity() {
            return pb_identity;
        }

        public void setPb_identity(String pb_identity) {
            this.pb_identity = pb_identity;
        }

        public String getPb_type() {
            return pb_type;
        }

        public void setPb_type(String pb_type) {
            this.pb_type = pb_type;
        }

        public String getPb_content() {
            return pb_content;
        }

        public void setPb_content(String pb_content) {
            this.pb_content = pb_content;
        }

        public int getPb_progress() {
            return pb_progress;
        }

        public void setPb_progress(int pb_progress) {
            this.pb_progress = pb_progress;
        }

        public String getPb_process_result() {
            return pb_process_result;
        }

        public void setPb_process_result(String pb_process_result) {
            this.pb_process_result = pb_process_result;
        }

        public String getPb_attachment() {
            return pb_attachment;
        }

        public void setPb_attachment(String pb_attachment) {
            this.pb_attachment = pb_attachment;
        }

        public String getPb_remark() {
            return pb_remark;
        }

        public void setPb_remark(String pb_remark) {
            this.pb_remark = pb_remark;
        }

        public boolean isPb_if_claim() {
            return pb_if_claim;
        }

        public void setPb_if_claim(boolean pb_if_claim) {
            this.pb_if_claim = pb_if_claim;
        }

        public boolean isPb_status() {
            return pb_status;
        }

        public void setPb_status(boolean pb_status) {
            this.pb_status = pb_status;
        }

        public int getPb_create_type() {
            return pb_create_type;
        }

        public void setPb_create_type(int pb_create_type) {
            this.pb_create_type = pb_create_type;
        }

        public int getOp_user_no() {
            return op_user_no;
        }

        public void setOp_user_no(int op_user_no) {
            this.op_user_no = op_user_no;
        }

        public String getCl_type() {
            return cl_type;
        }

        public void setCl_type(String cl_type) {
            this.cl_type = cl_type;
        }

        public String getPb_reason() {
            return pb_reason;
        }

        public void setPb_reason(String pb_reason) {
            this.pb_reason = pb_reason;
        }

        public String getPb_create_name() {
            return pb_create_name;
        }

        public void setPb_create_name(String pb_create_name) {
            this.pb_create_name = pb_create_name;
        }

        public String getPb_create_time() {
            return pb_create_time;
        }

        public void setPb_create_time(String pb_create_time) {
            this.pb_create_time = pb_create_time;
        }

        public int getPb_id() {
            return pb_id;
        }

        public void setPb_id(int pb_id) {
            this.pb_id = pb_id;
        }

        public Object getPb_finish_time() {
            return pb_finish_time;
        }

        public void setPb_finish_time(Object pb_finish_time) {
            this.pb_finish_time = pb_finish_time;
        }

        public String getVipno() {
            return vipno;
        }

        public void setVipno(String vipno) {
            this.vipno = vipno;
        }

        public int getNet_no() {
            return net_no;
        }

        public void setNet_no(int net_no) {
            this.net_no = net_no;
        }

        public long getPb_create_user_no() {
            return pb_create_user_no;
        }

        public void setPb_create_user_no(long pb_create_user_no) {
            this.pb_create_user_no = pb_create_user_no;
        }
    }
}
