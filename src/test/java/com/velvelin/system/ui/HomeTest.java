package com.velvelin.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.AppTest;
import com.velvelin.system.R;
import com.velvelin.system.ui.activity.MainActivity;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void homeScreenFillsFromTheServer() {
        MainActivity main = launch(MainActivity.class);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.main_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("535元/吨", text(main, R.id.tv_coal_price_main));
        assertEquals("0.3952元/kWh", text(main, R.id.tv_electric_price_main));
        assertTrue(text(main, R.id.tv_main_msg).contains("第1期"));
    }
}
