/*
 * Drives the account screens against the seeded server. It covers registration's field checks,
 * area picker and photo handling through to a new account that can log in, the refused login and
 * the saved keys, and the my page's points and project list. Each step clicks a view and reads a
 * toast, dialog or field, and it waits where a server reply is needed.
 */
package com.velvelin.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.AppTest;
import com.velvelin.system.R;
import com.velvelin.system.ui.activity.MyActivity;
import com.velvelin.system.ui.activity.PriceActivity;
import com.velvelin.system.ui.activity.QuotedPriceActivity;
import com.velvelin.system.ui.activity.RegisterActivity;
import com.velvelin.system.util.CacheImgUtil;
import com.velvelin.system.util.ConfigUtil;
import com.velvelin.system.wibget.citywidget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

public class AccountTest extends AppTest {

    private static void type(RegisterActivity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * The check is synchronous: click idles the main looper, so the refusal toast is already the
     * latest one.
     */
    private static void expectRefusal(RegisterActivity screen, String message) {
        click(screen, R.id.btn_register);
        assertEquals(message, toast());
    }

    /** 上传照片 → 从相册选取 → the gallery's and the cropper's answers, as Android hands them back. */
    private static void pickPhoto(RegisterActivity screen) throws Exception {
        // Made first so the photo flow has its cache folder.
        new File(CacheImgUtil.PATH_CACHE).mkdirs();
        click(screen, R.id.rl_register_text_photo);
        // Item 0 is the album choice, and the gallery intent it starts is answered with a media
        // URI.
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // The cropper is told where to write through its output extra, so the test writes a real
        // 40 by 40 JPEG at that path.
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(cropped));
        // The cropper's reply carries no data; the photo exists only in the file written above.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void registeringChecksTheFormPicksTheAreaAndCreatesAnAccount() throws Exception {
        MyActivity my = launch(MyActivity.class);
        click(my, R.id.tv_register);
        RegisterActivity screen = next(my, RegisterActivity.class);
        // Refusals come in this order: empty phone, phone format, password length, password match,
        // address, then the agreement checkbox.
        expectRefusal(screen, "请先输入手机号");
        type(screen, R.id.edit_register_phone, "12345");
        expectRefusal(screen, "您输入的手机号码格式不正确");
        type(screen, R.id.edit_register_phone, "13900000009");
        type(screen, R.id.edit_register_name, "赵敏");
        type(screen, R.id.edit_register_tel_phone, "0551-1234567");
        type(screen, R.id.edit_register_pwd, "12345");
        // Five characters fall under the 6 to 16 rule.
        expectRefusal(screen, "请输入6到16位密码");
        type(screen, R.id.edit_register_pwd, "abcdef");
        type(screen, R.id.edit_register_pwd_new, "abcdeg");
        expectRefusal(screen, "请输入相同的密码");
        type(screen, R.id.edit_register_pwd_new, "abcdef");
        expectRefusal(screen, "请先选择地址");

        // The wheels need the area list the app saves once it is loaded, so the picker is opened
        // only after that list is stored.
        waitFor(() -> !ConfigUtil.loadArea(RuntimeEnvironment.getApplication()).isEmpty());
        click(screen, R.id.rl_register_addr);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_city).getVisibility());
        ((WheelView) screen.findViewById(R.id.id_province)).setCurrentItem(1);
        ((WheelView) screen.findViewById(R.id.id_city)).setCurrentItem(1);
        click(screen, R.id.tv_ok);
        // Province index 1 and city index 1 fill the field with three comma-joined names.
        assertEquals("江苏省,苏州市,姑苏区", text(screen, R.id.edit_register_addr));
        // A province without cities is chosen by its name; a choice then cancelled changes nothing.
        click(screen, R.id.rl_register_addr);
        ((WheelView) screen.findViewById(R.id.id_province)).setCurrentItem(2);
        click(screen, R.id.tv_ok);
        click(screen, R.id.rl_register_addr);
        ((WheelView) screen.findViewById(R.id.id_province)).setCurrentItem(0);
        click(screen, R.id.tv_cancel);
        assertEquals("海外", text(screen, R.id.edit_register_addr));

        pickPhoto(screen);
        android.widget.GridView photos = screen.findViewById(R.id.gv_register_text_photo);
        // The photo is added after its file loads, so the grid count is waited for rather than
        // checked at once.
        waitFor(() -> photos.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // A cancelled cropper or camera adds no photo and starts no crop.
        click(screen, R.id.rl_register_text_photo);
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Storage is marked mounted before the camera choice, item 1, is taken.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(screen, R.id.rl_register_text_photo);
        shadowOf(dialog()).clickOnItem(1);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Neither cancel started a further activity such as a crop.
        assertNull(shadowOf(screen).getNextStartedActivity());
        settle();
        // The settle gives any late load time to show up before the count is checked.
        assertEquals(1, photos.getAdapter().getCount());
        Thread.sleep(1100);
        pickPhoto(screen);
        waitFor(() -> photos.getAdapter().getCount() == 2);
        // A long press on position 0 asks before deleting, and confirming leaves one photo.
        photos.getOnItemLongClickListener().onItemLongClick(photos, null, 0, 0);
        assertEquals("删除这张照片吗?", dialogText());
        confirmDialog();
        assertEquals(1, photos.getAdapter().getCount());

        type(screen, R.id.edit_register_addr_detail, "人民路1号");
        expectRefusal(screen, "请先勾选同意协议");
        ((CheckBox) screen.findViewById(R.id.cb_register)).setChecked(true);
        click(screen, R.id.btn_register);
        waitForToast("注册成功");
        assertTrue(screen.isFinishing());
        com.alibaba.fastjson.JSONObject store = (com.alibaba.fastjson.JSONObject) server("store");
        // Index 4 is read as the new account. Its area is the one saved from the cityless province
        // confirmed last, not from the cancelled choice.
        assertEquals(",90,,,", store.getJSONArray("users").getJSONObject(4).getString("area"));

        MyActivity login = launch(MyActivity.class);
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText("13900000009");
        ((EditText) login.findViewById(R.id.ed_login_pwd)).setText("abcdef");
        click(login, R.id.btn_login);
        // The new phone and password log in, and the my page shows the registered name.
        waitFor(() -> text(login, R.id.tv_my_name).equals("赵敏"));
    }

    @Test
    public void logInRefusesAWrongPasswordAndSavesTheKeys() {
        MyActivity my = launch(MyActivity.class);
        click(my, R.id.btn_login);
        // An empty phone is refused locally, so its toast is there right after the click. The
        // wrong password needs the server, so that refusal is waited for.
        assertEquals("请先输入手机号", toast());
        ((EditText) my.findViewById(R.id.ed_login_phone)).setText(CLERK);
        ((EditText) my.findViewById(R.id.ed_login_pwd)).setText("wrong1");
        click(my, R.id.btn_login);
        waitForToast("用户名或密码错误");
        // A refused login leaves the login panel showing.
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_login).getVisibility());

        ((EditText) my.findViewById(R.id.ed_login_pwd)).setText("123456");
        click(my, R.id.btn_login);
        waitFor(() -> my.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE);
        assertEquals("李娜", text(my, R.id.tv_my_name));
        assertTrue(ConfigUtil.loadConfig(RuntimeEnvironment.getApplication()).isLogin);
        // The key saved after login must be non-empty and, like the typed wrong password, must
        // appear in no log line.
        String pwkey = ConfigUtil.loadConfig(RuntimeEnvironment.getApplication()).pwkey;
        assertTrue(!pwkey.isEmpty());
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertTrue(log.msg, !log.msg.contains("wrong1") && !log.msg.contains(pwkey));
        }
    }

    @Test
    public void theMyPageShowsPointsAndListsOnlyTheCallersProjects() throws Exception {
        loginAs(CLERK);
        MyActivity my = launch(MyActivity.class);
        // Points and rate come from the server after the page opens, so the first is waited for.
        waitFor(() -> text(my, R.id.tv_my_point).equals("积分：80"));
        assertEquals("代理费率：0.03", text(my, R.id.tv_my_rate));
        click(my, R.id.tv_my_price);
        QuotedPriceActivity states = next(my, QuotedPriceActivity.class);
        click(states, R.id.tv_quoting);
        PriceActivity projects = next(states, PriceActivity.class);
        ListView list = ((PullToRefreshListView) projects.findViewById(R.id.pre_price_list)).getRefreshableView();
        // The adapter count includes any header rows of the pull-to-refresh list.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(rows(list).contains("GS003"));
    }
}
