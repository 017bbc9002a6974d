/*
 * Tests the photo overlay settings sheet opened from the left button of the bottom sheet.
 * openSheet() opens the sheet and checks all six switches against a string of 0s and 1s. click()
 * then toggles switches in order, and the tests assert the overlay text views' text and
 * visibility. The first test also starts the activity a second time, with a fix, to show that the
 * switch states, the name and the device name are kept across starts. The second traces how date
 * and time choose between INVISIBLE and GONE.
 */
package com.elrotix.gpscameralite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OverlayTest extends AppTest {
    /**
     * The order here fixes what each character of the states string means: date, time, address,
     * coordinates, brand, then name.
     */
    private static final int[] SWITCHES = {R.id.switch1, R.id.switch2, R.id.switchAdd, R.id.switchLatLng, R.id.switchbrand, R.id.switchBy};
    private Dialog sheet;

    private void openSheet(String states) {
        activity.binding.customBtmSheet.fabLeft.performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        for (int i = 0; i < SWITCHES.length; i++) {
            // A '1' means the switch must be checked; for example "001100" has only the address
            // and coordinates switches on.
            assertEquals(states.charAt(i) == '1', ((CompoundButton) sheet.findViewById(SWITCHES[i])).isChecked());
        }
    }

    private void click(int... ids) {
        for (int id : ids) sheet.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void leftButtonSheetSetsTheOverlayAndANewStartKeepsIt() {
        // The manufacturer, brand and model set here feed the "Shot on" text; the brand appears in
        // lower case in the live text.
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        ShadowBuild.setModel("Pixel 8");
        // The stored name is written before start(), so the sheet's name field is filled from
        // preferences when it opens.
        app.getSharedPreferences("sf", 0).edit().putString("byPref", "Ann").commit();
        start();
        openSheet("001100");
        assertEquals("Ann", text(R.id.edit_name));

        click(R.id.switch1, R.id.switch2, R.id.switchbrand);
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()), activity.dateText.getText().toString());
        assertEquals(View.VISIBLE, activity.timeText.getVisibility());
        // The time is expected as two-digit hours, minutes and seconds, an AM or PM marker, and a
        // trailing comma.
        assertTrue(activity.timeText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d [AP]M,"));
        assertEquals("Shot on Google Pixel 8", activity.shotOnText.getText().toString());
        ((TextView) sheet.findViewById(R.id.edit_name)).setText("Bo");
        click(R.id.switchBy);
        assertEquals(View.VISIBLE, activity.shotByText.getVisibility());
        assertEquals("Bo", activity.shotByText.getText().toString());

        int toasts = ShadowToast.shownToastCount();
        // Turning address and coordinates off hides both overlay lines as GONE.
        click(R.id.switchAdd, R.id.switchLatLng);
        assertEquals(View.GONE, activity.addressText.getVisibility());
        assertEquals(View.GONE, activity.latLngText.getVisibility());
        click(R.id.switchAdd, R.id.switchLatLng);
        // Turning both back on with no fix shows exactly one toast each, the last being "No
        // location found".
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("No location found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.latLngText.getVisibility());
        click(R.id.switchLatLng);
        ((TextView) sheet.findViewById(R.id.edit_dvc_name)).setText("Pixel X");
        // Editing the device name updates the text at once, using the brand value followed by the
        // new name.
        assertEquals("google Pixel X", activity.shotOnText.getText().toString());

        sheet.dismiss();
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        ShadowPlaces.add("MG Road", "MG Road, Bengaluru", 12.97, 77.59);
        // The second start reads the saved states. After it, the device name is prefixed with the
        // manufacturer value rather than the brand value.
        start();
        assertEquals(View.VISIBLE, activity.dateText.getVisibility());
        assertEquals(View.VISIBLE, activity.timeText.getVisibility());
        assertEquals("MG Road, Bengaluru", activity.addressText.getText().toString());
        assertEquals(View.GONE, activity.latLngText.getVisibility());
        assertEquals("Shot on Google Pixel X", activity.shotOnText.getText().toString());
        assertEquals("Bo", activity.shotByText.getText().toString());
        // The saved states come back as date, time, address, brand and name on, with coordinates
        // off as last left.
        openSheet("111011");
        assertEquals("Bo", text(R.id.edit_name));
        assertEquals("Pixel X", text(R.id.edit_dvc_name));
    }

    @Test
    public void dateAndTimeKeepTheirSpaceOnlyBesideAddressOrCoordinates() {
        start();
        // With date and time off and address and coordinates on, the date and time lines are
        // INVISIBLE and keep their space.
        assertEquals(View.INVISIBLE, activity.dateText.getVisibility());
        assertEquals(View.INVISIBLE, activity.timeText.getVisibility());
        openSheet("001100");
        // Date on, time on, then time off again: with date still on, the time line becomes GONE.
        click(R.id.switch1, R.id.switch2, R.id.switch2);
        assertEquals(View.GONE, activity.timeText.getVisibility());
        // Turning date off as well makes it INVISIBLE again, since address and coordinates are
        // still on.
        click(R.id.switch1);
        assertEquals(View.INVISIBLE, activity.dateText.getVisibility());
        // Address and coordinates go off first. Date and time are then each switched on and off,
        // after which both lines are GONE.
        click(R.id.switchAdd, R.id.switchLatLng, R.id.switch1, R.id.switch1, R.id.switch2, R.id.switch2);
        assertEquals(View.GONE, activity.dateText.getVisibility());
        assertEquals(View.GONE, activity.timeText.getVisibility());
    }
}
