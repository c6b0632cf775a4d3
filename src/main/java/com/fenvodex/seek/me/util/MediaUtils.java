/*
 * Deletes and lists the PNG files in ImageUtils.getPictureDir.
 */
package com.fenvodex.seek.me.util;

import android.content.Context;

import com.fenvodex.seek.me.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaUtils {

    public static boolean deletePicture(Context context, String path) {
        // The context is not used; the result is File.delete's own, false when nothing was
        // deleted.
        return new File(path).delete();
    }

    /**
     * The saved pictures, newest first.
     */
    public static List<MediaModel> getPictures(Context context) {
        List<MediaModel> pictures = new ArrayList<>();
        File[] files = ImageUtils.getPictureDir(context).listFiles((dir, name) -> name.endsWith(".png"));
        // listFiles gives null when the folder cannot be listed, and the result is then an empty
        // list.
        if (files == null) return pictures;
        // Sorted by modification time, newest first: a file changed at 200 comes before one
        // changed at 100.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            pictures.add(new MediaModel(file.getAbsolutePath()));
        }
        return pictures;
    }
}
