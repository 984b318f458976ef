package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The user detail screen under its route /app/userInfo: the same screen as /app/followUserInfo
 * (its layout is activity_user_detail), which reads the userId extra.
 */
@Route(path = "/app/userInfo")
public class UserDetailActivity extends FollowUserDetailActivity {
}
