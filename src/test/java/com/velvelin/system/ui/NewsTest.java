package com.velvelin.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.AppTest;
import com.velvelin.system.R;
import com.velvelin.system.ui.activity.CutPowerDetailActivity;
import com.velvelin.system.ui.activity.CutPowerListActivity;
import com.velvelin.system.ui.activity.InformationListActivity;

import org.junit.Test;

public class NewsTest extends AppTest {

    private void listPullAndOpen(Class<? extends CutPowerListActivity> type, String title, String detailTitle, String firstId) {
        CutPowerListActivity screen = launch(type);
        assertEquals(title, text(screen, R.id.top_title));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pre_price_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertTrue(rows(list).indexOf("第1期") < rows(list).indexOf("第2期"));
        settle();
        pull(list, 200);
        waitFor(() -> list.getAdapter().getCount() == 13);

        list.performItemClick(null, 1, 0);
        CutPowerDetailActivity detail = next(screen, CutPowerDetailActivity.class);
        assertEquals(detailTitle, text(detail, R.id.top_title));
        WebView web = detail.findViewById(R.id.cut_power_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("article_detail&id=" + firstId));
    }

    @Test
    public void powerCutNoticesListPageAndOpen() {
        listPullAndOpen(CutPowerListActivity.class, "停电信息", "停电详情", "1");
    }

    @Test
    public void industryNewsListPageAndOpen() {
        listPullAndOpen(InformationListActivity.class, "行业信息", "行业信息详情", "101");
    }
}
