/*
 * Shows a splash screen that animates three images and then hands off to MainActivity. onCreate
 * inflates the layout and calls setAnimation, which starts a scale-and-fade on the background
 * image and delayed slide-and-fade animations on two foreground images. A listener on the second
 * foreground set starts MainActivity with a custom fade transition and then finishes this
 * activity.
 */
package com.elnelio.cnc_atmcashfinder;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class SplshScreenActivity extends AppCompatActivity {

    /**
     * Kept as a field so the end listener can post the hand-off on the background view.
     */
    private ImageView mImageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setAnimation();

    }

    // Swallow all key events while the splash animation runs
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return true;
    }

    private void setAnimation() {

        mImageView = findViewById(R.id.mainBgView);
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        AnimationSet set = new AnimationSet(false);

        // Shrinks from 130% to 100% around the view's center (pivots 0.5, 0.5 relative to itself),
        // so the background appears to zoom out over 5 seconds.
        Animation anim = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatMode(Animation.RESTART);
        anim.setDuration(5000);
        set.addAnimation(anim);

        Animation alpha = new AlphaAnimation(0f, 1.0f);
        // The fade completes at 3 s while the scale keeps running to 5 s, because durations in the
        // set are independent.
        alpha.setDuration(3000);
        set.addAnimation(alpha);
        // Holds the final full-size, opaque state instead of snapping back when the set ends.
        set.setFillAfter(true);

        mImageView.startAnimation(set);

        ImageView img1 = findViewById(R.id.imageView);
        AnimationSet tranSet = new AnimationSet(false);

        // Pixel deltas: the image slides down from 80 px above its laid-out position.
        Animation transY = new TranslateAnimation(0f, 0f, -80f, 0f);
        transY.setDuration(1800);
        tranSet.addAnimation(transY);

        alpha = new AlphaAnimation(0f, 1.0f);
        alpha.setDuration(1300);
        tranSet.addAnimation(alpha);

        // Delays the whole set by 1 s, so the slide ends at 1000 + 1800 = 2800 ms.
        tranSet.setStartOffset(1000);
        tranSet.setFillAfter(true);
        tranSet.setInterpolator(new DecelerateInterpolator());

        img1.startAnimation(tranSet);

        ImageView img2 = findViewById(R.id.imageView2);
        AnimationSet tranSet2 = new AnimationSet(false);

        // The mirror of the first image: it slides up from 80 px below.
        Animation transY1 = new TranslateAnimation(0f, 0f, 80f, 0f);
        transY1.setDuration(1800);
        tranSet2.addAnimation(transY1);

        Animation alphaT = new AlphaAnimation(0f, 1.0f);
        alphaT.setDuration(1300);
        tranSet2.addAnimation(alphaT);

        tranSet2.setStartOffset(1000);
        tranSet2.setFillAfter(true);
        tranSet2.setInterpolator(new DecelerateInterpolator());

        img2.startAnimation(tranSet2);

        // Open the main screen once the last animation has finished
        tranSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A zero delay runs the hand-off on a later message-loop pass rather than inside
                // the animation callback.
                mImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SplshScreenActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(SplshScreenActivity.this, R.anim.activity_alpha_anim_in, R.anim.activity_alpha_anim_out);

                        // The startActivity overload taking an options bundle exists from API 16,
                        // so older devices start MainActivity without the custom fade.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            startActivity(intent, options.toBundle());
                        } else {
                            startActivity(intent);
                        }
                        // Removes the splash screen so going back from MainActivity does not
                        // return to it.
                        finish();
                    }
                }, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
