package com.pelrevio.android.corelibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;

/**
 * Lists types as choices and reports the tapped index to resultListener.
 */
public class CoreDialogFragment extends SherlockDialogFragment {
	private String title = null;
	private String[] types = null;
	private OnDialogResult resultListener;
	
	public interface OnDialogResult {
		public void onSetNewStatus(int whichButton);
	}	  
	/**
	 * Used when the framework recreates the fragment; title, types and listener are then null.
	 */
	public CoreDialogFragment(){
		
	}

	public CoreDialogFragment(String title,String[] types, OnDialogResult resultListener){
		this.title = title;
		this.types = types; 
		this.resultListener = resultListener; 
		// Kept across rotation, so the listener, which no Bundle can hold, stays with title and types.
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
		builder.setTitle(title);
		
		builder.setItems(types, new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		                   // Dismisses first, then hands the 0-based index into types to the
		                   // listener.
		                   dismiss();
		                   resultListener.onSetNewStatus(which);
		               }
		        });
		
		return builder.create();
	}

	@Override
	public void onDestroyView() {
		// The old dialog's dismissal must not remove the retained fragment after rotation.
		if (getDialog() != null) getDialog().setDismissMessage(null);
		super.onDestroyView();
	}

}
