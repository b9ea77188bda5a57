/*
 * Menu screen with two entries, the problem-item query and the bill query. Both text views share
 * one click listener, which picks the target screen by view id.
 */
package com.valdetec.xb_android.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.module.billingFind.BillingFindActivity;
import com.valdetec.xb_android.module.problemFind.ProblemFindActivity;

/**
 * 信息查询：问题件查询、账单查询
 */
public class InfoQueryActivity extends AppBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_info_query);
        setTitle("信息查询");
        findViewById(R.id.tv_problem_find).setOnClickListener(this);
        findViewById(R.id.tv_billing_find).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_problem_find) {
            startActivity(new Intent(baseContext, ProblemFindActivity.class));
        } else {
            startActivity(new Intent(baseContext, BillingFindActivity.class));
        }
    }
}
