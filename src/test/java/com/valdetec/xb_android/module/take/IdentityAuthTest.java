/*
 * Tests the sender identity check opened from the pickup screen. Three photos come back from the
 * card camera as file paths, and fields that recognition could not read are typed by hand.
 * Submitting checks each required photo in turn. A successful submission uploads the images,
 * records the result on the server's order, finishes the screen and opens the pickup details. An
 * ID number that fails validation stops the submission before any upload or auth request is made.
 */
package com.valdetec.xb_android.module.take;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class IdentityAuthTest extends AppTest {

    /**
     * Writes a plain 40 by 30 JPEG to the cache directory and returns its path, to stand in for a
     * camera shot.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * The card camera reports its shot through the `path` extra, so a successful result is
     * simulated by returning that extra.
     */
    private static void takePhoto(IdentityAuthActivity auth, int view, String path) throws Exception {
        click(auth, view);
        Intent camera = startedForResult(auth, "com.valdetec.stobaselibrary.camera.CameraCardActivity");
        assertEquals("com.valdetec.stobaselibrary.camera.CameraCardActivity", camera.getComponent().getClassName());
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", path));
    }

    @Test
    public void theSenderIsAuthenticatedWithTypedFieldsAndThreePhotos() throws Exception {
        TakeActivity take = startLoggedIn(TakeActivity.class);
        // Waits for the pickup list so that the order read from the server state matches what the
        // screen loaded.
        waitFor(() -> server.calls.contains("getTakeList"));
        TakeInfo.TakeItem item = new Gson().fromJson(
                server.state.getAsJsonArray("takeOrders").get(0), TakeInfo.TakeItem.class);
        IdentityAuthActivity.Auth(take, item);
        IdentityAuthActivity auth = next(take, IdentityAuthActivity.class);

        click(auth, R.id.button_commit);
        // With no photos yet, submitting stops at the first check, which is the front of the ID
        // card.
        assertEquals("身份证正面未拍摄", ShadowToast.getTextOfLatestToast());

        takePhoto(auth, R.id.image_idcardz, photo("z.jpg"));
        // A blank image cannot be recognised, so the failure toast appears and every field is
        // filled by hand below.
        waitForToast("身份证识别失败!");
        takePhoto(auth, R.id.image_idcardf, photo("f.jpg"));
        takePhoto(auth, R.id.image_item, photo("i.jpg"));
        type(auth, R.id.edit_name, "李四");
        click(auth, R.id.edit_birth);
        auth.onDateSet(null, 1990, 0, 1);
        // The date callback uses a zero-based month, which the field shows plus one: month 0
        // becomes 1 in 1990/1/1.
        assertEquals("1990/1/1", text(auth, R.id.edit_birth));
        click(auth, R.id.edit_nation);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("汉族", text(auth, R.id.edit_nation));
        click(auth, R.id.radio_woman);
        click(auth, R.id.check_examination);
        type(auth, R.id.edit_address, "浙江省杭州市西湖区文三路1号");
        type(auth, R.id.edit_idnumber, "11010519491231002X");
        // a retake of the item that is cancelled leaves it to be taken again
        click(auth, R.id.image_item);
        // A cancelled retake clears the item photo that was taken earlier, so submitting now stops
        // at the item check.
        shadowOf(auth).receiveResult(startedForResult(auth, "com.valdetec.stobaselibrary.camera.CameraCardActivity"), Activity.RESULT_CANCELED, null);
        click(auth, R.id.button_commit);
        assertEquals("物品未拍摄", ShadowToast.getTextOfLatestToast());
        takePhoto(auth, R.id.image_item, photo("i.jpg"));
        click(auth, R.id.button_commit);
        waitFor(auth::isFinishing);
        assertTrue(ShadowToast.showedToast("认证完成"));
        next(auth, TakeInfoActivity.class);

        JsonObject order = server.state.getAsJsonArray("takeOrders").get(0).getAsJsonObject();
        assertTrue(order.get("auth").getAsBoolean());
        JsonObject info = order.getAsJsonObject("authInfo");
        assertEquals("李四", info.get("name").getAsString());
        assertEquals("女", info.get("sex").getAsString());
        assertTrue(info.get("examination").getAsBoolean());
        // The front photo's address points into the server's `files/` path, so the images are
        // uploaded before the auth record is saved.
        assertTrue(info.get("urlZ").getAsString().startsWith(server.base() + "files/"));
        assertEquals(8001, PrefUtils.getLong(RuntimeEnvironment.getApplication(), "UserNo"));
    }

    @Test
    public void anIllegalIdNumberBlocksTheSubmission() throws Exception {
        TakeActivity take = startLoggedIn(TakeActivity.class);
        TakeInfo.TakeItem item = new Gson().fromJson(
                server.state.getAsJsonArray("takeOrders").get(0), TakeInfo.TakeItem.class);
        IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class,
                new Intent(take, IdentityAuthActivity.class).putExtra("data", item)).setup().get();
        takePhoto(auth, R.id.image_idcardz, photo("z.jpg"));
        takePhoto(auth, R.id.image_idcardf, photo("f.jpg"));
        takePhoto(auth, R.id.image_item, photo("i.jpg"));
        type(auth, R.id.edit_name, "李四");
        // This number differs from the accepted one only in its last character.
        type(auth, R.id.edit_idnumber, "110105194912310021");
        click(auth, R.id.button_commit);
        waitFor(() -> true);
        // Neither the auth request nor the image upload is made, so validation stops the
        // submission before anything is sent.
        assertTrue(!server.calls.contains("upDataAuth") && !server.calls.contains("upDataImageToSecurity"));
    }
}
