/*
 * Static helpers that read and write file-chooser display settings through the object returned by
 * i(context). The settings are view type, sort type, sort direction, two show-time flags, whether
 * to remember the last location, and that location. Each key comes from a string resource, and
 * each fallback default except the location's comes from an integer or boolean resource. Enum
 * settings are stored as ordinals. Every setter but the location one writes the resource default
 * when given null. a_2 is a separate mutable pair of booleans.
 */
package group.pals.android.lib.ui.filechooser.a;

import android.content.Context;

import group.pals.android.lib.ui.filechooser.FileChooserActivity;
import group.pals.android.lib.ui.filechooser.R;
import group.pals.android.lib.ui.filechooser.services.IFileProvider;

public class a extends b {
   public static final int a_3 = 10;
   public static final int b = 51;

   /**
    * Only two outcomes are possible: a stored int equal to List's ordinal gives List, and any
    * other value, even one matching no ViewType, gives Grid.
    */
   public static FileChooserActivity.ViewType a(Context context) {
      return FileChooserActivity.ViewType.List.ordinal() == i(context).getInt(context.getString(R.string.afc_pkey_display_view_type), context.getResources().getInteger(R.integer.afc_pkey_display_view_type_def))?FileChooserActivity.ViewType.List:FileChooserActivity.ViewType.Grid;
   }

   /**
    * A null viewType stores the resource default rather than removing the key. Otherwise the
    * ordinal is stored, so reordering the ViewType constants changes what saved values mean.
    */
   public static void a(Context context, FileChooserActivity.ViewType viewType) {
      String key = context.getString(R.string.afc_pkey_display_view_type);
      if(viewType == null) {
         i(context).edit().putInt(key, context.getResources().getInteger(R.integer.afc_pkey_display_view_type_def)).commit();
      } else {
         i(context).edit().putInt(key, viewType.ordinal()).commit();
      }

   }

   /**
    * Returns the first SortType whose ordinal equals the stored int. The key and default are read
    * again on each pass of the loop. A value matching no constant, such as 99 when there are fewer
    * constants, falls through to SortByName.
    */
   public static IFileProvider.SortType b(Context context) {
      IFileProvider.SortType[] types = IFileProvider.SortType.values();
      int length = types.length;

      for(int index = 0; index < length; ++index) {
         IFileProvider.SortType type = types[index];
         if(type.ordinal() == i(context).getInt(context.getString(R.string.afc_pkey_display_sort_type), context.getResources().getInteger(R.integer.afc_pkey_display_sort_type_def))) {
            return type;
         }
      }

      // no sort type matches the stored ordinal
      return IFileProvider.SortType.SortByName;
   }

   /**
    * Same null handling as the view-type setter, storing SortType ordinals, so reordering SortType
    * constants also shifts the meaning of saved values.
    */
   public static void a(Context context, IFileProvider.SortType sortType) {
      String key = context.getString(R.string.afc_pkey_display_sort_type);
      if(sortType == null) {
         i(context).edit().putInt(key, context.getResources().getInteger(R.integer.afc_pkey_display_sort_type_def)).commit();
      } else {
         i(context).edit().putInt(key, sortType.ordinal()).commit();
      }

   }

   public static boolean c(Context context) {
      return i(context).getBoolean(context.getString(R.string.afc_pkey_display_sort_ascending), context.getResources().getBoolean(R.bool.afc_pkey_display_sort_ascending_def));
   }

   /**
    * Null is swapped for the resource default before writing, which also keeps the unboxing in
    * putBoolean from throwing. The next three Boolean setters follow the same pattern.
    */
   public static void a(Context context, Boolean value) {
      if(value == null) {
         value = Boolean.valueOf(context.getResources().getBoolean(R.bool.afc_pkey_display_sort_ascending_def));
      }

      i(context).edit().putBoolean(context.getString(R.string.afc_pkey_display_sort_ascending), value).commit();
   }

   public static boolean d(Context context) {
      return i(context).getBoolean(context.getString(R.string.afc_pkey_display_show_time_for_old_days_this_year), context.getResources().getBoolean(R.bool.afc_pkey_display_show_time_for_old_days_this_year_def));
   }

   public static void b(Context context, Boolean value) {
      if(value == null) {
         value = Boolean.valueOf(context.getResources().getBoolean(R.bool.afc_pkey_display_show_time_for_old_days_this_year_def));
      }

      i(context).edit().putBoolean(context.getString(R.string.afc_pkey_display_show_time_for_old_days_this_year), value).commit();
   }

   public static boolean e(Context context) {
      return i(context).getBoolean(context.getString(R.string.afc_pkey_display_show_time_for_old_days), context.getResources().getBoolean(R.bool.afc_pkey_display_show_time_for_old_days_def));
   }

   public static void c(Context context, Boolean value) {
      if(value == null) {
         value = Boolean.valueOf(context.getResources().getBoolean(R.bool.afc_pkey_display_show_time_for_old_days_def));
      }

      i(context).edit().putBoolean(context.getString(R.string.afc_pkey_display_show_time_for_old_days), value).commit();
   }

   public static boolean f(Context context) {
      return i(context).getBoolean(context.getString(R.string.afc_pkey_display_remember_last_location), context.getResources().getBoolean(R.bool.afc_pkey_display_remember_last_location_def));
   }

   public static void d(Context context, Boolean value) {
      if(value == null) {
         value = Boolean.valueOf(context.getResources().getBoolean(R.bool.afc_pkey_display_remember_last_location_def));
      }

      i(context).edit().putBoolean(context.getString(R.string.afc_pkey_display_remember_last_location), value).commit();
   }

   /**
    * Unlike the other getters, this one has no resource default and returns null when no location
    * has been stored.
    */
   public static String g(Context context) {
      return i(context).getString(context.getString(R.string.afc_pkey_display_last_location), null);
   }

   /**
    * No null substitution here, unlike the other setters: the location is passed to putString
    * exactly as given.
    */
   public static void a(Context context, String location) {
      i(context).edit().putString(context.getString(R.string.afc_pkey_display_last_location), location).commit();
   }

   /**
    * Mutable pair of booleans whose setters return this for chaining; for example, new a_2(false,
    * false).a(true).b(true) ends with a() and b() both true.
    */
   public static class a_2 {
      private boolean a;
      private boolean b;

      public a_2(boolean first, boolean second) {
         this.a = first;
         this.b = second;
      }

      public boolean a() {
         return this.a;
      }

      public a.a_2 a(boolean value) {
         this.a = value;
         return this;
      }

      public boolean b() {
         return this.b;
      }

      public a.a_2 b(boolean value) {
         this.b = value;
         return this;
      }
   }
}
