package com.bradelor.moduleperson.activity.supportcenter;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The after-sales support centre (tickets and online chat) of the larger program; it is not in this
 * program (not in the manifest). The class exists because a tapped support push opens it.
 */
public class SupportCenterActivity extends AppCompatActivity {

    /**
     * The support centre on the page a push names (goUri), for the company that sent it; chat
     * pushes open the chat.
     */
    public static Intent intentMessagePush(Context context, String companyId, String goUri, boolean chat) {
        return new Intent(context, SupportCenterActivity.class)
                .putExtra("company_id", companyId)
                .putExtra("go_uri", goUri)
                .putExtra("chat", chat);
    }
}
