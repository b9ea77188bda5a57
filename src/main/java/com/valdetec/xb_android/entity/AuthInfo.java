package com.valdetec.xb_android.entity;

/**
 * 寄件人认证状态
 */
public class AuthInfo {

    public static class Response {
        private boolean success;
        private String msg;
        private boolean auth;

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

        public boolean isAuth() {
            return auth;
        }
    }
}
