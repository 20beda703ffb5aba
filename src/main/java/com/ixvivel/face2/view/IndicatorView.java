/*
 * Draws one dot over the center of each child of this layout, red for the current index and gray
 * for every other child; the setters store a value and request a redraw.
 */
package com.ixvivel.face2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorView extends LinearLayout {
    private final Paint indicatorPaint;
    private int currentIndex = 0;
    private float fraction = 0.0f;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 初始化抗锯齿画笔
        // A LinearLayout skips onDraw unless told otherwise, and the dots are drawn there.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The child count sets how many dots there are, and each dot has a fixed 10px radius.
        int indicatorCount = getChildCount();  // 获取点的数量
        for (int i = 0; i < indicatorCount; i++) {
            View childView = getChildAt(i);
            // getX and getY include any translation on the child, so the dots follow moved
            // children. Integer halving means a width of 21 gives an offset of 10.
            float centerX = childView.getX() + childView.getWidth() / 2; // 计算中心点的X坐标
            float centerY = childView.getY() + childView.getHeight() / 2;

            if (i == currentIndex) {
                indicatorPaint.setColor(Color.RED);  // 当前选中的指示点为红色
            } else {
                indicatorPaint.setColor(Color.GRAY); // 其余指示点为灰色
            }

            canvas.drawCircle(centerX, centerY, 10, indicatorPaint);
        }
    }

    /**
     * An index with no matching child, such as -1, leaves every dot gray.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;

        // 通知重绘
        invalidate();
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;

        // 通知重绘
        invalidate();
    }
}
