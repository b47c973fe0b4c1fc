/*
 * Static helpers that create directories and files under the first mounted SD card path and write
 * streams, strings, byte arrays, bitmaps or hex text into them. Path-taking methods build
 * SDCardRoot + dir + separator + name, so dir is relative. The path-based writers call creatSDDir
 * before createFileInSDCard, which records the file in updateFile. The File-based writers expect
 * the parent directory to exist. Errors are printed rather than thrown, except in
 * InputStreamToByte and bitmap compression.
 */
package com.lornera.kitchenscale.common;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.SDCardUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * SDCardRoot is computed once, at class load, from element 0 of the mounted path list, so loading
 * needs at least one mounted card path. updateFile is shared static state that each
 * createFileInSDCard call overwrites.
 */
public class FileUtils {

    /*最近创建的文件*/
    public static File updateFile;
    /*SD卡根路径*/
    public static String SDCardRoot = SDCardUtils.getMountedSDCardPath().get(0) + File.separator;

    /**
     * SDCard上创建文件
     */
    public static File createFileInSDCard(String fileName, String dir) {
        // No separator is added after SDCardRoot because it already ends with one; for example,
        // dir "kitchen/image" and name "a.jpg" give root + "kitchen/image/a.jpg".
        File file = new File(SDCardRoot + dir + File.separator + fileName);
        try {
            // Returns false without error if the file already exists; that result is ignored, and
            // an IOException is only printed, so the File is returned either way.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set even when creation failed, so updateFile names the last requested file, not the last
        // created one.
        updateFile = file;
        return file;
    }

    /**
     * SDCard上创建目录
     */
    public static File creatSDDir(String dir) {
        File dirFile = new File(SDCardRoot + dir + File.separator);
        // mkdirs also creates missing parents; its result is not checked.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String fileName, String dir) {
        File file = new File(SDCardRoot + dir + File.separator + fileName);
        return file.exists();
    }

    public static File writeToSDFromInput(String path, String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            // The directory is made first, then the file, so createNewFile has a parent to create
            // the file in.
            creatSDDir(path);
            file = createFileInSDCard(fileName, path);
            Logger.I("FileUtils", "file  :  " + file.getAbsolutePath());
            output = new FileOutputStream(file, false);
            byte buffer[] = new byte[4 * 1024];
            int temp;
            // Copies in 4 KB chunks until read returns -1; the input stream is left open for the
            // caller to close.
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null, and the finally block still runs.
            return null;
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File writeToSDFromInput(File file, InputStream input) {
        OutputStream output = null;
        try {
            Logger.I("FileUtils", "file  :  " + file.getAbsolutePath());
            // The file's parent directory must already exist; otherwise the constructor throws and
            // the method returns null.
            output = new FileOutputStream(file, false);
            byte buffer[] = new byte[4 * 1024];
            int temp;
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestreams = new ByteArrayOutputStream();
        int ch;
        // Reads one byte at a time until -1; the stream is not closed here, and read errors
        // propagate to the caller.
        while ((ch = is.read()) != -1) {
            bytestreams.write(ch);
        }
        byte imgdata[] = bytestreams.toByteArray();
        bytestreams.close();
        return imgdata;
    }

    public static File writeToSDFromString(File file, String result) {
        FileOutputStream writerStream = null;
        OutputStreamWriter write = null;
        try {
            // With append set to true, repeated calls add to the end of the file; the writer uses
            // the platform default charset.
            writerStream = new FileOutputStream(file, true);
            write = new OutputStreamWriter(writerStream);
            write.write(result);
            write.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                write.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File writeToSDFromByte(File file, byte[] result) {
        OutputStream writerStream = null;
        BufferedOutputStream write = null;
        try {
            Logger.I("FileUtils", "file  :  " + file.getAbsolutePath());
            // Overwrites the file; as in writeToSDFromString, errors are only printed and the File
            // is returned even after a failed write.
            writerStream = new FileOutputStream(file, false);
            write = new BufferedOutputStream(writerStream);
            write.write(result);
            write.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                write.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File writeToSDFromBitmap(Bitmap bitmap, File file) {
        OutputStream writerStream = null;
        BufferedOutputStream write = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes the whole bitmap as JPEG at quality 100 in memory before the file is opened;
        // this runs outside the try, so its exceptions reach the caller.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] result = baos.toByteArray();
        try {
            Logger.I("FileUtils", "file  :  " + file.getAbsolutePath());
            writerStream = new FileOutputStream(file, false);
            write = new BufferedOutputStream(writerStream);
            write.write(result);
            write.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                write.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File writeToSDFromInput(String path, String fileName, String result) {
        File file = null;
        FileOutputStream writerStream = null;
        OutputStreamWriter write = null;
        try {
            creatSDDir(path);
            file = createFileInSDCard(fileName, path);
            // Overwrites the file, unlike writeToSDFromString(File, String), which appends; the
            // File is still returned when writing fails.
            writerStream = new FileOutputStream(file, false);
            write = new OutputStreamWriter(writerStream);
            write.write(result);
            write.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                write.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * 将十六进制文本解码后写入文件
     */
    public static void saveToImgFile(String text, File imgFile) {
        // Null or empty text leaves imgFile untouched.
        if (text == null || text.length() == 0) {
            return;
        }
        // try-with-resources closes fos, and opening it truncates the file.
        try (FileOutputStream fos = new FileOutputStream(imgFile)) {
            byte[] bytes = text.getBytes();
            // Each pair of characters becomes one byte, high digit first: "4A" gives 4*16 + 10 =
            // 74. The text must have even length; with odd length the last lone digit throws, the
            // catch prints it, and the bytes already written stay.
            for (int i = 0; i < bytes.length; i += 2) {
                fos.write(charToInt(bytes[i]) * 16 + charToInt(bytes[i + 1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an ASCII hex digit byte to 0-15: '0'-'9' to 0-9, and 'A'-'F' or 'a'-'f' to 10-15. For
     * example, 'b' (0x62) gives 0x62 - 0x61 + 10 = 11. Any other byte yields 0 with no error.
     */
    private static int charToInt(byte ch) {
        int val = 0;
        if (ch >= 0x30 && ch <= 0x39)
            val = ch - 0x30;
        else if (ch >= 0x41 && ch <= 0x46)
            val = ch - 0x41 + 10;
        else if (ch >= 0x61 && ch <= 0x66)
            val = ch - 0x61 + 10;
        return val;
    }
}
