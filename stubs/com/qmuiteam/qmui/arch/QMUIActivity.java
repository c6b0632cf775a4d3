package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI's arch module (not served by any reachable registry): the activity base that
 * BaseActivity extends. The app calls nothing of its own on it, so it is an AppCompatActivity.
 */
public abstract class QMUIActivity extends AppCompatActivity {
}
