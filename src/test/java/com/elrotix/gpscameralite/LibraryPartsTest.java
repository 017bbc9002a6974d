/*
 * Checks three library helpers against real Android objects, each in its own Robolectric test.
 * ThemeTintButton's theme-derived tint list is compared state by state against ColorStateList. The
 * test also checks that the tint comes back after the view is attached and is dropped when theme
 * colours are switched off. DialogHandler is fed main-looper messages, and the test watches which
 * ones reach the click listener and which one dismisses the dialog. The Bundle size and binder
 * helpers are written into a Parcel, read back, and compared with what went in.
 */
package com.elrotix.gpscameralite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Size;
import android.util.SizeF;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bundle.BundleBinders;
import app.bundle.BundleSizes;
import app.rpc.DialogHandler;
import app.tint.ThemeTintButton;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void themeTintButtonTakesItsTintRowsFromTheMaterialTheme() {
        ThemeTintButton button = new ThemeTintButton(new ContextThemeWrapper(activity, R.style.AppTheme), null);
        button.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        int enabled = android.R.attr.state_enabled, checked = android.R.attr.state_checked;
        // ColorStateList returns the colour of the first row whose states all match. For example,
        // {checked} without enabled skips the enabled rows and lands on the disabled-checked row.
        int[][] states = {{enabled, checked}, {enabled}, {checked}, {}};
        // colorControlActivated (the theme's colorSecondary), then colorOnSurface at 54% and 38% on colorSurface
        int[] colors = {0xFF2E7D32, 0xFF757575, 0xFF9E9E9E, 0xFF9E9E9E};
        // A default of 0 would only come back if no row matched, so a row missing from the tint
        // list fails here.
        for (int i = 0; i < 4; i++) assertEquals(colors[i], tint.getColorForState(states[i], 0));

        // The tint is cleared before the view is attached. The assertSame then shows that
        // attaching puts back the very same list object, not a newly built one.
        CompoundButtonCompat.setButtonTintList(button, null);
        activity.setContentView(button);
        assertSame(tint, CompoundButtonCompat.getButtonTintList(button));
        button.setUseMaterialThemeColors(false);
        // With theme colours switched off, the button's tint list must be null rather than the
        // previous list.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }

    @Test
    public void dialogHandlerHandsButtonClicksToTheListenerAndDismissesOnOne() {
        Dialog dialog = new Dialog(activity);
        // The dialog must be showing for the later isShowing() check to prove that message 1
        // dismissed it.
        dialog.show();
        DialogHandler handler = new DialogHandler(dialog);
        List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (d, which) -> {
            assertSame(dialog, d);
            clicks.add(which);
        };
        // -1, -2 and -3 are DialogInterface's positive, negative and neutral button codes. The 7
        // is sent too, and the assertion shows it never reaches the listener.
        for (int which : new int[]{-1, -2, -3, 7}) handler.obtainMessage(which, listener).sendToTarget();
        // sendToTarget only queues the messages; nothing is handled until the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-1, -2, -3), clicks);
        // A message whose what is 1 carries the dialog itself as obj, and handling it dismisses
        // that dialog.
        handler.obtainMessage(1, dialog).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bundleHelpersSurviveAParcelRoundTrip() {
        Bundle bundle = new Bundle();
        Binder binder = new Binder();
        BundleBinders.putBinder(bundle, "binder", binder);
        BundleSizes.putSize(bundle, "size", new Size(640, 480));
        BundleSizes.putSizeF(bundle, "sizeF", new SizeF(1.5f, 2f));
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it must be rewound before readBundle
        // can read from the start.
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(getClass().getClassLoader());
        // The Bundle is unparcelled in the same process, so a local Binder comes back as the same
        // object; that is why assertSame is used.
        assertSame(binder, back.getBinder("binder"));
        assertEquals(new Size(640, 480), back.getSize("size"));
        assertEquals(new SizeF(1.5f, 2f), back.getSizeF("sizeF"));
    }
}
