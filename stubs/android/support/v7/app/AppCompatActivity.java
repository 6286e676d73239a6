/*
 * Stand-in for the support library's AppCompatActivity (appcompat-v7), which no reachable registry
 * serves: a plain android.app.Activity base, nothing more.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike appcompat's, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
