/*
 * Binds the views of the activity_edit_page layout to typed final fields, so callers reach each
 * child without repeated id lookups. Control enters through either inflate overload, which
 * inflates the layout and passes the root to bind; callers who already hold an inflated root call
 * bind directly. bind looks up all 126 child ids in a fixed order, casts each result to its
 * declared type, and stops at the first id it cannot find by throwing a NullPointerException that
 * names that id. Only when every lookup succeeds is the private constructor called, so a returned
 * binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivel.face2.view.WatermarkAIView;
import com.ixvivel.face2.view.WatermarkView;
import com.ixvivel.face3.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; every field is final, so a
 * binding is a fixed snapshot of the views found at bind time and is not updated if the view tree
 * later changes.
 */
public final class ActivityEditPageBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts the view it receives
   * to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields from here on are filled by the constructor from the lookups in bind, one
   * field per layout id, and each is marked non-null because bind refuses to build a binding while
   * any lookup is missing.
   */
  @NonNull
  public final ImageView a1;

  @NonNull
  public final ImageView a10;

  @NonNull
  public final ImageView a2;

  @NonNull
  public final ImageView a3;

  @NonNull
  public final ImageView a4;

  @NonNull
  public final ImageView a5;

  @NonNull
  public final ImageView a6;

  @NonNull
  public final ImageView a7;

  @NonNull
  public final ImageView a8;

  @NonNull
  public final ImageView a9;

  @NonNull
  public final ImageView add;

  /**
   * Each consA field is bound from an id written with an underscore, such as cons_a1, so the field
   * name is the camel-case form of the id rather than the id itself.
   */
  @NonNull
  public final ConstraintLayout consA1;

  @NonNull
  public final ConstraintLayout consA10;

  @NonNull
  public final ConstraintLayout consA2;

  @NonNull
  public final ConstraintLayout consA3;

  @NonNull
  public final ConstraintLayout consA4;

  @NonNull
  public final ConstraintLayout consA5;

  @NonNull
  public final ConstraintLayout consA6;

  @NonNull
  public final ConstraintLayout consA7;

  @NonNull
  public final ConstraintLayout consA8;

  @NonNull
  public final ConstraintLayout consA9;

  /**
   * The constrain fields are declared in text order of their names, so constrain10 through
   * constrain19 sit between constrain1 and constrain2; the constructor and bind follow the same
   * order.
   */
  @NonNull
  public final ConstraintLayout constrain1;

  @NonNull
  public final ConstraintLayout constrain10;

  @NonNull
  public final ConstraintLayout constrain11;

  @NonNull
  public final ConstraintLayout constrain12;

  @NonNull
  public final ConstraintLayout constrain13;

  @NonNull
  public final ConstraintLayout constrain14;

  @NonNull
  public final ConstraintLayout constrain15;

  @NonNull
  public final ConstraintLayout constrain16;

  @NonNull
  public final ConstraintLayout constrain17;

  @NonNull
  public final ConstraintLayout constrain18;

  @NonNull
  public final ConstraintLayout constrain19;

  @NonNull
  public final ConstraintLayout constrain2;

  @NonNull
  public final ConstraintLayout constrain20;

  @NonNull
  public final ConstraintLayout constrain21;

  @NonNull
  public final ConstraintLayout constrain22;

  @NonNull
  public final ConstraintLayout constrain23;

  @NonNull
  public final ConstraintLayout constrain24;

  @NonNull
  public final ConstraintLayout constrain25;

  @NonNull
  public final ConstraintLayout constrain26;

  @NonNull
  public final ConstraintLayout constrain27;

  @NonNull
  public final ConstraintLayout constrain28;

  @NonNull
  public final ConstraintLayout constrain29;

  @NonNull
  public final ConstraintLayout constrain3;

  @NonNull
  public final ConstraintLayout constrain30;

  @NonNull
  public final ConstraintLayout constrain31;

  @NonNull
  public final ConstraintLayout constrain32;

  @NonNull
  public final ConstraintLayout constrain33;

  @NonNull
  public final ConstraintLayout constrain34;

  @NonNull
  public final ConstraintLayout constrain35;

  @NonNull
  public final ConstraintLayout constrain36;

  @NonNull
  public final ConstraintLayout constrain37;

  @NonNull
  public final ConstraintLayout constrain38;

  @NonNull
  public final ConstraintLayout constrain39;

  @NonNull
  public final ConstraintLayout constrain4;

  @NonNull
  public final ConstraintLayout constrain5;

  @NonNull
  public final ConstraintLayout constrain6;

  @NonNull
  public final ConstraintLayout constrain7;

  @NonNull
  public final ConstraintLayout constrain8;

  @NonNull
  public final ConstraintLayout constrain9;

  /**
   * Bound from ids hs1 and hs2 and cast to HorizontalScrollView, so the layout must declare those
   * ids on views of that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final HorizontalScrollView hs1;

  @NonNull
  public final HorizontalScrollView hs2;

  @NonNull
  public final ImageView imageView4;

  /**
   * The img fields, like the constrain fields, run in text order (img1, img10 through img19, img2,
   * img20 and so on), and each is bound from the id of the same name.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img10;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img12;

  @NonNull
  public final ImageView img13;

  @NonNull
  public final ImageView img14;

  @NonNull
  public final ImageView img15;

  @NonNull
  public final ImageView img16;

  @NonNull
  public final ImageView img17;

  @NonNull
  public final ImageView img18;

  @NonNull
  public final ImageView img19;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img20;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img22;

  @NonNull
  public final ImageView img23;

  @NonNull
  public final ImageView img24;

  @NonNull
  public final ImageView img25;

  @NonNull
  public final ImageView img26;

  @NonNull
  public final ImageView img27;

  @NonNull
  public final ImageView img28;

  @NonNull
  public final ImageView img29;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img30;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final ImageView img32;

  @NonNull
  public final ImageView img33;

  @NonNull
  public final ImageView img34;

  @NonNull
  public final ImageView img35;

  @NonNull
  public final ImageView img36;

  @NonNull
  public final ImageView img37;

  @NonNull
  public final ImageView img38;

  @NonNull
  public final ImageView img39;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView img9;

  /**
   * Bound from the id img_back; the field name drops the underscore and capitalises the next
   * letter, the same mapping used for img_save, img_scanning, select_tip, to_album and
   * to_camera_btn.
   */
  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as the custom WatermarkView rather than ImageView, and bound from the id
   * img_original_image, so here the field name is not a plain camel-case copy of the id.
   */
  @NonNull
  public final WatermarkView imgOriginal;

  /**
   * Typed as the custom WatermarkAIView and bound from the id img_picture; the view under that id
   * must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final WatermarkAIView imgPicture;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgScanning;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final ImageView originalPicture;

  @NonNull
  public final ImageView pro;

  @NonNull
  public final TextView selectTip;

  /**
   * Held as a plain View, so bind stores whatever view carries the statusBar id without a cast;
   * callers needing a narrower type must cast it themselves.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView targetPicture;

  /**
   * The TextView fields are bound from ids textView13 through textView22, each id matching its
   * field name exactly.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  /**
   * Bound from the id to_album; to_camera_btn below follows the same underscore-to-camel-case
   * mapping.
   */
  @NonNull
  public final TextView toAlbum;

  @NonNull
  public final TextView toCameraBtn;

  /**
   * Takes the root and each child in the same order as the field declarations; only bind calls it,
   * after every lookup has returned non-null, which is what lets each parameter carry the NonNull
   * mark.
   */
  private ActivityEditPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView a1,
      @NonNull ImageView a10, @NonNull ImageView a2, @NonNull ImageView a3, @NonNull ImageView a4,
      @NonNull ImageView a5, @NonNull ImageView a6, @NonNull ImageView a7, @NonNull ImageView a8,
      @NonNull ImageView a9, @NonNull ImageView add, @NonNull ConstraintLayout consA1,
      @NonNull ConstraintLayout consA10, @NonNull ConstraintLayout consA2,
      @NonNull ConstraintLayout consA3, @NonNull ConstraintLayout consA4,
      @NonNull ConstraintLayout consA5, @NonNull ConstraintLayout consA6,
      @NonNull ConstraintLayout consA7, @NonNull ConstraintLayout consA8,
      @NonNull ConstraintLayout consA9, @NonNull ConstraintLayout constrain1,
      @NonNull ConstraintLayout constrain10, @NonNull ConstraintLayout constrain11,
      @NonNull ConstraintLayout constrain12, @NonNull ConstraintLayout constrain13,
      @NonNull ConstraintLayout constrain14, @NonNull ConstraintLayout constrain15,
      @NonNull ConstraintLayout constrain16, @NonNull ConstraintLayout constrain17,
      @NonNull ConstraintLayout constrain18, @NonNull ConstraintLayout constrain19,
      @NonNull ConstraintLayout constrain2, @NonNull ConstraintLayout constrain20,
      @NonNull ConstraintLayout constrain21, @NonNull ConstraintLayout constrain22,
      @NonNull ConstraintLayout constrain23, @NonNull ConstraintLayout constrain24,
      @NonNull ConstraintLayout constrain25, @NonNull ConstraintLayout constrain26,
      @NonNull ConstraintLayout constrain27, @NonNull ConstraintLayout constrain28,
      @NonNull ConstraintLayout constrain29, @NonNull ConstraintLayout constrain3,
      @NonNull ConstraintLayout constrain30, @NonNull ConstraintLayout constrain31,
      @NonNull ConstraintLayout constrain32, @NonNull ConstraintLayout constrain33,
      @NonNull ConstraintLayout constrain34, @NonNull ConstraintLayout constrain35,
      @NonNull ConstraintLayout constrain36, @NonNull ConstraintLayout constrain37,
      @NonNull ConstraintLayout constrain38, @NonNull ConstraintLayout constrain39,
      @NonNull ConstraintLayout constrain4, @NonNull ConstraintLayout constrain5,
      @NonNull ConstraintLayout constrain6, @NonNull ConstraintLayout constrain7,
      @NonNull ConstraintLayout constrain8, @NonNull ConstraintLayout constrain9,
      @NonNull HorizontalScrollView hs1, @NonNull HorizontalScrollView hs2,
      @NonNull ImageView imageView4, @NonNull ImageView img1, @NonNull ImageView img10,
      @NonNull ImageView img11, @NonNull ImageView img12, @NonNull ImageView img13,
      @NonNull ImageView img14, @NonNull ImageView img15, @NonNull ImageView img16,
      @NonNull ImageView img17, @NonNull ImageView img18, @NonNull ImageView img19,
      @NonNull ImageView img2, @NonNull ImageView img20, @NonNull ImageView img21,
      @NonNull ImageView img22, @NonNull ImageView img23, @NonNull ImageView img24,
      @NonNull ImageView img25, @NonNull ImageView img26, @NonNull ImageView img27,
      @NonNull ImageView img28, @NonNull ImageView img29, @NonNull ImageView img3,
      @NonNull ImageView img30, @NonNull ImageView img31, @NonNull ImageView img32,
      @NonNull ImageView img33, @NonNull ImageView img34, @NonNull ImageView img35,
      @NonNull ImageView img36, @NonNull ImageView img37, @NonNull ImageView img38,
      @NonNull ImageView img39, @NonNull ImageView img4, @NonNull ImageView img5,
      @NonNull ImageView img6, @NonNull ImageView img7, @NonNull ImageView img8,
      @NonNull ImageView img9, @NonNull ImageView imgBack, @NonNull WatermarkView imgOriginal,
      @NonNull WatermarkAIView imgPicture, @NonNull ImageView imgSave,
      @NonNull ImageView imgScanning, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull ImageView originalPicture, @NonNull ImageView pro, @NonNull TextView selectTip,
      @NonNull View statusBar, @NonNull ImageView targetPicture, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView toAlbum, @NonNull TextView toCameraBtn) {
    // Each assignment copies a reference; no view is created, looked up or checked here, so all
    // validation has already happened in bind.
    this.rootView = rootView;
    this.a1 = a1;
    this.a10 = a10;
    this.a2 = a2;
    this.a3 = a3;
    this.a4 = a4;
    this.a5 = a5;
    this.a6 = a6;
    this.a7 = a7;
    this.a8 = a8;
    this.a9 = a9;
    this.add = add;
    this.consA1 = consA1;
    this.consA10 = consA10;
    this.consA2 = consA2;
    this.consA3 = consA3;
    this.consA4 = consA4;
    this.consA5 = consA5;
    this.consA6 = consA6;
    this.consA7 = consA7;
    this.consA8 = consA8;
    this.consA9 = consA9;
    this.constrain1 = constrain1;
    this.constrain10 = constrain10;
    this.constrain11 = constrain11;
    this.constrain12 = constrain12;
    this.constrain13 = constrain13;
    this.constrain14 = constrain14;
    this.constrain15 = constrain15;
    this.constrain16 = constrain16;
    this.constrain17 = constrain17;
    this.constrain18 = constrain18;
    this.constrain19 = constrain19;
    this.constrain2 = constrain2;
    this.constrain20 = constrain20;
    this.constrain21 = constrain21;
    this.constrain22 = constrain22;
    this.constrain23 = constrain23;
    this.constrain24 = constrain24;
    this.constrain25 = constrain25;
    this.constrain26 = constrain26;
    this.constrain27 = constrain27;
    this.constrain28 = constrain28;
    this.constrain29 = constrain29;
    this.constrain3 = constrain3;
    this.constrain30 = constrain30;
    this.constrain31 = constrain31;
    this.constrain32 = constrain32;
    this.constrain33 = constrain33;
    this.constrain34 = constrain34;
    this.constrain35 = constrain35;
    this.constrain36 = constrain36;
    this.constrain37 = constrain37;
    this.constrain38 = constrain38;
    this.constrain39 = constrain39;
    this.constrain4 = constrain4;
    this.constrain5 = constrain5;
    this.constrain6 = constrain6;
    this.constrain7 = constrain7;
    this.constrain8 = constrain8;
    this.constrain9 = constrain9;
    this.hs1 = hs1;
    this.hs2 = hs2;
    this.imageView4 = imageView4;
    // The img assignments keep the same text order as the parameters, so img2 is set after img19;
    // a new field must be added in matching positions in the declarations, the parameter list,
    // this block and the call in bind.
    this.img1 = img1;
    this.img10 = img10;
    this.img11 = img11;
    this.img12 = img12;
    this.img13 = img13;
    this.img14 = img14;
    this.img15 = img15;
    this.img16 = img16;
    this.img17 = img17;
    this.img18 = img18;
    this.img19 = img19;
    this.img2 = img2;
    this.img20 = img20;
    this.img21 = img21;
    this.img22 = img22;
    this.img23 = img23;
    this.img24 = img24;
    this.img25 = img25;
    this.img26 = img26;
    this.img27 = img27;
    this.img28 = img28;
    this.img29 = img29;
    this.img3 = img3;
    this.img30 = img30;
    this.img31 = img31;
    this.img32 = img32;
    this.img33 = img33;
    this.img34 = img34;
    this.img35 = img35;
    this.img36 = img36;
    this.img37 = img37;
    this.img38 = img38;
    this.img39 = img39;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.imgBack = imgBack;
    this.imgOriginal = imgOriginal;
    this.imgPicture = imgPicture;
    this.imgSave = imgSave;
    this.imgScanning = imgScanning;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.originalPicture = originalPicture;
    this.pro = pro;
    this.selectTip = selectTip;
    this.statusBar = statusBar;
    this.targetPicture = targetPicture;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.toAlbum = toAlbum;
    this.toCameraBtn = toCameraBtn;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout; this is the view a caller would set as
   * an activity's content after inflate.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters from the root element of the
   * XML that depend on a parent are not resolved; the result is left for the caller to place.
   */
  @NonNull
  public static ActivityEditPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the root to parent, and then binds; when attachToParent
   * is false the parent is only used by the inflater while building the root's layout parameters.
   */
  @NonNull
  public static ActivityEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, so LayoutInflater returns the new root itself rather
    // than parent; bind below needs that root, and attaching here would hand back the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_edit_page, parent, false);
    // Attachment is done by hand after inflation, so the root is added to parent as a child and
    // the binding still wraps the inflated root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups and the missing-id check live in bind, so both inflate paths and direct bind
    // calls share one validation path and one failure message.
    return bind(root);
  }

  /**
   * Accepts a view that has already been inflated, for example by a fragment or adapter, and
   * builds the binding from it; the view must be a LinearLayout and must contain every id listed
   * below, or this method throws.
   */
  @NonNull
  public static ActivityEditPageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is declared outside the labeled block so that
    // after a break it still names the id that failed and can be turned into the error message.
    int id;
    // A labeled block used as a single exit for failures: any null lookup breaks out of it to the
    // throw at the end, while full success returns from inside, so the code after the block runs
    // only on failure.
    missingId: {
      // Each step first stores the id and then looks it up, so that if the lookup returns null the
      // error message below reports exactly this id.
      id = R.id.a1;
      // findChildViewById looks up the id beneath rootView and returns null when no view carries
      // it; the cast throws ClassCastException instead if a view with this id exists but is not an
      // ImageView.
      ImageView a1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // A missing view aborts the whole bind; no partial binding is ever built, so later lookups
      // are skipped and the throw reports this id.
      if (a1 == null) {
        break missingId;
      }

      id = R.id.a10;
      ImageView a10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a10 == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView a2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a2 == null) {
        break missingId;
      }

      id = R.id.a3;
      ImageView a3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a3 == null) {
        break missingId;
      }

      id = R.id.a4;
      ImageView a4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a4 == null) {
        break missingId;
      }

      id = R.id.a5;
      ImageView a5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a5 == null) {
        break missingId;
      }

      id = R.id.a6;
      ImageView a6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a6 == null) {
        break missingId;
      }

      id = R.id.a7;
      ImageView a7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a7 == null) {
        break missingId;
      }

      id = R.id.a8;
      ImageView a8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a8 == null) {
        break missingId;
      }

      id = R.id.a9;
      ImageView a9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (a9 == null) {
        break missingId;
      }

      // The id add is looked up like the numbered ones; its position after a9 and before cons_a1
      // follows the same text order as the fields.
      id = R.id.add;
      ImageView add = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // The constant is R.id.cons_a1, with an underscore, while the local and field are consA1;
      // renaming the id in the layout requires changing this constant too.
      id = R.id.cons_a1;
      ConstraintLayout consA1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA1 == null) {
        break missingId;
      }

      id = R.id.cons_a10;
      ConstraintLayout consA10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA10 == null) {
        break missingId;
      }

      id = R.id.cons_a2;
      ConstraintLayout consA2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA2 == null) {
        break missingId;
      }

      id = R.id.cons_a3;
      ConstraintLayout consA3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA3 == null) {
        break missingId;
      }

      id = R.id.cons_a4;
      ConstraintLayout consA4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA4 == null) {
        break missingId;
      }

      id = R.id.cons_a5;
      ConstraintLayout consA5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA5 == null) {
        break missingId;
      }

      id = R.id.cons_a6;
      ConstraintLayout consA6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA6 == null) {
        break missingId;
      }

      id = R.id.cons_a7;
      ConstraintLayout consA7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA7 == null) {
        break missingId;
      }

      id = R.id.cons_a8;
      ConstraintLayout consA8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA8 == null) {
        break missingId;
      }

      id = R.id.cons_a9;
      ConstraintLayout consA9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consA9 == null) {
        break missingId;
      }

      // Lookups run in text order, so the first missing id in this order is the one reported; for
      // example if both constrain2 and constrain15 were absent, constrain15 is checked first and
      // named in the exception.
      id = R.id.constrain1;
      ConstraintLayout constrain1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain1 == null) {
        break missingId;
      }

      id = R.id.constrain10;
      ConstraintLayout constrain10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain10 == null) {
        break missingId;
      }

      id = R.id.constrain11;
      ConstraintLayout constrain11 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain11 == null) {
        break missingId;
      }

      id = R.id.constrain12;
      ConstraintLayout constrain12 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain12 == null) {
        break missingId;
      }

      id = R.id.constrain13;
      ConstraintLayout constrain13 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain13 == null) {
        break missingId;
      }

      id = R.id.constrain14;
      ConstraintLayout constrain14 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain14 == null) {
        break missingId;
      }

      id = R.id.constrain15;
      ConstraintLayout constrain15 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain15 == null) {
        break missingId;
      }

      id = R.id.constrain16;
      ConstraintLayout constrain16 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain16 == null) {
        break missingId;
      }

      id = R.id.constrain17;
      ConstraintLayout constrain17 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain17 == null) {
        break missingId;
      }

      id = R.id.constrain18;
      ConstraintLayout constrain18 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain18 == null) {
        break missingId;
      }

      id = R.id.constrain19;
      ConstraintLayout constrain19 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain19 == null) {
        break missingId;
      }

      // constrain2 is looked up only after constrain10 through constrain19 have succeeded, because
      // the order here is by name text, not by numeric suffix.
      id = R.id.constrain2;
      ConstraintLayout constrain2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain2 == null) {
        break missingId;
      }

      id = R.id.constrain20;
      ConstraintLayout constrain20 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain20 == null) {
        break missingId;
      }

      id = R.id.constrain21;
      ConstraintLayout constrain21 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain21 == null) {
        break missingId;
      }

      id = R.id.constrain22;
      ConstraintLayout constrain22 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain22 == null) {
        break missingId;
      }

      id = R.id.constrain23;
      ConstraintLayout constrain23 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain23 == null) {
        break missingId;
      }

      id = R.id.constrain24;
      ConstraintLayout constrain24 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain24 == null) {
        break missingId;
      }

      id = R.id.constrain25;
      ConstraintLayout constrain25 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain25 == null) {
        break missingId;
      }

      id = R.id.constrain26;
      ConstraintLayout constrain26 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain26 == null) {
        break missingId;
      }

      id = R.id.constrain27;
      ConstraintLayout constrain27 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain27 == null) {
        break missingId;
      }

      id = R.id.constrain28;
      ConstraintLayout constrain28 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain28 == null) {
        break missingId;
      }

      id = R.id.constrain29;
      ConstraintLayout constrain29 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain29 == null) {
        break missingId;
      }

      id = R.id.constrain3;
      ConstraintLayout constrain3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain3 == null) {
        break missingId;
      }

      id = R.id.constrain30;
      ConstraintLayout constrain30 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain30 == null) {
        break missingId;
      }

      id = R.id.constrain31;
      ConstraintLayout constrain31 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain31 == null) {
        break missingId;
      }

      id = R.id.constrain32;
      ConstraintLayout constrain32 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain32 == null) {
        break missingId;
      }

      id = R.id.constrain33;
      ConstraintLayout constrain33 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain33 == null) {
        break missingId;
      }

      id = R.id.constrain34;
      ConstraintLayout constrain34 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain34 == null) {
        break missingId;
      }

      id = R.id.constrain35;
      ConstraintLayout constrain35 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain35 == null) {
        break missingId;
      }

      id = R.id.constrain36;
      ConstraintLayout constrain36 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain36 == null) {
        break missingId;
      }

      id = R.id.constrain37;
      ConstraintLayout constrain37 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain37 == null) {
        break missingId;
      }

      id = R.id.constrain38;
      ConstraintLayout constrain38 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain38 == null) {
        break missingId;
      }

      id = R.id.constrain39;
      ConstraintLayout constrain39 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain39 == null) {
        break missingId;
      }

      id = R.id.constrain4;
      ConstraintLayout constrain4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain4 == null) {
        break missingId;
      }

      id = R.id.constrain5;
      ConstraintLayout constrain5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain5 == null) {
        break missingId;
      }

      id = R.id.constrain6;
      ConstraintLayout constrain6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain6 == null) {
        break missingId;
      }

      id = R.id.constrain7;
      ConstraintLayout constrain7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain7 == null) {
        break missingId;
      }

      id = R.id.constrain8;
      ConstraintLayout constrain8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain8 == null) {
        break missingId;
      }

      id = R.id.constrain9;
      ConstraintLayout constrain9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrain9 == null) {
        break missingId;
      }

      // The hs ids must resolve to HorizontalScrollView; a plain ScrollView under this id would
      // fail the cast rather than return null.
      id = R.id.hs1;
      HorizontalScrollView hs1 = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hs1 == null) {
        break missingId;
      }

      id = R.id.hs2;
      HorizontalScrollView hs2 = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hs2 == null) {
        break missingId;
      }

      // Looked up like the other ImageView ids; its name carries no pattern shared with the img
      // fields, so its place here simply follows text order.
      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The img lookups repeat the constrain ordering: img1, then img10 through img19, then img2,
      // so a missing img2 is reported only if all of img10 through img19 are present.
      id = R.id.img1;
      ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img10;
      ImageView img10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img10 == null) {
        break missingId;
      }

      id = R.id.img11;
      ImageView img11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.img12;
      ImageView img12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img12 == null) {
        break missingId;
      }

      id = R.id.img13;
      ImageView img13 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img13 == null) {
        break missingId;
      }

      id = R.id.img14;
      ImageView img14 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img14 == null) {
        break missingId;
      }

      id = R.id.img15;
      ImageView img15 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img15 == null) {
        break missingId;
      }

      id = R.id.img16;
      ImageView img16 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img16 == null) {
        break missingId;
      }

      id = R.id.img17;
      ImageView img17 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img17 == null) {
        break missingId;
      }

      id = R.id.img18;
      ImageView img18 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img18 == null) {
        break missingId;
      }

      id = R.id.img19;
      ImageView img19 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img19 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img20;
      ImageView img20 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img20 == null) {
        break missingId;
      }

      id = R.id.img21;
      ImageView img21 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img21 == null) {
        break missingId;
      }

      id = R.id.img22;
      ImageView img22 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img22 == null) {
        break missingId;
      }

      id = R.id.img23;
      ImageView img23 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img23 == null) {
        break missingId;
      }

      id = R.id.img24;
      ImageView img24 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img24 == null) {
        break missingId;
      }

      id = R.id.img25;
      ImageView img25 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img25 == null) {
        break missingId;
      }

      id = R.id.img26;
      ImageView img26 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img26 == null) {
        break missingId;
      }

      id = R.id.img27;
      ImageView img27 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img27 == null) {
        break missingId;
      }

      id = R.id.img28;
      ImageView img28 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img28 == null) {
        break missingId;
      }

      id = R.id.img29;
      ImageView img29 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img29 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img30;
      ImageView img30 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img30 == null) {
        break missingId;
      }

      id = R.id.img31;
      ImageView img31 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.img32;
      ImageView img32 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img32 == null) {
        break missingId;
      }

      id = R.id.img33;
      ImageView img33 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img33 == null) {
        break missingId;
      }

      id = R.id.img34;
      ImageView img34 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img34 == null) {
        break missingId;
      }

      id = R.id.img35;
      ImageView img35 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img35 == null) {
        break missingId;
      }

      id = R.id.img36;
      ImageView img36 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img36 == null) {
        break missingId;
      }

      id = R.id.img37;
      ImageView img37 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img37 == null) {
        break missingId;
      }

      id = R.id.img38;
      ImageView img38 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img38 == null) {
        break missingId;
      }

      id = R.id.img39;
      ImageView img39 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img39 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img9;
      ImageView img9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      // The id img_back maps to the local imgBack; as with every step, the id is stored before the
      // lookup so the failure message names it.
      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Looks up img_original_image and casts to WatermarkView; if the layout placed an ordinary
      // ImageView here the cast would throw ClassCastException, not the missing-id exception.
      id = R.id.img_original_image;
      WatermarkView imgOriginal = (WatermarkView) ViewBindings.findChildViewById(rootView, id);
      if (imgOriginal == null) {
        break missingId;
      }

      // Looks up img_picture and casts to WatermarkAIView, the second custom view type bound by
      // this class.
      id = R.id.img_picture;
      WatermarkAIView imgPicture = (WatermarkAIView) ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.img_scanning;
      ImageView imgScanning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgScanning == null) {
        break missingId;
      }

      // The two LinearLayout children are looked up by ids linear1 and linear2; they are separate
      // from the root, which is not searched by id at all.
      id = R.id.linear1;
      LinearLayout linear1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.original_picture;
      ImageView originalPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (originalPicture == null) {
        break missingId;
      }

      id = R.id.pro;
      ImageView pro = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      // The id select_tip maps to the local selectTip and must be a TextView or subclass for the
      // cast to pass.
      id = R.id.select_tip;
      TextView selectTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTip == null) {
        break missingId;
      }

      // No cast is applied because the field type is View, so any view class under the statusBar
      // id is accepted; only its absence fails the bind.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.target_picture;
      ImageView targetPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (targetPicture == null) {
        break missingId;
      }

      // The textView ids run from 13 to 22 and are checked in text order, which here matches
      // numeric order because every suffix has two digits.
      id = R.id.textView13;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // to_album is the second-to-last lookup; its failure would be reported only after all
      // earlier ids were found.
      id = R.id.to_album;
      TextView toAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toAlbum == null) {
        break missingId;
      }

      // Last lookup; once it passes, every one of the 126 child ids has resolved and the binding
      // can be built.
      id = R.id.to_camera_btn;
      TextView toCameraBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toCameraBtn == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout only at this point, so a root of another type throws
      // ClassCastException after all lookups succeed; the arguments follow the constructor's
      // parameter order exactly, and a single misplaced argument of matching type would bind the
      // wrong view silently.
      return new ActivityEditPageBinding((LinearLayout) rootView, a1, a10, a2, a3, a4, a5, a6, a7,
          a8, a9, add, consA1, consA10, consA2, consA3, consA4, consA5, consA6, consA7, consA8,
          consA9, constrain1, constrain10, constrain11, constrain12, constrain13, constrain14,
          constrain15, constrain16, constrain17, constrain18, constrain19, constrain2, constrain20,
          constrain21, constrain22, constrain23, constrain24, constrain25, constrain26, constrain27,
          constrain28, constrain29, constrain3, constrain30, constrain31, constrain32, constrain33,
          constrain34, constrain35, constrain36, constrain37, constrain38, constrain39, constrain4,
          constrain5, constrain6, constrain7, constrain8, constrain9, hs1, hs2, imageView4, img1,
          img10, img11, img12, img13, img14, img15, img16, img17, img18, img19, img2, img20, img21,
          img22, img23, img24, img25, img26, img27, img28, img29, img3, img30, img31, img32, img33,
          img34, img35, img36, img37, img38, img39, img4, img5, img6, img7, img8, img9, imgBack,
          imgOriginal, imgPicture, imgSave, imgScanning, linear1, linear2, originalPicture, pro,
          selectTip, statusBar, targetPicture, textView13, textView14, textView15, textView16,
          textView17, textView18, textView19, textView20, textView21, textView22, toAlbum,
          toCameraBtn);
    }
    // Reached only through a break, so id holds the lookup that returned null; getResourceName
    // turns it into its full resource name, of the form package:type/entry, so the message shows a
    // readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not contain a required id as a NullPointerException; callers
    // cannot get a binding back in that case and must fix the layout or the view passed to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
