package com.social.media.post.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.social.media.post.maker.R;
import com.social.media.post.maker.main.CoverMakerActivity;

import app.cover.maker.post.core.data.ArtworkData;

import java.util.ArrayList;

/** The launcher: lists the artwork categories and opens the editor for the one chosen. */
public class MainActivity extends AppCompatActivity {

    /** The remote artwork catalog; its first entry lists the images of each category. */
    public static ArrayList<ArtworkData> artworkDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView categories = new ListView(this);
        categories.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.categories)));
        categories.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, CoverMakerActivity.class).putExtra("category", position)));
        setContentView(categories);
    }
}
