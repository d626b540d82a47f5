/*
 * Shows one category of overlay artwork in a three-column grid and, when a cell is tapped, decodes
 * the chosen image, scales it to the cover frame and announces it with a broadcast. onCreateView
 * maps the "category" argument to a resource array and a numbered name. It builds an
 * OverlayAdapter from them, adding a second list taken from MainActivity.artworkDataList when
 * FeatureGate is enabled, and hands the adapter to setUpRecycler. If building the adapter throws,
 * birthday artwork is shown instead. The tap listener attached afterwards picks a bundled resource
 * or a file path, stores the scaled bitmap in the static ArtworkResources.artworkBitmap and sends
 * an intent whose action is the package name plus ".USER_ACTION".
 */
package cover.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.social.media.post.maker.R;
import com.social.media.post.maker.activity.MainActivity;
import com.social.media.post.maker.main.CoverMakerActivity;

import app.graphics.BitmapUtils;
import app.cover.maker.post.core.adapter.OverlayAdapter;
import app.cover.maker.post.core.host.ArtworkHost;
import app.cover.maker.post.core.listener.ArtworkSelectListener;
import app.cover.maker.post.core.data.ArtworkResources;
import app.cover.maker.post.core.util.FeatureGate;

import java.io.File;

/**
 * Fields are public and filled during onCreateView. recyclerView and adapter must both be assigned
 * before setUpRecycler runs, because that method reads them.
 */
public class ArtworkGridFragment extends Fragment {

    /**
     * Looked up in the inflated layout before the switch, since every case calls setUpRecycler,
     * which reads this field.
     */
    public RecyclerView recyclerView;
    /**
     * Replaced on each onCreateView. The click listener is attached to whichever adapter ends up
     * here, including the fallback one.
     */
    public OverlayAdapter adapter;
    /**
     * Keeps the raw argument value. The fallback path does not reset it, so it can differ from the
     * birthday artwork actually shown.
     */
    public int category;
    /**
     * This instance's own array, which the click handler indexes into, so building another
     * instance in between leaves the resource a tap resolves to unchanged.
     */
    public int[] alArtworkImage;
    /**
     * Label whose number is the category plus one, for example category 9 gives "10_Halloween",
     * passed to the adapter. The fallback constructor takes no name, so after an exception this
     * keeps any value set before it, or stays null.
     */
    public String CategoryName;
    
    /**
     * Start as screen pixels from the display metrics, but each tap overwrites both with the cover
     * frame's size before resizing, so the scaling in the tap handler never uses the screen
     * values.
     */
    public float width, height;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as a fragment's onCreateView requires; the
        // returned view becomes the fragment's root.
        View view = inflater.inflate(R.layout.main_fragment, container, false);

            recyclerView = view.findViewById(R.id.overlay_artwork);
            // The cast throws ClassCastException when the hosting activity does not implement
            // ArtworkHost.
            ArtworkHost host = (ArtworkHost) requireActivity();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Fills displayMetrics with the default display's size in pixels, which the next two
            // lines copy into height and width.
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;

            PreferenceManager.getDefaultSharedPreferences(requireActivity());
            // Reads the "category" argument. The switch handles only 0 to 14. Any other value
            // leaves adapter unset, and the listener assignment after the switch then fails on a
            // null adapter.
            category = getArguments().getInt("category");
            int orientation = getArguments().getInt("orientation");
            // Each case follows the same pattern. It sets the resource array and a numbered
            // folder-style name, then builds the adapter. The extra per-category list comes from
            // the first entry of MainActivity.artworkDataList only when FeatureGate allows it, and
            // is null otherwise.
            try {
                switch (category) {

                    // Example: category 0 selects birthdayArtwork, labels it "1_Birthday" and,
                    // with the gate on, passes categories.birthday from the first list entry.
                    case 0:
                        alArtworkImage = ArtworkResources.birthdayArtwork;
                        CategoryName = "1_Birthday";
                        // The gate is checked while the adapter is built. With it on, an empty or
                        // null MainActivity.artworkDataList makes get(0) throw, which sends
                        // control to the catch below.
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.birthday, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        // Called inside each case rather than once after the switch, so the
                        // recycler only receives an adapter from a matched case or from the
                        // fallback.
                        setUpRecycler();
                        break;

                    case 1:
                        alArtworkImage = ArtworkResources.bokehArtwork;
                        CategoryName = "2_Bokeh";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.bokeh, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 2:
                        alArtworkImage = ArtworkResources.brickArtwork;
                        CategoryName = "3_Brick";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.brick, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 3:
                        alArtworkImage = ArtworkResources.catsArtwork;
                        CategoryName = "4_Cats";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.cats, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 4:
                        alArtworkImage = ArtworkResources.chevronArtwork;
                        CategoryName = "5_Chevron";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.chevron, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 5:
                        alArtworkImage = ArtworkResources.dogsArtwork;
                        CategoryName = "6_Dogs";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.dogs, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 6:
                        alArtworkImage = ArtworkResources.fallArtwork;
                        CategoryName = "7_Fall";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.fall, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 7:
                        alArtworkImage = ArtworkResources.flowerArtwork;
                        CategoryName = "8_Flower";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.flower, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;


                    case 8:
                        alArtworkImage = ArtworkResources.glitterArtwork;
                        CategoryName = "9_Glitter";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.glitter, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;


                    case 9:
                        alArtworkImage = ArtworkResources.halloweenArtwork;
                        CategoryName = "10_Halloween";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.halloween, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 10:
                        alArtworkImage = ArtworkResources.loveArtwork;
                        CategoryName = "11_Love";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.love, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 11:
                        alArtworkImage = ArtworkResources.watercolorArtwork;
                        CategoryName = "12_Watercolor";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.watercolor, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 12:
                        alArtworkImage = ArtworkResources.woodArtwork;
                        CategoryName = "13_Wood";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.wood, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 13:
                        alArtworkImage = ArtworkResources.funArtwork;
                        CategoryName = "14_Fun";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.fun, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                    case 14:
                        alArtworkImage = ArtworkResources.mixArtwork;
                        CategoryName = "15_Mix";
                        if (FeatureGate.isEnabled())
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.mix, CategoryName, category);
                        else
                            adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                        setUpRecycler();
                        break;

                }
            } catch (Exception e) {
                // Reached by any exception inside the switch, including one from get(0) or from
                // the adapter constructor.
                alArtworkImage = ArtworkResources.birthdayArtwork;
                // The three-argument constructor takes the birthday array and 0, with no extra
                // list and no category name.
                adapter = new OverlayAdapter(requireActivity(), ArtworkResources.birthdayArtwork, 0);
                // Gives the recycler the fallback adapter, so the listener assignment below has an
                // adapter to attach to.
                setUpRecycler();
            }

            /*
            Use for  Itemlick
            */
            adapter.onItemClickListener = new ArtworkSelectListener() {

                @Override
                public void onItemClick(Object artworkList, Object position, Object str, Object context) {

                    // These casts sit outside the try, so the adapter must pass an Integer
                    // position, a String name and an Activity context. A different type throws out
                    // of onItemClick instead of reaching the catch.
                    Integer integer = (Integer) position;
                    String imagename = (String) str;
                    Activity activity = (Activity) context;

                        try {

                            Bitmap bitmaps;
                            // The adapter sends the literal text "null", not a null reference, for
                            // items that are only bundled resources. In that case the position
                            // indexes the fragment's own array. Any other string is treated as a
                            // file path.
                            if (imagename.equals("null")) {
                                // If the position is outside the array, this throws. The
                                // catch below logs the error and nothing is broadcast.
                                bitmaps = BitmapFactory.decodeResource(getResources(), alArtworkImage[integer]);
                            } else {
                                // Any name other than "null" is read as a file path; new
                                // File(...).getPath() hands the path text to decodeFile.
                                bitmaps = BitmapFactory.decodeFile(new File(imagename).getPath());
                            }

                            // Read from the static CoverMakerActivity.coverFrame at tap time, so
                            // the image is sized to the frame as it is laid out now. getWidth and
                            // getHeight return ints, so the round trip through float and back
                            // keeps them exact.
                            width = CoverMakerActivity.coverFrame.getWidth();
                            height = CoverMakerActivity.coverFrame.getHeight();
                            // Height is passed before width. For a frame 1080 wide and 1350 tall
                            // the call receives 1350 then 1080, and the result replaces the shared
                            // static bitmap.
                            ArtworkResources.artworkBitmap = BitmapUtils.resizeBitmap(bitmaps, (int) height, (int) width);
                            // The action is the calling activity's package name plus
                            // ".USER_ACTION". Only receivers registered for that exact action get
                            // it.
                            Intent m = new Intent(activity.getPackageName() + ".USER_ACTION");
                            // The extras carry only flags and labels. The image itself travels
                            // through ArtworkResources.artworkBitmap, set just above.
                            m.putExtra("profile ", "no");
                            m.putExtra("value", "image");
                            m.putExtra("loadUserFrame", true);
                            // Sent last, after the static bitmap has been replaced, so a receiver
                            // reacting to the broadcast finds the new image already in place.
                            activity.sendBroadcast(m);


                        } catch (Exception rne) {

                            // Any failure in decoding, sizing or sending ends here. The stack
                            // trace is printed and no broadcast goes out.
                            rne.printStackTrace();
                        }
                }
            };
        // Returned with the adapter and listener in place. The arguments are read only here, so
        // changing them later does not rebuild the grid.
        return view;
    }

    /**
     * Lays items out in three columns. It needs recyclerView and adapter already set, and it is
     * called from every switch case and from the fallback.
     */
    public final void setUpRecycler() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // remeasuring itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

}
