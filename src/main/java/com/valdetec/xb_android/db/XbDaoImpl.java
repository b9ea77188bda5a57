/*
 * Stores, lists, finds, counts and removes three kinds of scan records in the default Realm
 * database through one shared singleton. Each method except closeRealm opens the default Realm,
 * runs one query or one write transaction, and closes the Realm before returning, so no Realm
 * object is kept between calls. Writes first commit any transaction already open on that instance
 * and then begin their own. Lists are returned as detached copies, so callers can still use them
 * after the Realm is closed. Listing and bulk deletion filter on the create_user field, while
 * counts and bill-code lookups cover every user's rows.
 */
package com.valdetec.xb_android.db;

import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.entity.IncomingScanningInfo;
import com.valdetec.xb_android.entity.SendScanningInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * 接口实现类
 */
public class XbDaoImpl implements XbDao {

    private static XbDaoImpl xbDao;

    /**
     * Each method overwrites this with the Realm it opens, so it only ever refers to the instance
     * opened most recently. The methods are synchronized, so one thread's instance is not swapped
     * for another's before it is closed.
     */
    private Realm mRealm;

    // 双重锁模式
    public static XbDaoImpl getInstance() {
        // The first null check skips the lock once the instance exists. The second check, made
        // under the class lock, stops two threads that both saw null from each creating an
        // instance.
        if (xbDao == null) {
            synchronized (XbDaoImpl.class) {
                if (xbDao == null) {
                    xbDao = new XbDaoImpl();
                }
            }
        }
        return xbDao;
    }

    /**
     * 插入接件(入港)上传
     */
    @Override
    public synchronized boolean insertIncomingScanning(IncomingScanningInfo incomingScanningInfo) {

        try {
            mRealm = Realm.getDefaultInstance();
            // getDefaultInstance returns the instance already open on this thread if there is one,
            // so a transaction left open on it is ended here. Otherwise beginTransaction would
            // throw while that transaction is still open.
            if (mRealm.isInTransaction()) {
                mRealm.commitTransaction(); //先结束上次的事务
            }
            mRealm.beginTransaction();
            // copyToRealm writes a managed copy, and the caller's object stays unmanaged. Any
            // exception from opening, beginning or copying makes the method return false, and the
            // finally block closes the instance before the method exits.
            mRealm.copyToRealm(incomingScanningInfo);
            mRealm.commitTransaction();

        } catch (Exception e) {
            return false;
        } finally {
            mRealm.close();
        }
        return true;
    }

    /**
     * 插入发件(出港)上传
     */
    @Override
    public synchronized boolean insertSendScanning(SendScanningInfo sendScanningInfo) {

        try {
            mRealm = Realm.getDefaultInstance();
            if (mRealm.isInTransaction()) {
                mRealm.commitTransaction(); //先结束上次的事务
            }
            mRealm.beginTransaction();
            // Same steps as the incoming insert: copy, commit, and return false on any exception.
            mRealm.copyToRealm(sendScanningInfo);
            mRealm.commitTransaction();

        } catch (Exception e) {
            return false;
        } finally {
            mRealm.close();
        }
        return true;
    }

    /**
     * 订单扫描 批量上传
     */
    @Override
    public synchronized boolean insertSendScanning(List<SendScanningInfo> sendScanningInfoList) {
        try {
            mRealm = Realm.getDefaultInstance();
            if (mRealm.isInTransaction()) {
                mRealm.commitTransaction(); //先结束上次的事务
            }
            mRealm.beginTransaction();
            // All rows are copied inside one transaction and committed by a single commit, or none
            // is kept. An empty list commits an empty transaction and returns true.
            for (SendScanningInfo sendScanningInfo : sendScanningInfoList) {
                mRealm.copyToRealm(sendScanningInfo);
            }
            mRealm.commitTransaction();

        } catch (Exception e) {
            // The check skips the rollback when the exception came before beginTransaction,
            // because then no transaction is open.
            if (mRealm.isInTransaction()) {
                mRealm.cancelTransaction(); //未完成的事务不保存
            }
            return false;
        } finally {
            mRealm.close();
        }
        return true;
    }

    /**
     * 插入收件开单上传
     */
    @Override
    public synchronized boolean insertAcceptScanning(AcceptScanningInfo acceptScanningInfo) {
        try {
            mRealm = Realm.getDefaultInstance();
            if (mRealm.isInTransaction()) {
                mRealm.commitTransaction(); //先结束上次的事务
            }
            mRealm.beginTransaction();
            mRealm.copyToRealm(acceptScanningInfo);
            mRealm.commitTransaction();

        } catch (Exception e) {
            return false;
        } finally {
            mRealm.close();
        }
        return true;
    }

    /**
     * 获取全部接件(入港)数据
     */
    @Override
    public synchronized List<IncomingScanningInfo> getAllIncomingScanning(String userNo) {
        mRealm = Realm.getDefaultInstance();
        // Only rows whose create_user equals userNo match. An empty match gives an empty list, not
        // null.
        List<IncomingScanningInfo> list = mRealm.where(IncomingScanningInfo.class).equalTo("create_user", userNo).findAll();
        // copyFromRealm turns the live results into plain in-memory objects. The live results
        // become unusable once the Realm is closed on the next line, but the copies stay readable.
        list = mRealm.copyFromRealm(list);
        mRealm.close();
        return list;
    }

    /**
     * 获取全部发件(出港)扫描数据
     */
    @Override
    public synchronized List<SendScanningInfo> getAllSendScanning(String userNo) {
        mRealm = Realm.getDefaultInstance();
        // Same filter and copy-before-close steps as the incoming list.
        List<SendScanningInfo> list = mRealm.where(SendScanningInfo.class).equalTo("create_user", userNo).findAll();
        list = mRealm.copyFromRealm(list);
        mRealm.close();
        return list;
    }

    /**
     * 获取全部开单上传数据
     */
    @Override
    public synchronized List<AcceptScanningInfo> getAllAcceptScanning(String userNo) {
        mRealm = Realm.getDefaultInstance();
        List<AcceptScanningInfo> list = mRealm.where(AcceptScanningInfo.class).equalTo("create_user", userNo).findAll();
        list = mRealm.copyFromRealm(list);
        mRealm.close();
        return list;
    }

    /**
     * 根据条形码查找入港数据
     */
    @Override
    public synchronized boolean findIncomingScanningBillCode(String BillCode) {
        mRealm = Realm.getDefaultInstance();
        // findFirst returns null when no row has this code, and that decides the result. The field
        // is named BillCode here and in AcceptScanningInfo but billcode in SendScanningInfo, and
        // the string must match the model's field name exactly.
        IncomingScanningInfo incomingScanningInfo = mRealm.where(IncomingScanningInfo.class).equalTo("BillCode", BillCode).findFirst();
        if (incomingScanningInfo != null) {
            mRealm.close();
            return true;
        } else {
            mRealm.close();
            return false;
        }
    }

    /**
     * 根据条形码查找出港数据
     */
    @Override
    public synchronized boolean findSendScanningBillCode(String BillCode) {
        mRealm = Realm.getDefaultInstance();
        SendScanningInfo sendScanningInfo = mRealm.where(SendScanningInfo.class).equalTo("billcode", BillCode).findFirst();
        // The Realm is closed on both branches before the method returns.
        if (sendScanningInfo != null) {
            mRealm.close();
            return true;
        } else {
            mRealm.close();
            return false;
        }
    }

    /**
     * 根据条形码查找开单上传数据
     */
    @Override
    public synchronized boolean findAcceptScanningBillCode(String BillCode) {
        mRealm = Realm.getDefaultInstance();
        AcceptScanningInfo acceptScanningInfo = mRealm.where(AcceptScanningInfo.class).equalTo("BillCode", BillCode).findFirst();
        if (acceptScanningInfo != null) {
            mRealm.close();
            return true;
        } else {
            mRealm.close();
            return false;
        }
    }

    /**
     * 获取全部接件(入港)数据条数
     */
    @Override
    public synchronized int allIncomingScanningCount() {
        mRealm = Realm.getDefaultInstance();
        // Realm counts as a long. The cast keeps only the low 32 bits, so the result is exact only
        // up to Integer.MAX_VALUE (2147483647) rows.
        long size = mRealm.where(IncomingScanningInfo.class).count();
        mRealm.close();
        return (int) size;
    }

    /**
     * 获取全部发件(出港)扫描数据条数
     */
    @Override
    public synchronized int allSendScanningCount() {
        mRealm = Realm.getDefaultInstance();
        long size = mRealm.where(SendScanningInfo.class).count();
        mRealm.close();
        return (int) size;
    }

    /**
     * 获取全部开单上传数据条数
     */
    @Override
    public synchronized int allAcceptScanningCount() {
        mRealm = Realm.getDefaultInstance();
        long size = mRealm.where(AcceptScanningInfo.class).count();
        mRealm.close();
        return (int) size;
    }

    /**
     * 清除所有接件(入港)数据
     */
    @Override
    public synchronized void deleteAllIncomingScanning(String userNo) {
        // Unlike the inserts, this method catches no exceptions, so any exception reaches the
        // caller.
        mRealm = Realm.getDefaultInstance();
        if (mRealm.isInTransaction()) {
            mRealm.commitTransaction(); //先结束上次的事务
        }
        mRealm.beginTransaction();
        final RealmResults<IncomingScanningInfo> all = mRealm.where(IncomingScanningInfo.class).equalTo("create_user", userNo).findAll();
        // deleteAllFromRealm must run inside a write transaction, so both the query and the
        // deletion sit between begin and commit. An empty match commits with nothing removed.
        all.deleteAllFromRealm();
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * 清除所有发件(出港)数据
     */
    @Override
    public synchronized void deleteAllSendScanning(String userNo) {
        // Same steps as the incoming bulk delete, applied to SendScanningInfo.
        mRealm = Realm.getDefaultInstance();
        if (mRealm.isInTransaction()) {
            mRealm.commitTransaction(); //先结束上次的事务
        }
        mRealm.beginTransaction();
        final RealmResults<SendScanningInfo> all = mRealm.where(SendScanningInfo.class).equalTo("create_user", userNo).findAll();
        all.deleteAllFromRealm();
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * 清除所有开单上传数据
     */
    @Override
    public synchronized void deleteAllAcceptScanning(String userNo) {
        mRealm = Realm.getDefaultInstance();
        if (mRealm.isInTransaction()) {
            mRealm.commitTransaction(); //先结束上次的事务
        }
        mRealm.beginTransaction();
        final RealmResults<AcceptScanningInfo> all = mRealm.where(AcceptScanningInfo.class).equalTo("create_user", userNo).findAll();
        all.deleteAllFromRealm();
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * 清除接件(入港)数据一条
     */
    @Override
    public synchronized boolean deleteIncomingScanningBillCode(IncomingScanningInfo info) {

        try {
            mRealm = Realm.getDefaultInstance();
            if (mRealm.isInTransaction()) {
                mRealm.commitTransaction(); //先结束上次的事务
            }
            mRealm.beginTransaction();
            // Only the first row with this bill code is deleted, and any other rows with the same
            // code remain. When no row matches, findFirst returns null, deleteFromRealm on it
            // throws a NullPointerException, and the catch turns that into false.
            IncomingScanningInfo incomingScanningInfo = mRealm.where(IncomingScanningInfo.class).equalTo("BillCode", info.getBillCode()).findFirst();
            incomingScanningInfo.deleteFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            return false;
        } finally {
            mRealm.close();
        }
        return true;
    }

    /**
     * 清除发件(出港)数据一条
     */
    @Override
    public synchronized boolean deleteSendScanningBillCode(SendScanningInfo data) {

        try {
            mRealm = Realm.getDefaultInstance();
            if (mRealm.isInTransaction()) {
                mRealm.commitTransaction(); //先结束上次的事务
            }
            mRealm.beginTransaction();
            // Matches on billcode, the field name SendScanningInfo uses. A missing code returns
            // false, as above.
            SendScanningInfo sendScanningInfo = mRealm.where(SendScanningInfo.class).equalTo("billcode", data.getBillcode()).findFirst();
            sendScanningInfo.deleteFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            return false;
        } finally {
            mRealm.close();
        }
        return true;
    }

    /**
     * 清除开单上传数据一条
     */
    @Override
    public synchronized boolean deleteAcceptScanningBillCode(AcceptScanningInfo data) {
        try {
            mRealm = Realm.getDefaultInstance();
            if (mRealm.isInTransaction()) {
                mRealm.commitTransaction(); //先结束上次的事务
            }
            mRealm.beginTransaction();
            // Matches on BillCode. A missing code returns false through the catch.
            AcceptScanningInfo acceptScanningInfo = mRealm.where(AcceptScanningInfo.class).equalTo("BillCode", data.getBillCode()).findFirst();
            acceptScanningInfo.deleteFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            return false;
        } finally {
            mRealm.close();
        }
        return true;
    }

    /**
     * Closes only the instance stored last in mRealm. Before any other method has run the field is
     * null, and nothing happens.
     */
    @Override
    public synchronized void closeRealm() {
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
