/*
 * Base fragment that keeps a per-fragment cache from view id to view. findCachedView fills the
 * cache lazily, and onDestroyView empties it so cached views never outlive their hierarchy.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

public class BaseFragment extends Fragment {
    public LinkedHashMap _$_findViewCache = new LinkedHashMap();

    public BaseFragment() {
        super();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here stops later lookups from returning views of a destroyed
        // hierarchy; subclasses that override clearViewCache receive this call too.
        this.clearViewCache();
    }

    public void clearViewCache() {
        this._$_findViewCache.clear();
    }

    // Looks the view up in the fragment's root view once and caches it by id.
    public View findCachedView(int id) {
        View view = (View) _$_findViewCache.get(id);
        // Returns null when the fragment has no root view yet or the id is absent; misses are not
        // cached, so a later call looks again.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                _$_findViewCache.put(id, view);
            }
        }
        return view;
    }
}
