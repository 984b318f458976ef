/*
 * Shows the summary page of a social circle and lets a user with edit rights change its icon,
 * name, notice and location. initView reads groupId and roomId from the arguments and builds a
 * five-column member grid. It then asks the presenter for the member list and the group info; the
 * presenter answers through setGroupFollowUser, setGroupInfo, uploadImageSuccess and
 * updateSuccess. mBean holds the latest group info and is patched after each successful update.
 * The fragment stays registered on EventBus from initView until onDestroy, so a
 * RefreshSocialCircleEvent reloads the info.
 */
package com.dratetra.mokemen.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.GlideEngine;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.MemberCirCleAdapter;
import com.dratetra.mokemen.contract.SocialCircleBriefContract;
import com.dratetra.mokemen.presenter.SocialCircleBriefPresenter;
import com.dratetra.mokemen.view.activity.PersonalHomePageActivity;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.mokemen.viewUtil.PopupCallBack;
import com.dratetra.resourcelib.bean.SocialCircleInfoBean;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;
import com.dratetra.resourcelib.body.CreateGroupBody;
import com.dratetra.resourcelib.body.UpdateGroupInfoBody;
import com.dratetra.resourcelib.body.UserFollowBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.resourcelib.event.RefreshChatRoomEvent;
import com.dratetra.resourcelib.event.RefreshSocialCircleEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialCircleBriefFragment extends BaseFragment<SocialCircleBriefContract.Presenter> implements SocialCircleBriefContract.View {
    @BindView(R.id.tv_creator_name)
    TextView tvCreatorName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_circle_icon)
    ImageView ivCircleIcon;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.tv_more_member)
    TextView tvMoreMember;
    @BindView(R.id.cl_house_name)
    ConstraintLayout clHouseName;
    @BindView(R.id.tv_house_name_text)
    TextView tvHouseNameText;
    @BindView(R.id.tv_house_member)
    TextView tvHouseMember;
    @BindView(R.id.cl_public_notice)
    ConstraintLayout clPublicNotice;
    @BindView(R.id.cl_house_location)
    ConstraintLayout clHouseLocation;
    @BindView(R.id.iv_sign_next)
    ImageView ivSignNext;
    @BindView(R.id.iv_location_next)
    ImageView ivLocationNext;
    @BindView(R.id.iv_name_next)
    ImageView ivNameNext;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.cl_change_house_header)
    ConstraintLayout clChangeHouseHeader;
    @BindView(R.id.cl_house_member)
    ConstraintLayout clHouseMember;
    @BindView(R.id.iv_header_next)
    ImageView ivHeaderNext;
    @BindView(R.id.iv_manager_header)
    ImageView ivManagerHeader;
    /**
     * Both ids stay 0 when no arguments bundle is given, and Bundle.getInt also returns 0 for a
     * missing key, so every request would then go out with group 0.
     */
    private int groupId;
    private int roomId;
    /**
     * Starts as an empty bean so clicks made before the info arrives have an object to read.
     * setGroupInfo may later replace it with null, which is why the click branches test mBean for
     * null.
     */
    private SocialCircleInfoBean mBean=new SocialCircleInfoBean();
    /**
     * Type codes passed to upDateGroupInfo and handed back to updateSuccess to choose which view
     * to refresh. NAME and SIGN are also sent as the "type" extra to the editor route.
     */
    public static final int HEADER=1;
    public static final int NAME=2;
    public static final int SIGN=3;
    public static final int LOCATION=4;
    /**
     * Last uploaded icon URL, written only by uploadImageSuccess.
     */
    private String imageUrl;
    private MemberCirCleAdapter adapter;
    /**
     * Backing list shared with the adapter. setGroupFollowUser refills this same instance, so the
     * adapter and the item click handler always read the same contents.
     */
    private List<SocialCircleMemberBean.UserListBean> userListBeans=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_social_circle_brief;
    }

    @Override
    protected SocialCircleBriefPresenter getPresenter() {
        return new SocialCircleBriefPresenter();
    }

    @Override
    protected void initView() {
        // Must stay paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        // Called only for its side effect before any upload can start; the returned instance is
        // discarded.
        AliyunUploadHelper.getInstance(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getInt("groupId");
            roomId = bundle.getInt("roomId");
        }
        adapter=new MemberCirCleAdapter(getContext(),userListBeans);
        // Position indexes userListBeans directly, which holds as long as the adapter is built on
        // this list.
        adapter.setOnItemClickListener(((position, view) -> {
            SocialCircleMemberBean.UserListBean member = userListBeans.get(position);
            PersonalHomePageActivity.start(getContext(), roomId, member.getUserID(), member.getNetEaseAccid());
        }));
        // Five columns match the five records asked for in getUserListData, so the preview fills
        // one row.
        RecyclerViewBuilder.getInstance().createGrid(getContext(),rvMember,adapter,5);
        getUserListData();
        getData();
    }

    private void getUserListData() {
        UserIdBody body=new UserIdBody();
        body.setGroupID(groupId);
        // Asks for the records from index 0 with a size of 5, the preview only; the full list
        // opens through the member route.
        body.setRecordIndex(0);
        body.setRecordSize(5);
        presenter.getGroupFollowUserList(body);
    }

    private void getData() {
        UserIdBody body=new UserIdBody();
        body.setGroupID(groupId);
        // Sends the current user id with the group id, presumably so the reply can carry
        // isModGroupInfo for this user.
        body.setUserID(F.getInstance().getUserId());
        presenter.getGroupInfo(body);
    }

    @OnClick({R.id.cl_house_location, R.id.cl_house_member,
            R.id.cl_complain, R.id.cl_change_house_header, R.id.tv_change, R.id.iv_circle_icon,
            R.id.tv_quit, R.id.tv_more_member, R.id.cl_house_name, R.id.cl_public_notice})
    public void click(View v) {
        // One handler serves every annotated id; several ids share a branch by falling through.
        switch (v.getId()) {
            case R.id.cl_house_location:
                if (mBean!=null){
                    // An editor picks a new location and saves it at once. Anyone else gets a map
                    // opened at the stored coordinates, and only when a location exists.
                    if (mBean.isModGroupInfo()){
                        NimUIKitImpl.getLocationProvider().requestLocation(getActivity(), (long1, lat, address, nimLocation) -> {
                            UpdateGroupInfoBody body=new UpdateGroupInfoBody();
                            CreateGroupBody.LocationInfoBean bean=new CreateGroupBody.LocationInfoBean();
                            // Coordinates are stored as strings by concatenation; for example
                            // 116.4 becomes "116.4". The map branch parses them back with
                            // Double.parseDouble, which throws on non-numeric text.
                            bean.setLong(long1+"");
                            bean.setLat(lat+"");
                            bean.setLocationName(address);
                            bean.setCity(nimLocation.getCityName());
                            bean.setCountry(nimLocation.getCountryName());
                            bean.setDistrict(nimLocation.getDistrictName());
                            bean.setProvince(nimLocation.getProvinceName());
                            body.setGroupID(groupId);
                            body.setLocationInfo(bean);
                            // LOCATION makes updateSuccess refresh only the location text.
                            presenter.upDateGroupInfo(body,LOCATION);
                        });
                    }else {
                        if (mBean.getLocationInfo()!=null)
                            NimUIKitImpl.getLocationProvider().openMap(getContext(), Double.parseDouble(mBean.getLocationInfo().getLong()),
                                    Double.parseDouble(mBean.getLocationInfo().getLat()),mBean.getLocationInfo().getLocationName());
                    }

                }

                break;
            case R.id.cl_house_member:
            case R.id.tv_more_member:
                // Both member entries open the same member screen with the group and room ids.
                ARouter.getInstance().build("/app/houseMember")
                        .withInt("groupId", groupId)
                        .withInt("roomId", roomId)
                        .navigation();
                break;
            case R.id.cl_complain:
                ARouter.getInstance().build("/app/complainHouse")
                        .withInt("type",1)
                        .withInt("groupId",groupId)
                        .navigation();
                break;
            case R.id.cl_change_house_header:
            case R.id.tv_change:
            case R.id.iv_circle_icon:
                // Opens the gallery for one image with a square crop that can be freely adjusted,
                // compressed to quality 80. The result returns to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .compress(true)
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1,1)
                        .compressQuality(80)// 图片压缩后输出质量 0~ 100
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_quit:
                // Asks for confirmation first; the request is sent only from onSelect, and
                // cancelling does nothing.
                DoPopupWindowUtil.showTitleContentTip(getActivity(), llContent, "", getString(R.string.common_sure_quit_circle),
                        getString(R.string.cancel), getString(R.string.common_quit), new PopupCallBack() {
                            @Override
                            public void onSelect() {
                                UserFollowBody body=new UserFollowBody();
                                body.setUserID(F.getInstance().getUserId());
                                body.setGroupID(groupId);
                                body.setActType(2);
                                // Only a success callback is given here. On success, chat rooms
                                // are told to refresh and the host screen closes.
                                HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().userFollowGroup(
                                        RequestUtil.getBody(body)
                                ), bean -> {
                                    EventBus.getDefault().post(new RefreshChatRoomEvent());
                                    finish();
                                });
                            }

                            @Override
                            public void unSelect() {

                            }
                        });
                break;

            case R.id.cl_house_name:
                // Opens the shared editor with the current name; when mBean is null it passes an
                // empty string.
                ARouter.getInstance().build("/app/updateHouseInfo")
                        .withInt("type", NAME)
                        .withString("value", mBean!=null?mBean.getGroupName():"")
                        .withInt("groupId",groupId)
                        .navigation();
                break;
            case R.id.cl_public_notice:
                ARouter.getInstance().build("/app/updateHouseInfo")
                        .withInt("type", SIGN)
                        .withString("value", mBean!=null && mBean.getGroupSign()!=null ?new String(Base64.decode(mBean.getGroupSign().getBytes(),Base64.DEFAULT))
                                :"")
                        .withInt("groupId",groupId)
                        .navigation();
                break;
        }
    }

    @Override
    public void setGroupInfo(SocialCircleInfoBean bean) {
        this.mBean=bean;
        if (bean!=null){
            Tools.loadImgCorners(getContext(),bean.getGroupIcon(),ivCircleIcon);
            Tools.loadImgCircle(getContext(),bean.getCreateUserIcon(),ivManagerHeader);
            SetTextUtil.setText(tvCreatorName,bean.getCreateUserName());
            SetTextUtil.setText(tvId,bean.getGroupNumber());
            SetTextUtil.setText(tvHouseNameText,bean.getGroupName());
            // getEmptyString decodes the Base64 sign, as when opening the editor, and gives "" for
            // none.
            SetTextUtil.setText(tvSign, StringUtil.getEmptyString(bean.getGroupSign()));
            // The follower count is turned into a string and placed in common_total_number. For
            // example, follows 12 inserts "12".
            SetTextUtil.setText(tvMoreMember,String.format(getString(R.string.common_total_number),bean.getFollows()+""));
            // The location text is left untouched when there is no location info. An empty
            // location name shows common_no_text instead.
            if (bean.getLocationInfo()!=null)
                SetTextUtil.setText(tvLocation,TextUtils.isEmpty(bean.getLocationInfo().getLocationName())?getString(R.string.common_no_text):bean.getLocationInfo().getLocationName());
            if (!bean.isModGroupInfo()){
                clChangeHouseHeader.setEnabled(false);
                ivHeaderNext.setVisibility(View.GONE);
                clHouseName.setEnabled(false);
                ivNameNext.setVisibility(View.GONE);
                tvSign.setEnabled(false);
                ivSignNext.setVisibility(View.GONE);
                tvChange.setVisibility(View.GONE);
                clPublicNotice.setEnabled(false);
                ivCircleIcon.setEnabled(false);
            }else {
                ivCircleIcon.setEnabled(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                if (resultList.size() > 0) {
                    LocalMedia localMedia= resultList.get(0);
                    String path;
                    if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                    }else  {
                        path=localMedia.getPath();
                    }
                    presenter.uploadImage(path);
                }
            }
        }
    }

    @Override
    public void uploadImageSuccess(String imageUrl) {
        // A non-empty URL is saved as the new group icon and tagged HEADER. An empty one, meaning
        // the upload failed, only shows a toast.
        if (!TextUtils.isEmpty(imageUrl)){
            this.imageUrl = imageUrl;
            UpdateGroupInfoBody body=new UpdateGroupInfoBody();
            body.setGroupIcon(imageUrl);
            body.setGroupID(groupId);
            presenter.upDateGroupInfo(body,HEADER);
        }else {
            ToastUtil.showToast(getString(R.string.common_picture_upload_failed));
        }
    }

    @Override
    public void setGroupFollowUser(List<SocialCircleMemberBean.UserListBean> userList) {
        // A null or empty reply leaves the members already shown in place instead of clearing the
        // grid.
        if (!ListUtil.isEmpty(userList)){
            userListBeans.clear();
            userListBeans.addAll(userList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateSuccess(UpdateGroupInfoBody body, int type) {
        switch (type){
            case HEADER:
                Tools.loadImgCorners(getContext(),body.getGroupIcon(),ivCircleIcon);
                mBean.setGroupIcon(body.getGroupIcon());
                break;
            case NAME:
                SetTextUtil.setText(tvHouseNameText,body.getGroupName());
                mBean.setGroupName(body.getGroupName());
                break;
            case SIGN:
                SetTextUtil.setText(tvSign,StringUtil.getEmptyString(body.getGroupSign()));
                mBean.setGroupSign(body.getGroupSign());
                break;
            case LOCATION:
                SetTextUtil.setText(tvLocation,body.getLocationInfo().getLocationName());
                break;
        }
        EventBus.getDefault().post(new RefreshSocialCircleEvent());
        EventBus.getDefault().post(new RefreshChatRoomEvent());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshSocialCircleEvent event){
        getData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the fragment after destruction; this pairs with the register in
        // initView.
        EventBus.getDefault().unregister(this);
    }
}
