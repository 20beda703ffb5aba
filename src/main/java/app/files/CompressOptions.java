/*
 * Plain holder of the width, height and quality limits that ImageCompressor reads.
 */
package app.files;

public class CompressOptions {
    public int quality;
    public int maxWidth;
    public int maxHeight;
}
