package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The small picture of a new screenshot shown over the video; a tap opens the album.
 */
public class ScreenshotNotifyView extends ImageView {

    private String mPath;

    public ScreenshotNotifyView(Context context) {
        super(context);
    }

    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the picture at path scaled to ratio widthRatio:heightRatio; isImage false for a video's
     * first picture.
     */
    public void setPath(String path, int widthRatio, int heightRatio, boolean isImage) {
        mPath = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
        setScaleType(ScaleType.CENTER_CROP);
    }

    public String getPath() {
        return mPath;
    }
}
