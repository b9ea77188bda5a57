/*
 * Checks what two screens hand back. The picker, in multi-select mode with a camera tile, returns
 * the already chosen paths followed by a new camera photo and finishes at once. The preview
 * screen's top-right action finishes with RESULT_OK and the path it was given, which is the answer
 * AcceptScanningTest treats as removing a photo.
 */
package com.valdetec.xb_android.module.certification.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.problemDeal.PhotoPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerTest extends AppTest {

    @Test
    public void theCameraTileAddsAPhotoToThoseAlreadyChosen() throws Exception {
        // The path passed in as already selected points at a real, empty file in the cache
        // directory.
        File kept = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kept.jpg");
        kept.createNewFile();
        PhotoPickerIntent intent = new PhotoPickerIntent(RuntimeEnvironment.getApplication());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(6);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(kept.getAbsolutePath());
        intent.setSelectedPaths(chosen);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();

        GridView grid = (GridView) picker.findViewById(R.id.gv_photo);
        // With the camera shown, grid position 0 is the camera tile, so clicking it starts
        // ACTION_IMAGE_CAPTURE instead of selecting a photo.
        shadowOf(grid).performItemClick(0);
        Intent camera = startedForResult(picker, MediaStore.ACTION_IMAGE_CAPTURE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);

        // A camera RESULT_OK with null data is enough to finish the picker. The result keeps the
        // earlier path first and appends a new .jpg path, giving two of the six allowed.
        assertTrue(picker.isFinishing());
        ArrayList<String> result = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(2, result.size());
        assertEquals(kept.getAbsolutePath(), result.get(0));
        assertTrue(result.get(1), result.get(1).endsWith(".jpg"));
    }

    @Test
    public void thePreviewsDeleteHandsThePhotoBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class).putExtra("path", "/photos/a.jpg");
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        // tv_top_right returns the incoming "path" extra unchanged, together with RESULT_OK.
        click(preview, R.id.tv_top_right);
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals("/photos/a.jpg", shadowOf(preview).getResultIntent().getStringExtra("path"));
    }
}
