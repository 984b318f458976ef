/*
 * Measures and deletes the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Sizes come from a recursive walk that sums file lengths and are
 * turned into a two-decimal string with a KB, MB, GB or TB suffix. Deletion removes each
 * directory's contents depth-first before the directory itself.
 */
package com.dratetra.djylib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * App缓存清理
 */

public class ClearCacheUtil {

    /**
     * 获取App缓存大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        //如果手机插入了SD卡，加上外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir() may return null; getFolderSize then fails inside its own try
            // and adds 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除应用所有缓存
     */
    public static boolean clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (context.getExternalCacheDir() != null) {
                deleteDir(context.getExternalCacheDir());
            }
            // The result only reports whether external storage was mounted, not whether any
            // deletion succeeded.
            return true;
        }
        return false;
    }

    /**
     * 递归删除文件目录
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // Children go first because File.delete() fails on a non-empty directory. The walk
                // stops at the first child that cannot be removed.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取文件目录大小
     */
    public static long getFolderSize(File path) throws Exception {
        long size = 0;
        try {
            // listFiles() returns null for a missing path or a plain file. The resulting exception
            // is caught below and the sum reached so far is returned, so the declared Exception
            // never escapes this method.
            File[] fileList = path.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;

    }


    /**
     * 格式化文件大小
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Each step divides by 1024. For example, 1536 bytes gives 1.5 KB and prints as 1.50KB,
        // while anything under 1024 bytes prints as 0KB.
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps BigDecimal from carrying the double's full
            // binary expansion before it rounds half up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
