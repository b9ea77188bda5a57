/*
 * Connects three incoming-scan screens to one model and sends each answer back to the screen that
 * asked for it. Each constructor stores exactly one view and builds its own IncomingScanningModel,
 * so the other view fields stay null for that presenter's life. The ScanType passed to a call
 * selects the view that gets the answer, so it must match the view given to the constructor; any
 * other ScanType makes the call do nothing. Network calls answer later through BaseHttpCallBack,
 * casting the data to the entity each view expects. The local-record calls return at once.
 */
package com.valdetec.xb_android.module.incomingScanning;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.BranchesInfo;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;
import com.valdetec.xb_android.entity.IncomingScanningInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.ScanType;

import java.util.List;

public class IncomingScanningPresenter implements IncomingScanningContract.IncomingScanningPresenter {
    /**
     * Created by every constructor, so it is never null after construction and belongs to this
     * presenter alone.
     */
    private IncomingScanningContract.IncomingScanningModel incomingScanningModel;
    private IncomingScanningContract.IncomingScanningView incomingScanningView;
    /**
     * Set only by the continuous-scan constructor; CONTINUOUS calls use it.
     */
    private IncomingScanningContract.IncomingContinuousView incomingContinuousView;
    /**
     * Set only by the destination constructor; only shownet reports to it.
     */
    private IncomingScanningContract.DestinationView destinationView;

    public IncomingScanningPresenter(IncomingScanningContract.IncomingContinuousView incomingContinuousView) {
        this.incomingContinuousView = incomingContinuousView;
        incomingScanningModel = new IncomingScanningModel();
    }

    public IncomingScanningPresenter(IncomingScanningContract.IncomingScanningView incomingScanningView) {
        this.incomingScanningView = incomingScanningView;
        incomingScanningModel = new IncomingScanningModel();
    }

    public IncomingScanningPresenter(IncomingScanningContract.DestinationView destinationView) {
        this.destinationView = destinationView;
        incomingScanningModel = new IncomingScanningModel();
    }

    @Override
    public void checkIntercept(String Authorization, String orderNo, ScanType scanType) {
        if (scanType == ScanType.CONVENTIONAL) {
            // Both branches make the same model call and differ only in which view the callback
            // writes to.
            incomingScanningModel.checkIntercept(Authorization, orderNo, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object data) {
                    incomingScanningView.onCheckntercept((BaseResultsInfo) data);
                }

                @Override
                public void onFaild(String msg, int code) {
                    incomingScanningView.resultMsg(msg, code);
                }
            });
        }
        if (scanType == ScanType.CONTINUOUS) {
            incomingScanningModel.checkIntercept(Authorization, orderNo, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object data) {
                    incomingContinuousView.onCheckntercept((BaseResultsInfo) data);
                }

                @Override
                public void onFaild(String msg, int code) {
                    incomingContinuousView.resultMsg(msg, code);
                }
            });
        }
    }

    @Override
    public void scancreate(String token, String json, int NetNo, String login_uid, ScanType scanType) {
        if (scanType == ScanType.CONVENTIONAL) {
            incomingScanningModel.scancreate(token, json, NetNo, login_uid, new BaseHttpCallBack<Object>() {
                @Override
                public void onSuccessful(Object data) {
                    incomingScanningView.resultScancreate((BaseResultsInfo) data);
                }

                @Override
                public void onFaild(String msg, int code) {
                    incomingScanningView.resultMsg(msg, code);
                }
            });
        }
        if (scanType == ScanType.CONTINUOUS) {
            incomingScanningModel.scancreate(token, json, NetNo, login_uid, new BaseHttpCallBack<Object>() {
                @Override
                public void onSuccessful(Object data) {
                    incomingContinuousView.resultScancreate((BaseResultsInfo) data);
                }

                @Override
                public void onFaild(String msg, int code) {
                    incomingContinuousView.resultMsg(msg, code);
                }
            });
        }
    }

    @Override
    public void dicvalue(ScanType scanType) {
        if (scanType == ScanType.CONVENTIONAL) {
            incomingScanningModel.dicvalue(new BaseHttpCallBack<Object>() {
                @Override
                public void onSuccessful(Object data) {
                    incomingScanningView.resultGoods((GoodsSignTypeInfo) data);
                }

                @Override
                public void onFaild(String msg, int code) {
                    incomingScanningView.resultMsg(msg, code);
                }
            });
        }
        if (scanType == ScanType.CONTINUOUS) {
            incomingScanningModel.dicvalue(new BaseHttpCallBack<Object>() {
                @Override
                public void onSuccessful(Object data) {
                    incomingContinuousView.resultGoods((GoodsSignTypeInfo) data);
                }

                @Override
                public void onFaild(String msg, int code) {
                    incomingContinuousView.resultMsg(msg, code);
                }
            });
        }
    }

    @Override
    public void shownet(String token, int page, String keyword, int NetNo, String login_uid) {
        incomingScanningModel.shownet(token, page, keyword, NetNo, login_uid, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object data) {
                destinationView.resultShownet((BranchesInfo) data);
            }

            @Override
            public void onFaild(String msg, int code) {
                destinationView.resultMsg(msg, code);
            }
        });
    }

    /**
     * The save happens before the scanType check. When the model returns false, the view of that
     * scanType is told through resultMsg with code 0, a local failure.
     */
    @Override
    public void insertIncomingScanning(IncomingScanningInfo incomingScanningInfo, ScanType scanType) {
        if (incomingScanningModel.insertIncomingScanning(incomingScanningInfo)) {
            if (scanType == ScanType.CONVENTIONAL) {
                incomingScanningView.onInsertIncomingScanning();
            }
            if (scanType == ScanType.CONTINUOUS) {
                incomingContinuousView.onInsertIncomingScanning();
            }
        } else if (scanType == ScanType.CONVENTIONAL) {
            incomingScanningView.resultMsg("添加失败", 0);
        } else if (scanType == ScanType.CONTINUOUS) {
            incomingContinuousView.resultMsg("添加失败", 0);
        }
    }

    @Override
    public boolean findIncomingScanningBillCode(String billCode) {
        return incomingScanningModel.findIncomingScanningBillCode(billCode);
    }

    @Override
    public List<IncomingScanningInfo> getAllIncomingScanning(String userNo) {
        // Returns the model's stored records for userNo directly, without going through a view
        // callback.
        return incomingScanningModel.getAllIncomingScanning(userNo);
    }

    @Override
    public void deleteAllIncomingScanning(String userNo) {
        // Gives no success or failure report to any view.
        incomingScanningModel.deleteAllIncomingScanning(userNo);
    }

    @Override
    public void deleteIncomingScanningBillCode(IncomingScanningInfo incomingScanningInfo, ScanType scanType) {
        if (scanType == ScanType.CONVENTIONAL) {
            if (incomingScanningModel.deleteIncomingScanningBillCode(incomingScanningInfo)) {
                incomingScanningView.onDeleteIncomingScanning(incomingScanningInfo);
            } else {
                incomingScanningView.resultMsg("无法删除订单：" + incomingScanningInfo.getBillCode(), 0);
            }
        }
        if (scanType == ScanType.CONTINUOUS) {
            if (incomingScanningModel.deleteIncomingScanningBillCode(incomingScanningInfo)) {
                incomingContinuousView.onDeleteIncomingScanning(incomingScanningInfo);
            } else {
                incomingContinuousView.resultMsg("无法删除订单：" + incomingScanningInfo.getBillCode(), 0);
            }
        }
    }
}
