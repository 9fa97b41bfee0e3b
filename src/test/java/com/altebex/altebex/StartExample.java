/*
 * Launches the app as a launcher would and prints the screen it lands on, as a runnable example
 * rather than a checked test. The launch intent comes from the package manager, and screen turns
 * each intent's component into an Activity class for launch. After the first screen the looper's
 * clock is advanced 2 s so a delayed start can run, the intent it started is launched in turn, and
 * once the recommend list has rows the visible text of the window is printed.
 */
package com.altebex.altebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start example (see README): launches the app as the launcher would and prints where it lands. */
public class StartExample extends AppTestBase {

    @Test
    public void run() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(screen(launcher), launcher);
        System.out.println("launched: " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted(splash);
        Activity home = launch(screen(next), next);
        RecyclerView recommend = home.findViewById(R.id.recycler_huashi_recommend);
        waitFor(() -> recommend.getAdapter().getItemCount() > 0);
        System.out.println("landed on: " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView(), "  ");
    }

    private static Class<? extends Activity> screen(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void print(View view, String indent) {
        // Hidden views and their children are skipped; runs of whitespace collapse to one space so
        // each text prints on a single line, and the indent stays the same at every depth.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText().toString().trim().replaceAll("\\s+", " "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
