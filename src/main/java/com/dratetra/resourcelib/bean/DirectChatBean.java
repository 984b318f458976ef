/*
 * Holds three int codes for a direct chat request: the remaining count, the chat result and the
 * auth state. The setters store any int, so a code outside the ranges noted on the fields is kept
 * unchanged and has to be handled by the caller.
 */
package com.dratetra.resourcelib.bean;

public class DirectChatBean {
    private int LastChatTimes;//--剩余直聊次数
    private int ChatResult;//--直聊结果 0--成功, 1--未完善个人认证信息, 2--剩余直聊次数不足
    private int PerfectAuth;//--认证说明 0--未完善, 1--审核中, 2--未通过, 3--已通过
    public int getLastChatTimes() {
        return LastChatTimes;
    }
    public void setLastChatTimes(int LastChatTimes) {
        this.LastChatTimes = LastChatTimes;
    }
    public int getChatResult() {
        return ChatResult;
    }
    public void setChatResult(int ChatResult) {
        this.ChatResult =ChatResult;
    }
    public int getPerfectAuth() {
        return PerfectAuth;
    }
    public void setPerfectAuth(int PerfectAuth) {
        this.PerfectAuth = PerfectAuth;
    }


}
