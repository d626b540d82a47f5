/*
 * Shows a category's artwork as fixed-height thumbnails in a RecyclerView, with the bundled
 * drawable ids first and the remote addresses after them. Binding a remote item shows its cached
 * file. If that file is absent, binding queues a download on MainActivity's single background
 * thread. The download writes a temporary file, renames it into place and asks the UI thread to
 * rebind that position. A tap reaches onItemClickListener only when the item is bundled or its
 * file exists.
 */
package app.cover.maker.post.core.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.social.media.post.maker.R;
import com.social.media.post.maker.activity.MainActivity;

import app.cover.maker.post.core.listener.ArtworkSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * A thumbnail for each artwork of a category: the bundled drawables in array order, then the remote
 * images, each downloaded into the folder categoryName under the app's files and shown from there.
 * A tap tells onItemClickListener the items, the position and "null" for a bundled drawable, or the
 * downloaded file's path once it is there.
 */
public class OverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before any thumbnail is tapped, because the click handler calls it directly.
     */
    public ArtworkSelectListener onItemClickListener;
    private final Activity activity;
    /**
     * Holds Integer drawable ids, then String addresses; onBindViewHolder picks its branch by the
     * runtime type.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private final File folder;

    public OverlayAdapter(Activity activity, int[] artwork, ArrayList<String> remote, String categoryName, int category) {
        this.activity = activity;
        for (int drawable : artwork)
            items.add(drawable);
        if (remote != null)
            items.addAll(remote);
        // String.valueOf turns a null categoryName into the folder name "null", which is what the
        // short constructor yields; with no remote items that folder is never read.
        folder = new File(activity.getFilesDir(), String.valueOf(categoryName));
    }

    public OverlayAdapter(Activity activity, int[] artwork, int category) {
        this(activity, artwork, null, null, category);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        // The height is 96 dp in pixels: at density 2.0 that is 192 px.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (96 * activity.getResources().getDisplayMetrics().density)));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        Object item = items.get(position);
        String imageName = "null";
        if (item instanceof Integer) {
            image.setImageResource((Integer) item);
        } else {
            String address = (String) item;
            // Keeps only the last path segment, so "a/b.png" is cached as b.png; an address
            // without '/' gives index -1 + 1 = 0 and is kept whole.
            File file = new File(folder, address.substring(address.lastIndexOf('/') + 1));
            imageName = file.getPath();
            // decodeFile returns null for a missing file, so the thumbnail stays blank until the
            // download's rebind.
            image.setImageBitmap(BitmapFactory.decodeFile(imageName));
            if (!file.exists())
                MainActivity.background.execute(() -> download(address, file, position));
        }
        String name = imageName;
        image.setOnClickListener(v -> {
            // A remote thumbnail ignores taps until its file exists; getAdapterPosition gives the
            // position at tap time rather than at bind time.
            if (name.equals("null") || new File(name).exists())
                onItemClickListener.onItemClick(items, holder.getAdapterPosition(), name, activity);
        });
    }

    /** Fetches address, relative to the catalog's, into file and shows it at position. */
    private void download(String address, File file, int position) {
        // Writing to a ".part" name and renaming afterwards means the final name appears only once
        // the copy is complete.
        File part = new File(file.getPath() + ".part");
        folder.mkdirs();
        // The address is resolved against the catalog URL, so a relative address lands beside the
        // catalog.
        try (InputStream in = new URL(new URL(activity.getString(R.string.catalog_url)), address).openStream();
             OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // notifyItemChanged must run on the UI thread; the rebind then decodes the file that now
        // exists.
        if (part.renameTo(file))
            activity.runOnUiThread(() -> notifyItemChanged(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
