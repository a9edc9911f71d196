/*
 * Shows short or custom-duration toasts from a string or a string resource. Resource overloads
 * resolve their text through Context.getString. Every overload ends in one of two methods: one
 * shows the toast plainly, the other applies the given gravity first.
 */
package com.elsavio.dabu.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, int resId){
        showToast(context, Toast.LENGTH_SHORT, resId);
    }

    public static void showToast(Context context, String msg){
        showToast(context, Toast.LENGTH_SHORT, msg);
    }

    public static void showToast(Context context, int duration,int resId){
        showToast(context, duration, context.getString(resId));
    }

    public static void showToast(Context context, int duration,String msg){
        Toast.makeText(context, msg, duration).show();
    }

    public static void showToastWithGravity(Context context, int resId, int gravity){
        showToastWithGravity(context, Toast.LENGTH_SHORT, resId, gravity);
    }

    public static void showToastWithGravity(Context context, String msg, int gravity){
        showToastWithGravity(context, Toast.LENGTH_SHORT, msg, gravity);
    }

    public static void showToastWithGravity(Context context, int duration, int resId, int gravity){
        showToastWithGravity(context, duration, context.getString(resId), gravity);
    }

    public static void showToastWithGravity(Context context, int duration, String msg, int gravity){
        Toast toast = Toast.makeText(context, msg, duration);
        // Gravity offsets are 0 horizontally and 250 pixels vertically, the same for every gravity
        // passed in.
        toast.setGravity(gravity, 0, 250);
        toast.show();
    }
}
