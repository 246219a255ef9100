package com.bravora.modulemain.mvpdisplay.fragment;

/**
 * Live control of the lens-linkage display screen (portrait): the live controls of the display
 * screen, playing both lenses of the device.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35LiveControlFragment {
}
