/*
 * Robolectric tests that start the app as the launcher would, check the splash screen's entrance
 * animations and its handling of the back key, then advance the main looper so the splash hands
 * off to the main screen. The launch helper finds the launcher activity through the manifest, and
 * the at helper samples a view's running animation at a chosen time.
 */
package com.elnelio.cnc_atmcashfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SplshScreenActivityTest {

    /** The activity that the manifest's launcher intent names, as the host starts the app. */
    private static ActivityController<? extends Activity> launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elnelio.cnc_atmcashfinder");
        // The class comes from the launch intent's component, and asSubclass checks that it is an
        // Activity, so the splash class is never hard-coded.
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher);
    }

    /** {alpha, x scale, y translation} of the view's animation at ms after it starts. */
    private static float[] at(Activity activity, int id, long ms) {
        Animation animation = activity.findViewById(id).getAnimation();
        // An animation needs view and parent sizes before it can compute transformations.
        animation.initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        // Sampling at time 0 first sets the start time if the animation has not begun, so the next
        // sample reads its state ms after the start.
        animation.getTransformation(0, t);
        animation.getTransformation(ms, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // In the 3x3 matrix values, index 0 is the x scale and index 5 is the y translation.
        return new float[] {t.getAlpha(), m[0], m[5]};
    }

    @Test
    public void launcherOpensSplashThatAnimatesAndSwallowsKeys() throws Exception {
        // Created only: under Robolectric the first frames already run the animations to the end.
        Activity splash = launch().create().get();
        assertTrue(splash instanceof SplshScreenActivity);
        float[] background = at(splash, R.id.mainBgView, 0);
        assertEquals(0f, background[0], 0.01f);
        assertEquals(1.3f, background[1], 0.01f);
        // Five seconds in, the background has scaled from 1.3 back to 1.0.
        assertEquals(1.0f, at(splash, R.id.mainBgView, 5000)[1], 0.01f);
        // After one second the two images sit 80 pixels apart from their places, one above and one
        // below.
        assertEquals(-80f, at(splash, R.id.imageView, 1000)[2], 0.01f);
        assertEquals(80f, at(splash, R.id.imageView2, 1000)[2], 0.01f);

        // Both halves of a back press are consumed, and the splash does not finish.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void splashHandsOffToMainScreenWithFade() throws Exception {
        Activity splash = launch().setup().get();
        // Moves the main looper's clock three seconds ahead and runs the delayed posts due in that
        // time, including the hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        // The flags must be exactly CLEAR_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started.intent.getFlags());
        // These bundle keys hold the custom enter and exit animations passed in the start options.
        assertEquals(R.anim.activity_alpha_anim_in, started.options.getInt("android:activity.animEnterRes"));
        assertEquals(R.anim.activity_alpha_anim_out, started.options.getInt("android:activity.animExitRes"));
        assertTrue(splash.isFinishing());

        assertNotNull(splash.getPackageManager().resolveActivity(started.intent, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.intent).setup().get();
        assertEquals("CNC ATM Cash Finder", main.getSupportActionBar().getTitle());
    }
}
