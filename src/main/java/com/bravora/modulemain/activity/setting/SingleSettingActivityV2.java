package com.bravora.modulemain.activity.setting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen of C-chip cameras in the larger program; it is not in this program (not in
 * the manifest). The class exists because the display screen names it for its settings entry.
 */
public class SingleSettingActivityV2 extends AppCompatActivity {
}
