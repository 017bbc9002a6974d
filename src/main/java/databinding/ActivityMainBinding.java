/*
 * Holds the main screen's views in final fields set once by the constructor. Nothing here looks
 * up, checks or changes a view.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ui.BottomSheetBinding;

/**
 * View binding of activity_main: the views MainActivityNew.onCreate looks up, in the order it
 * passes them.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout rootView;
    public final TextView addressManualLoc;
    public final RelativeLayout btmManualLocParent;
    public final AppCompatButton btnAddManual;
    public final CoordinatorLayout coor;
    /**
     * The bottom bar's own binding. GalleryTest reaches the gallery button through
     * customBtmSheet.galleryIconBtm.
     */
    public final BottomSheetBinding customBtmSheet;
    public final ExtendedFloatingActionButton fab;
    public final ImageButton fullImage;
    /**
     * In the manual-location bar, GalleryTest expects this heading to read "New marker position"
     * after a map tap.
     */
    public final TextView headingManualBtm;
    /**
     * Shows "Latitude: %.6f, Longitude: %.6f" for the marker. For 12.9507, 77.5848 that is
     * "Latitude: 12.950700, Longitude: 77.584800".
     */
    public final TextView latLngManualLoc;
    public final AppCompatButton locate;
    /**
     * A click opens search, setting the toolbar title to "Search" and showing the search view.
     */
    public final AppCompatButton manualLocBtnTop;
    public final AppCompatButton save;
    public final Toolbar toolbar;

    /**
     * The arguments must follow the field order. Four AppCompatButtons and three TextViews share
     * types, so swapping two would still compile but bind the wrong view.
     */
    public ActivityMainBinding(CoordinatorLayout rootView, TextView addressManualLoc, RelativeLayout btmManualLocParent,
                               AppCompatButton btnAddManual, CoordinatorLayout coor, BottomSheetBinding customBtmSheet,
                               ExtendedFloatingActionButton fab, ImageButton fullImage, TextView headingManualBtm,
                               TextView latLngManualLoc, AppCompatButton locate, AppCompatButton manualLocBtnTop,
                               AppCompatButton save, Toolbar toolbar) {
        this.rootView = rootView;
        this.addressManualLoc = addressManualLoc;
        this.btmManualLocParent = btmManualLocParent;
        this.btnAddManual = btnAddManual;
        this.coor = coor;
        this.customBtmSheet = customBtmSheet;
        this.fab = fab;
        this.fullImage = fullImage;
        this.headingManualBtm = headingManualBtm;
        this.latLngManualLoc = latLngManualLoc;
        this.locate = locate;
        this.manualLocBtnTop = manualLocBtnTop;
        this.save = save;
        this.toolbar = toolbar;
    }
}
