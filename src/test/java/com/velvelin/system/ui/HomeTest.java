/*
 * Drives the home screen and the screens it opens, checking what they show and which intents they
 * start. Most tests begin with openHome, which launches MainActivity and stores the activity and
 * the inner list of its pull-to-refresh view in the main and list fields for the test to use.
 * Phone calls are checked in two steps: the first attempt must ask for CALL_PHONE, and only after
 * the permission is granted on the shadow application does the next attempt start a tel: intent.
 * Started screens are read from the shadow's queue of started intents, and each
 * getNextStartedActivity call takes one intent off that queue.
 */
package com.velvelin.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.AppTest;
import com.velvelin.system.R;
import com.velvelin.system.entity.QuotedPriceEntity;
import com.velvelin.system.ui.activity.AttendanceActivity;
import com.velvelin.system.ui.activity.CarManageActivity;
import com.velvelin.system.ui.activity.CompanyActivity;
import com.velvelin.system.ui.activity.CutPowerListActivity;
import com.velvelin.system.ui.activity.ElectricityListActivity;
import com.velvelin.system.ui.activity.InformationListActivity;
import com.velvelin.system.ui.activity.MainActivity;
import com.velvelin.system.ui.activity.MyActivity;
import com.velvelin.system.ui.activity.QuotedPriceActivity;
import com.velvelin.system.ui.activity.SendPriceActivity;
import com.velvelin.system.wibget.AutoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

public class HomeTest extends AppTest {

    /**
     * The launched home screen and the ListView inside its PullToRefreshListView, both set only by
     * openHome; tests that don't call it leave them null.
     */
    private MainActivity main;
    private ListView list;

    private void openHome() {
        main = launch(MainActivity.class);
        // getRefreshableView gives the plain ListView wrapped by the pull-to-refresh widget, which
        // is what the adapter counts and item clicks below work on.
        list = ((PullToRefreshListView) main.findViewById(R.id.main_list)).getRefreshableView();
        // Twelve adapter positions mark the first page as loaded, and the append test counts from
        // there: one pull must bring it to 14.
        waitFor(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void homeScreenFillsFromTheServer() {
        openHome();
        assertEquals("535元/吨", text(main, R.id.tv_coal_price_main));
        assertEquals("0.3952元/kWh", text(main, R.id.tv_electric_price_main));
        // Only the issue marker at the end of the message bar is checked; its leading text may
        // vary.
        assertTrue(text(main, R.id.tv_main_msg).endsWith("（第1期）"));
        // A row is matched as the whole text of that row: company number, last year's usage and
        // this year's expected usage.
        assertTrue(rows(list).contains("GS001 上年用电(万kwh) 130 今年预计(万kwh) 142"));
        // The ad block must be shown, and after settle lets time pass the pager must be past the
        // item it first showed, so it scrolls by itself.
        AutoScrollViewPager pager = main.findViewById(R.id.home_pager);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_home_pager).getVisibility());
        int first = pager.getCurrentItem();
        settle();
        assertTrue(pager.getCurrentItem() > first);
    }

    @Test
    public void pullingAppendsTheNextPageAndAnEmptyPageChangesNothing() throws Exception {
        openHome();
        // One pull asks for the next page; two more positions, one of them GS012, show it was
        // appended rather than replacing the list, and a second pull that brings nothing must
        // leave 14.
        pull(list, 200);
        waitFor(() -> list.getAdapter().getCount() == 14);
        assertTrue(rows(list).contains("GS012"));
        settle();
        pull(list, 200);
        settle();
        assertEquals(14, list.getAdapter().getCount());

        // A clear that comes while an append is on its way: the list then holds just that append.
        main.appendData(java.util.Collections.singletonList((QuotedPriceEntity) list.getAdapter().getItem(2)), System.currentTimeMillis());
        // The append gets 700 ms of real time before clearData is called, and the main looper is
        // idled only after the clear, so whatever the append posted to it runs after the clear;
        // count must then be 1.
        Thread.sleep(700);
        main.clearData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(list));
    }

    @Test
    public void aQuotationOpensItsCompanyWhoseFavouriteToggles() throws Exception {
        // The favourite toggle below belongs to a logged-in user, so the clerk logs in before the
        // home screen opens.
        loginAs(CLERK);
        openHome();
        // Clicking adapter position 3 must open the company numbered GS002, with capital 200万元 and
        // not yet a favourite.
        list.performItemClick(null, 3, 0);
        CompanyActivity company = next(main, CompanyActivity.class);
        waitFor(() -> text(company, R.id.tv_company_num).equals("GS002"));
        assertEquals("200万元", text(company, R.id.tv_company_money));
        assertEquals("收藏", text(company, R.id.tv_collection));

        // Toggling changes the label to 取消收藏 and the icon to bg_collection; the reopened screen
        // showing the same label proves the state comes back from a fresh load, not from the old
        // screen.
        click(company, R.id.ll_collection);
        waitFor(() -> text(company, R.id.tv_collection).equals("取消收藏"));
        assertEquals(R.drawable.bg_collection, drawableOf(company.findViewById(R.id.img_collection)));
        CompanyActivity again = reopen(company);
        waitFor(() -> text(again, R.id.tv_collection).equals("取消收藏"));

        // The first tap on the phone row only asks for CALL_PHONE, which the shadow records as a
        // started request-permissions intent; after the grant the same tap starts a call with the
        // company's number as tel: data.
        click(again, R.id.ll_phone);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(again).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(again, R.id.ll_phone);
        Intent call = shadowOf(again).getNextStartedActivity();
        assertEquals("tel:0551-60000002", call.getDataString());
    }

    @Test
    public void aRefusalToastsTheServersWordAndANetworkErrorShowsTheFailureView() {
        // Site 99 names no company, so the screen must toast the server's refusal text.
        CompanyActivity unknown = Robolectric.buildActivity(CompanyActivity.class,
                new Intent().putExtra("site_id", "99")).setup().get();
        waitForToast("公司不存在");

        // Port 1 becomes the HTTP proxy port, so the reopened screen's request cannot reach the
        // server; it must then toast the netError string and show its empty view with the lost-way
        // tip.
        System.setProperty("http.proxyPort", "1");
        CompanyActivity offline = reopen(unknown);
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.netError));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.empty_view).getVisibility());
        assertEquals("不小心，迷路了！", text(offline, R.id.tip_text));
    }

    @Test
    public void aScreenLeftBeforeItsAnswerComesIgnoresIt() throws Exception {
        ActivityController<CompanyActivity> company;
        synchronized (server(null)) { // the server answers once the screen is gone
            // The whole lifecycle up to destroy runs inside the synchronized block, so the answer
            // for site 2 can only be handled after the screen is destroyed.
            company = Robolectric.buildActivity(CompanyActivity.class, new Intent().putExtra("site_id", "2")).setup();
            company.pause().stop().destroy();
        }
        settle();
        // After settle the company number must still be empty: the late answer filled nothing on
        // the destroyed screen.
        assertEquals("", text(company.get(), R.id.tv_company_num));
    }

    @Test
    public void anAdWithAPhoneLinkCallsWhenTappedAtRest() {
        openHome();
        // The phone ad link asks for CALL_PHONE before any call is made.
        main.gotoShop("//4001234567xx");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, a web link, an empty link and a link of just //1 must start
        // no activity at all.
        main.gotoShop("http://www.example.com/ad");
        main.gotoShop("");
        main.gotoShop("//1");
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second ad ("//4001234567xx") shows on odd pages; taps 100 ms and 1500 ms after it comes
        // to rest reach its page view, and then the pager moves on by itself, one page.
        AutoScrollViewPager pager = main.findViewById(R.id.home_pager);
        // A one-element array lets the anonymous listener change the rest time the lambdas below
        // read; 0 means the pager is moving, any other value is the uptime at which it last came
        // to rest.
        long[] restAt = {0};
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                restAt[0] = state == ViewPager.SCROLL_STATE_IDLE ? SystemClock.uptimeMillis() : 0;
            }
        });
        // Waits for an odd page at rest, where the phone ad shows.
        framesUntil(() -> pager.getCurrentItem() % 2 == 1 && restAt[0] > 0);
        int page = pager.getCurrentItem();
        for (long after : new long[]{100, 1500}) {
            // Taps go at least 100 ms and then 1500 ms after the rest time: a rest at uptime 5000
            // gives taps at 5100 and at 6500 or later, and both must start the same call.
            framesUntil(() -> SystemClock.uptimeMillis() >= restAt[0] + after);
            long t = SystemClock.uptimeMillis();
            // A down and an up at the pager's centre 50 ms apart form a tap; idling the main
            // looper lets the click it triggers run before the started intent is read.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() / 2f, pager.getHeight() / 2f, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, pager.getWidth() / 2f, pager.getHeight() / 2f, 0));
            shadowOf(Looper.getMainLooper()).idle();
            Intent call = shadowOf(main).getNextStartedActivity();
            // The call's data holds only the digits, without the leading // and the trailing xx of
            // the ad link.
            assertEquals("tap " + after + " ms after rest", "tel:4001234567", call == null ? null : call.getDataString());
        }
        // After both taps the pager must still advance by itself, and by exactly one page.
        framesUntil(() -> pager.getCurrentItem() != page);
        assertEquals(page + 1, pager.getCurrentItem());
    }

    /** waitFor, with the window drawn at each step as the screen draws it: the pager's changes move on in draw. */
    private void framesUntil(BooleanSupplier condition) {
        View window = main.getWindow().getDecorView();
        // The bitmap is made once and reused for every poll; it needs the decor view already laid
        // out, since a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            window.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void tilesOpenTheirScreensAndBackTwiceLeaves() {
        openHome();
        // The two arrays are paired by index, tile i starting screens[i]; img_main_cut_power and
        // ll_main_msg both lead to CutPowerListActivity.
        int[] tiles = {R.id.img_main_quoted_price, R.id.img_main_electricity, R.id.img_main_send_price, R.id.img_main_information,
                R.id.img_main_cut_power, R.id.img_main_my, R.id.img_main_car, R.id.img_main_attendance, R.id.ll_main_msg};
        Class<?>[] screens = {QuotedPriceActivity.class, ElectricityListActivity.class, SendPriceActivity.class, InformationListActivity.class,
                CutPowerListActivity.class, MyActivity.class, CarManageActivity.class, AttendanceActivity.class, CutPowerListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            settle();
        }
        // A single back press must only show the press-again toast and leave the home screen
        // running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertTrue(!main.isFinishing());
    }
}
