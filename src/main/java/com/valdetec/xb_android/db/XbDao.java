package com.valdetec.xb_android.db;

import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.entity.IncomingScanningInfo;
import com.valdetec.xb_android.entity.SendScanningInfo;

import java.util.List;

/**
 * 数据访问接口
 */
public interface XbDao {

    /**
     * 插入接件(入港)上传
     */
    boolean insertIncomingScanning(IncomingScanningInfo incomingScanningInfo);

    /**
     * 插入发件(出港)上传
     */
    boolean insertSendScanning(SendScanningInfo sendScanningInfo);

    /**
     * 订单扫描 批量上传
     */
    boolean insertSendScanning(List<SendScanningInfo> sendScanningInfoList);

    /**
     * 插入收件开单上传
     */
    boolean insertAcceptScanning(AcceptScanningInfo acceptScanningInfo);

    /**
     * 获取全部接件(入港)数据
     */
    List<IncomingScanningInfo> getAllIncomingScanning(String userNo);

    /**
     * 获取全部发件(出港)扫描数据
     */
    List<SendScanningInfo> getAllSendScanning(String userNo);

    /**
     * 获取全部开单上传数据
     */
    List<AcceptScanningInfo> getAllAcceptScanning(String userNo);

    /**
     * 根据条形码查找入港数据
     */
    boolean findIncomingScanningBillCode(String BillCode);

    /**
     * 根据条形码查找出港数据
     */
    boolean findSendScanningBillCode(String BillCode);


    /**
     * 根据条形码查找开单上传数据
     */
    boolean findAcceptScanningBillCode(String BillCode);

    /**
     * 获取全部接件(入港)数据条数
     */
    int allIncomingScanningCount();

    /**
     * 获取全部发件(出港)扫描数据条数
     */
    int allSendScanningCount();

    /**
     * 获取全部开单上传数据条数
     */
    int allAcceptScanningCount();

    /**
     * 清除所有接件(入港)数据
     */
    void deleteAllIncomingScanning(String userNo);

    /**
     * 清除所有发件(出港)数据
     */
    void deleteAllSendScanning(String userNo);

    /**
     * 清除所有开单上传数据
     */
    void deleteAllAcceptScanning(String userNo);

    /**
     * 清除接件(入港)数据一条
     */
    boolean deleteIncomingScanningBillCode(IncomingScanningInfo incomingScanningInfo);

    /**
     * 清除发件(出港)数据一条
     */
    boolean deleteSendScanningBillCode(SendScanningInfo data);

    /**
     * 清除开单上传数据一条
     */
    boolean deleteAcceptScanningBillCode(AcceptScanningInfo data);

    /**
     * 关闭数据库
     */
    void closeRealm();

}
