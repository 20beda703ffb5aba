// Stand-in for the app's server (see AppServer): the image work behind /user/RequestTask. The real
// server runs face and style models; this makes a plain, real transform of the uploaded image.
package stubs.server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** One transform per task type, on decoded images; JPEG in and out. */
final class ImageTasks {
    private ImageTasks() {
    }

    static boolean isKnown(String type) {
        switch (type) {
            case "change_age":
            case "change_gender":
            case "tm_beautifypic":
            case "to_cartoon":
            case "tm_lipstick":
            case "trans_style2":
            case "tm_styleimage":
            case "merge_face2":
            case "bd_colorenhance":
            case "bd_contrastenhance":
            case "bd_definitionenhance":
            case "bd_dehaze":
            case "bd_imgscale":
            case "bd_stretchrestore":
                return true;
            default:
                return false;
        }
    }

    /** The decoded image, or null when the bytes are not an image ImageIO can read. */
    static BufferedImage decode(byte[] bytes) {
        if (bytes == null) return null;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            return image == null ? null : toRgb(image);
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] encodeJpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(toRgb(image), "jpg", out);
        return out.toByteArray();
    }

    /**
     * Runs the task type on the user's image. other is the second image of a face merge (the
     * template the user's face goes onto); null when it could not be fetched.
     */
    static BufferedImage run(String type, BufferedImage image, BufferedImage other) {
        switch (type) {
            case "change_age":
                return map(image, (r, g, b) -> sepia(r, g, b));
            case "change_gender":
                return map(image, (r, g, b) -> rgb(b, g, r));
            case "tm_beautifypic":
            case "bd_dehaze":
                return map(image, (r, g, b) -> rgb(r + 30, g + 30, b + 30));
            case "to_cartoon":
                return map(image, (r, g, b) -> rgb(r / 64 * 64 + 32, g / 64 * 64 + 32, b / 64 * 64 + 32));
            case "tm_lipstick":
                return map(image, (r, g, b) -> rgb((r * 3 + 255) / 4, g * 3 / 4, b * 3 / 4));
            case "trans_style2":
                return map(image, (r, g, b) -> rgb(255 - r, 255 - g, 255 - b));
            case "tm_styleimage":
                return map(image, (r, g, b) -> {
                    int y = (r * 299 + g * 587 + b * 114) / 1000;
                    return rgb(y, y, y);
                });
            case "bd_colorenhance":
                return map(image, (r, g, b) -> {
                    int y = (r * 299 + g * 587 + b * 114) / 1000;
                    return rgb(y + (r - y) * 3 / 2, y + (g - y) * 3 / 2, y + (b - y) * 3 / 2);
                });
            case "bd_contrastenhance":
            case "bd_stretchrestore":
                return map(image, (r, g, b) -> rgb(128 + (r - 128) * 3 / 2, 128 + (g - 128) * 3 / 2, 128 + (b - 128) * 3 / 2));
            case "bd_definitionenhance":
                return sharpen(image);
            case "bd_imgscale":
                return scale(image, image.getWidth() * 2, image.getHeight() * 2);
            case "merge_face2":
                return merge(image, other);
            default:
                throw new IllegalArgumentException(type);
        }
    }

    /** True when every pixel is within a few steps of the first: one colour, no face in it. */
    static boolean isPlain(BufferedImage image) {
        int first = image.getRGB(0, 0);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int c = image.getRGB(x, y);
                for (int shift = 0; shift < 24; shift += 8) {
                    if (Math.abs(((c >> shift) & 0xff) - ((first >> shift) & 0xff)) > 4) return false;
                }
            }
        }
        return true;
    }

    private interface Pixel {
        int apply(int r, int g, int b);
    }

    private static BufferedImage map(BufferedImage image, Pixel pixel) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int c = image.getRGB(x, y);
                out.setRGB(x, y, pixel.apply((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff));
            }
        }
        return out;
    }

    private static int sepia(int r, int g, int b) {
        return rgb((r * 393 + g * 769 + b * 189) / 1000, (r * 349 + g * 686 + b * 168) / 1000, (r * 272 + g * 534 + b * 131) / 1000);
    }

    /** Half the user's image, half the template scaled to it; a green tint without a template. */
    private static BufferedImage merge(BufferedImage image, BufferedImage other) {
        if (other == null) {
            return map(image, (r, g, b) -> rgb(r * 2 / 3, (g * 2 + 255) / 3, b * 2 / 3));
        }
        BufferedImage template = scale(other, image.getWidth(), image.getHeight());
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int a = image.getRGB(x, y);
                int t = template.getRGB(x, y);
                out.setRGB(x, y, rgb((((a >> 16) & 0xff) + ((t >> 16) & 0xff)) / 2,
                        (((a >> 8) & 0xff) + ((t >> 8) & 0xff)) / 2, ((a & 0xff) + (t & 0xff)) / 2));
            }
        }
        return out;
    }

    private static BufferedImage sharpen(BufferedImage image) {
        float[] kernel = {0, -1, 0, -1, 5, -1, 0, -1, 0};
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        new ConvolveOp(new Kernel(3, 3, kernel), ConvolveOp.EDGE_NO_OP, null).filter(image, out);
        return out;
    }

    private static BufferedImage scale(BufferedImage image, int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return out;
    }

    private static BufferedImage toRgb(BufferedImage image) {
        if (image.getType() == BufferedImage.TYPE_INT_RGB) return image;
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return out;
    }

    private static int rgb(int r, int g, int b) {
        return (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
