/*
 * Stateless dialog click listener that ignores every click; callers share its single instance.
 */
package app.ui;

import android.content.DialogInterface;


public final class NoopClickListener implements DialogInterface.OnClickListener {
    public static final NoopClickListener instance = new NoopClickListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
    }
}
