package com.bravora.commonutils.weight;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast built like Toast.makeText; the caller shows it.
 */
public class JAToast2 {

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * A short toast.
     */
    public static Toast makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }
}
