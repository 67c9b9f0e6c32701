/*
 * Robolectric tests that walk the app's screens the way a user would. Each test builds the
 * launcher activity, clicks through it, and then uses open to take the next started intent, check
 * its target class and build that activity with it. The ad classes are stubs: an interstitial
 * becomes loaded one second of looper time after loadAd, and show() posts a toast, so the toast
 * count shows whether an ad was shown. The connect progress keeps advancing while the test sleeps
 * in real time, so those tests mix Thread.sleep with idling the paused main looper. Each started
 * intent is taken off the queue once, so every expected start must be consumed in order.
 */
package com.mitatro.hotsupervpnprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * One test a job of the app, each starting from the launcher and following the intents that the
 * app sends.
 */
@RunWith(RobolectricTestRunner.class)
public class Mkuhn_JobsTest {

    /**
     * Removes and returns the oldest intent the shadow application recorded, or null when none is
     * pending, so a null result proves that nothing else was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        // Runs only the main-looper tasks that are already due and does not move the fake clock,
        // so delayed posts such as the stub interstitial's load stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the interstitial's load, which takes a second, complete. */
    private static void loadAds() {
        // Exactly one second makes the stub's 1000 ms postDelayed due, so isLoaded turns true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the activity that the app started last, and checks that it is of this type. */
    private static <T extends Activity> T open(Class<T> type) {
        // If nothing was started the intent is null, and the next line fails with a
        // NullPointerException rather than an assertion error.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so its startup code, ad
        // loads included, runs before the test continues.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Mkuhn_MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving through the package manager ties the test to the manifest's launcher entry,
        // not to a class chosen here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Mkuhn_MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Mkuhn_MainActivity.class, intent).setup().get();
    }

    private static Mkuhn_CountryActivity countryList() {
        // The click comes before any loadAds call, so no interstitial is loaded and no toast
        // appears.
        launch().btn_start.performClick();
        return open(Mkuhn_CountryActivity.class);
    }

    private static ProgressDialog tapRow(ListView listview) {
        // Clicks the view the adapter builds for row 0 instead of going through the ListView, so
        // only a click listener attached to the row view itself fires.
        listview.getAdapter().getView(0, null, listview).performClick();
        // The cast assumes the latest dialog is the connect ProgressDialog; it gives null if no
        // dialog was shown.
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the worker run while the main looper handles what it posts, until the dialog closes. */
    private static void waitUntilClosed(Dialog dialog) {
        // Wall-clock limit of 20 s; on timeout the loop simply ends, leaving the caller's own
        // assertions to fail.
        long end = System.currentTimeMillis() + 20000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            // Advances the fake clock so that posted updates run, then sleeps for real so that
            // progress can keep advancing between idles; either step alone would stall the loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pause(10);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    private static Mkuhn_WebsiteActivity websiteList() {
        Mkuhn_CountryActivity country = countryList();
        // The website list is expected only after the connect dialog for row 0 has closed.
        waitUntilClosed(tapRow(country.listview));
        return open(Mkuhn_WebsiteActivity.class);
    }

    private static String row(ListView listview, int position) {
        // Builds a fresh row view with no convertView on every call and reads its tv_file_name
        // label.
        return ((TextView) listview.getAdapter().getView(position, null, listview)
                .findViewById(R.id.tv_file_name)).getText().toString();
    }

    @Test
    public void launchShowsButtonsAndLoadsInterstitial() {
        Mkuhn_MainActivity main = launch();
        assertTrue(main.btn_start.isShown());
        assertTrue(main.btn_more_app.isShown());
        // Right after setup the stub load is still a second away.
        assertFalse(main.entryInterstitialAd.isLoaded());
        loadAds();
        assertTrue(main.entryInterstitialAd.isLoaded());
    }

    @Test
    public void startOpensCountryListAndShowsLoadedInterstitial() {
        Mkuhn_MainActivity main = launch();
        loadAds();
        main.btn_start.performClick();
        open(Mkuhn_CountryActivity.class);
        // One toast means the loaded interstitial was shown exactly once; its text is the stub's
        // prefix plus the ad unit id string resource.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Interstitial ad " + main.getString(R.string.interstitial), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapBeforeInterstitialLoadedSkipsIt() {
        countryList();
        loadAds();
        // The click came before the load, and no toast after loading shows the ad was skipped, not
        // shown later.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        launch().btn_more_app.performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio"), intent.getData());
    }

    @Test
    public void backOnMainScreenFinishes() {
        Mkuhn_MainActivity main = launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void countryListShowsBannerRowsAndGoesBack() {
        Mkuhn_CountryActivity country = countryList();
        assertEquals("Ad banner", ((AdView) country.findViewById(R.id.adView)).getText().toString());
        // 19 rows; the labels checked are the first, third and last, and they must match the app's
        // text exactly.
        assertEquals(19, country.listview.getAdapter().getCount());
        assertEquals("USA!", row(country.listview, 0));
        assertEquals("Sapin", row(country.listview, 2));
        assertEquals("Myanmar", row(country.listview, 18));
        country.iv_back.performClick();
        open(Mkuhn_MainActivity.class);
    }

    @Test
    public void connectRunsDialogToMaxThenOpensWebsiteListOnce() {
        Mkuhn_CountryActivity country = countryList();
        ProgressDialog pd = tapRow(country.listview);
        // Nothing starts at tap time; the website list waits for the dialog to finish.
        assertNull(nextStarted());
        assertTrue(pd.isShowing());
        assertEquals("Conneting to the selecting country", shadowOf(pd).getTitle());
        assertEquals(100, pd.getMax());
        assertEquals("Cancel", pd.getButton(ProgressDialog.BUTTON_NEGATIVE).getText().toString());
        waitUntilClosed(pd);
        assertEquals(100, pd.getProgress());
        // The extra sleep and one second of looper time give a late or repeated start the chance
        // to show up, and the second null proves exactly one start.
        pause(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Mkuhn_WebsiteActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void cancelStopsConnectAndNextTapStartsFromZero() {
        Mkuhn_CountryActivity country = countryList();
        ProgressDialog pd = tapRow(country.listview);
        // Polls up to 1000 times, about 10 ms each, until progress reaches 10, so the cancel lands
        // mid-run.
        for (int i = 0; i < 1000 && pd.getProgress() < 10; i++) {
            idle();
            pause(10);
        }
        assertTrue(pd.getProgress() >= 10);
        pd.getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();
        idle();
        pause(200);
        idle();
        // Progress is recorded after the cancel has been processed; the later check shows it no
        // longer moves once the dialog is gone.
        int stopped = pd.getProgress();
        assertFalse(pd.isShowing());
        pause(300);
        idle();
        assertEquals(stopped, pd.getProgress());
        assertNull(nextStarted());

        ProgressDialog again = tapRow(country.listview);
        for (int i = 0; i < 1000 && again.getProgress() == 0; i++) {
            idle();
            pause(5);
        }
        // A value above 0 but below the stopped one shows the second run began again from zero
        // instead of carrying on.
        assertTrue(again.getProgress() > 0 && again.getProgress() < stopped);
        // Cancels the second run so that its progress stops before the test ends.
        again.getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();
        idle();
        pause(200);
    }

    @Test
    public void cancelDuringLastStepKeepsWebsiteListClosed() {
        Mkuhn_CountryActivity country = countryList();
        ProgressDialog pd = tapRow(country.listview);
        long end = System.currentTimeMillis() + 20000;
        // Spins on the static progressStatus until it reaches max; the main looper is not idled
        // here, so whatever gets posted to it waits until after the cancel click.
        while (Mkuhn_CountryActivity.progressStatus < pd.getMax() && System.currentTimeMillis() < end) {
            pause(1);
        }
        pd.getButton(ProgressDialog.BUTTON_NEGATIVE).performClick();
        idle();
        pause(300);
        idle();
        assertFalse(pd.isShowing());
        // Cancelling at the final step still leaves the website list unopened.
        assertNull(nextStarted());
    }

    @Test
    public void websiteListShowsSitesAndBackOpensCountryList() {
        Mkuhn_WebsiteActivity website = websiteList();
        assertEquals(5, website.listview.getAdapter().getCount());
        assertEquals("FaceBook!", row(website.listview, 0));
        assertEquals("Twiter", row(website.listview, 4));
        // The load completes before back is pressed, so the back press shows the interstitial once
        // on its way to the country list.
        loadAds();
        website.onBackPressed();
        open(Mkuhn_CountryActivity.class);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void siteRowAndOtherSiteOpenAnimation() {
        Mkuhn_WebsiteActivity website = websiteList();
        // Kept to show that tapping a site row opens no new dialog.
        Dialog connect = ShadowDialog.getLatestDialog();
        website.listview.getAdapter().getView(2, null, website.listview).performClick();
        open(Mkuhn_CircleAnimationActivity.class);
        assertEquals(connect, ShadowDialog.getLatestDialog());
        loadAds();
        website.tv_other_site.performClick();
        open(Mkuhn_CircleAnimationActivity.class);
        // The row tap came before loadAds and showed nothing; only the other-site click after the
        // load produced the toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void circleAnimatesThenDisplayOpensAndBackOpensWebsiteList() {
        Mkuhn_WebsiteActivity website = websiteList();
        website.tv_other_site.performClick();
        Mkuhn_CircleAnimationActivity circle = open(Mkuhn_CircleAnimationActivity.class);
        AnimationDrawable animation = (AnimationDrawable) circle.iv_circle.getBackground();
        // A looping two-frame animation, circle1 then circle2, at 100 ms per frame.
        assertEquals(2, animation.getNumberOfFrames());
        assertFalse(animation.isOneShot());
        assertEquals(R.drawable.circle1, shadowOf(animation.getFrame(0)).getCreatedFromResId());
        assertEquals(R.drawable.circle2, shadowOf(animation.getFrame(1)).getCreatedFromResId());
        assertEquals(100, animation.getDuration(0));
        assertEquals(100, animation.getDuration(1));
        // Nothing starts at 4400 ms, but the display screen starts by 4500 ms, which places the
        // delay in that 100 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        open(Mkuhn_DisplayActivity.class);
        circle.onBackPressed();
        open(Mkuhn_WebsiteActivity.class);
    }

    @Test
    public void displayShowsBannerAndBackOpensWebsiteList() {
        Mkuhn_WebsiteActivity website = websiteList();
        website.tv_other_site.performClick();
        open(Mkuhn_CircleAnimationActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        Mkuhn_DisplayActivity display = open(Mkuhn_DisplayActivity.class);
        // The placeholder text proves loadAd was called on the display screen's banner.
        assertEquals("Ad banner", ((AdView) display.findViewById(R.id.adView)).getText().toString());
        loadAds();
        display.onBackPressed();
        open(Mkuhn_WebsiteActivity.class);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
