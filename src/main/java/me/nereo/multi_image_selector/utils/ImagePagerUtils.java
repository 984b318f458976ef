/*
 * Launches ImagePagerActivity with image URLs, a start index and a mode type as intent extras,
 * either only to show them or to return a result.
 */
package me.nereo.multi_image_selector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.photoview.ImagePagerActivity;

public class ImagePagerUtils {

    public static void toImagePager(Context mContext, List<String> urls, int index) {

        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // The list must really be an ArrayList at runtime for this cast.
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>)urls);
        intent.putExtra("image_index", index);
        intent.putExtra("type","Show");
        mContext.startActivity(intent);

    }

    public static void toImagePager(Activity mContext,List<String> urls, int index,String type, int requestCode){
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>)urls);
        intent.putExtra("image_index", index);
        intent.putExtra("type", type);
        // The result reaches this Activity's onActivityResult tagged with requestCode.
        mContext.startActivityForResult(intent, requestCode);
    }

}
