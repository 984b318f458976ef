/*
 * Base fragment for a paged list backed by a SimpleListPresenter. initView first calls the
 * subclass's init, then binds the views, fills the empty placeholder and calls createRecyclerView,
 * which wires load-more, refresh and item clicks. It then calls onInitFinished and requests the
 * first page. offset is shared by the listeners, refresh() and getData: load-more moves it to the
 * number of items in mList and refresh resets it to 0. Results reach the list through updateList,
 * and removeItem edits mList in place with fine-grained adapter updates.
 */
package com.dratetra.djylib.base.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.R;
import com.dratetra.djylib.base.contract.SimpleListContract;
import com.dratetra.djylib.base.presenter.SimpleListPresenter;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.widget.VpSwipeRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 支持基类
 */
public abstract class BaseSimpleListFragment<T,V>  extends BaseFragment<SimpleListContract.Presenter<V>> implements SimpleListContract.View<V> {
    protected RecyclerView mRv;
    protected VpSwipeRefreshLayout mSwipeLayout;
    protected TextView mTvEmpty;
    protected ImageView mIvEmpty;
    protected LinearLayout mEmpty;
    protected BaseRecyclerViewAdapter<T>  mAdapter;
    /**
     * The load-more offset comes from this list's size, and removal and empty-state checks read it
     * too, so it must match what the adapter shows.
     */
    protected List<T> mList = new ArrayList<>();

    /**
     * Protected here, so subclasses may set their own paging start before calling getData.
     */
    protected int offset=0;

    @Override
    protected SimpleListPresenter<V> getPresenter() {
        return new SimpleListPresenter<>();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_fragment_simple_list;
    }

    @Override
    protected void initView() {
        // init runs before the views are bound, so view fields cannot be used inside it.
        init();
        mRv = (RecyclerView)view.findViewById(R.id.rv);
        mSwipeLayout = view.findViewById(R.id.swipe_layout);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        mEmpty = view.findViewById(R.id.empty);
        // refreshable() only toggles the swipe gesture, and refresh() still works in code.
        mSwipeLayout.setEnabled(refreshable());
        setTitleAlpha();

        mAdapter = getCurrentAdapter();
        mTvEmpty.setText(getEmptyText());
        mIvEmpty.setImageDrawable(getEmptyDrawable());

        createRecyclerView();


        onInitFinished();
        getData();
    }

    /**
     * Overridable, so a subclass can replace the default builder setup. If it does, load-more and
     * refresh will no longer update offset unless it does so itself.
     */
    protected void createRecyclerView() {
        RecyclerViewBuilder.getInstance().createDefault(getContext(), mRv, mAdapter)
                .setOnLoadMoreListener( () -> {
                    //加载更多
                    offset = mList.size();
                    getData();
                })
                .setOnRefreshListener(mSwipeLayout, () -> {
                    //下拉刷新
                    offset = 0;
                    getData();
                })
                .setOnItemClickListener( (position, view) -> {
                    onItemClick(position,view);
                });
    }


    protected void onInitFinished() {

    }

    protected void setTitleAlpha() {

    }

    protected boolean refreshable() {
        return true;
    }


    @NonNull
    protected abstract BaseRecyclerViewAdapter<T> getCurrentAdapter();


    protected abstract void onItemClick(int position, View view);

    protected abstract void init() ;

    protected abstract Observable<BaseResponse<V>> getObservable(int offset, int limit);

    protected abstract Drawable getEmptyDrawable() ;

    @NonNull
    protected abstract String getEmptyText();

    protected int getLimit(){
        return  10;
    }


    protected void getData() {
        onBeforeData();
        // getObservable is built once for the check and again for the call, and the hooks run even
        // when it returns null.
        if (getObservable(offset,getLimit()) != null) {
            presenter.getData(getObservable(offset,getLimit()), offset, getLimit());
        }
        onGetData();

    }

    protected void onGetData() {

    }

    protected void onBeforeData() {
    }

    public void updateList(List<T> list, int total, int adapterPosition) {
        // A true result from the adapter hides the placeholder and a false result shows it.
        if (mAdapter.updateList(total,adapterPosition,list)) {
            mEmpty.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    protected void removeItem(int position) {
        // Positions beyond the list are skipped. After a removal, the items that follow are
        // rebound so their positions stay correct. No range is sent when the removed item was
        // last.
        if (mList.size() > position) {
            mList.remove(position);
            if (mList.size() == 0) {
                // An emptied list is redrawn and then reloaded from the first page.
                mAdapter.notifyDataSetChanged();
                refresh();
            } else {
                mAdapter.notifyItemRemoved(position);
                if (position != mList.size()) {
                    mAdapter.notifyItemRangeChanged(position, mList.size() - position);
                }
            }
        }
    }

    protected void refresh() {
        offset = 0;
        getData();
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void showNotice(int state, String errorMsg) {
        super.showNotice(state, errorMsg);
        // The placeholder is forced visible only when no items are loaded, so an error while
        // paging leaves the existing rows.
        if (mList.size()==0){
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

}
