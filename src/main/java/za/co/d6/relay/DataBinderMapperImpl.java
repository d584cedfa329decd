package za.co.d6.relay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.d6.relay.databinding.ComponentContactBindingImpl;
import za.co.d6.relay.databinding.ComponentItemisedPaymentBindingImpl;
import za.co.d6.relay.databinding.FragmentProfileBindingImpl;
import za.co.d6.relay.databinding.FragmentViewArticleBindingImpl;
import za.co.d6.relay.databinding.FragmentViewNoticeBindingImpl;
import za.co.d6.relay.databinding.HeaderMainDrawerBindingImpl;
import za.co.d6.relay.databinding.ListItemChannelSubscriptionUpdateBindingImpl;
import za.co.d6.relay.databinding.ListItemResourceFileBindingImpl;
import za.co.d6.relay.databinding.WidgetPartMoreBindingImpl;
import za.co.d6.relay.databinding.WidgetResponseHalfCompletedBindingImpl;

/**
 * Maps each data-binding layout of the app module to its Impl class, checking the root tag that
 * the layout carries (layout/NAME_0).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMPONENTCONTACT = 1;

  private static final int LAYOUT_COMPONENTITEMISEDPAYMENT = 2;

  private static final int LAYOUT_FRAGMENTPROFILE = 3;

  private static final int LAYOUT_FRAGMENTVIEWARTICLE = 4;

  private static final int LAYOUT_FRAGMENTVIEWNOTICE = 5;

  private static final int LAYOUT_HEADERMAINDRAWER = 6;

  private static final int LAYOUT_LISTITEMCHANNELSUBSCRIPTIONUPDATE = 7;

  private static final int LAYOUT_LISTITEMRESOURCEFILE = 8;

  private static final int LAYOUT_WIDGETPARTMORE = 9;

  private static final int LAYOUT_WIDGETRESPONSEHALFCOMPLETED = 10;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.component_contact, LAYOUT_COMPONENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.component_itemised_payment, LAYOUT_COMPONENTITEMISEDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.fragment_view_article, LAYOUT_FRAGMENTVIEWARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.fragment_view_notice, LAYOUT_FRAGMENTVIEWNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.header_main_drawer, LAYOUT_HEADERMAINDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.list_item_channel_subscription_update, LAYOUT_LISTITEMCHANNELSUBSCRIPTIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.list_item_resource_file, LAYOUT_LISTITEMRESOURCEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.widget_part_more, LAYOUT_WIDGETPARTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.widget_response_half_completed, LAYOUT_WIDGETRESPONSEHALFCOMPLETED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMPONENTCONTACT: {
          if ("layout/component_contact_0".equals(tag)) {
            return new ComponentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTITEMISEDPAYMENT: {
          if ("layout/component_itemised_payment_0".equals(tag)) {
            return new ComponentItemisedPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_itemised_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWARTICLE: {
          if ("layout/fragment_view_article_0".equals(tag)) {
            return new FragmentViewArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWNOTICE: {
          if ("layout/fragment_view_notice_0".equals(tag)) {
            return new FragmentViewNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERMAINDRAWER: {
          if ("layout/header_main_drawer_0".equals(tag)) {
            return new HeaderMainDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_main_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANNELSUBSCRIPTIONUPDATE: {
          if ("layout/list_item_channel_subscription_update_0".equals(tag)) {
            return new ListItemChannelSubscriptionUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_channel_subscription_update is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRESOURCEFILE: {
          if ("layout/list_item_resource_file_0".equals(tag)) {
            return new ListItemResourceFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_resource_file is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPARTMORE: {
          if ("layout/widget_part_more_0".equals(tag)) {
            return new WidgetPartMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_part_more is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETRESPONSEHALFCOMPLETED: {
          if ("layout/widget_response_half_completed_0".equals(tag)) {
            return new WidgetResponseHalfCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_response_half_completed is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.article, "article");
      sKeys.put(BR.contact, "contact");
      sKeys.put(BR.dirty, "dirty");
      sKeys.put(BR.important, "important");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.notice, "notice");
      sKeys.put(BR.numItems, "numItems");
      sKeys.put(BR.resource, "resource");
      sKeys.put(BR.update, "update");
      sKeys.put(BR.user, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/component_contact_0", com.d6.aeecommunicator.R.layout.component_contact);
      sKeys.put("layout/component_itemised_payment_0", com.d6.aeecommunicator.R.layout.component_itemised_payment);
      sKeys.put("layout/fragment_profile_0", com.d6.aeecommunicator.R.layout.fragment_profile);
      sKeys.put("layout/fragment_view_article_0", com.d6.aeecommunicator.R.layout.fragment_view_article);
      sKeys.put("layout/fragment_view_notice_0", com.d6.aeecommunicator.R.layout.fragment_view_notice);
      sKeys.put("layout/header_main_drawer_0", com.d6.aeecommunicator.R.layout.header_main_drawer);
      sKeys.put("layout/list_item_channel_subscription_update_0", com.d6.aeecommunicator.R.layout.list_item_channel_subscription_update);
      sKeys.put("layout/list_item_resource_file_0", com.d6.aeecommunicator.R.layout.list_item_resource_file);
      sKeys.put("layout/widget_part_more_0", com.d6.aeecommunicator.R.layout.widget_part_more);
      sKeys.put("layout/widget_response_half_completed_0", com.d6.aeecommunicator.R.layout.widget_response_half_completed);
    }
  }
}
