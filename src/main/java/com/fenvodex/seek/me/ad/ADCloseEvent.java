/*
 * Empty EventBus marker that AdActivity and AdFragment treat as a video ad closing.
 */
package com.fenvodex.seek.me.ad;

public class ADCloseEvent {
}
