package com.elnelio.cnc_atmcashfinder;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's main screen, opened by the splash screen; it shows the action bar with the app's label.
 */
public class MainActivity extends AppCompatActivity {
}
