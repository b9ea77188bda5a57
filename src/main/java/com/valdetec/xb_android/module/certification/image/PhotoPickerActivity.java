/*
 * Lets the user pick local images from a grid and returns their paths. onCreate reads the
 * launching intent: show_camera, max_select_count defaulting to 9, select_count_mode defaulting to
 * multi, and default_result paths kept only when their files exist. It then loads paths from
 * MediaStore, newest first, and attaches ImageAdapter. Grid taps change the shared selected list,
 * which the adapter reads to draw borders and updateCount reads for the title. done() returns
 * selected under select_result with RESULT_OK. It runs from the 完成 button, from a single-mode tap,
 * or after a successful camera shot.
 */
package com.valdetec.xb_android.module.certification.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 从本机图片中选图（可带拍照格）；返回 select_result：所选图片的路径
 */
public class PhotoPickerActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code for the camera intent; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CAMERA = 1;
    private boolean showCamera;
    private int maxCount;
    private boolean multi;
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Chosen paths in the order they were added, defaults first; shared by the click handler, the
     * adapter and done().
     */
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * Set just before the camera starts and read back in onActivityResult, so it must hold until
     * the camera returns.
     */
    private String cameraPath;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_photo_picker);
        setTitle("选择图片");
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", false);
        maxCount = intent.getIntExtra("max_select_count", 9);
        // Compares against MULTI's code "1"; a missing extra means multi, and any other number,
        // including SINGLE's "0", means single mode.
        multi = intent.getIntExtra("select_count_mode", Integer.parseInt(SelectModel.MULTI.toString()))
                == Integer.parseInt(SelectModel.MULTI.toString());
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_result");
        if (defaults != null) {
            for (String path : defaults) {
                // Paths whose files are gone are dropped, so they neither show as selected nor
                // count toward maxCount.
                if (new File(path).exists()) {
                    selected.add(path);
                }
            }
        }
        // Runs before the adapter is set, since getCount reads images.size().
        loadImages();
        GridView gridView = (GridView) findViewById(R.id.gv_photo);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        setRightTextView(View.VISIBLE, "完成", null, null, null, null);
        findViewById(R.id.tv_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Replaces the plain title set above with the count, e.g. (2/9) with two valid defaults
        // and no max extra.
        updateCount();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty, so the grid shows only the camera cell when that is
        // enabled.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Skips empty paths and entries whose file no longer exists.
            if (!StringUtils.isEmpty(path) && new File(path).exists()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void updateCount() {
        setTitle("选择图片(" + selected.size() + "/" + maxCount + ")");
    }

    private void done() {
        // Returns the list as it stands, even when empty; this path always reports RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (showCamera && position == 0) {
            // The limit is checked before the camera starts, because onActivityResult adds the
            // shot without checking it.
            if (selected.size() >= maxCount) {
                showToast("最多选择" + maxCount + "张");
                return;
            }
            cameraPath = StringUtils.getPicPath(baseContext, "image");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to this file, so onActivityResult needs only cameraPath, not the
            // returned data.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
            startActivityForResult(camera, REQUEST_CAMERA);
            return;
        }
        // With the camera cell shown, grid position 1 maps to images index 0.
        String path = images.get(showCamera ? position - 1 : position);
        if (!multi) {
            // Single mode replaces any selection, defaults included, and returns at once.
            selected.clear();
            selected.add(path);
            done();
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            showToast("最多选择" + maxCount + "张");
        } else {
            selected.add(path);
        }
        // Redraws cells so borders follow the new selection, then refreshes the title count.
        adapter.notifyDataSetChanged();
        updateCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot leaves the selection and screen as they were; a kept shot is added and
        // returns at once, even in multi mode.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            selected.add(cameraPath);
            done();
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for the camera when it is shown.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; onItemClick does not use it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so every property below is reset on each call.
            ImageView image = convertView == null ? new ImageView(baseContext) : (ImageView) convertView;
            // Square cells a third of screenW wide, e.g. 1080 gives 360 px.
            int size = screenW / 3;
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (showCamera && position == 0) {
                // Clears any selection padding left on a recycled cell.
                image.setPadding(0, 0, 0, 0);
                image.setImageResource(R.drawable.svg_camera_take);
                image.setBackgroundColor(Color.DKGRAY);
                return image;
            }
            String path = images.get(showCamera ? position - 1 : position);
            // 选中的图片加一圈主题色边框
            int pad = selected.contains(path) ? size / 15 : 0;
            // With size 360, a selected cell gets 24 px of padding; unselected cells get 0, which
            // hides the background.
            image.setPadding(pad, pad, pad, pad);
            // Set on every image cell, which also replaces the dark gray a recycled camera cell
            // carried; it shows only through the padding.
            image.setBackgroundColor(getResources().getColor(R.color.app_theme));
            // Glide loads asynchronously, showing the placeholder until the file is decoded.
            Glide.with(baseContext).load(path).placeholder(R.mipmap.default_error).centerCrop().into(image);
            return image;
        }
    }
}
