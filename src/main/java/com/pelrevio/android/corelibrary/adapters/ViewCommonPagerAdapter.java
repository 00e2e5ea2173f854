/*
 * Connects a ViewPager to action bar tabs, so that picking a tab turns the pager and swiping the
 * pager selects the tab. Every addTab call stores a fragment class and its arguments at the tab's
 * position, and getItem builds the page from that entry. The constructor registers the adapter on
 * the pager, so the pager must already be in the layout when it is created.
 */
package com.pelrevio.android.corelibrary.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;

import java.util.ArrayList;

/**
 * Pages one fragment per action bar tab and keeps the selected tab and the shown page together.
 */
public class ViewCommonPagerAdapter extends FragmentPagerAdapter implements ActionBar.TabListener, ViewPager.OnPageChangeListener {
	private final FragmentActivity activity;
	private final ViewPager viewPager;
	private final ActionBar actionBar;
	/**
	 * Kept in step with args: entry i of each list belongs to the tab at position i, because
	 * addTab appends to both in the same order that tabs go into the action bar.
	 */
	private final ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
	private final ArrayList<Bundle> args = new ArrayList<Bundle>();

	public ViewCommonPagerAdapter(FragmentActivity activity, ViewPager viewPager, ActionBar actionBar) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
		this.viewPager = viewPager;
		this.actionBar = actionBar;
		// setOnPageChangeListener replaces any listener already on the pager, so only this adapter
		// keeps page and tab in step.
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	public void addTab(ActionBar.Tab tab, Class<?> clss, Bundle tabArgs) {
		classes.add(clss);
		args.add(tabArgs);
		tab.setTabListener(this);
		actionBar.addTab(tab);
		// Tells the pager that getCount has grown so it can show the new page.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter only calls this when its manager has no fragment for the position,
		// so after a recreate the saved fragment is reused and this is not called.
		return Fragment.instantiate(activity, classes.get(position).getName(), args.get(position));
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The tab position is used as the pager index; this is correct because tabs are added in
		// the same order as the class list.
		viewPager.setCurrentItem(tab.getPosition());
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public void onPageSelected(int position) {
		// Mirrors onTabSelected: a swipe to page 1 selects tab 1, whose callback sets the pager to
		// 1, where it already is.
		actionBar.setSelectedNavigationItem(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
