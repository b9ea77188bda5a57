/*
 * Holds one lazily built OkHttpClient that NetWork uses for every Retrofit it creates, with fixed
 * read, write and connect timeouts and a logging interceptor.
 */
package com.valdetec.stobaselibrary.network;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp {
    private final boolean debug = false;
    private static OkHttpClient okHttpClient;
    private static final String TAG = "Net";

    /**
     * Synchronized so two first calls cannot each build a client; every caller after the first
     * gets the same instance.
     */
    public static synchronized OkHttpClient getClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);

            okHttpClient = addLogInterceptor(builder).build();
        }

        return okHttpClient;
    }

    private static OkHttpClient.Builder addLogInterceptor(OkHttpClient.Builder builder) {
        //打印log

        HttpLoggingInterceptor responseInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Each line goes to logcat at error priority under the Net tag.
                Log.e(TAG, "网络请求：" + message);

            }
        });
        // At level NONE the interceptor passes requests through and this logger receives nothing;
        // BASIC, HEADERS or BODY would feed it progressively more.
        responseInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);//打印接口返回 -可选择打印全部还是部分

        return builder.addInterceptor(responseInterceptor);
    }

    /**
     * 读取超时  30s
     */
    private static final int READ_TIMEOUT = 30;

    /**
     * 写数据超时  30s
     */
    private static final int WRITE_TIMEOUT = 30;

    /**
     * 连接服务器超时 10s
     */
    private static final int CONNECT_TIMEOUT = 10;


}
