/*
 * Holds the parameters for starting a payment: an int channel, an int trade number and a set of
 * strings. Those strings are the app and partner IDs, the prepay ID, a nonce, a timestamp, a
 * signature and a general parameter string. The bean only stores them and does not build, check or
 * sign anything. Timestamp is a String and TradeNumber is an int, so any numeric use of the
 * timestamp needs parsing.
 */
package com.dratetra.resourcelib.bean;

public class PayBean {

    private int PayChannel;
    private String AppID;
    private String PartnerID;
    private String PrePayID;
    private String Noncestr;
    private String Timestamp;
    private String Sign;
    private String PayParam;
    private int TradeNumber;

    public int getTradeNumber() {
        return TradeNumber;
    }

    public void setTradeNumber(int tradeNumber) {
        TradeNumber = tradeNumber;
    }

    public int getPayChannel() {
        return PayChannel;
    }

    public void setPayChannel(int PayChannel) {
        this.PayChannel = PayChannel;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(String PartnerID) {
        this.PartnerID = PartnerID;
    }

    public String getPrePayID() {
        return PrePayID;
    }

    public void setPrePayID(String PrePayID) {
        this.PrePayID = PrePayID;
    }

    public String getNoncestr() {
        return Noncestr;
    }

    public void setNoncestr(String Noncestr) {
        this.Noncestr = Noncestr;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public String getPayParam() {
        return PayParam;
    }

    public void setPayParam(String PayParam) {
        this.PayParam = PayParam;
    }


}
