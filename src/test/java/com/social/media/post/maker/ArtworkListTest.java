package com.social.media.post.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.social.media.post.maker.main.CoverMakerActivity;

import app.cover.maker.post.core.data.ArtworkResources;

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

        Bitmap shown = ((BitmapDrawable) CoverMakerActivity.coverFrame.getDrawable()).getBitmap();
        assertEquals(CoverMakerActivity.coverFrame.getWidth(), shown.getWidth());
        assertEquals(CoverMakerActivity.coverFrame.getHeight(), shown.getHeight());
        Bitmap square = BitmapFactory.decodeResource(editor.getResources(), ArtworkResources.dogsArtwork[1]);
        Bitmap circle = BitmapFactory.decodeResource(editor.getResources(), ArtworkResources.dogsArtwork[0]);
        int corner = shown.getPixel(shown.getWidth() / 12, shown.getHeight() / 12);
        assertEquals(square.getPixel(4, 4), corner);
        assertNotEquals(circle.getPixel(4, 4), corner);
    }
}
