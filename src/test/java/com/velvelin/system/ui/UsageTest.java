/*
 * Checks two screens that list the logged-in manager's data: the electricity usage list with its
 * company search, and the car list whose rows show each car's GPS points for the day. A search
 * finishes the current usage screen and starts a new one for the keyword, so each result is read
 * from the next started activity.
 */
package com.velvelin.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.velvelin.system.AppTest;
import com.velvelin.system.R;
import com.velvelin.system.ui.activity.CarManageActivity;
import com.velvelin.system.ui.activity.ElectricityListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

public class UsageTest extends AppTest {

    @Test
    public void usageListsTheCallersSitesAndTheSearchFilters() throws Exception {
        loginAs(MANAGER);
        // An empty keyword extra lists all the caller's sites, three here.
        Intent intent = new Intent().putExtra("keyword", "");
        ElectricityListActivity all = Robolectric.buildActivity(ElectricityListActivity.class, intent).setup().get();
        ListView list = all.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 3);

        click(all, R.id.top_title_search);
        // Searching with the box empty only toasts.
        assertEquals("请先输入搜索的公司", toast());
        text(all, R.id.top_title_search);
        ((android.widget.EditText) all.findViewById(R.id.top_title_search)).setText("钢铁");
        click(all, R.id.top_title_search);
        assertTrue(all.isFinishing());
        ElectricityListActivity found = next(all, ElectricityListActivity.class);
        ListView filtered = found.findViewById(R.id.lv_list);
        waitFor(() -> filtered.getAdapter().getCount() == 1);
        // One matching site, rendered as its name and usage figure on one line.
        assertEquals("华东钢铁厂 30500 \n", rows(filtered));
        // The keyword goes to the server whole: no site holds "钢铁&化工".
        ((android.widget.EditText) found.findViewById(R.id.top_title_search)).setText("钢铁&化工");
        click(found, R.id.top_title_search);
        ElectricityListActivity none = next(found, ElectricityListActivity.class);
        settle();
        // Zero rows: had the & split the keyword into two form fields, the site matching 钢铁 alone
        // would have come back.
        assertEquals(0, ((ListView) none.findViewById(R.id.lv_list)).getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, as on the screen
    public void aCarShowsItsPointsOfTheDayOrSaysThereAreNone() throws Exception {
        loginAs(MANAGER);
        CarManageActivity cars = launch(CarManageActivity.class);
        ListView list = cars.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 3);

        // Ten points leave the car list three rows on screen, and the box scrolls to the tenth.
        list.performItemClick(null, 2, 0);
        waitFor(() -> text(cars, R.id.tv_list_info).startsWith("三号车"));
        // Eleven lines: the car's name line and its ten points.
        assertEquals(11, text(cars, R.id.tv_list_info).split("\n").length);
        settle();
        // All three car rows must still fit inside the list's height.
        assertTrue(list.getChildCount() == 3 && list.getChildAt(2).getBottom() <= list.getHeight());
        View info = cars.findViewById(R.id.tv_list_info);
        ScrollView box = (ScrollView) info.getParent();
        // ScrollView clamps the scroll to the text height minus the box height, e.g. text 1200 px
        // in a 400 px box gives 800, so scrollY plus box height equal to the text height proves
        // the tenth point can be reached.
        box.scrollTo(0, info.getHeight());
        assertTrue(box.getScrollY() > 0 && box.getScrollY() + box.getHeight() == info.getHeight());

        list.performItemClick(null, 0, 0);
        waitFor(() -> text(cars, R.id.tv_list_info).startsWith("一号车"));
        String points = text(cars, R.id.tv_list_info);
        // Car one has two points; the first line after the name sorts after the second, so the
        // newest point comes first.
        assertEquals(points, 3, points.split("\n").length);
        assertTrue(points.split("\n")[1].compareTo(points.split("\n")[2]) > 0);
        list.performItemClick(null, 1, 0);
        waitFor(() -> text(cars, R.id.tv_list_info).startsWith("二号车"));
        // Car two has no point today and ends with the no-record text.
        assertTrue(text(cars, R.id.tv_list_info).endsWith("今天没有定位记录"));
    }
}
