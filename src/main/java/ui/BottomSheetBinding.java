/*
 * Holds the bottom bar's views, each set once by the constructor and never changed;
 * ActivityMainBinding reaches it through customBtmSheet.
 */
package ui;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of the bottom bar (custom_btm_sheet) inside activity_main.
 */
public final class BottomSheetBinding {
    public final RelativeLayout rootView;
    public final ImageButton fabLeft;
    public final ImageButton fabRight;
    /**
     * A click starts the image picker for a result.
     */
    public final ImageButton galleryIconBtm;
    public final TextView notif;
    public final ImageButton settings;

    /**
     * Four arguments are ImageButtons, so a swapped order would still compile but bind the wrong
     * button.
     */
    public BottomSheetBinding(RelativeLayout rootView, ImageButton fabLeft, ImageButton fabRight,
                              ImageButton galleryIconBtm, TextView notif, ImageButton settings) {
        this.rootView = rootView;
        this.fabLeft = fabLeft;
        this.fabRight = fabRight;
        this.galleryIconBtm = galleryIconBtm;
        this.notif = notif;
        this.settings = settings;
    }
}
