/*
 * Checks the power-cut notice list and the industry news list with one shared routine: the list
 * loads with its issues in order, a pull appends more, and the first item opens a detail screen
 * whose web view URL leads to a page holding that item's text. InformationListActivity can run the
 * same routine because it is a subtype of CutPowerListActivity, so only the titles, the first id
 * and a body snippet differ between the two tests.
 */
package com.velvelin.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.AppTest;
import com.velvelin.system.R;
import com.velvelin.system.entity.CutPowerEntity;
import com.velvelin.system.ui.activity.CutPowerDetailActivity;
import com.velvelin.system.ui.activity.CutPowerListActivity;
import com.velvelin.system.ui.activity.InformationListActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NewsTest extends AppTest {

    /**
     * title and detailTitle are the two screens' header texts, firstId the id the first item's URL
     * must end with, and body a snippet its article page must contain.
     */
    private void listPullAndOpen(Class<? extends CutPowerListActivity> type, String title, String detailTitle, String firstId,
                                 String body) throws Exception {
        CutPowerListActivity screen = launch(type);
        assertEquals(title, text(screen, R.id.top_title));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pre_price_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertTrue(rows(list).indexOf("第1期") < rows(list).indexOf("第2期"));
        // Position 1 holds the first item: the entity read here is the one opened below by
        // clicking position 1.
        CutPowerEntity first = (CutPowerEntity) list.getAdapter().getItem(1);
        settle();
        pull(list, 200);
        // One pull adds two positions, from 11 to 13.
        waitFor(() -> list.getAdapter().getCount() == 13);

        list.performItemClick(null, 1, 0);
        CutPowerDetailActivity detail = next(screen, CutPowerDetailActivity.class);
        assertEquals(detailTitle, text(detail, R.id.top_title));
        WebView web = detail.findViewById(R.id.cut_power_web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("article_detail&id=" + firstId));

        // The page the web view loads, fetched through the same proxy setting.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains(first.title) && html.contains(first.create_time) && html.contains(body));
        // Swapping the id for 999 must give 404, so the page is found by its id and not returned
        // for any URL.
        assertEquals(404, ((HttpURLConnection) new URL(url.replace("id=" + firstId, "id=999")).openConnection()).getResponseCode());
    }

    @Test
    public void powerCutNoticesListPageAndOpen() throws Exception {
        listPullAndOpen(CutPowerListActivity.class, "停电信息", "停电详情", "1", "第1期：因供电线路检修，合肥市包河区");
    }

    @Test
    public void industryNewsListPageAndOpen() throws Exception {
        listPullAndOpen(InformationListActivity.class, "行业信息", "行业信息详情", "101", "第1期回顾：本周省内集中竞价交易平稳");
    }
}
