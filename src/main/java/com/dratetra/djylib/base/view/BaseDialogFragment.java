/*
 * Base for dialog fragments that attach a presenter in onCreate, inflate and bind one layout, and
 * run the subclass's initView once the view exists and the fragment is visible. A connectivity
 * broadcast receiver is registered in onCreate. onDestroy reverses that setup: it detaches the
 * presenter, unbinds the views, cancels the pending dismiss timer, unregisters the receiver and
 * clears RxJava subscriptions. onViewCreated and setUserVisibleHint share the isFirst flag, so
 * initView runs once. After that, visibility changes, onResume and onPause are forwarded to
 * onFragmentResume and onFragmentPause. The progress dialog, title bar and animator tracking use
 * the same root view, and list hooks use the optional adapter from getAdapter.
 */
package com.dratetra.djylib.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.NetWorkUtil;
import com.dratetra.djylib.widget.XItemHeadLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseDialogFragment<T extends BasePresenter> extends DialogFragment implements BaseView {
    protected View view;
    protected XItemHeadLayout headLayout;
    protected CompositeDisposable mCompositeSubscription;

    protected T presenter;
    /**
     * Stays true until initView has run once; while it is true, the onFragmentResume and
     * onFragmentPause hooks are not called.
     */
    private boolean isFirst=true;


    /**
     * Animators registered by addAnimator, keyed by a rolling counter. onPause calls end() while
     * iterating, and that fires the listener that removes the entry; a concurrent map's iterator
     * tolerates that removal where a HashMap iterator would throw.
     */
    private final ConcurrentHashMap<Integer,Animator> mAnimatorMap=new ConcurrentHashMap<>();


    /**
     * Created on the first showProgress call and reused after that.
     */
    private ProgressDialog mDialog;

    /**
     * Default answer is false; subclasses may override it to take the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 网络监听
     */
    private boolean isFirstReceive=true;
    /**
     * Drops the first CONNECTIVITY_ACTION delivered after registration, so only later changes
     * reach networkChanged.
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // 网络状态已经改变
                if(isFirstReceive){
                    isFirstReceive=false;
                    return;
                }
                boolean isConnected = NetWorkUtil.isConnected(context);
                networkChanged();
            }
        }
    };



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        L.D("fragment","你进入了  "+getClass().getSimpleName());
        // Removes the saved state stored under this key before super.onCreate, so the framework
        // does not receive it on restore.
        if(savedInstanceState != null){
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // getPresenter may return null. attachView runs here, before any view exists, and is
        // undone in finish or onDestroy.
        presenter=getPresenter();
        if(presenter!=null) {
            Log.e("---zym",presenter+"   attach____:  "+this);
            presenter.attachView(this);
        }

        addNetworkReceiver();
    }

    private void addNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // getContext returns the host activity, so registration happens on the activity; onDestroy
        // unregisters through the same context.
        getContext().registerReceiver(networkChangeReceiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // The root view is inflated only once and kept, so later calls return the same instance.
        // ButterKnife binding and initFirst still run on every call.
        if (view == null)
            view = inflater.inflate(getLayout(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        initFirst();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the first initView here only if the fragment is already visible; otherwise
        // setUserVisibleHint does it when it becomes visible and view is set.
        if(isFirst&&getUserVisibleHint()){
            initView();
            networkChanged();
            isFirst=false;
        }
    }

    @LayoutRes
    protected abstract int getLayout();

    protected abstract T getPresenter();

    protected abstract void initView();


    /**
     * Called from onCreateView after binding, before onViewCreated; applies the white title scheme
     * when the host reports a white theme.
     */
    protected void initFirst() {
        if(isWhiteTheme()){
            setWhiteTitle();
        }
    }


    /**
     * Finishes the whole host activity, not only this fragment, after hiding progress and
     * detaching the presenter.
     */
    protected void finish() {
        hideProgress();
        if(presenter!=null){
            presenter.detachView();
        }
        Activity activity = getActivity();
        if(activity!=null){
            activity.finish();
        }
    }
    /**
     *fragment可见性发生改变时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view != null check covers a hint that arrives before onCreateView; in that case
        // onViewCreated does the first init.
        if(isVisibleToUser&&isFirst&&view!=null){
            initView();
            networkChanged();
            isFirst=false;
        }
        // Checked after the possible first init above, so the same call then also delivers
        // onFragmentResume. For example, with isFirst true, view set and hint true: initView runs,
        // isFirst becomes false, then onFragmentResume runs.
        if(!getIsFirst()){
            if(isVisibleToUser){
                onFragmentResume();
            }  else {
                onFragmentPause();
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshFragment() {

    }

    /**
     * 是否接管滑动手势
     */
    public boolean isViewScroll(){
        return true;
    }

    private void networkChanged() {
    }

    public void networkChange(boolean networkState) {

    }


    /**
     * The given view opens the system settings screen when clicked.
     */
    protected final void setNoNetworkClick(View view){
        view.setOnClickListener((view1)->toWifiSetting());
    }

    private void toWifiSetting() {
        Intent intent = null;
        // Above API level 10 the Settings.ACTION_SETTINGS action is used; otherwise an explicit
        // component in the settings package is set.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent();
            intent.setClassName("com.android.settings",
                    "com.android.settings");

        }
        startActivity(intent);
    }



    private String tag = getClass().getSimpleName();

    /**
     * Needs the root view already inflated; headLayout is looked up once from R.id.xi_head. The
     * back click at index 0 calls back(). The title also replaces tag, which getBaiduTag returns.
     */
    protected void setTitle(String title, boolean needBack) {
        if(headLayout==null)
            headLayout = $(view,R.id.xi_head);
        headLayout.setTitle(title);
        if(needBack)
            headLayout.setBackClick(0, (view)->back());
        tag=title;
    }

    /**
     * Same as setTitle, except that the back click, when needBack is true, does nothing.
     */
    protected void setTitleNoBack(String title, boolean needBack) {
        if(headLayout==null)
            headLayout = $(view,R.id.xi_head);
        headLayout.setTitle(title);
        if(needBack)
            headLayout.setBackClick(0, (view)->{});
        tag=title;
    }

    protected void setTitle(String title) {
       setTitle(title,true);
    }



    /**
     * Closes the soft keyboard through back, then ends the host activity through finish and a
     * direct finish call.
     */
    public void end(){
        back();
        finish();
        if(getActivity()!=null)
        getActivity().finish();
    }

    protected void back() {
        KeyBoardUtil.closeKeyboard(this);
        finish();
    }


    /**
     * Generic so callers get the target view type without a cast; returns null when the id is not
     * under view.
     */
    protected <V extends View> V $(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Returns the host activity, which is null once detached; the receiver and the ProgressDialog
     * both depend on it.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Adds through the child fragment manager, passing this fragment as the one being added from.
     */
    protected void addFragment(BaseDialogFragment baseDialogFragment){
        FragmentExChangeManager.addFragment(getChildFragmentManager(),baseDialogFragment,this,true);
    }

    protected void addFragment(FragmentManager fragmentManager,BaseDialogFragment baseDialogFragment){
        FragmentExChangeManager.addFragment(fragmentManager,baseDialogFragment,this,true);
    }





    /**
     * Fully qualified class name, so every instance of the same subclass yields the same tag.
     */
    public String generateTag(){
        return getClass().getName();
    }

    public void dismissSelf(){
        // Removes this fragment from the manager it was added to.
        FragmentExChangeManager.removeFragment(getFragmentManager(),this);
    }
    /**
     * show a progressDialog
     */
    public void showProgress() {
        // Does nothing while the adapter reports a refresh or load-more in progress.
        if (isRefreshOrLoadMoring()) return;
        if (mDialog == null) {
            mDialog = new ProgressDialog(getActivity());
            mDialog.setMessage(F.getInstance().getString(R.string.please_waiting));
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing()) {
            try{
                // Recorded for hideProgress's minimum display time; exceptions from show() are
                // swallowed.
                showTime = SystemClock.currentThreadTimeMillis();
                mDialog.show();
            } catch (Exception e) {
            }
        }
    }
    /**
     * showTime is in SystemClock.currentThreadTimeMillis units; timer holds the last scheduled
     * dismiss and is cancelled in onDestroy.
     */
    long showTime;
    Timer timer;
    /**
     * dismiss a progressDialog
     */
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            long currentTimeMillis = SystemClock.currentThreadTimeMillis();
            // Keeps the dialog up at least 200 units. For example, shown at 1000 and hidden at
            // 1050: 50 is not over 200, so dismiss is scheduled after 200 - 1050 + 1000 = 150.
            if (currentTimeMillis - showTime > 200) {
                mDialog.dismiss();
            } else {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                }, (200 - currentTimeMillis + showTime));
            }

        }
        // Runs whether or not a dialog was showing, so the adapter's refresh state is ended either
        // way.
        refreshComplete();
    }
    @Override
    public void showNotice(int result, String message) {
        // Marks load-more as failed only when the adapter already holds items; the notice is
        // forwarded only when the host is a BaseActivity.
        loadMoreFail();
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity) activity).showNotice(result,message);
        }
    }

    private Unbinder mUnBinder;
    @Override
    public void onDestroy() {
        if(presenter!=null){
            presenter.detachView();
        }
        if(mUnBinder!=null)mUnBinder.unbind();
        if(timer!=null)timer.cancel();
        // Must run while getContext is still non-null; it pairs with the registration in onCreate.
        getContext().unregisterReceiver(networkChangeReceiver);
        unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires only after the first init and while the visible hint is true; setUserVisibleHint
        // covers hint changes.
        if(!getIsFirst()&&getUserVisibleHint()){
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // end() jumps each running animator to its final state and triggers its removal listener.
        for(Map.Entry<Integer,Animator> entry:mAnimatorMap.entrySet()){
            Animator animator = entry.getValue();
            if(animator!=null&&animator.isRunning()){
                animator.end();
            }
        }
        if(!getIsFirst()&&getUserVisibleHint()){
            onFragmentPause();
        }
    }

    protected  void onFragmentResume(){}

    protected  void onFragmentPause(){}

    public boolean getIsFirst() {
        return isFirst;
    }

    public  String getBaiduTag(){
        return tag;
    }

    protected View getRootView() {
        return view;
    }

    private int animatorTime;

    /**
     * 登记动画,界面暂停时结束所有仍在运行的动画
     * @param animator
     */
    protected void addAnimator(Animator animator){
        if(animator==null)return;
        // The key is captured before the counter advances, so the listener removes exactly this
        // entry; the counter wraps to 0 after Integer.MAX_VALUE.
        int key=animatorTime;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimatorMap.remove(key);
            }
        });
        mAnimatorMap.put(key,animator);
        if(animatorTime==Integer.MAX_VALUE){
            animatorTime=0;
        }else{
            animatorTime++;
        }
    }
/////////////////////////////////////////////////////////////////////////////
////////////           loadMore和refresh
    protected BaseRecyclerViewAdapter getAdapter() {
        // Null by default, which turns the refresh and load-more hooks into no-ops; list screens
        // override it.
        return null;
    }

    private boolean isRefreshOrLoadMoring() {
        return getAdapter() != null && getAdapter().isRefreshOrLoadMoring();
    }


    private void refreshComplete() {
        if (getAdapter() != null)
            getAdapter().refreshComplete();
    }

    private void loadMoreFail() {
        // When the adapter holds zero items, loadMoreFail is skipped.
        if (getAdapter() != null&&getAdapter().getItemSize()!=0)
            getAdapter().loadMoreFail();
    }

    //////////管理rxjava的操作
    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // clear() disposes every held Disposable but keeps the container usable, so
            // addSubscribe still works afterwards.
            mCompositeSubscription.clear();
        }
    }

    protected void addSubscribe(Disposable s) {
        // Created on the first subscription.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(s);
    }


    public void setRightView(@NonNull View endView) {
        if(headLayout==null){
            headLayout = $(view,R.id.xi_head);
        }
        // Null-checked, so the call is ignored when the layout has no R.id.xi_head.
        if(headLayout!=null)
        headLayout.setRightLayout(endView);
    }





    protected boolean isWhiteTheme() {
        boolean isWhiteTheme=false;
        try {
            // A host that is null or not a BaseActivity throws here; the exception is swallowed
            // and the result is false.
            isWhiteTheme = ((BaseActivity)getActivity()).isWhiteTheme();
        } catch (Exception e) {
        }
        return isWhiteTheme;
    }


    public void setWhiteTitle() {
        if(headLayout==null){
            // Looked up once from the root view, then reused by setTitle and setRightView.
            headLayout = $(view,R.id.xi_head);
        }
        if(headLayout!=null)
            headLayout.setWhiteScheme();

    }


}
