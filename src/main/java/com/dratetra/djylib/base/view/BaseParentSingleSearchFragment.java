/*
 * Base fragment for a search screen that shows one list of results. initView binds the views, sets
 * up the search box, lets the subclass build its adapter, reads the page size and then runs
 * initData. A search submitted or typed into the box goes through onSearch, which stores the
 * keyword, resets offset to 0 and asks the presenter for the first page using the subclass's
 * getObservable. The presenter answers through setData, which hands the result to searchSuccess
 * and stops the refresh spinner. Clearing the text resets the keyword and hides both the list and
 * the empty-search view.
 */
package com.dratetra.djylib.base.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.R;
import com.dratetra.djylib.base.contract.BaseSingleSearchContract;
import com.dratetra.djylib.base.presenter.BaseSingleSearchPresenter;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.widget.VpSwipeRefreshLayout;
import com.dratetra.djylib.widget.search.CommonSearchEditTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选搜索的fragment
 */
public abstract class BaseParentSingleSearchFragment<E, V, T, Y> extends BaseFragment<BaseSingleSearchContract.Presenter<V>> implements BaseSingleSearchContract.View<V> {
    protected RecyclerView rv;
    protected TextView tvEmptySearch;
    protected View emptySearch;
    protected T mResultAdapter;

    CommonSearchEditTextView searchEditText;


    protected String keyword;
    protected String selectedString = "全部";
    public Y mOnItemClickListener;

    public VpSwipeRefreshLayout swipeLayout;
    /**
     * Paging start. It begins at 0 and every new search in onSearch sets it back to 0, so each
     * keyword loads from the first item.
     */
    protected int offset = 0;
    /**
     * Page size. It defaults to 10 and is overwritten in initView by getLimit(), after initAdapter
     * has run.
     */
    protected int limit = 10;

    public List<E> mSearchResultList =new ArrayList<>();

    LinearLayout llHeader;

    @Override
    protected BaseSingleSearchContract.Presenter<V> getPresenter() {
        return new BaseSingleSearchPresenter<V>(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.search_base_single_search_fragment;
    }

    /**
     * getObservable() is called twice, once for the null check and once for the request, so it
     * should build an equivalent request each time. A null return means nothing is requested.
     */
    protected void getData() {
        if (getObservable() != null) {
            presenter.getData(getObservable(), offset, limit);
        }
    }

    @Override
    protected void initView() {
        setWhiteTitle();

        LinearLayout ll_parent =  view.findViewById(R.id.ll_parent);
        ll_parent.setBackgroundColor(getContext().getResources().getColor(R.color.common_background));


        searchEditText = view.findViewById(R.id.search_edit_text);
        emptySearch = view.findViewById(R.id.empty_search);
        tvEmptySearch = view.findViewById(R.id.tv_empty_search);
        rv = view.findViewById(R.id.rv);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        llHeader = view.findViewById(R.id.ll_header);

        // Order matters: the search box is set up before the adapter, and limit is read after
        // initAdapter, so initAdapter still sees the default of 10. initData runs last, when
        // views, adapter and limit are all in place.
        initSearchEditText();
        initAdapter();
        limit = getLimit();

        initData();

        // Only screens that override isShowFilterSelect to true get the white-themed header and
        // search box.
        if(isShowFilterSelect()) {
            setWhiteThemeSearch();

        }

    }

    protected boolean isShowFilterSelect() { return  false; }
    protected String getTitle() { return  "";}

    protected  void initData(){};



    private void setWhiteThemeSearch() {
        llHeader.setBackgroundColor(getContext().getResources().getColor(R.color.common_background));

        searchEditText.setBackground(R.color.common_background);
        searchEditText.setEditBackground(R.color.common_white);
    }


    protected abstract T getBaseRecyclerViewAdapter();

    protected abstract int getHint();

    protected abstract int getLimit();

    protected abstract Y getItemClickListener();

    protected abstract Observable<BaseResponse<V>> getObservable();

    protected abstract void initAdapter();

    protected abstract void searchSuccess(V vo, int offset, int limit);



    private void initSearchEditText() {
        // getHint() is passed to setHint(int) as a string resource id. A value of 0 or below
        // leaves the widget's own hint in place.
        if (getHint() > 0) {
            searchEditText.getEditText().setHint(getHint());
        }
        // The widget's cancel and search buttons are hidden, so searching is driven by the
        // listener and text watcher below.
        searchEditText.setCancelVisible(View.GONE);
        searchEditText.setSearchVisible(View.GONE);

        searchEditText.setOnSearEditTextListener(new CommonSearchEditTextView.OnSearEditTextListener() {
            @Override
            public void onSearchClick(String text) {
                onSearch(text);
            }

            @Override
            public void onDelete() {
                deleteSearchText();
            }

            @Override
            public void onBack() {
                backSearch();
            }

            @Override
            public void onTextChange(CharSequence s) {
                // Only empty text is handled here, and it resets state just as deleteSearchText
                // does. Non-empty text is left to the text watcher.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    rv.setVisibility(View.GONE);
                    emptySearch.setVisibility(View.GONE);
                }
            }
        });


        // Each text the watcher reports goes straight to onSearch, so an empty string reaching it
        // would show the please-input toast.
        searchEditText.setOnTextWatcher(new CommonSearchEditTextView.OnTextWatcher(){
            @Override
            public void textWatcher(String text) {
                onSearch(text);
            }
        });

        searchEditText.requestEditTextFoucs();
    }

    public void setSearchEditText(String search) {
        // The widget is only bound in initView, so calls made before then are ignored instead of
        // failing.
        if (searchEditText != null) {
            searchEditText.getEditText().setText(search);
        }
    }


    public void onSearch(String searchKey) {
        // The list scrolls back to the top even when the keyword is empty and no request is made.
        rv.scrollToPosition(0);
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtil.showToast(getContext(), getString(R.string.common_please_input_keywords));
        } else {
            this.keyword = searchKey;
            rv.setVisibility(View.VISIBLE);
            offset = 0;
            getData();
        }
    }

    public void backSearch() {
        // The keyboard is closed before finish() so it does not stay open after the screen goes
        // away.
        KeyBoardUtil.closeKeyboard(this);
        finish();
    }

    public void deleteSearchText() {
        keyword = "";
        rv.setVisibility(View.GONE);
        emptySearch.setVisibility(View.GONE);

    }

    /**
     * Returns null by default. Only subclasses that show a filter supply the choices.
     */
    protected  List<String> getFilterSelectList() { return  null; }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setData(V vo, int total, int offset) {
        // The result goes to the subclass first. The spinner is turned off only if a
        // pull-to-refresh is still showing it.
        searchSuccess(vo, total, offset);

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }
}
