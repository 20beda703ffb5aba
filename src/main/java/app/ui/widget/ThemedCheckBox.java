/*
 * A checkbox that can tint its button from the theme in the Material style. The constructor wraps
 * the context with Material's theme overlay, reads the MaterialCheckBox attributes, applies any
 * explicit buttonTint and stores useMaterialThemeColors. When attached, or when
 * setUseMaterialThemeColors(true) is called, it applies a cached tint list whose four states mix
 * colorControlActivated or colorOnSurface over colorSurface at fixed ratios, and false removes the
 * tint.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import app.theme.ThemeColors;

public class ThemedCheckBox extends AppCompatCheckBox {

    private ColorStateList materialTintList;
    /**
     * Read from the useMaterialThemeColors attribute, false by default; onAttachedToWindow acts on
     * it.
     */
    private boolean useMaterialThemeColors;

    private static final int defaultStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * Row order matches the color array in getMaterialThemeColorsTintList; a negative attribute id
     * means that state must be absent.
     */
    private static final int[][] checkedStates = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        // Uses the theme's checkboxStyle attribute as the default style.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The overlay-wrapped context becomes getContext(), which the attribute read below uses.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defaultStyleRes), attrs, defStyleAttr);
        Context context2 = getContext();
        // Falls back to defStyleAttr and then to the default Material checkbox style for values
        // not set in XML.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, attrs, R.styleable.MaterialCheckBox, defStyleAttr, defaultStyleRes);
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            // An explicit buttonTint is applied at once, so onAttachedToWindow later finds a tint
            // list and leaves it.
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Recycled once both values are read.
        attributes.recycle();
    }

    /**
     * Built once and cached, so theme colors are read on the first call only. Ratios by row:
     * enabled+checked 1.0 with colorBase, enabled+unchecked 0.54, and both disabled rows 0.38 with
     * colorDisabled.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int colorBase = ThemeColors.getViewAttr(this, R.attr.colorControlActivated);
            int colorDisabled = ThemeColors.getViewAttr(this, R.attr.colorOnSurface);
            int colorEnabled = ThemeColors.getViewAttr(this, R.attr.colorSurface);
            this.materialTintList = new ColorStateList(
                    checkedStates,
                    new int[] {
                            ThemeColors.blend(colorEnabled, colorBase, 1.0f),
                            ThemeColors.blend(colorEnabled, colorDisabled, 0.54f),
                            ThemeColors.blend(colorEnabled, colorDisabled, 0.38f),
                            ThemeColors.blend(colorEnabled, colorDisabled, 0.38f)
                    }
            );
        }
        return this.materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on each attach.
        if (this.useMaterialThemeColors) {
            // Applies the theme list only when the button has no tint list of its own. Otherwise the
            // flag stays set and the current value is left alone.
            if (CompoundButtonCompat.getButtonTintList(this) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    /**
     * Passing false clears the button tint list. The cached list is kept for a later true.
     */
    public void setUseMaterialThemeColors(boolean value) {
        this.useMaterialThemeColors = value;
        if (this.useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
