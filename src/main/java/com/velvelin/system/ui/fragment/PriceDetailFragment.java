/*
 * Shows one price record passed in through the fragment's arguments, lets the user submit an
 * electricity price or request an order, and pays that order through Alipay or WeChat.
 * onCreateView reads the mode id and the entity, binds the views, fills them in setData and asks
 * for the agreement text. Every click lands in onViewClicked. Server replies come back through
 * httpResponse, keyed by action: a submitted price closes the screen, an order reply fills the
 * trade fields and slides the pay panel up, and the agreement reply is stored for its dialog. The
 * fragment casts its activity to PriceDetailActivity throughout.
 */
package com.velvelin.system.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.velvelin.system.R;
import com.velvelin.system.api.QuotedPriceApi;
import com.velvelin.system.api.RegisterApi;
import com.velvelin.system.entity.FieldErrors;
import com.velvelin.system.entity.PriceDetailEntity;
import com.velvelin.system.entity.ProxyEntity;
import com.velvelin.system.entity.SendElectricEntity;
import com.velvelin.system.ui.activity.PriceDetailActivity;
import com.velvelin.system.util.Arith;
import com.velvelin.system.util.OrderInfoUtil2_0;
import com.velvelin.system.util.PayResult;
import com.velvelin.system.util.ScreenUtil;
import com.velvelin.system.util.StringUtil;
import com.velvelin.system.util.ToastUtil;
import com.velvelin.system.util.WeiXinPayUtil;

import java.util.Map;

public class PriceDetailFragment extends BaseFragment {

    private View mView;
    @Bind(R.id.ed_reason)
    EditText edReason;
    @Bind(R.id.ll_quoted_price)
    View llQquotedPrice;
    @Bind(R.id.tv_electricity_fees_first)
    TextView tvElectricityFeesFirst;
    @Bind(R.id.tv_electricity_fees_first_text)
    TextView tvElectricityFeesFirstText;
    @Bind(R.id.tv_electricity_fees_second)
    TextView tvElectricityFeesSecond;
    @Bind(R.id.tv_electricity_fees_second_text)
    TextView tvElectricityFeesSecondText;
    @Bind(R.id.tv_electricity_fees_third)
    TextView tvElectricityFeesThird;
    @Bind(R.id.tv_electricity_fees_third_text)
    TextView tvElectricityFeesThirdText;
    @Bind(R.id.tv_send_tender_start_time_text)
    TextView tvSendTenderStartTimeText;
    @Bind(R.id.tv_send_tender_end_time_text)
    TextView tvSendTenderEndTimeText;
    @Bind(R.id.tv_electricity_fees_buy_electric)
    TextView tv_electricity_fees_buy_electric;
    @Bind(R.id.ed_send_remark)
    EditText edSendRemark;
    @Bind(R.id.cb_send_electric)
    CheckBox cbSendElectric;
    @Bind(R.id.rl_cb_send_electric)
    View rlcbSendElectric;
    @Bind(R.id.btn_send_pay)
    Button btnSendPay;
    @Bind(R.id.ed_send_tender_average_price)
    EditText edSendTenderAveragePrice;
    @Bind(R.id.tv_send_tender_price)
    TextView tvSendTenderPrice;
    @Bind(R.id.iv_zhifubao_pay)
    ImageView ivZhifubaoPay;
    @Bind(R.id.iv_weixin_pay)
    ImageView ivWeixinPay;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.ll_select_pay)
    LinearLayout llSelectPay;


    /**
     * Mode string from the arguments; "1", "2" and "0" decide which controls setData shows and
     * which request the send button makes.
     */
    private String id;
    private PriceDetailEntity entity;


    /**
     * Holds PAY_ZHIFUBAO or PAY_WEIXIN; setData preselects Alipay, so gotoPay has a method even if
     * the user never taps one.
     */
    private int pay_way;

    /**
     * Stays null until the API_PROXY reply arrives; until then the agreement dialog shows its
     * default title and text.
     */
    private ProxyEntity proxyEntity;
    private Dialog proxyDialog;
    private Dialog sendElectricDialog;

    /**
     * The arguments must contain "id" and a PriceDetailEntity under "data", because setData reads
     * entity straight away. The views are bound before setData, because setData writes to the
     * bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        entity = (PriceDetailEntity) bundle.getSerializable("data");
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // applied against the container.
        mView = inflater.inflate(R.layout.fragment_price_detail, null);
        ButterKnife.bind(this, mView);
        setData();
        getProxy();
        return mView;
    }

    /**
     * After unbind every bound field is null, so no code that touches the views may run once the
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Chooses the controls by mode. If id is "1" and py_state is "2", the button is relabelled for
     * price submission and the quote block is shown. If id is "1" with any other state, or id is
     * "2", or id is "0" with py_state "2", the send button and the agreement row are hidden. Any
     * other case keeps the layout's defaults.
     */
    private void setData() {
        if ("1".equals(id)) {
            if ("2".equals(entity.py_state)) {
                btnSendPay.setText("提交电价");
                llQquotedPrice.setVisibility(View.VISIBLE);
            } else {
                btnSendPay.setVisibility(View.GONE);
                rlcbSendElectric.setVisibility(View.GONE);
            }
        } else if ("2".equals(id) || ("0".equals(id) && "2".equals(entity.py_state))) {
            btnSendPay.setVisibility(View.GONE);
            rlcbSendElectric.setVisibility(View.GONE);
        }
        setCheckBoxCheck(PAY_ZHIFUBAO);
        // Turning off focus makes both text fields read-only displays of stored text.
        edReason.setFocusable(false);
        edSendRemark.setFocusable(false);
        edReason.setText(entity.explain);
        // Integer.parseInt throws on a null or non-numeric pt_year. The three labels show pt_year
        // minus 1, 2 and 3, each followed by 年, and are paired with pt_y1, pt_y2 and pt_y3.
        int year = Integer.parseInt(entity.pt_year);
        tvElectricityFeesFirst.setText((year - 1) + "年");
        tvElectricityFeesSecond.setText((year - 2) + "年");
        tvElectricityFeesThird.setText((year - 3) + "年");
        tvElectricityFeesFirstText.setText(entity.pt_y1);
        tvElectricityFeesSecondText.setText(entity.pt_y2);
        tvElectricityFeesThirdText.setText(entity.pt_y3);
        tv_electricity_fees_buy_electric.setText(entity.pt_y4);
        tvSendTenderStartTimeText.setText(entity.pt_start);
        tvSendTenderEndTimeText.setText(entity.pt_end);
        edSendRemark.setText(entity.pt_content);
        tvSendTenderPrice.setText(entity.py_price);
    }

    /**
     * The API_PROXY tag sends the reply to ProxyHander through httpResponse.
     */
    private void getProxy() {
        httpGetRequest(RegisterApi.getSendProxyUrl(), RegisterApi.API_PROXY);
    }

    /**
     * The parent class handles the reply first; then the action tag chooses the local handler.
     * Actions not listed here get no extra handling.
     */
    @Override
    public void httpResponse(String json, int action) {
        super.httpResponse(json, action);
        switch (action) {
            // The price was accepted: hide the loading dialog the confirm button opened, show a
            // toast and close the activity.
            case QuotedPriceApi.API_GET_SEND_PRICE:
                ((PriceDetailActivity) getActivity()).hiddenDialog();
                Toast.makeText(getActivity(), "报价成功", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                break;
            case QuotedPriceApi.API_GET_ADD_PRICE:
                sendHander(json);
                break;
            case RegisterApi.API_PROXY:
                ProxyHander(json);
                break;
        }
    }

    /**
     * Only a failed price submission needs cleanup here, which is hiding the loading dialog shown
     * before that request. Other failures are left to the parent class.
     */
    @Override
    protected void httpError(FieldErrors error, int action) {
        super.httpError(error, action);
        switch (action) {
            case QuotedPriceApi.API_GET_SEND_PRICE:
                ((PriceDetailActivity) getActivity()).hiddenDialog();
                break;
        }
    }

    /**
     * Replaces any earlier agreement; the next tap on the agreement text uses the new name and
     * content.
     */
    private void ProxyHander(String json) {
        proxyEntity = JSON.parseObject(json, ProxyEntity.class);
    }

    /**
     * A null parse changes nothing and leaves the pay panel hidden. Otherwise it fills the trade
     * fields that both pay methods read: subject is the fixed prefix followed by pt_no, body is a
     * copy of subject, tradeOutId comes from py_no and price from py_price. It also shows the
     * amount with 元 and slides the pay panel in.
     */
    private void sendHander(String json) {
        SendElectricEntity sendElectricEntity = JSON.parseObject(json, SendElectricEntity.class);
        if (sendElectricEntity != null) {
            tvPayMoney.setText(sendElectricEntity.py_price + "元");
            subject = "找电网#" + sendElectricEntity.pt_no;
            body = subject;
            tradeOutId = sendElectricEntity.py_no;
            price = sendElectricEntity.py_price;
            payChoiceBoxIn();
        }
    }

    /**
     * Stores the choice before the switch, so any value is kept in pay_way. Only PAY_ZHIFUBAO and
     * PAY_WEIXIN change the icons, turning the chosen one on and the other off.
     */
    private void setCheckBoxCheck(int select_pay) {
        pay_way = select_pay;
        switch (select_pay) {
            case PAY_ZHIFUBAO:
                ivZhifubaoPay.setBackgroundResource(R.drawable.pay_checkbox_on);
                ivWeixinPay.setBackgroundResource(R.drawable.pay_checkbox_off);
                break;
            case PAY_WEIXIN:
                ivZhifubaoPay.setBackgroundResource(R.drawable.pay_checkbox_off);
                ivWeixinPay.setBackgroundResource(R.drawable.pay_checkbox_on);
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.tv_cb_send_electric, R.id.btn_send_pay, R.id.iv_cancel, R.id.rl_zhifubao, R.id.rl_weixin, R.id.btn_pay_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The defaults are used only while proxyEntity is null. Once it is set, the title
            // changes only if the name is non-empty, but the message always becomes the content,
            // even an empty one.
            case R.id.tv_cb_send_electric:
                String title = "保证协议告知";
                String msg = "保证协议";
                if (proxyEntity != null) {
                    if (!StringUtil.isEmpty(proxyEntity.name)) {
                        title = proxyEntity.name;
                    }
                    msg = proxyEntity.content;
                }
                // Closes the previous agreement dialog so repeated taps do not stack dialogs.
                if (proxyDialog != null) {
                    proxyDialog.dismiss();
                }
                proxyDialog = ToastUtil.showProxyDialog(getActivity(), title, msg, null);
                proxyDialog.show();
                break;
            case R.id.btn_send_pay:
                // Both the price submission and the order request require the agreement box to be
                // ticked.
                if (!cbSendElectric.isChecked()) {
                    Toast.makeText(getActivity(), "请先勾选同意协议", Toast.LENGTH_SHORT).show();
                } else {
                    // In mode "1" the user submits an average price after a confirmation dialog.
                    // Every other mode asks for an order for entity.pt_no, and that reply arrives
                    // as API_GET_ADD_PRICE.
                    if ("1".equals(id)) {
                        // Declared final so the dialog listener can capture it. Input that trims
                        // to empty is rejected before any dialog is shown.
                        final String priceStrRe = edSendTenderAveragePrice.getText().toString().trim();
                        if (StringUtil.isEmpty(priceStrRe)) {
                            Toast.makeText(getActivity(), "请先输入用电均价", Toast.LENGTH_SHORT).show();
                        } else {

                            // Rebuilt each time so the dialog shows and submits the price just entered
                            if (sendElectricDialog != null) {
                                sendElectricDialog.dismiss();
                            }
                            sendElectricDialog = ToastUtil.showPriceDialog(getActivity(), "你所提交的电价为", priceStrRe, new ToastUtil.DialogListener() {
                                @Override
                                public void OnDialogClick() {
                                    ((PriceDetailActivity) getActivity()).showDialog();
                                    // Sends the entered price for entity.py_no using
                                    // configEntity's ukey and pwkey. The loading dialog shown just
                                    // before is hidden by the API_GET_SEND_PRICE branch of either
                                    // httpResponse or httpError.
                                    httpGetRequest(QuotedPriceApi.getSendPriceUrl(configEntity.ukey,
                                            configEntity.pwkey,
                                            entity.py_no,
                                            priceStrRe), QuotedPriceApi.API_GET_SEND_PRICE);
                                    sendElectricDialog.dismiss();
                                }
                            });
                            sendElectricDialog.show();
                        }
                    } else {
                        httpGetRequest(QuotedPriceApi.getAddPriceUrl(configEntity.ukey,
                                configEntity.pwkey,
                                entity.pt_no), QuotedPriceApi.API_GET_ADD_PRICE);
                    }
                }
                break;
            // Closing the pay panel keeps the trade fields, so a later order reply overwrites
            // them.
            case R.id.iv_cancel:
                payChoiceBoxOut();
                break;
            case R.id.rl_zhifubao:
                setCheckBoxCheck(PAY_ZHIFUBAO);
                break;
            case R.id.rl_weixin:
                setCheckBoxCheck(PAY_WEIXIN);
                break;
            case R.id.btn_pay_money:
                gotoPay();
                break;
        }
    }

    /**
     * Shared by setCheckBoxCheck and gotoPay; pay_way is compared against these two values.
     */
    private static final int PAY_ZHIFUBAO = 1;
    private static final int PAY_WEIXIN = 2;

    /**
     * Any pay_way other than the two constants does nothing.
     */
    private void gotoPay() {
        switch (pay_way) {
            case PAY_ZHIFUBAO:
                payByZhifubao();
                break;
            case PAY_WEIXIN:
                payByWeixin();
                break;

            default:
                break;
        }
    }


    /**
     * Empty until sendHander fills them. subject and body start with fixed text that sendHander
     * replaces.
     */
    String tradeOutId = "";
    String price = "";
    String subject = "测试的商品2";
    String body = "该测试商品的详细描述1";

    /**
     * Stops with a toast if price does not convert to an amount above zero, or if body or
     * tradeOutId is null. Otherwise it builds the order parameters, passing price through
     * Arith.div with divisor 1 and scale 2, signs them, and joins the parameters and the signature
     * with "&" to form orderInfo.
     */
    public void payByZhifubao() {
        if (StringUtil.stringToDouble(price) <= 0) {
            Toast.makeText(getActivity(), "付款金额最少为0.01！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (body == null || tradeOutId == null) {
            Toast.makeText(getActivity(), "支付账单有误，请返回重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(subject, body, (Arith.div(Double.parseDouble(price), 1D, 2) + ""), tradeOutId, false);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String privateKey = "YOUR_RSA_PRIVATE_KEY";
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, false);
        final String orderInfo = orderParam + "&" + sign;
        // payV2 returns only when the payment flow ends, so it runs on a new thread. Its result
        // map is posted to mmHandler, which shows the toasts and finishes the activity.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mmHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created along with the fragment, so it handles messages on that thread's looper and not on
     * the payment thread.
     */
    private Handler mmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The screen may be gone by the time the payment answers.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Status "9000" shows success and closes the screen, "8000" shows that the
                    // result is still being confirmed, and any other status shows failure.
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(getActivity(), "支付环境良好", Toast.LENGTH_SHORT).show();
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * The values in msg.what that mmHandler switches on; the payment thread sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Passes the activity's msgApi and the trade fields that sendHander filled to WeiXinPayUtil;
     * the created object is not kept.
     */
    public void payByWeixin() {
        new WeiXinPayUtil(getActivity(), ((PriceDetailActivity) getActivity()).msgApi, subject, tradeOutId, price);
    }

    /**
     * Slides the panel up from 213dp below its place over 500 ms, and fillAfter keeps it at the
     * end position. Setting a null listener still makes the panel clickable, so taps on its empty
     * area are consumed and do not reach the views underneath.
     */
    public void payChoiceBoxIn() {
        TranslateAnimation tAnimIn = new TranslateAnimation(0f, 0f, ScreenUtil.dip2px(getActivity().getBaseContext(), 213), 0f);
        tAnimIn.setDuration(500);
        tAnimIn.setFillAfter(true);
        llSelectPay.startAnimation(tAnimIn);
        llSelectPay.setVisibility(View.VISIBLE);
        llSelectPay.setOnClickListener(null);
    }

    /**
     * Hides the panel and plays a 500 ms slide down by the same 213dp that payChoiceBoxIn used.
     */
    private void payChoiceBoxOut() {
        TranslateAnimation tAnimOut = new TranslateAnimation(0f, 0f, 0f, ScreenUtil.dip2px(getActivity().getBaseContext(), 213));
        tAnimOut.setDuration(500);
        llSelectPay.setVisibility(View.GONE);
        llSelectPay.startAnimation(tAnimOut);
    }

    /**
     * Dismisses both dialogs so neither stays attached to the window being destroyed, and drops
     * the references before the parent class is torn down.
     */
    @Override
    public void onDestroy() {
        if (proxyDialog != null) {
            proxyDialog.dismiss();
            proxyDialog = null;
        }
        if (sendElectricDialog != null) {
            sendElectricDialog.dismiss();
            sendElectricDialog = null;
        }
        super.onDestroy();
    }
}
