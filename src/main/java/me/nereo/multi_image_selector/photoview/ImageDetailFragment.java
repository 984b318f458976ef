/*
 * Shows a single image for a pager page. newInstance stores the URL in the arguments bundle under
 * "url", onCreate reads it back into mImageUrl, and onCreateView inflates the layout and hands
 * that URL and the image view to Tools.loadImg. Tapping the image finishes the hosting activity,
 * which closes the whole viewer.
 */
package me.nereo.multi_image_selector.photoview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dratetra.djylib.util.Tools;

import me.nereo.multi_image_selector.R;

/**
 * Fragment - Image Detail
 *
 */
public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private ImageView mImageView;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle the URL stays null and is still handed to the loader in
        // onCreateView.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // On re-creation, the entry under this key is dropped from the saved bundle after
        // super.onCreate has already run.
        if (savedInstanceState != null) {
            // 移除保存的Fragment状态
            savedInstanceState.remove("Android:support:fragments");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = v.findViewById(R.id.image);

        Tools.loadImg(getContext(), mImageUrl, mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, so a late click then
                // does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return v;
    }

}
