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
                MainActivityNew man = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;

                // Only "NA" counts as off. Any other value is treated as on and switched to "NA".
                // A null preference throws NullPointerException.
                if (man.datePreference.equals("NA")) {
                    man.datePreference = "on";
		    // The field is set before apply, so the UI reads the new value before the asynchronous
		    // write finishes. Keys must match where the preferences are read back.
		    editor.putString("datePref", man.datePreference).apply();
                    man.dateText.setVisibility(View.VISIBLE);
                    man.setCurrentDate();
                } else{
                man.datePreference = "NA";
		editor.putString("datePref", man.datePreference).apply();
                // Turning date or time off goes through the update method rather than hiding the
                // view here.
                man.updateDateVisibility();
		}
		break;
	    }
	    case 1:
	    {
		MainActivityNew man = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                
		if (man.timePreference.equals("NA")) {
                    man.timePreference = "on";
		    editor.putString("timePref", man.timePreference).apply();
                    man.timeText.setVisibility(View.VISIBLE);
                    man.setCurrentTime();
                } else {
                    man.timePreference = "NA";
		    editor.putString("timePref", man.timePreference).apply();
                    man.updateTimeVisibility();
		}
                break;
	    }
	    case 2:
	    {
                MainActivityNew man = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                if (man.addPreference.equals("NA")) {
                    man.addPreference = "on";
		    editor.putString("addPref", man.addPreference).apply();
                    man.addressText.setVisibility(View.VISIBLE);
                    // Without a known location the view is shown with its old text and a toast.
                    // The preference is still saved as "on".
                    if(man.lastLocation!=null) {
                        man.setAddressText(man.lastLocation.getLatitude(),man.lastLocation.getLongitude());
                    } else{ Toast.makeText(man,"No location found", Toast.LENGTH_SHORT).show();}
                } else {
                    man.addPreference = "NA";
		    editor.putString("addPref", man.addPreference).apply();  
                    man.addressText.setVisibility(View.GONE);
		}
                break;
	    }
	    case 3: 
	    {
                MainActivityNew man = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                if (man.latPreference.equals("NA")) {
                    man.latPreference = "on";
		    editor.putString("latPref", man.latPreference).apply();
                    man.latLngText.setVisibility(View.VISIBLE);
                    if(man.lastLocation!=null) {
                        man.setLatLngText(man.lastLocation.getLatitude(),man.lastLocation.getLongitude());
                    }else{ Toast.makeText(man,"No location found", Toast.LENGTH_SHORT).show();}
                } else {
                    man.latPreference = "NA";
		    editor.putString("latPref", man.latPreference).apply();
                    man.latLngText.setVisibility(View.GONE);
		}
                break;
	    }
	    case 4:
	    {
		MainActivityNew man = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
                
                if (man.brandPreference.equals("NA")) {
                    man.brandPreference = "on";
		    // Stored under "braPref"; readers must use the same key.
		    editor.putString("braPref", man.brandPreference).apply();
                    man.shotOnText.setVisibility(View.VISIBLE);
			man.showDeviceBrand();
                } else {
                    man.brandPreference = "NA";
		    editor.putString("braPref", man.brandPreference).apply();
                    man.shotOnText.setVisibility(View.GONE);
		}
                break;
	    }
	    
	    case 5: {
		MainActivityNew man = (MainActivityNew) target;
		SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs;
		
		if (man.picturePreference.equals("NA")) {
                    man.picturePreference = "on";
		    editor.putString("picPref", man.picturePreference).apply();
                    man.shotByText.setVisibility(View.VISIBLE);
                    man.shotByText.setVisibility(View.VISIBLE);
                    man.shutterIconText.setVisibility(View.VISIBLE);
		    // On shows byPreference as the label. Off hides shotByText and shutterIconText.
		    man.shotByText.setText(man.byPreference);
                } else {
                    man.picturePreference = "NA";
		    editor.putString("picPref", man.picturePreference).apply();
                    man.shotByText.setVisibility(View.GONE);
                    man.shutterIconText.setVisibility(View.GONE);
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
