/*
 * Full-screen camera screen that takes one photo and lets the user confirm or retake it. On
 * confirm it saves the photo as a JPEG and returns its absolute path in the "path" extra with
 * RESULT_OK. The "type" extra chooses between a plain photo scaled to 600x800 and an ID-card shot
 * cropped to the CameraTopRectView frame and watermarked. onResume opens and configures the
 * camera, the surface callback attaches the preview to the SurfaceView, and onPause or
 * surfaceDestroyed releases it. The shared fields isPreviewing and data decide whether the take
 * button shoots or confirms.
 */
package com.valdetec.stobaselibrary.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.valdetec.stobaselibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraCardActivity extends AppCompatActivity implements View.OnClickListener{
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * True while the live preview runs; the take button shoots when true and confirms the stored
     * photo when false.
     */
    private boolean isPreviewing;
    private ImageView take;
    private ImageView retake;
    /**
     * JPEG bytes of the last shot, set asynchronously by pictureCallback; null before the first
     * shot and after a retake.
     */
    private byte[] data;
    // the surface that the preview shows on, while it exists
    private SurfaceHolder previewHolder;
    private CameraTopRectView rect;
    /**
     * Values of the "type" intent extra that CameraUtil sends when it starts this activity.
     */
    public static int TYPE_IMAGE = 0;
    public static int TYPE_IDCARD = 1;
    private int type = TYPE_IMAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_camera_card);

        // initView must come first, since initType hides the frame view that initView looks up.
        initView();
        initType();
    }

    private void initType(){
        Intent intent = getIntent();
        if(intent!=null){
            // A missing extra falls back to TYPE_IMAGE, which also hides the card frame.
            type = intent.getIntExtra("type", TYPE_IMAGE);
        }
        //如果为类型为图片去掉身份证拍照框
        if (type == TYPE_IMAGE){
            rect.setVisibility(View.GONE);
        }
    }

    private void initView(){
        take = (ImageView)findViewById(R.id.take);
        retake = (ImageView)findViewById(R.id.retake);
        rect = (CameraTopRectView)findViewById(R.id.cameraRectView);
        surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView);
        take.setOnClickListener(this);
        retake.setOnClickListener(this);

        // Keeps the surface behind the window, so the frame overlay draws above the preview.
        surfaceView.setZOrderOnTop(false);

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void initCamera() {
        // Reuses a camera that is still open and only configures it again.
        if(camera==null){
            camera = CameraUtil.getCameraInstance(this);
        }
        if(camera!=null){
            Camera.Parameters parameters=camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);  //设置为JPEG格式
            // Asks the driver to rotate the captured JPEG by 90 degrees, to match the portrait
            // display orientation set below.
            parameters.set("rotation",90);

            if(CameraUtil.getCameraFocusable(parameters)!=null){
                parameters.setFocusMode(CameraUtil.getCameraFocusable(parameters));
            }

            // setParameters rejects sizes that the device does not support, which then keeps its
            // own.
            Camera.Size size = camera.new Size(1280, 720);
            // Camera.Size.equals compares width and height, so this checks for the 1280x720 pair
            // itself.
            if(parameters.getSupportedPreviewSizes().contains(size)) {
                parameters.setPreviewSize(1280, 720);  //预览大小
            }
            if(parameters.getSupportedPictureSizes().contains(size)) {
                parameters.setPictureSize(1280, 720);  //照片大小
            }

            // Rotates only the on-screen preview; the saved picture relies on the "rotation"
            // parameter instead.
            camera.setDisplayOrientation(90);

            camera.setParameters(parameters);
        }else{
            Toast.makeText(this, "相机错误！", Toast.LENGTH_SHORT).show();
        }
    }

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Runs some time after takePicture returns, so a confirm press before this does
            // nothing.
            CameraCardActivity.this.data = data;
        }
    };

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            previewHolder = holder;
            try {
                if(camera!=null){
                    // The display must be attached before startPreview. If it throws, isPreviewing
                    // stays false.
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                    isPreviewing = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            previewHolder = null;
            if(camera!=null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.take) {
            // First press: takePicture stops the preview on its own, and the JPEG arrives later in
            // pictureCallback.
            if(isPreviewing){
                isPreviewing = false;
                camera.takePicture(null,null,pictureCallback);
                take.setImageResource(R.drawable.svg_camera_sure);
                retake.setVisibility(View.VISIBLE);
            }else{
                if(data!=null){
                    Bitmap image = changeImage(data);
                    // If the write failed, path is the empty string, and it is still returned with
                    // RESULT_OK.
                    String path = saveFile(image);
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
            }
        } else if (id == R.id.retake) {
            if(!isPreviewing){
                // the photo shot before is dropped, so only a new one can be confirmed
                data = null;
                retake.setVisibility(View.GONE);
                take.setImageResource(R.drawable.svg_camera_take);
                // Needed because takePicture stopped the preview.
                camera.startPreview();
                isPreviewing = true;
            }
        }
    }

    private Bitmap changeImage(byte[] data){
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
        //缩放和截取处理
        if(type == TYPE_IMAGE) {
            int width = 600;
            int height = 800;
            // Fixed 600x800 output; the aspect ratio of the shot is not kept.
            image = Bitmap.createScaledBitmap(image, width, height,true);
        }else if(type == TYPE_IDCARD) {
            // Scaling to the overlay view's size makes the frame edges, measured in view pixels,
            // valid bitmap coordinates. The crop then spans right minus left by bottom minus top.
            image = Bitmap.createScaledBitmap(image, rect.getViewWidth(), rect.getViewHeight(),true);
            image = Bitmap.createBitmap(image, rect.getRectLeft(), rect.getRectTop(), rect.getRectRight() - rect.getRectLeft(), rect.getRectBottom() - rect.getRectTop());

            String text = "该证件仅用于示例服务";
            Canvas canvas = new Canvas(image);
            Paint paint = new Paint();
            Typeface font = Typeface.create("宋体", Typeface.BOLD);//字体设置
            paint.setColor(Color.RED);                              // 设置绘制颜色
            paint.setTypeface(font);                                // 设置字体
            paint.setTextSize(30.0f);                               // 设置字体大小
            // Must follow setColor, which set alpha to red's opaque 255. 100 out of 255 makes the
            // text translucent.
            paint.setAlpha(100);

            canvas.save();
            // Starts the text one text-width in from the right edge, a tenth of the way down; for
            // example, an 800-pixel-wide crop and 300-pixel text start it at x=500.
            canvas.translate(image.getWidth() - paint.measureText(text),image.getHeight()/10);

            // Rotates about the translated origin, so the text slants 45 degrees downward from
            // that point.
            canvas.rotate(45);
            canvas.drawText(text, 0, 0, paint);                // 绘制旋转的字
            canvas.restore();
        }

        return image;
    }

    private String saveFile(Bitmap image){
        File path = getExternalFilesDir("tempIamge");
        if(!path.exists()){
            path.mkdirs();
        }
        // The name is a 14-digit timestamp, so two saves in the same second share a name and the
        // second overwrites the first.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = timeFormat.format(new Date(System.currentTimeMillis()));
        date+=".jpg";
        File file = new File(path,date);
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream fout = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only after onPause or surfaceDestroyed released the camera.
        if(camera==null) {
            initCamera();
            // A surface that outlived the pause is not created again, so the preview starts here.
            if(previewHolder!=null) {
                surfaceCallback.surfaceCreated(previewHolder);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(camera!=null) {
            // Cleared to match the stopped preview; surfaceCreated sets it again when the preview
            // restarts.
            isPreviewing = false;
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera!=null) {
            camera.release();
            camera = null;
        }
    }

    @Override
      public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
