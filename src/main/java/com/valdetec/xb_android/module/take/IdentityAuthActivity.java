/*
 * Collects the data for a real-name check on an order: photos of both sides of an ID card and of
 * an item, plus personal fields, then submits them. A photo of the card front triggers
 * recognition, whose result pre-fills the form. Text watchers keep error flags on the input
 * layouts current, and the commit check reads those flags. Submitting runs a chain of presenter
 * callbacks: two uploads to the security server, then three ordinary image uploads, then the auth
 * request. The counters and idAuthEntity are shared across these phases. Captured image files are
 * deleted when retaken and on destroy.
 */
package com.valdetec.xb_android.module.take;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.valdetec.stobaselibrary.camera.CameraUtil;
import com.valdetec.stobaselibrary.picker.NationPick;
import com.valdetec.stobaselibrary.utils.ALog;
import com.valdetec.stobaselibrary.utils.RegexUtil;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.IdCardInfo;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.take.entity.IdAuthEntity;
import com.valdetec.xb_android.module.take.entity.SecurityResponse;

import java.io.File;
import java.util.Date;

public class IdentityAuthActivity extends AppBaseActivity implements IdentityAuthPresenter.View, DatePickerDialog.OnDateSetListener,
        NationPick.NationPickListener {

    /**
     * The same key is used by Auth to store the item and by onCreate to read it back.
     */
    private final static String INTENT_KEY = "data";
    /**
     * Starts this activity carrying the order item as a Serializable extra. Without that extra,
     * onCreate finishes immediately.
     */
    public static void Auth(Context context,TakeInfo.TakeItem data){
        Intent intent=new Intent(context,IdentityAuthActivity.class);
        Bundle b=new Bundle();
        b.putSerializable(INTENT_KEY,data);
        intent.putExtras(b);
        context.startActivity(intent);
    }


    @Bind(R.id.image_idcardz)
    ImageView image_idcardz;
    @Bind(R.id.image_idcardf)
    ImageView image_idcardf;
    @Bind(R.id.image_item)
    ImageView image_item;

    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.edit_birth)
    EditText edit_birth;
    @Bind(R.id.edit_nation)
    EditText edit_nation;
    @Bind(R.id.edit_address)
    EditText edit_address;
    @Bind(R.id.edit_idnumber)
    EditText edit_idnumber;
    @Bind(R.id.check_examination)
    CheckBox examination;
    @Bind(R.id.radio_sex)
    RadioGroup sex;
    @Bind(R.id.textInput_name)
    TextInputLayout textInput_name;
    @Bind(R.id.textInput_birth)
    TextInputLayout textInput_birth;
    @Bind(R.id.textInput_nation)
    TextInputLayout textInput_nation;
    @Bind(R.id.textInput_address)
    TextInputLayout textInput_address;
    @Bind(R.id.textInput_cardnumber)
    TextInputLayout textInput_cardnumber;


    /**
     * Camera request codes. onActivityResult uses them to decide which image path and view a
     * returned capture belongs to.
     */
    private final int REQUEST_IDCARD_Z=110;
    private final int REQUEST_IDCARD_F=120;
    private final int REQUEST_ITEM=119;
    /**
     * The presenter reports back through the IdentityAuthPresenter.View methods implemented below:
     * onIdentifyIdCard, onUpdataImageToSecurity, onUpdataImage and onAuth.
     */
    private IdentityAuthPresenter presenter=new IdentityAuthPresenter(this);
    /**
     * Local file paths of the captures. An empty string means "not captured", which both
     * chekCommit and the cleanup code test via length.
     */
    private String idCardImageZ="";
    private String idCardImageF="";
    private String itemImage="";
    DatePickerDialog birthPickerDialog;

    private InputTextWatch textWatchName,textWatchBirth,textWatchNation,textWatchAddress,textWatchCardmunber;

    /**
     * Tags passed with each upload and returned as what in the callbacks, so a result can be
     * stored in the matching idAuthEntity field.
     */
    private final int UPDATA_IMAGE_CARD_Z=2;
    private final int UPDATA_IMAGE_CARD_F=4;
    private final int UPDATA_IMAGE_ITEM=6;

    private String url_card_z="";
    private String url_card_f="";
    private String url_item="";

    /**
     * Shared by both upload phases. Each phase resets them, then compares them with the number of
     * uploads it started (2 for the security phase, 3 for the image phase).
     */
    private int updataImageCount=0;
    private int updataImageSuccessCount=0;
    /**
     * Built on commit before any upload starts, because the upload callbacks write URLs and UUIDs
     * into it.
     */
    private IdAuthEntity idAuthEntity;

    private TakeInfo.TakeItem data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras bundle throws here and is swallowed, which leaves data null and lets
        // the check below finish the activity.
        try {
            data= (TakeInfo.TakeItem) getIntent().getExtras().get(INTENT_KEY);
        }catch (Exception e){
        }
        // The layout is only set after this check, so a finished activity never binds views or
        // creates watchers.
        if(data==null){
            finish();
            return;
        }
        setContentLayout(R.layout.activity_identity_auth);
        setTitle("实名认证");
        Date defaultDate=new Date();
        // Date.getYear counts from 1900 and getMonth from 0, so the picker opens on today's date.
        birthPickerDialog=DatePickerDialog.newInstance(this,defaultDate.getYear()+1900,defaultDate.getMonth(),defaultDate.getDate(),false);
        birthPickerDialog.setOnDateSetListener(this);
        birthPickerDialog.setCloseOnSingleTapDay(true);
        initInputWatch();

    }

    /**
     * Each watcher turns its layout's error flag on or off as the text changes. chekCommit later
     * treats an enabled flag as a failure.
     */
    private void initInputWatch(){
        textWatchName=new InputTextWatch() {
            @Override
            void onText(Editable editable) {
                if(RegexUtil.isLegalName(editable.toString())){
                    textInput_name.setErrorEnabled(false);
                }else{
                    textInput_name.setErrorEnabled(true);
                    textInput_name.setError("姓名不合法");
                }
            }
        };
        edit_name.addTextChangedListener(textWatchName);
        textWatchBirth=new InputTextWatch() {
            @Override
            void onText(Editable editable) {
                // The birth watcher only clears the error; it never sets one. An empty birth field
                // is instead caught by chekCommit's empty-text check.
                if(editable.length()>0){
                    textInput_birth.setErrorEnabled(false);
                }
            }
        };
        edit_birth.addTextChangedListener(textWatchBirth);
        textWatchNation=new InputTextWatch() {
            @Override
            void onText(Editable editable) {
                if(editable.length()>0){
                    textInput_nation.setErrorEnabled(false);
                }else{
                   textInput_nation.setErrorEnabled(true);
                   textInput_nation.setError("请输入名族");
               }
            }
        };
        edit_nation.addTextChangedListener(textWatchNation);
        textWatchAddress=new InputTextWatch() {
            @Override
            void onText(Editable editable) {
                // Seven or more characters pass. For example, a 6-character address leaves the
                // error shown and a 7-character one clears it.
                if(editable.length()>6){
                    textInput_address.setErrorEnabled(false);
                }else{
                    textInput_address.setErrorEnabled(true);
                    textInput_address.setError("地址有误");
                }
            }
        };
        edit_address.addTextChangedListener(textWatchAddress);
        textWatchCardmunber=new InputTextWatch() {
            @Override
            void onText(Editable editable) {
                if(RegexUtil.isLegalId(editable.toString())){
                    textInput_cardnumber.setErrorEnabled(false);
                }else{
                    textInput_cardnumber.setErrorEnabled(true);
                    textInput_cardnumber.setError("身份证号码不正确");
                }
            }
        };
        edit_idnumber.addTextChangedListener(textWatchCardmunber);
    }

    @OnClick(
            {R.id.image_item,
                    R.id.image_idcardz,
                    R.id.image_idcardf,
                    R.id.edit_birth,
                    R.id.edit_nation,
                    R.id.button_commit}
    )
    public void onClick(View view) {
        // The views are told apart by id; the ViewBinder routes all six clicks here.
        switch (view.getId()){
            case R.id.image_idcardz:
                // Retaking deletes the previous capture, and its path, before the camera opens.
                if(idCardImageZ.length()>0){
                    new File(idCardImageZ).delete();
                    idCardImageZ="";
                }
                CameraUtil.getImageCard(this,REQUEST_IDCARD_Z);
                break;
            case R.id.image_idcardf:
                // Same retake cleanup as for the front image, so at most one back-side capture
                // file is kept at a time.
                if(idCardImageF.length()>0){
                    new File(idCardImageF).delete();
                    idCardImageF="";
                }
                CameraUtil.getImageCard(this,REQUEST_IDCARD_F);
                break;
            case R.id.image_item:
                if(itemImage.length()>0){
                    new File(itemImage).delete();
                    itemImage="";
                }
                CameraUtil.getImage(this,REQUEST_ITEM);
                break;
            case R.id.edit_birth:
                // The dialog was built in onCreate with this activity as listener, so the chosen
                // date arrives in onDateSet.
                birthPickerDialog.show(getSupportFragmentManager(),"birth");
                break;
            case R.id.edit_nation:
                NationPick.nationPick(this,this);
                break;
            case R.id.button_commit:
                // The entity is only built and the upload chain only started when every check
                // passes. chekCommit already showed feedback for the first failing field.
                if(chekCommit()) {
                    showProgress("上传数据中，请稍等...");
                    // The sex string depends only on whether radio_man is checked; any other
                    // state, including none checked, yields the second value.
                    idAuthEntity =new IdAuthEntity(data.getOrder_id(),edit_name.getText().toString(),
                            sex.getCheckedRadioButtonId()==R.id.radio_man?"男":"女",
                            edit_birth.getText().toString(),edit_nation.getText().toString(),
                            edit_address.getText().toString(),edit_idnumber.getText().toString(),
                            examination.isChecked());
                    // Starts the first phase. onUpdataImageToSecurity then starts updataImage,
                    // whose callbacks in turn start updataAuth.
                    updataImageToSecurity();
                }
                break;
        }
    }
    /**
     * Second phase: uploads all three images. The counters and URLs are reset first, since the
     * security phase left both counters at 2.
     */
    private void updataImage(){
        updataImageCount=0;
        updataImageSuccessCount=0;
        url_card_z="";url_card_f="";url_item="";
        presenter.upDataImage(idCardImageZ,UPDATA_IMAGE_CARD_Z);
        presenter.upDataImage(idCardImageF,UPDATA_IMAGE_CARD_F);
        presenter.upDataImage(itemImage,UPDATA_IMAGE_ITEM);
    }

    /**
     * First phase: only the front image and the item image go to the security server; the back
     * image is uploaded only in updataImage.
     */
    private void updataImageToSecurity(){
        updataImageCount=0;
        updataImageSuccessCount=0;
        url_card_z="";url_card_f="";url_item="";
        presenter.upDataImageToSecurity(idCardImageZ,UPDATA_IMAGE_CARD_Z);
        presenter.upDataImageToSecurity(itemImage,UPDATA_IMAGE_ITEM);
    }

    /**
     * Last step. It only runs after all three image uploads succeeded, so idAuthEntity has every
     * URL set. The token is inherited from the base activity.
     */
    private void updataAuth(){
        ALog.e("token set="+(token!=null));
        presenter.upDataAuth(token,idAuthEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Intent parameter shadows the field data here; it is the camera result, not the order
        // item.
        switch (requestCode){
            case REQUEST_IDCARD_Z:
                if(resultCode==RESULT_OK){
                    idCardImageZ=CameraUtil.getImageCardPath(data);
                    if(idCardImageZ.length()>0){
                        image_idcardz.setBackgroundColor(Color.WHITE);
                        Glide.with(this).load(new File(idCardImageZ)).into(image_idcardz);
                        showProgress("识别中...");
                        // Only the front capture is sent for recognition. The progress dialog
                        // shown here is dismissed in onIdentifyIdCard.
                        presenter.identifyIdCard(idCardImageZ);
                    }

                }
                break;
            case REQUEST_IDCARD_F:
                if(resultCode==RESULT_OK){
                    idCardImageF=CameraUtil.getImageCardPath(data);
                    if(idCardImageF.length()>0){
                        image_idcardf.setBackgroundColor(Color.WHITE);
                        Glide.with(this).load(new File(idCardImageF)).into(image_idcardf);
                    }
                }
                break;
            case REQUEST_ITEM:
                if(resultCode==RESULT_OK){
                    itemImage=CameraUtil.getImageCardPath(data);
                    if(itemImage.length()>0){
                        image_item.setBackgroundColor(Color.WHITE);
                        Glide.with(this).load(new File(itemImage)).into(image_item);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Removes any capture still on disk. Paths cleared on retake are empty and get skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清理数据
        if(idCardImageZ.length()>0){
            new File(idCardImageZ).delete();
        }
        if(idCardImageF.length()>0){
            new File(idCardImageF).delete();
        }
        if(itemImage.length()>0){
            new File(itemImage).delete();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, so month index 0 is written as 1, giving
        // year/month/day.
        edit_birth.setText(String.valueOf(year)+"/"+String.valueOf(month+1)+"/"+String.valueOf(day));
    }

    @Override
    public void onIdentifyIdCard(boolean success, String msg, IdCardInfo info) {
        dismissProgress();
        if(success){
            edit_name.setText(info.getName());
            edit_birth.setText(info.getBirth());
            edit_nation.setText(info.getNation());
            edit_address.setText(info.getAddress());
            edit_idnumber.setText(info.getCardNumber());
            // A false sex flag checks radio_woman, which chekCommit does not verify separately.
            if(info.getSexBoolen()){
                sex.check(R.id.radio_man);
            }else{
                sex.check(R.id.radio_woman);
            }
        }else{
            showToast("身份证识别失败!");
        }
    }

    @Override
    public void onUpdataImage(UpdataImageResponseInfo info,int what) {
        // Counted before the success check, so a failed upload still counts towards the total of 3
        // and the phase can finish.
        updataImageCount++;
      if(info.isSuccess()){
          updataImageSuccessCount++;
          switch (what){
              case UPDATA_IMAGE_CARD_Z:
                  idAuthEntity.setUrlZ(info.getPath());
                  break;
              case UPDATA_IMAGE_CARD_F:
                  idAuthEntity.setUrlF(info.getPath());
                  break;
              case UPDATA_IMAGE_ITEM:
                  idAuthEntity.setUrlI(info.getPath());
                  break;
          }
      }
        // Acts only once all three results have arrived. For example, two successes and one
        // failure give count 3 and success count 2, so the user sees an error and no auth is sent.
        if(updataImageCount==3){
            if(updataImageSuccessCount==3){
                updataAuth();
            }else{
                dismissProgress();
                showInfo("图片上传时出现错误，请重试");
            }
        }
    }

    @Override
    public void onAuth(boolean success, String msg) {
        dismissProgress();
        if(success){
            showToast("认证完成");
            TakeInfoActivity.strat(this,this.data);
            finish();
        }else{
            showInfo("认证失败:"+msg);
        }
    }

    @Override
    public void onUpdataImageToSecurity(SecurityResponse info, int what) {
        // Uses the same shared counters as onUpdataImage; they were reset in
        // updataImageToSecurity.
        updataImageCount++;
        if(info.isSuccess()){
            updataImageSuccessCount++;
            switch (what){
                case UPDATA_IMAGE_CARD_Z:
                    idAuthEntity.setIdCardUUID(info.getImageUUID());
                    break;
                case UPDATA_IMAGE_ITEM:
                    idAuthEntity.setItemUUID(info.getImageUUID());
                    break;
            }
        }
        // Both security uploads must succeed before the image phase starts. Any failure stops the
        // chain and dismisses the progress dialog.
        if(updataImageCount==2){
            if(updataImageSuccessCount==2){
                updataImage();
            }else{
                dismissProgress();
                showInfo("图片上传到公安服务器时出现错误，请重试");
            }
        }
    }

    /**
     * Checks in a fixed order and reports only the first problem: the captures, then the watcher
     * error flags, then empty fields. The empty checks are needed because a watcher never runs on
     * a field that was never edited.
     */
    private boolean chekCommit(){
        boolean isPass=false;
        if(idCardImageZ.length()<=0){
            image_idcardz.setBackgroundResource(R.drawable.shape_boxer_red);
            showToast("身份证正面未拍摄");
            shakeAnimation(image_idcardz);
        }else if(idCardImageF.length()<=0){
            image_idcardf.setBackgroundResource(R.drawable.shape_boxer_red);
            showToast("身份证反面未拍摄");
            shakeAnimation(image_idcardf);
        }else if(itemImage.length()<=0){
            image_item.setBackgroundResource(R.drawable.shape_boxer_red);
            showToast("物品未拍摄");
            shakeAnimation(image_item);
        }else if(textInput_name.isErrorEnabled()){
            shakeAnimation(textInput_name);
        }else if(textInput_birth.isErrorEnabled()){
            shakeAnimation(textInput_birth);
        }else if(textInput_nation.isErrorEnabled()){
            shakeAnimation(textInput_nation);
        }else if(textInput_address.isErrorEnabled()){
            shakeAnimation(textInput_address);
        }else if(textInput_cardnumber.isErrorEnabled()){
            shakeAnimation(textInput_cardnumber);
        }else if(edit_name.getText().length()<=0){
            textInput_name.setErrorEnabled(true);
            textInput_name.setError("未填写姓名");
            shakeAnimation(textInput_name);
        }else if(edit_birth.getText().length()<=0){
            textInput_birth.setErrorEnabled(true);
            textInput_birth.setError("未填写出生");
            shakeAnimation(textInput_birth);
        }else if(edit_nation.getText().length()<=0){
            textInput_nation.setErrorEnabled(true);
            textInput_nation.setError("未填写名族");
            shakeAnimation(textInput_nation);
        }else if(edit_address.getText().length()<=0){
            textInput_address.setErrorEnabled(true);
            textInput_address.setError("未填写地址");
            shakeAnimation(textInput_address);
        }else if(edit_idnumber.getText().length()<=0){
            textInput_cardnumber.setErrorEnabled(true);
            textInput_cardnumber.setError("未填写身份证号码");
            shakeAnimation(textInput_cardnumber);
        }else{
            isPass=true;
        }
        return isPass;
    }

    /**
     * A 400 ms shake draws attention to whichever view failed validation.
     */
    private void shakeAnimation(View view){
        YoYo.with(Techniques.Shake).duration(400).playOn(view);

    }

    @Override
    public void onNation(String nationName) {
        edit_nation.setText(nationName);
    }
}
