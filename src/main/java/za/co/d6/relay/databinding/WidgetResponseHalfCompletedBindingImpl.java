/*
 * Data-binding implementation for a half-completed response widget. The constructor maps a
 * two-slot bindings array and passes the response text view to the superclass. It keeps the
 * `LinearLayout` root privately and calls `invalidateAll` to request a first pass. The `important`
 * variable is stored by `setImportant` without marking anything dirty. `executeBindings` only
 * clears the flags and writes nothing to the views, so a pass never changes what is shown.
 */
package za.co.d6.relay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.d6.aeecommunicator.R;

public class WidgetResponseHalfCompletedBindingImpl extends WidgetResponseHalfCompletedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // `text_response` goes to slot 1 of the bindings array; slot 0 is the root and needs no
        // entry.
        sViewsWithIds.put(R.id.text_response, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The start value -1L has every bit set; `invalidateAll` in the constructor then sets it to
     * exactly 2L.
     */
    private long mDirtyFlags = -1L;

    public WidgetResponseHalfCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        // The size is 2, which covers the root at index 0 and the response text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WidgetResponseHalfCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // Only the text view goes to the superclass, so the root is held here. Its tag is cleared
        // once `mapBindings` has used it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned instead of ORed, so it replaces any earlier bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means work is pending. Since `executeBindings` resets the field to
            // 0, this becomes false after each pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the id of the `important` variable. Any other id returns false and leaves state
        // unchanged, and a non-Boolean value throws `ClassCastException`.
        if (6 == variableId) {
            setImportant((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImportant(@Nullable Boolean Important) {
        // Only the field is written; no dirty bit is set and no rebind is requested.
        this.mImportant = Important;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The clear happens under the lock shared with `invalidateAll` and `hasPendingBindings`,
        // so those methods see a consistent value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
