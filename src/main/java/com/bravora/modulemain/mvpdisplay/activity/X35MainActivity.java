package com.bravora.modulemain.mvpdisplay.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.fragment.X35MainListFragment;
import com.chenenyu.router.Router;

/**
 * The main screen, reached after login and on a logged-in start. It hosts the main list and
 * answers the screens that return to it: from 10 (a display screen, with result true when the
 * device list changed) fetches the list again, from 2 with action 3 opens sharing of the device in
 * uid_key.
 */
public class X35MainActivity extends AppCompatActivity {

    private X35MainListFragment mListFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_x35_main);
        mListFragment = (X35MainListFragment) getSupportFragmentManager().findFragmentById(R.id.main_container_fl);
        if (mListFragment == null) {
            mListFragment = new X35MainListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container_fl, mListFragment).commitNow();
        }
        handleFrom(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleFrom(intent);
    }

    private void handleFrom(Intent intent) {
        int from = intent.getIntExtra("from", 0);
        if (from == 10 && intent.getBooleanExtra("result", false)) {
            mListFragment.refreshList();
        } else if (from == 2 && intent.getIntExtra("action", 0) == 3) {
            Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity")
                    .with("uid_key", intent.getStringExtra("uid_key")).go(this);
        }
    }
}
