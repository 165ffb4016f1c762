/*
 * Shows a dialog whose image runs a repeating animation loaded from the radar resource while the
 * dialog's window is attached. onCreate finds the image, attaching starts the animation, and
 * detaching cancels it so it stops when the dialog goes away.
 */
package com.velvaro.masterwifikey.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velvaro.masterwifikey.R;

public class ConnectDialog extends Dialog {

    ImageView rotateIv;
    Animation animation;

    public ConnectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replaces the window's default background so only the layout itself is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect);
        rotateIv = findViewById(R.id.rotate_iv);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts only when the image view was found, and keeps the animation in a field so
        // detaching can cancel it.
        if (rotateIv != null) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.radar);
            // Sets each cycle to 2000 ms and repeats it until cancelled.
            animation.setDuration(2000);
            animation.setRepeatCount(Animation.INFINITE);
            rotateIv.startAnimation(animation);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateIv != null && animation != null)
            animation.cancel();
    }
}
