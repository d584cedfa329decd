/*
 * Connects a Notice model to the notice fragment. The only value it binds is the title's text
 * colour, chosen by whether the notice is important. setNotice stores the model, sets dirty bit
 * 0x1 and asks for a rebind. executeBindings copies and clears the flags under the lock, then sets
 * the colour. The other views are only located through sViewsWithIds and handed to the base class.
 */
package za.co.d6.relay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.d6.aeecommunicator.R;

import za.co.d6.relay.domain.models.Notice;
import za.co.d6.relay.presentation.views.CombinationAdView;

public class FragmentViewNoticeBindingImpl extends FragmentViewNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 14 come from this ID table. Slot 0 is the root and slot 1 is textTitle, which
        // the constructor reads directly.
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.community_container, 3);
        sViewsWithIds.put(R.id.image_community, 4);
        sViewsWithIds.put(R.id.text_community_name, 5);
        sViewsWithIds.put(R.id.text_date, 6);
        sViewsWithIds.put(R.id.container_recipients, 7);
        sViewsWithIds.put(R.id.spinner_recipient, 8);
        sViewsWithIds.put(R.id.adyo_zone, 9);
        sViewsWithIds.put(R.id.container_components, 10);
        sViewsWithIds.put(R.id.container_submit, 11);
        sViewsWithIds.put(R.id.container_payment_total, 12);
        sViewsWithIds.put(R.id.text_total, 13);
        sViewsWithIds.put(R.id.button_submit, 14);
    }

    public FragmentViewNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the bindings array length, one slot for each index from 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentViewNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CombinationAdView) bindings[9]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[4]
            , (NestedScrollView) bindings[2]
            , (Spinner) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            );
        // Only the two views located by tag, the root and the title, need their tags reset to
        // null.
        this.containerPage.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2 so the title colour is set even if no notice is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR; any bit inside 0x3 makes executeBindings recolour the
            // title.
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
        // Id 9 is the only variable this layout accepts; any other id returns false and stores
        // nothing.
        if (9 == variableId) {
            setNotice((Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotice(@Nullable Notice Notice) {
        this.mNotice = Notice;
        synchronized(this) {
            // OR keeps a pending invalidate bit so both requests merge into one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock leaves changes that arrive during the pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Notice notice = mNotice;
        boolean noticeImportant = false;
        int noticeImportantTextColorTextImportantTertiaryTextColorColorText = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null notice leaves important false, so the title gets colorText.
                if (notice != null) {
                    // read notice.important
                    noticeImportant = notice.getImportant();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(noticeImportant) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read notice.important ? @color/important_tertiary : @color/colorText
                noticeImportantTextColorTextImportantTertiaryTextColorColorText = getColorFromResource(textTitle, ((noticeImportant) ? (za.co.d6.relay.R.color.important_tertiary) : (za.co.d6.relay.R.color.colorText)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textTitle.setTextColor(noticeImportantTextColorTextImportantTertiaryTextColorColorText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): null
        flag 2 (0x4L): notice.important ? @color/important_tertiary : @color/colorText
        flag 3 (0x8L): notice.important ? @color/important_tertiary : @color/colorText
    flag mapping end*/
}
