package com.dratetra.djylib.http.provider;

import com.dratetra.djylib.provider.IProvider;

/**
 * rtc通信服务
 */
public interface IRtcService extends IProvider {

    /**
     * 设置开播配置
     * @param configId 配置id
     */
    void setPublishConfig(String configId);

    /**
     * 加入房间
     *
     * @param channelName
     * @param uid
     */
    void joinChannel(String channelName, int uid, String token);

    /**
     * 离开房间
     *
     * @param channelName
     */
    void leaveChannel(String channelName);

    /**
     * 配置引擎
     *
     * @param roleType
     */
    void configEngine(int roleType);

    /**
     * 设置静音
     *
     * @param hasMute
     */
    void setMute(boolean hasMute);

    /**
     * 刷新token
     * @param token
     */
    void refreshToken(String token);

    /**
     * 注册频道监听
     *
     * @param channelName
     * @param handler
     */
    void registerRtcEngine(String channelName, AGEventHandler handler);

    /**
     * 取消注册监听
     *
     * @param handler
     */
    void unregisterRtcEngine(AGEventHandler handler);

    /**
     * Callbacks for channel events; events without their own method arrive through onExtraCallback
     * with one of the EVENT_TYPE codes below.
     */
    interface AGEventHandler {

        /**
         * 加入频道成功
         *
         * @param channel
         * @param uid
         * @param elapsed
         */
        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        /**
         * 频道中断，重连成功
         *
         * @param channel
         * @param uid
         * @param elapsed
         */
        void onReJoinChannelSuccess(String channel, int uid, int elapsed);

        /**
         * 用户下线
         *
         * @param uid
         * @param reason
         */
        void onUserOffline(int uid, int reason);

        /**
         * key过期，需要重新获取或者从新加入
         */
        void onRequestChannelKey();

        /**
         * 回调
         *
         * @param event
         * @param args
         */
        void onExtraCallback(int event, Object... args);

        /**
         * Event codes passed as the event argument of onExtraCallback; the values are not
         * contiguous, so keep them as listed.
         */
        int EVENT_TYPE_ON_USER_AUDIO_MUTED = 7;
        int EVENT_TYPE_ON_SPEAKER_STATS = 8;
        int EVENT_TYPE_ON_AGORA_MEDIA_ERROR = 9;
        int EVENT_TYPE_ON_AUDIO_QUALITY = 10;
        int EVENT_TYPE_ON_APP_ERROR = 13;
        int EVENT_TYPE_ON_AUDIO_ROUTE_CHANGED = 18;
    }
}
