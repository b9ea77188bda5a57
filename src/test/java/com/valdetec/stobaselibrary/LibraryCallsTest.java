/*
 * Exercises the shared library's helpers under Robolectric, against the server that AppTest starts
 * before every test. The tests cover the network proxy factory, the message dialog, toast hints
 * and the fade-in animation, the card camera flow, the nation picker, and the photo popup with the
 * edit dialog. Callbacks write into the clicked field or a local holder, and the assertions then
 * read it.
 */
package com.valdetec.stobaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetec.stobaselibrary.camera.CameraCardActivity;
import com.valdetec.stobaselibrary.camera.CameraUtil;
import com.valdetec.stobaselibrary.dialog.MessageDialog;
import com.valdetec.stobaselibrary.image.GlideAnimateAlpha;
import com.valdetec.stobaselibrary.network.NetWork;
import com.valdetec.stobaselibrary.picker.NationPick;
import com.valdetec.stobaselibrary.picker.NumberPicker;
import com.valdetec.stobaselibrary.utils.Hint;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.module.main.MineFragment;
import com.valdetec.xb_android.view.EditDialog;
import com.valdetec.xb_android.view.PhotoPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LibraryCallsTest extends AppTest {

    /** A caller's interface, as NetWork.with expects one: its address in URL. */
    public interface CallerApi {
        /**
         * Read once, when the interface is first initialised; if the property is unset by then,
         * URL is null for both interfaces, since OtherCallerApi copies it.
         */
        String URL = System.getProperty("xb.server");

        @FormUrlEncoded
        @POST("article")
        Call<com.valdetec.xb_android.entity.ArticlesDetailesInfo> article(@Field("id") int id);
    }

    /** Another caller's interface at the same address. */
    public interface OtherCallerApi {
        String URL = CallerApi.URL;

        @FormUrlEncoded
        @POST("articles")
        Call<com.valdetec.xb_android.entity.ArticlesInfo> articles(@Field("page") int page);
    }

    /**
     * JUnit builds a new test instance for each test, so every test gets its own set-up activity,
     * and clicked starts as null.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private Object clicked;

    @Test
    public void netWorkGivesAWorkingProxyForAnInterfaceWithItsUrl() throws Exception {
        com.valdetec.xb_android.entity.ArticlesDetailesInfo reply = NetWork.with(CallerApi.class).article(2).execute().body();
        assertEquals("新版客户端上线", reply.getModel().getTitle());
        // This is a reference comparison: the test requires NetWork.with to return the same object
        // on repeated calls with one interface.
        assertTrue(NetWork.with(CallerApi.class) == NetWork.with(CallerApi.class));
        OtherCallerApi other = NetWork.with(OtherCallerApi.class);
        // A second interface at the same address also gets a working proxy; page 1 is expected to
        // hold exactly two rows of the server's data.
        assertEquals(2, other.articles(1).execute().body().getList().size());
    }

    @Test
    public void theMessageDialogShowsItsTextsAndButtons() {
        // Only the first button has a tag and a click listener; the listener stores the clicked
        // view's tag in clicked.
        MessageDialog dialog = new MessageDialog(activity).setTitleText("提示").setContextText("确认删除？")
                .addButton(new MessageDialog.DialogButton.Builder().text("确定").tag(1)
                        .onCilcik(v -> clicked = v.getTag()).builder(activity))
                .addButton(new MessageDialog.DialogButton.Builder().text("取消").builder(activity));
        dialog.show();
        assertEquals(2, dialog.getButtonCount());
        assertEquals("确认删除？", ((TextView) dialog.findViewById(R.id.messagedialog_context)).getText().toString());
        dialog.getButtons().get(0).performClick();
        // The expected 1 is boxed to Integer, so this passes only if the stored tag is an Integer
        // equal to 1.
        assertEquals(1, clicked);
    }

    @Test
    public void hintShowsItsMessageAfterInitAndGlideAnimateAlphaFadesIn() {
        // Hint.init with the application comes before show; the text is then looked for in the
        // hint_text view of the latest toast's custom view.
        Hint.init(RuntimeEnvironment.getApplication());
        Hint.show("下载中，请稍等");
        assertEquals("下载中，请稍等", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hint_text)).getText().toString());

        View view = new View(activity);
        new GlideAnimateAlpha(500).animate(view);
        assertEquals(0f, view.getAlpha(), 0.001);
        // Advancing the main looper's clock by 600 ms, more than the 500 passed to the
        // constructor, lets the fade run to full opacity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1f, view.getAlpha(), 0.001);
    }

    @Test
    public void theCardCameraReturnsTheSavedPhotosPath() throws Exception {
        CameraUtil.getImageCard(activity, 7);
        // startedForResult waits for an intent to CameraCardActivity that was started for a
        // result, draining the other started intents.
        Intent intent = startedForResult(activity, CameraCardActivity.class.getName());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back-facing camera at id 0 and the camera feature are registered before the activity
        // is built, so it has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ActivityController<CameraCardActivity> controller =
                Robolectric.buildActivity(CameraCardActivity.class, intent).setup();
        CameraCardActivity camera = controller.get();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.cameraRectView).getVisibility());
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Each callback the activity registered on the fake holder is told by hand that the
        // surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // paused under a dialog and back again, with the surface kept, it still previews
        controller.pause().resume();
        // The opened camera sits in a private field named camera; renaming that field breaks this
        // reflective lookup.
        java.lang.reflect.Field opened = CameraCardActivity.class.getDeclaredField("camera");
        opened.setAccessible(true);
        assertTrue(shadowOf((Camera) opened.get(camera)).isPreviewing());
        // The first press of take is expected to show retake, and the second to finish the
        // activity with a result.
        camera.findViewById(R.id.take).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.retake).getVisibility());
        camera.findViewById(R.id.take).performClick();
        assertTrue(camera.isFinishing());
        String path = CameraUtil.getImageCardPath(shadowOf(camera).getResultIntent());
        // The path comes from the result intent; File.length is 0 for a missing file, and the path
        // is printed if the check fails.
        assertTrue(path, new File(path).length() > 0);
    }

    @Test
    public void theNationPickerHandsBackTheChosenNation() {
        // A one-element array lets the lambda hand the chosen nation back to the test.
        final String[] chosen = new String[1];
        NationPick.nationPick(activity, nation -> chosen[0] = nation);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.nation_pick);
        // A maximum of 55 means 56 entries, indices 0 to 55.
        assertEquals(55, picker.getMaxValue());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the positive click posted to the main looper before the chosen
        // value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("汉族", chosen[0]);
    }

    @Test
    public void thePhotoPopupReportsTheChosenSourceAndTheEditDialogItsText() {
        View content = LayoutInflater.from(activity).inflate(com.valdetec.xb_android.R.layout.layout_popupwindow_take_pictures, null);
        // Full width, a height of 600 pixels, and focusable.
        PhotoPopupWindow popup = new PhotoPopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, 600, true);
        popup.setOnGetTypeClckListener(type -> clicked = type);
        popup.showPopupWindow(activity.getWindow().getDecorView());
        // The tv_photo item is expected to report MineFragment.Type.PHONE through the type
        // listener.
        content.findViewById(com.valdetec.xb_android.R.id.tv_photo).performClick();
        assertEquals(MineFragment.Type.PHONE, clicked);
        content.findViewById(com.valdetec.xb_android.R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());

        EditDialog edit = new EditDialog.Builder(activity).title("取消内容").listener((message, tag) -> clicked = message).builder();
        edit.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        ((TextView) shown.findViewById(com.valdetec.xb_android.R.id.message)).setText("客户不在");
        // The counter is expected to show the text's length, 4, before the slash as soon as
        // setText runs.
        assertEquals("4/100", ((TextView) shown.findViewById(com.valdetec.xb_android.R.id.size)).getText().toString());
        shown.findViewById(com.valdetec.xb_android.R.id.sure).performClick();
        assertEquals("客户不在", clicked);
        assertNotNull(shown);
    }
}
