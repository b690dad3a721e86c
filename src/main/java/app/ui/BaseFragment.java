package app.ui;

import androidx.fragment.app.l_2;

import java.util.LinkedHashMap;

/**
 * Fragment base that empties its view cache when the view is destroyed.
 */
public class BaseFragment extends l_2 {
    public LinkedHashMap _$_findViewCache = new LinkedHashMap();

    public BaseFragment() {
        super();
    }

    @Override
    public void F() {
        L = true;
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }
}
