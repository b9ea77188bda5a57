/*
 * Forwards each search to the presenter's own model and passes results to the view. A success
 * payload is cast to ProblemInfo for resultSearch, and a failure goes to resultMsg with its
 * message and code.
 */
package com.valdetec.xb_android.module.problemFind;

import com.valdetec.xb_android.entity.ProblemInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ProblemFindPresenter implements ProblemFindContract.ProblemFindPresenter {

    private ProblemFindContract.ProblemFindView problemFindView;
    private ProblemFindContract.ProblemFindModel problemFindModel;

    public ProblemFindPresenter(ProblemFindContract.ProblemFindView problemFindView) {
        this.problemFindView = problemFindView;
        problemFindModel = new ProblemFindModel();
    }

    @Override
    public void search(String token, int page, String keyword) {
            problemFindModel.search(token, page, keyword, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object o) {
                    // The model must deliver a ProblemInfo here, or this cast throws before the
                    // view is called.
                    problemFindView.resultSearch((ProblemInfo) o);
                }

                @Override
                public void onFaild(String msg, int code) {
                    problemFindView.resultMsg(msg, code);
                }
            });
    }
}
