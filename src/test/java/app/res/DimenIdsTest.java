/*
 * Checks that each DimenIds constant names the expected library dimension and resolves to its dp
 * size times the screen density.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DimenIdsTest {

    @Test
    public void constantsResolveToTheLibrariesDimens() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        float dp = resources.getDisplayMetrics().density;
        // Each row holds the constant, its expected entry name and its size in dp.
        Object[][] expected = {
                {DimenIds.cardview_default_radius, "cardview_default_radius", 2f},
                {DimenIds.fastscroll_margin, "fastscroll_margin", 0f},
                {DimenIds.abc_config_prefDialogWidth, "abc_config_prefDialogWidth", 320f},
                {DimenIds.design_fab_size_normal, "design_fab_size_normal", 56f},
                {DimenIds.tooltip_y_offset_touch, "tooltip_y_offset_touch", 16f},
        };
        for (Object[] dimen : expected) {
            assertEquals(dimen[1], resources.getResourceEntryName((Integer) dimen[0]));
            // getDimension is dp times density, within 0.01 px: at density 2, 320 dp gives 640 px.
            assertEquals((Float) dimen[2] * dp, resources.getDimension((Integer) dimen[0]), 0.01f);
        }
        // getDimensionPixelSize rounds to whole pixels: at density 1.5, 56 dp gives 84 px.
        assertEquals(Math.round(56 * dp), resources.getDimensionPixelSize(DimenIds.design_fab_size_normal));
    }
}
