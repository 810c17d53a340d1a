/*
 * A work screen with four tabs. Three tabs put a fresh fragment into R.id.tabcontent. The fourth
 * opens AttendanceCountActivity only if role_rights contains the ucenter@work_list_tj right.
 * onCreate builds the tab views, posts a late-staff request with the stored ukey and pwkey, and
 * shows the first tab. The response is parsed into AttendanceLateEntity items and shown in a
 * dialog. That dialog shows either the count with a link to AttendanceLateActivity, or a note that
 * nobody was late. position records the active tab so that taps on it do nothing.
 */
package com.velvelin.system.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.api.AttendanceCountListApi;
import com.velvelin.system.entity.AttendanceLateEntity;
import com.velvelin.system.ui.fragment.CommunicationFragment;
import com.velvelin.system.ui.fragment.JournalFragment;
import com.velvelin.system.ui.fragment.SignFragment;
import com.velvelin.system.util.ListUtils;
import com.velvelin.system.util.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AttendanceActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager fm;//用于对Fragment进行管理
    private SignFragment signFragment;
    private CommunicationFragment communicationFragment;
    private JournalFragment journalFragment;
    /**
     * Index of the shown tab. Its default of 0 matches the tab that onCreate selects, and the
     * fourth tab never changes it.
     */
    public int position = 0;                   //选择的具体位置
    private TextView tab_main_text_1;
    private TextView tab_main_text_2;
    private TextView tab_main_text_3;
    private TextView tab_main_text_4;
    private View tab_1;
    private View tab_2;
    private View tab_3;
    private View tab_4;
    private View line_1;
    private View line_2;
    private View line_3;
    private View line_4;
    /**
     * Built by hander on the first response and reused after that. onDestroy dismisses it and
     * clears it so the window does not outlive the screen.
     */
    private Dialog dialog;

    /**
     * Labels in tab order: setData puts index i on tab i+1.
     */
    private String[] mTextviewArray = {"日志", "签到", "通讯录", "外勤统计"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built anew below, so after a rotation the manager brings no old tab back.
        super.onCreate(null);
        setContentView(R.layout.activity_attendance);
        // initView must come first, because setData and initListener both use the tab views it
        // finds.
        initView();
        initListener();
        loadData();
        setData();
        // fm must be set before setTabSelection opens a transaction on it.
        fm = getSupportFragmentManager();
        setTabSelection(0);
    }


    /**
     * Finds each tab container and, inside it, the shared ids textview and lineview. Every tab
     * layout must contain both.
     */
    private void initView() {
        initTopView();
        setLeftBackButton();
        setTitle("工作");
        tab_1 = findViewById(R.id.ic_attendance_1);
        tab_main_text_1 = (TextView) tab_1.findViewById(R.id.textview);
        line_1 = tab_1.findViewById(R.id.lineview);

        tab_2 = findViewById(R.id.ic_attendance_2);
        tab_main_text_2 = (TextView) tab_2.findViewById(R.id.textview);
        line_2 = tab_2.findViewById(R.id.lineview);

        tab_3 = findViewById(R.id.ic_attendance_3);
        tab_main_text_3 = (TextView) tab_3.findViewById(R.id.textview);
        line_3 = tab_3.findViewById(R.id.lineview);

        tab_4 = findViewById(R.id.ic_attendance_4);
        tab_main_text_4 = (TextView) tab_4.findViewById(R.id.textview);
        line_4 = tab_4.findViewById(R.id.lineview);
    }

    private void setData() {
        tab_main_text_1.setText(mTextviewArray[0]);
        tab_main_text_2.setText(mTextviewArray[1]);
        tab_main_text_3.setText(mTextviewArray[2]);
        tab_main_text_4.setText(mTextviewArray[3]);
        clearSelection();
    }

    /**
     * Gives all four tabs the default text colour and hides their underlines; setTabSelection then
     * highlights the chosen one.
     */
    private void clearSelection() {
        tab_main_text_1.setTextColor(ContextCompat.getColor(this, R.color.attendance_text_color)); //恢复初始化
        tab_main_text_2.setTextColor(ContextCompat.getColor(this, R.color.attendance_text_color)); //恢复初始化
        tab_main_text_3.setTextColor(ContextCompat.getColor(this, R.color.attendance_text_color)); //恢复初始化
        tab_main_text_4.setTextColor(ContextCompat.getColor(this, R.color.attendance_text_color)); //恢复初始化
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
        line_4.setVisibility(View.GONE);
    }

    /**
     * Keeps the base listeners, adds the side bar one, and routes all four tabs to onClick.
     */
    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        tab_1.setOnClickListener(this);
        tab_2.setOnClickListener(this);
        tab_3.setOnClickListener(this);
        tab_4.setOnClickListener(this);
    }

    private void loadData() {
        // API_GET_ATTENDANCE routes the response to hander in httpResponse.
        httpPostRequest(AttendanceCountListApi.getAttendanceUrl(), getRequestParams(), AttendanceCountListApi.API_GET_ATTENDANCE);
    }

    /**
     * Only the two login keys from configEntity are sent. A HashMap accepts null values, so a
     * missing key is sent as null rather than failing here.
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ukey", configEntity.ukey);
        params.put("pwkey", configEntity.pwkey);
        return params;
    }

    @Override
    public void httpResponse(String json, int action) {
        // Base handling runs first; any action other than API_GET_ATTENDANCE is ignored here.
        super.httpResponse(json, action);
        switch (action) {
            case AttendanceCountListApi.API_GET_ATTENDANCE:
                hander(json);
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty parsed list shows the count dialog, for example "3 people late" for three
     * entries. An empty result shows the no-one-late prompt instead.
     */
    private void hander(String json) {
        // Declared final so the dialog listener can capture it for the Intent.
        final List<AttendanceLateEntity> listTemp = JSON.parseArray(json, AttendanceLateEntity.class);
        if (!ListUtils.isEmpty(listTemp)) {
            // Only the first response builds the dialog; any later call just shows the one already
            // built.
            if (dialog == null) {
                dialog = ToastUtil.showDetailDialog(this, "今天已有" + listTemp.size() + "人迟到!", "查看详情", new ToastUtil.DialogListener() {
                    @Override
                    public void OnDialogClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(AttendanceActivity.this, AttendanceLateActivity.class);
                        // The cast is needed for putExtra, and the entries can be written because
                        // AttendanceLateEntity implements Serializable.
                        intent.putExtra("listTemp", (Serializable) listTemp);
                        startActivity(intent);
                    }
                });
            }
            dialog.show();
        } else {
            if (dialog == null) {
                dialog = ToastUtil.showPromptDialog(this, "今天没有人迟到!", new ToastUtil.DialogListener() {
                    @Override
                    public void OnDialogClick() {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * Tapping the active tab does nothing, so its fragment is not rebuilt. The fourth tab never
     * becomes active; it only opens a screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*工作日志**/
            case R.id.ic_attendance_1:
                if (position != 0) {
                    setTabSelection(0);
                    position = 0;
                }
                break;
            /*签到**/
            case R.id.ic_attendance_2:
                if (position != 1) {
                    setTabSelection(1);
                    position = 1;
                }
                break;
            /*通讯录**/
            case R.id.ic_attendance_3:
                if (position != 2) {
                    setTabSelection(2);
                    position = 2;
                }
                break;
            /*外勤统计**/
            case R.id.ic_attendance_4:
                // role_rights must not be null here, or contains throws.
                if (configEntity.role_rights.contains("ucenter@work_list_tj")) {
                    Intent intent = new Intent(this, AttendanceCountActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "你没有权限访问!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the tab styling and hides every fragment. It then highlights the chosen tab and swaps
     * in a new fragment for it, all in one committed transaction. onClick only passes 0 to 2.
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 改变选中tab的文字颜色并显示下划线，重新创建对应的Fragment
                tab_main_text_1.setTextColor(Color.WHITE);
                line_1.setVisibility(View.VISIBLE);
                // Removing the old instance before adding a new one keeps a single fragment of
                // this type in the container. Cases 1 and 2 do the same.
                if (journalFragment != null) {
                    removeFragment(transaction, journalFragment);
                }
                journalFragment = null;
                journalFragment = new JournalFragment();
                // Uses add rather than replace, so the other tabs' fragments stay attached and are
                // only hidden by hideFragments.
                transaction.add(R.id.tabcontent, journalFragment);
                break;
            case 1:
                tab_main_text_2.setTextColor(Color.WHITE);
                line_2.setVisibility(View.VISIBLE);
                if (signFragment != null) {
                    removeFragment(transaction, signFragment);
                }
                signFragment = null;
                signFragment = new SignFragment();
                transaction.add(R.id.tabcontent, signFragment);
                break;
            case 2:
                tab_main_text_3.setTextColor(Color.WHITE);
                line_3.setVisibility(View.VISIBLE);
                if (communicationFragment != null) {
                    removeFragment(transaction, communicationFragment);
                }
                communicationFragment = null;
                communicationFragment = new CommunicationFragment();
                transaction.add(R.id.tabcontent, communicationFragment);
                break;
            case 3:
                tab_main_text_4.setTextColor(Color.WHITE);
                line_4.setVisibility(View.VISIBLE);
                if (journalFragment != null) {
                    removeFragment(transaction, journalFragment);
                }
                journalFragment = null;
                journalFragment = new JournalFragment();
                transaction.add(R.id.tabcontent, journalFragment);
                break;
            default:
                break;
        }
        // commit schedules the transaction, so the new fragment appears once the main thread runs
        // it, not at this line.
        transaction.commit();
    }

    /**
     * Only queues the removal; it takes effect when the caller commits.
     */
    public void removeFragment(FragmentTransaction transaction, Fragment fragment) {
        transaction.remove(fragment);
    }

    /**
     * The null checks skip tabs not yet opened. hide keeps a fragment attached and only makes it
     * invisible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (journalFragment != null) {
            transaction.hide(journalFragment);
        }
        if (signFragment != null) {
            transaction.hide(signFragment);
        }
        if (communicationFragment != null) {
            transaction.hide(communicationFragment);
        }
    }

    /**
     * The dialog is dismissed before super.onDestroy so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
