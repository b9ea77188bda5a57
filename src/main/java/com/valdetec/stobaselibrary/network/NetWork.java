/*
 * Builds and caches Retrofit service proxies. with reads the base address from the interface's
 * public URL constant and builds a Retrofit on the single client from OkHttp.getClient. It keeps
 * each proxy in a static map, so later calls for the same address and interface return the same
 * object.
 */
package com.valdetec.stobaselibrary.network;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetWork {
    /**
     * Keyed by the address, a space and the interface's full name.
     */
    private static HashMap<String, Object> works = new HashMap<>();

    /**
     * 获取接口
     *
     * @param service 所需要的接口
     */
    public static <T> T with(Class<T> service) {
        final String url = getUrl(service);
        // One proxy for each interface at each address: two interfaces may share an address.
        final String name = url + " " + service.getName();
        if (works.containsKey(name)) {
            return (T) works.get(name);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OkHttp.getClient())
                .build();
        T t = retrofit.create(service);
        works.put(name, t);
        return t;
    }

    /**
     * 获取接口的链接
     *
     * @param service 所需要的接口
     */
    private static String getUrl(Class service) {
        try {
            // getField finds only public fields, including constants declared on the interface; a
            // missing one ends in the RuntimeException below.
            Field field = service.getField("URL");
            // The field is static, so the object passed to get is ignored; valueOf turns a
            // non-String value into text.
            return String.valueOf(field.get(service));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        throw new RuntimeException("传入的接口中必须包含String类型名字为url的常量接口地址");
    }
}
