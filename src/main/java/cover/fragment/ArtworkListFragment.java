/*
 * Shows one category of overlay artwork in a three-column grid and passes each tap to the hosting
 * activity through ArtworkHost instead of decoding the image here. onCreateView reads the
 * "category" argument, picks the matching resource array and numbered name, and builds an
 * OverlayAdapter. When FeatureGate is enabled, the adapter also gets a list from the first entry
 * of MainActivity.artworkDataList. The adapter is wired through setUpRecycler. Any exception while
 * building it falls back to birthday artwork and resets the category to 0, so later taps report a
 * category that matches what is shown.
 */
package cover.fragment;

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

import app.cover.maker.post.core.adapter.OverlayAdapter;
import app.cover.maker.post.core.host.ArtworkHost;
import app.cover.maker.post.core.listener.ArtworkSelectListener;
import app.cover.maker.post.core.data.ArtworkResources;
import app.cover.maker.post.core.util.FeatureGate;

/**
 * The activity, the category and the adapter are captured in onCreateView and read again later by
 * the tap listener.
 */
public class ArtworkListFragment extends Fragment {

    public RecyclerView recyclerView;
    public OverlayAdapter adapter;
    /**
     * The hosting activity, cast once in onCreateView. Every tap is forwarded to its
     * onArtworkSelected.
     */
    public ArtworkHost listener;
    /**
     * Read from the arguments. The fallback path sets it to 0, so the birthday artwork it shows
     * and the category reported on taps agree.
     */
    public int category;
    /**
     * Static, so every onCreateView of any instance overwrites this one shared array. It holds the
     * category built most recently; the tap forwarding here does not read it.
     */
    public static int[] alArtworkImage;
    /**
     * Label whose number is the category plus one, for example category 4 gives "5_Chevron",
     * passed to the adapter. The fallback does not set it.
     */
    public String CategoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);

        // Looked up before the switch, because every case calls setUpRecycler, which reads this
        // field.
        recyclerView = view.findViewById(R.id.overlay_artwork);
        // The cast throws ClassCastException when the activity does not implement ArtworkHost. The
        // result is kept because the tap listener needs it later.
        listener = (ArtworkHost) requireActivity();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Bundle.getInt returns 0 for a missing key, which selects the birthday case.
        category = getArguments().getInt("category");
        int orientation = getArguments().getInt("orientation");
        try {
            // Example: category 12 selects woodArtwork, labels it "13_Wood" and, with the gate on,
            // passes categories.wood from the first list entry.
            switch (category) {

                case 0:
                    alArtworkImage = ArtworkResources.birthdayArtwork;
                    CategoryName = "1_Birthday";
                    // The gate is checked while the adapter is built. With it on, an empty or null
                    // MainActivity.artworkDataList makes get(0) throw and sends control to the
                    // catch below.
                    if (FeatureGate.isEnabled())
                        adapter = new OverlayAdapter(requireActivity(), alArtworkImage, MainActivity.artworkDataList.get(0).categories.birthday, CategoryName, category);
                    else
                        adapter = new OverlayAdapter(requireActivity(), alArtworkImage, null, CategoryName, category);

                    // Called in each case rather than after the switch, so the recycler only
                    // receives an adapter from a matched case or from the fallback.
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
            // Reset before anything else in the fallback. The listener reads this field at tap
            // time, so taps then report the birthday category that matches the artwork shown.
            category = 0;
            alArtworkImage = ArtworkResources.birthdayArtwork;
            // The three-argument constructor takes the birthday array and 0, with no extra list
            // and no category name.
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

                // The casts have no guard, so the adapter must pass an Integer position and a
                // String name; anything else throws out of onItemClick. The list and context
                // arguments play no part here.
                Integer integer = (Integer) position;
                String imagename = (String) str;

                // Passes the raw position, the category read from the arguments (0, birthday, after
                // the fallback) and the image name, which may be the string "null", on to the host.
                // The host is responsible for decoding and sizing the image.
                listener.onArtworkSelected(integer, category, imagename);
            }
        };

        // Returned with the adapter and listener in place. The arguments are read only here, so
        // changing them later does not rebuild the grid.
        return view;
    }

    /**
     * Lays items out in three columns. It needs recyclerView and adapter already set, and it runs
     * from every case and from the fallback.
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
