/*
 * Shows strings as checkable tags in a flow layout and reports the checked ones as one
 * comma-joined string. setData must run with a non-empty list before setSelectTag or getContent.
 * It creates the adapter and fills mLabel, which both of those methods index by tag position. Each
 * click reports the checked count to an optional listener. A toast appears when three tags are
 * already checked and an unchecked tag is tapped.
 */
package com.dratetra.mokemen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class LabelSelectView extends LinearLayout {
    private TagFlowLayout tagFlowLayout;
    /**
     * Label texts in tag order; tag positions from the flow layout are used as indexes into it.
     */
    private List<String> mLabel = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    private String[] mSelectStr;
    private OnTagClickListener mOnTagClickListener;

    public LabelSelectView(Context context) {
        this(context, null);
    }

    public LabelSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_label_select, this);
        tagFlowLayout = view.findViewById(R.id.tfl);
    }

    public void setData(List<String> str) {
        if (ListUtil.isEmpty(str)) {
            return;
        }
        mLabel.addAll(str);
        tagAdapter = new TagAdapter<String>(str) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a TextView built in code, with 10dp side margins, 5dp top and bottom
                // margins, raw pixel padding of 20 and 10, and 18sp text. The selector drawable
                // and color list change its look when it is checked.
                TextView tv = new TextView(getContext());
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil.dip2px(getContext(), 10f), DensityUtil.dip2px(getContext(), 5f), DensityUtil.dip2px(getContext(), 10f), DensityUtil.dip2px(getContext(), 5f));
                tv.setLayoutParams(layoutParams);
                tv.setBackground(getResources().getDrawable(R.drawable.selector_check_tag));
                tv.setTextColor(getResources().getColorStateList(R.color.selector_333_00baad_text_color));
                tv.setPadding(20, 10, 20, 10);
                tv.setTextSize(18);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, final FlowLayout parent) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.tagCount(tagFlowLayout.getSelectedList().size());
                }
                // Both branches return false, so the toast is the only extra effect of reaching
                // three checked tags.
                if (tagFlowLayout.getSelectedList().size() == 3 && !((TagView) view).isChecked()) {
                    ToastUtil.showToast("最多只能选3个哦！");
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Parts of rec are not trimmed, so 'music, travel' looks for ' travel'. Example: labels
     * [Music, Travel, Food] and rec 'music,food' check {0, 2}. rec must be non-null.
     */
    public void setSelectTag(String rec) {
        String[] split = rec.split(",");
        HashSet<Integer> t = new HashSet<>();
        for (int i = 0; i < mLabel.size(); i++) {
            for (String s : split) {
                if (mLabel.get(i).equalsIgnoreCase(s)) {
                    t.add(i);
                }
            }
        }
        tagAdapter.setSelectedList(t);
        tagAdapter.notifyDataChanged();
    }

    /**
     * Example: checked {0, 2} over [Music, Travel, Food] gives 'Music,Food'. Order follows the
     * set's iteration. The cast assumes the layout returns a HashSet.
     */
    public String getContent() {
        HashSet<Integer> integers = (HashSet<Integer>) tagFlowLayout.getSelectedList();
        if (integers.size() > 0) {
            StringBuilder result = new StringBuilder();
            Iterator<Integer> iterator = integers.iterator();
            while (iterator.hasNext()) {
                result.append(mLabel.get(iterator.next()));
                result.append(",");
            }
            return result.substring(0, result.length() - 1);
        }
        return "";
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Receives the number of checked tags at each click.
     */
    public interface OnTagClickListener {
        void tagCount(int count);
    }
}
