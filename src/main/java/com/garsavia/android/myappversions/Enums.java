/*
 * Declares a class with no fields or methods.
 */
package com.garsavia.android.myappversions;

public class Enums {
	
}
