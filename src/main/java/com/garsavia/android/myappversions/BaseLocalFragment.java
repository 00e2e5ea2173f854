/*
 * Lists app packages in a tab page of a pager, each row built by TubeLineAdapter from a list that
 * subclasses supply through getAppList(). onCreate turns on the fragment's options menu, and
 * onCreateView then asks getAppList() for data every time the page's view is rebuilt.
 * getInstalledApps is the shared helper that subclasses can call from getAppList() to read the
 * device's packages, with or without system apps.
 */
package com.garsavia.android.myappversions;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garsavia.android.myappversions.adapters.TubeLineAdapter;
import com.garsavia.android.myappversions.objects.PInfo;
import com.pelrevio.android.corelibrary.BaseCoreFragment;

import java.util.ArrayList;

/**
 * A tab's page: the list of getAppList(), with the core options menu.
 */
public abstract class BaseLocalFragment extends BaseCoreFragment {

	/**
	 * Called from onCreateView each time the view is created, so the list is read again whenever
	 * the page is rebuilt.
	 */
	protected abstract ArrayList<PInfo> getAppList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the options menu from the base class is not merged into the activity's menu
		// while this page is attached.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// With an id the list saves its state, which support-v4 r7 needs to save a hidden page.
		list.setId(android.R.id.list);
		// The adapter gets the list as returned, so the rows keep the order in which getAppList()
		// produced them.
		list.setAdapter(new TubeLineAdapter(getActivity(), R.layout.searchresults_row, getAppList()));
		return list;
	}

	/**
	 * The installed packages; the system's own apps only when getSysPackages is true.
	 */
	protected ArrayList<PInfo> getInstalledApps(boolean getSysPackages) {
		ArrayList<PInfo> apps = new ArrayList<PInfo>();
		PackageManager pm = getActivity().getPackageManager();
		// Flags of 0 ask only for the basic package fields; versionName can be null for a package
		// that declares none.
		for (PackageInfo p : pm.getInstalledPackages(0)) {
			// A package whose application has FLAG_SYSTEM set is dropped when getSysPackages is
			// false; with true every package is kept.
			if (!getSysPackages && (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			PInfo info = new PInfo();
			// Label and icon are loaded through the package manager for each package, so building
			// the list costs one lookup per app.
			info.appname = p.applicationInfo.loadLabel(pm).toString();
			info.pname = p.packageName;
			info.versionName = p.versionName;
			info.versionCode = p.versionCode;
			info.icon = p.applicationInfo.loadIcon(pm);
			apps.add(info);
		}
		return apps;
	}
}
