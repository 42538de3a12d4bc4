/*
 * Checks the packaged resources. Every generated R id must resolve back to its own type and entry
 * name. Every name in the wallpapers string array must have both a drawable and a matching
 * "_thumb" drawable.
 */
package com.elrilia.nextlauncher.theme.bold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeAssetsTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Walks each nested R class and its public static fields; getInt(null) works because the
        // fields are static.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                // For example, R.drawable.indicator must read back as "drawable/indicator".
                assertEquals(name, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void everyWallpaperHasItsThumbnail() {
        String[] wallpapers = resources.getStringArray(R.array.wallpapers);
        // An empty array would let the loop pass without checking anything, so it is rejected
        // here.
        assertNotEquals(0, wallpapers.length);
        for (String wallpaper : wallpapers) {
            // getIdentifier returns 0 when no resource has that name; the wallpaper name is the
            // failure message.
            assertNotEquals(wallpaper, 0, drawable(wallpaper));
            assertNotEquals(wallpaper, 0, drawable(wallpaper + "_thumb"));
        }
    }

    private int drawable(String name) {
        // BuildConfig's package gives the app's package name for the lookup.
        return resources.getIdentifier(name, "drawable", BuildConfig.class.getPackage().getName());
    }
}
