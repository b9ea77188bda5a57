/*
 * Checks the article list reached from the home screen's "more" link. MainActivity is built
 * without logging in. A row opens a detail screen showing the title and time. A further page that
 * failed to load is requested again.
 */
package com.valdetec.xb_android.module.articles;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ArticlesTest extends AppTest {

    @Test
    public void homesMoreListsTheArticlesAndARowShowsItsContent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_more);
        ArticlesListActivity articles = next(main, ArticlesListActivity.class);
        ListView list = (ListView) articles.findViewById(R.id.lv_articles);
        // Two articles are seeded; tapping position 1 must open the detail for that second
        // article.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        ArticlesDetailesActivity detail = next(articles, ArticlesDetailesActivity.class);
        waitFor(() -> "新版客户端上线".equals(text(detail, R.id.tv_title)));
        assertEquals("2026-11-20 10:30", text(detail, R.id.tv_time));
    }

    @Test
    public void aFurtherPageThatFailedToLoadIsAskedForAgain() throws Exception {
        JsonArray all = server.state.getAsJsonArray("articles");
        // Ten copies added to the two seeded articles make twelve. The first page shows ten and a
        // further page holds the other two.
        for (int i = 0; i < 10; i++) {
            all.add(copy(all.get(0)));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_more);
        ArticlesListActivity articles = next(main, ArticlesListActivity.class);
        ListView list = (ListView) articles.findViewById(R.id.lv_articles);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // The count only reaches 12 if the list retries the page whose first request for
        // "articles" failed, rather than skipping it.
        pulledAfterAFailure("articles", articles::onLoad);
        waitFor(() -> list.getAdapter().getCount() == 12);
    }
}
