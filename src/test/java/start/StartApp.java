/*
 * Walks the launch in order. It starts the launcher activity from the package's launch intent and
 * answers the language dialog when an AlertDialog is the latest shown. It then gives the splash
 * two seconds of main-looper time, taps Continue, builds the activity the splash started and
 * prints its visible RecyclerView rows. Activities are built from intents by class name and
 * resource ids are looked up by name, so no app class is referenced directly.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app, Robolectric standing in for the device: it launches the
 * manifest's launcher activity, answers the first-launch language dialog with OK, waits out the
 * splash, taps Continue and prints what the main screen shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The dialog appears only on a first launch; the printed item is the language already
        // checked, which OK keeps.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("First launch: " + dialog.getListView().getItemAtPosition(dialog.getListView().getCheckedItemPosition()) + ", OK");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(Duration.ZERO);
        }
        // Two seconds covers the splash delay before Continue is shown.
        idle(Duration.ofSeconds(2));
        Activity splash = launcher.get();
        View button = splash.findViewById(app.getResources().getIdentifier("button_continue", "id", app.getPackageName()));
        System.out.println("Splash: Continue " + (button.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        button.performClick();
        idle(Duration.ZERO);
        // Robolectric only records the intent the splash started, so the next activity is built
        // here from it.
        AppCompatActivity main = (AppCompatActivity) launch(shadowOf(app).getNextStartedActivity()).get();
        idle(Duration.ofMillis(100));
        System.out.println("Main screen: " + main.getSupportActionBar().getTitle());
        RecyclerView list = findList(main.getWindow().getDecorView());
        // Laid out 1080 wide with unbounded height so the RecyclerView creates rows to print.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  row " + (i + 1) + ": " + text(list.getChildAt(i)));
        }
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // Resolves the activity class named in the intent's component; it fails if the intent has
        // no component or the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle(Duration.ZERO);
        return controller;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Depth-first search for the first RecyclerView that is shown; a hidden one found below is
     * skipped and the search continues.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView below, visible or not, with " | ", skipping empty parts.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String part = text(((ViewGroup) view).getChildAt(i));
                if (!part.isEmpty()) {
                    sb.append(sb.length() > 0 ? " | " : "").append(part);
                }
            }
        }
        return sb.toString();
    }
}
