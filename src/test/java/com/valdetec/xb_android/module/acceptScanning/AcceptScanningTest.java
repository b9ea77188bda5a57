/*
 * Drives the accept-scanning screen end to end against the test server. open() grants camera and
 * storage permissions, reaches the screen from the main menu and waits for the sign-off way
 * spinner. takePhoto() plays the camera app: it fills the capture file the activity prepared and
 * then delivers RESULT_OK. One test saves two scans, one of them with a receipt photo, submits
 * both and checks the stored record and its file URL. The other test removes the photo through the
 * preview screen and checks that nothing is uploaded.
 */
package com.valdetec.xb_android.module.acceptScanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;
import com.valdetec.xb_android.module.problemDeal.PhotoPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class AcceptScanningTest extends AppTest {

    private AcceptScanningActivity open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startLoggedIn(MainActivity.class);
        click(main, R.id.tv_accept_scanning);
        AcceptScanningActivity accept = next(main, AcceptScanningActivity.class);
        Spinner way = (Spinner) accept.findViewById(R.id.sp_accept_way);
        // Waiting for exactly four entries makes sure the way list has loaded before a test
        // selects an index from it.
        waitFor(() -> way.getAdapter() != null && way.getAdapter().getCount() == 4);
        return accept;
    }

    /** The camera app: writes a picture to the file the app asked for. */
    private static void takePhoto(AcceptScanningActivity accept) throws Exception {
        click(accept, R.id.iv_accept);
        Intent camera = startedForResult(accept, MediaStore.ACTION_IMAGE_CAPTURE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture target is taken from the end of the external "image" directory's listing.
        // The result intent is null, so the activity can only find the picture in that file. The
        // test therefore writes a 30 by 30 JPEG at quality 90 into it before reporting RESULT_OK.
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir("image").listFiles();
        File photo = files[files.length - 1];
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(accept).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void aSignOffWithItsReceiptPhotoIsKeptAndUploaded() throws Exception {
        AcceptScanningActivity accept = open();
        type(accept, R.id.et_billCode, "6660000001");
        click(accept, R.id.btn_save);
        // A waybill number without a sign-off way is rejected with a toast, and nothing is saved.
        assertEquals("请选择签收方式", ShadowToast.getTextOfLatestToast());
        ((Spinner) accept.findViewById(R.id.sp_accept_way)).setSelection(2);
        // An always-true wait gives queued work, such as the spinner's selection callback, a
        // chance to run before the photo is taken.
        waitFor(() -> true);

        takePhoto(accept);
        click(accept, R.id.btn_save);
        // tv_size counts saved, unsent scans. The first row's tv_delete reads "是" here, where a
        // photo was taken, and "否" in the test below, where the photo was removed.
        waitFor(() -> "1".equals(text(accept, R.id.tv_size)));
        ListView list = (ListView) accept.findViewById(R.id.lv_data);
        assertEquals("是", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete)).getText().toString());

        type(accept, R.id.et_billCode, "6660000002");
        click(accept, R.id.btn_save);
        waitFor(() -> "2".equals(text(accept, R.id.tv_size)));

        // Submitting sends every saved scan and empties the list, so the count falls from 2 to 0.
        click(accept, R.id.btn_submit);
        waitFor(() -> "0".equals(text(accept, R.id.tv_size)));
        JsonObject signed = null;
        for (JsonElement e : server.state.getAsJsonArray("scans")) {
            if (e.getAsJsonObject().get("billcode").getAsString().equals("6660000001")) {
                signed = e.getAsJsonObject();
            }
        }
        // The photographed waybill's record must carry scan type 13 and sign type "2", the spinner
        // position chosen above. Its file_url must lie under the server's files/ path.
        assertEquals(13, signed.get("scan_type").getAsInt());
        assertEquals("2", signed.get("sign_type").getAsString());
        String url = signed.get("file_url").getAsString();
        assertTrue(url, url.startsWith(server.base() + "files/"));
    }

    @Test
    public void aPreviewedPhotoCanBeRemoved() throws Exception {
        AcceptScanningActivity accept = open();
        ((Spinner) accept.findViewById(R.id.sp_accept_way)).setSelection(1);
        takePhoto(accept);
        click(accept, R.id.iv_accept);
        // Tapping the thumbnail again opens PhotoPreviewActivity. Answering RESULT_OK with the
        // same "path" is how the preview reports a delete, so the activity drops the photo.
        Intent preview = startedForResult(accept, PhotoPreviewActivity.class.getName());
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        shadowOf(accept).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra("path", preview.getStringExtra("path")));

        type(accept, R.id.et_billCode, "6660000003");
        click(accept, R.id.btn_save);
        waitFor(() -> "1".equals(text(accept, R.id.tv_size)));
        ListView list = (ListView) accept.findViewById(R.id.lv_data);
        assertEquals("否", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete)).getText().toString());
        // With the photo gone, the row shows "否" and no call to uploadify.ashx is recorded.
        assertTrue(!server.calls.contains("uploadify.ashx"));
    }
}
