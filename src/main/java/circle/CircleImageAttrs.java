package circle;

import com.ixvivel.face3.R;

/**
 * Attributes CircleImageView reads, in the index order it reads them. res/values/attrs_login.xml
 * declares them in this order and their names sort in this order too, so their ids ascend as
 * obtainStyledAttributes requires.
 */
public final class CircleImageAttrs {
    public static final int[] attrs = {
            R.attr.civ_border,          // 0: hasBorder (boolean)
            R.attr.civ_border_color,    // 1: borderColor (color)
            R.attr.civ_border_width,    // 2: borderWidth (dimension)
            R.attr.civ_corner_radius,   // 3: cornerRadius (dimension)
            R.attr.civ_shape_type,      // 4: shapeType (1 rounded rect, otherwise circle)
            R.attr.civ_tile_mode_x,     // 5: tileModeX (0 clamp, 1 mirror, 2 repeat)
            R.attr.civ_tile_mode_y      // 6: tileModeY
    };

    private CircleImageAttrs() {
    }
}
