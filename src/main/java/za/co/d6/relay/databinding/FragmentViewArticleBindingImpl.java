/*
 * Connects an Article model to the article fragment's views through the data binding runtime.
 * setArticle stores the model, marks dirty bit 0x1 and asks for a rebind. executeBindings later
 * copies and clears the flags under the lock, then reads the title, content text and button
 * fields. It derives the button's visibility, tint and text colour, turning colour strings into
 * ints, and uses resource colours when a string is null or can't be parsed. Views come from the
 * bindings array built by mapBindings, with sViewsWithIds giving the slots for views found by ID.
 */
package za.co.d6.relay.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.d6.aeecommunicator.R;

import za.co.d6.relay.domain.models.Article;
import za.co.d6.relay.presentation.views.CombinationAdView;

public class FragmentViewArticleBindingImpl extends FragmentViewArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 9 are filled by ID lookup through this table. Slots 0 to 3 aren't listed
        // here; the constructor reads them from bindings as containerPage, textTitle, textContent
        // and buttonAction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.community_container, 5);
        sViewsWithIds.put(R.id.image_community, 6);
        sViewsWithIds.put(R.id.container_recipients, 7);
        sViewsWithIds.put(R.id.spinner_recipient, 8);
        sViewsWithIds.put(R.id.adyo_zone, 9);
    }
    // views
    @NonNull
    private final TextView textContent;

    public FragmentViewArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, one slot for each index from 0 to 9 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentViewArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange ignoring
        // every change. The casts follow the slot numbers in sViewsWithIds, so changing that table
        // means changing these indices as well.
        super(bindingComponent, root, 0
            , (CombinationAdView) bindings[9]
            , (Button) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[6]
            , (NestedScrollView) bindings[4]
            , (Spinner) bindings[8]
            , (TextView) bindings[1]
            );
        // Once mapping is done, the tags that marked the bound views are reset to null.
        this.buttonAction.setTag(null);
        this.containerPage.setTag(null);
        this.textContent = (TextView) bindings[2];
        this.textContent.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // This schedules a first pass with flag 0x2 set, so the views are written even if
        // setArticle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is flag 1 in the mapping below. Assigning it, instead of OR-ing it in, drops any
            // other bits, and any bit inside 0x3 makes executeBindings rewrite every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the branch bits, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; for any other id nothing is stored and
        // false tells the caller it wasn't handled.
        if (1 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll so the two requests merge into one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setArticle that runs during the pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read after the lock is released, so this pass uses whichever article was
        // stored last.
        Article article = mArticle;
        String articleContentButtonTitle = null;
        String articleContentButtonColor = null;
        String articleContentButtonTextColor = null;
        String articleCellTitle = null;
        String articleContentText = null;
        boolean articleContentButtonTitleNull = false;
        boolean articleContentButtonColorNotNull = false;
        boolean articleContentButtonTextColorNotNull = false;
        int articleContentButtonTitleNullViewGONEViewVISIBLE = 0;
        int articleContentButtonColorColorInt = 0;
        int articleContentButtonTextColorColorInt = 0;
        int articleContentButtonTextColorTextColorPrimaryArticleContentButtonTextColorColorBase = 0;
        int articleContentButtonColorNullArticleContentButtonColorColorPrimaryArticleContentButtonColor = 0;

        // 0x3 covers a new article and a full invalidate. With a null article every string stays
        // null: the button is hidden, both colours come from resources and the texts are set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (article != null) {
                    // read article.contentButtonTitle
                    articleContentButtonTitle = article.getContentButtonTitle();
                    // read article.contentButtonColor
                    articleContentButtonColor = article.getContentButtonColor();
                    // read article.contentButtonTextColor
                    articleContentButtonTextColor = article.getContentButtonTextColor();
                    // read article.cellTitle
                    articleCellTitle = article.getCellTitle();
                    // read article.contentText
                    articleContentText = article.getContentText();
                }

                    // read article.contentButtonTitle == null
                    articleContentButtonTitleNull = (articleContentButtonTitle) == (null);
                    // read article.contentButtonColor != null
                    articleContentButtonColorNotNull = (articleContentButtonColor) != (null);
                    // read article.contentButtonTextColor != null
                    articleContentButtonTextColorNotNull = (articleContentButtonTextColor) != (null);
            // The branch bits set here and below gate the steps that follow. Only 0x80 and 0x20
            // are tested again, to decide whether parseColor runs.
            if((dirtyFlags & 0x3L) != 0) {
                if(articleContentButtonTitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // For example, a button colour of "#FF0000" sets 0x80 and is parsed to 0xFFFF0000; a
            // null colour sets 0x40 and skips parsing.
            if((dirtyFlags & 0x3L) != 0) {
                if(articleContentButtonColorNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(articleContentButtonTextColorNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                    // read article.contentButtonTitle == null ? View.GONE : View.VISIBLE
                    articleContentButtonTitleNullViewGONEViewVISIBLE = ((articleContentButtonTitleNull) ? (View.GONE) : (View.VISIBLE));
        }

        // Parsing runs only for a non-null string. Color.parseColor throws
        // IllegalArgumentException for a string it doesn't recognize as a color, and such a
        // string then takes the resource fallback below.
        if ((dirtyFlags & 0x80L) != 0) {
                // read Color.parseColor(article.contentButtonColor)
                try {
                    articleContentButtonColorColorInt = Color.parseColor(articleContentButtonColor);
                } catch (IllegalArgumentException e) {
                    // Clearing the flag makes the choice below fall back to colorPrimary. For
                    // example, "not-a-colour" throws here and the button is tinted with the
                    // resource colour.
                    articleContentButtonColorNotNull = false;
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // read Color.parseColor(article.contentButtonTextColor)
                try {
                    articleContentButtonTextColorColorInt = Color.parseColor(articleContentButtonTextColor);
                } catch (IllegalArgumentException e) {
                    articleContentButtonTextColorNotNull = false;
                }
        }

        // These choices depend on the NotNull flags as the catch blocks left them, so they must
        // run after both parse steps.
        if ((dirtyFlags & 0x3L) != 0) {
                // read article.contentButtonTextColor != null ? Color.parseColor(article.contentButtonTextColor) : @color/colorBase
                articleContentButtonTextColorTextColorPrimaryArticleContentButtonTextColorColorBase = ((articleContentButtonTextColorNotNull) ? (articleContentButtonTextColorColorInt) : (getColorFromResource(buttonAction, za.co.d6.relay.R.color.colorBase)));
                // read article.contentButtonColor != null ? Color.parseColor(article.contentButtonColor) : @color/colorPrimary
                articleContentButtonColorNullArticleContentButtonColorColorPrimaryArticleContentButtonColor = ((articleContentButtonColorNotNull) ? (articleContentButtonColorColorInt) : (getColorFromResource(buttonAction, za.co.d6.relay.R.color.colorPrimary)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {

                this.buttonAction.setBackgroundTintList(Converters.convertColorToColorStateList(articleContentButtonColorNullArticleContentButtonColorColorPrimaryArticleContentButtonColor));
            }
            this.buttonAction.setTextColor(articleContentButtonTextColorTextColorPrimaryArticleContentButtonTextColorColorBase);
            TextViewBindingAdapter.setText(this.buttonAction, articleContentButtonTitle);
            // Only a null title hides the button; any non-null title, empty or not, keeps it
            // visible.
            this.buttonAction.setVisibility(articleContentButtonTitleNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textContent, articleContentText);
            TextViewBindingAdapter.setText(this.textTitle, articleCellTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
        flag 2 (0x4L): article.contentButtonTitle == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): article.contentButtonTitle == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): article.contentButtonTextColor != null ? Color.parseColor(article.contentButtonTextColor) : @color/colorBase
        flag 5 (0x20L): article.contentButtonTextColor != null ? Color.parseColor(article.contentButtonTextColor) : @color/colorBase
        flag 6 (0x40L): article.contentButtonColor != null ? Color.parseColor(article.contentButtonColor) : @color/colorPrimary
        flag 7 (0x80L): article.contentButtonColor != null ? Color.parseColor(article.contentButtonColor) : @color/colorPrimary
    flag mapping end*/
}
