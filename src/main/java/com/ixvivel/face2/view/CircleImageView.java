/*
 * Draws the view's drawable as a bitmap shader clipped to a circle or, for shape type 1, a rounded
 * rectangle, with an optional stroked border around it. The constructor reads tile modes, border
 * and shape settings from XML attributes. Each onDraw turns the drawable into a bitmap and
 * rebuilds the shader only when that bitmap object changes. It then rescales the shared matrix so
 * the bitmap fills the area inside the border and sets up the border paint. Finally it shifts the
 * canvas by the padding and hands off to drawRoundRectImage or drawCircleImage. The two border
 * setters only change flags and request a redraw.
 */
package com.ixvivel.face2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvivel.face3.R;

public class CircleImageView extends AppCompatImageView {
    private Paint imagePaint;
    private Paint borderPaint;
    private boolean transparentBorder = false;
    private boolean gradientBorder = false;

    /**
     * Last bitmap a shader was built for, compared by reference in onDraw to decide whether the
     * shader must be rebuilt.
     */
    private Bitmap bitmap;
    /**
     * Reused on every draw and rescaled in onDraw before it is set on the shader.
     */
    private Matrix matrix;
    private BitmapShader shader;

    private int borderColor;

    private int borderWidth;

    private boolean hasBorder;

    private int shapeType;

    private int cornerRadius;

    /**
     * Attribute codes turned into Shader.TileMode values by createShader.
     */
    private int tileModeX = 0;
    private int tileModeY = 0;
    /**
     * Allocated once in initPaints and reset on each draw, so onDraw creates no rectangles.
     */
    private RectF imageRect;
    private RectF borderRect;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

        // 解析自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);

        // 获取平铺模式
        tileModeX = typedArray.getInt(R.styleable.CircleImageView_civ_tile_mode_x, 0);
        tileModeY = typedArray.getInt(R.styleable.CircleImageView_civ_tile_mode_y, 0);

        // Defaults are in pixels: border 4, corner radius 10. Shape defaults to 2, which draws a
        // circle.
        borderColor = typedArray.getColor(R.styleable.CircleImageView_civ_border_color, 0xFF0080FF);
        borderWidth = typedArray.getDimensionPixelOffset(R.styleable.CircleImageView_civ_border_width, 4);
        hasBorder = typedArray.getBoolean(R.styleable.CircleImageView_civ_border, false);
        // Without a border the image takes the whole area, so no border width is kept for it.
        if (!hasBorder) {
            borderWidth = 0;
        }
        shapeType = typedArray.getInt(R.styleable.CircleImageView_civ_shape_type, 2); //1:rounded rect, otherwise circle
        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.CircleImageView_civ_corner_radius, 10);

        typedArray.recycle();
    }

    // 创建 BitmapShader
    private BitmapShader createShader(Bitmap bitmap, int tileModeX, int tileModeY) {
        Shader.TileMode xMode, yMode;

        //0:CLAMP,1:MIRROR,2:REPEAT
        if (tileModeX == 1) {
            xMode = Shader.TileMode.MIRROR;
        } else if (tileModeX == 2) {
            xMode = Shader.TileMode.REPEAT;
        } else {
            xMode = Shader.TileMode.CLAMP;
        }

        if (tileModeY == 1) {
            yMode = Shader.TileMode.MIRROR;
        } else if (tileModeY == 2) {
            yMode = Shader.TileMode.REPEAT;
        } else {
            yMode = Shader.TileMode.CLAMP;
        }

        return new BitmapShader(bitmap, xMode, yMode);
    }

    /**
     * Worked example for a 200x100 area, border 4 and corner 10. The border rect is (2,2,198,98)
     * with radius 8, so the 4px stroke spans 0..4 at the edges. The image rect is (0,0,192,92),
     * shifted by 4 to (4,4,196,96), with radius 6.
     */
    private void drawRoundRectImage(Canvas canvas, float rectWidth, float rectHeight, float borderImageSpace, float halfBorderWidth) {
        // Set border bounds (inner rect)
        borderRect.set(halfBorderWidth, halfBorderWidth, rectWidth - halfBorderWidth, rectHeight - halfBorderWidth);

        // Set image bounds (adjusted for border width)
        imageRect.set(0, 0, rectWidth - borderImageSpace, rectHeight - borderImageSpace);

        // The image's corners are reduced by the full border width so they follow the stroke's
        // inner edge. The result is floored at zero, so corner 3 with border 4 gives square image
        // corners.
        float imageCornerRadius = Math.max(cornerRadius - borderWidth, 0);

        // The image rect always starts at the origin. Only with a border is the canvas moved by
        // the border width, and the shader moves with it, so the bitmap stays aligned with the
        // shape.
        if (hasBorder) {
            float borderCornerRadius = Math.max(cornerRadius - halfBorderWidth, 0);

            // Draw border
            canvas.drawRoundRect(borderRect, borderCornerRadius, borderCornerRadius, borderPaint);

            // Move canvas for image
            canvas.translate(borderWidth, borderWidth);
        }

        // Draw image
        canvas.drawRoundRect(imageRect, imageCornerRadius, imageCornerRadius, imagePaint);
    }

    /**
     * With radius 100 and border 4, the stroke circle has radius 98, so it covers 96..100 from the
     * center. The image circle has radius 96 and is drawn at (96,96) after a shift of 4, which
     * puts its center at 100 as well.
     */
    private void drawCircleImage(Canvas canvas, float radius, float halfBorderWidth) {
        float imageRadius = radius - borderWidth;

        // Without a border, borderWidth was zeroed in the constructor, so imageRadius equals
        // radius and no shift is needed.
        if (hasBorder) {
            // 绘制边框
            canvas.drawCircle(radius, radius, radius - halfBorderWidth, borderPaint);

            // 移动画布，以便绘制图片
            canvas.translate(borderWidth, borderWidth);
        }

        // 绘制图像
        canvas.drawCircle(imageRadius, imageRadius, imageRadius, imagePaint);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setAntiAlias(true);
        // No offscreen layer is requested; drawing goes straight to the canvas it is given.
        setLayerType(LAYER_TYPE_NONE, null);
        matrix = new Matrix();

        // 初始化边框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);

        imageRect = new RectF();
        borderRect = new RectF();
    }

    /**
     * 将Drawable转换为Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, so the shader is reused until the drawable
        // changes.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // A color drawable yields a new bitmap, sized by its bounds, on every call. That makes
            // onDraw build a new shader each time.
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            return bitmap;
        }
        // Other drawable types give null, and onDraw then falls back to ImageView's plain drawing.
        return null;
    }

    /**
     * The shader's scale matrix. View.getMatrix, the view's own transform, is left to the
     * framework.
     */
    public Matrix getShaderMatrix() {
        // The same object onDraw rescales, so any change made through it is replaced by setScale
        // on the next draw.
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable, only the default ImageView drawing runs.
        if (null == drawable) {
            super.onDraw(canvas);
            return;
        }
        // 将Drawable转换为Bitmap
        Bitmap bitmap = drawableToBitmap(drawable);
        if (null == bitmap) {
            super.onDraw(canvas);
            return;
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        float viewWidth = (float) getWidth() - paddingLeft - paddingRight;
        float viewHeight = (float) getHeight() - paddingTop - paddingBottom;
        // The smaller side sets the circle, e.g. a 300x200 content area gives a diameter of 200.
        float viewDiameter = Math.min(viewWidth, viewHeight);  // 圆的直径
        float rectWidth = (shapeType == 1) ? viewWidth : viewDiameter;
        float rectHeight = (shapeType == 1) ? viewHeight : viewDiameter;
        // The border takes borderWidth on both sides, which is why twice its width is removed from
        // the image size.
        float borderImageSpace = 2.0f * borderWidth;
        float halfBorderWidth = borderWidth / 2.0f;

        // The shader is rebuilt only on the first draw or when drawableToBitmap returns a
        // different Bitmap object.
        if (null == shader || bitmap != this.bitmap) {
            // 更新位图
            this.bitmap = bitmap;
            shader = createShader(this.bitmap, tileModeX, tileModeY);
        }

        // 设置矩阵并缩放图像
        float scaleX = (rectWidth - borderImageSpace) / this.bitmap.getWidth();
        // Each axis is scaled on its own, so the aspect ratio is not kept. A 100x50 bitmap in a
        // 200 circle with border 4 gets 192/100 = 1.92 across and 192/50 = 3.84 down.
        float scaleY = (rectHeight - borderImageSpace) / this.bitmap.getHeight();
        // setScale replaces any earlier content of the matrix.
        matrix.setScale(scaleX, scaleY);

        // 将矩阵与Shader关联
        shader.setLocalMatrix(matrix);

        // 将Shader应用于绘制
        imagePaint.setShader(shader);

        // 绘制边框
        if (hasBorder) {
            // The stroke is centered on the border outline, so each draw method insets that
            // outline by half the width.
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            // A transparent border still takes up its stroke width.
            borderPaint.setColor(transparentBorder ? Color.TRANSPARENT : borderColor);

            if (gradientBorder) {
                // Vertical gradient over the whole view height. Once it is set as the shader, it
                // supplies the border's colors, in either shape.
                Shader borderShader = new LinearGradient(
                        0, 0, 0, getHeight(),  // 起点 (x, y) 到终点 (x, y)
                        Color.parseColor("#93DEFE"), // 起始颜色
                        Color.parseColor("#E3A8FF"), // 结束颜色
                        Shader.TileMode.CLAMP  // 渐变模式
                );

                borderPaint.setShader(borderShader);
            } else {
                // Turned off again: the solid border color shows.
                borderPaint.setShader(null);
            }
        }

        // The shapes are drawn from the padded corner; the shifts are undone for what is drawn
        // after this view's content.
        canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        // The rounded rectangle fills the whole padded area, while the circle uses half the
        // smaller side as its radius.
        if (shapeType == 1) {
            drawRoundRectImage(canvas, viewWidth, viewHeight, borderImageSpace, halfBorderWidth);
        } else {
            drawCircleImage(canvas, viewDiameter / 2, halfBorderWidth);
        }
        canvas.restore();
    }

    /**
     * Takes effect only when the border attribute was enabled; the border's width stays reserved
     * either way.
     */
    public void setTransparentBorder(boolean transparentBorder) {
        this.transparentBorder = transparentBorder;

        // 刷新视图
        invalidate();
    }

    /**
     * Like the transparent flag, this only matters when the border attribute was enabled, and it
     * is applied on the next draw.
     */
    public void setGradientBorder(boolean gradientBorder) {
        this.gradientBorder = gradientBorder;

        // 刷新视图
        invalidate();
    }
}
