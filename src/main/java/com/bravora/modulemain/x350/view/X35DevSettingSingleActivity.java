package com.bravora.modulemain.x350.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A device settings screen of the larger program; it is not in this program (not in the manifest).
 * The class exists because the display screen names it for its settings entry.
 */
public class X35DevSettingSingleActivity extends AppCompatActivity {
}
