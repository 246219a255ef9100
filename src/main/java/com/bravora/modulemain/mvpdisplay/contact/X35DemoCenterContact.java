package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.dalvafen.http.pojo.device.DemosInfo;

import java.util.List;

/**
 * The demo centre: the presenter loads the sections from the cloud and decides how a demo is
 * played; the screen lists the sections and starts the player.
 */
public class X35DemoCenterContact {

    public interface IView extends IBaseView {
        /**
         * The section titles after a load; on a failed load the sections already known.
         */
        void onDataResult(List<String> sections);

        /**
         * A demo whose player has returned.
         */
        void refreshItem(DemosInfo demoInfo);

        /**
         * Plays a demo video in a video player.
         */
        void playDemoWithUrl(String demoUrl);

        /**
         * Opens a demo device in the display screen with these extras.
         */
        void playDemoWithBundle(Bundle bundle);
    }

    public interface Presenter extends IBasePresenter<X35DemoCenterContact.IView> {
        void getData();

        /**
         * title is the section the demo belongs to.
         */
        void playDemo(String title, DemosInfo demosInfo);

        /**
         * The extras of the screen that lists all demos of one section.
         */
        Bundle getMoreDemo(String deviceType);

        /**
         * The screen came back from a player (intent is then null) or received a new intent.
         */
        void onNewIntent(Intent intent);
    }
}
