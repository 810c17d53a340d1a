/*
 * Checks the attendance screen's tabs and the screens they open against the seeded server. It
 * covers the late-staff alert and its list, sending a journal with a colleague copied, adding a
 * field sign-in, pinyin-ordered contacts, one tab surviving recreation, and statistics limited by
 * role. loginAs clears saved preferences before each login, so a second call in one test switches
 * the user.
 */
package com.velvelin.system.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvelin.system.AppTest;
import com.velvelin.system.R;
import com.velvelin.system.entity.CommunicationEntity;
import com.velvelin.system.ui.activity.AttendanceActivity;
import com.velvelin.system.ui.activity.AttendanceCountActivity;
import com.velvelin.system.ui.activity.AttendanceLateActivity;
import com.velvelin.system.ui.activity.SelectCcActivity;
import com.velvelin.system.ui.activity.SendJournalActivity;
import com.velvelin.system.ui.activity.SignAddActivity;
import com.velvelin.system.util.PinyinComparator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

public class AttendanceTest extends AppTest {

    /**
     * Returns the list of the first visible fragment, unwrapping a pull-to-refresh view when the
     * fragment's view isn't a plain ListView; fails when no fragment is visible.
     */
    private static ListView tabList(AttendanceActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView() instanceof ListView ? (ListView) f.getView()
                        : ((PullToRefreshListView) f.getView()).getRefreshableView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, as on the screen
    public void openingTellsWhoIsLateToday() throws Exception {
        loginAs(MANAGER);
        AttendanceActivity work = launch(AttendanceActivity.class);
        // The alert comes after the screen opens, so it is waited for.
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("今天已有1人迟到!", dialogText());
        confirmDialog();
        // Confirming the alert opens the late list.
        AttendanceLateActivity late = next(work, AttendanceLateActivity.class);
        ListView lateList = late.findViewById(R.id.lv_list);
        String row = rows(lateList);
        // rows joins each TextView's text with a trailing space, so name, role, time and phone
        // appear as space-separated runs.
        assertTrue(row, row.contains(" 李娜 业务员 ") && row.contains(" 09:20:00 13800000002"));
        settle();
        // After the settle the row is laid out, and the name is measured to fit on one line.
        assertEquals(1, ((TextView) lateList.getChildAt(0).findViewById(R.id.tv_staff_name)).getLineCount());
    }

    @Test
    public void aJournalWithColleaguesCopiedIsSentAndListed() throws Exception {
        loginAs(MANAGER);
        AttendanceActivity work = launch(AttendanceActivity.class);
        ListView journals = tabList(work);
        // count leaves headers out, so one seeded journal is expected.
        waitFor(() -> count(journals) == 1);
        assertTrue(rows(journals).contains("拜访了三家客户"));

        click(work, R.id.btn_top_save);
        SendJournalActivity send = next(work, SendJournalActivity.class);
        assertEquals("请输入今日工作总结", ((EditText) send.findViewById(R.id.ed_send_journal_today)).getHint().toString());
        // Tapping the title and then the tomorrow item switches the form to the weekly summary, as
        // the changed hint shows.
        click(send, R.id.top_title);
        click(send, R.id.tv_top_send_journal_tomorrow);
        assertEquals("请输入本周工作总结", ((EditText) send.findViewById(R.id.ed_send_journal_today)).getHint().toString());

        click(send, R.id.ll_send_journal_cc);
        // The cc picker was started for a result, so the test builds it from that intent and later
        // hands its result back by calling onActivityResult with 2017.
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        SelectCcActivity select = Robolectric.buildActivity(SelectCcActivity.class, pick).setup().get();
        ListView colleagues = select.findViewById(R.id.lv_list);
        waitFor(() -> colleagues.getAdapter().getCount() == 4);
        // Position 1 picks one colleague, which the cc summary then counts.
        colleagues.performItemClick(null, 1, 0);
        click(select, R.id.btn_top_save);
        send.onActivityResult(2017, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("抄送范围:1位同事", text(send, R.id.tv_send_journal_cc));

        click(send, R.id.btn_top_save);
        // In weekly mode the empty summary is refused with the weekly wording.
        assertEquals("请先输入本周工作总结", toast());
        ((EditText) send.findViewById(R.id.ed_send_journal_today)).setText("完成两份合同");
        ((EditText) send.findViewById(R.id.ed_send_journal_tomorrow)).setText("拜访新客户");
        ((EditText) send.findViewById(R.id.ed_send_journal_work)).setText("提前沟通");
        click(send, R.id.btn_top_save);
        waitForToast("发送成功");

        // A fresh screen loads the journals again and shows the sent one.
        AttendanceActivity again = launch(AttendanceActivity.class);
        ListView updated = tabList(again);
        waitFor(() -> count(updated) == 2);
        assertTrue(rows(updated).contains("完成两份合同"));
    }

    @Test
    public void aFieldSignInIsStoredAndListed() throws Exception {
        loginAs(MANAGER);
        AttendanceActivity work = launch(AttendanceActivity.class);
        click(work, R.id.ic_attendance_2);
        ListView signIns = tabList(work);
        // The sign-in tab starts with two seeded rows.
        waitFor(() -> count(signIns) == 2);

        click(work, R.id.btn_top_save);
        SignAddActivity add = next(work, SignAddActivity.class);
        click(add, R.id.btn_top_save);
        // The empty address is refused at once.
        assertEquals("请先输入签到地址", toast());
        ((EditText) add.findViewById(R.id.ed_sign_address)).setText("芜湖市弋江区高新路8号");
        click(add, R.id.btn_top_save);
        waitForToast("签到成功");
        assertTrue(add.isFinishing());

        // The test switches to another tab and back before expecting the third row.
        click(work, R.id.ic_attendance_3);
        click(work, R.id.ic_attendance_2);
        ListView updated = tabList(work);
        waitFor(() -> count(updated) == 3);
        assertTrue(rows(updated).contains("芜湖市弋江区高新路8号"));
    }

    @Test
    public void contactsAreSortedByTheirNamesFirstLetter() throws Exception {
        loginAs(CLERK);
        AttendanceActivity work = launch(AttendanceActivity.class);
        click(work, R.id.ic_attendance_3);
        ListView contacts = tabList(work);
        waitFor(() -> contacts.getAdapter().getCount() == 4);
        String rows = rows(contacts);
        // C, L, W and Z are the pinyin initials of 陈, 李, 王 and 张, which gives the expected order.
        assertTrue(rows, rows.indexOf("陈静") < rows.indexOf("李娜") && rows.indexOf("李娜") < rows.indexOf("王强")
                && rows.indexOf("王强") < rows.indexOf("张伟"));

        // Names that share the sort sign "#" keep their order, after the letters.
        List<CommunicationEntity> others = new ArrayList<>();
        for (String name : new String[]{"1号调度", "2号调度", "陈静"}) {
            CommunicationEntity entity = new CommunicationEntity();
            entity.true_name = name;
            others.add(entity);
        }
        // Only true_name is set on these entities, so the order comes from the name alone.
        PinyinComparator.sort(others);
        assertEquals("陈静 1号调度 2号调度", others.get(0).true_name + " " + others.get(1).true_name + " " + others.get(2).true_name);
    }

    @Test
    public void turningTheScreenKeepsOneTabShowing() throws Exception {
        loginAs(MANAGER);
        ActivityController<AttendanceActivity> work = Robolectric.buildActivity(AttendanceActivity.class).setup();
        // recreate stands in for a screen turn; afterwards exactly one child of the tab content
        // may be visible.
        work.recreate();
        ViewGroup tabs = work.get().findViewById(R.id.tabcontent);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void fieldStatisticsNeedTheRight() throws Exception {
        loginAs(CLERK);
        AttendanceActivity work = launch(AttendanceActivity.class);
        click(work, R.id.ic_attendance_4);
        // The clerk lacks the right, so the tap gives a refusal toast.
        assertEquals("你没有权限访问!", toast());

        loginAs(MANAGER);
        AttendanceActivity manager = launch(AttendanceActivity.class);
        click(manager, R.id.ic_attendance_4);
        AttendanceCountActivity count = next(manager, AttendanceCountActivity.class);
        ListView rows = count.findViewById(R.id.lv_list);
        waitFor(() -> rows.getAdapter().getCount() == 4);
        // The trailing space ends the count's TextView, so 2 can't match the start of a longer
        // number.
        assertTrue(rows(rows).contains("张伟 2 "));
        assertTrue(rows(rows).contains("陈静 0 "));
    }
}
