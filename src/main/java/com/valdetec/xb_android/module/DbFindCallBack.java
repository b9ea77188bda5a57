/*
 * Callback that delivers a find result as a plain Object, so the receiver has to cast it.
 */
package com.valdetec.xb_android.module;

public interface DbFindCallBack<T> {
        void onResult(Object obj);

}
