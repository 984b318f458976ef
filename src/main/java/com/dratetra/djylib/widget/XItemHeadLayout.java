/*
 * A title bar inflated from a fixed layout, holding a left icon and text, a close text, a title, a
 * right icon and text, a white-theme right text, and a frame for a custom right view. Most public
 * setters funnel into setClick, which picks the left, title or right pair by position and sets its
 * enabled state, visibility, image, text and listener. Every setClick call hides the custom right
 * frame, so calling setTitle or a left/right setter after setRightLayout hides that custom view.
 * setWhiteScheme sets the whiteScheme flag, and setBackClick reads it to pick a default back icon.
 */
package com.dratetra.djylib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.dratetra.djylib.R;
import com.dratetra.djylib.base.Function;

public class XItemHeadLayout extends RelativeLayout {

    private ImageView ivLeft;
    private ImageView ivRight;
    private RelativeLayout rlBackground;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvTitle;
    private boolean whiteScheme;
    private TextView tvLeftCloseText;
    private TextView tvWhiteRight;
    private FrameLayout fl_right;

    public XItemHeadLayout(Context context) {
        super(context);
        initView();
    }

    public XItemHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 右边按钮是否可点击
     */
    public void setRightClickabled(boolean isClick) {
        tvRight.setEnabled(isClick);
    }

    private void initView() {
        // Inflating with this as the root attaches the layout, so the returned view is this layout
        // and the lookups search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_item_headlayout, this);
        rlBackground = (RelativeLayout) view.findViewById(R.id.action_bar);
        ivLeft = (ImageView) view.findViewById(R.id.item_head_img_back);
        tvLeftCloseText = view.findViewById(R.id.tv_left_close_text);
        ivRight = (ImageView) view.findViewById(R.id.item_head_img_records);
        tvTitle = (TextView) view.findViewById(R.id.item_head_tv_title);
        tvLeft = (TextView) view.findViewById(R.id.item_head_tv_left_text);
        tvRight = (TextView) view.findViewById(R.id.item_head_tv_right_text);
        tvWhiteRight = (TextView) view.findViewById(R.id.item_head_tv_white_theme_right);
        fl_right = (FrameLayout) view.findViewById(R.id.fl_right);

    }

    /**
     * 设置头部背景色
     */
    public void setRlBackground(int color) {
        // The argument is passed to setBackgroundResource, so it must be a resource id, not a
        // colour value.
        rlBackground.setBackgroundResource(color);
    }

    /**
     * 设置标题字体颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置返回图片
     *
     * @param resId
     */
    public void setLeftBackIcon(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setBackClick(int res, View.OnClickListener onClickListener) {
        // A res of 0 picks the back icon that contrasts with the scheme: black on the white
        // scheme, white otherwise.
        if (res == 0) {
            res = whiteScheme ? R.drawable.common_back_black : R.drawable.common_back_white;

        }
        setLeftClick(res, onClickListener);
    }

    public void setLeftCloseClick(boolean visible, Function function) {
        // Each call replaces the previous close listener; the function is invoked on every tap
        // while the text is visible.
        tvLeftCloseText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                function.call();
            }
        });
        if (visible) {
            tvLeftCloseText.setVisibility(VISIBLE);
        } else {
            tvLeftCloseText.setVisibility(GONE);
        }
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setTitle(String title) {
        // The title goes through position 1 with no image and no listener, so only the title text
        // and its visibility change.
        setClick(1, null, title, true, null);
    }

    /**
     * 设置左侧、标题、右侧布局
     *
     * @param position      0：左边 1：标题 2：右边
     * @param res           图片资源，为null或0时不设置图片
     * @param text          文字为空：不设置文字 否则设置文字
     * @param isClick       是否可触发监听
     * @param clickListener 监听
     */
    private void setClick(Integer position, Integer res, String text, Boolean isClick, OnClickListener clickListener) {
        TextView textView = null;
        ImageView imageView = null;
        // Runs for every position, including the title, so any custom right view is hidden
        // whenever this is called.
        fl_right.setVisibility(GONE);
        if (position == 0) {
            textView = tvLeft;
            imageView = ivLeft;
            // isClick enables or disables both views of the pair together, whether or not they are
            // visible.
            if (isClick) {
                textView.setEnabled(true);
                imageView.setEnabled(true);
            } else {
                textView.setEnabled(false);
                imageView.setEnabled(false);
            }
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
            }
            // Both null and 0 mean no image, which hides the icon.
            if (res == null || res == 0) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
            }

        } else if (position == 1) {
            // The title branch ignores isClick and leaves imageView null, so callers pass res as
            // null for position 1.
            textView = tvTitle;
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
            }
        } else if (position == 2) {
            textView = tvRight;
            imageView = ivRight;
            if (isClick) {
                textView.setEnabled(true);
                imageView.setEnabled(true);
            } else {
                textView.setEnabled(false);
                imageView.setEnabled(false);
            }
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
            }
            if (res == null || res == 0) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
            }
        }

        // When res is null or 0, the old drawable is kept but stays hidden by the visibility step
        // above.
        if (res != null && res != 0) {
            imageView.setImageResource(res);
        }
        // Empty text leaves the old text in place; the view was already hidden above.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // A null listener never clears an earlier one. The image gets the listener whenever res is
        // non-null, even 0, so setLeftClick(0, l) attaches l to a hidden icon.
        if (clickListener != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setOnClickListener(clickListener);
            }
            if (res != null) {
                imageView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Passing null text hides the right text, so only the icon remains.
     */
    public void setRightClick(Integer res, OnClickListener clickListener) {
        setClick(2, res, null, true, clickListener);
    }


    /**
     * 设置右侧点击事件
     *
     * @param res
     * @param isClick
     * @param clickListener
     */
    public void setRightEnable(Integer res, boolean isClick, OnClickListener clickListener) {
        setClick(2, res, null, isClick, clickListener);
    }

    public void setRightClick(String text, OnClickListener clickListener) {
        setClick(2, null, text, true, clickListener);
    }

    /**
     * This bypasses setClick, so the right icon and the custom frame keep their current state.
     */
    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    /**
     * 右侧点击事件 是否可点击
     *
     * @param isClick
     */
    public void setRightEnable(boolean isClick) {
        // Only enabled state changes; visibility and listeners are left as they are.
        tvRight.setEnabled(isClick);
        ivRight.setEnabled(isClick);
    }


    public void setLeftClick(Integer res, OnClickListener clickListener) {
        setClick(0, res, null, true, clickListener);
    }

    public void setLeftClick(String text, OnClickListener clickListener) {
        setClick(0, null, text, true, clickListener);
    }

    /**
     * 设置右边的布局
     *
     * @param view
     */
    public void setRightLayout(View view) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(GONE);
        fl_right.setVisibility(VISIBLE);
        // Any earlier custom view is dropped, so the frame holds exactly one child.
        fl_right.removeAllViews();
        fl_right.addView(view);
    }

    /**
     * 是否显示 Layout
     *
     * @param show
     */
    public void setRightLayoutShow(boolean show) {
        // Both built-in right views are hidden even when show is false, leaving the right side
        // empty.
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(GONE);
        fl_right.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 获取标题控件，因某些需求会动态设置
     *
     * @return
     */
    public TextView getTitle() {
        return tvTitle;
    }
// --------------------------------------------------------------------------白底黑字开始

    /**
     * 设置成白底黑字
     */
    public void setWhiteScheme() {
        // Only the first call has an effect; nothing in this class sets whiteScheme back to false.
        if (whiteScheme != true) {
            whiteScheme = true;
            rlBackground.setBackgroundColor(getResources().getColor(R.color.common_white));
            tvTitle.setTextColor(getResources().getColor(R.color.common_font_deep_black));
            tvRight.setTextColor(getResources().getColor(R.color.common_font_deep_black));
            tvLeft.setTextColor(getResources().getColor(R.color.common_font_deep_black));
            // The white scheme needs the dark back icon; setBackClick with res 0 picks the same
            // one afterwards.
            ivLeft.setImageResource(R.drawable.common_back_black);
        }
    }

    // --------------------------------------------------------------------------白底黑字结束

    public void setTvWhiteRight(String text, OnClickListener onClickListener) {
        // This text is separate from tvRight, so setClick and setRightEnable do not touch it.
        tvWhiteRight.setVisibility(VISIBLE);
        tvWhiteRight.setText(text);
        tvWhiteRight.setOnClickListener(onClickListener);
    }

    public void setBackVisible(boolean isShow) {
        ivLeft.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 设置白色主题右边文本点击是否可用
     */
    public void setWhiteRightClickabled(boolean isClick) {
        tvWhiteRight.setEnabled(isClick);
    }

    public void setRightTextVisibility(boolean visibility) {
        tvRight.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setRightTextColor(@ColorInt int color) {
        tvRight.setTextColor(color);
    }

    /**
     * 获取右边图片
     *
     * @return
     */
    public ImageView getRightIV() {
        return ivRight;
    }
}
