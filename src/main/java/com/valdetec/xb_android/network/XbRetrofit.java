/*
 * Builds and caches one Retrofit-backed DangerousCargoApi per base address, and all of them share
 * one OkHttpClient derived from the base library's client. getInstance creates the Retrofit the
 * first time a base address is used. Its constructor takes the shared client from getClient, which
 * adds the redirect interceptor once.
 */
package com.valdetec.xb_android.network;

import com.google.gson.Gson;
import com.valdetec.stobaselibrary.network.OkHttp;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求：每个接口地址一个 Retrofit。
 * <p>
 * The system property {@code xb.server} (for example {@code http://127.0.0.1:8123/}) sends every
 * request, full {@code @Url} addresses included, to that server instead of the host in the code.
 */
public class XbRetrofit {

    /**
     * Keyed by the exact base string; Retrofit rejects a base whose path lacks a trailing slash,
     * so such a call throws in the constructor and nothing is stored.
     */
    private static final HashMap<String, XbRetrofit> retrofits = new HashMap<>();
    private static OkHttpClient client;
    private final DangerousCargoApi dangerousCargoApi;

    private XbRetrofit(String baseUrl) {
        // Scalars is registered before Gson, so String and primitive bodies are handled as plain
        // text and every other type falls through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getClient())
                .build();
        dangerousCargoApi = retrofit.create(DangerousCargoApi.class);
    }

    public static synchronized XbRetrofit getInstance(String baseUrl) {
        XbRetrofit xbRetrofit = retrofits.get(baseUrl);
        if (xbRetrofit == null) {
            xbRetrofit = new XbRetrofit(baseUrl);
            retrofits.put(baseUrl, xbRetrofit);
        }
        return xbRetrofit;
    }

    public DangerousCargoApi getDangerousCargoApi() {
        return dangerousCargoApi;
    }

    /**
     * 所有请求共用的客户端（含 xb.server 转发）
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = OkHttp.getClient().newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Read on every request, so setting or clearing the property takes effect
                    // without rebuilding the client.
                    String server = System.getProperty("xb.server");
                    // An unparseable value makes HttpUrl.parse return null, which leaves the
                    // request unchanged.
                    HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
                    if (target != null) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
        }
        return client;
    }
}
