/*
 * Binds the views of the activity_setting layout to public final fields so callers reach each one
 * without its own lookup. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves the twenty-five required ids in a fixed order and calls the private constructor only
 * once every lookup has succeeded, so no field of a returned instance is null. The first id that
 * cannot be found stops the lookups and becomes a NullPointerException that names that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivel.face2.view.CircleImageView;
import com.ixvivel.face3.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the layout's root plus one field per required id; instances come only from bind, because
 * the constructor is private.
 */
public final class ActivitySettingBinding {
  /**
   * Kept private and exposed through getRoot, typed as FrameLayout because that is the type bind
   * casts the root to.
   */
  private final FrameLayout rootView;

  public final ImageView back;

  public final LinearLayout bottomNav;

  public final LinearLayout btnHome;

  public final LinearLayout btnMine;

  public final LinearLayout cancel;

  public final ConstraintLayout cancelAccount;

  public final CircleImageView head;

  public final ImageView imageView11;

  public final ImageView imageView13;

  public final ImageView imageView14;

  public final ImageView imageView3;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final TextView logout;

  public final LinearLayout myGetVipCenter;

  public final LinearLayout privacyPolicy;

  /**
   * Declared as plain View, so the lookup in bind accepts whatever view class carries the
   * statusBar id; the typed fields instead fail with a ClassCastException when their id sits on a
   * view of another class.
   */
  public final View statusBar;

  public final TextView textView14;

  public final TextView textView25;

  public final LinearLayout userAgreement;

  public final LinearLayout userFeedback;

  public final TextView userName;

  public final TextView versionName;

  public final ImageView vipTag;

  public final TextView vipTime;

  /**
   * Only bind calls this, after every lookup returned non-null, so none of the stored fields is
   * null; fields are final and never reassigned.
   */
  private ActivitySettingBinding(FrameLayout rootView, ImageView back, LinearLayout bottomNav,
      LinearLayout btnHome, LinearLayout btnMine, LinearLayout cancel,
      ConstraintLayout cancelAccount, CircleImageView head, ImageView imageView11,
      ImageView imageView13, ImageView imageView14, ImageView imageView3, ImageView imageView7,
      ImageView imageView8, TextView logout, LinearLayout myGetVipCenter,
      LinearLayout privacyPolicy, View statusBar, TextView textView14, TextView textView25,
      LinearLayout userAgreement, LinearLayout userFeedback, TextView userName,
      TextView versionName, ImageView vipTag, TextView vipTime) {
    this.rootView = rootView;
    this.back = back;
    this.bottomNav = bottomNav;
    this.btnHome = btnHome;
    this.btnMine = btnMine;
    this.cancel = cancel;
    this.cancelAccount = cancelAccount;
    this.head = head;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView3 = imageView3;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.logout = logout;
    this.myGetVipCenter = myGetVipCenter;
    this.privacyPolicy = privacyPolicy;
    this.statusBar = statusBar;
    this.textView14 = textView14;
    this.textView25 = textView25;
    this.userAgreement = userAgreement;
    this.userFeedback = userFeedback;
    this.userName = userName;
    this.versionName = versionName;
    this.vipTag = vipTag;
    this.vipTime = vipTime;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays
   * unattached; same as the three-argument form with null and false.
   */
  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build LayoutParams suited to
    // parent, and the addView below does the attaching; with attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing id the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast in the final constructor call throws
   * ClassCastException after all lookups have passed.
   */
  public static ActivitySettingBinding bind(View rootView) {
    int id;
    // Each break leaves this labeled block with id still set to the lookup that failed, which is
    // how the code after the block knows what to report; only reaching the return inside means
    // every lookup succeeded.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnHome;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnMine;
      LinearLayout btnMine = ViewBindings.findChildViewById(rootView, id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelAccount;
      ConstraintLayout cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // The field myGetVipCenter is filled from the id my_get_vip_cneter, so searching the layout
      // for the field's name will not find the view.
      id = R.id.my_get_vip_cneter;
      LinearLayout myGetVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (myGetVipCenter == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.user_feedback;
      LinearLayout userFeedback = ViewBindings.findChildViewById(rootView, id);
      if (userFeedback == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.vipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameters by position; many neighbours share a type,
      // so swapping two would still compile and bind the wrong views.
      return new ActivitySettingBinding((FrameLayout) rootView, back, bottomNav, btnHome, btnMine,
          cancel, cancelAccount, head, imageView11, imageView13, imageView14, imageView3,
          imageView7, imageView8, logout, myGetVipCenter, privacyPolicy, statusBar, textView14,
          textView25, userAgreement, userFeedback, userName, versionName, vipTag, vipTime);
    }
    // Worked case: if back and bottomNav resolve but btnHome does not, id holds R.id.btnHome here
    // and the message ends with that resource's full name in package:id/btnHome form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
