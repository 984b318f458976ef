/*
 * A search bar widget that inflates its own layout and reports back, cancel, clear and search
 * actions to a single OnSearEditTextListener. Each text change is trimmed and cached in keyword. A
 * non-empty keyword that differs from the cached one is sent to the bound CommonSearchHintListView
 * if there is one, and to the OnTextWatcher otherwise. The needExecuteSimple flag lets
 * setTextSkipRequest fill the field without starting a hint request. The soft keyboard's search
 * action and the search button both call onSearchClick, and both close the keyboard.
 */
package com.dratetra.djylib.widget.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratetra.djylib.R;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.SetTextUtil;

public class CommonSearchEditTextView extends FrameLayout {
    EditText etSearch;
    ImageView mIvClear;
    ImageView mIvSearchIcon;
    LinearLayout mLlSearch;
    LinearLayout mLlCancel;
    LinearLayout mLlEdit;
    LinearLayout mLlBackground;
    TextView tvSearchRightText;
    private OnSearEditTextListener mOnSearEditTextListener;
    private CommonSearchHintListView mSearchHintListView;
    /**
     * Stays true except around the setText call in setTextSkipRequest, which runs onTextChanged
     * synchronously, so text placed there updates keyword but fires no request or watcher.
     */
    private boolean needExecuteSimple = true;
    /**
     * Holds the trimmed current text as last seen by onTextChanged; it starts empty and is what
     * duplicate checks compare against.
     */
    private String keyword = "";
    View back;
    private OnTextWatcher mOnTextWatcher;

    public CommonSearchEditTextView(@NonNull Context context) {
        this(context, null);
    }

    public CommonSearchEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout directly under this FrameLayout, and
        // every view looked up below must exist in that layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_search_layout_search_input, this);
        mLlBackground = view.findViewById(R.id.ll_search_background);
        etSearch = view.findViewById(R.id.et_search);
        mIvClear = view.findViewById(R.id.iv_clear);
        mIvSearchIcon = view.findViewById(R.id.iv_search_icon);
        mLlSearch = view.findViewById(R.id.ll_search);
        mLlCancel = view.findViewById(R.id.ll_cancel);
        mLlEdit = view.findViewById(R.id.ll_edit);
        back = view.findViewById(R.id.iv_back);
        tvSearchRightText = view.findViewById(R.id.tv_search_right_text);
        MyClickListener listener = new MyClickListener();
        mLlSearch.setOnClickListener(listener);
        mLlCancel.setOnClickListener(listener);
        mIvClear.setOnClickListener(listener);
        back.setOnClickListener(listener);
        etSearch.addTextChangedListener(new MyTextChangeListener());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The unspecified action, which is reported when no specific IME action applies,
                // is treated as a search too; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (mOnSearEditTextListener != null) {
                        // Uses the cached keyword rather than rereading the field, because
                        // onTextChanged has already set it to the trimmed text.
                        mOnSearEditTextListener.onSearchClick(keyword);
                    }
                    KeyBoardUtil.closeKeyboard(etSearch,getContext());
                    return true;
                }
                return false;
            }
        });
    }

    public EditText getEditText() {
        return etSearch;
    }

    public void bindSearchHintListView(CommonSearchHintListView searchHintListView) {
        mSearchHintListView = searchHintListView;
    }

    public void setOnSearEditTextListener(OnSearEditTextListener onSearEditTextListener) {
        mOnSearEditTextListener = onSearEditTextListener;
    }

    /**
     * 更新内容，不触发提示请求
     *
     * @param content 要显示的内容
     */
    public void setTextSkipRequest(String content) {
        // A null content leaves the text, the keyword and the hint list untouched.
        if (content == null) {
            return;
        }
        // Trimming here keeps the text that is set and the cursor position computed from
        // content.length() in agreement.
        content = content.trim();
        // An empty content still reaches the empty branch of onTextChanged, which ignores this
        // flag, so the hint list is cleared and hidden either way.
        needExecuteSimple = false;
        etSearch.setText(content);
        needExecuteSimple = true;
        // 设置光标
        etSearch.setSelection(content.length());
    }

    public void clearEditTextFocus() {
        etSearch.clearFocus();
    }

    public void requestEditTextFoucs() {
        etSearch.requestFocus();
    }

    public void setBackVisible(int visibility) {
        back.setVisibility(visibility);
    }

    public void setSearchVisible(int visibility) {
        mLlSearch.setVisibility(visibility);
    }

    public void setCancelVisible(int visibility) {
        mLlCancel.setVisibility(visibility);
    }

    public void setSearchIconVisible(int visibility) {
        mIvSearchIcon.setVisibility(visibility);
    }

    public void setEditBackground(@DrawableRes int background) {
        mLlEdit.setBackgroundResource(background);
    }

    /**
     * Takes a color resource id, not a drawable, and paints the inner background layout rather
     * than this view itself.
     */
    public void setBackground(@ColorRes int backgroundColor) {
        mLlBackground.setBackgroundColor(getResources().getColor(backgroundColor));
    }

    /**
     * Replaces any listener set through setOnSearEditTextListener, because only one listener is
     * held.
     */
    public void setRightTextAndListener(String rightText, OnSearEditTextListener listener) {
        SetTextUtil.setText(tvSearchRightText, rightText);
        mOnSearEditTextListener = listener;
    }

    /**
     * One instance serves all four clickable views and tells them apart by view id.
     */
    private class MyClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.iv_clear) {
                // Clearing the text runs onTextChanged first, which empties keyword and clears the
                // hint list, and only then is onDelete reported.
                etSearch.setText("");
                if (mOnSearEditTextListener != null) {
                    mOnSearEditTextListener.onDelete();
                }
            } else if (i == R.id.ll_search) {
                // Rereads and trims the field so that the search uses exactly what is shown now.
                keyword = etSearch.getText().toString().trim();
                if (mOnSearEditTextListener != null) {
                    mOnSearEditTextListener.onSearchClick(keyword);
                }
                KeyBoardUtil.closeKeyboard(etSearch,getContext());
            } else if (i == R.id.iv_back) {
                if (mOnSearEditTextListener != null) {
                    mOnSearEditTextListener.onBack();
                }
            } else if (i == R.id.ll_cancel) {
                if (mOnSearEditTextListener != null) {
                    mOnSearEditTextListener.onBack();
                }
            }
        }
    }

    private class MyTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) {
                return;
            }
            // This local shadows the field, which is why the field is reached as
            // CommonSearchEditTextView.this.keyword.
            String keyword = s.toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                CommonSearchEditTextView.this.keyword = keyword;
                if (mSearchHintListView != null) {
                    // The empty keyword also clears the list's own, so a late answer shows nothing.
                    mSearchHintListView.setKeywordAndRequest(keyword);
                }
            } else {
                // 防止重复请求相同的内容
                if (CommonSearchEditTextView.this.keyword.equals(keyword)) {
                    // For example, going from "abc" to "abc " trims to the same keyword, so
                    // nothing is requested again.
                    return;
                }
                CommonSearchEditTextView.this.keyword = keyword;
                if (needExecuteSimple) {
                    // A bound hint list takes priority; the OnTextWatcher hears the keyword only
                    // when no list is bound.
                    if (mSearchHintListView != null) mSearchHintListView.setKeywordAndRequest(CommonSearchEditTextView.this.keyword);
                    else if (mOnTextWatcher != null) {
                        mOnTextWatcher.textWatcher(CommonSearchEditTextView.this.keyword);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Called after every edit, including duplicates and setTextSkipRequest, with the
            // untrimmed text.
            if (mOnSearEditTextListener != null) {
                mOnSearEditTextListener.onTextChange(s);
            }
        }
    }

    public void setOnTextWatcher(OnTextWatcher onTextWatcher) {
        mOnTextWatcher = onTextWatcher;
    }

    /**
     * Receives trimmed, non-empty, changed keywords, but only when no hint list is bound.
     */
    public interface OnTextWatcher{
        void textWatcher(String keyword);
    }

    /**
     * The host's callbacks for clear, search, back or cancel, and raw text changes.
     */
    public interface OnSearEditTextListener {
        void onDelete();

        void onSearchClick(String keyword);

        void onBack();

        void onTextChange(CharSequence content);
    }
}
