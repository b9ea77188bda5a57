package com.valdetec.xb_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdetec.xb_android.module.login.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import xbserver.XbServer;

/**
 * Runs the app under Robolectric against the server stand-in, started for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected XbServer server;

    @Before
    public void startServer() throws Exception {
        server = XbServer.start();
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
    }

    /**
     * The system's media store, as far as the camera intents use it: Android turns a file:// photo
     * address of an app that targets an old SDK into a media-store one.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + arg.hashCode()));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (network replies arrive there) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** What a pull for more rows, or a pull to refresh, starts: the list sends it after its delay. */
    protected static void pulled(Runnable pull) {
        pull.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A pull for more rows that fails while the server's rows under key are gone, then one more. */
    protected void pulledAfterAFailure(String key, Runnable pull) throws Exception {
        JsonElement rows = server.state.remove(key);
        ShadowToast.reset();
        pulled(pull);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        server.state.add(key, rows);
        pulled(pull);
    }

    /** A copy of a row of the server's state, to add as another row. */
    protected static JsonObject copy(JsonElement row) {
        return new JsonParser().parse(row.toString()).getAsJsonObject();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The text of the info dialog showing now, or null. */
    protected static String shownInfo() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView info = (TextView) dialogs.get(i).findViewById(R.id.lib_dialog_info_info);
            if (info != null && dialogs.get(i).isShowing()) {
                return info.getText().toString();
            }
        }
        return null;
    }

    /** The intent last started for a result to this activity class or with this action, waiting for it. */
    protected static Intent startedForResult(Activity from, String classOrAction) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (classOrAction.equals(started.intent.getAction()) || started.intent.getComponent() != null
                        && started.intent.getComponent().getClassName().equals(classOrAction)) {
                    found[0] = started.intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity that the given one started, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Logs the seed courier in through the login screen and gives the main screen. */
    protected <T extends Activity> T startLoggedIn(Class<T> screen) throws Exception {
        LoginActivity login =
                Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_net_no, "1001");
        type(login, R.id.et_user_name, "8001");
        type(login, R.id.et_user_pwd, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing());
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the main screen that the login opened: the test builds its own
        }
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view under root that shows exactly this text. */
    protected static TextView withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** Every text shown under the view, in order, joined by newlines. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            } else if (hint != null && hint.length() > 0) {
                sb.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
