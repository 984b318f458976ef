/*
 * Shows another user's profile: a header with avatar, name, signature and gender icon, a follow
 * button, and a pager holding that user's concern list. initView first lets ARouter fill userId
 * from the Intent. It then hides the follow button for one's own id, requests the profile through
 * the presenter, builds the pager and marks the second tab as selected. The presenter answers
 * through setInfo, which fills the header. index and textViews track the current tab, and
 * selectTab keeps them in step with the pager.
 */
package com.dratetra.mokemen.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.UserDetailContract;
import com.dratetra.mokemen.presenter.UserDetailPresenter;
import com.dratetra.mokemen.view.fragment.ConcernListFragment;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.mokemen.viewUtil.PopupCallBack;
import com.dratetra.mokemen.widget.CustomViewPager;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.PersonalInfoBody;
import com.dratetra.resourcelib.body.UserFollowBody;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/followUserInfo")
public class FollowUserDetailActivity extends BaseActivity<UserDetailContract.Presenter> implements UserDetailContract.View {

    @BindView(R.id.iv_user_header)
    ImageView ivUserHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_to_concern)
    TextView tvToConcern;
    @BindView(R.id.cl_select)
    ConstraintLayout clSelect;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_concern_circle)
    TextView tvConcernCircle;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.cvp_dynamic)
    CustomViewPager cvpDynamic;
    /**
     * ARouter.inject fills this from the "userId" extra. It stays 0 until then, so every use must
     * come after the inject call in initView.
     */
    @Autowired(name="userId")
    int userId;
    private PersonalDetail mInfo;


    private TextView[] textViews;
    /**
     * Position in textViews of the selected tab. It starts at 1, the concern-circle tab, which
     * initView marks selected and bold.
     */
    private int index = 1;

    private List<Fragment> fragmentList = new ArrayList<>();
    String groupName;

    @Override
    protected UserDetailPresenter getPresenter() {
        return new UserDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first, because the self check, getData and initFragment all read userId, which
        // is still 0 before injection.
        ARouter.getInstance().inject(this);
        // On one's own profile the follow button is hidden, so no follow request for oneself can
        // be sent from here.
        if(F.getInstance().getUserId()==this.userId){
            tvToConcern.setVisibility(View.GONE);
        }
        setTitle("");
        if (headLayout != null)
            headLayout.setRightClick(R.drawable.common_more_icon, v -> {
                DoPopupWindowUtil.showPickerDoMore(FollowUserDetailActivity.this, v,"", new PopupCallBack() {
                    @Override
                    public void onSelect() {

                    }

                    @Override
                    public void unSelect() {

                    }
                });

            });
        SetTextUtil.setTextWithGone(tvGroupName,"");
        getData();
        initFragment();
        tvDynamic.setVisibility(View.GONE);
        textViews = new TextView[]{tvDynamic, tvConcernCircle};
        // textViews has to be assigned before selectTab can run, since selectTab indexes it. The
        // initial tab gets the selected state and bold face here without moving the pager.
        textViews[index].setSelected(true);
        textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initFragment(){
        ConcernListFragment fragment = new ConcernListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId",userId);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        cvpDynamic.setPagingEnabled(false);
        TabFragmentPagerAdapter adapterFragment = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        cvpDynamic.setAdapter(adapterFragment);
        cvpDynamic.setOffscreenPageLimit(1);
    }

    private void getData() {
        PersonalInfoBody body = new PersonalInfoBody();
        // QueryUserID carries the viewed user's id, and UserID carries the signed-in user's id.
        body.setQueryUserID(userId);
        body.setUserID(F.getInstance().getUserId());
        presenter.getUserInfo(body);
    }

    @Override
    public void setInfo(PersonalDetail info) {
        this.mInfo = info;
        // A null result leaves the header as laid out. Otherwise getBaseInfo is read four times,
        // so it must be non-null.
        if (info != null) {
            Tools.loadImgCircle(getContext(), info.getBaseInfo().getIcon(), ivUserHeader);
            SetTextUtil.setText(tvName,StringUtil.getEmptyString(info.getBaseInfo().getNickName()));
            SetTextUtil.setText(tvSign,StringUtil.getEmptyString(info.getBaseInfo().getUserSign()));
            // Gender 1 picks the male icon; any other value, such as 0 or 2, falls through to the
            // female icon.
            ivSex.setImageResource(info.getBaseInfo().getGender()==1?R.drawable.common_male_icon:R.drawable.common_female_icon);
        }

    }

    @Override
    public void followSuccess() {
    }

    @Override
    public void muteSuccess() {

    }

    @OnClick({R.id.tv_dynamic, R.id.tv_concern_circle, R.id.tv_to_concern})
    public void click(View view) {
        switch (view.getId()){
            case R.id.tv_dynamic:
                selectTab(0);
                break;
            case R.id.tv_concern_circle:
                selectTab(1);
                break;
            case R.id.tv_to_concern:
                // The signed-in user goes in as UserID and the viewed userId as FollowUserID.
                UserFollowBody followBody = new UserFollowBody();
                followBody.setUserID(F.getInstance().getUserId());
                followBody.setFollowUserID(userId);
                presenter.followUser(followBody);
                break;
        }
    }

    private void selectTab(int position) {
        // Re-selecting the current tab does nothing. Otherwise the old tab is reset to normal
        // before index moves, then the new tab is bolded and the pager jumps without animation.
        // For example, going from 1 to 0 un-bolds tvConcernCircle, bolds tvDynamic and requests
        // page 0.
        if (position != index) {
            textViews[index].setSelected(false);
            textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            index = position;
            textViews[index].setSelected(true);
            textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            cvpDynamic.setCurrentItem(index, false);
        }
    }
    @Override
    protected boolean isWhiteTheme() {
        return true;
    }
}
