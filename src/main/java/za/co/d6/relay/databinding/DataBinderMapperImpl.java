package za.co.d6.relay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-binding layouts whose variables are domain models (article, notice, channel
 * subscription update, file resource, contact component, user) to their Impl classes. It joins the
 * build with those bindings; androidx.databinding.DataBinderMapperImpl adds it by name, so
 * DataBindingUtil finds these layouts as soon as it is there.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMPONENTCONTACT = 1;

  private static final int LAYOUT_FRAGMENTPROFILE = 2;

  private static final int LAYOUT_FRAGMENTVIEWARTICLE = 3;

  private static final int LAYOUT_FRAGMENTVIEWNOTICE = 4;

  private static final int LAYOUT_LISTITEMCHANNELSUBSCRIPTIONUPDATE = 5;

  private static final int LAYOUT_LISTITEMRESOURCEFILE = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.component_contact, LAYOUT_COMPONENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.fragment_view_article, LAYOUT_FRAGMENTVIEWARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.fragment_view_notice, LAYOUT_FRAGMENTVIEWNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.list_item_channel_subscription_update, LAYOUT_LISTITEMCHANNELSUBSCRIPTIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.d6.aeecommunicator.R.layout.list_item_resource_file, LAYOUT_LISTITEMRESOURCEFILE);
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
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    return new za.co.d6.relay.DataBinderMapperImpl().convertBrIdToString(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/component_contact_0", com.d6.aeecommunicator.R.layout.component_contact);
      sKeys.put("layout/fragment_profile_0", com.d6.aeecommunicator.R.layout.fragment_profile);
      sKeys.put("layout/fragment_view_article_0", com.d6.aeecommunicator.R.layout.fragment_view_article);
      sKeys.put("layout/fragment_view_notice_0", com.d6.aeecommunicator.R.layout.fragment_view_notice);
      sKeys.put("layout/list_item_channel_subscription_update_0", com.d6.aeecommunicator.R.layout.list_item_channel_subscription_update);
      sKeys.put("layout/list_item_resource_file_0", com.d6.aeecommunicator.R.layout.list_item_resource_file);
    }
  }
}
