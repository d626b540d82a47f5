package app.graphics;

import android.graphics.Bitmap;

public final class BitmapUtils {

    /** Returns the bitmap scaled to newWidth x newHeight; the height comes first. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        // Both sizes must be above 0, or createScaledBitmap throws.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
