package group.pals.android.lib.ui.filechooser.services;

/**
 * Stand-in for the file chooser library, which isn't served: only the SortType enum that
 * group.pals.android.lib.ui.filechooser.a.a stores as an ordinal (SortByName = 0, SortBySize = 1,
 * SortByDate = 2).
 */
public interface IFileProvider {
    public static enum SortType {
        SortByName, SortBySize, SortByDate
    }
}
