// Host stand-in for the device's wallpaper service, for Robolectric 4.18.1 at SDK 35: Robolectric's
// own WallpaperManager shadow refers to an SDK 36 class and dies in setStream. This one keeps the
// bytes of the wallpaper that was set, as the device's wallpaper service would. Registered with
// shadows= in robolectric.properties.
package shadows;

import android.app.WallpaperManager;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

    private static byte[] wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which)
            throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        data.transferTo(out);
        wallpaper = out.toByteArray();
        return 1;
    }

    /** The bytes of the wallpaper set last, or null when none was set. */
    public static byte[] getWallpaper() {
        return wallpaper;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
