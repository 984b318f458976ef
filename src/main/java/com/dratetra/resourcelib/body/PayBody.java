/*
 * Holds five int fields for placing an order: the user, pay type, fee, number of service months
 * and pay channel.
 */
package com.dratetra.resourcelib.body;

/**
 * 支付下单
 */

public class PayBody {

    private int PayType;
    /**
     * PayFee is an int, so the amount has no fractional part; its unit is whatever the caller
     * fills in.
     */
    private int PayFee;
    private int ServiceMonths;
    private int PayChannel;
    private int UserID;

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int PayType) {
        this.PayType = PayType;
    }

    public int getPayFee() {
        return PayFee;
    }

    public void setPayFee(int PayFee) {
        this.PayFee = PayFee;
    }

    public int getServiceMonths() {
        return ServiceMonths;
    }

    public void setServiceMonths(int ServiceMonths) {
        this.ServiceMonths = ServiceMonths;
    }

    public int getPayChannel() {
        return PayChannel;
    }

    public void setPayChannel(int PayChannel) {
        this.PayChannel = PayChannel;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
