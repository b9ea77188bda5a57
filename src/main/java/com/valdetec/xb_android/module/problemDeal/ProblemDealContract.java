/*
 * Declares the calls between the problem screen, its presenter and its model. The presenter takes
 * a token for the type lookup and for problem creation, and the model takes the same arguments
 * plus a BaseHttpCallBack for the answer. The view receives the type list, the creation result, or
 * an error message with a code.
 */
package com.valdetec.xb_android.module.problemDeal;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ProblemTypeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

/**
 * 功能：问题件处理
 */
public class ProblemDealContract {

    interface ProblemDealView {

        void resultMsg(String msg, int id);

        void resultType(ProblemTypeInfo problemTypeInfo);

        void resultCreate(BaseResultsInfo resultsInfo);
    }

    interface ProblemDealPresenter {

        void type(String token);

        /**
         * billCode is a long, so the screen parses its text before calling; problemId carries the
         * chosen sub-type value.
         */
        void create(String token, long billCode,String[] imgPic,String remark, String problemId);
    }

    interface ProblemDealModel {

        void type(String token, BaseHttpCallBack<Object> baseHttpCallBack);

        void create(String token, long billCode,String[] imgPic,String remark, String problemId, BaseHttpCallBack<Object> baseHttpCallBack);
    }
}
