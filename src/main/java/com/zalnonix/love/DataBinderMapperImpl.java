/*
 * Turns a layout resource id and its inflated root view into the matching binding object for seven
 * layouts of the app. getDataBinder first translates the resource id through a static table into a
 * small local constant. It then checks that the root view's tag reads layout/<name>_0 before it
 * constructs the binding. getLayoutId runs the other way, from a tag string back to a resource id,
 * and convertBrIdToString turns a variable id from BR into its name. All tables are static and
 * filled once, so every instance shares them.
 */
package com.zalnonix.love;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalnonix.love.databinding.DialogHintBindingImpl;
import com.zalnonix.love.databinding.DialogTextListVerticalBindingImpl;
import com.zalnonix.love.databinding.FragmentHomeNewBindingImpl;
import com.zalnonix.love.databinding.FragmentMyNewBindingImpl;
import com.zalnonix.love.databinding.ItemBlackListBindingImpl;
import com.zalnonix.love.databinding.ItemHomeSystemReconmmendBindingImpl;
import com.zalnonix.love.databinding.ItemMyFirstItemBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGHINT = 1;

  private static final int LAYOUT_DIALOGTEXTLISTVERTICAL = 2;

  private static final int LAYOUT_FRAGMENTHOMENEW = 3;

  private static final int LAYOUT_FRAGMENTMYNEW = 4;

  private static final int LAYOUT_ITEMBLACKLIST = 5;

  private static final int LAYOUT_ITEMHOMESYSTEMRECONMMEND = 6;

  private static final int LAYOUT_ITEMMYFIRSTITEM = 7;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 7. SparseIntArray.get returns 0
   * for an absent key, so the local constants start at 1 and 0 marks a layout this mapper does not
   * know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnonix.love.R.layout.dialog_hint, LAYOUT_DIALOGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnonix.love.R.layout.dialog_text_list_vertical, LAYOUT_DIALOGTEXTLISTVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnonix.love.R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnonix.love.R.layout.fragment_my_new, LAYOUT_FRAGMENTMYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnonix.love.R.layout.item_black_list, LAYOUT_ITEMBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnonix.love.R.layout.item_home_system_reconmmend, LAYOUT_ITEMHOMESYSTEMRECONMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnonix.love.R.layout.item_my_first_item, LAYOUT_ITEMMYFIRSTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout this table does not hold gives 0 here and falls through to the null at the end,
    // meaning this mapper does not handle it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every bound root must carry its layout tag, so an untagged root is an error rather than a
      // miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGHINT: {
          // The tag must be exactly layout/dialog_hint_0. The same layout id with any other tag
          // value throws, for example a tag left by a different layout. Each case below follows
          // this pattern with its own name.
          if ("layout/dialog_hint_0".equals(tag)) {
            return new DialogHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTLISTVERTICAL: {
          if ("layout/dialog_text_list_vertical_0".equals(tag)) {
            return new DialogTextListVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_list_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENEW: {
          if ("layout/fragment_home_new_0".equals(tag)) {
            return new FragmentHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYNEW: {
          if ("layout/fragment_my_new_0".equals(tag)) {
            return new FragmentMyNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLACKLIST: {
          if ("layout/item_black_list_0".equals(tag)) {
            return new ItemBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESYSTEMRECONMMEND: {
          if ("layout/item_home_system_reconmmend_0".equals(tag)) {
            return new ItemHomeSystemReconmmendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_system_reconmmend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYFIRSTITEM: {
          if ("layout/item_my_first_item_0".equals(tag)) {
            return new ItemMyFirstItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_first_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases listed, a known layout id whose first view is tagged still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Works in reverse of the switch above: a tag such as layout/item_black_list_0 yields
    // R.layout.item_black_list, and an unknown or null tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 2 gives "model" and 0 gives "_all"; an id missing from the table gives null
    // from SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 for the single dependency, the base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is built on the first call to convertBrIdToString rather than when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "listener");
      sKeys.put(2, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must match the tag strings tested in getDataBinder, or getLayoutId and
     * getDataBinder disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/dialog_hint_0", com.zalnonix.love.R.layout.dialog_hint);
      sKeys.put("layout/dialog_text_list_vertical_0", com.zalnonix.love.R.layout.dialog_text_list_vertical);
      sKeys.put("layout/fragment_home_new_0", com.zalnonix.love.R.layout.fragment_home_new);
      sKeys.put("layout/fragment_my_new_0", com.zalnonix.love.R.layout.fragment_my_new);
      sKeys.put("layout/item_black_list_0", com.zalnonix.love.R.layout.item_black_list);
      sKeys.put("layout/item_home_system_reconmmend_0", com.zalnonix.love.R.layout.item_home_system_reconmmend);
      sKeys.put("layout/item_my_first_item_0", com.zalnonix.love.R.layout.item_my_first_item);
    }
  }
}
