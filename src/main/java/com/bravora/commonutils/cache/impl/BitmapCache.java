/*
 * Writes a BitmapSource's bitmap as a JPEG at quality 100 into a ".tmp" file beside the target,
 * then swaps it in through BaseCache.replace, so the target never holds a half-written image.
 */
package com.bravora.commonutils.cache.impl;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCache extends BaseCache {

    @Override
    public int write(Source source, File file) {
        Bitmap bitmap = ((BitmapSource) source).mBitmap;
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(temp)) {
            // compress returning false counts as an I/O failure, and the partial temp file is
            // removed.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                temp.delete();
                return ERROR_IO;
            }
        } catch (IOException e) {
            temp.delete();
            return ERROR_IO;
        }
        return replace(temp, file);
    }

    public static class BitmapSource extends Source {

        private final Bitmap mBitmap;

        public BitmapSource(File target, Bitmap bitmap) {
            super(target);
            mBitmap = bitmap;
        }
    }
}
