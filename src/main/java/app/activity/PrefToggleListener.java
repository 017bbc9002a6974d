/*
 * Click handler that flips overlay settings on the activity and the keys they are stored under.
 * For modes 0–5 the activity's preference string changes first and is then written through the
 * shared editor with apply. The in-memory field and the stored value therefore agree before the
 * view changes. Only the exact string "NA" counts as off; any other value is treated as on and is
 * switched to "NA". The default branch does no preference work.
 */
package app.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.elrotix.gpscameralite.MainActivityNew;

import app.snackbar.TransientBar;

/**
 * Modes 0–5 toggle one overlay preference on the activity between "on" and "NA", persist it, and
 * update the matching view. Other modes forward the click and then call bar.dispatchDismiss(1).
 */
public final class PrefToggleListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and decides how target and prefs are cast there.
     */
    public final int mode;
    public final Object target;
    public final Object prefs;

    /**
     * Types depend on mode. Modes 0–5 need a MainActivityNew target and a
     * SharedPreferences.Editor. Other modes need a TransientBar and a View.OnClickListener. Any
     * mismatch throws ClassCastException on click.
     */
    public PrefToggleListener(int mode, Object target, Object prefs) {
        this.mode = mode;
    this.target = target;
    this.prefs = prefs;

    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: 
	    {
                // Each case casts target and prefs again. Mode 0 flips datePreference and stores
                // it under datePref.
                MainActivityNew activity = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;

                // The on path makes dateText visible before setCurrentDate fills it. The off path
                // does not set GONE here; it leaves hiding to updateDateVisibility.
                if (activity.datePreference.equals("NA")) {
                    activity.datePreference = "on";
		    // apply returns at once and writes to disk in the background. The activity field
		    // already holds the new value, so later reads in this process see it.
		    editor.putString("datePref", activity.datePreference).apply();
                    activity.dateText.setVisibility(View.VISIBLE);
                    activity.setCurrentDate();
                } else{
                activity.datePreference = "NA";
		editor.putString("datePref", activity.datePreference).apply();
                activity.updateDateVisibility();
		}
		break;
	    }
	    case 1:
	    {
		MainActivityNew activity = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                
		// Same pattern as mode 0 for the time overlay, stored under timePref; updateTimeVisibility
		// handles the off case.
		if (activity.timePreference.equals("NA")) {
                    activity.timePreference = "on";
		    editor.putString("timePref", activity.timePreference).apply();
                    activity.timeText.setVisibility(View.VISIBLE);
                    activity.setCurrentTime();
                } else {
                    activity.timePreference = "NA";
		    editor.putString("timePref", activity.timePreference).apply();
                    activity.updateTimeVisibility();
		}
                break;
	    }
	    case 2:
	    {
                MainActivityNew activity = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                if (activity.addPreference.equals("NA")) {
                    activity.addPreference = "on";
		    editor.putString("addPref", activity.addPreference).apply();
                    activity.addressText.setVisibility(View.VISIBLE);
                    // Without a last location the view still becomes visible and the preference
                    // stays on. Only a toast is shown, and no address text is filled in.
                    if(activity.lastLocation!=null) {
                        activity.setAddressText(activity.lastLocation.getLatitude(),activity.lastLocation.getLongitude());
                    } else{ Toast.makeText(activity,"No location found", Toast.LENGTH_SHORT).show();}
                } else {
                    activity.addPreference = "NA";
		    editor.putString("addPref", activity.addPreference).apply();  
                    activity.addressText.setVisibility(View.GONE);
		}
                break;
	    }
	    case 3: 
	    {
                MainActivityNew activity = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                if (activity.latPreference.equals("NA")) {
                    activity.latPreference = "on";
		    editor.putString("latPref", activity.latPreference).apply();
                    activity.latLngText.setVisibility(View.VISIBLE);
                    // Same rule as mode 2. With lastLocation null, the coordinate view becomes
                    // visible without new text and a toast reports the missing location.
                    if(activity.lastLocation!=null) {
                        activity.setLatLngText(activity.lastLocation.getLatitude(),activity.lastLocation.getLongitude());
                    }else{ Toast.makeText(activity,"No location found", Toast.LENGTH_SHORT).show();}
                } else {
                    activity.latPreference = "NA";
		    editor.putString("latPref", activity.latPreference).apply();
                    activity.latLngText.setVisibility(View.GONE);
		}
                break;
	    }
	    case 4:
	    {
		MainActivityNew activity = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                
                if (activity.brandPreference.equals("NA")) {
                    activity.brandPreference = "on";
		    // The brand overlay is stored under braPref. showDeviceBrand runs after the view is
		    // made visible.
		    editor.putString("braPref", activity.brandPreference).apply();
                    activity.shotOnText.setVisibility(View.VISIBLE);
			activity.showDeviceBrand();
                } else {
                    activity.brandPreference = "NA";
		    editor.putString("braPref", activity.brandPreference).apply();
                    activity.shotOnText.setVisibility(View.GONE);
		}
                break;
	    }
	    
	    case 5: {
		MainActivityNew activity = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
		
		if (activity.shotByPreference.equals("NA")) {
                    activity.shotByPreference = "on";
		    // Stored under picPref. The label text comes from byPreference, a separate field that
		    // this branch reads but never changes.
		    editor.putString("picPref", activity.shotByPreference).apply();
                    activity.shotByText.setVisibility(View.VISIBLE);
                    activity.shotByText.setVisibility(View.VISIBLE);
                    activity.shutterIconText.setVisibility(View.VISIBLE);
		    // On shows byPreference as the label. Off hides shotByText and shutterIconText.
		    activity.shotByText.setText(activity.byPreference);
                } else {
                    activity.shotByPreference = "NA";
		    editor.putString("picPref", activity.shotByPreference).apply();
                    activity.shotByText.setVisibility(View.GONE);
                    activity.shutterIconText.setVisibility(View.GONE);
		}
                break;
	    }
		
	    default:
	    {
        TransientBar bar = (TransientBar) target;
        View.OnClickListener action = (View.OnClickListener) prefs;
        // The forwarded listener runs before bar.dispatchDismiss(1).
        action.onClick(v);
        bar.dispatchDismiss(1);
	    break;
	    }
     }
    }
}
