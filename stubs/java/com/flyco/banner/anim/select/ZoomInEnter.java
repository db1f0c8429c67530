// Stand-in for FlycoBanner_Lib (com.flyco.banner) anim.select.ZoomInEnter, which no registry serves:
// the zoom-in played on the indicator dot that becomes current.
package com.flyco.banner.anim.select;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomInEnter {

    public void playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f));
        set.setDuration(200);
        set.start();
    }
}
