/*
 * Implements the header drawer binding: it maps the inflated views into a fixed array of slots and
 * hands them to the parent constructor. It then keeps the shared click listener in step with five
 * menu rows. State lives in mDirtyFlags, which is guarded by synchronized blocks. invalidateAll
 * sets the full-rebind bit, setListener sets the listener bit, and executeBindings takes a
 * snapshot of the flags, clears them, and applies the listener when either bit is set. Every
 * change goes through requestRebind, so the views are updated when the framework next runs
 * executeBindings, not at once.
 */
package za.co.d6.relay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import za.co.d6.relay.R;

public class HeaderMainDrawerBindingImpl extends HeaderMainDrawerBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slot indexes in the bindings array. Views that carry binding expressions
     * are found by tag rather than by ID, and they take the lower slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 through 20 hold views that are reached only by ID. Slot 0 is the root, and slots
        // 1 to 5 are the five menu rows that take the listener.
        sViewsWithIds.put(R.id.container_header, 6);
        sViewsWithIds.put(R.id.container_brand, 7);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.image_logo, 8);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.container_side_menu_ad, 9);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.ad_side_menu, 10);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.button_view_account, 11);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.text_user_name, 12);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.text_account_info, 13);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.container_communities, 14);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.list_communities, 15);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.container_manage_communities, 16);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.button_test, 17);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.text_version, 18);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.text_android, 19);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.text_mode_env, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0 (0x1L): listener changed, bit 1 (0x2L): full rebind requested
    private long mDirtyFlags = -1L;
    /**
     * Has mapBindings fill a 21-element array: the root plus 20 views, matching the highest slot
     * number, 20.
     */
    public HeaderMainDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * A localFieldCount of 0 means no observable fields are tracked. Each cast must match the view
     * type in the layout at that slot, or construction fails with a ClassCastException.
     */
    private HeaderMainDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (za.co.d6.relay.presentation.views.CombinationAdView) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (za.co.d6.relay.presentation.views.HTMLTextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            );
        // The root is kept privately because it is the only bound view that is not one of the
        // parent's fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views. This frees their tags
        // for other use.
        this.mboundView0.setTag(null);
        this.menuContactCommunity.setTag(null);
        this.menuCustomiseChannels.setTag(null);
        this.menuFeedback.setTag(null);
        this.menuHelp.setTag(null);
        this.menuManageCommunities.setTag(null);
        // Stores this binding on the root view, so binding the same view again can find it.
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings
        // applies mListener (still null here) to all five rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, which means executeBindings has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ID 8 is the only one accepted; any other ID returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is stored before the dirty bit is set under the lock. So an executeBindings
     * that sees bit 0x1 also reads the new listener.
     */
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same ID 8 that setVariable handles, so observers of this binding learn that the
        // listener changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a setListener that happens
            // during binding sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Listener = mListener;
        // 0x3 covers both bits. For example, after setListener the flags are 0x1, and 0x1 & 0x3 =
        // 1, so the new listener (null included) is set on all five rows.
        if ((dirtyFlags & 0x3L) != 0) {
            this.menuContactCommunity.setOnClickListener(Listener);
            this.menuCustomiseChannels.setOnClickListener(Listener);
            this.menuFeedback.setOnClickListener(Listener);
            this.menuHelp.setOnClickListener(Listener);
            this.menuManageCommunities.setOnClickListener(Listener);
        }
    }
}
