/*
 * Checks the core library's behavior on a real StartActivity: the options menu items and the
 * intents they start, the About screen, and the dialog fragments. Each test gets a fresh activity
 * from the field initializers. The dialog tests idle the main looper after every show or recreate,
 * so that pending fragment transactions have run before the latest AlertDialog is read.
 */
package com.pelrevio.android.corelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garsavia.android.myappversions.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The core menu on the real StartActivity, the About screen and the core dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	/**
	 * JUnit makes a new test instance for every test method, so each test starts from its own
	 * fully set up activity.
	 */
	private final ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
	private final StartActivity activity = controller.get();

	private Intent click(int id) {
		// The menu is built again on each call so that the item can be clicked; the return value
		// is the intent started by the click, or null if none started.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(activity));
		shadowOf(activity).clickMenuItem(id);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void meOpensHomepage() {
		Intent view = click(R.id.menu_me);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(activity.getString(R.string.me_homepage), view.getDataString());
	}

	@Test
	public void supportChoosesMailAppOrToastsWithoutOne() {
		Intent chooser = click(R.id.menu_support);
		assertEquals(activity.getString(R.string.support_send), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		// Only the first recipient is checked.
		assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(activity.getString(R.string.app_name) + " Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// From here a start with no activity to handle the intent fails, which takes the code path
		// that shows a toast and starts nothing.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertNull(click(R.id.menu_support));
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSharesTextAndStoreLink() {
		Intent text = click(R.id.menu_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", text.getType());
		assertEquals(activity.getString(R.string.share_text) + " " + activity.getString(R.string.app_details_url_prefix)
				+ activity.getPackageName(), text.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void infoAndAppIconOpenAbout() {
		assertEquals(AboutActivity.class.getName(), click(R.id.menu_info).getComponent().getClassName());
		assertEquals(AboutActivity.class.getName(), click(android.R.id.home).getComponent().getClassName());
	}

	@Test
	public void aboutShowsNameAndVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView version = (TextView) about.findViewById(R.id.about_version);
		assertEquals("1.0", version.getText().toString());
		TextView name = (TextView) ((ViewGroup) version.getParent()).getChildAt(0);
		assertEquals(about.getString(R.string.app_name), name.getText().toString());
	}

	@Test
	public void coreDialogReportsTappedIndexAfterRecreate() {
		final int[] chosen = {-1};
		// The listener is a lambda that writes into a one-element array, because a lambda can only
		// capture effectively final locals.
		new CoreDialogFragment("Pick", new String[] {"a", "b"}, which -> chosen[0] = which)
				.show(activity.getSupportFragmentManager(), "choice");
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog is recreated from saved state, so the title, the items and the listener must
		// all be present after the restore.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pick", shadowOf(dialog).getTitle());
		assertEquals("b", shadowOf(dialog).getItems()[1]);
		shadowOf(dialog).clickOnItem(1);
		assertEquals(1, chosen[0]);
		// Tapping an item reports its index and then closes the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void preparedTransactionReplacesShowingDialog() {
		android.support.v4.app.FragmentManager fm = activity.getSupportFragmentManager();
		BaseCoreFragment.MyLoadingDialogFragment.newInstance(R.string.app_name).show(fm, "loading");
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
		BaseCoreFragment tab = (BaseCoreFragment) fm.findFragmentByTag("android:switcher:" + R.id.theViewPager + ":0");
		// prepareFragmentManager takes the tag of the dialog already showing; that dialog is
		// closed and the transaction goes on the back stack, which is why the count becomes 1.
		BaseCoreFragment.MyLoadingDialogFragment.newInstance(R.string.support_send).show(tab.prepareFragmentManager("loading"), "loading");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(old.isShowing());
		assertEquals(1, fm.getBackStackEntryCount());
		// The dialog now showing is the new one, which has the support_send title.
		assertEquals(activity.getString(R.string.support_send), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void loadingDialogKeepsTitleAndIconAcrossRecreate() {
		// The title resource given to newInstance must be restored after the recreate, together
		// with the launcher icon that the dialog always uses.
		BaseCoreFragment.MyLoadingDialogFragment.newInstance(R.string.support_send)
				.show(activity.getSupportFragmentManager(), "loading");
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.support_send), shadowOf(dialog).getTitle());
		assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
	}
}
