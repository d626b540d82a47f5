/*
 * Drives the editor's grid of bundled artwork under Robolectric. One test goes from the launcher's
 * category list into the editor and taps the second cats thumbnail. The other first adds a
 * birthday fragment beside the editor's own. Both expect the cover frame to show the cats square
 * scaled to the frame, checked by sampling one pixel. The two static helpers are reused by the
 * list and remote tests.
 */
package com.social.media.post.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.social.media.post.maker.activity.MainActivity;
import com.social.media.post.maker.main.CoverMakerActivity;

import app.cover.maker.post.core.data.ArtworkResources;
import cover.fragment.ArtworkGridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArtworkGridTest {

    @Test
    public void chosenCategoryShowsItsArtworkAndATapFillsTheCoverFrame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Row 3 is cats in ArtworkResources' table; Robolectric records the started intent without
        // launching it, so the editor is built from that intent.
        categories.performItemClick(null, 3, 3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        CoverMakerActivity editor = Robolectric.buildActivity(CoverMakerActivity.class, intent).setup().get();

        RecyclerView grid = editor.findViewById(R.id.overlay_artwork);
        // The grid fragment is expected to lay the thumbnails out in three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(ArtworkResources.catsArtwork.length, grid.getAdapter().getItemCount());
        ImageView second = (ImageView) grid.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 must come from catsArtwork[1], because bundled items keep their array order.
        assertEquals(ArtworkResources.catsArtwork[1], shadowOf(second.getDrawable()).getCreatedFromResId());

        second.performClick();
        // Idling delivers what the tap posted to the main thread, such as the USER_ACTION
        // broadcast, before the frame is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertCoverFrameShowsTheSecond(ArtworkResources.catsArtwork);
    }

    @Test
    public void aTapBesideAPreCreatedNeighbourStillShowsItsOwnCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoverMakerActivity.class).putExtra("category", 3);
        CoverMakerActivity editor = Robolectric.buildActivity(CoverMakerActivity.class, intent).setup().get();
        RecyclerView grid = editor.findViewById(R.id.overlay_artwork);
        // The grid was looked up before the neighbour was added, so the tap hits the cats
        // fragment's view and must still show cats, not birthday.
        addBirthdayNeighbour(editor, new ArtworkGridFragment());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertCoverFrameShowsTheSecond(ArtworkResources.catsArtwork);
    }

    /** Adds neighbour for the birthday category beside the editor's own fragment, as a pager pre-creates one. */
    static void addBirthdayNeighbour(CoverMakerActivity editor, Fragment neighbour) {
        Bundle arguments = new Bundle();
        arguments.putInt("category", 0);
        neighbour.setArguments(arguments);
        // commitNow runs the transaction at once, so the neighbour exists before the tap.
        editor.getSupportFragmentManager().beginTransaction().add(R.id.artwork_container, neighbour).commitNow();
    }

    /** The cover frame shows a bitmap of its own size made from artwork[1] (a square), not artwork[0] (a circle). */
    static void assertCoverFrameShowsTheSecond(int[] artwork) {
        // The shown bitmap must be exactly the frame's size, as onArtworkSelected's resize makes
        // it.
        Bitmap shown = ((BitmapDrawable) CoverMakerActivity.coverFrame.getDrawable()).getBitmap();
        assertEquals(CoverMakerActivity.coverFrame.getWidth(), shown.getWidth());
        assertEquals(CoverMakerActivity.coverFrame.getHeight(), shown.getHeight());
        Resources resources = CoverMakerActivity.coverFrame.getResources();
        // A point one twelfth in from the top-left corner is compared with pixel (4, 4) of each
        // source; the square covers that corner and the circle does not, so only artwork[1] can
        // match.
        int corner = shown.getPixel(shown.getWidth() / 12, shown.getHeight() / 12);
        assertEquals(BitmapFactory.decodeResource(resources, artwork[1]).getPixel(4, 4), corner);
        assertNotEquals(BitmapFactory.decodeResource(resources, artwork[0]).getPixel(4, 4), corner);
    }
}
