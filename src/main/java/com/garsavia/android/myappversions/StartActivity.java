package com.garsavia.android.myappversions;

/**
 * Adds nothing; tabs, pager and saved tab index all come from the base class.
 */
public class StartActivity extends BaseTabActivity{
//using BaseTabActivity - no need to code
}
