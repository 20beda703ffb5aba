/*
 * Fills a triangle that points up, down, right or left across the full measured size. The color
 * and direction come from the first two entries of AttrIds.attrIds, read by position. onMeasure
 * stores the size in the width and height fields, and onDraw builds the path from them. Without an
 * exact, nonzero size, the view falls back to the dp_10 by dp_6 dimension resources.
 */
package com.ixvivel.face2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvivel.face3.R;

import app.flow.AttrIds;

/**
 * 自定义矩形三角形
 */
public class TriangleView extends View {

    private Paint paint;
    private Path path;
    private int fillColor;
    private int direction;
    private int width;
    private int height;

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

        // Values are read by their index in the attribute array, so index 0 is the fill color and
        // index 1 is the direction.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttrIds.attrIds, 0, 0);
        fillColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.white));
        // The fallback is the 0 that initPaint has already set, which is why initPaint runs before
        // this read.
        direction = typedArray.getInt(1, direction); //0:top,1:bottom,2:right,3:left
        typedArray.recycle();

        paint.setColor(fillColor);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
        direction = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // For a 20x12 view, "top" joins (0,12), (20,12) and (10,0). Halving uses integer division,
        // so an odd width of 21 puts the apex at 10.
        switch (direction) {
            case 0: // top
                path.moveTo(0, height);
                path.lineTo(width, height);
                path.lineTo(width / 2, 0);
                path.close();
                break;
            case 1: // bottom
                path.moveTo(0, 0);
                path.lineTo(width / 2, height);
                path.lineTo(width, 0);
                path.close();
                break;
            case 2: // right
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height / 2);
                path.close();
                break;
            case 3: // left
                path.moveTo(0, height / 2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                path.close();
                break;
            // Any other direction value leaves the path empty, so nothing is drawn.
            default:
                path.close();
                break;
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These fields are what onDraw uses, so the triangle always matches the measured size.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST, as with wrap_content, also falls back to the dimension resource and ignores the
        // given limit.
        if (width == 0 || widthMode != MeasureSpec.EXACTLY) {
            width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
        }
        if (height == 0 || heightMode != MeasureSpec.EXACTLY) {
            height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
        }
        setMeasuredDimension(width, height);
    }
}
