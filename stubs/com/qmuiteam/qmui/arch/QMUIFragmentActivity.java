package com.qmuiteam.qmui.arch;

/**
 * Stand-in for QMUI's arch module (not served by any reachable registry): the activity base that
 * BaseFragmentActivity extends, which sets its own content view and hosts its fragments itself.
 */
public abstract class QMUIFragmentActivity extends QMUIActivity {
}
