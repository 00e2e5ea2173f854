/*
 * Gives fragments a shared options menu inflated from R.menu.share and handles its items: viewing
 * a homepage URL, writing a support email through a chooser, sharing text that ends with a link
 * built from a URL prefix and the package name, and opening AboutActivity from both the info item
 * and the home button. Items are handled only while the fragment is added. The class also prepares
 * dialog transactions and offers a loading dialog that shows only an icon and a title.
 */
package com.pelrevio.android.corelibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class BaseCoreFragment extends SherlockFragment {

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.share, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if(isAdded()){
			// These branches sit inside the isAdded check because getResources and getActivity
			// need an attached activity.
			if (item.getItemId() == R.id.menu_me) {
				String url = getResources().getString(R.string.me_homepage);
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        startActivity(i); 				
			}
			else if (item.getItemId() == R.id.menu_support) {
				Intent iEmailSupport = new Intent(android.content.Intent.ACTION_SEND);
				 iEmailSupport.setType("message/rfc822");
				 iEmailSupport.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
				 iEmailSupport.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Support");
				 iEmailSupport.putExtra(android.content.Intent.EXTRA_TEXT, "Hi, what's the problem?");
				 // Only this chooser launch is guarded. If ActivityNotFoundException is thrown, a
				 // short toast appears instead of a crash.
				 try {
					 startActivity(Intent.createChooser(iEmailSupport, getResources().getString(R.string.support_send)));
				 } catch (android.content.ActivityNotFoundException ex) {
					 Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
				 }
			}
			else if (item.getItemId() == R.id.menu_share) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
			     intent.setType("text/plain"); 
			    // Example: if share_text is "Try this", the text becomes "Try this " followed by
			    // AppURL(), which is the prefix with the package name appended.
			    String shareText = getResources().getString(R.string.share_text) + " " + AppURL();
			     intent.putExtra(android.content.Intent.EXTRA_TEXT,shareText);      
			     startActivity(Intent.createChooser(intent, "Share \"" + getResources().getString(R.string.app_name) + "\" via"));
			}
			else if (item.getItemId() == R.id.menu_info) {
				Intent intentAboutUs = new Intent(getActivity(), AboutActivity.class);
				startActivity(intentAboutUs);
			}
			else if (item.getItemId() == android.R.id.home) {
				// app icon in action bar was clicked; show the about screen
				Intent intentAboutUs = new Intent(getActivity(), AboutActivity.class);
				startActivity(intentAboutUs);
			}
		}
	    // No branch returns true, so even items handled above return whatever the superclass
	    // returns.
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Appends the package name, read back through PackageManager, to the configured prefix. If
	 * that lookup throws NameNotFoundException, the bare prefix is returned.
	 */
	protected String AppURL(){
		String appURL =  getResources().getString(R.string.app_details_url_prefix);
		try {
			String packageName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).packageName;
			appURL = appURL + packageName;
		} catch (PackageManager.NameNotFoundException e) {}
        return appURL;
	}
	
	/**
	 * Builds and returns a transaction that removes any fragment tagged dialogTag and adds itself to
	 * the back stack; the caller commits it, e.g. with DialogFragment.show(ft, dialogTag).
	 */
	protected FragmentTransaction prepareFragmentManager (String dialogTag){
		FragmentTransaction ft = getSherlockActivity().getSupportFragmentManager().beginTransaction();
	    // The cast expects any fragment under dialogTag to be a SherlockDialogFragment; a fragment
	    // of another type would throw ClassCastException here.
	    SherlockDialogFragment prev = (SherlockDialogFragment) getSherlockActivity().getSupportFragmentManager().findFragmentByTag(dialogTag);
	    if (prev != null) {
	        ft.remove(prev);
	    }
	    // Adding the transaction to the back stack lets Back reverse it once the caller commits
	    // it.
	    ft.addToBackStack(null);
	    return ft;
	}
	
	
	public static class MyLoadingDialogFragment extends SherlockDialogFragment {

	    /**
	     * The title is a string resource id kept in the arguments bundle, so onCreateDialog can
	     * still read it after the system recreates the fragment.
	     */
	    public static MyLoadingDialogFragment newInstance(int title) {
	    	MyLoadingDialogFragment frag = new MyLoadingDialogFragment();
	        Bundle args = new Bundle();
	        args.putInt("title", title);
	        frag.setArguments(args);
	        return frag;
	    }
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        int title = getArguments().getInt("title");
	        return new AlertDialog.Builder(getActivity())
	        			.setIcon(R.drawable.ic_launcher)
	        			.setTitle(title)
	        			.create();
	    }
	}
	
}
