/*
 * Shows the user's personal details and offers an exit that logs out. onCreate sets the layout and
 * title, then fills eight text views from the user record read back through getSpfUserInfo. The
 * exit button clears stored data, sets a stored flag to false, closes every activity tracked by
 * AppManager and opens LoginActivity. The presenter is built with this view, but none of its
 * methods is called here.
 */
package com.valdetec.xb_android.module.personalInformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.UserInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

/**
 * 功能：个人信息
 */
public class PersonalInformationActivity extends AppBaseActivity implements PersonalInformationContract.PersonalInformationView {

    private String TAG = getClass().getName();

    /**
     * Field initialisers run before onCreate, so the presenter exists from construction and holds
     * this activity as its view.
     */
    private PersonalInformationPresenter personalInformationPresenter = new PersonalInformationPresenter(this);

    /**
     * Starts as an empty record so getSpfUserInfo has an instance to work with; ininData replaces
     * it with whatever that call returns.
     */
    private UserInfo.ModelBean userInfo = new UserInfo.ModelBean();

    @Bind(R.id.tv_empName)
    TextView tv_empName;

    @Bind(R.id.tv_userNo)
    TextView tv_userNo;

    @Bind(R.id.tv_mobile)
    TextView tv_mobile;

    @Bind(R.id.tv_bankNo)
    TextView tv_bankNo;

    @Bind(R.id.tv_depar)
    TextView tv_depar;

    @Bind(R.id.tv_city)
    TextView tv_city;

    @Bind(R.id.tv_workAge)
    TextView tv_workAge;

    @Bind(R.id.tv_join)
    TextView tv_join;

    @Bind(R.id.btn_exit)
    Button btn_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ininData writes to the bound TextViews, so it has to run after the layout is set.
        setContentLayout(R.layout.activity_mine_personal_information);
        setTitle("个人信息");
        ininData();
    }

    public void ininData() {
        userInfo = getSpfUserInfo(userInfo);
        tv_empName.setText(userInfo.getEmpName());
        // Concatenating with an empty string turns the user number into a String whatever its
        // type, and a null comes out as the text null.
        tv_userNo.setText(userInfo.getUserNo() + "");
        tv_mobile.setText(userInfo.getMobile());
        tv_bankNo.setText(userInfo.getBankNo());
        tv_depar.setText(userInfo.getDepar());
        tv_city.setText(userInfo.getCity());
        tv_workAge.setText(userInfo.getWorkAge());
        tv_join.setText(userInfo.getJoin());
    }

    @OnClick({R.id.btn_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                // Stored data is cleared and the flag set to false before the activity stack is
                // closed, so LoginActivity starts from the cleared state.
                PrefUtils.clearDataFromLoacl(baseContext);
                PrefUtils.setBoolean(baseContext, false);
                // Finishing the activities does not stop this method, so the following
                // startActivity still opens LoginActivity.
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(baseContext, LoginActivity.class));
                break;
        }
    }
}
