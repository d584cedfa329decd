/*
 * Data-binding implementation for one list row showing a file resource. The constructor maps the
 * inflated views into an array, passes them to the superclass fields, and schedules a first
 * binding pass. The `mDirtyFlags` bitmask records what must be redrawn: `setResource` sets bit 0x1
 * and `invalidateAll` sets bit 0x2. `executeBindings` reads and clears the flags under the object
 * lock, then writes the resource's file name into the text view when either bit was set.
 */
package za.co.d6.relay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.ibrahimsn.lib.R;

import za.co.d6.relay.domain.models.resources.FileResource;
import za.co.d6.relay.presentation.views.DeliverableCellLayout;

public class ListItemResourceFileBindingImpl extends ListItemResourceFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to a slot in the bindings array that `mapBindings` fills.
        // Slots 0 and 1 are not listed here; the constructor clears the tags of those two views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.image_file_type, 3);
        sViewsWithIds.put(za.co.d6.relay.R.id.image_community_logo, 4);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.text_title, 5);
        sViewsWithIds.put(com.d6.aeecommunicator.R.id.text_size, 6);
        sViewsWithIds.put(za.co.d6.relay.R.id.container_categories, 7);
    }

    /**
     * The initial value -1L has every bit set. The constructor's `invalidateAll` call then
     * replaces it with 2L.
     */
    private long mDirtyFlags = -1L;

    public ListItemResourceFileBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // The size is 8 because slots run from 0 to 7, the highest index used in `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListItemResourceFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why `onFieldChange` can return
        // false. The casts must follow the superclass parameter order: for example, slot 4 holds
        // the community logo and slot 3 holds the file type image.
        super(bindingComponent, root, 0
                , (DeliverableCellLayout) bindings[0]
                , (CardView) bindings[2]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // The tags are cleared after `mapBindings` has read them, and `setRootTag` links the root
        // view back to this binding.
        this.cell.setTag(null);
        this.textFileName.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first pass write the file name, even if `setResource`
        // is never called; in that case the text view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed in, so it drops the -1L start value and any
            // pending resource bit. Bit 0x2 alone still passes the 0x3 test.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the id of the resource variable. Any other id returns false and changes nothing. A
        // value that is not a `FileResource` throws `ClassCastException`.
        if (12 == variableId) {
            setResource((FileResource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResource(@Nullable FileResource Resource) {
        // The field is written before the flag is set, so the pass started by `requestRebind` sees
        // the new value.
        this.mResource = Resource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a `setResource` call that arrives
        // during this pass sets a fresh bit and triggers another rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String resourceFileName = null;
        FileResource resource = mResource;

        // 0x3 is the resource bit 0x1 combined with the full-refresh bit 0x2. For example, after
        // `setResource` the flags are 0x1, and 0x1 & 0x3 = 1, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {


            if (resource != null) {
                // read resource.fileName
                resourceFileName = resource.getFileName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textFileName, resourceFileName);
        }
    }

}
