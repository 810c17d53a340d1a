/*
 * Lets the user write a daily, weekly or monthly work journal and send it. The type arrives as the
 * "id" extra and can be changed from a drop-down panel under the title; each change calls setTip,
 * which rewrites the field hints and the messages shown when a field is empty. The cc list is
 * chosen in SelectCcActivity and comes back through onActivityResult into selectList. Sending
 * checks the three text fields in order and posts them with the type and the cc user ids. When the
 * post's action comes back, the page shows a toast and closes.
 */
package com.velvelin.system.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.system.R;
import com.velvelin.system.api.JournalApi;
import com.velvelin.system.entity.CommunicationEntity;
import com.velvelin.system.util.ListUtils;
import com.velvelin.system.util.MyDate;
import com.velvelin.system.util.ScreenUtil;
import com.velvelin.system.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发日志
 *
 */
public class SendJournalActivity extends BaseActivity {

	/**
	 * Request code that onActivityResult matches to recognise the reply from the cc picker.
	 */
	private static final int CODE_SELECT_CC = 2017;

	/**
	 * These fields are filled by ButterKnife.bind in onCreate, which writes to them directly, so
	 * they are not private.
	 */
	@Bind(R.id.ed_send_journal_today)
	EditText edSendJournalToday;
	@Bind(R.id.ed_send_journal_tomorrow)
	EditText edSendJournalTomorrow;
	@Bind(R.id.ed_send_journal_work)
	EditText edSendJournalWork;
	@Bind(R.id.tv_send_journal_cc)
	TextView tvSendJournalCc;
	@Bind(R.id.ll_top_send_journal)
	LinearLayout llTopSendJournal;

	// 根据id判断日报、周报、月报
	private String id;

	/**
	 * Starts out empty, so a journal with no picks is sent with an empty cc value; the picker's
	 * result replaces the whole list.
	 */
	private List<CommunicationEntity> selectList = new ArrayList<>();

	/**
	 * Both stay null until setTip sees one of the three type codes.
	 */
	private String todayTip;
	private String tomorrowTip;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_journal);
		// Must come after setContentView and before initView, because setTip writes to the bound
		// fields.
		ButterKnife.bind(this);

		id = getIntent().getStringExtra("id");

		initView();
		initListener();
	}

	private void initView() {
		initTopView();
		setLeftBackButton();
		setRightTv();

		setTitle("发日志");
		setTitleimg();
		tv_top_save.setText("发送");

		setTip();
	}

	@Override
	public void initListener() {
		super.initListener();
		initSideBarListener();
	}

	/**
	 * 日报、周报、月报不同提示原语
	 */
	private void setTip() {
		// For example, type "2" sets the hints and the empty-field messages to this week's summary
		// and next week's plan.
		if ("1".equals(id)) {
			todayTip = "请先输入今日工作总结";
			tomorrowTip = "请先输入明日工作计划";

			edSendJournalToday.setHint("请输入今日工作总结");
			edSendJournalTomorrow.setHint("请输入明日工作计划");
		} else if ("2".equals(id)) {
			todayTip = "请先输入本周工作总结";
			tomorrowTip = "请先输入下周工作计划";

			edSendJournalToday.setHint("请输入本周工作总结");
			edSendJournalTomorrow.setHint("请输入下周工作计划");
		} else if ("3".equals(id)) {
			todayTip = "请先输入本月工作总结";
			tomorrowTip = "请先输入下月工作计划";

			edSendJournalToday.setHint("请输入本月工作总结");
			edSendJournalTomorrow.setHint("请输入下月工作计划");
		}
		// The cc hint is set whatever the type is.
		tvSendJournalCc.setHint("抄送范围");
	}

	@OnClick({R.id.ll_send_journal_cc, R.id.tv_top_send_journal_today, R.id.tv_top_send_journal_tomorrow, R.id.tv_top_send_journal_work, R.id.top_title, R.id.img_top_title, R.id.btn_top_save})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.ll_send_journal_cc:
				intent = new Intent(this, SelectCcActivity.class);
				// The current selection is sent to the picker so it can open with those colleagues
				// already chosen.
				intent.putExtra("data", (Serializable) selectList);
				startActivityForResult(intent, CODE_SELECT_CC);
				break;
			case R.id.tv_top_send_journal_today:
				// The panel closes on every pick, but setTip runs only when the type actually
				// changes.
				payChoiceBoxOut();
				if (!"1".equals(id)) {
					id = "1";
					setTip();
				}
				break;
			case R.id.tv_top_send_journal_tomorrow:
				payChoiceBoxOut();
				if (!"2".equals(id)) {
					id = "2";
					setTip();
				}
				break;
			case R.id.tv_top_send_journal_work:
				payChoiceBoxOut();
				if (!"3".equals(id)) {
					id = "3";
					setTip();
				}
				break;
			case R.id.top_title:
			case R.id.img_top_title:
				// Skips the slide-in when the panel is already showing, so the animation does not
				// replay.
				if (!llTopSendJournal.isShown()) {
					payChoiceBoxIn();
				}
				break;
			case R.id.btn_top_save:
				// Input is trimmed before the check, so leading and trailing spaces are never
				// sent.
				String todayStrRe = edSendJournalToday.getText().toString().trim();
				if (StringUtil.isEmpty(todayStrRe)) {
					// The break leaves the switch at the first empty field, in the order today,
					// tomorrow, work, so nothing is posted until all three have text.
					Toast.makeText(this, todayTip, Toast.LENGTH_SHORT).show();
					break;
				}

				String tomorrowStrRe = edSendJournalTomorrow.getText().toString().trim();
				if (StringUtil.isEmpty(tomorrowStrRe)) {
					Toast.makeText(this, tomorrowTip, Toast.LENGTH_SHORT).show();
					break;
				}

				String workStrRe = edSendJournalWork.getText().toString().trim();
				if (StringUtil.isEmpty(workStrRe)) {
					Toast.makeText(this, "请先输入工作心得", Toast.LENGTH_SHORT).show();
					break;
				}
				saveJournal(todayStrRe, tomorrowStrRe, workStrRe);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the earlier selection and its label unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CODE_SELECT_CC:
					if (data != null) {
						// If the returned list is empty, the list is still replaced but the label
						// keeps its previous text.
						selectList = (List<CommunicationEntity>) data.getSerializableExtra("data");
						if (!ListUtils.isEmpty(selectList)) {
							tvSendJournalCc.setText("抄送范围:" + selectList.size() + "位同事");
						}
					}
					break;
			}
		}
	}

	/**
	 * 弹窗显示动画
	 */
	public void payChoiceBoxIn() {

		// Slides the panel down from 149dp above its place to rest over 500 ms; fillAfter keeps it
		// at the end position.
		TranslateAnimation tAnimIn = new TranslateAnimation(0f, 0f,
				-ScreenUtil.dip2px(getBaseContext(), 149f), 0f);

		tAnimIn.setDuration(500);
		tAnimIn.setFillAfter(true);
		llTopSendJournal.startAnimation(tAnimIn);
		llTopSendJournal.setVisibility(View.VISIBLE);
		// Setting even a null listener marks the panel clickable, so taps on it are consumed and
		// do not reach the views underneath.
		llTopSendJournal.setOnClickListener(null);
	}

	/**
	 * 弹窗隐藏动画
	 */
	private void payChoiceBoxOut() {

		TranslateAnimation tAnimOut = new TranslateAnimation(0f, 0f, 0f,
				-ScreenUtil.dip2px(getBaseContext(), 149f));

		tAnimOut.setDuration(500);
		// The panel is set to GONE before its slide-up animation starts.
		llTopSendJournal.setVisibility(View.GONE);
		llTopSendJournal.startAnimation(tAnimOut);
	}

	/**
	 * 保存日志
	 */
	private void saveJournal(String today, String tomorrow, String work) {
		// The reply comes back to httpResponse under API_GET_SEND_JOURNAL.
		httpPostRequest(JournalApi.getSendJournalUrl(), getRequestParams(today, tomorrow, work), JournalApi.API_GET_SEND_JOURNAL);
	}

	private HashMap<String, String> getRequestParams(String today, String tomorrow, String work) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ukey", configEntity.ukey);
		params.put("pwkey", configEntity.pwkey);
		params.put("log_content1", today);
		params.put("log_content2", tomorrow);
		params.put("log_content3", work);
		params.put("log_type", id);
		params.put("log_time", MyDate.getDateEN());

		// The user ids are joined with a trailing comma; for example, ids 12 and 34 give "12,34,",
		// and an empty list gives "".
		StringBuffer cc = new StringBuffer("");
		if (!ListUtils.isEmpty(selectList)) {
			for (int i = 0; i < selectList.size(); i++) {
				cc.append(selectList.get(i).user_id).append(",");
			}
		}
		params.put("log_tocall", cc.toString());
		return params;
	}

	@Override
	public void httpResponse(String response, int action) {
		// API_GET_SEND_JOURNAL is the journal post; super handles the reply first, then the page
		// confirms and closes.
		super.httpResponse(response, action);
		// Any other action is ignored here after the base class has handled it.
		switch (action) {
			case JournalApi.API_GET_SEND_JOURNAL:
				Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
		}
	}


}
