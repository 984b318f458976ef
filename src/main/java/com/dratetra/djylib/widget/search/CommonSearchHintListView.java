/*
 * Shows a list of hints fetched for a keyword. setKeywordAndRequest stores the keyword, clears and
 * hides the view when the keyword is empty, and otherwise asks OnRequestCallBack for an Observable
 * that HttpUtil runs. Each request is numbered so that only the latest response reaches
 * updateList. updateList replaces the rows and shows or hides the view. Row clicks go to
 * OnClickListener. setObservable must be called before any non-empty keyword arrives.
 */
package com.dratetra.djylib.widget.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.R;
import com.dratetra.djylib.base.recyclerview.OnItemClickListener;
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder;
import com.dratetra.djylib.base.recyclerview.itemdecoration.SpaceItemDecoration;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.ListUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchHintListView<T extends CommonHint> extends FrameLayout {
    /**
     * Given to the adapter at construction, and changed here only just before the matching adapter
     * notify calls.
     */
    private List<T> mHintList = new ArrayList<>();
    private CommonSearchHintAdapter<T> mHintAdapter;
    /**
     * Checked again when a response arrives, so a response that lands after the keyword was
     * cleared shows nothing.
     */
    private String mCurrentKeyword;
    private OnClickListener<T> mOnClickListener;

    private OnRequestCallBack<T> mOnRequestCallBack;
    // 记录请求的时候是第几次，解决多次请求，后者覆盖前者问题
    private int mTime = 0;

    public CommonSearchHintListView(@NonNull Context context) {
        this(context, null);
    }

    public CommonSearchHintListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchHintListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_search_layout_search_hint_list, this);
        RecyclerView rv = view.findViewById(R.id.rv);

        mHintAdapter = new CommonSearchHintAdapter<>(getContext(), mHintList);
        RecyclerViewBuilder.getInstance()
                .createDefault(getContext(), rv, mHintAdapter)
                .addItemDecoration(new SpaceItemDecoration(1, DensityUtil.dip2px(getContext(), 1.0F)))
                .setOnItemClickListener(new SimpleItemClickListener());
    }

    public void setKeywordAndRequest(String keyword) {
        mCurrentKeyword = keyword;
        // The empty case still falls through to request, which returns at once without bumping
        // mTime.
        if (TextUtils.isEmpty(keyword)) {
            cleanDataAndGone();
        }
        request(keyword);
    }

    public void setOnClickListener(OnClickListener<T> onClickListener) {
        mOnClickListener = onClickListener;
    }

    private void request(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        // Only a non-empty keyword reaches this point, so an empty one never needs the callback.
        if (mOnRequestCallBack == null) {
            throw new NullPointerException("mObservable not allow null, please call method setObservable(OnRequestCallBack<T> callBack)");
        }
        mTime++;
        int time = mTime;
        // For example, "a" is sent as request 1 and "ab" as request 2; if the answer to "a" comes
        // back last, mTime is 2, not 1, and that answer is dropped.
        HttpUtil.request(mOnRequestCallBack.getRequest(keyword), records -> {
            if (mTime == time) {
                updateList(records);
            }
        });
    }

    public void setObservable(@NonNull OnRequestCallBack<T> callBack) {
        mOnRequestCallBack = callBack;
    }

    private void updateList(List<T> records) {
        // Clearing first means that results replace the old rows instead of adding to them, and
        // that an empty result leaves the list blank and hidden.
        cleanData();
        if (TextUtils.isEmpty(mCurrentKeyword)) {
            return;
        }
        if (!ListUtil.isEmpty(records)) {
            setVisible(true);
            mHintList.addAll(records);
            mHintAdapter.notifyDataSetChanged();
        } else {
            setVisible(false);
        }
    }

    public void cleanData() {
        mHintList.clear();
        mHintAdapter.notifyDataSetChanged();
    }

    public void setVisible(boolean isVisible) {
        if (isVisible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void cleanDataAndGone() {
        cleanData();
        setVisible(false);
    }

    public void removeItem(int position) {
        if (mHintList.size() > position) {
            mHintList.remove(position);
            mHintAdapter.notifyItemRemoved(position);
            // Rebinds the rows that follow so their click positions shift down; for example,
            // removing index 1 from four rows rebinds indices 1 to 2. This is skipped when the
            // last row was removed.
            if (position != mHintList.size()) {
                mHintAdapter.notifyItemRangeChanged(position, mHintList.size() - position);
            }
        }
    }

    private class SimpleItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(int position, View view) {
            // Ignores positions that are no longer in the list.
            if (mHintList.size() > position) {
                T record = mHintList.get(position);
                mOnClickListener.onClick(position, record);
            }
        }
    }

    /**
     * Builds a new request for each keyword; the response wraps the list of hints.
     */
    public interface OnRequestCallBack<T extends CommonHint> {
        @NonNull
        Observable<BaseResponse<List<T>>> getRequest(String keyword);
    }

    public interface OnClickListener<T extends CommonHint> {
        void onClick(int position, T hint);
    }
}
