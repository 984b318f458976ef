/*
 * Base for regular fragments with the same presenter, layout-binding, progress, title, animator
 * and subscription support as the dialog variant. It also tracks network state. The connectivity
 * receiver stores each change through F.getInstance().setNetworkState, and networkChanged reads
 * that value back to call the overridable networkChange. First init happens in onViewCreated on
 * the first view, whether or not the fragment is visible; setUserVisibleHint can also trigger it
 * if a view already exists. The shared isFirst flag keeps initView to one run and gates the
 * onFragmentResume and onFragmentPause hooks. Teardown in onDestroy undoes onCreate's presenter
 * attach and receiver registration and also clears views, timer and subscriptions.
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

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected View view;
    protected XItemHeadLayout headLayout;
    protected CompositeDisposable mCompositeSubscription;

    /**
     * Public, unlike the dialog variant; set from getPresenter in onCreate and possibly null.
     */
    public T presenter;
    private boolean isFirst=true;


    /**
     * onPause ends animators while iterating here, and each end removes its own entry; the
     * concurrent map tolerates that removal during iteration.
     */
    private final ConcurrentHashMap<Integer,Animator> mAnimatorMap=new ConcurrentHashMap<>();


    private ProgressDialog mDialog;

    /**
     * 网络监听
     */
    private boolean isFirstReceive=true;
    /**
     * The first broadcast after registration is skipped; later ones update the stored network
     * state before subclasses are told.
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
                // Written before networkChanged, because networkChanged reads the value back
                // through getNetworkState.
                F.getInstance().setNetworkState(isConnected);
                networkChanged();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        L.D("fragment","你进入了  "+getClass().getSimpleName());
        if(savedInstanceState != null){
            // The saved state under this key is removed before super.onCreate, so it is not passed
            // on when the framework restores.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // attachView runs before the view exists; detachView follows in finish or onDestroy.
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
        // Registered on the host activity that getContext returns and unregistered in onDestroy.
        getContext().registerReceiver(networkChangeReceiver, filter);
    }

    @LayoutRes
    protected abstract int getLayout();

    protected abstract T getPresenter();

    protected abstract void initView();


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // The root view is inflated once and reused on recreation, while binding and initFirst
        // repeat each time; the method is final so subclasses supply getLayout instead.
        if (view == null)
            view = inflater.inflate(getLayout(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        initFirst();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the dialog variant, this ignores the visible hint, so a hidden page in a pager
        // also runs initView and reports network state on its first view.
        if(isFirst){
            initView();
            networkChanged();
            isFirst=false;
        }
    }

    /**
     * Runs after each bind in onCreateView and switches the title to the white scheme when the
     * host activity asks for it.
     */
    protected void initFirst() {
        if(isWhiteTheme()){
            setWhiteTitle();
        }
    }


    /**
     * Ends the host activity as well as hiding progress and detaching the presenter.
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
        // Requires view, so a hint delivered before onCreateView leaves first init to
        // onViewCreated.
        if(isVisibleToUser&&isFirst&&view!=null){
            initView();
            networkChanged();
            isFirst=false;
        }
        // Evaluated after the init above; a hint that triggers first init therefore also delivers
        // onFragmentResume.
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

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void networkChanged() {
        // Passes the last state stored through F.getInstance() to the overridable networkChange.
        networkChange(F.getInstance().getNetworkState());
    }

    public void networkChange(boolean networkState) {

    }


    /**
     * Final; clicking the given view opens the system settings screen.
     */
    protected final void setNoNetworkClick(View view){
        view.setOnClickListener((view1)->toWifiSetting());
    }

    private void toWifiSetting() {
        Intent intent = null;
        // Above API level 10 the generic settings action is used; older levels get an explicit
        // component in the settings package.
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
     * headLayout is resolved from the root view on first use, so the view must be inflated.
     * needBack wires index 0 to back(), and the title replaces the tag that getBaiduTag reports.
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
     * Sets the title like setTitle, but a requested back click is a no-op.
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
     * Closes the keyboard via back, then finishes the host activity through finish and a direct
     * call.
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
     * findViewById with an inferred return type; returns null when nothing under view has the id.
     */
    protected <V extends View> V $(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Child fragment manager, with this fragment as the source of the add.
     */
    protected void addFragment(BaseFragment baseFragment){
        FragmentExChangeManager.addFragment(getChildFragmentManager(),baseFragment,this,true);
    }

    protected void addFragment(FragmentManager fragmentManager,BaseFragment baseFragment){
        FragmentExChangeManager.addFragment(fragmentManager,baseFragment,this,true);
    }

    /**
     * Replace variants delegate with the same child manager; the id forms target a container id
     * inside this fragment.
     */
    protected void replaceFragment(BaseFragment baseFragment){
        FragmentExChangeManager.replaceFragment(getChildFragmentManager(),baseFragment,this);
    }
    protected void addSubFragment(@IdRes int id,BaseFragment baseRxFragment, BaseFragment subFragment) {
        FragmentExChangeManager.addFragment(id,getChildFragmentManager(), baseRxFragment, subFragment, true,false);
    }

    protected void replaceFragment(@IdRes int id,BaseFragment baseRxFragment, BaseFragment subFragment){
        FragmentExChangeManager.replaceFragment(id,getChildFragmentManager(), baseRxFragment, subFragment);
    }



    /**
     * Class name shared by all instances of the same subclass.
     */
    public String generateTag(){
        return getClass().getName();
    }

    public void dismissSelf(){
        // Removes this fragment from the manager that holds it.
        FragmentExChangeManager.removeFragment(getFragmentManager(),this);
    }
    /**
     * show a progressDialog
     */
    public void showProgress() {
        // Skipped while the list adapter is refreshing or loading more.
        if (isRefreshOrLoadMoring()) return;
        if (mDialog == null) {
            mDialog = new ProgressDialog(getActivity());
            mDialog.setMessage(F.getInstance().getString(R.string.please_waiting));
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing()) {
            try{
                // Timestamp feeds hideProgress's minimum-display rule; failures from show() are
                // swallowed.
                showTime = SystemClock.currentThreadTimeMillis();
                mDialog.show();
            } catch (Exception e) {

            }
        }
    }
    /**
     * showTime uses currentThreadTimeMillis units; timer keeps the latest delayed dismiss and
     * onDestroy cancels it.
     */
    long showTime;
    Timer timer;
    /**
     * dismiss a progressDialog
     */
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            long currentTimeMillis = SystemClock.currentThreadTimeMillis();
            // Enforces a 200-unit minimum. For example, shown at 500 and hidden at 620: 120 is not
            // over 200, so the dismiss runs on a Timer after 200 - 620 + 500 = 80.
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
        // Always called, even when no dialog was shown, so a pending adapter refresh is closed.
        refreshComplete();
    }
    @Override
    public void showNotice(int result, String message) {
        // Load-more is marked as failed only when the list already has items; a BaseActivity host
        // shows the notice, and other hosts get nothing.
        loadMoreFail();
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity) activity).showNotice(result,message);
        }
    }

    private Unbinder mUnBinder;
    @Override
    public void onDestroy() {
        // Teardown order: detach the presenter, unbind views, cancel the delayed dismiss,
        // unregister the receiver while the activity is reachable, clear subscriptions, and call
        // super last.
        if(presenter!=null){
            presenter.detachView();
        }
        if(mUnBinder!=null)mUnBinder.unbind();
        if(timer!=null)timer.cancel();
        getContext().unregisterReceiver(networkChangeReceiver);
        unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only forwarded after first init and while visible, so hidden pages are not resumed here.
        if(!getIsFirst()&&getUserVisibleHint()){
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Running animators are jumped to their end; each end fires the listener that drops its
        // map entry.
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
        // The captured key ties the listener to this entry; the counter wraps to 0 after
        // Integer.MAX_VALUE instead of turning negative.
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
        // A null adapter makes the refresh and load-more helpers do nothing; subclasses with lists
        // return theirs.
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
        // An adapter with zero items is not marked as failing to load more.
        if (getAdapter() != null&&getAdapter().getItemSize()!=0)
            getAdapter().loadMoreFail();
    }

    //////////管理rxjava的操作
    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // clear() disposes the held items but leaves the container reusable for later
            // addSubscribe calls.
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
        // The lookup may yield null, in which case the call is ignored.
        if(headLayout!=null)
        headLayout.setRightLayout(endView);
    }





    protected boolean isWhiteTheme() {
        boolean isWhiteTheme=false;
        try {
            // A missing or non-BaseActivity host throws inside the try, and the method returns
            // false.
            isWhiteTheme = ((BaseActivity)getActivity()).isWhiteTheme();
        } catch (Exception e) {
        }
        return isWhiteTheme;
    }


    public void setWhiteTitle() {
        // Resolves the head layout once; setTitle and setRightView reuse it.
        if(headLayout==null){
            headLayout = $(view,R.id.xi_head);
        }
        if(headLayout!=null)
            headLayout.setWhiteScheme();

    }


}
