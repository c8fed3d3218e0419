/*
 * Runs the app from its start screen against the stub server and prints the main screen's visible
 * text. The StartActivity's next intent is used to build MainActivity, so the main screen gets
 * whatever extras the start screen sent. print walks the view tree depth first and collects
 * non-empty texts.
 */
package com.belnorex.lovelygirl12;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.lovelygirl12.activity.MainActivity;
import com.belnorex.lovelygirl12.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README), not a test: starts the server stand-in, launches StartActivity,
 * follows it to the main screen, waits for the first page and prints the screen's visible text.
 */
public class LaunchApp extends AppTestBase {
    @Test
    public void launch() throws Exception {
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits until StartActivity has asked to start another screen, and takes that intent.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // The list has children only once the first page has arrived and been bound.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.recyclerview_list)).getChildCount() > 0);
        StringBuilder text = new StringBuilder();
        print(main.getWindow().getDecorView(), text);
        System.out.println("Main screen, from the server stand-in at " + server.baseUrl() + ":\n" + text);
    }

    private static void print(View view, StringBuilder text) {
        // A hidden view is skipped along with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof check in the loop condition stops the loop at once for plain views, so
        // only ViewGroups recurse.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
