package com.Telmera.GhostCameraPro;

import android.widget.Toast;

public final class DismissToastRunnable implements Runnable {
	public final EditorActivity.SaveImageTask dialogHolder;

	public DismissToastRunnable(EditorActivity.SaveImageTask task) {
		this.dialogHolder = task;
	}

	@Override
	public final void run() {
		// The progress dialog is dismissed after the toast is
		// shown.
		Toast.makeText(this.dialogHolder.activity, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
		this.dialogHolder.progressDialog.dismiss();
	}
}
