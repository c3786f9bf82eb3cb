/*
 * Turns layout resource ids from two R classes into binding objects. Both getDataBinder forms
 * translate the id through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, check the root tag
 * against the layout's expected tag and build the matching BindingImpl; the View[] form serves
 * only layout_loading_view_in_dialog. getLayoutId maps a tag back to a resource id and
 * convertBrIdToString maps variable ids to names, all from static tables filled once.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melnetec.sandstalk.databinding.ActivityVideoDetailBindingImpl;
import com.melnetec.sandstalk.databinding.DialogWebBindingImpl;
import com.melnetec.sandstalk.databinding.ItemVideoCommentBindingImpl;
import com.melnetec.sandstalk.databinding.ItemVideoMaterialBindingImpl;
import com.melnetec.sandstalk.databinding.ItemVideoSummaryBindingImpl;
import com.obreno.basebusinesslib.databinding.LayoutLoadingViewInDialogBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

/**
 * Hand-written stand-in for the generated mapper. DataBindingUtil instantiates this class
 * directly, so it covers the layouts of all three modules in one flat table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get yields 0 for an absent key, so getDataBinder
   * can treat 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 1;

  private static final int LAYOUT_DIALOGWEB = 2;

  private static final int LAYOUT_ITEMVIDEOCOMMENT = 3;

  private static final int LAYOUT_ITEMVIDEOMATERIAL = 4;

  private static final int LAYOUT_ITEMVIDEOSUMMARY = 5;

  private static final int LAYOUT_LAYOUTLOADINGVIEWINDIALOG = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnetec.sandstalk.R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnetec.sandstalk.R.layout.dialog_web, LAYOUT_DIALOGWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnetec.sandstalk.R.layout.item_video_comment, LAYOUT_ITEMVIDEOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnetec.sandstalk.R.layout.item_video_material, LAYOUT_ITEMVIDEOMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melnetec.sandstalk.R.layout.item_video_summary, LAYOUT_ITEMVIDEOSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obreno.basebusinesslib.R.layout.layout_loading_view_in_dialog, LAYOUT_LAYOUTLOADINGVIEWINDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table, for example a layout with no binding, comes back as 0 and skips
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag check runs before the switch, so an untagged view throws even for
        // layout_loading_view_in_dialog, while a tagged one with that id returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Merge layouts (layout_loading_view_in_dialog) have no case here and yield null; they are
      // bound through the View[] form below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          // Calling equals on the literal accepts a tag of any type; a mismatch means the view is
          // not the root of activity_video_detail, so it throws rather than wiring the wrong
          // views.
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEB: {
          if ("layout/dialog_web_0".equals(tag)) {
            return new DialogWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOCOMMENT: {
          if ("layout/item_video_comment_0".equals(tag)) {
            return new ItemVideoCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOMATERIAL: {
          if ("layout/item_video_material_0".equals(tag)) {
            return new ItemVideoMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOSUMMARY: {
          if ("layout/item_video_summary_0".equals(tag)) {
            return new ItemVideoSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_summary is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup because views[0] is read below; a null or empty array returns null
    // even for a known layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only merge layouts are handled in the multi-view form.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTLOADINGVIEWINDIALOG: {
          if ("layout/layout_loading_view_in_dialog_0".equals(tag)) {
            return new LayoutLoadingViewInDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_loading_view_in_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Ids 1 to 5 have no case in this switch and reach here, so multi-view binding of those
    // layouts yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its table is built on the first getLayoutId call
    // rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag such as "layout/dialog_web_1" returns 0, the same value as a null tag,
    // instead of unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so any id other than 0 or 1 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    // BR ids: 0 is _all, 1 is vm (hard-coded in ActivityVideoDetailBindingImpl).
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      // Each tag here matches the string getDataBinder compares, so getLayoutId(tag) followed by
      // getDataBinder with that id selects the same binding class; renaming one side alone breaks
      // that round trip.
      sKeys.put("layout/activity_video_detail_0", com.melnetec.sandstalk.R.layout.activity_video_detail);
      sKeys.put("layout/dialog_web_0", com.melnetec.sandstalk.R.layout.dialog_web);
      sKeys.put("layout/item_video_comment_0", com.melnetec.sandstalk.R.layout.item_video_comment);
      sKeys.put("layout/item_video_material_0", com.melnetec.sandstalk.R.layout.item_video_material);
      sKeys.put("layout/item_video_summary_0", com.melnetec.sandstalk.R.layout.item_video_summary);
      sKeys.put("layout/layout_loading_view_in_dialog_0", com.obreno.basebusinesslib.R.layout.layout_loading_view_in_dialog);
    }
  }
}
