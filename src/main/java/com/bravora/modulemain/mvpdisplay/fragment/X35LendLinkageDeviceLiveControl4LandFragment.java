package com.bravora.modulemain.mvpdisplay.fragment;

/**
 * Live control of the lens-linkage display screen in landscape.
 */
public class X35LendLinkageDeviceLiveControl4LandFragment extends X35LiveControl4LandFragment {
}
