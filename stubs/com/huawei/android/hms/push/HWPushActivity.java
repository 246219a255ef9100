// Stands in for the Huawei push SDK's HWPushActivity (com.huawei.android.hms.push), the screen that
// receives a tapped Huawei push; the app only checks whether a context is one.
package com.huawei.android.hms.push;

import android.app.Activity;

public class HWPushActivity extends Activity {
}
