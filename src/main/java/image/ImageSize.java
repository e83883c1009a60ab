package image;

/**
 * Pixel width and height of an image; both are 0 until read.
 */
public final class ImageSize {
    public int width;
    public int height;
}
