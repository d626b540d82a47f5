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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoverMakerActivity.class)
                .putExtra("category", 5).putExtra("list", true);
        CoverMakerActivity editor = Robolectric.buildActivity(CoverMakerActivity.class, intent).setup().get();

        RecyclerView list = editor.findViewById(R.id.overlay_artwork);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        ArtworkGridTest.assertCoverFrameShowsTheSecond(ArtworkResources.dogsArtwork);
    }

    @Test
    public void theHostShowsTheTappedCategoryBesideAPreCreatedNeighbour() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoverMakerActivity.class)
                .putExtra("category", 3).putExtra("list", true);
        CoverMakerActivity editor = Robolectric.buildActivity(CoverMakerActivity.class, intent).setup().get();
        RecyclerView list = editor.findViewById(R.id.overlay_artwork);
        ArtworkGridTest.addBirthdayNeighbour(editor, new ArtworkListFragment());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ArtworkGridTest.assertCoverFrameShowsTheSecond(ArtworkResources.catsArtwork);
    }
}
