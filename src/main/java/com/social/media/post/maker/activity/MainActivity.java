package com.social.media.post.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.social.media.post.maker.R;
import com.social.media.post.maker.main.CoverMakerActivity;

import app.cover.maker.post.core.data.ArtworkData;
import app.cover.maker.post.core.util.FeatureGate;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launcher: loads the remote artwork catalog, lists the artwork categories and opens the editor
 * for the one chosen.
 */
public class MainActivity extends AppCompatActivity {

    /** The remote artwork catalog; its first entry lists the images of each category. */
    public static ArrayList<ArtworkData> artworkDataList = new ArrayList<>();
    /** Loads the catalog and downloads remote artwork off the main thread, one job at a time. */
    public static final ExecutorService background = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView categories = new ListView(this);
        categories.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.categories)));
        // The row position becomes the "category" extra that indexes
        // ArtworkResources.categoryArtwork.
        categories.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, CoverMakerActivity.class).putExtra("category", position)));
        setContentView(categories);
        // Read here so the static loadCatalog needs no reference to the activity.
        String catalog = getString(R.string.catalog_url);
        // Network access is not allowed on the main thread.
        background.execute(() -> loadCatalog(catalog));
    }

    /** Reads the catalog into artworkDataList and opens FeatureGate; on failure the gate stays closed. */
    private static void loadCatalog(String address) {
        try (Reader reader = new InputStreamReader(new URL(address).openStream(), "UTF-8")) {
            // An empty JSON array "[]" gives an empty list and still counts as loaded.
            artworkDataList = new Gson().fromJson(reader, new TypeToken<ArrayList<ArtworkData>>() {
            }.getType());
            // Set after the list, so a thread that sees the volatile gate open also sees the new
            // list.
            FeatureGate.setEnabled(true);
        } catch (Exception e) {
            // The list keeps its previous value and the gate stays closed.
            e.printStackTrace();
        }
    }
}
