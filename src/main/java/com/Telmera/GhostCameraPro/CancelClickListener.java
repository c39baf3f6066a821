/*
 * Does nothing on click, so pressing Cancel only closes the exit dialog.
 */
package com.Telmera.GhostCameraPro;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
