/*
 * Wraps the inflated item_join_bank_update layout in an object whose final fields point at 26
 * child views of a bank form: a radio group with two radio buttons, text inputs, error labels and
 * other widgets. It carries the same views as ItemJoinBankBinding except group, imgBank and
 * tvBankName, and adds errorBusinessType. inflate reads the layout into an unattached root,
 * attaches it to parent on request and hands it to bind. bind checks each id in field order, stops
 * at the first absent view and throws with its resource name. Otherwise it builds the binding,
 * whose references stay fixed from then on.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.EditTextLayout;
import com.belbeto.store.view.TakeLayout;

/**
 * Implements ViewBinding, whose getRoot contract this class meets by returning the stored root.
 */
public final class ItemJoinBankUpdateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; because bind casts to ConstraintLayout, the layout's top element
   * has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup bankGroup;

  @NonNull
  public final EditTextLayout edtBankName;

  @NonNull
  public final EditTextLayout edtBankNumber;

  @NonNull
  public final EditTextLayout edtBankPhone;

  @NonNull
  public final EditTextLayout edtBusinessLicense;

  @NonNull
  public final TextView errorBankCard;

  @NonNull
  public final TextView errorBankName;

  @NonNull
  public final TextView errorBankNumber;

  @NonNull
  public final TextView errorBankPhone;

  @NonNull
  public final TextView errorBusinessLicense;

  /**
   * Error label with no counterpart in ItemJoinBankBinding; its lookup sits between
   * error_business_license and line1, so its absence is reported only if every earlier view is
   * present.
   */
  @NonNull
  public final TextView errorBusinessType;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  @NonNull
  public final TextView line5;

  @NonNull
  public final TextView line6;

  @NonNull
  public final TextView line7;

  @NonNull
  public final TakeLayout lyBankCardFront;

  @NonNull
  public final RadioButton rgGth;

  @NonNull
  public final RadioButton rgQy;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final ImageView tvBankArrow;

  @NonNull
  public final BoldTextView tvBankTitle;

  @NonNull
  public final BoldTextView tvHint;

  @NonNull
  public final BoldTextView tvHint2;

  /**
   * Private; only bind calls it, after finding each of the 26 views.
   */
  private ItemJoinBankUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup bankGroup, @NonNull EditTextLayout edtBankName,
      @NonNull EditTextLayout edtBankNumber, @NonNull EditTextLayout edtBankPhone,
      @NonNull EditTextLayout edtBusinessLicense,
      @NonNull TextView errorBankCard, @NonNull TextView errorBankName,
      @NonNull TextView errorBankNumber, @NonNull TextView errorBankPhone,
      @NonNull TextView errorBusinessLicense, @NonNull TextView errorBusinessType,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull TextView line4, @NonNull TextView line5, @NonNull TextView line6,
      @NonNull TextView line7, @NonNull TakeLayout lyBankCardFront, @NonNull RadioButton rgGth,
      @NonNull RadioButton rgQy, @NonNull TextView tvBank, @NonNull ImageView tvBankArrow,
      @NonNull BoldTextView tvBankTitle, @NonNull BoldTextView tvHint, @NonNull BoldTextView tvHint2) {
    this.rootView = rootView;
    this.bankGroup = bankGroup;
    this.edtBankName = edtBankName;
    this.edtBankNumber = edtBankNumber;
    this.edtBankPhone = edtBankPhone;
    this.edtBusinessLicense = edtBusinessLicense;
    this.errorBankCard = errorBankCard;
    this.errorBankName = errorBankName;
    this.errorBankNumber = errorBankNumber;
    this.errorBankPhone = errorBankPhone;
    this.errorBusinessLicense = errorBusinessLicense;
    this.errorBusinessType = errorBusinessType;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.lyBankCardFront = lyBankCardFront;
    this.rgGth = rgGth;
    this.rgQy = rgQy;
    this.tvBank = tvBank;
    this.tvBankArrow = tvBankArrow;
    this.tvBankTitle = tvBankTitle;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the root's layout_ size
   * attributes get no LayoutParams until it is added to a container.
   */
  @NonNull
  public static ItemJoinBankUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinBankUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: with true, inflate would return parent instead of the item root, and bind
    // would then search parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_join_bank_update, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null one throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; findViewById checks rootView and all its
   * descendants, so ids may be nested at any depth.
   */
  @NonNull
  public static ItemJoinBankUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bank_group;
      // A view with this id but of a class other than RadioGroup throws ClassCastException on this
      // assignment rather than taking the missing-view path.
      RadioGroup bankGroup = rootView.findViewById(id);
      if (bankGroup == null) {
        // Exits the block with id left at bank_group; none of the later 25 lookups run, so at most
        // one missing view is ever reported.
        break missingId;
      }

      id = R.id.edt_bank_name;
      EditTextLayout edtBankName = rootView.findViewById(id);
      if (edtBankName == null) {
        break missingId;
      }

      id = R.id.edt_bank_number;
      EditTextLayout edtBankNumber = rootView.findViewById(id);
      if (edtBankNumber == null) {
        break missingId;
      }

      id = R.id.edt_bank_phone;
      EditTextLayout edtBankPhone = rootView.findViewById(id);
      if (edtBankPhone == null) {
        break missingId;
      }

      id = R.id.edt_business_license;
      EditTextLayout edtBusinessLicense = rootView.findViewById(id);
      if (edtBusinessLicense == null) {
        break missingId;
      }

      id = R.id.error_bank_card;
      TextView errorBankCard = rootView.findViewById(id);
      if (errorBankCard == null) {
        break missingId;
      }

      id = R.id.error_bank_name;
      TextView errorBankName = rootView.findViewById(id);
      if (errorBankName == null) {
        break missingId;
      }

      id = R.id.error_bank_number;
      TextView errorBankNumber = rootView.findViewById(id);
      if (errorBankNumber == null) {
        break missingId;
      }

      id = R.id.error_bank_phone;
      TextView errorBankPhone = rootView.findViewById(id);
      if (errorBankPhone == null) {
        break missingId;
      }

      id = R.id.error_business_license;
      TextView errorBusinessLicense = rootView.findViewById(id);
      if (errorBusinessLicense == null) {
        break missingId;
      }

      id = R.id.error_business_type;
      TextView errorBusinessType = rootView.findViewById(id);
      if (errorBusinessType == null) {
        // error_business_type is the eleventh id checked; if it alone is absent, the exception
        // names it after ten successful lookups.
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      TextView line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      TextView line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      TextView line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      TextView line7 = rootView.findViewById(id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.ly_bank_card_front;
      // Any TakeLayout subclass also passes the implicit cast.
      TakeLayout lyBankCardFront = rootView.findViewById(id);
      if (lyBankCardFront == null) {
        break missingId;
      }

      id = R.id.rg_gth;
      RadioButton rgGth = rootView.findViewById(id);
      if (rgGth == null) {
        break missingId;
      }

      id = R.id.rg_qy;
      RadioButton rgQy = rootView.findViewById(id);
      if (rgQy == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_arrow;
      ImageView tvBankArrow = rootView.findViewById(id);
      if (tvBankArrow == null) {
        break missingId;
      }

      // tvBankTitle, tvHint and tvHint2 must be BoldTextView instances or subclasses; a plain
      // TextView with these ids throws ClassCastException.
      id = R.id.tv_bank_title;
      BoldTextView tvBankTitle = rootView.findViewById(id);
      if (tvBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      BoldTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      BoldTextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      // Runs only when all 26 lookups found a view; the cast of rootView comes last, so a wrong
      // root type shows as ClassCastException, not as a missing view.
      return new ItemJoinBankUpdateBinding((ConstraintLayout) rootView, bankGroup, edtBankName,
          edtBankNumber, edtBankPhone, edtBusinessLicense, errorBankCard, errorBankName,
          errorBankNumber, errorBankPhone, errorBusinessLicense, errorBusinessType,
          line1, line2, line3, line4, line5, line6, line7, lyBankCardFront, rgGth, rgQy, tvBank,
          tvBankArrow, tvBankTitle, tvHint, tvHint2);
    }
    // The message reports the resource name, for example "com.belbeto.store:id/tv_hint2", rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
