package com.valdetec.xb_android.module;

/**
 * 功能:扫描类型
 */

public enum ScanType {
    /**
     * AcceptContinuousActivity passes CONTINUOUS to each presenter call that takes a ScanType.
     */
    CONVENTIONAL, //常规
    CONTINUOUS // 连续
}
