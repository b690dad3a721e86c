/*
 * Shows an About screen: onCreateView inflates the layout, and each onResume fills in the version
 * line and the developer credit. onResume also wires the privacy-policy button to a ClickHandler.
 * Views are reached through findCachedView, which keeps them in viewCache2 by id until
 * onDestroyView or clearViewCache empties it, so lookups work only once a root view exists.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.utils.BodyTextView;
import com.delish.mobilechef.R;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends BaseFragment {
    public final String className = AboutFragment.class.getName();

    @Override
    public final void onResume() {
        super.onResume();
        setHasOptionsMenu(false);

        String versionName;
        try {
            // The version comes from the PackageManager entry for the app's own package. Only
            // NameNotFoundException falls back to "-"; a null versionName makes
            // checkNotNullExpressionValue throw instead.
            versionName = requireActivity().getPackageManager().getPackageInfo(this.requireActivity().getApplicationContext().getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "pInfo.versionName");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "-";
        }
        ((BodyTextView) findCachedView(R.id.text_version)).setText(getString(R.string.version) + ' ' + versionName);
        ((BodyTextView) findCachedView(R.id.bottum_text)).setText(getString(R.string.developed_by) + ' ' + getString(R.string.publisher_name));

        ((MaterialButton) findCachedView(R.id.button_privacy_policy)).setOnClickListener(new ClickHandler(this, 0));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Search is set visible here and hidden again below, so both search and share end up
        // hidden.
        menu.findItem(R.id.action_search).setVisible(true);
        MenuItem menuItemSearch = menu.findItem(R.id.action_search);
        MenuItem menuItemShare = menu.findItem(R.id.action_share);
        menuItemSearch.setVisible(false);
        menuItemShare.setVisible(false);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops views of the destroyed hierarchy, so the next onResume looks them up
        // again in the new root view.
        viewCache2.clear();
    }

    public LinkedHashMap viewCache2 = new LinkedHashMap();

    // Looks the view up in the fragment's root view once and caches it by id.
    public final View findCachedView(int id) {
        // A cache miss is resolved through getView(). Null is returned without being cached when
        // there is no root view yet or the id is not in it, so the next call tries again.
        LinkedHashMap cache = viewCache2;
        View view = (View) cache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void clearViewCache() {
        viewCache2.clear();
    }
}
