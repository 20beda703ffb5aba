/*
 * Shows an image loaded with Glide into an inflated layout that also holds two watermark images.
 * It does so without a tip text or a load listener, so nothing is recalculated after a load.
 */
package com.ixvivel.face2.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvivel.face3.R;
import com.bumptech.glide.Glide;

import java.io.File;

public class WatermarkView extends FrameLayout {
    private ImageView imageView;
    private ImageView watermarkView1;
    private ImageView watermarkView2;

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.watermark_layout, this, true);
        imageView = findViewById(R.id.imageView);
        watermarkView1 = findViewById(R.id.watermarkImageView1);
        watermarkView2 = findViewById(R.id.watermarkImageView2);
    }

    /**
     * Returns the drawable of the inner image view, not this layout's own background.
     */
    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    /**
     * The previous drawable is passed as the placeholder, so the old image stays visible while the
     * file loads.
     */
    public void setImageFile(File imageFile) {
        Glide.with(getContext())
                .load(imageFile)
                .placeholder(imageView.getDrawable())
                .into(imageView);
    }

    /**
     * No placeholder is given here, unlike the file loader above, so the old image is not kept on
     * screen during the load.
     */
    public void setImageURI(Uri imageUri) {
        Glide.with(getContext())
                .load(imageUri)
                .into(imageView);
    }
}
