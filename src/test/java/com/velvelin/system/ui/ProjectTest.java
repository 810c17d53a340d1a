/*
 * Walks the price projects: from the 报价 screen a state is chosen and a project opened, then the
 * detail screen is checked for its yearly figures, its per-entry list, the deposit payment flow
 * and price submission; one more test covers the agent-rate screen. openProject is the shared
 * path, run for the quoting and the pre-quote states. Tests that act for a user log in first, as
 * the clerk to join and pay or as the manager to submit a price and a rate. The payment test
 * changes the pay task's answer and sets it again in a finally block, so its value does not carry
 * into later tests.
 */
package com.velvelin.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.AppTest;
import com.velvelin.system.R;
import com.velvelin.system.ui.activity.PriceActivity;
import com.velvelin.system.ui.activity.PriceDetailActivity;
import com.velvelin.system.ui.activity.QuotedPriceActivity;
import com.velvelin.system.ui.activity.SendPriceActivity;
import com.velvelin.system.ui.fragment.PriceDetailFragment;
import com.velvelin.system.util.ConfigUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProjectTest extends AppTest {

    /** 报价 → a state → its project list → the project at row. */
    private PriceDetailActivity openProject(int stateView, int row) {
        QuotedPriceActivity states = launch(QuotedPriceActivity.class);
        click(states, stateView);
        PriceActivity projects = next(states, PriceActivity.class);
        ListView list = ((PullToRefreshListView) projects.findViewById(R.id.pre_price_list)).getRefreshableView();
        // Three adapter positions mark the project list as loaded before the row is clicked.
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, row, 0);
        PriceDetailActivity detail = next(projects, PriceDetailActivity.class);
        // Returns only once the first fee-year view exists, so callers get a screen whose figures
        // can be read.
        waitFor(() -> detail.findViewById(R.id.tv_electricity_fees_first) != null);
        return detail;
    }

    @Test
    public void aQuotingProjectShowsItsFiguresAndEntries() {
        PriceDetailActivity detail = openProject(R.id.tv_quoting, 1);
        assertEquals("报价中详情", text(detail, R.id.top_title));
        assertEquals("2025年", text(detail, R.id.tv_electricity_fees_first));
        assertEquals("2023年", text(detail, R.id.tv_electricity_fees_third));
        assertEquals("0.61", text(detail, R.id.tv_electricity_fees_first_text));
        // ic_price_2 switches to the entries fragment; the loop keeps the view of the visible
        // fragment and reads it as the list of entries.
        click(detail, R.id.ic_price_2);
        ListView entries = null;
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                entries = (ListView) f.getView();
            }
        }
        // Entry #1001 has no price yet, #1002 quoted 0.38.
        assertTrue(rows(entries).contains("#1001 未报价"));
        assertTrue(rows(entries).contains("#1002 0.38"));
    }

    @Test
    public void joiningAPreQuoteProjectOpensTheDepositPanelAndPaymentStaysUnpaid() throws Exception {
        loginAs(CLERK);
        PriceDetailActivity detail = openProject(R.id.tv_pre_price, 1);
        assertEquals("预报价详情", text(detail, R.id.top_title));
        click(detail, R.id.btn_send_pay);
        // Paying before the agreement box is ticked only toasts.
        assertEquals("请先勾选同意协议", toast());
        settle();
        click(detail, R.id.tv_cb_send_electric);
        // Tapping the agreement text opens the deposit explanation; it is dismissed without
        // ticking, so the box is ticked directly below.
        assertTrue(dialogText().startsWith("参与项目须缴纳保证金"));
        dialog().dismiss();

        ((CheckBox) detail.findViewById(R.id.cb_send_electric)).setChecked(true);
        click(detail, R.id.btn_send_pay);
        waitFor(() -> detail.findViewById(R.id.ll_select_pay).getVisibility() == View.VISIBLE);
        assertEquals("2000元", text(detail, R.id.tv_pay_money));
        // Alipay starts selected; choosing WeChat moves the check mark from one to the other.
        assertEquals(R.drawable.pay_checkbox_on, drawableOf(detail.findViewById(R.id.iv_zhifubao_pay)));
        click(detail, R.id.rl_weixin);
        assertEquals(R.drawable.pay_checkbox_on, drawableOf(detail.findViewById(R.id.iv_weixin_pay)));
        assertEquals(R.drawable.pay_checkbox_off, drawableOf(detail.findViewById(R.id.iv_zhifubao_pay)));
        // The WeChat click has no asserted outcome; back on Alipay, before any answer is set here,
        // the pay click ends in 支付失败.
        click(detail, R.id.btn_pay_money);
        click(detail, R.id.rl_zhifubao);
        click(detail, R.id.btn_pay_money);
        waitForToast("支付失败");

        // With the answer set to 9000 the next pay click ends in 支付成功 and finishes the screen;
        // finally sets 6001 even if an assertion fails.
        PayTask.answerForTest("9000");
        try {
            click(detail, R.id.btn_pay_money);
            waitForToast("支付成功");
            assertTrue(detail.isFinishing());
            // Alipay's answer that comes once the screen is gone is dropped.
            detail.findViewById(R.id.btn_pay_money).performClick();
            // The fragment is removed at once by commitNow; no assertion follows, so this step
            // passes as long as the click, the removal and settle throw nothing.
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof PriceDetailFragment) {
                    detail.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
                }
            }
            settle();
        } finally {
            PayTask.answerForTest("6001");
        }
    }

    @Test
    public void aPaidCallerSubmitsAPriceThatThenShows() throws Exception {
        loginAs(MANAGER);
        PriceDetailActivity detail = openProject(R.id.tv_quoting, 1);
        // The manager sees the price entry block on a quoting project.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_quoted_price).getVisibility());
        ((CheckBox) detail.findViewById(R.id.cb_send_electric)).setChecked(true);
        click(detail, R.id.btn_send_pay);
        // With the box ticked but no average price typed, the submit only toasts.
        assertEquals("请先输入用电均价", toast());
        ((EditText) detail.findViewById(R.id.ed_send_tender_average_price)).setText("0.37");
        click(detail, R.id.btn_send_pay);
        // The confirm dialog shows the typed price before it is sent.
        assertEquals("0.37", dialogText());
        confirmDialog();
        waitForToast("报价成功");
        assertTrue(detail.isFinishing());

        PriceDetailActivity again = reopen(detail);
        waitFor(() -> again.findViewById(R.id.tv_electricity_fees_first) != null);
        click(again, R.id.ic_price_2);
        // The reopened screen's second fragment lists #1001 with 0.37 instead of 未报价, so the price
        // came back from a new load rather than from the old screen.
        assertTrue(rows((ListView) again.getSupportFragmentManager().getFragments().get(1).getView()).contains("#1001 0.37"));
    }

    @Test
    public void theAgentRateShowsTheAverageAndStoresANewRate() throws Exception {
        loginAs(MANAGER);
        SendPriceActivity screen = launch(SendPriceActivity.class);
        // Both the average of the entered prices and the manager's own rate must load before the
        // empty submit is tried.
        waitFor(() -> text(screen, R.id.tv_send_price_average).equals("平均报价：0.38"));
        assertEquals("我的代理费率：0.02", text(screen, R.id.tv_send_price_mine));
        click(screen, R.id.btn_send_price);
        assertEquals("请先输入代理费率", toast());
        ((EditText) screen.findViewById(R.id.ed_send_price)).setText("0.05");
        click(screen, R.id.btn_send_price);
        waitForToast("提交成功");
        // The new rate must be saved in the local config, returned by the next login and shown by
        // a newly launched screen.
        assertEquals("0.05", ConfigUtil.loadConfig(RuntimeEnvironment.getApplication()).ag_price);
        assertEquals("0.05", loginAs(MANAGER).ag_price);
        SendPriceActivity again = launch(SendPriceActivity.class);
        assertEquals("我的代理费率：0.05", text(again, R.id.tv_send_price_mine));
    }
}
