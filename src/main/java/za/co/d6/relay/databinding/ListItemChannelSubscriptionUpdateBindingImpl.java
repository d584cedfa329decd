/*
 * Keeps a title text view in step with a subscription update object through Android data binding.
 * setUpdate, called directly or through setVariable, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock, then writes the
 * update's community name into the title. The constructor maps the inflated views into a six-slot
 * array, passes the typed views to the superclass, and forces one full bind.
 */
package za.co.d6.relay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.ibrahimsn.lib.R;

public class ListItemChannelSubscriptionUpdateBindingImpl extends ListItemChannelSubscriptionUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the array that mapBindings fills. Slot 0 is
        // the root and slot 1 the title; these two have no entry here and are located by tag
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.text_body, 3);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.image_community, 4);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.button_dismiss, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListItemChannelSubscriptionUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds six slots: index 0 for the root, 1 for the title and 2 to 5 for the IDs
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemChannelSubscriptionUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (za.co.d6.relay.presentation.views.HTMLTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root and the title were located by tag during mapping, and their tags are reset to
        // null once found.
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings writes the title even before
        // any update is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending update bit is replaced by the refresh
                // bit; either bit passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the only variable ID accepted here; any other ID returns false, so the caller can
        // tell the value was ignored.
        if (13 == variableId) {
            setUpdate((za.co.d6.relay.domain.models.ChannelSubscriptionUpdate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdate(@Nullable za.co.d6.relay.domain.models.ChannelSubscriptionUpdate Update) {
        this.mUpdate = Update;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same ID that setVariable accepts, so observers of this binding hear that the
        // update changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears in one locked step, so a setUpdate racing this method sets a fresh
            // bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String updateCommunityName = null;
        za.co.d6.relay.domain.models.ChannelSubscriptionUpdate update = mUpdate;

        // Bit 0x1 comes from setUpdate and bit 0x2 from invalidateAll. For example, right after
        // construction the flags are 0x2, and setUpdate makes them 0x3. In both cases this block
        // runs once and the flags end at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null update the name stays null, and null is what gets passed to setText
                // below.
                if (update != null) {
                    // read update.communityName
                    updateCommunityName = update.getCommunityName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, updateCommunityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): update
        flag 1 (0x2L): null
    flag mapping end*/
}
