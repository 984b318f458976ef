/*
 * Declares the backend calls as Retrofit methods. Nearly all of them POST a RequestBody built by
 * the caller and return an Observable of BaseResponse, typed by the bean in the generic or by
 * Object where no payload type is used. The implementation comes from IHttpService.create, as
 * RetrofitHelper does. A non-2xx status reaches subscribers as retrofit2.HttpException, which
 * ExceptionHandle.handleException turns into a code and message. Paths that start with a slash
 * resolve from the host of the base URL; the few without one resolve under the base URL's own
 * path.
 */
package com.dratetra.djylib.http.config;

import com.dratetra.djylib.http.BaseResponse;
import okhttp3.RequestBody;
import com.dratetra.resourcelib.bean.AlbumBean;
import com.dratetra.resourcelib.bean.AliCredentialEntity;
import com.dratetra.resourcelib.bean.CheckPictureBean;
import com.dratetra.resourcelib.bean.CodeRsp;
import com.dratetra.resourcelib.bean.CreateDynamicBean;
import com.dratetra.resourcelib.bean.CreateGroupBean;
import com.dratetra.resourcelib.bean.DirectChatBean;
import com.dratetra.resourcelib.bean.DynamicBean;
import com.dratetra.resourcelib.bean.DynamicDetailBean;
import com.dratetra.resourcelib.bean.FollowUserBean;
import com.dratetra.resourcelib.bean.HighUserBean;
import com.dratetra.resourcelib.bean.LikeUserBean;
import com.dratetra.resourcelib.bean.LoginInfoBean;
import com.dratetra.resourcelib.bean.MarriageBean;
import com.dratetra.resourcelib.bean.MyPayResult;
import com.dratetra.resourcelib.bean.PayBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.PersonalInfo;
import com.dratetra.resourcelib.bean.RealNameBean;
import com.dratetra.resourcelib.bean.RealPicBean;
import com.dratetra.resourcelib.bean.RecomList;
import com.dratetra.resourcelib.bean.ServerTimestampEntity;
import com.dratetra.resourcelib.bean.ShareBean;
import com.dratetra.resourcelib.bean.SocialCircleInfoBean;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;
import com.dratetra.resourcelib.bean.UpdateBean;
import com.dratetra.resourcelib.bean.UserBaseInfoBean;
import com.dratetra.resourcelib.bean.UserCommentBean;
import com.dratetra.resourcelib.bean.UserFollowGroupBean;
import com.dratetra.resourcelib.bean.UserIdBean;
import com.dratetra.resourcelib.bean.UserListBean;
import com.dratetra.resourcelib.body.AccountBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * With the usual RxJava call adapter, each call runs only when its Observable is subscribed, and
 * each subscription sends a new request. No body is built here: the caller chooses the JSON. The
 * single GET, getServerTimeStampCall, sends no body.
 */
public interface DjyApi {

    //获取验证码
    @POST("/LT_Login/UserCenter_AskVCode")
    Observable<BaseResponse<CodeRsp>> getCaptcha(
            @Body RequestBody body);

    //登录
    @POST("/LT_Login/UserCenter_Login")
    Observable<BaseResponse<LoginInfoBean>> Login(
            @Body RequestBody body);

    /**
     * 功能描述：获取阿里云令牌信息
     */
    @POST("/Aliyun/WD_ALI_GetAliSTS")
    Observable<BaseResponse<AliCredentialEntity>> getAliSTS(@Body RequestBody body);

    /**
     * 功能描述：真人照片验证
     */
    @POST("/Aliyun/RealPic_Verify")
    Observable<BaseResponse<RealPicBean>> realPicToke(@Body RequestBody body);

    /**
     * 获取网易云账号
     */
    @POST("/LT_User/GetNetEaseAccountID")
    Observable<BaseResponse<AccountBody>> getAccountIDByUserID(@Body RequestBody body);

    /**
     * 功能描述：实名认证
     */
    @POST("/Aliyun/User_TwoKey_Check")
    Observable<BaseResponse<RealNameBean>> realName(@Body RequestBody reqBody);

    /**
     * 功能描述：推荐接口
     */
    @POST("/LT_User/GetRecommendList")
    Observable<BaseResponse<RecomList>> getRecommendList(@Body RequestBody reqBody);


    /**
     * 功能描述：大厅高质量用户列表接口
     */
    @POST("/LT_User/GetQualityUserList")
    Observable<BaseResponse<HighUserBean>> getQualityUserList(@Body RequestBody reqBody);

    /**
     * 功能描述：通用用户信息列表批量获取接口
     */
    @POST("/LT_User/GetBatchUserList")
    Observable<BaseResponse<UserListBean>> getComUserList(@Body RequestBody reqBody);

    /**
     * 功能描述：点赞接口
     */
    @POST("/LT_User/LikeUser")
    Observable<BaseResponse<LikeUserBean>> likeUser(@Body RequestBody reqBody);

    /**
     * 功能描述：我点赞过的人
     */
    @POST("/LT_User/GetMyLikeUserList")
    Observable<BaseResponse<UserListBean>> myLikeUserList(@Body RequestBody reqBody);

    /**
     * 功能描述：点赞我的人列表
     */
    @POST("/LT_User/GetLikeUserList")
    Observable<BaseResponse<UserListBean>> likeUserList(@Body RequestBody reqBody);

    /**
     * 功能描述：获取用户信息
     */
    @POST("/LT_User/GetUserBaseInfo")
    Observable<BaseResponse<PersonalDetail>> getUserBaseInfo(@Body RequestBody reqBody);

    /**
     * 功能描述：获取用户在圈子（聊天室）中的信息: the same answer, read as PersonalInfo
     */
    @POST("/LT_User/GetUserBaseInfo")
    Observable<BaseResponse<PersonalInfo>> getUserGroupInfo(@Body RequestBody reqBody);

    /**
     * 功能描述：删除用户相册图片
     */
    @POST("/LT_User/DeleteUserPic")
    Observable<BaseResponse<Object>> deleteUserPic(@Body RequestBody reqBody);

    /**
     * 功能描述：上传用户相册图片
     */
    @POST("/LT_User/UploadUserPics")
    Observable<BaseResponse<Object>> uploadAlbum(@Body RequestBody reqBody);


    /**
     * 功能描述：图片检测
     */
    @POST("/ShanYan/WD_ShanYan_PictureCheck")
    Observable<BaseResponse<CheckPictureBean>> pictureCheck(@Body RequestBody reqBody);

    /**
     * 功能描述：获取相册
     */
    @POST("/LT_User/GetUserPics")
    Observable<BaseResponse<AlbumBean>> getAlbum(@Body RequestBody reqBody);

    /**
     * 功能描述：获取个人信息
     */
    @POST("/LT_User/GetUserConfInfo")
    Observable<BaseResponse<UserBaseInfoBean>> getUserConfInfo(@Body RequestBody reqBody);

    /**
     * 功能描述：修改基本信息
     */
    @POST("/LT_User/UpdateUserBaseInfo")
    Observable<BaseResponse<Object>> updateUserBaseInfo(@Body RequestBody reqBody);

    /**
     * 功能描述：修改个人信息
     */
    @POST("/LT_User/UpdateUserConfInfo")
    Observable<BaseResponse<Object>> updateUserConfInfo(@Body RequestBody reqBody);

    /**
     * 功能描述：用户active
     */
    @POST("/LT_User/UserQuery")
    Observable<BaseResponse<Object>> userQuery(@Body RequestBody reqBody);

    /**
     * 用户投诉
     */
    @POST("/LT_Common/UserComplaints")
    Observable<BaseResponse<Object>> userComplaints(@Body RequestBody reqBody);

    /**
     * 功能描述：推荐码填写接口
     */
    @POST("/LT_User/RecommendUser")
    Observable<BaseResponse<Object>> recommendCode(@Body RequestBody reqBody);

    /**
     * Posts under LT_Common, like userComplaints and versionCheck. The data is typed Object, so
     * only the BaseResponse envelope has known fields.
     */
    @POST("/LT_Common/UserAskHelp")
    Observable<BaseResponse<Object>> userAskHelp(@Body RequestBody reqBody);

    /**
     * 功能描述：版本检测接口
     */
    @POST("/LT_Common/VersionCheck")
    Observable<BaseResponse<UpdateBean>> versionCheck(@Body RequestBody reqBody);

    /**
     * 功能描述：创建聊天室
     */
    @POST("/LT_User/DirectChatUser")
    Observable<BaseResponse<DirectChatBean>> directChatUser(@Body RequestBody reqBody);

    /**
     * 功能描述：创建社交圈帖子
     */
    @POST("/LT_Group/UserGroupPost")
    Observable<BaseResponse<CreateDynamicBean>> createDynamic(@Body RequestBody reqBody);


    /**
     * 功能描述：获取用户关注的帖子列表
     */
    @POST("/LT_Group/GetUserFollowPostList")
    Observable<BaseResponse<DynamicBean>> getUserFollowPostList(@Body RequestBody reqBody);


    /**
     * Group call under LT_Group with an untyped result. Which group and which member it applies to
     * is set entirely by the fields the caller puts in reqBody.
     */
    @POST("/LT_Group/ChangeGroupManager")
    Observable<BaseResponse<Object>> changeGroupManager(@Body RequestBody reqBody);

    /**
     * 功能描述：管理关注的社交圈
     */
    @POST("/LT_Group/UserFollowGroup")
    Observable<BaseResponse<Object>> userFollowGroup(@Body RequestBody reqBody);

    /**
     * Untyped result, like the other group-update calls. Any fields the caller leaves out of
     * reqBody are simply not sent.
     */
    @POST("/LT_Group/UpdateGroupInfo")
    Observable<BaseResponse<Object>> updateGroupInfo(@Body RequestBody reqBody);

    /**
     * 功能描述：创建社交圈
     */
    @POST("/LT_Group/CreateGroup")
    Observable<BaseResponse<CreateGroupBean>> CreateGroup(@Body RequestBody reqBody);

    /**
     * 功能描述：获取用户关注的社交圈
     */
    @POST("/LT_Group/GetUserFollowGroupList")
    Observable<BaseResponse<UserFollowGroupBean>> getUserFollowGroupList(@Body RequestBody reqBody);

    /**
     * Returns SocialCircleMemberBean, whereas getFollowUserList below maps GetFollowUserList to
     * FollowUserBean. The two paths differ only by the Group segment, so check the path when
     * changing either.
     */
    @POST("/LT_Group/GetGroupFollowUserList")
    Observable<BaseResponse<SocialCircleMemberBean>> getGroupFollowUserList(@Body RequestBody reqBody);

    /**
     * 功能描述：获取社交圈的帖子
     */
    @POST("/LT_Group/GetPostList")
    Observable<BaseResponse<DynamicBean>> getUserPostList(@Body RequestBody reqBody);

    /**
     * 功能描述：用户我的帖子
     */
    @POST("/LT_Group/GetMyPost")
    Observable<BaseResponse<DynamicBean>> getUserGroupPostList(@Body RequestBody reqBody);

    /**
     * 功能描述：关注的帖子列表
     */
    @POST("/LT_Group/GetPostListWithGroup")
    Observable<BaseResponse<DynamicBean>> getSocialCircleFollowPostList(@Body RequestBody reqBody);

    /**
     * 功能描述：获取帖子详情
     */
    @POST("/LT_Group/GetPostInfo")
    Observable<BaseResponse<DynamicDetailBean>> getPostInfo(@Body RequestBody reqBody);

    /**
     * 功能描述：获取社交圈的用户列表
     */
    @POST("/LT_Group/GetFollowUserList")
    Observable<BaseResponse<FollowUserBean>> getFollowUserList(@Body RequestBody reqBody);

    /**
     * 功能描述：帖子点赞
     */
    @POST("/LT_Group/UserLike")
    Observable<BaseResponse<Object>> userLike(@Body RequestBody reqBody);

    /**
     * @Description: 删除帖子
     */
    @POST("/LT_Group/DeletePost")
    Observable<BaseResponse<Object>> deletePost(@Body RequestBody reqBody);

    /**
     * 功能描述：获取社交圈的信息
     */
    @POST("/LT_Group/GetGroupInfo")
    Observable<BaseResponse<SocialCircleInfoBean>> getGroupInfo(@Body RequestBody reqBody);

    /**
     * 功能描述：获取社交圈的列表
     */
    @POST("/LT_Group/GetGroupList")
    Observable<BaseResponse<UserFollowGroupBean>> getGroupList(@Body RequestBody reqBody);

    /**
     * 功能描述：用户评论
     */
    @POST("/LT_Group/UserComment")
    Observable<BaseResponse<UserCommentBean>> postUserComment(@Body RequestBody reqBody);

    /**
     * 功能描述：根据账号ID获取用户ID
     */
    @POST("/LT_User/GetUserIDByAccountID")
    Observable<BaseResponse<UserIdBean>> getUserIDByAccountID(@Body RequestBody reqBody);

    /**
     * 分享任务完成
     */
    @POST("/LT_Common/MokeShare")
    Observable<BaseResponse<ShareBean>> mokeShare(@Body RequestBody reqBody);

    /**
     * 功能描述：用户支付
     */
    @POST("/LT_Manager/UserPay")
    Observable<BaseResponse<PayBean>> userPay(@Body RequestBody reqBody);

    /**
     * The data maps to MyPayResult, not to PayBean as in userPay; both calls share the LT_Manager
     * segment. Retrying after a failure posts again, because every subscription sends a fresh
     * request.
     */
    @POST("/LT_Manager/UpdateUserPayResult")
    Observable<BaseResponse<MyPayResult>> updateUserPayResult(@Body RequestBody reqBody);

    /**
     * 关注其他用户
     */
    @POST("/LT_Group/FollowOtherUser")
    Observable<BaseResponse<Object>> followOtherUser(@Body RequestBody reqBody);

    /**
     * No leading slash, so Retrofit appends this path to the base URL's own path. With a base URL
     * whose path is /v1/, this resolves to /v1/LT_CallBack/DeleteMyMarriage, while GetMarriageList
     * below resolves to /LT_CallBack/GetMarriageList. With a base URL at the host root, both forms
     * reach the same place.
     */
    @POST("LT_CallBack/DeleteMyMarriage")
    Observable<BaseResponse<Object>> deleteMyMarriage(@Body RequestBody reqBody);

    /**
     * Uses the same relative form as deleteMyMarriage. Its data shares the MarriageBean type with
     * getMarriageList.
     */
    @POST("LT_CallBack/GetMyMarriage")
    Observable<BaseResponse<MarriageBean>> getMyMarriage(@Body RequestBody reqBody);

    /**
     * The leading slash makes this resolve from the host root, ignoring any path in the base URL,
     * unlike the two calls above.
     */
    @POST("/LT_CallBack/GetMarriageList")
    Observable<BaseResponse<MarriageBean>> getMarriageList(@Body RequestBody reqBody);

    /**
     * Also uses a leading slash, so it ignores the base URL path like getMarriageList. The result
     * is untyped.
     */
    @POST("/LT_CallBack/InsertMarriage")
    Observable<BaseResponse<Object>> insertMarriage(@Body RequestBody reqBody);

    /**
     * The only call under the LT_ChatRoom segment. The result is untyped, so only the envelope's
     * fields are typed.
     */
    @POST("/LT_ChatRoom/ChatRoomTemporaryMute")
    Observable<BaseResponse<Object>> chatRoomTemporaryMute(@Body RequestBody reqBody);


    /**
     * 功能描述：获取服务器时间戳
     */
    @GET("GlobalConfig/ServTimeStamp")
    Observable<BaseResponse<ServerTimestampEntity>> getServerTimeStampCall();
}
