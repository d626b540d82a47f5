/*
 * Holds two bundled drawables for each of fifteen categories and a table that maps a category
 * number to them. It also holds the bitmap last placed in the cover frame, shared through a static
 * field.
 */
package app.cover.maker.post.core.data;

import android.graphics.Bitmap;

import com.social.media.post.maker.R;

/** The bundled artwork of each category, and the artwork last chosen for the cover. */
public final class ArtworkResources {

    /**
     * Set by CoverMakerActivity.onArtworkSelected, already scaled to the frame, and shown again by
     * its broadcast receiver; it is null until the first choice.
     */
    public static Bitmap artworkBitmap;

    /**
     * Indexes 0 and 1 are both the bundled adapter positions and the positions onArtworkSelected
     * looks up. The row order in categoryArtwork, not these names, fixes each category number:
     * birthday is 0, cats 3, dogs 5 and mix 14.
     */
    public static final int[] birthdayArtwork = {R.drawable.birthday_1, R.drawable.birthday_2};
    public static final int[] bokehArtwork = {R.drawable.bokeh_1, R.drawable.bokeh_2};
    public static final int[] brickArtwork = {R.drawable.brick_1, R.drawable.brick_2};
    public static final int[] catsArtwork = {R.drawable.cats_1, R.drawable.cats_2};
    public static final int[] chevronArtwork = {R.drawable.chevron_1, R.drawable.chevron_2};
    public static final int[] dogsArtwork = {R.drawable.dogs_1, R.drawable.dogs_2};
    public static final int[] fallArtwork = {R.drawable.fall_1, R.drawable.fall_2};
    public static final int[] flowerArtwork = {R.drawable.flower_1, R.drawable.flower_2};
    public static final int[] glitterArtwork = {R.drawable.glitter_1, R.drawable.glitter_2};
    public static final int[] halloweenArtwork = {R.drawable.halloween_1, R.drawable.halloween_2};
    public static final int[] loveArtwork = {R.drawable.love_1, R.drawable.love_2};
    public static final int[] watercolorArtwork = {R.drawable.watercolor_1, R.drawable.watercolor_2};
    public static final int[] woodArtwork = {R.drawable.wood_1, R.drawable.wood_2};
    public static final int[] funArtwork = {R.drawable.fun_1, R.drawable.fun_2};
    public static final int[] mixArtwork = {R.drawable.mix_1, R.drawable.mix_2};

    /** Each category's bundled artwork, indexed by the category number (0-14) the fragments take. */
    public static final int[][] categoryArtwork = {birthdayArtwork, bokehArtwork, brickArtwork, catsArtwork,
            chevronArtwork, dogsArtwork, fallArtwork, flowerArtwork, glitterArtwork, halloweenArtwork,
            loveArtwork, watercolorArtwork, woodArtwork, funArtwork, mixArtwork};
}
