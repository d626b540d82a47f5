/*
 * Checks the editor's list variant, where a tap reaches the host's onArtworkSelected. The frame is
 * checked straight after the tap, with no looper idling, both for dogs and for cats beside a
 * birthday neighbour.
 */
package com.social.media.post.maker;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.social.media.post.maker.main.CoverMakerActivity;

import app.cover.maker.post.core.data.ArtworkResources;
import cover.fragment.ArtworkListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArtworkListTest {

    @Test
    public void theHostSizesAndShowsTheArtworkTappedInTheList() {
        // Category 5 is dogs in ArtworkResources.categoryArtwork.
        CoverMakerActivity editor = startListEditor(5);

        RecyclerView list = editor.findViewById(R.id.overlay_artwork);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ArtworkGridTest.assertCoverFrameShowsTheSecond(ArtworkResources.dogsArtwork);
    }

    @Test
    public void theHostShowsTheTappedCategoryBesideAPreCreatedNeighbour() {
        CoverMakerActivity editor = startListEditor(3);
        RecyclerView list = editor.findViewById(R.id.overlay_artwork);
        // The neighbour is a list fragment for category 0; tapping the cats list must still show
        // cats.
        ArtworkGridTest.addBirthdayNeighbour(editor, new ArtworkListFragment());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ArtworkGridTest.assertCoverFrameShowsTheSecond(ArtworkResources.catsArtwork);
    }

    /** Starts the editor on category's artwork in the list fragment. */
    static CoverMakerActivity startListEditor(int category) {
        // The "list" extra makes onCreate add ArtworkListFragment instead of the grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoverMakerActivity.class)
                .putExtra("category", category).putExtra("list", true);
        return Robolectric.buildActivity(CoverMakerActivity.class, intent).setup().get();
    }
}
