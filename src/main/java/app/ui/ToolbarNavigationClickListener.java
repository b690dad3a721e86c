/*
 * Handles taps on the toolbar navigation button. With more than one back-stack entry it calls the
 * activity's resetNavigation; otherwise it opens the drawer if it is closed and closes it if it is
 * open. The depth test is the same as ToolbarIconUpdater's, so the action matches the icon shown.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralsatix.MainActivity;

public final class ToolbarNavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToolbarNavigationClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            activity.resetNavigation();
            return;
        }
        DrawerLayout drawerLayout = activity.drawerLayout;
        // Each branch rereads drawerLayout and throws Kotlin's uninitialized-property exception if
        // it is null. A tap before the activity sets the field therefore crashes rather than doing
        // nothing.
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        } else if (drawerLayout.isOpen()) {
            DrawerLayout openLayout = activity.drawerLayout;
            if (openLayout != null) {
                openLayout.close();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                throw null;
            }
        } else {
            DrawerLayout closedLayout = activity.drawerLayout;
            if (closedLayout != null) {
                closedLayout.open();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                throw null;
            }
        }
    }
}
