/*
 * Resolves data binding objects for eight chat layouts by mapping each R.layout id to a local
 * constant from 1 to 8, then checking the root view's tag against the one accepted
 * "layout/<name>_0" string before building the matching binding class. getLayoutId runs the
 * reverse path, from tag string to R.layout id, through InnerLayoutIdLookup. All lookup tables are
 * filled once in static initializers and only read afterwards. collectDependencies returns the
 * mappers of six other modules for the data binding framework to consult alongside this one.
 */
package com.obsarex.im.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obsarex.im.chat.databinding.ActivityBaseChatBindingImpl;
import com.obsarex.im.chat.databinding.FragmentEmojiBindingImpl;
import com.obsarex.im.chat.databinding.FragmentFileMsgHistoryBindingImpl;
import com.obsarex.im.chat.databinding.FragmentGroupAidAllBindingImpl;
import com.obsarex.im.chat.databinding.FragmentMediaMsgHistoryBindingImpl;
import com.obsarex.im.chat.databinding.FragmentStickersMallBindingImpl;
import com.obsarex.im.chat.databinding.FragmentStickersPackageBindingImpl;
import com.obsarex.im.chat.databinding.FragmentTextMsgHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key; the
   * localizedLayoutId > 0 tests in both getDataBinder methods depend on 0 meaning "not one of
   * ours".
   */
  private static final int LAYOUT_ACTIVITYBASECHAT = 1;

  private static final int LAYOUT_FRAGMENTEMOJI = 2;

  private static final int LAYOUT_FRAGMENTFILEMSGHISTORY = 3;

  private static final int LAYOUT_FRAGMENTGROUPAIDALL = 4;

  private static final int LAYOUT_FRAGMENTMEDIAMSGHISTORY = 5;

  private static final int LAYOUT_FRAGMENTSTICKERSMALL = 6;

  private static final int LAYOUT_FRAGMENTSTICKERSPACKAGE = 7;

  private static final int LAYOUT_FRAGMENTTEXTMSGHISTORY = 8;

  /**
   * Keyed by R.layout id, valued by the local constants above; the capacity of 8 matches the eight
   * puts in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_chat, LAYOUT_ACTIVITYBASECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji, LAYOUT_FRAGMENTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_msg_history, LAYOUT_FRAGMENTFILEMSGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_aid_all, LAYOUT_FRAGMENTGROUPAIDALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_msg_history, LAYOUT_FRAGMENTMEDIAMSGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stickers_mall, LAYOUT_FRAGMENTSTICKERSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stickers_package, LAYOUT_FRAGMENTSTICKERSPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_msg_history, LAYOUT_FRAGMENTTEXTMSGHISTORY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id not in the table reads as 0, skips the whole block and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag fails fast here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; any other non-null tag for a known layout throws
      // IllegalArgumentException with the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASECHAT: {
          if ("layout/activity_base_chat_0".equals(tag)) {
            return new ActivityBaseChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMOJI: {
          if ("layout/fragment_emoji_0".equals(tag)) {
            return new FragmentEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEMSGHISTORY: {
          if ("layout/fragment_file_msg_history_0".equals(tag)) {
            return new FragmentFileMsgHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_msg_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPAIDALL: {
          if ("layout/fragment_group_aid_all_0".equals(tag)) {
            return new FragmentGroupAidAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_aid_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAMSGHISTORY: {
          if ("layout/fragment_media_msg_history_0".equals(tag)) {
            return new FragmentMediaMsgHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_msg_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKERSMALL: {
          if ("layout/fragment_stickers_mall_0".equals(tag)) {
            return new FragmentStickersMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stickers_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKERSPACKAGE: {
          if ("layout/fragment_stickers_package_0".equals(tag)) {
            return new FragmentStickersPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stickers_package is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTMSGHISTORY: {
          if ("layout/fragment_text_msg_history_0".equals(tag)) {
            return new FragmentTextMsgHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_msg_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the eight in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Returns null for a null or empty array; for a layout in the table it reads only views[0] and
   * throws when that view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps auto-unboxing of a missing entry from throwing NullPointerException;
    // unknown tags give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Key 0 is the only entry, so every other id yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below, one per dependent module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.obsarex.base.DataBinderMapperImpl());
    result.add(new com.obsarex.imsdk.contact.DataBinderMapperImpl());
    result.add(new com.obsarex.mediapick.DataBinderMapperImpl());
    result.add(new com.dradario.network.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds one entry, id 0 mapped to "_all", read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag; each string here must match the one tested
   * in getDataBinder exactly, or getLayoutId and getDataBinder disagree about the same view.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_base_chat_0", R.layout.activity_base_chat);
      sKeys.put("layout/fragment_emoji_0", R.layout.fragment_emoji);
      sKeys.put("layout/fragment_file_msg_history_0", R.layout.fragment_file_msg_history);
      sKeys.put("layout/fragment_group_aid_all_0", R.layout.fragment_group_aid_all);
      sKeys.put("layout/fragment_media_msg_history_0", R.layout.fragment_media_msg_history);
      sKeys.put("layout/fragment_stickers_mall_0", R.layout.fragment_stickers_mall);
      sKeys.put("layout/fragment_stickers_package_0", R.layout.fragment_stickers_package);
      sKeys.put("layout/fragment_text_msg_history_0", R.layout.fragment_text_msg_history);
    }
  }
}
