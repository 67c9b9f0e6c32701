/*
 * Runs one Robolectric test that finds the manifest's launcher activity by class name and builds
 * it through setup. It then drains the main looper and prints the view tree under the content
 * root, one line per view and two more spaces of indent per level. Each line adds the view's
 * resource entry name and any TextView text. Nothing is asserted, so the test fails only if
 * startup or printing throws.
 */
package com.mitatro.hotsupervpnprank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would under Robolectric and prints the screen that comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class Mkuhn_Launcher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + activity.getClass().getName());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Views without an id are printed by class alone; an id that is not a resource would make
        // getResourceEntryName throw.
        if (view.getId() != View.NO_ID) {
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
