/*
 * Runs StartActivity under Robolectric to check the tab and pager setup and the contents of both
 * app lists. The first test drives the pager from both sides, the second checks that the selected
 * tab survives a recreate, and the third installs fake packages before the activity starts. The
 * helper rows flattens a tab's list into a string so that the test can check it with contains.
 */
package com.garsavia.android.myappversions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavia.android.myappversions.adapters.TubeLineAdapter;
import com.garsavia.android.myappversions.objects.PInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void startsWithTwoTabsThatTurnThePager() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.theViewPager);
		assertEquals(2, activity.getSupportActionBar().getTabCount());
		// Selecting tab 1 should move the pager through onTabSelected, and setting the pager back
		// to 0 should move the tab through onPageSelected.
		activity.getSupportActionBar().setSelectedNavigationItem(1);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void selectedTabSurvivesRecreate() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		controller.get().getSupportActionBar().setSelectedNavigationItem(1);
		controller.recreate();
		assertEquals(1, controller.get().getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void tab1ListsUserAppsAndTab2AllApps() {
		// The packages must be installed before setup, because the lists are read when the pages
		// build their views.
		install("com.example.user", "1.2.3", 0);
		install("com.example.system", "9.0", ApplicationInfo.FLAG_SYSTEM);
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

		String tab1 = rows(activity, 0);
		// The fake packages have no label, so loadLabel returns the package name and the row reads
		// name, version and package, the name being the package.
		assertTrue(tab1, tab1.contains("com.example.user|1.2.3|com.example.user;"));
		assertTrue(tab1, !tab1.contains("com.example.system"));
		String tab2 = rows(activity, 1);
		// Tab 2 keeps the system package; its version 9.0 shows that its row was built from its
		// own info.
		assertTrue(tab2, tab2.contains("com.example.user|") && tab2.contains("com.example.system|9.0|"));

		ArrayList<PInfo> noIcon = new ArrayList<PInfo>();
		noIcon.add(new PInfo());
		// An empty PInfo has no icon, and the adapter is expected to show its default launcher
		// drawable.
		ImageView icon = (ImageView) new TubeLineAdapter(activity, R.layout.searchresults_row, noIcon)
				.getView(0, null, null).findViewById(R.id.theImageView);
		assertEquals(R.drawable.ic_launcherme, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	private static void install(String packageName, String versionName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = versionName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		// Registers the package with the shadow package manager, so getInstalledPackages returns
		// it from then on.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Each row of a tab's list as "name|version|package;". */
	private static String rows(StartActivity activity, int tab) {
		// FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus the
		// position, so this finds the fragment of the given tab.
		ViewGroup page = (ViewGroup) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.theViewPager + ":" + tab).getView();
		// The fragment's view is a ViewGroup whose first child is the ListView made in
		// onCreateView.
		ListAdapter adapter = ((ListView) page.getChildAt(0)).getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			ViewGroup row = (ViewGroup) adapter.getView(i, null, null);
			for (int id : new int[] {R.id.name, R.id.version, R.id.packagename}) {
				// For example, one row gives "pkg|1.0|pkg;": fields are joined by "|" and each row
				// ends with ";" after the package field.
				rows.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.packagename ? ";" : "|");
			}
		}
		return rows.toString();
	}
}
