package app.ui;

import android.view.View;

import androidx.databinding.a_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralsatix.MainActivity;

/**
 * Navigation icon handler: acts as Back when the fragment back stack is deeper than one entry,
 * otherwise toggles the drawer.
 */
public final class NavigationClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public NavigationClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        int initialIndex = MainActivity.INITIAL_INDEX;
        a_2.g(activity, "this$0");
        // More than one back stack entry means a nested screen is shown, so the icon means "back"
        // rather than "menu".
        if (activity.p().G() > 1) {
            activity.resetNavigation();
            return;
        }
        DrawerLayout drawerLayout = activity.drawerLayout;
        if (drawerLayout == null) {
            a_2.p("drawerLayout");
            throw null;
        } else if (drawerLayout.n()) {
            DrawerLayout openLayout = activity.drawerLayout;
            if (openLayout != null) {
                openLayout.b();
            } else {
                a_2.p("drawerLayout");
                throw null;
            }
        } else {
            DrawerLayout closedLayout = activity.drawerLayout;
            if (closedLayout != null) {
                closedLayout.r();
            } else {
                a_2.p("drawerLayout");
                throw null;
            }
        }
    }
}
