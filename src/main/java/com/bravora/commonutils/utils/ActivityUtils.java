package com.bravora.commonutils.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment transactions of the screens: a fragment is added under its simple class name as tag,
 * so it can be found again after the activity is recreated.
 */
public class ActivityUtils {

    public static void addFragmentToActivityWithTag(FragmentManager manager, Fragment fragment, int frameId) {
        manager.beginTransaction()
                .add(frameId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager manager, Fragment fragment) {
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
