/*
 * Displays the image named by the 'path' intent extra, loading it with Glide into the bound image
 * view.
 */
package com.valdetec.xb_android.module.itemsend;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.utils.StringUtils;

public class PhotoPreviewActivity extends AppBaseActivity {
    private String TAG = getClass().getName();
    @Bind(R.id.iv_problem_deal)
    ImageView iv_problem_deal;

    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_photo_preview);
        setTitle("图片预览");
        // The path is read from the intent that ItemSendDetailsActivity starts with the item
        // image.
        path = getIntent().getStringExtra("path");
        // An empty path skips loading and leaves the image view as the layout defines it.
        if (!StringUtils.isEmpty(path)) {
            Glide.with(baseContext).load(path).into(iv_problem_deal);
        }
    }
}
