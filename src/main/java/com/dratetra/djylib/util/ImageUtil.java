/*
 * Turns stored image keys into full object-storage URLs and loads them through ImageLoadUtils. It
 * also writes bitmaps to files or to the media store, and downloads a bitmap over HTTP. Every load
 * method normalizes its path the same way: empty becomes null, a value starting with "http" is
 * used as is, and anything else is expanded by getFullPath. getFullPath chooses its default bucket
 * from AppInit.DEBUG and the server address held by F.
 */
package com.dratetra.djylib.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.init.AppInit;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class ImageUtil {


  public static void loadImage(Context context, String path, ImageView imageView) {
    if (TextUtils.isEmpty(path)) {
      path = null;
    } else {
      // Any https URL already starts with "http", so both schemes pass through unchanged.
      if (!path.startsWith("http") && !path.startsWith("https")) {
        path = getFullPath(path);
      }
    }
    ImageLoadUtils.loadImage(context, path, imageView);
  }

  public static void loadThumbImage(Context context, String path, ImageView imageView) {
    if (TextUtils.isEmpty(path)) {
      path = null;
    } else {
      if (!path.startsWith("http") && !path.startsWith("https")) {
        path = getFullPath(path);
      }
    }
    // The resize query is appended only to a real URL; a null path stays null for the loader.
    String url = path != null ? (path + "?x-oss-process=image/resize,h_320") : path;
    ImageLoadUtils.loadImage(context, url, imageView);
  }

  public static void loadImage(Context context, String path, int errorID, int placeHolderID, ImageView imageView) {
    if (TextUtils.isEmpty(path)) {
      path = null;
    } else {
      if (!path.startsWith("http") && !path.startsWith("https")) {
        path = getFullPath(path);
      }
    }
    ImageLoadUtils.loadImage(context, errorID, placeHolderID, path, imageView);
  }

  public static String getUploadBucket(boolean isCompany) {
    return "demo-app-public-pro";
  }

  public static String getFullPath(String path, String... bucket) {
    String buc =
        AppInit.DEBUG ? (!"http://service.demo.example".equalsIgnoreCase(F.getInstance().getIP())
            ? "demo-app-public-test" : "demo-app-public-pro") : "demo-app-public-pro";
    if (bucket.length > 0) {
      buc = bucket[0];
    }
    String endPoint;
    if (bucket.length > 1) {
      endPoint = bucket[1];
    } else {
      endPoint = "oss-cn-shanghai.aliyuncs.com";
    }
    // A bucket given as a full http(s) base is used as a plain prefix with no slash added between
    // it and path.
    if (buc.startsWith("http://") || buc.startsWith("https://")) {
      return buc + path;
    }

    return "http://" + buc + "." + endPoint + "/" + path;
  }

  public static void loadImage(Context context, File file, ImageView imageView) {
    ImageLoadUtils.loadImage(context, file, imageView);
  }

  /**
   * 根据Bitmap生成文件
   *
   * @return 最后生成结果文件， 可为null
   */
  public static File createFileByBitmap(Bitmap bitmap, String path) {
    // Returns null without writing when external storage is not mounted. Otherwise it returns the
    // new File, even if opening the stream failed.
    boolean bool = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    File file = null;
    if (bool) {
      File file1 = new File(path);
      if (!file1.exists()) {
        file1.mkdirs();
      }
      file = new File(path, UUID.randomUUID() + ".jpg");
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(file);
        // The bytes are PNG-encoded although the name ends in .jpg, and PNG ignores the quality
        // argument.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } finally {
        try {
          if (fos != null) {
            fos.flush();
            fos.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          try {
            if (fos != null) {
              fos.close();
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return file;
  }

  /**
   * 将图片存入本地相册并通知刷新界面
   */
  public static void saveImgtoPic(Context context, Bitmap bitmap) {
    String fileName = UUID.randomUUID() + ".jpg";
    File file = new File(fileName);
    // The random name becomes the media store title and "file" its description. The File built
    // from that name is a relative path, used only for the scan broadcast URI.
    MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, "file");
    // 最后通知图库更新
    context.sendBroadcast(
        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
  }

  /**
   * 获取网络图片
   */
  public static Bitmap returnBitMap(String imgUrl) {

    // Empty input shows an error toast and returns null. An IOException also yields null, after
    // printing the trace.
    if (TextUtils.isEmpty(imgUrl)) {
      ToastUtil.showErrorToast("图片异常，选择其他图片");
      return null;
    }

    URL url;
    HttpURLConnection connection;
    Bitmap bitmap = null;

    // The download runs on the calling thread, so this must not be called from the main thread.
    try {
      url = new URL(imgUrl);
      connection = (HttpURLConnection) url.openConnection();
      connection.setDoInput(true);
      // getContentLength is -1 when the length is unknown, and BufferedInputStream rejects a size
      // of 0 or less, so that case uses the default buffer size.
      int length = (int) connection.getContentLength();
      connection.connect();
      //根据输入流，生成缓冲输入流
      InputStream inputStream = connection.getInputStream();
      BufferedInputStream bufferedInputStream = length > 0
          ? new BufferedInputStream(inputStream, length) : new BufferedInputStream(inputStream);
      BitmapFactory.Options options = new BitmapFactory.Options();
      //调用decodestream方法，配置位图解码选项，返回位图
      bitmap = BitmapFactory.decodeStream(bufferedInputStream, new Rect(0, 0, 0, 0), options);

    } catch (IOException e) {
      e.printStackTrace();
    }

    return bitmap;

  }

}
