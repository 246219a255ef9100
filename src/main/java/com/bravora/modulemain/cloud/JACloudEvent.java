package com.bravora.modulemain.cloud;

import com.dalvafen.bussiness.device.event.Events;

/**
 * The cloud records of a channel. The plainest form the live view's record pre-search needs;
 * playback fills it.
 */
public class JACloudEvent extends Events {
}
