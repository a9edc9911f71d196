package group.pals.android.lib.ui.filechooser.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the file chooser library, which isn't served: the base of the preferences class
 * a.a, with only i(Context), which gives the private SharedPreferences file that holds the file
 * chooser's display settings.
 */
public class b {
    public static SharedPreferences i(Context context) {
        return context.getSharedPreferences("afc_display_prefs", Context.MODE_PRIVATE);
    }
}
