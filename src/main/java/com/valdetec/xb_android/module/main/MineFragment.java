/*
 * Shows the user's profile screen, which holds the mobile number, the avatar and a set of entries
 * that each open another activity, and lets a signed-in user replace the avatar. The code reads
 * the sign-in state from PrefUtils.getBoolean on every resume and on every click. onResume also
 * asks MainPresenter for a count, and the presenter answers through resultRegioncustomlistCount,
 * resultAvatar or resultMsg. An avatar change runs from the photo click to showPopupWindow, then
 * to a camera or gallery activity, then to onActivityResult, which encodes the bitmap for
 * mainPresenter.avatar. It ends in resultAvatar, which stores the returned path under "Photo" and
 * reloads the image.
 */
package com.valdetec.xb_android.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseFragment;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.module.certification.MerchantActivity;
import com.valdetec.xb_android.module.certificationnotice.CertificationNoticeActivity;
import com.valdetec.xb_android.module.expressTracking.ExpressTrackingActivity;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.module.operationCollect.OperationCollectActivity;
import com.valdetec.xb_android.module.personalInformation.PersonalInformationActivity;
import com.valdetec.xb_android.module.setting.SettingActivity;
import com.valdetec.xb_android.module.wallet.WalletActivity;
import com.valdetec.xb_android.utils.BitmapUtils;
import com.valdetec.xb_android.utils.GlideCircleTransform;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.utils.ScreenUtils;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.io.IOException;

import rx.functions.Action1;

public class MineFragment extends AppBaseFragment implements MainContract.MineView {

    /**
     * Built in the constructor with this fragment as its view, so it exists before any lifecycle
     * callback runs. Every presenter reply comes back through the MainContract.MineView methods
     * below.
     */
    private MainPresenter mainPresenter;
    private String TAG=getClass().getName();

    /**
     * These fields are filled by the generated view binder and set to null again by its unbind.
     */
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_user)
    TextView tv_user;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.iv_user_photo)
    ImageView iv_user_photo;
    @Bind(R.id.tv_operation_collect)
    TextView tv_operation_collect;
    @Bind(R.id.tv_express_tracking)
    TextView tv_express_tracking;
    @Bind(R.id.tv_info_query)
    TextView tv_info_query;
    @Bind(R.id.tv_wallet)
    TextView tv_wallet;
    @Bind(R.id.tv_certification)
    TextView tv_certification;
    @Bind(R.id.tv_setting)
    TextView tv_setting;

    /** * 初始化PopupWindow View **/
    private View vPopupWindow;
    /**
     * Recreated on each showPopupWindow call. The handlers inside the popup dismiss whichever
     * instance this field holds at that moment.
     */
    private PopupWindow popupWindow; //popupWindow对象
    private LayoutInflater layoutInflater;  //可以获得xml中定义的View的对象
    private TextView tv_cancel,tv_camera,tv_photo; //popupwindow中的TextView
    /**
     * Shared by the camera and gallery handlers; each handler overwrites it just before it
     * launches.
     */
    private Intent intent;



    /**
     * Android recreates fragments through this no-argument constructor, so each instance builds
     * its own presenter here.
     */
    public MineFragment() {
        mainPresenter=new MainPresenter(this);
    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title bar is hidden and a notice icon is set on the right before tv_top_right gets
        // its listener. resultRegioncustomlistCount later replaces these drawables based on the
        // count.
        setContentLayout(R.layout.fragment_mine);
        setTitleVisibility(View.GONE);
        setRight(0,"", ContextCompat.getDrawable(baseContext, R.mipmap.icon_notice),null,null,null);
        tv_top_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {//通知

                // This is the same sign-in check the entries in onClick use. When it fails, the
                // user only sees a login prompt toast and no activity starts.
                if (!PrefUtils.getBoolean(baseContext, false)) {
                    showToast("请登录");
                    return;
                }

                startActivity(new Intent(getActivity(), CertificationNoticeActivity.class));

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // The request is sent on every resume, whatever the sign-in state, using the current
        // token. Its answer arrives in resultRegioncustomlistCount.
        mainPresenter.RegioncustomlistCount(token);

        // Because this check runs on each resume, the header follows any change in sign-in state
        // made while the fragment was in the background.
        if(PrefUtils.getBoolean(baseContext, false)){
            init();
        }else {
            exit();
        }
    }

    /**
     * Fills the header from the stored "Mobile" and "Photo" strings. It removes tv_user's login
     * button background, and tv_more is visible only in this state.
     */
    public void init() {
        tv_mobile.setText(getSpfString("Mobile"));
        tv_user.setText("个人基本信息");
        tv_user.setBackgroundResource(0);
        Glide.with(baseContext).load(getSpfString("Photo"))
                .transform(new GlideCircleTransform(baseContext)).placeholder(R.mipmap.icon_header_logout_blue)
                .crossFade().into(iv_user_photo);
        tv_more.setVisibility(View.VISIBLE);
    }

    /**
     * Clears token and switches the header to the signed-out look: a fixed welcome text, tv_user
     * showing the login button image with no text, and tv_more hidden. The avatar is still loaded
     * from the stored "Photo" string.
     */
    private void exit(){
        token="";
        tv_mobile.setText("欢迎使用ERP管理系统");
        tv_user.setText("");
        tv_user.setBackgroundResource(R.mipmap.button_login_blue);
        Glide.with(baseContext).load(getSpfString("Photo"))
                .transform(new GlideCircleTransform(baseContext)).placeholder(R.mipmap.icon_header_logout_blue)
                .crossFade().into(iv_user_photo);
        tv_more.setVisibility(View.GONE);
    }


    /**
     * 显示PopupWindow
     **/
    public void showPopupWindow(View parent) {
        // Each call creates a new inflater, view and window, so the three popup TextView fields
        // always refer to the latest popup.
        layoutInflater = (LayoutInflater) baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vPopupWindow = layoutInflater.inflate(R.layout.layout_popupwindow_take_pictures,null, false);
        // The window is created at 0 by 0 and resized below; the final true makes it focusable.
        popupWindow = new PopupWindow(vPopupWindow, 0,0, true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup spans the full width and the full screen height, and the translucent colour
        // drawable serves as its background across that whole area.
        int popupHeight = ScreenUtils.getScreenHeight(baseContext);
        popupWindow.setHeight(popupHeight);
        popupWindow.setAnimationStyle(R.style.popuwindow_from_bottom);//设置PopupWindow的动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        tv_cancel = (TextView) vPopupWindow.findViewById(R.id.tv_cancel);
        tv_camera = (TextView) vPopupWindow.findViewById(R.id.tv_camera);
        tv_photo = (TextView) vPopupWindow.findViewById(R.id.tv_photo);

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { //取消

                popupWindow.dismiss();

            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { //打开相机
                // The capture activity starts only after the CAMERA permission request emits true.
                // On refusal the popup stays open and a toast asks the user to grant the
                // permission.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The CAMERA request code sends the result to the first branch of
                            // onActivityResult. That branch reads the image bitmap from the "data"
                            // extra, which the capture intent returns when no output location is
                            // given.
                            startActivityForResult(intent, CAMERA);
                            popupWindow.dismiss();
                        }else{
                            showToast("请同意软件的权限，才能继续提供服务");
                        }
                    }
                });
            }
        });

        tv_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { //打开相册

                // ACTION_GET_CONTENT with an image MIME type lets the user pick an image, which
                // comes back as a URI in data.getData() under request code PHONE.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PHONE);
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * These ids match the nine listeners set in the generated binder, and all nine call this
     * method.
     */
    @OnClick({R.id.tv_more,R.id.tv_user, R.id.iv_user_photo,R.id.tv_operation_collect,R.id.tv_express_tracking,R.id.tv_info_query,R.id.tv_wallet,R.id.tv_certification,R.id.tv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_more and tv_user act the same way: they open PersonalInformationActivity when
            // signed in and LoginActivity otherwise. Both use request code 0, which
            // onActivityResult ignores because it only acts on CAMERA (1) and PHONE (2).
            case R.id.tv_more://更多

                if (PrefUtils.getBoolean(baseContext, false)) {
                    startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class),0);
                }else{
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),0);
                }
                break;
            case R.id.tv_user://登录

                if(PrefUtils.getBoolean(baseContext, false)){
                    startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class),0);
                }else{
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),0);
                }
                break;
            case R.id.iv_user_photo://修改头像

                // This case and every later one return before starting anything when the user is
                // not signed in, leaving only a login prompt toast.
                if (!PrefUtils.getBoolean(baseContext, false)) {
                    showToast("请登录");
                    return;
                }

                // The clicked avatar view is the anchor; showAtLocation takes its window token and
                // places the popup at the bottom of that window.
                showPopupWindow(view);
                break;
            case R.id.tv_operation_collect://运营通

                if (!PrefUtils.getBoolean(baseContext, false)) {
                    showToast("请登录");
                    return;
                }

                 startActivity(new Intent(getActivity(), OperationCollectActivity.class));
                break;
            case R.id.tv_express_tracking://快递跟踪

                if (!PrefUtils.getBoolean(baseContext, false)) {
                    showToast("请登录");
                    return;
                }

                startActivity(new Intent(getActivity(), ExpressTrackingActivity.class));
                break;

            case R.id.tv_info_query://信息查询

                if (!PrefUtils.getBoolean(baseContext, false)) {
                    showToast("请登录");
                    return;
                }

                startActivity(new Intent(getActivity(), InfoQueryActivity.class));
                break;

            case R.id.tv_wallet://我的钱包

                if (!PrefUtils.getBoolean(baseContext, false)) {
                    showToast("请登录");
                    return;
                }

                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.tv_certification://我的认证

                if (!PrefUtils.getBoolean(baseContext, false)) {
                    showToast("请登录");
                    return;
                }

                startActivity(new Intent(getActivity(), MerchantActivity.class));
                break;
            case R.id.tv_setting://设置

                if (!PrefUtils.getBoolean(baseContext, false)) {
                    showToast("请登录");
                    return;
                }

                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Holds the most recently captured or picked image until it is encoded for upload.
     */
    private Bitmap bitmap;
    /**
     * Request codes for the camera and gallery launches, checked in onActivityResult; code 0 is
     * left to the tv_more and tv_user launches.
     */
    private final int CAMERA = 1;
    private final int PHONE = 2;

    public enum Type {
        PHONE, CAMERA
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. Both branches end the same way: they show progress,
        // encode the bitmap with BitmapUtils and send it with token to mainPresenter.avatar, and
        // the reply hides the progress in resultAvatar or resultMsg.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA) {
                // When the returned intent has no extras there is no bitmap to read, so nothing is
                // uploaded and no progress is shown.
                if (data.getExtras() == null)
                    return;

                bitmap = (Bitmap) data.getExtras().getParcelable("data");

                showProgress();
                mainPresenter.avatar(token, BitmapUtils.bitmapToBase64(bitmap));
            }

            if (requestCode == PHONE) {
                // A missing URI here, or a read error below, returns before showProgress, so no
                // progress dialog is left open.
                if (data.getData() == null) {
                    return;
                }

                try {
                    bitmap = BitmapUtils.getBitmapFormUri(baseContext, data.getData());
                } catch (IOException e) {
                    // an image that can't be read is not uploaded
                    e.printStackTrace();
                    return;
                }

                showProgress();
                mainPresenter.avatar(token, BitmapUtils.bitmapToBase64(bitmap));
            }
        }
    }

    @Override
    public void resultMsg(String msg, int code) {
        // Presenter failure path: it hides the progress shown by onActivityResult, shows the
        // message as a toast and logs it with its code.
        dismissProgress();
        showToast(msg);
        ALog.e(TAG +"  log error  " +msg +"    " +code);
    }

    @Override
    public void resultAvatar(BaseResultsInfo baseResultsInfo) {
        dismissProgress();

        // Only a successful reply stores the returned path under "Photo", so init and exit load
        // the new avatar on later resumes. The message toast is shown either way.
        if (baseResultsInfo.isSuccess()) {
            setSpfString("Photo", baseResultsInfo.getPath());
            Glide.with(baseContext).load(baseResultsInfo.getPath())
                    .transform(new GlideCircleTransform(baseContext)).placeholder(R.mipmap.icon_header_logout_blue)
                    .crossFade().into(iv_user_photo);
        }

        showToast(baseResultsInfo.getMsg());
        ALog.e(TAG +"  log error  " +baseResultsInfo.getMsg());
    }

    @Override
    public void resultRegioncustomlistCount(BaseResultsInfo baseResultsInfo) {

        // With a count above zero, for example 3, icon_read is drawn above the notice icon on
        // tv_top_right. With 0 or less, only the notice icon remains. A failed reply leaves the
        // icons as they were.
        if (baseResultsInfo.isSuccess()) {

            if(baseResultsInfo.getCount()>0){
                tv_top_right.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(baseContext,R.mipmap.icon_notice) //left
                        ,ContextCompat.getDrawable(baseContext,R.mipmap.icon_read)//top
                        ,null //right
                        ,null); //bottom
            }else{
                tv_top_right.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(baseContext,R.mipmap.icon_notice) //left
                        , null //top
                        , null //right
                        , null); //bottom
            }

        }

        showToast(baseResultsInfo.getMsg());
        ALog.e(TAG +"  log error  " +baseResultsInfo.getMsg());
    }
}
