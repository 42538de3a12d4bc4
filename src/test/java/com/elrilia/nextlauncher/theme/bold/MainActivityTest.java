/*
 * Robolectric tests that drive MainActivity through clicks and check what it shows and starts. The
 * preview test checks stepping and wrapping through the image and dot drawables. The two launcher
 * tests cover both onResume outcomes: no launcher installed, which shows the download views, and a
 * registered launcher activity, which shows the start button. Started intents and toasts are read
 * back through Robolectric shadows.
 */
package com.elrilia.nextlauncher.theme.bold;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LAUNCHER = "com.gtp.nextlauncher";

    /**
     * setup() runs create, start and resume, so the launch-intent lookup in onResume has already
     * happened.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Robolectric records which resource a drawable was loaded from, so the result can be compared
     * with R.drawable ids.
     */
    private static int drawableOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks the large image, and that only the dot at index dot uses the selected drawable; 3
     * matches the preview count.
     */
    private static void assertShown(MainActivity activity, int picture, int dot) {
        assertEquals(picture, drawableOf(activity.findViewById(R.id.show_image)));
        LinearLayout dots = activity.findViewById(R.id.indicator_container);
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == dot ? R.drawable.indicator_select : R.drawable.indicator, drawableOf(dots.getChildAt(i)));
        }
    }

    @Test
    public void tapsOnThePreviewStepThroughThePicturesAndWrap() {
        MainActivity activity = start();
        View image = activity.findViewById(R.id.show_image);
        assertShown(activity, R.drawable.theme_thumb1, 0);
        image.performClick();
        assertShown(activity, R.drawable.theme_thumb2, 1);
        // From index 1, two taps go 1 to 2 and then wrap to 0, which the assertion below checks.
        image.performClick();
        image.performClick();
        assertShown(activity, R.drawable.theme_thumb1, 0);
    }

    @Test
    public void withoutTheLauncherTheDownloadOpensTheStoreOrShowsAToast() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_top).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_show_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.show_button).getVisibility());

        activity.findViewById(R.id.download_button).performClick();
        // By default Robolectric records started intents without resolving them, so this first
        // click succeeds and its intent can be inspected.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + LAUNCHER, store.getDataString());

        // With activity checking on, an intent that nothing resolves throws
        // ActivityNotFoundException, so the next click goes to the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.download_button).performClick();
        assertEquals(activity.getString(R.string.install_google_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheLauncherTheShowButtonStartsIt() {
        ComponentName launcher = new ComponentName(LAUNCHER, LAUNCHER + ".Launcher");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // getLaunchIntentForPackage needs an activity with a MAIN/LAUNCHER filter, so both are
        // registered before start() so that onResume finds them.
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);

        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.download_top).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.download_show_image).getVisibility());
        View show = activity.findViewById(R.id.show_button);
        assertEquals(View.VISIBLE, show.getVisibility());

        show.performClick();
        // The show button fires the resolved launch intent, whose component is the activity
        // registered above.
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
