/*
 * Declares the typed view holder for the activity_base_chat layout, with one final field per view
 * that has an ID, filled in by a subclass constructor. Static factories inflate or bind that
 * layout through the data binding library. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_base_chat, and the library picks the concrete
 * subclass from that layout ID, so the result can be cast to this type. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.obsarex.im.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.view.custom.LoadingView;
import com.obsarex.base.view.custom.expandablelayout.ExpandableLayout;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.view.ChatBottomBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract, so callers depend only on the field set and never on the subclass that populates it.
 */
public abstract class ActivityBaseChatBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableLayout areaCallPanel;

  @NonNull
  public final LinearLayout areaGroupNotice;

  @NonNull
  public final LinearLayout areaLink;

  @NonNull
  public final LinearLayout bottomMultiLl;

  @NonNull
  public final ImageView btGroupNoticeClose;

  @NonNull
  public final ImageView btLinkAdd;

  @NonNull
  public final ImageView btLinkSetting;

  @NonNull
  public final ImageView btNetworkDetection;

  @NonNull
  public final ChatBottomBar chatBottomBar;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final FrameLayout flMultiple;

  @NonNull
  public final ImageView headerLeftBackIv;

  @NonNull
  public final ImageView ivBaseChatMsgTop;

  @NonNull
  public final ImageView ivChatSchedule;

  @NonNull
  public final ImageView ivChatSetting;

  @NonNull
  public final ImageView ivGroupNotice;

  /**
   * Declared as plain View, like vLine, vLine2 and viewLinkHolder, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View ivOnline;

  @NonNull
  public final LinearLayout llChatMsgTop;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final LinearLayout llTopButton;

  @NonNull
  public final LinearLayout llTopName;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView mergeForwardTv;

  @NonNull
  public final ConstraintLayout rlChatContentListRoot;

  @NonNull
  public final RecyclerView rvChatMsgTop;

  @NonNull
  public final RecyclerView rvChatMsgTopIndicator;

  @NonNull
  public final RecyclerView rvLink;

  @NonNull
  public final RecyclerView rvMsgData;

  @NonNull
  public final CardView scrollBottomIv;

  @NonNull
  public final TextView singleForwardTv;

  @NonNull
  public final SmartRefreshLayout srlMsg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChatMsgTopUp;

  @NonNull
  public final TextView tvGroupNotice;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View viewLinkHolder;

  /**
   * Fields are assigned by position, so this parameter order must match the order in which the
   * subclass passes its views. Many parameters share a type (ten TextViews and nine ImageViews),
   * so a swap would still compile and quietly put the wrong view in a field. _localFieldCount
   * sizes the base class's tracking of observed fields.
   */
  public ActivityBaseChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout areaCallPanel, LinearLayout areaGroupNotice, LinearLayout areaLink,
      LinearLayout bottomMultiLl, ImageView btGroupNoticeClose, ImageView btLinkAdd,
      ImageView btLinkSetting, ImageView btNetworkDetection, ChatBottomBar chatBottomBar,
      TextView deleteTv, FrameLayout flMultiple, ImageView headerLeftBackIv,
      ImageView ivBaseChatMsgTop, ImageView ivChatSchedule, ImageView ivChatSetting,
      ImageView ivGroupNotice, View ivOnline, LinearLayout llChatMsgTop, LinearLayout llManage,
      LinearLayout llTopButton, LinearLayout llTopName, LoadingView loadingView,
      TextView mergeForwardTv, ConstraintLayout rlChatContentListRoot, RecyclerView rvChatMsgTop,
      RecyclerView rvChatMsgTopIndicator, RecyclerView rvLink, RecyclerView rvMsgData,
      CardView scrollBottomIv, TextView singleForwardTv, SmartRefreshLayout srlMsg, TextView tvCancel,
      TextView tvChatMsgTopUp, TextView tvGroupNotice, TextView tvIp, TextView tvMultiple,
      TextView tvNickname, TextView tvTips, View vLine, View vLine2, View viewLinkHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCallPanel = areaCallPanel;
    this.areaGroupNotice = areaGroupNotice;
    this.areaLink = areaLink;
    this.bottomMultiLl = bottomMultiLl;
    this.btGroupNoticeClose = btGroupNoticeClose;
    this.btLinkAdd = btLinkAdd;
    this.btLinkSetting = btLinkSetting;
    this.btNetworkDetection = btNetworkDetection;
    this.chatBottomBar = chatBottomBar;
    this.deleteTv = deleteTv;
    this.flMultiple = flMultiple;
    this.headerLeftBackIv = headerLeftBackIv;
    this.ivBaseChatMsgTop = ivBaseChatMsgTop;
    this.ivChatSchedule = ivChatSchedule;
    this.ivChatSetting = ivChatSetting;
    this.ivGroupNotice = ivGroupNotice;
    this.ivOnline = ivOnline;
    this.llChatMsgTop = llChatMsgTop;
    this.llManage = llManage;
    this.llTopButton = llTopButton;
    this.llTopName = llTopName;
    this.loadingView = loadingView;
    this.mergeForwardTv = mergeForwardTv;
    this.rlChatContentListRoot = rlChatContentListRoot;
    this.rvChatMsgTop = rvChatMsgTop;
    this.rvChatMsgTopIndicator = rvChatMsgTopIndicator;
    this.rvLink = rvLink;
    this.rvMsgData = rvMsgData;
    this.scrollBottomIv = scrollBottomIv;
    this.singleForwardTv = singleForwardTv;
    this.srlMsg = srlMsg;
    this.tvCancel = tvCancel;
    this.tvChatMsgTopUp = tvChatMsgTopUp;
    this.tvGroupNotice = tvGroupNotice;
    this.tvIp = tvIp;
    this.tvMultiple = tvMultiple;
    this.tvNickname = tvNickname;
    this.tvTips = tvTips;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.viewLinkHolder = viewLinkHolder;
  }

  @NonNull
  public static ActivityBaseChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout_* attributes from the XML are dropped,
    // because only a parent can turn them into LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still lets the inflater build the root's
    // LayoutParams from that parent without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and passes the result to the binding mapper registered
    // for this layout ID, which is why the cast to this type holds.
    return (ActivityBaseChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_chat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaseChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching, so the root's XML layout
    // parameters are likewise lost.
    return (ActivityBaseChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_chat, null, false, component);
  }

  public static ActivityBaseChatBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The view is expected to be the root of an
    // activity_base_chat layout, because bind resolves the binding by that layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the base class select this layout's subclass, which then fills every
    // field from the view tree.
    return (ActivityBaseChatBinding)bind(component, view, R.layout.activity_base_chat);
  }
}
