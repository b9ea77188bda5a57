/*
 * Passes problem-record creation and type lookups from a view to a model, then returns the model's
 * results to that view. The constructor builds the presenter's own model. Each call passes a new
 * callback that casts a success payload to the entity type the view expects. Any failure from
 * either call goes to the view's shared resultMsg with its message and code.
 */
package com.valdetec.xb_android.module.problemDeal;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ProblemTypeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ProblemDealPresenter implements ProblemDealContract.ProblemDealPresenter {

    private ProblemDealContract.ProblemDealView problemDealView;
    private ProblemDealContract.ProblemDealModel problemDealModel;

    public ProblemDealPresenter(ProblemDealContract.ProblemDealView problemDealView) {
        this.problemDealView = problemDealView;
        problemDealModel = new ProblemDealModel();
    }

    @Override
    public void create(String token, long pbWaybillNo, String[] fileImg, String problemText, String problemId) {
        problemDealModel.create(token, pbWaybillNo, fileImg, problemText, problemId, new BaseHttpCallBack<Object>() {
            @Override
            public void onSuccessful(Object o) {
                // The cast expects the model to deliver a BaseResultsInfo for a create call; any
                // other payload type fails here with a ClassCastException.
                problemDealView.resultCreate((BaseResultsInfo) o);
            }

            @Override
            public void onFaild(String msg, int code) {
                problemDealView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void type(String token) {
        problemDealModel.type(token, new BaseHttpCallBack<Object>() {
            @Override
            public void onSuccessful(Object o) {
                // A type lookup must deliver a ProblemTypeInfo for this cast to succeed.
                problemDealView.resultType((ProblemTypeInfo) o);
            }

            @Override
            public void onFaild(String msg, int code) {
                problemDealView.resultMsg(msg, code);
            }
        });
    }
}
