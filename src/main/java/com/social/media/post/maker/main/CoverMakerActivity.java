/*
 * Hosts the artwork picker below a cover frame and fills the frame with the artwork the user
 * picks. onCreate publishes the frame in a static field and registers a receiver for the
 * package-scoped USER_ACTION broadcast. On a fresh start it also adds the grid or list fragment,
 * passing the category and screen orientation as arguments. A list choice decodes the drawable or
 * file, scales it to the frame and stores it in ArtworkResources before showing it. A matching
 * broadcast shows only the stored bitmap.
 */
package com.social.media.post.maker.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.social.media.post.maker.R;

import app.cover.maker.post.core.data.ArtworkResources;
import app.cover.maker.post.core.host.ArtworkHost;
import app.graphics.BitmapUtils;
import cover.fragment.ArtworkGridFragment;
import cover.fragment.ArtworkListFragment;

/**
 * The editor: the cover frame above the artwork of the category in its intent, in the grid, or in
 * the list when the intent's "list" extra is true. Artwork chosen in the grid arrives as the
 * "<package>.USER_ACTION" broadcast, artwork chosen in the list through onArtworkSelected; either is
 * shown in the cover frame.
 */
public class CoverMakerActivity extends FragmentActivity implements ArtworkHost {

    /**
     * Reassigned on every onCreate; the tests read it to see what is shown.
     */
    public static ImageView coverFrame;

    private final BroadcastReceiver userActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All three extras must match these keys and values exactly. The receiver decodes
            // nothing, so the sender must already have stored ArtworkResources.artworkBitmap.
            if ("no".equals(intent.getStringExtra("profile ")) && "image".equals(intent.getStringExtra("value"))
                    && intent.getBooleanExtra("loadUserFrame", false))
                coverFrame.setImageBitmap(ArtworkResources.artworkBitmap);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_maker);
        coverFrame = findViewById(R.id.cover_frame);

        IntentFilter filter = new IntentFilter(getPackageName() + ".USER_ACTION");
        // The export flag exists from API 33; marked not exported, the receiver only gets
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(userActionReceiver, filter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(userActionReceiver, filter);

        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a second fragment.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("category", getIntent().getIntExtra("category", 0));
            arguments.putInt("orientation", getResources().getConfiguration().orientation);
            Fragment fragment = getIntent().getBooleanExtra("list", false) ? new ArtworkListFragment() : new ArtworkGridFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.artwork_container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onCreate, so each activity instance removes its own
        // receiver.
        unregisterReceiver(userActionReceiver);
        super.onDestroy();
    }

    @Override
    public void onArtworkSelected(int position, int category, String imageName) {
        // The text "null" selects the bundled table: category 3 with position 1 decodes
        // catsArtwork[1]. Any other name is read as a file path.
        Bitmap bitmap = imageName.equals("null")
                ? BitmapFactory.decodeResource(getResources(), ArtworkResources.categoryArtwork[category][position])
                : BitmapFactory.decodeFile(imageName);
        // Height comes first here and BitmapUtils swaps it back, so the result is the frame's
        // width by height. The frame must already be laid out, since createScaledBitmap rejects a
        // zero size.
        ArtworkResources.artworkBitmap = BitmapUtils.resizeBitmap(bitmap, coverFrame.getHeight(), coverFrame.getWidth());
        coverFrame.setImageBitmap(ArtworkResources.artworkBitmap);
    }
}
