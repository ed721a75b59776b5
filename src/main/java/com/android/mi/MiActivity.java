package com.android.mi;

import android.app.Activity;

/**
 * The base of the game's activities.
 */
public class MiActivity extends Activity {
}
