package app.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.elrotix.gpscameralite.R;

import j.i0_2;

import m3.c_2;

import p0.b_2;

public final class ThemeTintButton extends i0_2 {

    /**
     * Row i pairs with colors[i]; the first matching row wins. The order is enabled+checked,
     * enabled+unchecked, disabled+checked, disabled+unchecked.
     */
    public static final int[][] stateSets = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public boolean useThemeColors;
    public ColorStateList tintList;

    public ThemeTintButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Built once and cached. Later theme changes are not picked up until tintList is cleared.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] colors = new int[4];

            int colorControlActivated = c_2.k(this, R.attr.colorControlActivated);
            int colorOnSurface = c_2.k(this, R.attr.colorOnSurface);
            int colorSurface = c_2.k(this, R.attr.colorSurface);

            // Disabled rows share factor 0.38 whether checked or not. Enabled+unchecked uses 0.54,
            // and the checked color uses colorControlActivated at 1.0.
            colors[0] = c_2.o(colorSurface, colorControlActivated, 1.0f);
            colors[1] = c_2.o(colorSurface, colorOnSurface, 0.54f);
            colors[2] = c_2.o(colorSurface, colorOnSurface, 0.38f);
            colors[3] = c_2.o(colorSurface, colorOnSurface, 0.38f);

            tintList = new ColorStateList(stateSets, colors);
        }
        return tintList;
    }

    public void setUseMaterialThemeColors(boolean flag) {
        this.useThemeColors = flag;
        // false passes null instead of the cached list.
        b_2.c(this, flag ? getMaterialThemeColorsTintList() : null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag may be set before attachment. On attach the list is reapplied only when
        // b_2.a(this) returns null.
        if (useThemeColors && b_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }
}
