/*
 * Empty EventBus marker that AdActivity and AdFragment treat as a dialog ad closing.
 */
package com.fenvodex.seek.me.ad;

public class ADDialogCloseEvent {
}
