/*
 * Starts the local API server, launches the launcher activity and prints the home screen's notice,
 * prices and quote rows once network replies have had time to land. Nothing is asserted.
 */
package com.velvelin.system;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velvelin.system.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.ApiServer;

/**
 * The README's start: Robolectric hosts the app, the server replacement answers it, and the
 * launcher activity's home screen is printed once its requests are done.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server replacement on 127.0.0.1:" + ApiServer.start());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup drives the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Forty rounds of 100 ms of looper time plus 50 ms of real sleep give network replies real
        // time to arrive and the main looper time to run their callbacks.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("停电通知：" + ((TextView) main.findViewById(R.id.tv_main_msg)).getText());
        System.out.println("标煤价：" + ((TextView) main.findViewById(R.id.tv_coal_price_main)).getText()
                + "  电企报价：" + ((TextView) main.findViewById(R.id.tv_electric_price_main)).getText());
        System.out.println("最新报价：");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) main.findViewById(R.id.main_list)).getRefreshableView();
        // Starting at the header count skips the pull-to-refresh header rows, and the remaining
        // rows are cast to quote entries.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            com.velvelin.system.entity.QuotedPriceEntity row = (com.velvelin.system.entity.QuotedPriceEntity) list.getAdapter().getItem(i);
            System.out.println("  " + row.site_no + "  上年用电 " + row.site_upy + " 万kwh  今年预计 " + row.site_downy + " 万kwh");
        }
    }
}
