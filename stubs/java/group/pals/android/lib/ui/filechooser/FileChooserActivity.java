package group.pals.android.lib.ui.filechooser;

/**
 * Stand-in for the file chooser library, which isn't served: only the ViewType enum that
 * group.pals.android.lib.ui.filechooser.a.a stores as an ordinal (List = 0, Grid = 1).
 */
public class FileChooserActivity {
    public static enum ViewType {
        List, Grid
    }
}
