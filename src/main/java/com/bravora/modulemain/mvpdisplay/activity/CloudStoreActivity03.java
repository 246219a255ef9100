package com.bravora.modulemain.mvpdisplay.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The cloud store of the larger program; it is not in this program (not in the manifest). The
 * class exists because the display screen's cloud promotion names it.
 */
public class CloudStoreActivity03 extends AppCompatActivity {
}
