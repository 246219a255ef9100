package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A device's alarm message screen, opened from the main screen's alarm tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AlertMessageDisplayTest extends CloudTestSupport {

    @Test
    public void theDevicesAlarmScreenListsTheDaysMessages() {
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", "100001", "Front door", "admin", "pw1", 1);
        long now = System.currentTimeMillis() / 1000;
        mCloud.addAlarmMessage("100001", 0, "motion", now - 120, 0xffff0000);
        mCloud.addAlarmMessage("100001", 0, "human", now - 60, 0xff00ff00);

        Intent login = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class, login).setup().get();
        RadioButton tab = main.findViewById(R.id.main_tab_alarm_rb);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = main.findViewById(R.id.message_list_rv);
        await(() -> rows.getChildCount() == 1);
        click(rows.getChildAt(0));

        Intent open = awaitStarted("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity");
        AlertMessageDisplayActivity screen = Robolectric.buildActivity(AlertMessageDisplayActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.msg_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
