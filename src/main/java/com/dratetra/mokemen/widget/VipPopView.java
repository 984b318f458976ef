/*
 * Builds and drives a popup that sells VIP membership through a benefits banner, three plan cards
 * and a WeChat or Alipay choice. The constructor inflates the layout, wires click and radio
 * listeners that keep the chosen plan in payType and the channel in payChannel, and fills the
 * banner with five CustomBannerViewData items. show() stamps a URL on every banner item and opens
 * the window. The complete button turns payType into a fee and a number of months, asks the server
 * for a payment order, and hands that order to the WeChat or Alipay SDK. The optional OnPaySuccess
 * listener first receives the trade number, and later a success call from checkResult.
 */
package com.dratetra.mokemen.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.SpannableStringUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.MyPayResult;
import com.dratetra.resourcelib.bean.PayBean;
import com.dratetra.resourcelib.bean.PayResult;
import com.dratetra.resourcelib.body.PayBody;
import com.dratetra.resourcelib.body.PayResultBody;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The class handles the payment RadioGroup itself, so onCheckedChanged at the end is the only
 * place payChannel changes.
 */
public class VipPopView implements RadioGroup.OnCheckedChangeListener {
    private final BannerViewPager bvp;
    private final ConstraintLayout cl1;
    private final ConstraintLayout cl3;
    private final ConstraintLayout cl12;
    private TextView tvYearTip;
    private TextView tv12Tip;
    private final TextView tv12Money;
    private final TextView tv1Money;
    private final TextView tvComplete;
    private final SmartPopupWindow popupWindow;

    private List<CustomBannerViewData> list = new ArrayList<>();
    private final BaseBannerAdapter vipBannerAdapter;

    private int payChannel = 1;//支付方式1微信,2支付宝
    private int payType = 1;//1年费，2季费，3月费
    private OnPaySuccess mOnPaySuccess;

    /**
     * Host callback: setTradeNumber runs as soon as the server returns an order, and paySuccess
     * runs after a result report to the server returns.
     */
    public interface OnPaySuccess {
        void setTradeNumber(int tradeNumber);

        void paySuccess();
    }

    /**
     * The activity is captured by the listeners below and used for the popup, the WeChat API
     * object and the Alipay PayTask, so it must outlive any payment in progress.
     */
    public VipPopView(Activity activity) {
        // It is inflated with no parent because the view becomes the content of the popup window
        // rather than part of the activity's layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.vip_pop_view, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        bvp = view.findViewById(R.id.bvp);
        cl1 = view.findViewById(R.id.cl_1);
        cl3 = view.findViewById(R.id.cl_3);
        cl12 = view.findViewById(R.id.cl_12);
        tvYearTip = view.findViewById(R.id.tv_year_tip);
        tv12Tip = view.findViewById(R.id.tv_12_tip);
        tv12Money = view.findViewById(R.id.tv_12_money);
        tv1Money = view.findViewById(R.id.tv_1_money);
        RadioGroup rg = view.findViewById(R.id.rg_zhifu);
        RadioButton rbWx = view.findViewById(R.id.rb_wx);
        RadioButton rbZfb = view.findViewById(R.id.rb_zfb);
        // LinkMovementMethod lets any clickable spans in the tip text receive touches; a tap on
        // the view itself also navigates to /app/matchMaker.
        tvYearTip.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannable = SpannableStringUtil.getSpannable(activity, activity.getString(R.string.common_year_tip), "点击查看详情", R.color.common_00BAAD);
        // Bold and an 18dp size (the true flag means dp) cover characters 0 to 4 of
        // common_year_tip. A string shorter than five characters makes setSpan throw.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(18, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYearTip.setOnClickListener(v -> ARouter.getInstance().build("/app/matchMaker").navigation());
        tvYearTip.setText(spannable);
        rg.setOnCheckedChangeListener(this);

        // The initial selection marks the 12-month card, matching the default payType of 1.
        cl1.setSelected(false);
        cl3.setSelected(false);
        cl12.setSelected(true);
        tv12Money.setSelected(true);

        // Each card listener sets the selection on all three cards, so exactly one stays selected,
        // and records the plan. The 1-month card gives payType 3, the 3-month card 2, and the
        // 12-month card 1; only the 12-month card shows tv12Tip and tvYearTip.
        cl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl1.setSelected(true);
                cl3.setSelected(false);
                cl12.setSelected(false);
                tv12Tip.setVisibility(View.GONE);
                payType = 3;

                // INVISIBLE keeps the tip's space in the layout, while tv12Tip uses GONE and gives
                // up its space.
                tvYearTip.setVisibility(View.INVISIBLE);
                tv1Money.setSelected(true);
                tv12Money.setSelected(false);
            }
        });
        cl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv12Tip.setVisibility(View.GONE);
                cl1.setSelected(false);
                cl3.setSelected(true);
                cl12.setSelected(false);
                payType = 2;

                tvYearTip.setVisibility(View.INVISIBLE);
            }
        });
        cl12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv12Tip.setVisibility(View.VISIBLE);
                cl1.setSelected(false);
                cl3.setSelected(false);
                cl12.setSelected(true);
                payType = 1;

                tvYearTip.setVisibility(View.VISIBLE);
                tv1Money.setSelected(false);
                tv12Money.setSelected(true);
            }
        });

        tvComplete = view.findViewById(R.id.tv_complete);

        // The width is 90% of the screen truncated to int, so a 1080px-wide screen gives 972. A
        // height of -2 is WRAP_CONTENT, and a touch outside dismisses the popup.
        popupWindow = SmartPopupWindow.Builder.build(activity, view)
                .setSize((int) (ScreenUtils.getScreenWidth(activity) * 0.9), -2)
                .setAlpha(0.5F)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();

        ivClose.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        tvComplete.setOnClickListener(v -> {
            // The popup closes before the order request is sent, so it is already gone when the
            // payment SDK takes over.
            popupWindow.dismiss();
            PayBody payBody = new PayBody();
            payBody.setUserID(F.getInstance().getUserId());
            payBody.setPayChannel(payChannel);
            // payType maps to fee and length: 1 gives 19800 for 12 months, 2 gives 2580 for 3
            // months, and 3 gives 9800 for 1 month. Any other value leaves both fields unset.
            switch (payType) {
                case 1:
                    payBody.setPayFee(19800);
                    payBody.setServiceMonths(12);
                    break;
                case 2:
                    payBody.setPayFee(2580);
                    payBody.setServiceMonths(3);
                    break;
                case 3:
                    payBody.setPayFee(9800);
                    payBody.setServiceMonths(1);
                    break;
            }
            // This is always 1, independent of the payType field that picked the fee above.
            payBody.setPayType(1);

            // The server replies with a PayBean order. The branch below follows the channel in
            // that reply, not the local payChannel, and a null reply does nothing.
            HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().userPay(RequestUtil.getBody(payBody)), new Function1<PayBean>() {
                @Override
                public void call(PayBean payBean) {
                    if (payBean != null) {
                        if (mOnPaySuccess != null) {
                            // The listener gets the order number before any SDK is launched, so
                            // the host has it before a payment result can arrive.
                            mOnPaySuccess.setTradeNumber(payBean.getTradeNumber());
                        }
                        //微信支付
                        if (payBean.getPayChannel() == 1) {
                            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                            // WeChat must be installed and report a supported API level of at
                            // least the constant below before any request is sent; otherwise only
                            // an error toast is shown.
                            if (!api.isWXAppInstalled()) {
                                ToastUtil.showErrorToast("您未安装微信");
                            } else if (api.getWXAppSupportAPI() < 570425345) {
                                ToastUtil.showErrorToast("您未安装最新版本微信，请安装或升级微信版本");
                            } else {
                                // 将该app注册到微信
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                // Every signing field comes from the server's PayBean;
                                // packageValue is the fixed value the WeChat SDK expects.
                                PayReq request = new PayReq();
                                request.appId = "YOUR_WECHAT_APP_ID";
                                request.partnerId = payBean.getPartnerID();
                                request.prepayId = payBean.getPrePayID();
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = payBean.getNoncestr();
                                request.timeStamp = payBean.getTimestamp();
                                request.sign = payBean.getSign();
                                // The trade number is attached as extData, so it travels with the
                                // payment request.
                                request.extData = String.valueOf(payBean.getTradeNumber());

                                api.sendReq(request);
                            }
                        } else if (payBean.getPayChannel() == 2) {
                            // payV2 blocks until the Alipay flow ends, so it runs on the io
                            // scheduler. The status is observed on the main thread, where the
                            // toast and the follow-up request run.
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    PayTask alipay = new PayTask(activity);
                                    Map<String, String> result = alipay.payV2(payBean.getPayParam(), true);
                                    PayResult payResult = new PayResult(result);
                                    payResult.getResult();
                                    String resultStatus = payResult.getResultStatus();
                                    emitter.onNext(resultStatus);
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(String s) {
                                            // Status "9000" is reported as type 1, and any other
                                            // status as type 2 with a failure toast. Both cases
                                            // send the trade number to the server through
                                            // checkResult.
                                            checkResult(TextUtils.equals(s, "9000") ? 1 : 2, payBean.getTradeNumber());
                                            if (!TextUtils.equals(s, "9000")) {
                                                ToastUtil.showErrorToast(F.getInstance().getString(R.string.common_pay_failure));
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                }
            });


        });


        //1会员身份标识，2每日更多推荐，3查看谁喜欢我，4每天5次直接聊天，5发布征婚信息

        list.add(new CustomBannerViewData(1, "会员身份标识", "多维度彰显会员专属身份"));
        // Pages follow insertion order, so index 0 holds tag 1 and index 4 holds tag 5. Each tag
        // matches a case in VipBannerViewHolder.bindData.
        list.add(new CustomBannerViewData(2, "每日更多推荐", "每日推荐额外增加20人"));
        list.add(new CustomBannerViewData(3, "查看谁喜欢我", "上帝视角，发现爱你的人"));
        list.add(new CustomBannerViewData(4, "每天5次直接聊天", "和心动之人直接开启聊天"));
        list.add(new CustomBannerViewData(5, "发布征婚信息", "让更多人看到你的征婚"));

        vipBannerAdapter = new VipBannerAdapter();
        // create(list) builds the pager from the five initial items, and auto-play then cycles
        // through them.
        bvp.setAdapter(vipBannerAdapter)
                .setPageStyle(0)
                .setIndicatorSlideMode(2)
                .setAutoPlay(true)
                .create(list);
    }


    /**
     * type is a page index, not a tag, so type 2 opens on the third page, tag 3. The URL is
     * written into every item before refreshData rebinds the pages to show it in ivYou; a null or
     * empty URL skips the ring background there.
     */
    public void show(View view, int type, String url) {
        for (CustomBannerViewData customBannerViewData : list) {
            customBannerViewData.setUrl(url);
        }
        if (bvp.getCurrentItem() != type) {
            bvp.setCurrentItem(type);
        }
        bvp.refreshData(list);
        // CENTER_VERTICAL with zero offsets positions the popup within the window that holds the
        // given view.
        popupWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * type is 1 for success or 2 otherwise, as chosen by the Alipay handler. The MyPayResult reply
     * is not read; the callback only tells the listener paySuccess.
     */
    public void checkResult(int type, int tradeNumber) {
        HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().updateUserPayResult(RequestUtil.getBody(new PayResultBody(tradeNumber, type))), new Function1<MyPayResult>() {
            @Override
            public void call(MyPayResult myPayResult) {
                if (mOnPaySuccess != null) {
                    mOnPaySuccess.paySuccess();
                }

            }
        });
    }

    /**
     * This is optional; every use checks for null, so payment runs without a listener.
     */
    public void setOnPaySuccess(OnPaySuccess onPaySuccess) {
        mOnPaySuccess = onPaySuccess;
    }

    public SmartPopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Only the WeChat and Alipay buttons change state. payChannel goes into the PayBody of the
     * next purchase, and the button text names the chosen channel.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_wx:
                payChannel = 1;
                tvComplete.setText("微信获取VIP");
                break;
            case R.id.rb_zfb:
                tvComplete.setText("支付宝获取VIP");
                payChannel = 2;
                break;
        }
    }
}
