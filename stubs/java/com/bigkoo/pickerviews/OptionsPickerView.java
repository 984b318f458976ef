/*
 * Stand-in for OptionsPickerView of Android-PickerView (the private fork com.bigkoo.pickerviews):
 * a bottom dialog with up to three WheelOptions wheels; "确定" gives the chosen indexes to the
 * OnOptionsSelectListener. Only the members the app calls.
 */
package com.bigkoo.pickerviews;

import android.content.Context;

import com.bigkoo.pickerviews.view.WheelOptions;

import java.util.ArrayList;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String titleText = "";
        private Integer cancelColor;
        private Integer submitColor;
        private int titleSize;
        private boolean cyclic1;
        private boolean cyclic2;
        private boolean cyclic3;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener optionsSelectListener) {
            this.context = context;
            this.optionsSelectListener = optionsSelectListener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /**
         * In sp.
         */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        /**
         * The indexes the wheels start on once setPicker gives them items.
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final PickerDialog dialog;
    private final WheelOptions wheelOptions;
    private final OnOptionsSelectListener optionsSelectListener;
    private int option1;
    private int option2;
    private int option3;

    private OptionsPickerView(Builder builder) {
        optionsSelectListener = builder.optionsSelectListener;
        dialog = new PickerDialog(builder.context, this::submit);
        dialog.setTitle(builder.titleText);
        if (builder.titleSize > 0) {
            dialog.setTitleSize(builder.titleSize);
        }
        if (builder.cancelColor != null) {
            dialog.setCancelColor(builder.cancelColor);
        }
        if (builder.submitColor != null) {
            dialog.setSubmitColor(builder.submitColor);
        }
        wheelOptions = new WheelOptions(dialog.wheelsView());
        wheelOptions.setCyclic(builder.cyclic1, builder.cyclic2, builder.cyclic3);
        option1 = builder.option1;
        option2 = builder.option2;
        option3 = builder.option3;
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic, cyclic, cyclic);
    }

    /**
     * Shown after the first wheel's item.
     */
    public void setLabels(String label1) {
        wheelOptions.setLabels(label1, null, null);
    }

    /**
     * Set before setPicker, so that the second wheel's items come from the listener.
     */
    public void setWheelListener(WheelOptions.WheelListener1 wheelListener1,
                                 WheelOptions.WheelListener2 wheelListener2) {
        wheelOptions.setWheelListener(wheelListener1, wheelListener2);
    }

    /**
     * One wheel.
     */
    public void setPicker(ArrayList<?> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    /**
     * See WheelOptions.setPicker. The wheels then stand on the selected options.
     */
    public void setPicker(ArrayList<?> options1Items, ArrayList<?> options2Items,
                          ArrayList<?> options3Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, linkage);
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    /**
     * Moves the first wheel (and refills the ones after it).
     */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    /**
     * Puts items on the first wheel at index, without refilling the others.
     */
    public void setOption1(ArrayList<?> items, int index) {
        wheelOptions.setOption1(items, index);
    }

    /**
     * Puts items on the second wheel at index.
     */
    public void setOption2(ArrayList<?> items, int index) {
        wheelOptions.setOption2(items, index);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void submit() {
        if (optionsSelectListener != null) {
            int[] items = wheelOptions.getCurrentItems();
            optionsSelectListener.onOptionsSelect(items[0], items[1], items[2]);
        }
    }
}
