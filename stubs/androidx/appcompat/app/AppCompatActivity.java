// Stand-in for AndroidX AppCompat's AppCompatActivity: the platform Activity, with no compat layer.
package androidx.appcompat.app;

/**
 * Any theme works here; AndroidX throws unless it descends from Theme.AppCompat.
 */
public class AppCompatActivity extends android.app.Activity {}
