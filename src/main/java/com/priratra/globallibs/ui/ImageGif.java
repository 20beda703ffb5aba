/*
 * Lifecycle observer that holds an ImageView and a frame index, and drops the view reference when
 * the observed lifecycle is destroyed.
 */
package com.priratra.globallibs.ui;

import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ImageGif implements LifecycleObserver {
    ImageView imageView;
    int frame = 0;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        imageView = null;
    }
}
