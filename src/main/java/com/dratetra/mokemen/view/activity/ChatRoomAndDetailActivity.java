/*
 * Shows a circle's header (icon, name, sign, member count, follow button) above a pager that holds
 * its chat room and its post list, switched by two tabs instead of swiping. initView injects the
 * route extras, requests the circle info through the presenter and builds both pages. The reply
 * arrives later in setInfo, which stores it in mBean and redraws the header. Most click paths
 * branch on mBean's follow status: followed users get settings and post creation, others get a
 * more menu with complaints or a prompt to follow. A follow reply or a RefreshChatRoomEvent
 * reloads the info, and onDestroy unregisters from EventBus and leaves the chat room.
 */
package com.dratetra.mokemen.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.GlideApp;
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.ChatRoomAndDetailContract;
import com.dratetra.mokemen.presenter.ChatRoomAndDetailPresenter;
import com.dratetra.mokemen.view.fragment.DynamicListFragment;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.mokemen.viewUtil.PopupCallBack;
import com.dratetra.mokemen.widget.CustomViewPager;
import com.dratetra.resourcelib.bean.SettingItemBean;
import com.dratetra.resourcelib.bean.SocialCircleInfoBean;
import com.dratetra.resourcelib.body.ComplaintBody;
import com.dratetra.resourcelib.body.UserFollowBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.resourcelib.event.RefreshChatRoomEvent;
import com.netease.nim.uikit.business.chatroom.fragment.ChatRoomMessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈聊详情
 */
public class ChatRoomAndDetailActivity extends BaseActivity<ChatRoomAndDetailContract.Presenter> implements ChatRoomAndDetailContract.View {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.iv_create_header)
    ImageView ivCreateHeader;
    @BindView(R.id.iv_circle_header)
    ImageView ivCircleHeader;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_join_in)
    TextView tvJoinIn;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.tv_chat_room)
    TextView tvChatRoom;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.cvp)
    CustomViewPager cvp;
    @BindView(R.id.iv_create_dynamic)
    ImageView ivCreateDynamic;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    /**
     * Page order here fixes the tab indices: 0 is the chat room and 1 is the post list, matching
     * the order in textViews.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ChatRoomMessageFragment chatRoomMessageFragment;
    private DynamicListFragment dynamicListFragment;
    /**
     * Currently selected tab; selectTab keeps it in step with the pager page and the bold tab
     * label.
     */
    private int index = 0;
    private TextView[] textViews;
    //未关注
    private int status = 0;
    /**
     * Starts as an empty bean so click handlers have something to read before setInfo arrives.
     * setInfo overwrites it with whatever the presenter delivers, hence the null checks in click.
     */
    private SocialCircleInfoBean mBean = new SocialCircleInfoBean();
    @BindView(R.id.group_header)
    Group groupHeader;
    @BindView(R.id.iv_open_fold)
    ImageView ivOpenFold;
    /**
     * True while the header group is shown; the fold button toggles it.
     */
    private boolean isOpen = true;

    /**
     * Filled from intent extras by ARouter.inject in initView; roomId may then be replaced from
     * saved state.
     */
    @Autowired
    int roomId;
    @Autowired
    int groupId;
    @Autowired
    String groupName;

    /**
     * Opens a circle: its chat room and posts.
     */
    public static void start(Context context, int roomId, int groupId, String groupName) {
        // Puts the three values under the same extra keys the injector reads, so ARouter.inject in
        // initView picks them up.
        context.startActivity(new Intent(context, ChatRoomAndDetailActivity.class).putExtra("roomId", roomId)
                .putExtra("groupId", groupId).putExtra("groupName", groupName));
    }

    @Override
    protected ChatRoomAndDetailPresenter getPresenter() {
        return new ChatRoomAndDetailPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refreshData receives
        // RefreshChatRoomEvent only while this screen exists.
        EventBus.getDefault().register(this);
        // Must run before anything reads roomId, groupId or groupName, since it copies them from
        // the intent extras.
        ARouter.getInstance().inject(this);
        // After recreation the saved roomId replaces the injected one.
        if (savedInstanceState != null){
            roomId = savedInstanceState.getInt("roomId");
        }
        // Sends the info request now; the header stays unfilled until setInfo runs with the reply.
        getData();
        // The chat room page receives both ids through its arguments.
        chatRoomMessageFragment = new ChatRoomMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putInt("groupId", groupId);
        chatRoomMessageFragment.setArguments(bundle);

        dynamicListFragment = new DynamicListFragment();
        Bundle args = new Bundle();
        // The post list page is set up with type 2 and this circle's groupId.
        args.putInt("type", 2);
        args.putInt("groupId", groupId);
        dynamicListFragment.setArguments(args);

        fragmentList.add(chatRoomMessageFragment);
        fragmentList.add(dynamicListFragment);

        //禁止滑动切换
        cvp.setPagingEnabled(false);
        TabFragmentPagerAdapter tabFragmentPagerAdapter =
                new TabFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        cvp.setAdapter(tabFragmentPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while the other tab is shown, so
        // switching does not rebuild the chat room.
        cvp.setOffscreenPageLimit(2);
        // Must come after view binding and before any tab click, because selectTab indexes
        // textViews.
        addTab();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only roomId is saved; initView reads it back when the activity is recreated.
        outState.putInt("roomId", roomId);
    }

    /**
     * Builds a request with this circle's groupId and the user id and asks the presenter for the
     * circle info, which comes back through setInfo. It is called on start, after a follow and on
     * each refresh event.
     */
    private void getData(){
        UserIdBody body = new UserIdBody();
        body.setGroupID(groupId);
        body.setUserID(F.getInstance().getUserId());
        presenter.getGroupInfo(body);
    }

    private void addTab(){
        // The order must match fragmentList so that one index selects both the label and the page.
        // With index 0 the chat room tab starts bold.
        textViews = new TextView[]{tvChatRoom, tvDynamic};
        textViews[index].setSelected(true);
        textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_chat_room_and_detail_layout;
    }

    @OnClick({R.id.tv_back, R.id.tv_chat_room, R.id.tv_dynamic, R.id.iv_create_header,
            R.id.iv_create_dynamic, R.id.iv_circle_header, R.id.tv_circle_name,
            R.id.tv_join_in, R.id.tv_sign, R.id.tv_number, R.id.iv_open_fold})
    public void click(View v){
        switch (v.getId()){
            case R.id.iv_open_fold:
                // Flips the header between shown and hidden. The icon shows fold up while open and
                // open down while folded.
                isOpen = !isOpen;
                ivOpenFold.setImageResource(isOpen?R.drawable.common_fold_up : R.drawable.common_open_down);
                groupHeader.setVisibility(isOpen?View.VISIBLE:View.GONE);
                break;
            case R.id.tv_number:
                // Opens the brief and member page on index 1.
                ARouter.getInstance().build("/app/socialCircleBriefAndMember")
                        .withInt("groupId", groupId)
                        .withInt("roomId", roomId)
                        .withInt("index", 1)
                        .withString("groupName", mBean!=null?mBean.getGroupName():"")
                        .navigation();
                break;
            // Sign, name and icon all open the same page without an index. When mBean is null, the
            // group name passed is empty.
            case R.id.tv_sign:
            case R.id.tv_circle_name:
            case R.id.iv_circle_header:
                ARouter.getInstance().build("/app/socialCircleBriefAndMember")
                        .withInt("groupId", groupId)
                        .withInt("roomId", roomId)
                        .withString("groupName", mBean!=null?mBean.getGroupName():"")
                        .navigation();
                break;
            case R.id.tv_back:
                finish();
                break;
            // Tab 0 is the chat room, where the create-post button is hidden; tab 1 shows it.
            case R.id.tv_chat_room:
                selectTab(0);
                ivCreateDynamic.setVisibility(View.GONE);
                break;
            case R.id.tv_dynamic:
                selectTab(1);
                ivCreateDynamic.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_join_in:
                // If already followed (status 1), only a wait toast appears. Otherwise a follow is
                // sent with status -1, so followSuccess reloads but does not open post creation.
                if (mBean != null && mBean.getFollowStatus() == 1){
                    ToastUtil.showToast(getString(R.string.common_please_wait));
                } else {
                    followGroup(-1);
                }
                break;
            case R.id.iv_create_header:
                // Covers setInfo having stored null, so the status check below cannot throw.
                if (mBean == null){
                    mBean = new SocialCircleInfoBean();
                }
                // When followed, the header button goes to circle settings with the circle and
                // user details. When not followed, it opens a more menu whose choice leads to a
                // complaint picker.
                if (mBean.getFollowStatus() == 1) {
                    //去圈聊设置
                    ARouter.getInstance().build("/app/socialCircleSetting")
                            .withInt("groupId", groupId)
                            .withString("groupName", mBean.getGroupName())
                            .withString("icon", mBean.getUserIcon())
                            .withString("name", mBean.getUserName())
                            .navigation();
                } else {
                    DoPopupWindowUtil.showPickerDoMore(this, v, "", new PopupCallBack() {
                        @Override
                        public void onSelect() {
                            // The picker lists the complaint options. The chosen item is cast to
                            // SettingItemBean, and its id is sent with complaint type 1 and this
                            // groupId as the target; a toast confirms success.
                            DoPopupWindowUtil.showTag(ChatRoomAndDetailActivity.this, clContent, getString(R.string.common_complain),
                                    F.getInstance().getComplaintsPost(), getString(R.string.common_submit), o -> {
                                        //投诉
                                        ComplaintBody complaintBody = new ComplaintBody();
                                        complaintBody.setComplaintsID(((SettingItemBean)o).getComplaintsID());
                                        complaintBody.setUserID(F.getInstance().getUserId());
                                        complaintBody.setComplaintsType(1);
                                        complaintBody.setComplaintsDataID(groupId);
                                        HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().userComplaints(RequestUtil.getBody(complaintBody)),
                                                o1 -> ToastUtil.showToast(getString(R.string.common_complaint_success)));
                                    });
                        }

                        @Override
                        public void unSelect() {
                        }
                    });

                }
                break;
            case R.id.iv_create_dynamic:
                // Followed users go straight to post creation. Others get a prompt whose confirm
                // follows with status 1, so followSuccess opens post creation once the follow
                // succeeds.
                if (mBean != null && mBean.getFollowStatus() == 1){
                    toCreateDynamic();
                }else {
                    DoPopupWindowUtil.showTitleContentTip(this, clContent,
                            getString(R.string.common_please_follow_continue), "", getString(R.string.cancel)
                            , getString(R.string.common_continue_and_continue), new PopupCallBack() {
                                @Override
                                public void onSelect() {
                                    followGroup(1);
                                }

                                @Override
                                public void unSelect() { }
                            });
                }
                break;
        }
    }
    /**
     * Sends a follow with action type 1 for this circle and user. The status argument shadows the
     * field and is only echoed back to followSuccess: -1 from the join button, 1 from the
     * create-post prompt.
     */
    private void followGroup(int status){
        UserFollowBody body = new UserFollowBody();
        body.setActType(1);
        body.setGroupID(groupId);
        body.setUserID(F.getInstance().getUserId());
        presenter.followGroup(body, status);
    }

    private void toCreateDynamic(){
        ARouter.getInstance().build("/app/createDynamicNew")
                .withInt("groupId",groupId)
                .navigation();
    }

    /**
     * Does nothing when the tab is already selected. Otherwise it deselects and unbolds the old
     * label, selects and bolds the new one, then jumps the pager. Example: with index 0,
     * selectTab(1) leaves tvChatRoom normal, makes tvDynamic bold and shows page 1.
     */
    private void selectTab(int i) {
        if (i != index) {
            textViews[index].setSelected(false);
            textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            index = i;
            textViews[index].setSelected(true);
            textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            //切换时不带滑动动画
            cvp.setCurrentItem(index, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also passed on to the chat room fragment, once that fragment exists.
        if (chatRoomMessageFragment != null) {
            chatRoomMessageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.common_a2d8e6);
    }

    @Override
    public void setInfo(SocialCircleInfoBean mBean) {
        this.mBean = mBean;
        if (mBean != null) {
            Tools.loadImgCorners(getContext(), mBean.getGroupIcon(), ivCircleHeader);
            SetTextUtil.setText(tvCircleName, mBean.getGroupName());
            // The sign comes from the server Base64 encoded and is decoded with the platform
            // default charset. A null sign is shown as empty text.
            SetTextUtil.setText(tvSign, StringUtil.getEmptyString(mBean.getGroupSign()));
            // follows is turned into a string and placed into the member count template; for
            // example, 12 fills it with "12".
            SetTextUtil.setText(tvNumber, String.format(getString(R.string.common_number_people), mBean.getFollows()+""));
            // Status 1 means followed: the join button shows share, and the header button shows
            // the user's icon, which click treats as the settings entry. Otherwise it shows a
            // follow label and the more icon that opens the complaint menu.
            if (mBean.getFollowStatus() == 1) {
                //已关注
                SetTextUtil.setText(tvJoinIn, getString(R.string.common_share));
                Tools.loadCircleImgScale(getContext(), mBean.getUserIcon(), ivCreateHeader);
            } else {
                //去关注
                SetTextUtil.setText(tvJoinIn, getString(R.string.common_concern));
                GlideApp.with(getContext())
                        .load(R.drawable.common_more_icon)
                        .into(ivCreateHeader);
            }

        }
    }

    @Override
    public void followSuccess(int status) {
        // Reloads the info so mBean picks up the new follow status; only status 1 then continues
        // to post creation.
        getData();
        if (status == 1){
            toCreateDynamic();
        }
    }

    /**
     * Delivered on the main thread, so the reload is started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshChatRoomEvent event){
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Leaves the chat room by its id in string form; for example, roomId 42 becomes "42".
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId+"");
    }
}
