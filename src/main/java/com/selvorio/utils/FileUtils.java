/*
 * Reads assets or files as UTF-8 text, appends text to a file, and deletes file trees. Its read
 * and append helpers report errors by printing the stack trace and returning "" or doing nothing;
 * deletion gives no result at all.
 */
package com.selvorio.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Text of an asset file, or "" when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        // Try-with-resources closes the stream even when reading fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Text of a file, or "" when it is missing or unreadable.
     */
    public static String readFile(File file) {
        // A missing path or a directory gives "" without trying to open it.
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Creates missing parent directories, then appends the text as UTF-8 bytes. Any failure is
     * printed and swallowed, so the caller cannot tell whether the text was written.
     */
    public static void appendFile(File file, String text) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteRecursive(String path) {
        deleteRecursive(new File(path));
    }

    /**
     * listFiles is null for a plain file, so only directories recurse. Children are deleted first
     * because a directory must be empty before it can be deleted.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        // The result is ignored, so a path that cannot be deleted is left in place without notice.
        file.delete();
    }

    /**
     * Collects all the bytes before decoding, so a multi-byte UTF-8 character split across two
     * 4096-byte reads still decodes correctly.
     */
    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
