// Stand-in for the chenenyu Router library (not served from a registry). A route key is the full
// name of an activity: it opens when the app's manifest declares that activity, with the extras,
// flags and request code given; any other key is reported as not found in the log, with its extras.
package com.chenenyu.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public final class Router {

    public static final String TAG = "Router";

    private Router() {
    }

    public static IRouter build(String path) {
        return new RealRouter(path);
    }

    /** No field of this program is marked for injection, so there is nothing to fill in. */
    public static void injectParams(Object target) {
    }

    private static final class RealRouter implements IRouter {
        private final String mPath;
        private final Bundle mExtras = new Bundle();
        private int mFlags;
        private int mRequestCode = -1;

        RealRouter(String path) {
            mPath = path;
        }

        @Override
        public IRouter with(String key, Object value) {
            if (value == null) {
                mExtras.putString(key, null);
            } else if (value instanceof String) {
                mExtras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                mExtras.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                mExtras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                mExtras.putLong(key, (Long) value);
            } else if (value instanceof Bundle) {
                mExtras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                mExtras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                mExtras.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Unsupported extra " + key + ": " + value.getClass());
            }
            return this;
        }

        @Override
        public IRouter with(Bundle bundle) {
            if (bundle != null) {
                mExtras.putAll(bundle);
            }
            return this;
        }

        @Override
        public IRouter addFlags(int flags) {
            mFlags |= flags;
            return this;
        }

        @Override
        public IRouter requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        /**
         * Unlike the Router library, which looks a key up among the paths its Route annotations
         * register, this stub uses the key as an activity class name in the app's own package and
         * asks the package manager whether it resolves.
         */
        private Intent resolve(Context context) {
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), mPath));
            if (mPath == null || context.getPackageManager().resolveActivity(intent, 0) == null) {
                Log.w(TAG, "Route not found: " + mPath + (mExtras.isEmpty() ? "" : " " + mExtras));
                return null;
            }
            intent.putExtras(mExtras);
            intent.addFlags(mFlags);
            return intent;
        }

        @Override
        public void go(Context context) {
            Intent intent = resolve(context);
            if (intent == null) {
                return;
            }
            if (context instanceof Activity && mRequestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, mRequestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }

        @Override
        public void go(Fragment fragment) {
            Intent intent = resolve(fragment.requireContext());
            if (intent == null) {
                return;
            }
            if (mRequestCode >= 0) {
                fragment.startActivityForResult(intent, mRequestCode);
            } else {
                fragment.startActivity(intent);
            }
        }
    }
}
