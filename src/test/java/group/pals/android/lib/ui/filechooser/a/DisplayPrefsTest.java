/*
 * Robolectric tests of the static settings methods of class a, as the test expects them to behave:
 * each getter gives a fixed default while nothing was written, gives back what was written, and
 * returns to its default after null is written. A fresh application per test keeps the two tests
 * from seeing each other's values.
 */
package group.pals.android.lib.ui.filechooser.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import group.pals.android.lib.ui.filechooser.FileChooserActivity.ViewType;
import group.pals.android.lib.ui.filechooser.services.IFileProvider.SortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The defaults expected are List view, sort by name, and true from all four Boolean getters.
     */
    private void assertDefaults() {
        assertEquals(ViewType.List, a.a(context));
        assertEquals(SortType.SortByName, a.b(context));
        assertTrue(a.c(context));
        assertTrue(a.d(context));
        assertTrue(a.e(context));
        assertTrue(a.f(context));
    }

    @Test
    public void eachPreferenceHasItsDefaultWhenUnset() {
        assertDefaults();
        // The string value has no default and reads as null until it is written.
        assertNull(a.g(context));
    }

    @Test
    public void eachPreferenceReadsBackWhatWasWrittenAndNullWritesTheDefault() {
        // The setter name a is overloaded on the value's type, so the argument's static type picks
        // which setting is written.
        a.a(context, ViewType.Grid);
        a.a(context, SortType.SortByDate);
        // Every Boolean is written as false, so the asserts below show that each value was stored,
        // but not which setter feeds which getter.
        a.a(context, Boolean.FALSE);
        a.b(context, Boolean.FALSE);
        a.c(context, Boolean.FALSE);
        a.d(context, Boolean.FALSE);
        a.a(context, "/sdcard/books");
        assertEquals(ViewType.Grid, a.a(context));
        assertEquals(SortType.SortByDate, a.b(context));
        assertFalse(a.c(context));
        assertFalse(a.d(context));
        assertFalse(a.e(context));
        assertFalse(a.f(context));
        assertEquals("/sdcard/books", a.g(context));

        // The casts choose the overload; a bare null would match several of them and fail to
        // compile.
        a.a(context, (ViewType) null);
        a.a(context, (SortType) null);
        a.a(context, (Boolean) null);
        a.b(context, (Boolean) null);
        a.c(context, (Boolean) null);
        a.d(context, (Boolean) null);
        a.a(context, (String) null);
        assertDefaults();
        assertNull(a.g(context));
    }
}
