package appsetid;

import com.google.android.gms.common.Feature;

/**
 * Features of the app set service that calls require.
 */
public final class AppSetFeatures {
    /**
     * Any service offering "app_set_id" at version 1 or higher qualifies.
     */
    public static final Feature appSetIdFeature = new Feature("app_set_id", 1L);
}
