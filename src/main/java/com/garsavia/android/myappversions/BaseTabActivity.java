/*
 * Sets up a two-tab screen: the action bar switches to tab navigation, a ViewPager built in code
 * becomes the whole content view, and a pager adapter links each action-bar tab to a fragment
 * class. The selected tab index is saved under "tab" and read back when the activity is recreated.
 */
package com.garsavia.android.myappversions;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.pelrevio.android.corelibrary.adapters.ViewCommonPagerAdapter;

public class BaseTabActivity extends SherlockFragmentActivity {
	
	ViewPager mViewPager;
	ViewCommonPagerAdapter mTabsAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {  //savedstatebundle is the bundle that contains any data you've passed in the onSaveInstanceState(Bundle) method
		super.onCreate(savedInstanceState);
		
	    setupTabs(savedInstanceState);

	}
	private void setupTabs(Bundle savedInstanceState){
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		mViewPager = new ViewPager(this);
		mViewPager.setId(R.id.theViewPager);

		setContentView(mViewPager);
	        
		mTabsAdapter = new ViewCommonPagerAdapter(this, mViewPager,actionBar);
		
		mTabsAdapter.addTab(actionBar.newTab().setText(getString(R.string.actionbar_tab1)),Fragment1.class, null);
		mTabsAdapter.addTab(actionBar.newTab().setText(getString(R.string.actionbar_tab2)),Fragment2.class, null);
	    

		// Restoring runs after both tabs exist, so the saved index points at a real tab. On a
		// fresh start the action bar keeps its default selection.
		if (savedInstanceState != null) {
			actionBar.setSelectedNavigationItem( savedInstanceState.getInt("tab", 0));
		}
	}
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", getSupportActionBar().getSelectedNavigationIndex());


    }
}
