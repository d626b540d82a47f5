package app.cover.maker.post.core.data;

import java.util.ArrayList;

/** One entry of the remote artwork catalog: the addresses of the images listed for each category. */
public class ArtworkData {

    public Categories categories;

    public static class Categories {
        /**
         * Field names must match the catalog's JSON keys, which Gson maps by name; a missing key
         * leaves null.
         */
        public ArrayList<String> birthday, bokeh, brick, cats, chevron, dogs, fall, flower, glitter,
                halloween, love, watercolor, wood, fun, mix;
    }
}
