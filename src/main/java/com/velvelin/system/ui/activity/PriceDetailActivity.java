/*
 * Shows the details of one quote order under two tabs: the project details and the companies that
 * have joined. onCreate reads the status code and order id from the intent, sets the title, lays
 * out both tab headers with no tab marked, and requests the details. When the reply parses,
 * httpResponse routes it to hander, which selects the first tab. setTabSelection hides the current
 * fragments, then drops and re-adds a fresh fragment for the chosen tab, passing it the status and
 * the parsed entity, so every switch rebuilds that tab's content.
 */
package com.velvelin.system.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.api.QuotedPriceApi;
import com.velvelin.system.entity.PriceDetailEntity;
import com.velvelin.system.ui.fragment.PriceCompanyFragment;
import com.velvelin.system.ui.fragment.PriceDetailFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 报价中详情/预报价详情/已结束详情
 *
 */
public class PriceDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Only "0", "1" and "2" pick a title in initView; the value is also passed on unchanged to
	 * each fragment under the "id" argument.
	 */
	private String id;// 0预报价 1报价中 2已结束
	private String pt_id;// 订单id
	/**
	 * setTabSelection starts its transaction on this manager, so it has to be set before any tab
	 * is selected; onCreate assigns it before getData sends the request.
	 */
	private FragmentManager fm;

	/**
	 * tab栏的两个view
	 */
	private View tab_1, tab_2;

	/**
	 * 用于显示tab处文字的textview
	 */
	private TextView tab_main_text_1, tab_main_text_2;

	/**
	 * tab选中时显示的line
	 */
	private View line_1, line_2;
	/**
	 * tab 上的文字
	 */
	private String mTextviewArray[] = {"项目详情", "已参加公司"};

	/**
	 * 相应的tab
	 */
	private int position = 0;

	/**
	 * 这是两个Fragment的实例
	 */
	private PriceDetailFragment priceDetailFragment;
	/**
	 * Each time its tab is selected this reference is replaced by a new instance; hideFragments
	 * hides whichever of the two is non-null.
	 */
	private PriceCompanyFragment priceCompanyFragment;

	/**
	 * Null until hander parses a reply; it goes into every fragment's arguments under "data" as a
	 * Serializable.
	 */
	private PriceDetailEntity entity;
	/**
	 * 微信接口
	 **/
	public IWXAPI msgApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initView looks up the tab views inside it.
		setContentView(R.layout.activity_price_detail);
		// Made once the activity has its context; a field initializer runs before it has one.
		msgApi = WXAPIFactory.createWXAPI(this, null);

		// If the "id" extra is missing or is not one of the three codes, no title is set.
		id = getIntent().getStringExtra("id");
		pt_id = getIntent().getStringExtra("pt_id");

		initView();
		initListener();
		// Needs the tab views from initView; it leaves both underlines hidden, so no tab looks
		// selected until the reply arrives.
		setData();

		fm = getSupportFragmentManager();

		showDialog();
		getData();
	}

	/**
	 * findviewById
	 */
	private void initView() {
		initTopView();
		setLeftBackButton();

		if ("0".equals(id)) {
			setTitle("预报价详情");
		} else if ("1".equals(id)) {
			setTitle("报价中详情");
		} else if ("2".equals(id)) {
			setTitle("已结束详情");
		}

		// Both tabs reuse one layout with the same child ids, so the text and the underline are
		// looked up inside each tab view, not in the activity.
		tab_1 = findViewById(R.id.ic_price_1);
		tab_main_text_1 = (TextView) tab_1.findViewById(R.id.textview);
		line_1 = tab_1.findViewById(R.id.lineview);

		tab_2 = findViewById(R.id.ic_price_2);
		tab_main_text_2 = (TextView) tab_2.findViewById(R.id.textview);
		line_2 = tab_2.findViewById(R.id.lineview);
	}

	private void setData() {
		tab_main_text_1.setText(mTextviewArray[0]);
		tab_main_text_2.setText(mTextviewArray[1]);

		clearSelection();
	}

	/**
	 * 清除各个tab的选中状态（隐藏line）
	 */
	private void clearSelection() {
		line_1.setVisibility(View.GONE);
		line_2.setVisibility(View.GONE);
	}

	/**
	 * 加监听
	 */
	@Override
	public void initListener() {
		super.initListener();

		initSideBarListener();

		tab_1.setOnClickListener(this);
		tab_2.setOnClickListener(this);
	}

	/**
	 * 获取报价详情
	 */
	private void getData() {
		// API_GET_PRICE_DETAIL_LIST routes the reply to hander() in httpResponse().
		httpGetRequest(QuotedPriceApi.getPriceDetailUrl(configEntity.ukey, configEntity.pwkey, pt_id), QuotedPriceApi.API_GET_PRICE_DETAIL_LIST);
	}

	@Override
	public void httpResponse(String response, int action) {
		// The base class handles the reply first; only the detail action is acted on here, and any
		// other action is ignored.
		super.httpResponse(response, action);
		switch (action) {
			case QuotedPriceApi.API_GET_PRICE_DETAIL_LIST:
				hander(response);
				break;
		}
	}

	private void hander(String response) {
		// If parsing yields null, no tab is selected and the content area stays empty.
		entity = JSON.parseObject(response, PriceDetailEntity.class);
		if (entity != null) {
			/** 第一次启动时选中第一个tab **/
			setTabSelection(0);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ic_price_1:
				// Tapping the tab that is already showing does nothing. For example, with position
				// 0, a tap on tab 2 calls setTabSelection(1) and sets position to 1, and a second
				// tap on tab 2 is then skipped.
				if (position != 0) {
					setTabSelection(0);
					position = 0;
				}
				break;
			case R.id.ic_price_2:
				if (position != 1) {
					setTabSelection(1);
					position = 1;
				}
				break;
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 *
	 * @param index 每个tab页对应的下标。0表示项目详情，1表示已参加公司
	 */
	private void setTabSelection(int index) {

		/** 每次选中之前先清楚掉上次的选中状态 **/
		if (index != 3) {
			// Clears both underlines so that only the one for the chosen tab is shown again below.
			clearSelection();
		}

		/** 开启一个Fragment事务 **/
		FragmentTransaction transaction = fm.beginTransaction();
		/** 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况 **/
		hideFragments(transaction);

		// Each new fragment gets its own Bundle carrying the status code and the parsed entity.
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putSerializable("data", entity);

		switch (index) {
			case 0:
				/**当点击了项目详情tab时，显示对应的line **/
				line_1.setVisibility(View.VISIBLE);

				/** 如果priceDetailFragment已存在则先移除，再重新创建一个并添加到界面上 **/
				if (priceDetailFragment != null) {
					// The old instance is removed in the same transaction that adds the new one,
					// so only one fragment of this type sits in the container; the other tab's
					// fragment is only hidden and stays attached.
					removeFragment(transaction, priceDetailFragment);
				}
				priceDetailFragment = null;
				priceDetailFragment = new PriceDetailFragment();
				priceDetailFragment.setArguments(bundle);
				transaction.add(R.id.tabcontent, priceDetailFragment);
				break;
			case 1:
				/**当点击了已参加公司tab时，显示对应的line **/
				line_2.setVisibility(View.VISIBLE);

				/** 如果priceCompanyFragment已存在则先移除，再重新创建一个并添加到界面上 **/
				if (priceCompanyFragment != null) {
					removeFragment(transaction, priceCompanyFragment);
				}
				priceCompanyFragment = null;
				priceCompanyFragment = new PriceCompanyFragment();
				priceCompanyFragment.setArguments(bundle);
				transaction.add(R.id.tabcontent, priceCompanyFragment);
				break;
		}
		// The hide, remove and add steps take effect together when the transaction is committed.
		transaction.commit();
	}

	/**
	 * Only queues the removal on the given transaction; nothing changes until that transaction is
	 * committed.
	 */
	public void removeFragment(FragmentTransaction transaction, Fragment fragment) {
		transaction.remove(fragment);
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 *
	 * @param transaction 用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (priceDetailFragment != null) {
			transaction.hide(priceDetailFragment);
		}
		if (priceCompanyFragment != null) {
			transaction.hide(priceCompanyFragment);
		}
	}
}
