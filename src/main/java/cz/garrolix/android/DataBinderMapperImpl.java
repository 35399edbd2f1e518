/*
 * Maps layout resource ids to the binding classes for seven layouts. A lookup table first turns
 * the resource id into a local code from one to seven. The view's tag must then exactly match the
 * expected layout/<name>_0 string before the matching binding is built. getLayoutId does the
 * reverse, from tag string to resource id. collectDependencies adds the base adapters mapper so
 * its bindings can be resolved too.
 */
package cz.garrolix.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.garrolix.android.databinding.ChannelCardBindingImpl;
import cz.garrolix.android.databinding.DialogRateAppBindingImpl;
import cz.garrolix.android.databinding.EventCardBindingImpl;
import cz.garrolix.android.databinding.FragmentHomeScreenBindingImpl;
import cz.garrolix.android.databinding.PartnerLogoBindingImpl;
import cz.garrolix.android.databinding.SectionBindingImpl;
import cz.garrolix.android.databinding.ShadowOverlayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes must stay distinct and above zero, because a zero from the lookup table means the
   * layout is not handled here.
   */
  private static final int LAYOUT_CHANNELCARD = 1;

  private static final int LAYOUT_DIALOGRATEAPP = 2;

  private static final int LAYOUT_EVENTCARD = 3;

  private static final int LAYOUT_FRAGMENTHOMESCREEN = 4;

  private static final int LAYOUT_PARTNERLOGO = 5;

  private static final int LAYOUT_SECTION = 6;

  private static final int LAYOUT_SHADOWOVERLAY = 7;

  /**
   * SparseIntArray.get returns 0 for a missing key, which the getDataBinder methods rely on to
   * skip layouts that are not in this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_card, LAYOUT_CHANNELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_app, LAYOUT_DIALOGRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_card, LAYOUT_EVENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_screen, LAYOUT_FRAGMENTHOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partner_logo, LAYOUT_PARTNERLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section, LAYOUT_SECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shadow_overlay, LAYOUT_SHADOWOVERLAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: a view inflated from R.layout.section gives local code 6; with tag
    // "layout/section_0" a SectionBindingImpl is returned, while any other tag throws
    // IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id falls through to return null, and the caller then decides how to
    // continue.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error rather than as an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHANNELCARD: {
          if ("layout/channel_card_0".equals(tag)) {
            return new ChannelCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for channel_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEAPP: {
          if ("layout/dialog_rate_app_0".equals(tag)) {
            return new DialogRateAppBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTCARD: {
          if ("layout/event_card_0".equals(tag)) {
            return new EventCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for event_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESCREEN: {
          if ("layout/fragment_home_screen_0".equals(tag)) {
            return new FragmentHomeScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTNERLOGO: {
          if ("layout/partner_logo_0".equals(tag)) {
            return new PartnerLogoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partner_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTION: {
          if ("layout/section_0".equals(tag)) {
            return new SectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for section is invalid. Received: " + tag);
        }
        case  LAYOUT_SHADOWOVERLAY: {
          if ("layout/shadow_overlay_0".equals(tag)) {
            return new ShadowOverlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shadow_overlay is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked, and the method throws for a known layout without a tag and returns null in every
    // other case.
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
    // Null or unknown tags give 0, which callers read as no layout found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 is registered, mapping to "_all"; any other id gives null because
    // SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are only initialised on first access, so these tables are built only
   * when a string lookup is actually made.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/channel_card_0", R.layout.channel_card);
      sKeys.put("layout/dialog_rate_app_0", R.layout.dialog_rate_app);
      sKeys.put("layout/event_card_0", R.layout.event_card);
      sKeys.put("layout/fragment_home_screen_0", R.layout.fragment_home_screen);
      sKeys.put("layout/partner_logo_0", R.layout.partner_logo);
      sKeys.put("layout/section_0", R.layout.section);
      sKeys.put("layout/shadow_overlay_0", R.layout.shadow_overlay);
    }
  }
}
