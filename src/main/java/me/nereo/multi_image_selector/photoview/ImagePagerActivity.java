/*
 * Full-screen image viewer that also lets the user edit images and mark some for removal before
 * returning. The intent supplies the url list, a start index and a "type" mode. The pager, the
 * thumbnail strip and the indicator all follow the page shown, and onPageSelected writes that page
 * into currentPosition, which the edit and mark actions use. Marked positions live in selectCount,
 * and edits made in ImageEditAct are tracked in two parallel lists. On leaving, the marked urls
 * are removed from urls in place and the result is returned to the caller.
 */
package me.nereo.multi_image_selector.photoview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratetra.djylib.base.recyclerview.OnItemClickListener;
import com.dratetra.resourcelib.bean.ChangeImageBean;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ImageEditAct;
import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.adapter.ImageIconAdapter;

public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener {
    private static final String STATE_POSITION = "STATE_POSITION";

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * Values of the "type" extra. Any other value, or no extra at all, leaves every control
     * visible.
     */
    public static final String SELECT_IMAGE = "SelectImage";
    public static final String SHOW = "Show";

    private TextView indicator, tvEdit, tvSelect, tvCommit;
    private ImageView ivBack;
    private HackyViewPager mPager;
    private Drawable selectedImage;
    private Drawable unSelectedImage;

    private RecyclerView rv;
    private ImageIconAdapter adapter;
    //选中的位置
    private List<Integer> selectCount = new ArrayList<>();
    //修改后选中的位置
    private List<Integer> selectEditCount = new ArrayList<>();
    //移除的集合
    private List<String> removeList = new ArrayList<>();
    //修改后选中的集合
    private List<String> selectEditList = new ArrayList<>();
    //最后选中的结果集合
    private List<ChangeImageBean> changeImageBeans = new ArrayList<>();
    private List<String> urls;
    private Integer currentPosition = 0;
    /**
     * Request code for ImageEditAct. onActivityResult acts only on results that carry it.
     */
    private int pagerPosition, REQUEST_EDIT = 102;
    private String type;
    private ImagePagerAdapter mAdapter;
    /**
     * Set once an edit returns successfully, and sent as "isEdit" in both tv_commit results.
     */
    private boolean isEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        type = getIntent().getStringExtra("type");

        mPager = findViewById(R.id.pager);
        // The pager adapter keeps this same urls object, so in-place changes to urls reach the
        // pager once notifyDataSetChanged runs.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);

        indicator = findViewById(R.id.indicator);
        selectedImage = getResources().getDrawable(R.drawable.common_selected_image);
        unSelectedImage = getResources().getDrawable(R.drawable.common_unselected_image);

        rv = findViewById(R.id.rv);
        tvEdit = findViewById(R.id.tv_edit);
        tvSelect = findViewById(R.id.tv_select);
        ivBack = findViewById(R.id.iv_back_pic);
        tvCommit = findViewById(R.id.tv_commit);

        tvEdit.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        //如果是选择图片，则隐藏选择按钮；如果只是查看，则隐藏所有操作控件
        if (type != null) {
            switch (type) {
                case SELECT_IMAGE:
                    tvSelect.setVisibility(View.GONE);
                    break;
                case SHOW:
                    ivBack.setVisibility(View.GONE);
                    tvSelect.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    tvCommit.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                    break;
            }
        }
        // A click on the pager closes the viewer (see the R.id.pager branch in onClick).
        mPager.setOnClickListener(this);

        adapter = new ImageIconAdapter(this, urls);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Only clicks reported with the thumbnail image view (R.id.iv) are handled.
                // setCurrentItem then fires onPageSelected, which updates currentPosition for a
                // different page.
                if (view.getId() == R.id.iv) {
                    adapter.selectItem(position);
                    mPager.setCurrentItem(position);

                    // The same icon rule appears in three places. A position not in selectCount
                    // shows selectedImage, and a marked one shows unSelectedImage. setBounds must
                    // come first because setCompoundDrawables draws with whatever bounds the
                    // drawable already has.
                    if (!isContainCount(selectCount, position)) {
                        selectedImage.setBounds(0, 0, selectedImage.getMinimumWidth(), selectedImage.getMinimumHeight());
                        tvSelect.setCompoundDrawables(selectedImage, null, null, null);

                    } else {
                        unSelectedImage.setBounds(0, 0, unSelectedImage.getMinimumWidth(), unSelectedImage.getMinimumHeight());
                        tvSelect.setCompoundDrawables(unSelectedImage, null, null, null);
                    }
                }
            }
        });

        // The text always starts at page 1. When the start page is not 0, setCurrentItem at the
        // end of onCreate fires onPageSelected, which rewrites it.
        String text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
                indicator.setText(text);


                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                //当区域内包含更靠前元素时滚动至选中元素成为第一个元素
                if (manager.findFirstVisibleItemPosition() >= position) {
                    manager.scrollToPosition(position);
                }
                //当区域内包含更靠后元素时滚动至选中元素成为最后一个元素
                else if (manager.findLastVisibleItemPosition() <= position) {
                    manager.scrollToPosition(position);
                }

                adapter.selectItem(position);
                // Only this listener moves currentPosition, and the edit, mark and edit-result
                // code all read it.
                currentPosition = position;

                if (!isContainCount(selectCount, position)) {
                    selectedImage.setBounds(0, 0, selectedImage.getMinimumWidth(), selectedImage.getMinimumHeight());
                    tvSelect.setCompoundDrawables(selectedImage, null, null, null);

                } else {
                    unSelectedImage.setBounds(0, 0, unSelectedImage.getMinimumWidth(), unSelectedImage.getMinimumHeight());
                    tvSelect.setCompoundDrawables(unSelectedImage, null, null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // A restored pager position takes precedence over the intent's start index.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        // The page listener is registered above, so it runs for this initial jump.
        mPager.setCurrentItem(pagerPosition);
        adapter.selectItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //编辑当前张图
        if (id == R.id.tv_edit) {
            // Editing needs a url list, because the current url is sent to ImageEditAct as "path".
            if (urls != null) {
                Intent intent = new Intent(ImagePagerActivity.this, ImageEditAct.class);
                intent.putExtra("path", urls.get(currentPosition));
                startActivityForResult(intent, REQUEST_EDIT);
            }
        }
        //选中
        else if (id == R.id.tv_select) {
            if (isContainCount(selectCount, currentPosition)) {
                // currentPosition is an Integer, so this resolves to List.remove(Object) and
                // deletes the matching value, not the element at that index.
                selectCount.remove(currentPosition);

                selectedImage.setBounds(0, 0, selectedImage.getMinimumWidth(), selectedImage.getMinimumHeight());
                tvSelect.setCompoundDrawables(selectedImage, null, null, null);
            } else {
                selectCount.add(currentPosition);

                unSelectedImage.setBounds(0, 0, unSelectedImage.getMinimumWidth(), unSelectedImage.getMinimumHeight());
                tvSelect.setCompoundDrawables(unSelectedImage, null, null, null);
            }
            // The adapter receives selectCount itself, so its overlays track this list from now
            // on.
            adapter.setDeleteIcon(selectCount);

            //当选择的位置=总数的时候，不可点击删除
            if (selectCount.size() == urls.size()) {
                // For example, with 3 urls and all 3 marked, commit is disabled, so commit cannot
                // return an empty list.
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.common_font_deep_gray));

            } else {
                tvCommit.setEnabled(true);
                tvCommit.setTextColor(getResources().getColor(R.color.common_theme_color));
            }
        }
        //返回
        else if (id == R.id.iv_back_pic) {
            backEvent();
        }
        //删除选中图片
        else if (id == R.id.tv_commit) {
            if (TextUtils.equals(type, SELECT_IMAGE)) {
                // If nothing was edited, the activity finishes without calling setResult, so the
                // caller sees a cancelled result.
                if (selectEditList == null || selectEditList.size() == 0 || selectEditCount == null || selectEditCount.size() == 0) {
                    finish();
                    return;
                }

                // selectEditCount and selectEditList grow in step in onActivityResult. Index i
                // pairs an edited position with its latest path.
                for (int i = 0; i < selectEditCount.size(); i++) {
                    ChangeImageBean changeImageBean = new ChangeImageBean(selectEditCount.get(i), selectEditList.get(i));
                    changeImageBeans.add(changeImageBean);
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selectImage", (ArrayList<? extends Parcelable>) changeImageBeans);
                intent.putExtra("isEdit", isEdit);
                setResult(Activity.RESULT_OK, intent);
                finish();

            } else {
                //将选中的集合提取出来，存到remove中
                getRemainList();

                Intent intent = new Intent();
                // The marked urls have just been removed in place, so the remaining urls are
                // returned.
                intent.putStringArrayListExtra("selectImage", (ArrayList<String>) urls);
                intent.putExtra("isEdit", isEdit);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        //点击finish
        else if (id == R.id.pager) {
            finish();
        }
    }

    /**
     * 返回操作的事件
     */
    private void backEvent() {
        //将选中的集合提取出来，存到remove中
        getRemainList();

        //传递剩余的集合返回回去
        Intent intent = new Intent();
        // The remaining urls go back under "RemoveList", together with "isRefresh" set to true.
        intent.putStringArrayListExtra("RemoveList", (ArrayList<String>) urls);
        intent.putExtra("isRefresh", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //将选中的集合提取出来，存到remove中
    private void getRemainList() {
        // All urls are collected first and removed afterwards, so the indices stay valid while
        // collecting. For example, urls [a,b,c] with selectCount [2,0] gives removeList [c,a], and
        // urls becomes [b].
        for (int i = 0; i < selectCount.size(); i++) {
            removeList.add(urls.get(selectCount.get(i)));
        }
        //取集合的差集，将removeList类型的集合移除urls
        for (int i = 0; i < removeList.size(); i++) {
            // remove(Object) drops the first equal string, so for duplicate urls one copy goes per
            // entry.
            urls.remove(removeList.get(i));
        }
    }

    /**
     * 检查指定集合是否存在指定元素
     */
    private boolean isContainCount(List<Integer> list, int countFor) {
        // Same scan as in ImageIconAdapter: each Integer element is unboxed and compared with the
        // int.
        if (list == null || list.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == countFor) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT) {
                String imagePath = data.getStringExtra("path");
                if (imagePath != null) {
                    // The url is replaced in place, and the pager sees the change through the
                    // shared list.
                    urls.set(currentPosition, imagePath);
                }
                adapter.selectItem(currentPosition);
                // getItemPosition returns POSITION_NONE, so this rebuilds the pages and the edited
                // image is loaded again.
                mAdapter.notifyDataSetChanged();
                mPager.setCurrentItem(currentPosition);
                isEdit = true;

                //编辑后，如果已经编辑过的图片，则更改编辑后的集合，否则添加到编辑过的集合中
                if (selectEditCount.size() == 0) {
                    selectEditCount.add(currentPosition);
                    selectEditList.add(imagePath);
                } else {
                    // An edited position keeps its first slot, and only the path is replaced. For
                    // example, editing 2, then 0, then 2 again gives positions [2,0], with the
                    // third path stored in slot 0.
                    if (selectEditCount.contains(currentPosition)) {
                        selectEditList.set(selectEditCount.indexOf(currentPosition), imagePath);
                    } else {
                        selectEditCount.add(currentPosition);
                        selectEditList.add(imagePath);
                    }
                }
            }
        }

    }

    /**
     * The system back key takes the same path as the back icon, so the caller still receives the
     * trimmed list.
     */
    @Override
    public void onBackPressed() {
        //将选中的集合提取出来，存到remove中
        backEvent();
    }

    /**
     * Creates an ImageDetailFragment per position from fileList, which is the activity's urls
     * object.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(fileList.get(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged recreates all fragments
            // instead of reusing them.
            return POSITION_NONE;
        }
    }
}
