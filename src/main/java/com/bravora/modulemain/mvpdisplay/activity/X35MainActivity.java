package com.bravora.modulemain.mvpdisplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.fragment.X35AlertMessageFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35ContactUsFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DemoCenterFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35MainListFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35StoreFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35SystemMessageFragment;
import com.chenenyu.router.Router;
import com.dalvafen.eseecloud30.push.pusher.PushNotificationManager;
import com.dalvafen.http.utils.AnalysysAgentUtil;
import com.dalvafen.http.pojo.device.database.SystemMessageDatabase;

/**
 * The main screen, reached after login and on a logged-in start. A bottom bar switches between
 * the main list, the alarm message centre, system messages, the demo centre, the store and contact us. It answers the
 * screens that return to it: from 10 (a display screen) and from 1 (the add-device flow), with
 * result true when the device list changed, fetch the list again, from 27 (the groups page's create row) opens the channel
 * selection of a new group, from 2 with action 3 opens sharing of the device in uid_key. A saved
 * group change and the share intents go on to the groups page.
 */
public class X35MainActivity extends AppCompatActivity {

    private X35MainListFragment mListFragment;
    private X35SystemMessageFragment mMessageFragment;
    private X35AlertMessageFragment mAlarmFragment;
    private RadioButton mAlarmRb;
    private Fragment mShownFragment;
    private RadioGroup mTabRg;
    private RadioButton mMessageRb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The pages are made again below rather than restored.
        super.onCreate(null);
        setContentView(R.layout.main_activity_x35_main);
        // The logged-in user's properties go with every analytics event from here on.
        AnalysysAgentUtil.checkAndSetSuperProperty();
        mTabRg = findViewById(R.id.main_tab_rg);
        mMessageRb = findViewById(R.id.main_tab_message_rb);
        mAlarmRb = findViewById(R.id.main_tab_alarm_rb);
        mListFragment = new X35MainListFragment();
        mMessageFragment = new X35SystemMessageFragment();
        // The messages page loads while hidden, to count what is unread.
        mMessageFragment.registerMessageTagCallback(this::updateMessageCount);
        mAlarmFragment = new X35AlertMessageFragment();
        mAlarmFragment.registerUnreadCountCallback(count -> mAlarmRb.setText(count > 0
                ? getString(R.string.alert_tab_alarms_unread, count) : getString(R.string.alert_tab_alarms)));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container_fl, mListFragment)
                .add(R.id.main_container_fl, mAlarmFragment).hide(mAlarmFragment)
                .add(R.id.main_container_fl, mMessageFragment).hide(mMessageFragment)
                .commitNow();
        mShownFragment = mListFragment;
        mTabRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.main_tab_list_rb) {
                show(mListFragment);
            } else if (checkedId == R.id.main_tab_alarm_rb) {
                show(mAlarmFragment);
            } else if (checkedId == R.id.main_tab_message_rb) {
                show(mMessageFragment);
                updateMessageCount();
            } else if (checkedId == R.id.main_tab_demo_rb) {
                show(findOrCreate(X35DemoCenterFragment.class));
            } else if (checkedId == R.id.main_tab_store_rb) {
                show(findOrCreate(X35StoreFragment.class));
            } else if (checkedId == R.id.main_tab_contact_rb) {
                show(findOrCreate(X35ContactUsFragment.class));
            }
        });
        handleFrom(getIntent());
    }

    private Fragment findOrCreate(Class<? extends Fragment> type) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(type.getName());
        if (fragment == null) {
            try {
                fragment = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container_fl, fragment, type.getName()).hide(fragment).commitNow();
        }
        return fragment;
    }

    private void show(Fragment fragment) {
        if (fragment == mShownFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(mShownFragment).show(fragment).commitNow();
        mShownFragment = fragment;
    }

    private void updateMessageCount() {
        int unread = SystemMessageDatabase.getInstance(this).getUnreadCount(UserCache.getInstance().getUserName());
        mMessageRb.setText(unread > 0 ? getString(R.string.main_tab_messages_unread, unread)
                : getString(R.string.main_tab_messages));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleFrom(intent);
    }

    private void handleFrom(Intent intent) {
        if (intent.getBooleanExtra("intent_group_changed", false)) {
            mTabRg.check(R.id.main_tab_list_rb);
        }
        mListFragment.onNewIntent(intent);
        String push = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
        if (push != null) {
            // A tapped push that had to start this screen first is opened now.
            intent.removeExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
            PushNotificationManager.getInstance().handleOpenNotification(this, push, false);
        }
        int from = intent.getIntExtra("from", 0);
        if ((from == 10 || from == 1) && intent.getBooleanExtra("result", false)) {
            mListFragment.refreshList();
        } else if (from == 27) {
            Router.build("com.dalvafen.device.activity.server.GroupChannelSelectActivity").go(this);
        } else if (from == 2 && intent.getIntExtra("action", 0) == 3) {
            Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity")
                    .with("uid_key", intent.getStringExtra("uid_key")).go(this);
        }
    }
}
