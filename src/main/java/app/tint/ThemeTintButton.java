/*
 * Radio button that can tint its button drawable from the current theme. Turning the flag on
 * builds a ColorStateList once from colorControlActivated, colorOnSurface and colorSurface and
 * applies it. Turning the flag off clears the button tint.
 */
package app.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.elrotix.gpscameralite.R;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;

import androidx.core.widget.CompoundButtonCompat;

public final class ThemeTintButton extends AppCompatRadioButton {

    /**
     * ColorStateList uses the first set that matches, and each row pairs with the entry at the
     * same index in the colors array.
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

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built lazily and cached, so theme changes on this view are not picked up once the list
        // exists.
        if (tintList == null) {
            int[] colors = new int[4];

            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // layer draws the second colour over colorSurface at the given alpha. Checked uses the
            // activated colour at full strength, unchecked uses onSurface at 54%, and both
            // disabled states use onSurface at 38%.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            tintList = new ColorStateList(stateSets, colors);
        }
        return tintList;
    }

    public void setUseMaterialThemeColors(boolean flag) {
        this.useThemeColors = flag;
        CompoundButtonCompat.setButtonTintList(this, flag ? getMaterialThemeColorsTintList() : null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag may be set before attachment. On attach the list is reapplied only when
        // CompoundButtonCompat.getButtonTintList(this) returns null.
        if (useThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }
}
