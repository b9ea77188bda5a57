/*
 * Ties the problem search together: the view calls the presenter with token, page and keyword. The
 * model returns a callback, and results reach the view's resultSearch or resultMsg.
 */
package com.valdetec.xb_android.module.problemFind;

import com.valdetec.xb_android.entity.ProblemInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ProblemFindContract {

    interface ProblemFindModel {
        void search(String token, int page, String keyword, BaseHttpCallBack callBack);
    }

    interface ProblemFindPresenter {
        void search(String token, int page, String keyword);
    }

    interface ProblemFindView {
        void resultSearch(ProblemInfo problemInfo);
        void resultMsg(String msg, int code);
    }
}
