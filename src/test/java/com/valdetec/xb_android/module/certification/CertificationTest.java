/*
 * Covers merchant certification from the "mine" tab. The flow goes from the merchant list to the
 * form, whose submit reports only the first problem found: the figures, then missing shares, then
 * a share total above 100, then missing photos. The test finally checks the data the server
 * stored. photo() writes small JPEGs for the picker's result. destinations() ticks areas in the
 * popup and fills each share. A second test checks that returning to the merchant list reloads its
 * first page.
 */
package com.valdetec.xb_android.module.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CertificationTest extends AppTest {

    /**
     * Reads merchant i from the live server state, so a check made after submit sees the server's
     * update.
     */
    private JsonObject merchant(int i) {
        return server.state.getAsJsonArray("merchants").get(i).getAsJsonObject();
    }

    /**
     * Writes a 30 by 30 JPEG at quality 90 under the cache directory and returns its absolute
     * path, ready to be handed back as a picked photo.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** Picks the areas in the destination popup and sets each share. */
    private static void destinations(CertificationActivity form, String... shares) throws Exception {
        // Ticks the first shares.length areas and confirms. Each ticked area must add one row to
        // ll_area, in the same order, and the shares are typed into those rows' proportion fields.
        click(form, R.id.ll_destination);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView areas = (ListView) popup.getContentView().findViewById(R.id.lv_area);
        for (int i = 0; i < shares.length; i++) {
            ((CheckBox) areas.getAdapter().getView(i, null, areas)).setChecked(true);
        }
        popup.getContentView().findViewById(R.id.btn_determine).performClick();
        LinearLayout rows = (LinearLayout) form.findViewById(R.id.ll_area);
        assertEquals(shares.length, rows.getChildCount());
        for (int i = 0; i < shares.length; i++) {
            ((TextView) rows.getChildAt(i).findViewById(R.id.et_proportion)).setText(shares[i]);
        }
    }

    @Test
    public void aMerchantIsCertifiedWithFiguresSharesAndPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startLoggedIn(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        click(main, R.id.tv_certification);
        MerchantActivity merchants = next(main, MerchantActivity.class);
        ListView list = (ListView) merchants.findViewById(R.id.lv_merchant);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Tapping merchant 1 starts nothing, so only merchant 0 can open the form from here. The
        // form opens with that merchant's name filled in.
        list.performItemClick(null, 1, 0);
        assertNull(shadowOf(merchants).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        CertificationActivity form = next(merchants, CertificationActivity.class);
        assertEquals("杭州鲜果园", text(form, R.id.et_merchants));
        // The destination popup lists areas from the GetSystemAreaeList answer. The test waits for
        // that call, then an always-true wait lets the answer be applied.
        waitFor(() -> server.calls.contains("GetSystemAreaeList"));
        waitFor(() -> true);

        ((Spinner) form.findViewById(R.id.sp_merchant_type)).setSelection(1);
        // Type index 1 relabels the first figure field. It is stored as commodity_type 2 further
        // down, so the type sent is the index plus one.
        waitFor(() -> "日均件量".equals(text(form, R.id.tv_customerinfo_first)));
        click(form, R.id.btn_submit);
        assertEquals("日均件量不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_customerinfo_first, "80");
        type(form, R.id.et_customerinfo_second, "2.5");
        click(form, R.id.btn_submit);
        assertEquals("请填写发件比例", ShadowToast.getTextOfLatestToast());
        // Shares of 70 and 40 total 110 and are rejected. Lowering the second share to 30 gives
        // exactly 100, which passes.
        destinations(form, "70", "40");
        click(form, R.id.btn_submit);
        assertEquals("发件比例总和不能超过100%", ShadowToast.getTextOfLatestToast());
        LinearLayout rows = (LinearLayout) form.findViewById(R.id.ll_area);
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_proportion)).setText("30");
        // areas ticked and then cancelled leave the rows confirmed before
        click(form, R.id.ll_destination);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView areas = (ListView) popup.getContentView().findViewById(R.id.lv_area);
        for (int i = 0; i < 3; i++) {
            ((CheckBox) areas.getAdapter().getView(i, null, areas)).setChecked(true);
        }
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        click(form, R.id.btn_submit);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        GridView photos = (GridView) form.findViewById(R.id.gv_image);
        // Cell 0 starts PhotoPickerActivity for a result. Two paths come back under
        // "select_result", yet the grid holds three cells, so the add cell stays beside the
        // photos.
        photos.performItemClick(null, 0, 0);
        Intent pick = startedForResult(form, "com.valdetec.xb_android.module.certification.image.PhotoPickerActivity");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo("a.jpg"));
        chosen.add(photo("b.jpg"));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        assertEquals(3, photos.getAdapter().getCount());

        click(form, R.id.btn_submit);
        // The submit has gone through once merchant 0's merchantAuthType becomes 2. The stored
        // record has the figure "80", two share rows and two images, so the add cell is not sent.
        // The second share arrives as 0.3 for the 30 typed, meaning shares are sent as fractions
        // of 1.
        waitFor(() -> merchant(0).get("merchantAuthType").getAsInt() == 2);
        JsonObject data = server.state.getAsJsonObject("certifications").getAsJsonObject("301");
        assertEquals(2, data.get("commodity_type").getAsInt());
        assertEquals("80", data.get("avgcount").getAsString());
        assertEquals(2, data.getAsJsonArray("info").size());
        assertEquals(0.3, data.getAsJsonArray("info").get(1).getAsJsonObject().get("percentage").getAsDouble(), 1e-6);
        assertEquals(2, data.getAsJsonArray("images").size());
    }

    @Test
    public void theMerchantsReloadedOnReturningStartFromTheirFirstPage() throws Exception {
        JsonArray all = server.state.getAsJsonArray("merchants");
        // Ten copies on the three seeded merchants make thirteen: ten on the first page, three on
        // the next.
        for (int i = 0; i < 10; i++) {
            all.add(copy(all.get(0)));
        }
        MainActivity main = startLoggedIn(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        click(main, R.id.tv_certification);
        MerchantActivity merchants = next(main, MerchantActivity.class);
        ListView list = (ListView) merchants.findViewById(R.id.lv_merchant);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        pulled(merchants::onLoad);
        waitFor(() -> list.getAdapter().getCount() == 13);
        // Calling onResume as a return from the form must replace the 13 loaded rows with a fresh
        // first page of 10.
        merchants.onResume(); // back from a merchant's form
        waitFor(() -> list.getAdapter().getCount() == 10);
    }
}
