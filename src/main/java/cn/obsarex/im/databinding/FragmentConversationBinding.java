/*
 * Abstract data binding for fragment_conversation. It holds typed references to the root
 * LinearLayout and ten child views and offers inflate and bind factories. The concrete work lives
 * in FragmentConversationBindingImpl, which DataBinderMapperImpl builds when it sees the layout's
 * tag. Every factory goes through DataBindingUtil's default component, so the binding returned
 * depends on the registered mapper resolving the layout id and root tag.
 */
package cn.obsarex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarex.im.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentConversationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout conversationRoot;

  @NonNull
  public final ImageView fragmentConversationAddIv;

  @NonNull
  public final ImageView fragmentConversationAvatar;

  @NonNull
  public final TextView fragmentConversationNameTv;

  @NonNull
  public final RecyclerView fragmentConversationRv;

  @NonNull
  public final ImageView fragmentConversationScrollTopIv;

  @NonNull
  public final ImageView fragmentConversationSearchIv;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvLoadingFirst;

  @NonNull
  public final View vPointLoading;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   * The view arguments come from the array the subclass fills with mapBindings, in the same order
   * as the fields.
   */
  public FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout conversationRoot, ImageView fragmentConversationAddIv, ImageView fragmentConversationAvatar, TextView fragmentConversationNameTv, RecyclerView fragmentConversationRv, ImageView fragmentConversationScrollTopIv, ImageView fragmentConversationSearchIv, LinearLayout llLoading, SmartRefreshLayout srl, TextView tvLoadingFirst, View vPointLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationRoot = conversationRoot;
    this.fragmentConversationAddIv = fragmentConversationAddIv;
    this.fragmentConversationAvatar = fragmentConversationAvatar;
    this.fragmentConversationNameTv = fragmentConversationNameTv;
    this.fragmentConversationRv = fragmentConversationRv;
    this.fragmentConversationScrollTopIv = fragmentConversationScrollTopIv;
    this.fragmentConversationSearchIv = fragmentConversationSearchIv;
    this.llLoading = llLoading;
    this.srl = srl;
    this.tvLoadingFirst = tvLoadingFirst;
    this.vPointLoading = vPointLoading;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and asks the mapper for its binding. The cast holds
    // because the mapper returns FragmentConversationBindingImpl for this layout.
    return (FragmentConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above with no parent and no attach, so the layout params are not resolved against a
    // container.
    return (FragmentConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through the mapper, so the view must carry the "layout/fragment_conversation_0" tag that
   * DataBinderMapperImpl.getDataBinder checks; any other tag makes it throw.
   */
  public static FragmentConversationBinding bind(@NonNull View view) {
    return (FragmentConversationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_conversation);
  }
}
