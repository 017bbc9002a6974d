/*
 * Keeps one text field of the info sheet in sync with its saved preference and the photo overlay.
 * After every edit, the whole current text is stored under a key picked by mode, shown in an
 * overlay TextView and copied into an activity field. The editor comes from the caller, so one
 * editor instance can be shared with other listeners.
 */
package app.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.elrotix.gpscameralite.MainActivityNew;

/**
 * InfoTextWatcher — attached to edit_name & edit_dvc_name EditTexts
 * <p>
 * Saves the entered text to preferences and updates the
 * corresponding TextView in the photo overlay.
 */
public final class InfoTextWatcher implements TextWatcher {

    public final MainActivityNew activity;
    public final SharedPreferences.Editor editor;
    public final int              mode; // 0 = name/byPref, other = device/modelPref

    public InfoTextWatcher( MainActivityNew activity,
                           SharedPreferences.Editor editor, int mode) {
        this.mode     = mode;
        this.activity = activity;
        this.editor   = editor;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                // apply() writes in the background, so saving on every keystroke does not block
                // the UI thread. Each change stores the full text, not only the edited part.
                editor.putString("byPref", s.toString()).apply();
                activity.shotByText.setText(s.toString());
                activity.byPreference = s.toString();
                break;
            }
            default: {
                editor.putString("modelPref", s.toString()).apply();
                // Only the typed model is stored; the overlay shows it after Build.BRAND and a
                // space.
                activity.shotOnText.setText(Build.BRAND + " " + s.toString());
                activity.modelPreference = s.toString();
                break;
            }
        }
    }
}
