/*
 * Looks up child views by id inside either a window or a single view and attaches text, drawables
 * and click or check listeners to them. Every helper goes through find, which asks the wrapper
 * chosen at construction. Helpers taking a Runnable adapt it to a listener that ignores the
 * event's arguments. Batch variants set one shared listener on every id given.
 */
package com.elsavio.ibase.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewFinder {

    /**
     * Chosen once in the constructor; fixes whether lookups search a window's hierarchy or one
     * view's subtree.
     */
    private final FindWrapper wrapper;

    public ViewFinder(Window window) {
        this.wrapper = new WindowWrapper(window);
    }

    /**
     * Delegates to the window constructor, so lookups cover the activity's whole window.
     */
    public ViewFinder(Activity activity) {
        this(activity.getWindow());
    }

    public ViewFinder(View view) {
        this.wrapper = new ViewWrapper(view);
    }

    public <V extends View> V find(int id) {
        // The unchecked cast is checked only at the call site, so asking for the wrong view type
        // throws ClassCastException there. An id not found yields null, and helpers that then
        // touch the view throw NullPointerException.
        return (V) wrapper.findViewById(id);
    }

    public ImageView imageView(int id) {
        return find(id);
    }

    public CompoundButton compoundButton(int id) {
        return find(id);
    }

    public TextView textView(int id) {
        return find(id);
    }

    public TextView setText(int id, CharSequence value) {
        TextView view = find(id);
        view.setText(value);
        return view;
    }

    public TextView setText(int id, int resId) {
        // The string is resolved through the wrapper's resources: the window's context or the
        // view's own resources.
        return setText(id, wrapper.getResources().getString(resId));

    }

    public View onClick(int id, View.OnClickListener listener) {
        View view = find(id);
        view.setOnClickListener(listener);
        return view;
    }

    public View onClick(int id, final Runnable callback) {
        return onClick(id, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.run();
            }
        });
    }

    public void onClick(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            // An id with no matching view throws NullPointerException here, after earlier ids in
            // the array already got the listener.
            find(id).setOnClickListener(listener);
        }
    }

    public void onClick(final Runnable callback, int... ids) {
        onClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.run();
            }
        }, ids);
    }

    public ImageView setDrawable(int id, int DrawableResId) {
        ImageView view = imageView(id);
        // Uses the found view's own resources to load the drawable, not the wrapper's.
        Drawable d = view.getResources().getDrawable(DrawableResId);
        view.setImageDrawable(d);
        return view;
    }

    public CompoundButton onCheck(int id, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton group = find(id);
        group.setOnCheckedChangeListener(listener);
        return group;
    }

    public CompoundButton onCheck(int id, final Runnable run) {
        return onCheck(id, new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                run.run();
            }
        });
    }

    public void onCheck(CompoundButton.OnCheckedChangeListener listener, int... ids) {
        for (int id : ids) {
            // Goes through compoundButton, so each id must name a CompoundButton or the cast
            // fails.
            compoundButton(id).setOnCheckedChangeListener(listener);
        }
    }

    public void onCheck(final Runnable run, int... ids) {
        onCheck(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                run.run();
            }
        }, ids);
    }

    /**
     * Gives window and view lookups one interface so the helpers above need no branching.
     */
    private interface FindWrapper {
        View findViewById(int id);

        Resources getResources();

    }

    private static class WindowWrapper implements FindWrapper {
        private final Window window;

        WindowWrapper(Window window) {
            this.window = window;
        }

        @Override
        public View findViewById(int id) {
            return window.findViewById(id);
        }

        @Override
        public Resources getResources() {
            // A window has no resources of its own, so they come from its context.
            return window.getContext().getResources();
        }

    }

    private static class ViewWrapper implements FindWrapper {
        private final View view;

        ViewWrapper(View view) {
            this.view = view;
        }

        @Override
        public View findViewById(int id) {
            return view.findViewById(id);
        }

        @Override
        public Resources getResources() {
            return view.getResources();
        }

    }

}
