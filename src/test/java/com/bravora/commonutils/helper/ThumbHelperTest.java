/*
 * Checks ThumbHelper's thumbnail loading from a local path. A small JPEG should give one
 * successful callback whose ThumbInfo names a decodable thumbnail of the same size, and a missing
 * file should give one failed callback with a null result. The load helper records every callback
 * in two parallel lists and pumps the main looper so that callbacks queued on it run.
 */
package com.bravora.commonutils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.bravora.commonutils.pojo.ThumbInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbHelperTest {

    /**
     * Parallel lists: entry i of each holds the flag and the result of the i-th callback. JUnit
     * builds a new instance for each test, so the lists start empty every time.
     */
    private final List<ThumbInfo> mResults = new ArrayList<>();
    private final List<Boolean> mSuccesses = new ArrayList<>();

    private void load(String imagePath) throws Exception {
        ThumbHelper.ExecRequest request = ThumbHelper.getInstance().createRequest(imagePath, null);
        ThumbHelper.getInstance().loadThumbWithRequest(request, (isSuccess, result) -> {
            mSuccesses.add(isSuccess);
            mResults.add(result);
        });
        // Waits up to about five seconds, 500 rounds of 10 ms, for the first callback, idling the
        // main looper on each round.
        for (int i = 0; i < 500 && mSuccesses.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Give a second callback the time to arrive.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void makesAnImageThumbnailFromALocalFile() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snapshot.jpg");
        // A 40 by 30 bitmap gives known dimensions, so the thumbnail's width and height can be
        // compared exactly.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        load(image.getAbsolutePath());
        assertEquals(List.of(true), mSuccesses);
        ThumbInfo info = mResults.get(0);
        assertEquals("image/jpeg", info.getMimeType());
        Bitmap thumb = BitmapFactory.decodeFile(info.getFilePath());
        assertEquals(40, thumb.getWidth());
        assertEquals(30, thumb.getHeight());
    }

    @Test
    public void callsBackOnceOnAFailedLoad() throws Exception {
        load(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg").getAbsolutePath());
        assertEquals(List.of(false), mSuccesses);
        // The failed callback delivers no ThumbInfo.
        assertNull(mResults.get(0));
    }
}
