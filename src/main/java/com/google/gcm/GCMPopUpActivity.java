/*
 * Shows a push message as a modal alert built from the launching intent's "content" and "title"
 * extras, with localized view and close buttons. Both buttons dismiss the dialog, and the cancel
 * and dismiss listeners set after show() then finish the activity. onDestroy dismisses any dialog
 * still open.
 */
package com.google.gcm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

@Deprecated
public class GCMPopUpActivity extends Activity {

	private AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		// Without extras there is nothing to show, so start() runs and onCreate returns before any
		// dialog is built.
		if (extras == null) {  
			boolean debug = AppsApplication.isDebug;
			
			start(); return; }
		
		String positiveButtonLabel = LanguageHelper.getLocalizedString("gcm_view", this);
		String negativeButtonLabel = LanguageHelper.getLocalizedString("gcm_close", this);
		
		final String content = extras.getString("content");
		String title = extras.getString("title");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		boolean debug = AppsApplication.isDebug;
		
		// The view button dismisses first, which fires the dismiss listener and finishes the
		// activity, then calls start().
		builder.setPositiveButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				start();
			}
		});

		builder.setNegativeButton(negativeButtonLabel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		alertDialog = builder.create();
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setMessage(content);
		alertDialog.setCanceledOnTouchOutside(false);
		// The back key cancels the dialog, but a touch outside it does not.
		alertDialog.setCancelable(true);

		// Falls back to the app name when the intent carries no title.
		if (title == null) {
			alertDialog.setTitle(R.string.app_name);
		} else {
			alertDialog.setTitle(title);
		}

		if(!alertDialog.isShowing())
			alertDialog.show();

		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finishActivity();
			}
		});

		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				finishActivity();
			}
		});
	}

	void start(){
	}

	final void finishActivity() { this.finish(); }

	/**
	 * Dismissing here keeps the dialog window from outliving the activity.
	 */
	@Override
	protected void onDestroy() {
		if(alertDialog != null)
			alertDialog.dismiss();
		super.onDestroy();
	}

}
