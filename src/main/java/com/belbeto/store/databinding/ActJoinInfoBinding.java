/*
 * Binds the views of the act_join_info layout to typed, final fields, so callers reach each widget
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds every listed id under that root and, only when all of them are present,
 * builds one instance through the private constructor. The first view that cannot be found stops
 * binding with a NullPointerException naming its resource, so no instance ever holds a null field.
 * The root must also be a ConstraintLayout, because bind casts it just before construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.EditTextLayout;
import com.belbeto.store.view.TakeLayout;

/**
 * The class is final and its constructor private, so instances come only from bind, directly or
 * through inflate, and each widget field is final and set exactly once.
 */
@SuppressWarnings("unchecked")
public final class ActJoinInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, as the ViewBinding interface requires; it is the
   * very object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Eight EditTextLayout fields start here, all of the project's own view type; each is found by
   * the matching snake_case id, e.g. edtStoreBusinessId from edt_store_business_id.
   */
  @NonNull
  public final EditTextLayout edtStoreArea;

  @NonNull
  public final EditTextLayout edtStoreBusinessId;

  @NonNull
  public final EditTextLayout edtStoreId;

  @NonNull
  public final EditTextLayout edtStoreIntroduce;

  @NonNull
  public final EditTextLayout edtStoreManagerPhone;

  @NonNull
  public final EditTextLayout edtStoreName;

  @NonNull
  public final EditTextLayout edtStorePerson;

  @NonNull
  public final EditTextLayout edtStorePhone;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation applies to
   * each view it references in the layout, so one call here shows or hides that whole set
   * together.
   */
  @NonNull
  public final Group groupThreeOne;

  @NonNull
  public final ImageView imgHint;

  /**
   * Eighteen TextViews named line1 to line18; the fields run in string order (line1, line10 to
   * line18, then line2 to line9), which is also the order bind searches them, not numeric order.
   */
  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line10;

  @NonNull
  public final TextView line11;

  @NonNull
  public final TextView line12;

  @NonNull
  public final TextView line13;

  @NonNull
  public final TextView line14;

  @NonNull
  public final TextView line15;

  @NonNull
  public final TextView line16;

  @NonNull
  public final TextView line17;

  @NonNull
  public final TextView line18;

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
  public final TextView line8;

  @NonNull
  public final TextView line9;

  /**
   * Seven TakeLayout fields, the project's own view type; lyAgreement2 maps to the id
   * ly_agreement_2, so the field name drops the underscore before the digit while the id keeps it.
   */
  @NonNull
  public final TakeLayout lyAgreement;

  @NonNull
  public final TakeLayout lyAgreement2;

  @NonNull
  public final TakeLayout lyAgreementPhoto;

  @NonNull
  public final TakeLayout lyBusinessLicense;

  @NonNull
  public final TakeLayout lyOrganizationCertificate;

  @NonNull
  public final TakeLayout lyRegistrationCertificate;

  @NonNull
  public final TakeLayout lyVideo;

  /**
   * A NestedScrollView can scroll inside a parent that also takes part in nested scrolling;
   * callers can use this reference to scroll the screen from code.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * A RecyclerView lays out no items until a LayoutManager and an adapter are set on it; bind only
   * finds the view, so the caller has to supply both.
   */
  @NonNull
  public final RecyclerView rangeRecycler;

  /**
   * rgYes and rgNo are RadioButtons and rgThreeOne is a RadioGroup; a RadioGroup keeps at most one
   * of its child buttons checked, and its getCheckedRadioButtonId returns -1 while none is.
   */
  @NonNull
  public final RadioButton rgNo;

  @NonNull
  public final RadioGroup rgThreeOne;

  @NonNull
  public final RadioButton rgYes;

  /**
   * storeLocation and tvStoreLocation are two separate views with the ids store_location and
   * tv_store_location, and the same split holds for storeTime and tvStoreTime.
   */
  @NonNull
  public final TextView storeLocation;

  @NonNull
  public final ImageView storeLocationArrow;

  @NonNull
  public final TextView storeTime;

  @NonNull
  public final ImageView storeTimeArrow;

  /**
   * The hint fields mix two types: tvHint3, tvHint7, tvHint8, tvHint12, tvHint13 and tvHint15 are
   * BoldTextView and the rest are TextView, so changing a view's class in the layout means
   * changing the type here too, or bind fails.
   */
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint10;

  @NonNull
  public final TextView tvHint11;

  @NonNull
  public final BoldTextView tvHint12;

  @NonNull
  public final BoldTextView tvHint13;

  @NonNull
  public final TextView tvHint14;

  @NonNull
  public final BoldTextView tvHint15;

  @NonNull
  public final TextView tvHint16;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final BoldTextView tvHint3;

  @NonNull
  public final TextView tvHint4;

  @NonNull
  public final TextView tvHint5;

  @NonNull
  public final TextView tvHint6;

  @NonNull
  public final BoldTextView tvHint7;

  @NonNull
  public final BoldTextView tvHint8;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final BoldTextView tvStoreLocation;

  @NonNull
  public final BoldTextView tvStoreRadius;

  @NonNull
  public final BoldTextView tvStoreTime;

  /**
   * Takes views that are already found and non-null, in field order; many parameters share a type,
   * so swapping two TextView or TakeLayout arguments still compiles but binds views to the wrong
   * fields.
   */
  private ActJoinInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextLayout edtStoreArea, @NonNull EditTextLayout edtStoreBusinessId,
      @NonNull EditTextLayout edtStoreId, @NonNull EditTextLayout edtStoreIntroduce,
      @NonNull EditTextLayout edtStoreManagerPhone, @NonNull EditTextLayout edtStoreName,
      @NonNull EditTextLayout edtStorePerson, @NonNull EditTextLayout edtStorePhone,
      @NonNull Group groupThreeOne, @NonNull ImageView imgHint, @NonNull TextView line1,
      @NonNull TextView line10, @NonNull TextView line11, @NonNull TextView line12,
      @NonNull TextView line13, @NonNull TextView line14, @NonNull TextView line15,
      @NonNull TextView line16, @NonNull TextView line17, @NonNull TextView line18,
      @NonNull TextView line2, @NonNull TextView line3, @NonNull TextView line4,
      @NonNull TextView line5, @NonNull TextView line6, @NonNull TextView line7,
      @NonNull TextView line8, @NonNull TextView line9, @NonNull TakeLayout lyAgreement,
      @NonNull TakeLayout lyAgreement2, @NonNull TakeLayout lyAgreementPhoto,
      @NonNull TakeLayout lyBusinessLicense, @NonNull TakeLayout lyOrganizationCertificate,
      @NonNull TakeLayout lyRegistrationCertificate, @NonNull TakeLayout lyVideo,
      @NonNull NestedScrollView nestedScrollview, @NonNull RecyclerView rangeRecycler,
      @NonNull RadioButton rgNo, @NonNull RadioGroup rgThreeOne, @NonNull RadioButton rgYes,
      @NonNull TextView storeLocation, @NonNull ImageView storeLocationArrow,
      @NonNull TextView storeTime, @NonNull ImageView storeTimeArrow, @NonNull TextView tvHint,
      @NonNull TextView tvHint10, @NonNull TextView tvHint11, @NonNull BoldTextView tvHint12,
      @NonNull BoldTextView tvHint13, @NonNull TextView tvHint14, @NonNull BoldTextView tvHint15,
      @NonNull TextView tvHint16, @NonNull TextView tvHint2, @NonNull BoldTextView tvHint3,
      @NonNull TextView tvHint4, @NonNull TextView tvHint5, @NonNull TextView tvHint6,
      @NonNull BoldTextView tvHint7, @NonNull BoldTextView tvHint8, @NonNull TextView tvRemark,
      @NonNull BoldTextView tvStoreLocation, @NonNull BoldTextView tvStoreRadius,
      @NonNull BoldTextView tvStoreTime) {
    // Plain assignments with no checks; the constructor relies on bind to pass only non-null
    // views.
    this.rootView = rootView;
    this.edtStoreArea = edtStoreArea;
    this.edtStoreBusinessId = edtStoreBusinessId;
    this.edtStoreId = edtStoreId;
    this.edtStoreIntroduce = edtStoreIntroduce;
    this.edtStoreManagerPhone = edtStoreManagerPhone;
    this.edtStoreName = edtStoreName;
    this.edtStorePerson = edtStorePerson;
    this.edtStorePhone = edtStorePhone;
    this.groupThreeOne = groupThreeOne;
    this.imgHint = imgHint;
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line12 = line12;
    this.line13 = line13;
    this.line14 = line14;
    this.line15 = line15;
    this.line16 = line16;
    this.line17 = line17;
    this.line18 = line18;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.lyAgreement = lyAgreement;
    this.lyAgreement2 = lyAgreement2;
    this.lyAgreementPhoto = lyAgreementPhoto;
    this.lyBusinessLicense = lyBusinessLicense;
    this.lyOrganizationCertificate = lyOrganizationCertificate;
    this.lyRegistrationCertificate = lyRegistrationCertificate;
    this.lyVideo = lyVideo;
    this.nestedScrollview = nestedScrollview;
    this.rangeRecycler = rangeRecycler;
    this.rgNo = rgNo;
    this.rgThreeOne = rgThreeOne;
    this.rgYes = rgYes;
    this.storeLocation = storeLocation;
    this.storeLocationArrow = storeLocationArrow;
    this.storeTime = storeTime;
    this.storeTimeArrow = storeTimeArrow;
    this.tvHint = tvHint;
    this.tvHint10 = tvHint10;
    this.tvHint11 = tvHint11;
    this.tvHint12 = tvHint12;
    this.tvHint13 = tvHint13;
    this.tvHint14 = tvHint14;
    this.tvHint15 = tvHint15;
    this.tvHint16 = tvHint16;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvHint5 = tvHint5;
    this.tvHint6 = tvHint6;
    this.tvHint7 = tvHint7;
    this.tvHint8 = tvHint8;
    this.tvRemark = tvRemark;
    this.tvStoreLocation = tvStoreLocation;
    this.tvStoreRadius = tvStoreRadius;
    this.tvStoreTime = tvStoreTime;
  }

  /**
   * Returns the view bind received; callers pass it to setContentView or add it to a parent, while
   * the public fields give access to its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes that need parent LayoutParams are
   * dropped until the caller attaches it; the same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActJoinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActJoinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from its layout_width and
    // layout_height, and false stops it attaching; with attachToRoot true LayoutInflater returns
    // the parent rather than the new root, which bind could not use.
    View root = inflater.inflate(R.layout.act_join_info, parent, false);
    if (attachToParent) {
      // Attaching here rather than in inflate keeps root as the inflated view, and addView uses
      // the LayoutParams built from parent above.
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so if a view is missing the exception leaves
    // that root attached to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById, one id at a time in the order below,
   * and returns a new binding only when all 63 ids resolve.
   */
  @NonNull
  public static ActJoinInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block past the return and lands on the exception
    // code; the label shares the name missingId with the later String, which Java allows because
    // labels and variables live in separate namespaces.
    missingId: {
      // Lookups run in field order, so if several views are missing only the first is reported:
      // with line2 and tv_hint both absent, the message names line2, since line2 is searched
      // first.
      id = R.id.edt_store_area;
      // findViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment rather than yielding null.
      EditTextLayout edtStoreArea = rootView.findViewById(id);
      if (edtStoreArea == null) {
        break missingId;
      }

      id = R.id.edt_store_business_id;
      EditTextLayout edtStoreBusinessId = rootView.findViewById(id);
      if (edtStoreBusinessId == null) {
        break missingId;
      }

      id = R.id.edt_store_id;
      EditTextLayout edtStoreId = rootView.findViewById(id);
      if (edtStoreId == null) {
        break missingId;
      }

      id = R.id.edt_store_introduce;
      EditTextLayout edtStoreIntroduce = rootView.findViewById(id);
      if (edtStoreIntroduce == null) {
        break missingId;
      }

      id = R.id.edt_store_manager_phone;
      EditTextLayout edtStoreManagerPhone = rootView.findViewById(id);
      if (edtStoreManagerPhone == null) {
        break missingId;
      }

      id = R.id.edt_store_name;
      EditTextLayout edtStoreName = rootView.findViewById(id);
      if (edtStoreName == null) {
        break missingId;
      }

      id = R.id.edt_store_person;
      EditTextLayout edtStorePerson = rootView.findViewById(id);
      if (edtStorePerson == null) {
        break missingId;
      }

      id = R.id.edt_store_phone;
      EditTextLayout edtStorePhone = rootView.findViewById(id);
      if (edtStorePhone == null) {
        break missingId;
      }

      // The Group is found like any other view, so the layout must give it this id even though it
      // draws nothing.
      id = R.id.group_three_one;
      Group groupThreeOne = rootView.findViewById(id);
      if (groupThreeOne == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = rootView.findViewById(id);
      if (imgHint == null) {
        break missingId;
      }

      // If the tree holds two views with this id, for example through included layouts,
      // findViewById returns the first one its search reaches and the other stays unbound.
      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line10;
      TextView line10 = rootView.findViewById(id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line11;
      TextView line11 = rootView.findViewById(id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line12;
      TextView line12 = rootView.findViewById(id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.line13;
      TextView line13 = rootView.findViewById(id);
      if (line13 == null) {
        break missingId;
      }

      id = R.id.line14;
      TextView line14 = rootView.findViewById(id);
      if (line14 == null) {
        break missingId;
      }

      id = R.id.line15;
      TextView line15 = rootView.findViewById(id);
      if (line15 == null) {
        break missingId;
      }

      id = R.id.line16;
      TextView line16 = rootView.findViewById(id);
      if (line16 == null) {
        break missingId;
      }

      id = R.id.line17;
      TextView line17 = rootView.findViewById(id);
      if (line17 == null) {
        break missingId;
      }

      id = R.id.line18;
      TextView line18 = rootView.findViewById(id);
      if (line18 == null) {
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

      id = R.id.line8;
      TextView line8 = rootView.findViewById(id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      TextView line9 = rootView.findViewById(id);
      if (line9 == null) {
        break missingId;
      }

      // ly_agreement, ly_agreement_2 and ly_agreement_photo are three distinct ids, each needed on
      // its own.
      id = R.id.ly_agreement;
      TakeLayout lyAgreement = rootView.findViewById(id);
      if (lyAgreement == null) {
        break missingId;
      }

      id = R.id.ly_agreement_2;
      TakeLayout lyAgreement2 = rootView.findViewById(id);
      if (lyAgreement2 == null) {
        break missingId;
      }

      id = R.id.ly_agreement_photo;
      TakeLayout lyAgreementPhoto = rootView.findViewById(id);
      if (lyAgreementPhoto == null) {
        break missingId;
      }

      id = R.id.ly_business_license;
      TakeLayout lyBusinessLicense = rootView.findViewById(id);
      if (lyBusinessLicense == null) {
        break missingId;
      }

      id = R.id.ly_organization_certificate;
      TakeLayout lyOrganizationCertificate = rootView.findViewById(id);
      if (lyOrganizationCertificate == null) {
        break missingId;
      }

      id = R.id.ly_registration_certificate;
      TakeLayout lyRegistrationCertificate = rootView.findViewById(id);
      if (lyRegistrationCertificate == null) {
        break missingId;
      }

      id = R.id.ly_video;
      TakeLayout lyVideo = rootView.findViewById(id);
      if (lyVideo == null) {
        break missingId;
      }

      // The scroll container is looked up like its children; findViewById also checks rootView
      // itself, so this id could match the root.
      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // Only found here; the RecyclerView's adapter and LayoutManager are left to the caller.
      id = R.id.range_recycler;
      RecyclerView rangeRecycler = rootView.findViewById(id);
      if (rangeRecycler == null) {
        break missingId;
      }

      id = R.id.rg_no;
      RadioButton rgNo = rootView.findViewById(id);
      if (rgNo == null) {
        break missingId;
      }

      // The group sits between its two buttons in the search order, rg_no then rg_three_one then
      // rg_yes, following the alphabetical order of the names.
      id = R.id.rg_three_one;
      RadioGroup rgThreeOne = rootView.findViewById(id);
      if (rgThreeOne == null) {
        break missingId;
      }

      id = R.id.rg_yes;
      RadioButton rgYes = rootView.findViewById(id);
      if (rgYes == null) {
        break missingId;
      }

      id = R.id.store_location;
      TextView storeLocation = rootView.findViewById(id);
      if (storeLocation == null) {
        break missingId;
      }

      id = R.id.store_location_arrow;
      ImageView storeLocationArrow = rootView.findViewById(id);
      if (storeLocationArrow == null) {
        break missingId;
      }

      id = R.id.store_time;
      TextView storeTime = rootView.findViewById(id);
      if (storeTime == null) {
        break missingId;
      }

      id = R.id.store_time_arrow;
      ImageView storeTimeArrow = rootView.findViewById(id);
      if (storeTimeArrow == null) {
        break missingId;
      }

      // tv_hint is searched before tv_hint10, and tv_hint2 comes after tv_hint16, following the
      // same string order as the line ids.
      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint10;
      TextView tvHint10 = rootView.findViewById(id);
      if (tvHint10 == null) {
        break missingId;
      }

      id = R.id.tv_hint11;
      TextView tvHint11 = rootView.findViewById(id);
      if (tvHint11 == null) {
        break missingId;
      }

      // Declared BoldTextView, so the view at tv_hint12 must be that class or a subclass of it.
      id = R.id.tv_hint12;
      BoldTextView tvHint12 = rootView.findViewById(id);
      if (tvHint12 == null) {
        break missingId;
      }

      id = R.id.tv_hint13;
      BoldTextView tvHint13 = rootView.findViewById(id);
      if (tvHint13 == null) {
        break missingId;
      }

      id = R.id.tv_hint14;
      TextView tvHint14 = rootView.findViewById(id);
      if (tvHint14 == null) {
        break missingId;
      }

      id = R.id.tv_hint15;
      BoldTextView tvHint15 = rootView.findViewById(id);
      if (tvHint15 == null) {
        break missingId;
      }

      id = R.id.tv_hint16;
      TextView tvHint16 = rootView.findViewById(id);
      if (tvHint16 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      BoldTextView tvHint3 = rootView.findViewById(id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_hint4;
      TextView tvHint4 = rootView.findViewById(id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = R.id.tv_hint5;
      TextView tvHint5 = rootView.findViewById(id);
      if (tvHint5 == null) {
        break missingId;
      }

      id = R.id.tv_hint6;
      TextView tvHint6 = rootView.findViewById(id);
      if (tvHint6 == null) {
        break missingId;
      }

      id = R.id.tv_hint7;
      BoldTextView tvHint7 = rootView.findViewById(id);
      if (tvHint7 == null) {
        break missingId;
      }

      id = R.id.tv_hint8;
      BoldTextView tvHint8 = rootView.findViewById(id);
      if (tvHint8 == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_store_location;
      BoldTextView tvStoreLocation = rootView.findViewById(id);
      if (tvStoreLocation == null) {
        break missingId;
      }

      id = R.id.tv_store_radius;
      BoldTextView tvStoreRadius = rootView.findViewById(id);
      if (tvStoreRadius == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 63 views were found.
      id = R.id.tv_store_time;
      BoldTextView tvStoreTime = rootView.findViewById(id);
      if (tvStoreTime == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails with ClassCastException instead of the missing-view message; arguments must stay in
      // constructor order.
      return new ActJoinInfoBinding((ConstraintLayout) rootView, edtStoreArea,
          edtStoreBusinessId, edtStoreId, edtStoreIntroduce, edtStoreManagerPhone, edtStoreName,
          edtStorePerson, edtStorePhone, groupThreeOne, imgHint, line1, line10, line11, line12,
          line13, line14, line15, line16, line17, line18, line2, line3, line4, line5, line6, line7,
          line8, line9, lyAgreement, lyAgreement2, lyAgreementPhoto, lyBusinessLicense,
          lyOrganizationCertificate, lyRegistrationCertificate, lyVideo, nestedScrollview,
          rangeRecycler, rgNo, rgThreeOne, rgYes, storeLocation, storeLocationArrow, storeTime,
          storeTimeArrow, tvHint, tvHint10, tvHint11, tvHint12, tvHint13, tvHint14, tvHint15,
          tvHint16, tvHint2, tvHint3, tvHint4, tvHint5, tvHint6, tvHint7, tvHint8, tvRemark,
          tvStoreLocation, tvStoreRadius, tvStoreTime);
    }
    // id still holds the lookup that failed, since each step sets it just before searching.
    // getResourceName gives the full name, e.g. "com.belbeto.store:id/line1" when line1 is the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that bind's @NonNull result holds; callers of either
    // inflate overload get this same exception, since both return bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
