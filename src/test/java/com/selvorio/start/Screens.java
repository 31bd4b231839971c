/*
 * Helpers over Robolectric's view of the app. next() drains the queue of started intents until it
 * reaches one with an explicit component. showsText searches a view tree depth-first for a visible
 * TextView with exactly the given text.
 */
package com.selvorio.start;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The next screen of the app that was started (the system's permission dialog is skipped). */
public final class Screens {
    static String next() {
        // Each call removes an intent from the queue, so an intent without a component, such as
        // the permission dialog's, is used up and skipped. The result is null once the queue is
        // empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i.getComponent().getClassName();
            }
        }
        return null;
    }

    public static boolean showsText(View view, String text) {
        // A matching TextView counts only when isShown is true, meaning it and all its ancestors
        // are visible. A hidden match returns false for that branch, while its siblings are still
        // searched by the caller.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
