/*
 * Binds activity_url_setting to sixteen required views of mixed types: TextViews, EditTexts,
 * ImageViews, a LinearLayout, a ScrollView and a material TabLayout. inflate creates the tree and
 * may add it to a parent. bind then looks the views up one by one and passes them to the private
 * constructor in the same order. A single missing id stops the whole binding with a
 * NullPointerException.
 */
package com.obsarex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.obsarex.login.R;

/**
 * Binding for activity_url_setting.
 */
public final class ActivityUrlSettingBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btNetworkDetection;

  @NonNull
  public final TextView btProxy;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView help;

  @NonNull
  public final EditText ipEt;

  @NonNull
  public final LinearLayout ipLayout;

  @NonNull
  public final TextView language;

  @NonNull
  public final EditText portEt;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final TextView serverExplainTv;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView sure;

  @NonNull
  public final ScrollView svView;

  /**
   * The field is typed as the material TabLayout, so the view with id tab must be one or the
   * lookup's cast fails.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvNetCheck;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameter order matches the order in which bind finds the views and the call at the end of
   * bind; with sixteen views of shared types, swapping two of the same type would still compile.
   */
  private ActivityUrlSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btNetworkDetection,
      @NonNull TextView btProxy,
      @NonNull EditText et,
      @NonNull ImageView help,
      @NonNull EditText ipEt,
      @NonNull LinearLayout ipLayout,
      @NonNull TextView language,
      @NonNull EditText portEt,
      @NonNull TextView scanTv,
      @NonNull TextView serverExplainTv,
      @NonNull ImageView setting,
      @NonNull TextView sure,
      @NonNull ScrollView svView,
      @NonNull TabLayout tab,
      @NonNull TextView tvNetCheck,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btNetworkDetection = btNetworkDetection;
    this.btProxy = btProxy;
    this.et = et;
    this.help = help;
    this.ipEt = ipEt;
    this.ipLayout = ipLayout;
    this.language = language;
    this.portEt = portEt;
    this.scanTv = scanTv;
    this.serverExplainTv = serverExplainTv;
    this.setting = setting;
    this.sure = sure;
    this.svView = svView;
    this.tab = tab;
    this.tvNetCheck = tvNetCheck;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrlSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached; a requested attach is done with addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_url_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the ids are listed below, and the first null leaves id at that
    // view: with both ip_et and port_et missing, the message names ip_et.
    missingId: {
      id = R.id.bt_network_detection;
      TextView btNetworkDetection = ViewBindings.findChildViewById(rootView, id);
      if (btNetworkDetection == null) {
        break missingId;
      }

      id = R.id.bt_proxy;
      TextView btProxy = ViewBindings.findChildViewById(rootView, id);
      if (btProxy == null) {
        break missingId;
      }

      id = R.id.et;
      // findChildViewById returns the view cast to the declared type, so an id naming a different
      // kind of view fails here with ClassCastException rather than a missing-view error.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.ip_et;
      EditText ipEt = ViewBindings.findChildViewById(rootView, id);
      if (ipEt == null) {
        break missingId;
      }

      id = R.id.ip_layout;
      LinearLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipLayout == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.port_et;
      EditText portEt = ViewBindings.findChildViewById(rootView, id);
      if (portEt == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.server_explain_tv;
      TextView serverExplainTv = ViewBindings.findChildViewById(rootView, id);
      if (serverExplainTv == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.sv_view;
      ScrollView svView = ViewBindings.findChildViewById(rootView, id);
      if (svView == null) {
        break missingId;
      }

      id = R.id.tab;
      // Checked like the others, for presence and type only; no tabs are added here.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_net_check;
      TextView tvNetCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNetCheck == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All sixteen views are known to be non-null here, matching the @NonNull fields.
      return new ActivityUrlSettingBinding((LinearLayout) rootView, btNetworkDetection, btProxy, et, help, ipEt, ipLayout, language, portEt, scanTv, serverExplainTv, setting, sure, svView, tab, tvNetCheck, tvVersion);
    }
    // Only the first missing id is reported; later ones show up only once it is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
