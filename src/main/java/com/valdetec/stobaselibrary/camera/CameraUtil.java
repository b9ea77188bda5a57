/*
 * Static helpers that start CameraCardActivity for a result in either mode and read the saved path
 * back from the result intent. They also open the first back-facing camera and pick a focus mode
 * for it. getCameraInstance returns null, rather than throwing, when there is no camera feature,
 * no back-facing camera, or opening fails.
 */
package com.valdetec.stobaselibrary.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.List;

public class CameraUtil {

    public static void getImageCard(Activity activity, int requestCode){
        Intent intent = new Intent(activity,CameraCardActivity.class);
        intent.putExtra("type",CameraCardActivity.TYPE_IDCARD);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void getImage(Activity activity, int requestCode){
        Intent intent = new Intent(activity,CameraCardActivity.class);
        intent.putExtra("type",CameraCardActivity.TYPE_IMAGE);
        activity.startActivityForResult(intent,requestCode);
    }

    public static String getImageCardPath(Intent data){
        // Returns the absolute path set on RESULT_OK; an empty string means saving failed.
        return data.getStringExtra("path");
    }

    /** A safe way to get an instance of the Camera object. */
    public static Camera getCameraInstance(Context context){
        // Camera.open throws a RuntimeException when the camera is in use or unavailable; the
        // catch turns that into a null return.
        Camera c = null;
        try {
            int id = getCameraId(context);
            if(id>=0) {
                c = Camera.open(id);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * Returns the index of the first back-facing camera, or -1; for example, a front camera at 0
     * and a back camera at 1 gives 1.
     */
    public static int getCameraId(Context context){
        if (checkCameraHardware(context)) {
            int numCameras = Camera.getNumberOfCameras();
            int camId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camId = i;
                    break;
                }
            }
            return camId;
        }else{
            return -1;
        }
    }

    /** Check if this device has a camera */
    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA);
    }

    /** Pick a supported focus mode: continuous picture, else auto, else null */
    public static String getCameraFocusable(Camera.Parameters parameters) {
        List<String> modes=parameters.getSupportedFocusModes();
        // Continuous-picture focus is tried first because it needs no autoFocus calls; callers
        // must handle null by leaving the focus mode unchanged.
        if(modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        }else if(modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        }else{
            return null;
        }
    }
}
