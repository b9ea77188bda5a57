/*
 * Holds only the nested Response, which carries the sender's auth flag on top of the shared
 * fields.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 寄件人认证状态
 */
public class AuthInfo {

    public static class Response extends BaseResponse {
        private boolean auth;

        public boolean isAuth() {
            return auth;
        }
    }
}
