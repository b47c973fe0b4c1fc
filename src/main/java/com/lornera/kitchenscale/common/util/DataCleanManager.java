/*
 * Measures and deletes the contents of a cache directory. getTotalCacheSize sums file lengths
 * recursively through getFolderSize and turns the byte count into a short unit string with
 * getFormatSize. clearAllCache removes the directory tree depth-first through deleteDir. All
 * methods are static and keep no state.
 */
package com.lornera.kitchenscale.common.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * 功能作用:缓存文件管理
 */
public class DataCleanManager {

    //APP应用总缓存大小
    public static String getTotalCacheSize(File cacheDir) throws Exception {
        long cacheSize = getFolderSize(cacheDir);
        return getFormatSize(cacheSize);
    }

    //清空所有缓存文件
    public static void clearAllCache(File cacheDir) {
        // The cache directory itself is deleted too, not only its contents, once all its children
        // are gone.
        deleteDir(cacheDir);
    }

    /**
     * Children are deleted before the directory, since File.delete fails on a non-empty directory;
     * the first failed child stops the walk and returns false, leaving the remaining entries in
     * place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    //获取文件大小
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // Any exception while listing is printed and the size counted so far is returned instead
        // of propagating; this includes the null listing that listFiles gives for a non-directory
        // or unreadable path.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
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
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024, and the first unit whose next step falls below 1 is used,
        // rounded half-up to two places; for example 1536 bytes gives 1.5 kilobytes and under 1
        // megabyte, so "1.50K". Anything under 1024 bytes reports "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }
}
