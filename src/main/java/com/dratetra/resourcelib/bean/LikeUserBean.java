/*
 * Holds the outcome of a like request: remaining like count, a result code, a match flag and an
 * auth code. All are plain mutable fields, and the setters store any value.
 */
package com.dratetra.resourcelib.bean;

public class LikeUserBean {
    private int LastLikeTimes;
    private int LikeResult;//--点赞结果 0--成功,匹配成功, 1--成功,暂未匹配, 2--今日点赞次数不足
    private boolean IsMatch;//--是否匹配 false--暂未匹配, true--匹配成功
    private int PerfectAuth;

    public int getPerfectAuth() {
        return PerfectAuth;
    }

    public void setPerfectAuth(int perfectAuth) {
        PerfectAuth = perfectAuth;
    }

    public int getLastLikeTimes() {
        return LastLikeTimes;
    }

    public void setLastLikeTimes(int lastLikeTimes) {
        LastLikeTimes = lastLikeTimes;
    }

    public int getLikeResult() {
        return LikeResult;
    }

    public void setLikeResult(int likeResult) {
        LikeResult = likeResult;
    }

    /**
     * Named isMatch and setMatch after the JavaBeans boolean rule, so bean tools see the property
     * as match rather than IsMatch.
     */
    public boolean isMatch() {
        return IsMatch;
    }

    public void setMatch(boolean match) {
        IsMatch = match;
    }
}
