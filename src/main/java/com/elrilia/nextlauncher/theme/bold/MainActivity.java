/*
 * Shows a tappable carousel of three theme preview images with one indicator dot per image, and
 * offers either a store download or a start button for the launcher package. onCreate builds the
 * dots and wires the clicks. Each onResume looks up the launcher's launch intent, and that result
 * decides which controls are visible. showPreview keeps the image and the dots in step through the
 * shared current index.
 */
package com.elrilia.nextlauncher.theme.bold;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class MainActivity extends Activity {
    static final String LAUNCHER_PACKAGE = "com.gtp.nextlauncher";
    /**
     * The order of this array is the carousel order, and its length sets how many indicator dots
     * are created.
     */
    private static final int[] PREVIEWS = {R.drawable.theme_thumb1, R.drawable.theme_thumb2, R.drawable.theme_thumb3};

    private ImageView showImage;
    private LinearLayout indicatorContainer;
    /**
     * Index into PREVIEWS of the image on screen, always kept in the range 0 to length-1 by
     * showPreview and the modulo below.
     */
    private int current;
    /**
     * Null when the launcher package has no launch intent; the show button is only visible when
     * this is non-null.
     */
    private Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        showImage = findViewById(R.id.show_image);
        indicatorContainer = findViewById(R.id.indicator_container);
        for (int i = 0; i < PREVIEWS.length; i++) {
            // The dots must exist before showPreview(0) runs, because it reads them back by child
            // position.
            indicatorContainer.addView(new ImageView(this));
        }
        showPreview(0);
        // The modulo wraps the index; with three previews, a tap at index 2 gives (2+1)%3 = 0.
        showImage.setOnClickListener(v -> showPreview((current + 1) % PREVIEWS.length));
        findViewById(R.id.download_button).setOnClickListener(v -> downloadLauncher());
        findViewById(R.id.show_button).setOnClickListener(v -> startActivity(launchIntent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than once, so installing the launcher from the store
        // and returning updates the buttons.
        launchIntent = getPackageManager().getLaunchIntentForPackage(LAUNCHER_PACKAGE);
        int download = launchIntent == null ? View.VISIBLE : View.GONE;
        findViewById(R.id.download_top).setVisibility(download);
        findViewById(R.id.download_show_image).setVisibility(download);
        findViewById(R.id.show_button).setVisibility(launchIntent == null ? View.GONE : View.VISIBLE);
    }

    private void showPreview(int index) {
        current = index;
        showImage.setImageResource(PREVIEWS[index]);
        for (int i = 0; i < PREVIEWS.length; i++) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            dot.setImageResource(i == index ? R.drawable.indicator_select : R.drawable.indicator);
        }
    }

    private void downloadLauncher() {
        try {
            // Only a store app handles the market scheme; without one, startActivity throws, and
            // the catch shows a hint instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + LAUNCHER_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.install_google_play, Toast.LENGTH_SHORT).show();
        }
    }
}
