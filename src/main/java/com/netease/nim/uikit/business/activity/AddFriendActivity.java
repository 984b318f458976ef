/*
 * Screen where the user types an account and taps the header's search action. Empty input, or
 * input equal to the user's own NetEase account id, is rejected with a toast. Otherwise query
 * sends the lowercased text to the backend account lookup and shows a user-not-found tip when the
 * reply has no usable user. initView registers the click handler before findViews assigns
 * searchEdit. This works because the handler runs only on a later tap.
 */
package com.netease.nim.uikit.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.resourcelib.body.AccountBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;

/**
 * 添加好友界面
 */
public class AddFriendActivity extends BaseActivity {

    private ClearableEditTextWithIcon searchEdit;

    /**
     * Opens this screen with a plain explicit intent and no extras.
     */
    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.common_add_friend));
        // Without a header layout no search action is registered, so query can never run.
        if (headLayout != null) {
            headLayout.setRightClick(getString(R.string.search), v -> {
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    ToastHelper.showToast(this, R.string.not_allow_empty);
                } else if (searchEdit.getText().toString().equals(F.getInstance().getNetEaseAccid())) {
                    ToastHelper.showToast(this, R.string.add_friend_self_tip);
                } else {
                    query();
                }
            });
            headLayout.setRightTextColor(getResources().getColor(R.color.common_35DBEE));
        }
        findViews();
    }

    @Override
    protected int getLayout() {
        return R.layout.add_friend_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied to the base activity.
        return null;
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    private void findViews() {
        searchEdit = (ClearableEditTextWithIcon) findViewById(R.id.search_friend_edit);
        searchEdit.setDeleteImage(R.drawable.nim_grey_delete_icon);
    }

    private void query() {
        // The search string is lowercased before sending, so input of any case is sent the same
        // way.
        String account = searchEdit.getText().toString().toLowerCase();
        UserIdBody body = new UserIdBody();
        body.setSearchStr(account);
        HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().getAccountIDByUserID(RequestUtil.getBody(body)), (AccountBody response) -> {
            // The tip is shown for a null reply, a user id of 0, or an empty NetEase account id.
            if (response == null || response.getUserID() == 0 || TextUtils.isEmpty(response.getNetEaseAccountID())) {
                ToastHelper.showToast(AddFriendActivity.this, R.string.user_tips);
            }
        });
    }

}
