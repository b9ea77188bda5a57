/*
 * Lets the user enter a search keyword and returns it to the calling activity as the "keyword"
 * extra of a RESULT_OK result. Up to ten recent keywords are kept for each search type as a JSON
 * array in private SharedPreferences. onCreate loads the list for the "searchType" extra and shows
 * each entry as a tappable chip. Tapping a chip copies it into the input, and the search button
 * saves the keyword to the front of the list before finishing.
 */
package com.valdetec.xb_android.module.search;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.view.FlowLayout;

import java.util.ArrayList;

public class SearchActivity extends AppBaseActivity implements View.OnClickListener {
    public final static String ITEMSEND = "ITEMSEND";
    public final static String CLIENTBILL = "CLIENTBILL";
    private final int MAX_COUNT = 10;   //最大缓存条数
    private final String ITEMSEND_LISTNAME = "iList";
    private final String CLIENTBILL_LISTNAME = "cList";
    @Bind(R.id.text)
    EditText text;
    @Bind(R.id.flowlayout)
    FlowLayout flowLayout;
    private SharedPreferences sp;
    private SharedPreferences.Editor ed;
    private Gson gson = new Gson();
    private ArrayList<String> list;
    private String hint = "";
    private String searchType = "";

    /**
     * Starts the screen without the "searchType" and "hint" extras, so no history is loaded or
     * saved and the hint is null.
     */
    public static void search(int requestCode, Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null, not "", if the result Intent exists but has no keyword extra.
     */
    public static String getKeyword(Intent data) {
        if (data != null) {
            return data.getStringExtra("keyword");
        } else {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search);
        setTitle("搜索");
        list = new ArrayList<>(MAX_COUNT);
        searchType = getIntent().getStringExtra("searchType");
        hint = getIntent().getStringExtra("hint");
        text.setHint(hint);
        sp = getSharedPreferences(SearchActivity.class.getSimpleName(), MODE_PRIVATE);
        ed = sp.edit();
        // An unknown or missing searchType keeps the empty list created above, and save then skips
        // persisting.
        if (ITEMSEND.equals(searchType)) {
            list = gson.fromJson(sp.getString(ITEMSEND_LISTNAME, "[]"), list.getClass());
        } else if (CLIENTBILL.equals(searchType)) {
            list = gson.fromJson(sp.getString(CLIENTBILL_LISTNAME, "[]"), list.getClass());
        }
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(8, 8, 8, 8);
            textView.setText(list.get(i));
            // The tag holds the keyword so onClick can read it back from the tapped view.
            textView.setTag(list.get(i));
            textView.setOnClickListener(this);
            textView.setBackgroundResource(R.drawable.shape_round_grey);
            flowLayout.addView(textView);
        }

    }


    @OnClick(R.id.search)
    public void onClicks(View v) {
        if (text.getText().length() > 0) {
            String data = text.getText().toString();
            save(data);
            Intent intent = new Intent();
            intent.putExtra("keyword", data);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showInfo("请输入搜索内容");
        }
    }

    /**
     * Moves data to the front, keeping entries unique and the list at most MAX_COUNT long. For
     * example, a full list [a..j] with the new keyword "k" drops j and becomes [k,a..i], while
     * saving "c" again just moves it to the front.
     */
    private void save(String data) {
        // The oldest goes only to make room for a keyword not yet listed.
        if (list.size() == MAX_COUNT && !list.contains(data)) {
            list.remove(MAX_COUNT - 1);
        }
        list.remove(data);
        list.add(0, data);
        if (ITEMSEND.equals(searchType)) {
            ed.putString(ITEMSEND_LISTNAME, gson.toJson(list));
            // commit writes synchronously, so the list is stored before onClicks calls finish.
            ed.commit();
        } else if (CLIENTBILL.equals(searchType)) {
            ed.putString(CLIENTBILL_LISTNAME, gson.toJson(list));
            ed.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        // The result carries no Intent, so getKeyword gets null and returns "".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        // Fills the input with the tapped chip's keyword without starting the search.
        text.setText((String) v.getTag());
    }
}
