/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.ResponseCode): the result codes the
 * in-process IM server answers with (the real SDK's values).
 */
package com.netease.nimlib.sdk;

public interface ResponseCode {

    int RES_SUCCESS = 200;
    /** Wrong token for the account. */
    int RES_EUIDPASS = 302;
    /** Not allowed (not a member, not the team's owner or manager, muted ...). */
    int RES_FORBIDDEN = 403;
    /** No such account, team, chat room or friend. */
    int RES_ENONEXIST = 404;
    /** Not logged in: the real SDK's requests time out when it has no link to its server. */
    int RES_ETIMEOUT = 408;
    /** Bad request (an empty account, adding oneself ...). */
    int RES_EPARAM = 414;
    int RES_EXCEPTION = 1000;
    /** The receiver has the sender in its black list. */
    int RES_IN_BLACK_LIST = 7101;
    /** The sender is muted in the chat room. */
    int RES_CHATROOM_MUTED = 13004;
}
