package com.bravora.commonutils.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from a text or a string resource.
 */
public class JAToast {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast of the given length (Toast.LENGTH_SHORT or LENGTH_LONG); dismissDelay, when above
     * 0, is how many milliseconds it stays instead.
     */
    public static void show(Context context, String text, int dismissDelay, int length) {
        Toast toast = Toast.makeText(context, text, length);
        toast.show();
        if (dismissDelay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, dismissDelay);
        }
    }
}
