package app.cover.maker.post.core.listener;

/**
 * Told of a tap on an artwork thumbnail: the adapter's item list, the position, the image's file
 * path (the text "null" for a bundled drawable) and the activity.
 */
public interface ArtworkSelectListener {
    /**
     * Everything arrives as Object; implementers cast back to the list, Integer, String and
     * activity.
     */
    void onItemClick(Object artworkList, Object position, Object imageName, Object context);
}
