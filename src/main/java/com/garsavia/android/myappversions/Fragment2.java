/*
 * Supplies the second tab's app list by calling the inherited getInstalledApps with true.
 */
package com.garsavia.android.myappversions;

import com.garsavia.android.myappversions.objects.PInfo;

import java.util.ArrayList;

public class Fragment2 extends BaseLocalFragment {

	@Override
	protected ArrayList<PInfo> getAppList() {
        return getInstalledApps(true);
    }
}
