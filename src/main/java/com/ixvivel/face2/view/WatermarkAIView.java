/*
 * Loads an image with Glide into an inflated layout that also holds a tip text and two watermark
 * images. After each successful load, a listener posts a task that averages the color of the
 * bitmap's bottom rows and sets the tip text to black or white for contrast. captureBitmap draws
 * the whole layout, overlays included, into a new bitmap.
 */
package com.ixvivel.face2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvivel.face3.R;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class WatermarkAIView extends FrameLayout {
    private ImageView imageView;
    private TextView aiTipView;
    private ImageView watermarkView1;
    private ImageView watermarkView2;

    public WatermarkAIView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.watermark_ai_layout, this, true);
        imageView = findViewById(R.id.imageView);
        watermarkView1 = findViewById(R.id.watermarkImageView1);
        aiTipView = findViewById(R.id.aiTip);
        watermarkView2 = findViewById(R.id.watermarkImageView2);
    }

    /**
     * Both callbacks return false, so Glide still delivers the result or error to the image view
     * itself.
     */
    private final RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {

        private void refreshTextColor() {
            // 联网图片设置水印字体颜色
            updateTextColor();
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The listener runs before Glide sets the drawable on the view, so posting delays the
            // pixel read until the new drawable is in place.
            imageView.post(() -> refreshTextColor());
            return false;
        }
    };

    /**
     * Averages the bottom strip of at most 120 rows. A 1080x1920 bitmap reads rows 1800..1919,
     * while a 50-row bitmap is read whole from offset 0.
     */
    private void updateTextColor() {
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = Math.min(120, bitmap.getHeight());
        int offset = bitmap.getHeight() - height;
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, offset, width, height);
        int totalRed = 0;
        int totalGreen = 0;
        int totalBlue = 0;

        for (int pixel : pixels) {
            totalRed += Color.red(pixel);
            totalGreen += Color.green(pixel);
            totalBlue += Color.blue(pixel);
        }

        int averageRed = totalRed / pixels.length;
        int averageGreen = totalGreen / pixels.length;
        int averageBlue = totalBlue / pixels.length;

        float[] hsv = new float[3];
        // In HSV, value is the brightest channel over 255. For example, an average of (200,180,40)
        // gives 0.78, which is above 0.5, so the text turns black.
        Color.RGBToHSV(averageRed, averageGreen, averageBlue, hsv);

        // 根据平均亮度判断背景为白色还是黑色
        if (hsv[2] > 0.5) {
            // 背景为白色，设置文本颜色为黑色
            aiTipView.setTextColor(Color.BLACK);
        } else {
            // 背景为黑色，设置文本颜色为白色
            aiTipView.setTextColor(Color.WHITE);
        }
    }

    /**
     * The bitmap has the view's current size and holds the image together with the tip text and
     * watermarks drawn over it.
     */
    public Bitmap captureBitmap() {
        // 创建一个和当前视图大小相同的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 调用当前视图的draw方法绘制内容到Bitmap
        draw(canvas);

        return bitmap;
    }

    /**
     * Returns the inner image view's drawable, not this layout's background.
     */
    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    public void setImageFile(File imageFile) {
        // The current drawable stays on screen as the placeholder until the new file loads.
        Glide.with(getContext())
                .load(imageFile)
                .placeholder(imageView.getDrawable())
                .disallowHardwareConfig() // updateTextColor reads the pixels, captureBitmap draws them
                .listener(glideListener)
                .into(imageView);
    }

    public void setImageURI(Uri imageUri) {
        Glide.with(getContext())
                .load(imageUri)
                .disallowHardwareConfig()
                .dontAnimate() // a GIF's first frame, as the BitmapDrawable that updateTextColor reads
                .listener(glideListener)
                .into(imageView);
    }
}
