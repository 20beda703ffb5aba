package banner;

/**
 * The pages of the home screen's banner.
 */
public final class BannerModel {

    /**
     * One page: a title, a text and an image, each given as a resource id.
     */
    public static final class Item {
        public final int titleRes;
        public final int contentRes;
        public final int imageRes;

        public Item(int titleRes, int contentRes, int imageRes) {
            this.titleRes = titleRes;
            this.contentRes = contentRes;
            this.imageRes = imageRes;
        }
    }
}
