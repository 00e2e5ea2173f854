/*
 * Supplies the first tab's app list by calling the inherited getInstalledApps with false.
 */
package com.garsavia.android.myappversions;

import com.garsavia.android.myappversions.objects.PInfo;

import java.util.ArrayList;

public class Fragment1 extends BaseLocalFragment {

    @Override
    protected ArrayList<PInfo> getAppList() {
        return getInstalledApps(false);
    }
}
