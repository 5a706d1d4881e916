/*
 * Binds the shared header to typed fields for its back, support, logout, notification and WhatsApp
 * controls and its title. There is no inflate, so the header view must already be part of a
 * screen's tree when bind is called. bind searches the given root for six required children in a
 * fixed order.
 */
package com.ri.rechargeportal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ri.rechargeportal.R;

/**
 * Typed view holder for the header_layout layout, included by screens under the id header.
 */
public final class HeaderLayoutBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the header layout's top view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSupport;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogoutIcon;

  @NonNull
  public final AppCompatImageView ivNotificationIcon;

  @NonNull
  public final AppCompatImageView ivWhatsappIcon;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  private HeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSupport,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLogoutIcon,
      @NonNull AppCompatImageView ivNotificationIcon, @NonNull AppCompatImageView ivWhatsappIcon,
      @NonNull AppCompatTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.flSupport = flSupport;
    this.ivBack = ivBack;
    this.ivLogoutIcon = ivLogoutIcon;
    this.ivNotificationIcon = ivNotificationIcon;
    this.ivWhatsappIcon = ivWhatsappIcon;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it holds the view that was missing. For
    // example, a layout lacking ivWhatsappIcon passes the first four lookups and reports that
    // name.
    missingId: {
      id = R.id.flSupport;
      FrameLayout flSupport = ViewBindings.findChildViewById(rootView, id);
      if (flSupport == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogoutIcon;
      AppCompatImageView ivLogoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoutIcon == null) {
        break missingId;
      }

      id = R.id.ivNotificationIcon;
      AppCompatImageView ivNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIcon == null) {
        break missingId;
      }

      id = R.id.ivWhatsappIcon;
      AppCompatImageView ivWhatsappIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappIcon == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so every field really is non-null, as its
      // annotation says.
      return new HeaderLayoutBinding((LinearLayout) rootView, flSupport, ivBack, ivLogoutIcon,
          ivNotificationIcon, ivWhatsappIcon, tvHeaderTitle);
    }
    // getResourceName turns the numeric id back into its resource name for the message. The error
    // is thrown as a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
