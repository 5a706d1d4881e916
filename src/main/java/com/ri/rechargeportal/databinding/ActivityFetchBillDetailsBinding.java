/*
 * Binds the views of the fetch-bill-details layout into typed fields so calling code can read them
 * without repeated lookups. Both inflate overloads create the view tree and pass its root to bind.
 * bind looks up every required child in a fixed order, wraps the nested header with
 * HeaderLayoutBinding, and hands all results to the private constructor. It stops at the first ID
 * it cannot find and throws, so any binding it returns has every field non-null. An instance holds
 * only references to views and keeps no other state.
 */
package com.ri.rechargeportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ri.rechargeportal.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each one is tied to a single inflated view tree.
 */
public final class ActivityFetchBillDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in the public main
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMakeRecharge;

  @NonNull
  public final MaterialCardView cvDetails;

  @NonNull
  public final TextInputEditText etTPin;

  @NonNull
  public final TextInputEditText etTotalAmount;

  /**
   * The guideline fields are bound like any other view with an ID, so a missing guideline makes
   * bind fail just as a missing text view would.
   */
  @NonNull
  public final Guideline guildLineBottom;

  @NonNull
  public final Guideline guildLineBottom1;

  @NonNull
  public final Guideline guildLineLeft;

  @NonNull
  public final Guideline guildLineLeft1;

  @NonNull
  public final Guideline guildLineRight;

  @NonNull
  public final Guideline guildLineRight1;

  @NonNull
  public final Guideline guildLineTop;

  @NonNull
  public final Guideline guildLineTop1;

  /**
   * Holds a nested binding rather than a raw view: bind finds the header view by ID and wraps it
   * with HeaderLayoutBinding.bind, so the header's children are reached through this object.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llAmountType;

  /**
   * Not looked up by ID: bind casts the root itself, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialRadioButton rbOneMonthAmount;

  @NonNull
  public final MaterialRadioButton rbThreeMonthAmount;

  @NonNull
  public final MaterialRadioButton rbTwoMonthAmount;

  @NonNull
  public final RadioGroup rgAmountType;

  @NonNull
  public final RecyclerView rvInputFieldsRecycler;

  @NonNull
  public final TextInputLayout textInputLayoutTPin;

  @NonNull
  public final TextInputLayout textInputLayoutTotalAmount;

  @NonNull
  public final AppCompatTextView tvBillAmount;

  @NonNull
  public final AppCompatTextView tvBillAmountText;

  @NonNull
  public final AppCompatTextView tvBillDate;

  @NonNull
  public final AppCompatTextView tvBillDateText;

  @NonNull
  public final AppCompatTextView tvBillNumber;

  @NonNull
  public final AppCompatTextView tvBillNumberText;

  @NonNull
  public final AppCompatTextView tvBillerName;

  @NonNull
  public final AppCompatTextView tvBillerNameText;

  @NonNull
  public final AppCompatTextView tvCustomerName;

  @NonNull
  public final AppCompatTextView tvCustomerNameText;

  @NonNull
  public final AppCompatTextView tvCustomerNumber;

  @NonNull
  public final AppCompatTextView tvCustomerNumberText;

  @NonNull
  public final AppCompatTextView tvDueDate;

  @NonNull
  public final AppCompatTextView tvDueDateText;

  @NonNull
  public final AppCompatTextView tvWelcomeText;

  /**
   * Only stores its arguments. bind, the only place that calls it, has already checked each one
   * for null before this runs.
   */
  private ActivityFetchBillDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMakeRecharge, @NonNull MaterialCardView cvDetails,
      @NonNull TextInputEditText etTPin, @NonNull TextInputEditText etTotalAmount,
      @NonNull Guideline guildLineBottom, @NonNull Guideline guildLineBottom1,
      @NonNull Guideline guildLineLeft, @NonNull Guideline guildLineLeft1,
      @NonNull Guideline guildLineRight, @NonNull Guideline guildLineRight1,
      @NonNull Guideline guildLineTop, @NonNull Guideline guildLineTop1,
      @NonNull HeaderLayoutBinding header, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llAmountType, @NonNull ConstraintLayout main,
      @NonNull MaterialRadioButton rbOneMonthAmount,
      @NonNull MaterialRadioButton rbThreeMonthAmount,
      @NonNull MaterialRadioButton rbTwoMonthAmount, @NonNull RadioGroup rgAmountType,
      @NonNull RecyclerView rvInputFieldsRecycler, @NonNull TextInputLayout textInputLayoutTPin,
      @NonNull TextInputLayout textInputLayoutTotalAmount, @NonNull AppCompatTextView tvBillAmount,
      @NonNull AppCompatTextView tvBillAmountText, @NonNull AppCompatTextView tvBillDate,
      @NonNull AppCompatTextView tvBillDateText, @NonNull AppCompatTextView tvBillNumber,
      @NonNull AppCompatTextView tvBillNumberText, @NonNull AppCompatTextView tvBillerName,
      @NonNull AppCompatTextView tvBillerNameText, @NonNull AppCompatTextView tvCustomerName,
      @NonNull AppCompatTextView tvCustomerNameText, @NonNull AppCompatTextView tvCustomerNumber,
      @NonNull AppCompatTextView tvCustomerNumberText, @NonNull AppCompatTextView tvDueDate,
      @NonNull AppCompatTextView tvDueDateText, @NonNull AppCompatTextView tvWelcomeText) {
    // Assignment follows the parameter list, which bind fills by position. Swapping two parameters
    // of the same type, such as a label and value TextView pair, would still compile but bind
    // views to the wrong fields.
    this.rootView = rootView;
    this.btnMakeRecharge = btnMakeRecharge;
    this.cvDetails = cvDetails;
    this.etTPin = etTPin;
    this.etTotalAmount = etTotalAmount;
    this.guildLineBottom = guildLineBottom;
    this.guildLineBottom1 = guildLineBottom1;
    this.guildLineLeft = guildLineLeft;
    this.guildLineLeft1 = guildLineLeft1;
    this.guildLineRight = guildLineRight;
    this.guildLineRight1 = guildLineRight1;
    this.guildLineTop = guildLineTop;
    this.guildLineTop1 = guildLineTop1;
    this.header = header;
    this.ivLogo = ivLogo;
    this.llAmountType = llAmountType;
    this.main = main;
    this.rbOneMonthAmount = rbOneMonthAmount;
    this.rbThreeMonthAmount = rbThreeMonthAmount;
    this.rbTwoMonthAmount = rbTwoMonthAmount;
    this.rgAmountType = rgAmountType;
    this.rvInputFieldsRecycler = rvInputFieldsRecycler;
    this.textInputLayoutTPin = textInputLayoutTPin;
    this.textInputLayoutTotalAmount = textInputLayoutTotalAmount;
    this.tvBillAmount = tvBillAmount;
    this.tvBillAmountText = tvBillAmountText;
    this.tvBillDate = tvBillDate;
    this.tvBillDateText = tvBillDateText;
    this.tvBillNumber = tvBillNumber;
    this.tvBillNumberText = tvBillNumberText;
    this.tvBillerName = tvBillerName;
    this.tvBillerNameText = tvBillerNameText;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerNameText = tvCustomerNameText;
    this.tvCustomerNumber = tvCustomerNumber;
    this.tvCustomerNumberText = tvCustomerNumberText;
    this.tvDueDate = tvDueDate;
    this.tvDueDateText = tvDueDateText;
    this.tvWelcomeText = tvWelcomeText;
  }

  /**
   * Implements ViewBinding so generic code can get the tree's root, for example to pass it to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached tree: it passes a null parent and attachToParent false, so no
   * parent-specific layout params are made and the caller must add the root somewhere itself.
   */
  @NonNull
  public static ActivityFetchBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetchBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for that parent, but
    // attachment is always false here. Attaching separately below lets this method give bind the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_fetch_bill_details, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind's missing-view exception also surfaces from inflate, and by then the root may already
    // have been added to the parent.
    return bind(root);
  }

  /**
   * Checks a tree that already exists, for example one inflated elsewhere. rootView must be a
   * ConstraintLayout with every required ID below it; otherwise the method throws instead of
   * returning a partial binding.
   */
  @NonNull
  public static ActivityFetchBillDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for. When a lookup fails it still names the missing view, and
    // the error message after the block uses it.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips all later lookups and the
    // return. Control then reaches the throw with id set to the first missing view. A run in which
    // every view is found leaves only through the return at the end of the block.
    missingId: {
      id = R.id.btnMakeRecharge;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when none has this ID. The result type comes from the assignment target, so a view of a
      // different class here fails with ClassCastException, not with the missing-ID message.
      MaterialButton btnMakeRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeRecharge == null) {
        break missingId;
      }

      id = R.id.cvDetails;
      MaterialCardView cvDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvDetails == null) {
        break missingId;
      }

      id = R.id.etTPin;
      TextInputEditText etTPin = ViewBindings.findChildViewById(rootView, id);
      if (etTPin == null) {
        break missingId;
      }

      id = R.id.etTotalAmount;
      TextInputEditText etTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTotalAmount == null) {
        break missingId;
      }

      id = R.id.guildLineBottom;
      Guideline guildLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guildLineBottom == null) {
        break missingId;
      }

      // Field and ID names differ here: the guildLineBottom1 field receives the view whose ID is
      // guildLineBottom_. The Left, Right and Top pairs follow the same pattern.
      id = R.id.guildLineBottom_;
      Guideline guildLineBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (guildLineBottom1 == null) {
        break missingId;
      }

      id = R.id.guildLineLeft;
      Guideline guildLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guildLineLeft == null) {
        break missingId;
      }

      id = R.id.guildLineLeft_;
      Guideline guildLineLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (guildLineLeft1 == null) {
        break missingId;
      }

      id = R.id.guildLineRight;
      Guideline guildLineRight = ViewBindings.findChildViewById(rootView, id);
      if (guildLineRight == null) {
        break missingId;
      }

      id = R.id.guildLineRight_;
      Guideline guildLineRight1 = ViewBindings.findChildViewById(rootView, id);
      if (guildLineRight1 == null) {
        break missingId;
      }

      id = R.id.guildLineTop;
      Guideline guildLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guildLineTop == null) {
        break missingId;
      }

      id = R.id.guildLineTop_;
      Guideline guildLineTop1 = ViewBindings.findChildViewById(rootView, id);
      if (guildLineTop1 == null) {
        break missingId;
      }

      // The header is fetched as a plain View because its binding, not the view itself, is stored.
      // A missing header ID breaks here, before HeaderLayoutBinding.bind is tried.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so any exception from HeaderLayoutBinding.bind stops
      // this binding from being built and skips the remaining checks.
      HeaderLayoutBinding headerBinding = HeaderLayoutBinding.bind(header);

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llAmountType;
      LinearLayout llAmountType = ViewBindings.findChildViewById(rootView, id);
      if (llAmountType == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out of the block. If
      // rootView is not a ConstraintLayout, a ClassCastException is thrown here, after all the
      // earlier lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rbOneMonthAmount;
      MaterialRadioButton rbOneMonthAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbOneMonthAmount == null) {
        break missingId;
      }

      id = R.id.rbThreeMonthAmount;
      MaterialRadioButton rbThreeMonthAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbThreeMonthAmount == null) {
        break missingId;
      }

      id = R.id.rbTwoMonthAmount;
      MaterialRadioButton rbTwoMonthAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoMonthAmount == null) {
        break missingId;
      }

      id = R.id.rgAmountType;
      RadioGroup rgAmountType = ViewBindings.findChildViewById(rootView, id);
      if (rgAmountType == null) {
        break missingId;
      }

      id = R.id.rvInputFieldsRecycler;
      RecyclerView rvInputFieldsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvInputFieldsRecycler == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTPin;
      TextInputLayout textInputLayoutTPin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTPin == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTotalAmount;
      TextInputLayout textInputLayoutTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvBillAmount;
      AppCompatTextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tvBillAmountText;
      AppCompatTextView tvBillAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmountText == null) {
        break missingId;
      }

      id = R.id.tvBillDate;
      AppCompatTextView tvBillDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tvBillDateText;
      AppCompatTextView tvBillDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDateText == null) {
        break missingId;
      }

      id = R.id.tvBillNumber;
      AppCompatTextView tvBillNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBillNumber == null) {
        break missingId;
      }

      id = R.id.tvBillNumberText;
      AppCompatTextView tvBillNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvBillNumberText == null) {
        break missingId;
      }

      id = R.id.tvBillerName;
      AppCompatTextView tvBillerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerName == null) {
        break missingId;
      }

      id = R.id.tvBillerNameText;
      AppCompatTextView tvBillerNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerNameText == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      AppCompatTextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerNameText;
      AppCompatTextView tvCustomerNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNameText == null) {
        break missingId;
      }

      id = R.id.tvCustomerNumber;
      AppCompatTextView tvCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNumber == null) {
        break missingId;
      }

      id = R.id.tvCustomerNumberText;
      AppCompatTextView tvCustomerNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNumberText == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      AppCompatTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvDueDateText;
      AppCompatTextView tvDueDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateText == null) {
        break missingId;
      }

      // The tvWelcomeText field reads the view whose ID is tv_welcome_text; renaming only one side
      // breaks the mapping.
      id = R.id.tv_welcome_text;
      AppCompatTextView tvWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // Reached only after every lookup has found a view, so every argument is non-null, matching
      // the constructor's @NonNull parameters. Arguments are positional and must stay in the
      // constructor's order.
      return new ActivityFetchBillDetailsBinding((ConstraintLayout) rootView, btnMakeRecharge,
          cvDetails, etTPin, etTotalAmount, guildLineBottom, guildLineBottom1, guildLineLeft,
          guildLineLeft1, guildLineRight, guildLineRight1, guildLineTop, guildLineTop1, headerBinding,
          ivLogo, llAmountType, main, rbOneMonthAmount, rbThreeMonthAmount, rbTwoMonthAmount,
          rgAmountType, rvInputFieldsRecycler, textInputLayoutTPin, textInputLayoutTotalAmount,
          tvBillAmount, tvBillAmountText, tvBillDate, tvBillDateText, tvBillNumber, tvBillNumberText,
          tvBillerName, tvBillerNameText, tvCustomerName, tvCustomerNameText, tvCustomerNumber,
          tvCustomerNumberText, tvDueDate, tvDueDateText, tvWelcomeText);
    }
    // id here is always a real ID from R, so getResourceName returns its full name. For example, a
    // missing etTPin yields a name of the form package:id/etTPin in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises a NullPointerException; a caller that wants to recover must catch
    // it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
