/*
 * Sets the activity's toolbar navigation icon from the fragment back stack: the back arrow when
 * there is more than one entry, otherwise the menu icon. It reads the stack only when run, so it
 * must run again after each back-stack change to stay current.
 */
package app.ui;

import androidx.appcompat.widget.Toolbar;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import com.ralsatix.MainActivity;
import com.delish.mobilechef.R;

import java.util.List;

public final class ToolbarIconUpdater implements Runnable {
    public final MainActivity activity;

    public ToolbarIconUpdater(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Finds the toolbar through the activity's findCachedView and changes only its navigation
     * icon, not what a tap on it does.
     */
    @Override
    public final void run() {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The depth threshold must match ToolbarNavigationClickListener, or the icon shown would not
        // match what a tap does.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            ((Toolbar) activity.findCachedView(R.id.toolbar)).setNavigationIcon(R.mipmap.ic_action_arrow_back);
        } else {
            ((Toolbar) activity.findCachedView(R.id.toolbar)).setNavigationIcon(R.mipmap.ic_action_menu);
        }
        activity.getSupportFragmentManager().getBackStackEntryCount();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.getFragments()");
        int size = fragments.size();
        int i = 0;
        while (i < size) {
            i++;
        }
    }
}
