package com.velvelin.system;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvelin.system.entity.ConfigEntity;
import com.velvelin.system.util.ConfigUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Runs the app's activities in Robolectric against the server replacement, freshly seeded for
 * each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String MANAGER = "13800000001";
    protected static final String CLERK = "13800000002";

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // A phone in use is in touch mode, where lists keep no selection of their own.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** The server replacement itself (null), or one of its fields, as the store the app can't read back. */
    protected static Object server(String field) throws Exception {
        java.lang.reflect.Field instance = ApiServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (field == null) {
            return instance.get(null);
        }
        java.lang.reflect.Field member = ApiServer.class.getDeclaredField(field);
        member.setAccessible(true);
        return member.get(instance.get(null));
    }

    /** Lets the main looper and the network run until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void settle() {
        long end = System.nanoTime() + 1_500_000_000L;
        waitFor(() -> System.nanoTime() > end);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity that from has just asked for, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The same screen opened again with the same intent. */
    protected static <T extends Activity> T reopen(T activity) {
        return (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup().get();
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Rows of the list, header rows left out. */
    protected static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Text of every row the list shows, header rows left out. */
    protected static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(allText(row)).append('\n');
        }
        return out.toString();
    }

    protected static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(allText(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A finger drag on the list: dy > 0 pulls down, dy < 0 pulls up. */
    protected static void pull(View list, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    protected static android.app.AlertDialog dialog() {
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogText() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    protected static void confirmDialog() {
        dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int drawableOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Logs in on the "my" page, which saves the keys the other screens send. */
    protected static ConfigEntity loginAs(String username) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ConfigPerference", 0).edit().clear().commit();
        com.velvelin.system.ui.activity.MyActivity my = launch(com.velvelin.system.ui.activity.MyActivity.class);
        ((android.widget.EditText) my.findViewById(R.id.ed_login_phone)).setText(username);
        ((android.widget.EditText) my.findViewById(R.id.ed_login_pwd)).setText("123456");
        click(my, R.id.btn_login);
        waitFor(() -> my.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE);
        return ConfigUtil.loadConfig(RuntimeEnvironment.getApplication());
    }
}
