/*
 * Tests the problem-parcel flow from the info query screen. The find list shows open problems, and
 * the dispose icon opens the handling form filled with the waybill. On the form a type is picked
 * from a two-level popup, a remark is typed, photos are taken and one is removed through the
 * preview, and the waybill is validated before submission. The test then checks what the server
 * stored and that the find list shows the new problem. A second test checks that a further page
 * whose load failed is requested again.
 */
package com.valdetec.xb_android.module.problemDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.InfoQueryActivity;
import com.valdetec.xb_android.module.problemFind.ProblemFindActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class ProblemTest extends AppTest {

    /**
     * With no real camera, this fills the file the activity just created for the capture and then
     * returns success with no data, so the activity reads the image from the path it chose.
     */
    private static void takePhoto(ProblemDealActivity deal) throws Exception {
        click(deal, R.id.iv_problem);
        Intent camera = startedForResult(deal, MediaStore.ACTION_IMAGE_CAPTURE);
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir("image").listFiles();
        // Sorting the names and taking the last one assumes that the newest capture file sorts
        // last in the image folder.
        Arrays.sort(files);
        FileOutputStream out = new FileOutputStream(files[files.length - 1]);
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(deal).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void anOpenProblemIsHandledAndTheNewOneIsFound() throws Exception {
        // Both permissions are granted up front so that taking a photo does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        InfoQueryActivity query = startLoggedIn(InfoQueryActivity.class);
        click(query, R.id.tv_problem_find);
        ProblemFindActivity find = next(query, ProblemFindActivity.class);
        ListView list = (ListView) find.findViewById(R.id.lv_problem);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View open = list.getAdapter().getView(0, null, list).findViewById(R.id.iv_dispose);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        ProblemDealActivity deal = next(find, ProblemDealActivity.class);
        assertEquals("1234567890", text(deal, R.id.et_billCode));

        // The problem-type picker needs the `type` response first; opening it earlier would show
        // empty lists.
        waitFor(() -> server.calls.contains("type"));
        waitFor(() -> true);
        click(deal, R.id.et_problem_type);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView roots = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        ListView subs = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(1);
        // The popup holds two lists: picking the root at index 1 fills the second list with one
        // subtype, and picking that subtype writes its name into the type field.
        roots.performItemClick(null, 1, 0);
        assertEquals(1, subs.getAdapter().getCount());
        subs.performItemClick(null, 0, 0);
        assertEquals("中转延误", text(deal, R.id.et_problem_type));
        type(deal, R.id.et_remark, "转运中心滞留");

        takePhoto(deal);
        takePhoto(deal);
        GridView photos = (GridView) deal.findViewById(R.id.gv_image);
        assertEquals(2, photos.getAdapter().getCount());
        photos.performItemClick(null, 0, 0);
        Intent preview = startedForResult(deal, PhotoPreviewActivity.class.getName());
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Returning the previewed photo's own path as the result removes that photo, so the grid
        // goes from 2 to 1.
        shadowOf(deal).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra("path", preview.getStringExtra("path")));
        assertEquals(1, photos.getAdapter().getCount());

        type(deal, R.id.et_billCode, "12345 678");
        click(deal, R.id.btn_submit);
        // A waybill containing a space is rejected locally with the invalid-number toast, before
        // any request is made.
        assertEquals("无效单号", ShadowToast.getTextOfLatestToast());
        type(deal, R.id.et_billCode, "1234567890");
        click(deal, R.id.btn_submit);
        waitFor(() -> "问题件提交成功".equals(shownInfo()));
        JsonArray problems = server.state.getAsJsonArray("problems");
        JsonObject created = problems.get(problems.size() - 1).getAsJsonObject();
        assertEquals("P21", created.get("pb_type").getAsString());
        assertEquals("转运中心滞留", created.get("pb_content").getAsString());
        // The stored problem has type `P21`, the typed remark and one attachment, because the
        // removed photo is not uploaded.
        assertEquals(1, created.getAsJsonArray("pb_attachment_list").size());

        click(find, R.id.iv_find);
        // Searching again on the find screen, which is still alive, picks up the new problem and
        // lists 2.
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void aFurtherPageThatFailedToLoadIsAskedForAgain() throws Exception {
        JsonArray problems = server.state.getAsJsonArray("problems");
        for (int i = 0; i < 11; i++) {
            // With 11 copies plus the original there are 12 problems: 10 on the first page and 2
            // on the next.
            problems.add(copy(problems.get(0)));
        }
        InfoQueryActivity query = startLoggedIn(InfoQueryActivity.class);
        click(query, R.id.tv_problem_find);
        ProblemFindActivity find = next(query, ProblemFindActivity.class);
        ListView list = (ListView) find.findViewById(R.id.lv_problem);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Makes the next `problems` request fail once before the pull, so reaching 12 proves that
        // the failed page is requested again and not skipped.
        pulledAfterAFailure("problems", find::onLoad);
        waitFor(() -> list.getAdapter().getCount() == 12);
    }
}
