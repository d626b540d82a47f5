package app.cover.maker.post.core.host;

/**
 * An activity hosting ArtworkListFragment: it decodes and shows the artwork chosen there. imageName
 * is the text "null" for a bundled drawable, whose position then indexes the category's artwork.
 */
public interface ArtworkHost {
    /**
     * When imageName is a file path, CoverMakerActivity decodes the file and ignores position and
     * category.
     */
    void onArtworkSelected(int position, int category, String imageName);
}
