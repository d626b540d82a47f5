package app.cover.maker.post.core.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cover.maker.post.core.listener.ArtworkSelectListener;

import java.util.ArrayList;

/**
 * A thumbnail for each artwork of a category: the bundled drawables in array order. A tap tells
 * onItemClickListener the items, the position and "null" for a bundled drawable.
 */
public class OverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArtworkSelectListener onItemClickListener;
    private final Activity activity;
    private final ArrayList<Object> items = new ArrayList<>();

    public OverlayAdapter(Activity activity, int[] artwork, ArrayList<String> remote, String categoryName, int category) {
        this.activity = activity;
        for (int drawable : artwork)
            items.add(drawable);
    }

    public OverlayAdapter(Activity activity, int[] artwork, int category) {
        this(activity, artwork, null, null, category);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (96 * activity.getResources().getDisplayMetrics().density)));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setImageResource((Integer) items.get(position));
        image.setOnClickListener(v -> onItemClickListener.onItemClick(items, holder.getAdapterPosition(), "null", activity));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
