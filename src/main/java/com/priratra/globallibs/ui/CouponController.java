/*
 * Keeps a coupon button and a countdown view in step with a received flag and an end time stored
 * in Prefs. init must run first: it stores the views and prices, wires the button, registers for
 * event 10009, then calls refresh. Claiming the coupon sets the flag and an end time 30 minutes
 * ahead. refresh then hides the button and starts a CountDownTimer that writes the remaining time
 * into statusText. When the time has passed, the flag is cleared, the button returns and event
 * 10009 is sent again.
 */
package com.priratra.globallibs.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import core.AppUtils;
import core.Prefs;
import app.res.StringIds;

import app.event.Event;
import app.event.EventBus;

import texts.PriceFormatter;

/**
 * 同时监听广告刷新广播和按钮点击事件，以及更新优惠券状态和显示倒计时
 *
 */
public class CouponController {


    /**
     * Called after the user claims the coupon, once the state has been saved and refreshed.
     */
    public interface CouponCallback {
        void onCouponReceived();
    }

    View couponButton;
    TextView statusText;
    View countdownView;
    Context context;
    /**
     * Prefs key for the received flag; the end time is stored under the key built from "end" +
     * "time".
     */
    final String receivedKey = "HasReceivedCoupon";

    float price, originalPrice;
    CouponController.CouponCallback callback;
    /** The running countdown; a refresh cancels it before starting the next. */
    CountDownTimer countDownTimer;

    /**
     * 优惠券按钮点击事件
     */
    private void onButtonClick(boolean setTip, CouponCallback listener, View v) {
        // The flag is saved first because refresh reads it back to choose the countdown branch;
        // 1800000 ms puts the end time 30 minutes from now.
        Prefs.putBoolean(receivedKey, true);//领取优惠券
        Prefs.putLong("end" + "time", System.currentTimeMillis() + 1800000);
        refresh(setTip);//刷新优惠券状态
        // Sends event 10009, the same id that init registers to refresh a controller.
        EventBus.getInstance().notifyEvent(10009);
        listener.onCouponReceived();
    }

    /**
     * 优惠券广告刷新时，更新优惠券状态
     *
     * @param setTip false 不需要显示优惠有效期 true 显示
     */
    private void onAdRefresh(boolean setTip, Event result) {
        // The event payload is not used; the stored flag and end time decide what is shown.
        refresh(setTip);//刷新优惠券状态
    }

    public CouponController() {

    }

    /**
     * Must run before refresh or startCountdown, which use the views stored here. setTip is
     * captured by both listeners and decides whether the countdown text carries the validity
     * prefix.
     */
    public void init(float price, float originalPrice, View couponButton, View countdownView, TextView statusText, Context context, CouponController.CouponCallback callback, boolean setTip) {
        this.price = price;
        this.originalPrice = originalPrice;
        this.couponButton = couponButton;
        this.countdownView = countdownView;
        this.statusText = statusText;
        this.callback = callback;
        this.context = context;
        couponButton.setOnClickListener(v -> onButtonClick(setTip, callback, v));
        EventBus.getInstance().register(10009, result -> onAdRefresh(setTip, result));
        refresh(setTip);


    }

    /**
     * 用户是否领取了优惠券
     */
    public boolean isCouponReceived() {
        AppUtils.log("Coupon_Key=====" + Prefs.getString(receivedKey));
        return Prefs.getBoolean(receivedKey);
    }


    public void setStatusText(String statusText) {
        this.statusText.setText(statusText);
    }

    /**
     * Cancels any previous timer so only one ticks at a time. It then either resets the view when
     * the stored end time has passed, or counts down the remaining milliseconds in one-second
     * ticks.
     */
    private void startCountdown(boolean setTip) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Long endTime = Prefs.getLong("end" + "time");
        // An end time at or before now means the coupon has expired, so the claim button comes
        // back and the flag is cleared without starting a timer.
        if (endTime <= System.currentTimeMillis()) {
            couponButton.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
            Prefs.putBoolean(receivedKey, false);//移除存储
            return;
        }
        countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division: 1799500 ms left gives 1799 s, shown as
                // 29:59.
                String str = formatTime((int) millisUntilFinished / 1000);
                if (setTip) {
                    statusText.setText("有效期： " + str);
                } else {
                    statusText.setText(str);
                }
            }

            @Override
            public void onFinish() {
                statusText.setText(StringIds.receiveCouponText);
                couponButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                Prefs.putBoolean(receivedKey, false);//移除存储
                // Sends event 10009 so that controllers registered in init refresh once the coupon
                // has lapsed.
                EventBus.getInstance().notifyEvent(10009);
            }
        };
        countDownTimer.start();
    }

    /**
     * Pads minutes and seconds to two digits each: 125 gives 02:05, and 3725 also gives 02:05
     * because the whole hour is removed first.
     */
    public String formatTime(int second) {

        int rest = second % 3600;
        int minute = 0;
        if (second > 3600) {
            // 超过一小时时只显示去掉整小时后的分和秒
            int hour = second / 3600;
            if (rest != 0) {
                if (rest >= 60) {
                    minute = rest / 60;
                    rest = rest % 60;
                    if (rest == 0) {
                        rest = 0;
                    }
                }
            } else {
                rest = 0;
            }
        } else {
            //分
            minute = second / 60;
            rest = second % 60;
            if (rest == 0) {
                rest = 0;
            }
        }
        String str = (minute < 10 ? "0" + minute : "" + minute) + ":" + (rest < 10 ? "0" + rest : "" + rest);
        return str;
    }

    @SuppressLint("SetTextI18n")
    void refresh(boolean setTip) {
        // A received coupon swaps the button for the countdown; otherwise the button shows with
        // the price text.
        if (isCouponReceived()) {
            couponButton.setVisibility(View.GONE);
            countdownView.setVisibility(View.VISIBLE);
            startCountdown(setTip);
        } else {
            couponButton.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
            // Both prices are truncated to whole numbers before formatting, so 19.9 and 9.9 are
            // passed as "19" and "9".
            statusText.setText(PriceFormatter.format(((int) originalPrice) + "", ((int) price) + ""));
        }
    }

}
