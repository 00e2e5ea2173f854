/*
 * Holds one app's display data: strings start empty, versionCode at zero and icon as null.
 */
package com.garsavia.android.myappversions.objects;

import android.graphics.drawable.Drawable;

public class PInfo {
	    public PInfo(){
	    	super();
	    }
	    public String appname = "";
	    public String pname = "";
	    public String versionName = "";
	    public int versionCode = 0;
	    public Drawable icon;

}
