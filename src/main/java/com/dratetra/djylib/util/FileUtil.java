/*
 * Resolves the app's "djy" folder, preferring external app files and falling back to internal
 * ones, and creates it on every call. It builds update-package paths inside that folder, checks a
 * package's size and deletes folders recursively.
 */
package com.dratetra.djylib.util;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.Function1;

import java.io.File;

/**
 * The app's own files: downloaded update packages and other files under the app's "djy" folder.
 */
public class FileUtil {

    /**
     * The folder of the app's files (in the app's external files, else its internal files).
     */
    public static File getFiles() {
        File base = F.getInstance().getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // internal folder is the fallback.
        File dir = new File(base != null ? base : F.getInstance().getContext().getFilesDir(), "djy");
        dir.mkdirs();
        return dir;
    }

    public static String getApkName(String version) {
        return "mokemen_" + version + ".apk";
    }

    public static File dzjApkFile(String version) {
        return new File(getFiles(), getApkName(version));
    }

    /**
     * A new empty file of that name in the app's folder (an old one is replaced).
     */
    public static File dzjNewFile(String name) {
        File file = new File(getFiles(), name);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    /**
     * Whether the update package of that version is downloaded whole: its size in KB is kbLength.
     */
    public static void isExistsNewApk(String version, int kbLength, Function1<Boolean> result) {
        File apk = dzjApkFile(version);
        // Compares whole kilobytes by integer division: 5,243,000 bytes / 1024 = 5120, which
        // matches a kbLength of 5120.
        result.call(apk.isFile() && apk.length() / 1024 == kbLength);
    }

    /**
     * Deletes the files of a folder of the app (a path like "/djy" under the app's files).
     */
    public static void deleteFiles(String path) {
        // The path is resolved against the parent of "djy", so "/djy" names that folder itself.
        File base = getFiles().getParentFile();
        delete(new File(base, path));
    }

    /**
     * Goes depth first because File.delete fails on a non-empty folder; listFiles gives null for a
     * plain file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
