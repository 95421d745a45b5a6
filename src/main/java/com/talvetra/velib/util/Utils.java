/*
 * Static helpers that load a bitmap from a file path, and that measure and cut strings where each
 * char above 0x7F counts as two units and ASCII counts as one.
 */
package com.talvetra.velib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;

public class Utils {

    /**
     * Returns null for a null or empty path or any IOException; a null from decodeStream for
     * undecodable data is passed through.
     */
    public static Bitmap decodeFileByStream(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Text must not be null. Each UTF-16 char is weighed separately, so a surrogate pair counts 4.
     */
    public static int getStringLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    public static String getLimitSubstring(String text, int limit) {
        int end = 0;
        // Rebuilds and remeasures the prefix on each step, so cost grows quadratically; a limit
        // below the first char's weight yields an empty string.
        while (end < text.length() && getStringLength(text.substring(0, end + 1)) <= limit) {
            end++;
        }
        return text.substring(0, end);
    }
}
