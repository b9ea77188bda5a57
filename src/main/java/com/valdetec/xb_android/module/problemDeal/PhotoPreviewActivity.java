/*
 * Extends the item-send preview screen with a "删除" action in the top-right text view. Pressing it
 * returns RESULT_OK with the same "path" extra this screen was started with, then closes the
 * screen.
 */
package com.valdetec.xb_android.module.problemDeal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdetec.xb_android.R;

/**
 * 图片预览，可删除：点“删除”把图片路径交回上一页
 */
public class PhotoPreviewActivity extends com.valdetec.xb_android.module.itemsend.PhotoPreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightTextView(View.VISIBLE, "删除", null, null, null, null);
        findViewById(R.id.tv_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here; only the path is handed back in the result Intent.
                setResult(Activity.RESULT_OK, new Intent().putExtra("path", getIntent().getStringExtra("path")));
                finish();
            }
        });
    }
}
