/*
 * Passes scan-acceptance work from a screen to an AcceptScanningModel and sends the results back
 * to one of two views. Each constructor stores only one view, so the other view field stays null.
 * The ScanType given to each call must therefore match the constructor that was used. CONVENTIONAL
 * results go to acceptScanningView and CONTINUOUS results go to acceptContinuousView. Network
 * calls answer through BaseHttpCallBack, whose untyped bean is cast to the expected entity.
 * Local-record queries return the model's answer unchanged.
 */
package com.valdetec.xb_android.module.acceptScanning;

import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.ScanType;

import java.io.File;
import java.util.List;

/**
 * 类名：AcceptScanningPresenter <br>
 * 描述：扫描相关  P类 <br>
 */

public class AcceptScanningPresenter implements AcceptScanningContract.AcceptScanningPresenter {

    /**
     * Set only by the single-view constructor; stays null when the continuous constructor is used.
     */
    private AcceptScanningContract.AcceptScanningView acceptScanningView;
    /**
     * Set only by the continuous-view constructor; stays null otherwise.
     */
    private AcceptScanningContract.AcceptContinuousView acceptContinuousView;

    /**
     * Built fresh in each constructor, so every presenter has its own model.
     */
    private AcceptScanningContract.AcceptScanningModel acceptScanningModel;

    public AcceptScanningPresenter(AcceptScanningContract.AcceptContinuousView acceptContinuousView) {
        this.acceptContinuousView = acceptContinuousView;
        acceptScanningModel = new AcceptScanningModel();
    }

    public AcceptScanningPresenter(AcceptScanningContract.AcceptScanningView acceptScanningView) {
        this.acceptScanningView = acceptScanningView;
        acceptScanningModel = new AcceptScanningModel();
    }

    @Override
    public void updataImage(File file) {
        // Always reports to acceptScanningView, whatever the scan type, so this call needs the
        // single-view constructor.
        acceptScanningModel.updataImage(file, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object bean) {
                acceptScanningView.onUpdataImage((UpdataImageResponseInfo) bean);
            }

            @Override
            public void onFaild(String msg, int code) {
                // A failure becomes a response with status 0 and a fixed retry message, so the
                // view handles both outcomes in onUpdataImage alone.
                UpdataImageResponseInfo info = new UpdataImageResponseInfo();
                info.setStatus(0);
                info.setMsg("上传图片失败，请重试");
                acceptScanningView.onUpdataImage(info);
            }
        });
    }

    @Override
    public void signupdate(String token, String json, int netNo, String login_uid, ScanType scanType) {
        // The two branches differ only in which view gets the result; a ScanType matching neither
        // leaves the request unsent.
        if (scanType == ScanType.CONVENTIONAL) {
            // 常规扫描
            acceptScanningModel.signupdate(token, json, netNo, login_uid, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object bean) {
                    // The model's result is assumed to be a BaseResultsInfo; any other type throws
                    // ClassCastException here.
                    acceptScanningView.resultSignupdate((BaseResultsInfo) bean);
                }

                @Override
                public void onFaild(String msg, int code) {
                    acceptScanningView.resultMsg(msg, code);
                }
            });
        }
        if (scanType == ScanType.CONTINUOUS) {
            // 连续扫描
            acceptScanningModel.signupdate(token, json, netNo, login_uid, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object bean) {
                    acceptContinuousView.resultSignupdate((BaseResultsInfo) bean);
                }

                @Override
                public void onFaild(String msg, int code) {
                    acceptContinuousView.resultMsg(msg, code);
                }
            });
        }
    }

    @Override
    public void dicvalue(ScanType scanType) {
        // The same dictionary request is made for either scan type; only the receiving view
        // changes.
        if (scanType == ScanType.CONVENTIONAL) {
            // 常规扫描
            acceptScanningModel.dicvalue(new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object bean) {
                    acceptScanningView.resultDicvalue((GoodsSignTypeInfo) bean);
                }

                @Override
                public void onFaild(String msg, int code) {
                    acceptScanningView.resultMsg(msg, code);
                }
            });
        }
        if (scanType == ScanType.CONTINUOUS) {
            // 连续扫描
            acceptScanningModel.dicvalue(new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object bean) {
                    acceptContinuousView.resultDicvalue((GoodsSignTypeInfo) bean);
                }

                @Override
                public void onFaild(String msg, int code) {
                    acceptContinuousView.resultMsg(msg, code);
                }
            });
        }

    }

    @Override
    public boolean findAcceptScanningBillCode(String billCode) {
        return acceptScanningModel.findAcceptScanningBillCode(billCode);
    }

    @Override
    public void insertAcceptScanning(AcceptScanningInfo data, ScanType scanType) {
        // Views are told only when the model reports a successful insert; a false result is
        // dropped without any message.
        if (acceptScanningModel.insertAcceptScanning(data)) {
            if (scanType == ScanType.CONVENTIONAL) {
                acceptScanningView.onInsertAcceptScanning();
            }

            if (scanType == ScanType.CONTINUOUS) {
                acceptContinuousView.onInsertAcceptScanning();
            }
        }
    }

    @Override
    public List<AcceptScanningInfo> getAllAcceptScanning(String userNo) {
        return acceptScanningModel.getAllAcceptScanning(userNo);
    }

    @Override
    public void deleteAllAcceptScanning(String userNo) {
        acceptScanningModel.deleteAllAcceptScanning(userNo);
    }

    @Override
    public void deleteAcceptScanningBillCode(AcceptScanningInfo data, ScanType scanType) {
        if (scanType == ScanType.CONVENTIONAL) {

            // On failure the view gets a message naming the bill code, with code 0 marking a local
            // error rather than an HTTP one.
            if (acceptScanningModel.deleteAcceptScanningBillCode(data)) {
                acceptScanningView.onDeleteAcceptScanning(data);
            } else {
                acceptScanningView.resultMsg("无法删除订单：" + data.getBillCode(), 0);
            }
        }

        if (scanType == ScanType.CONTINUOUS) {

            if (acceptScanningModel.deleteAcceptScanningBillCode(data)) {
                acceptContinuousView.onDeleteAcceptScanning(data);
            } else {
                acceptContinuousView.resultMsg("无法删除订单：" + data.getBillCode(), 0);
            }
        }
    }
}
