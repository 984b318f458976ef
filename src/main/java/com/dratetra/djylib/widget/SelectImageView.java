/*
 * Keeps a row of image thumbnails (UploadImage children of a FlowLayout), an add button and a
 * count/limit label for picking and uploading pictures. Each thumbnail carries an UploadImageBean
 * as its view tag. nativeUrl is what gets displayed, and interNetUrl is filled when an upload
 * succeeds or is given up front for images already online. Counting, listing and removal walk the
 * group's children and act only on tagged ones. Callers feed paths in through setList/addList,
 * react through the two listener interfaces, and call check before submitting so that every image
 * has a network URL.
 */
package com.dratetra.djylib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.resourcelib.bean.ChangeImageBean;
import com.dratetra.resourcelib.bean.UploadImageBean;

import java.util.ArrayList;
import java.util.List;

public class SelectImageView extends FrameLayout {
    private FlowLayout mLlImageGroup;
    private ImageView mIvAddImage;
    private OnImageClickListener mOnImageClickListener;
    private OnChangeListener mOnChangeListener;
    /**
     * -1 means no limit: refreshCurrentAndLimit hides the add button only when the count equals
     * mLimit exactly, which never happens at -1, and the label then reads, e.g., 3/-1.
     */
    private int mLimit = -1;//不限制
    private TextView mTvCountAndLimit;
    private TextView tvRightTip;

    private boolean isNeedRightTip = false;
    /**
     * Decides whether refreshCurrentAndLimit writes the count label; setBottomShow also toggles
     * that label's visibility.
     */
    private Boolean showBottom = true;


    public SelectImageView(@NonNull Context context) {
        this(context, null);
    }

    public SelectImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intiView();
    }

    private void intiView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_select_image, this);
        mLlImageGroup = findViewById(R.id.ll_image_group);
        tvRightTip = findViewById(R.id.tv_right_tip);
        mIvAddImage = findViewById(R.id.iv_add_image);
        mTvCountAndLimit = findViewById(R.id.tv_count_and_limit);
        // The add button only forwards the click; the host must pick images and hand them back
        // through addList.
        mIvAddImage.setOnClickListener(v -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.onAddClick();
            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        L.D("SelectImageView");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        L.D("SelectImageViewonLayout");
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 设置点击事件
     *
     * @param selectImageListener
     */
    public void setSelectImageListener(OnImageClickListener selectImageListener) {
        mOnImageClickListener = selectImageListener;
    }

    /**
     * 设置事件
     *
     * @param onChangeListener
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    /**
     * 设置上传图片个数  -1  不限制  不走任何判断
     *
     * @param limit
     */
    public void setLimit(int limit) {
        // Refreshes at once so the label and the add button reflect the new limit without waiting
        // for an add or remove.
        mLimit = limit;
        refreshCurrentAndLimit();
    }

    /**
     * 添加多张图 全部数据 ,会清除原有的所有数据,并重新加载
     *
     * @param strings
     */
    public void setList(List<String> strings, boolean isInterGroups) {
        removeAllImage();
        addList(strings, isInterGroups);
    }

    /**
     * 添加多张图 全部数据 ,会清除原有的所有数据,并重新加载
     *
     * @param uploadImageBeans
     */
    public void setUploadImageBeanList(List<UploadImageBean> uploadImageBeans, boolean isInterGroups) {
        // Unlike addList, this has no null guard, so the list must not be null.
        removeAllImage();
        List<String> list = new ArrayList<>();
        // Only beans with a non-empty interNetUrl are kept, and each is re-added as a network
        // image, so entries that exist only locally are dropped.
        for (UploadImageBean uploadImageBean : uploadImageBeans) {
            String fileName = uploadImageBean.interNetUrl;
            if (!TextUtils.isEmpty(fileName)) {
                list.add(fileName);
            }
        }
        addList(list, isInterGroups);
    }

    /**
     * 获取所有数据  只获取 网络url
     *
     * @return
     */
    public List<String> getList() {
        // Untagged children are skipped, and images whose upload has not yet set interNetUrl are
        // left out, so while uploads are pending this list is shorter than getImageCount; check
        // relies on that gap.
        List<String> strings = new ArrayList<>();
        int size = mLlImageGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            Object tag = mLlImageGroup.getChildAt(i).getTag();
            if (tag == null) {
                continue;
            }
            UploadImageBean uploadImageBean = (UploadImageBean) tag;
            if (!TextUtils.isEmpty(uploadImageBean.interNetUrl)) {
                strings.add(uploadImageBean.interNetUrl);
            }
        }
        return strings;
    }

    /**
     * 获取所有数据  只获取 网络url
     *
     * @return
     */
    public List<UploadImageBean> getUploadImageBeanList() {
        // Same filter as getList, but it returns the tag beans themselves, so a caller changing a
        // bean changes the data behind that thumbnail.
        List<UploadImageBean> strings = new ArrayList<>();
        int size = mLlImageGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            Object tag = mLlImageGroup.getChildAt(i).getTag();
            if (tag == null) {
                continue;
            }
            UploadImageBean uploadImageBean = (UploadImageBean) tag;
            if (!TextUtils.isEmpty(uploadImageBean.interNetUrl)) {
                strings.add(uploadImageBean);
            }
        }
        return strings;
    }

    /**
     * 获取所有数据  所有数据 和 path 的原始位置  主要用来显示轮播用的
     *
     * @return
     */
    public List<String> getAllImageBeanList() {
        // Uses nativeUrl, which addImage always sets, so images still uploading are included; this
        // is the list handed to onImageClick.
        List<String> strings = new ArrayList<>();
        int size = mLlImageGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            Object tag = mLlImageGroup.getChildAt(i).getTag();
            if (tag == null) {
                continue;
            }
            UploadImageBean uploadImageBean = (UploadImageBean) tag;
            if (!TextUtils.isEmpty(uploadImageBean.nativeUrl)) {
                strings.add(uploadImageBean.nativeUrl);
            }
        }
        return strings;
    }

    /**
     * 添加多个
     * <p>
     * 如果需要替换原有的效果 需要清空后 在进行添加
     *
     * @param paths 地址  网络或文件
     */
    public void addList(List<String> paths, boolean isInterNet) {
        if (paths == null) {
            return;
        }
        int size = paths.size();
        // New images go after the current image count: with 2 images and 3 paths, the indexes are
        // 2, 3 and 4.
        int currentPosition = getImageCount();
        for (int i = 0; i < size; i++) {
            int add = currentPosition + i;
            addImage(add, paths.get(i), isInterNet);

        }
    }

    /**
     * 重新加载数据
     *
     * @param changeImageBeanList
     */
    public void refreshImage(List<ChangeImageBean> changeImageBeanList) {
        // Each entry names a child position and a replacement path. The bean's nativeUrl, the
        // upload path and the shown picture are swapped, and interNetUrl is left untouched. The
        // position must hold an UploadImage or the cast throws.
        if (changeImageBeanList == null || changeImageBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < changeImageBeanList.size(); i++) {
            UploadImage uploadImage = (UploadImage) mLlImageGroup.getChildAt(changeImageBeanList.get(i).getChangePosition());
            Object obj = mLlImageGroup.getChildAt(changeImageBeanList.get(i).getChangePosition()).getTag();
            UploadImageBean uploadImageBean = (UploadImageBean) obj;
            uploadImageBean.nativeUrl = changeImageBeanList.get(i).getChangeUrl();

            uploadImage.setUploadPath(changeImageBeanList.get(i).getChangeUrl());
            Tools.loadImg(getContext(), uploadImageBean.nativeUrl, uploadImage.getImg());
        }
    }

    public boolean check() {
        // The counts differ while any image lacks an interNetUrl; those images are retried and the
        // user is asked to wait.
        if (getImageCount() != getList().size()) {
            reLoadAllImage();
            ToastUtil.showToast(getContext(), F.getInstance().getString(R.string.please_wait_photo_upload));
            return false;
        } else {
            return true;
        }
    }

    private void reLoadAllImage(){
        // Only thumbnails without a network URL are reloaded; finished ones are not touched.
        for (int i = 0; i < mLlImageGroup.getChildCount(); i++) {
            if (mLlImageGroup.getChildAt(i) instanceof UploadImage) {
                UploadImage uploadImage = (UploadImage) mLlImageGroup.getChildAt(i);
                if (TextUtils.isEmpty(uploadImage.getInterNetUrl())) {
                    uploadImage.reloadImage();
                }
            }
        }
    }


    /**
     * Same test as check() but without retrying; the message goes to the caller's function instead
     * of a toast.
     */
    public boolean check(Function1<String> msg) {
        if (getImageCount() != getList().size()) {
            if (msg!=null){
                msg.call(F.getInstance().getString(R.string.please_wait_photo_upload));

            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 删除所有数据
     */
    public void removeAllImage() {
        // Each pass reads the first child because removeImage shifts the rest down. The loop runs
        // childCount - 1 times and removes at most one child per pass; if the first child has no
        // bean tag, that pass removes nothing.
        int size = mLlImageGroup.getChildCount();
        for (int i = 0; i < size - 1; i++) {
            Object object = mLlImageGroup.getChildAt(0).getTag();
            if (object != null && object instanceof UploadImageBean) {
                removeImage((UploadImageBean) object);
            }
        }
    }

    /**
     * 设置是否显示右上角的特殊 tips
     *
     * @param tips
     * @param isNeedRightTip
     */
    public void setNeedRightTip(String tips, boolean isNeedRightTip) {
        this.isNeedRightTip = isNeedRightTip;
        // The tip's visibility is set here directly, but the next refreshCurrentAndLimit shows it
        // only while no image is present.
        if (isNeedRightTip) {
            tvRightTip.setVisibility(VISIBLE);
        } else {
            tvRightTip.setVisibility(GONE);
        }
        SetTextUtil.setText(tvRightTip, tips);
    }


    /**
     * Local paths go only to nativeUrl, for an upload to follow. Network paths set interNetUrl,
     * derive nativeUrl through ImageUtil.getFullPath and mark the thumbnail done, so getList
     * counts them immediately.
     */
    private void addImage(int index, String path, boolean isInterGroups) {
        UploadImageBean uploadImageBean = new UploadImageBean();
        UploadImage uploadImage = new UploadImage(getContext());
        if (!isInterGroups) {
            uploadImageBean.nativeUrl = path;
        } else {
            uploadImageBean.interNetUrl = path;
            uploadImageBean.nativeUrl = ImageUtil.getFullPath(uploadImageBean.interNetUrl);
            uploadImage.isDone(true);
        }
        uploadImage.setTag(uploadImageBean);
        Tools.loadImg(getContext(), uploadImageBean.nativeUrl, uploadImage.getImg());

        // The index stored here is not used on click; ImageViewClick looks the position up with
        // indexOfChild, so earlier removals do not skew it.
        uploadImage.setOnClickListener(new ImageViewClick(uploadImage, index));
        // The view is attached only when the group already has more than index children, so it
        // lands in front of the child at that slot. Otherwise it is not attached, yet
        // setUploadPath and the count refresh still run.
        if (mLlImageGroup.getChildCount() > index) {
            mLlImageGroup.addView(uploadImage, index);
        }
        uploadImage.setUploadPath(uploadImageBean.nativeUrl);
        refreshCurrentAndLimit();
    }

    private void removeImage(UploadImageBean uploadImageBean) {
        if (uploadImageBean == null) {
            return;
        }
        // findViewWithTag matches with equals on the bean; a bean that is no longer attached is
        // ignored.
        View view = mLlImageGroup.findViewWithTag(uploadImageBean);
        if (view == null) {
            return;
        }

        mLlImageGroup.removeView(view);
        refreshCurrentAndLimit();
        if (mOnChangeListener != null) {
            mOnChangeListener.removeImage();
        }
    }

    /**
     * 刷新上传个数显示和判断
     */
    private void refreshCurrentAndLimit() {
        // Example: with limit 9 and 9 images, the add button hides and the label reads 9/9;
        // removing one shows the button again. The right tip shows only while it is enabled and
        // the row is empty.
        int count = getImageCount();
        if (showBottom) {
            if (mTvCountAndLimit != null) {
                mTvCountAndLimit.setText(count + "/" + mLimit);
            }
        }

        if (count == mLimit) {
            mIvAddImage.setVisibility(GONE);
        } else {
            mIvAddImage.setVisibility(VISIBLE);
        }
        if (isNeedRightTip && count == 0) {
            tvRightTip.setVisibility(VISIBLE);
        } else {
            tvRightTip.setVisibility(GONE);
        }
    }

    /**
     * 获取当前ImageView 图片的个数
     *
     * @return
     */
    public int getImageCount() {
        int result = 0;
        int size = mLlImageGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            // Every tag is cast to UploadImageBean, so a child tagged with any other type would
            // throw ClassCastException.
            UploadImageBean uploadImageBean = (UploadImageBean) mLlImageGroup.getChildAt(i).getTag();
            if (uploadImageBean != null) {
                result++;
            }
        }
        return result;
    }

    /**
     * 是否显示底下的图片计数数
     *
     * @param show
     */
    public void setBottomShow(Boolean show) {
        showBottom = show;
        if (showBottom) {
            mTvCountAndLimit.setVisibility(VISIBLE);
        } else {
            mTvCountAndLimit.setVisibility(GONE);
        }
    }


    private class ImageViewClick implements UploadImage.OnClickListener {
        private UploadImage parent;
        private int index;

        ImageViewClick(UploadImage parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (mOnImageClickListener != null) {
                UploadImageBean uploadImageBean = (UploadImageBean) parent.getTag();
                int position = mLlImageGroup.indexOfChild(parent);
                mOnImageClickListener.onImageClick(getAllImageBeanList(), position);
            }
        }

        @Override
        public void delete(View v, boolean isUploading) {

            // Removal fires removeImage first; removeLast then reports whether any image remains.
            // The isUploading flag is not consulted.
            UploadImageBean uploadImageBean = (UploadImageBean) parent.getTag();
            removeImage(uploadImageBean);

            if (mOnChangeListener != null) {
                if (getImageCount() != 0) {
                    mOnChangeListener.removeLast(true);
                } else {
                    mOnChangeListener.removeLast(false);
                }
            }
        }

        @Override
        public void onSuccess(String result) {
            if (parent == null) {
                return;
            }
            // Stores the upload result on the existing tag bean, so getList and check now count
            // this image; setTag puts back the same object.
            UploadImageBean uploadImageBean = (UploadImageBean) parent.getTag();
            uploadImageBean.interNetUrl = result;
            parent.setTag(uploadImageBean);
            if (mOnChangeListener != null) {
                mOnChangeListener.addImage();
            }
        }
    }


    /**
     * View被点击回调
     */
    public interface OnImageClickListener {
        /**
         * Image 被点击
         *
         * @param list     所有的数据 可能存在 NativePath   和 NetWorkPath
         * @param position 点击的 索引位置
         */
        void onImageClick(List<String> list, int position);

        /**
         * 加号被点击
         */
        void onAddClick();
    }


    /**
     * removeImage fires on every removal, including those from removeAllImage, while removeLast
     * fires only for a user delete on a thumbnail.
     */
    public interface OnChangeListener {
        void addImage();

        void removeImage();

        /**
         * @param flag true为移除后不为空  false移除后为空
         */
        void removeLast(boolean flag);
    }
}
