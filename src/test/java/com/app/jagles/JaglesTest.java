/*
 * Checks that Jagles.initialize copies the two font assets and the loading logo from the app's
 * assets into the files directory. It also checks that a second initialize leaves an existing font
 * alone even when its length differs, while the logo is rewritten. The copies are made in the
 * background, so every check polls file lengths through awaitLength instead of asserting at once.
 */
package com.app.jagles;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class JaglesTest {

    /**
     * Reads the whole asset only to learn its byte count, which is the length each copy is
     * compared against.
     */
    private static long assetLength(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return in.readAllBytes().length;
        }
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, and then asserts; the file name is the
     * failure message, so it names the copy that fell short.
     */
    private static void awaitLength(File file, long length) throws Exception {
        for (int i = 0; i < 500 && file.length() != length; i++) {
            Thread.sleep(10);
        }
        assertEquals(file.getName(), length, file.length());
    }

    @Test
    public void copiesFontsOnceAndRewritesALogoOfAnotherSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File font = new File(context.getFilesDir(), "asc24.font");
        File logo = new File(context.getFilesDir(), "gles_loading.png");
        long logoLength = assetLength(context, "gles_loading.png");
        // The app's start has initialized Jagles: both fonts and the logo are copied.
        awaitLength(font, assetLength(context, "asc24.font"));
        awaitLength(new File(context.getFilesDir(), "hzk24.font"), assetLength(context, "hzk24.font"));
        awaitLength(logo, logoLength);

        write(font, "changed");
        write(logo, "stale");
        Jagles.initialize(context);
        // The logo is written after the fonts step, so once it is back the fonts step is over.
        awaitLength(logo, logoLength);
        // Seven bytes remain, so a font already present is not copied again even though its length
        // differs from the asset's.
        assertEquals("changed".length(), font.length());
    }
}
