/*
 * Keeps the views of one article list row in step with a ContentRecordViewModel: the author,
 * content and title texts, the icon image, two click targets and an included like-time layout.
 * Each observable read from the model is registered under a local field slot (0 to 5), and its
 * change handler sets one bit in mDirtyFlags; setViewModel and invalidateAll set bits that every
 * update mask contains. executeBindings copies and clears the bits under the lock, re-reads only
 * the sources whose masks match, updates the matching views, and then runs the included binding's
 * pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.melrovo.peace.R;

import app.binding.adapters.ViewBindings;
import app.viewmodel.ContentRecordViewModel;
import app.viewmodel.ViewStateModel;
import rx.functions.Action1;

public class ArticleItemBinding extends LikeItemArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"like_item_time"}, new int[]{7}, new int[]{R.layout.like_item_time});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_title_group, 8);
    }
    
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ArticleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 9 slots: 0 is the root layout, 1 to 6 are the
        // bound views, 7 is the included binding and 8 is the title group.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 here is the number of local observable slots, matching the cases 0 to 5 that
        // onFieldChange handles.
        super(bindingComponent, root, 6
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (LikeItemTimeBinding) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, so they no longer carry
        // binding tags.
        this.articleAuthor.setTag(null);
        this.articleContent.setTag(null);
        this.articleTitle.setTag(null);
        this.itemDelete.setTag(null);
        this.itemGroup.setTag(null);
        this.itemIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first binding pass.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every update mask in executeBindings, so the next pass rewrites all
                // views; the included layout is invalidated as well because it keeps its own
                // flags.
                mDirtyFlags = 0x80L;
        }
        likeTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, since the included layout keeps its own dirty
        // state.
        if (likeTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one id is handled, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false so the caller knows nothing was set.
        if (30 == variableId) {
            setViewModel((ContentRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContentRecordViewModel articleItem) {
        // The new model is stored before the bit is set, and 0x40 is in every read mask, so the
        // next pass re-reads all fields and moves the listeners onto the new model's observables.
        this.viewModel = articleItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included like-time binding observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        likeTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under; a true result makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTime((ObservableField<ViewStateModel>) object, fieldId);
            case 1 :
                return onChangeLikeTime((LikeItemTimeBinding) object, fieldId);
            case 2 :
                return onChangeContent((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeAuthor((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeIcon((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTime(ObservableField<ViewStateModel> articleItemTimeVM, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField sends when its value is set;
        // other ids are ignored and return false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLikeTime(LikeItemTimeBinding likeTime, int fieldId) {
        // Bit 0x2 is in no update mask, so a change inside the included layout only schedules a
        // pass, which ends by running that layout's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(ObservableField<String> articleItemContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> articleItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthor(ObservableField<String> articleItemAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ObservableInt articleItemIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets a fresh bit and is bound on a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int articleItemIconGet = 0;
        ObservableField<ViewStateModel> articleItemTimeVM = null;
        String articleItemAuthorGet = null;
        Action1<Void> articleItemOnClick = null;
        ObservableField<String> articleItemContent = null;
        ObservableField<String> articleItemAuthor = null;
        Action1<Void> articleItemOnDeleteClick = null;
        ObservableField<String> articleItemTitle = null;
        String articleItemTitleGet = null;
        String articleItemContentGet = null;
        ObservableInt articleItemIcon = null;
        ContentRecordViewModel articleItem = this.viewModel;
        ViewStateModel articleItemTimeVMGet = null;

        // 0xfd is every flag except 0x2, the included layout's own change bit, which no value read
        // here depends on.
        if ((dirtyFlags & 0xfdL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                if (articleItem != null) {
                    // read articleItem.options
                    articleItemTimeVM = articleItem.options;
                }
                // Registering even when the model or field is null keeps slot 0 on the current
                // observable; a null drops the listener on the old one.
                updateRegistration(0, articleItemTimeVM);


                if (articleItemTimeVM != null) {
                    // read articleItem.options.get()
                    articleItemTimeVMGet = articleItemTimeVM.get();
                }
            }
        }
        // The two click actions are plain fields, not observables, so they are re-read only when
        // the model is set or everything is invalidated.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (articleItem != null) {
                    // read articleItem.deleteCommand
                    articleItemOnDeleteClick = articleItem.deleteCommand;
                    // read articleItem.switchCommand
                    articleItemOnClick = articleItem.switchCommand;
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (articleItem != null) {
                    // read articleItem.content
                    articleItemContent = articleItem.content;
                }
                updateRegistration(2, articleItemContent);


                if (articleItemContent != null) {
                    // read articleItem.content.get()
                    articleItemContentGet = articleItemContent.get();
                }
        }
        // Example: if only the title field changes, the flags are 0x8; 0x8 & 0xc8 is non-zero, so
        // the title is re-read and set, while 0x8 & 0xd0 and the other masks give zero, leaving
        // author, content and icon untouched.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (articleItem != null) {
                    // read articleItem.title
                    articleItemTitle = articleItem.title;
                }
                updateRegistration(3, articleItemTitle);


                if (articleItemTitle != null) {
                    // read articleItem.title.get()
                    articleItemTitleGet = articleItemTitle.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (articleItem != null) {
                    // read articleItem.subtitle
                    articleItemAuthor = articleItem.subtitle;
                }
                updateRegistration(4, articleItemAuthor);


                if (articleItemAuthor != null) {
                    // read articleItem.subtitle.get()
                    articleItemAuthorGet = articleItemAuthor.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                if (articleItem != null) {
                    // read articleItem.likeCount
                    articleItemIcon = articleItem.likeCount;
                }
                updateRegistration(5, articleItemIcon);


                // With no model or no likeCount field the value stays 0, and that 0 is what
                // setImageResource receives below.
                if (articleItemIcon != null) {
                    // read articleItem.likeCount.get()
                    articleItemIconGet = articleItemIcon.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.articleAuthor, articleItemAuthorGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.articleContent, articleItemContentGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.articleTitle, articleItemTitleGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            ViewBindings.setOnClickAction(this.itemDelete, articleItemOnDeleteClick, false, 0);
            ViewBindings.setOnClickAction(this.itemGroup, articleItemOnClick, false, 0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.itemIcon.setImageResource(articleItemIconGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Passes the model's time state into the included binding, which applies it when its
            // bindings run on the next line.
            this.likeTime.setLikeTime(articleItemTimeVMGet);
        }
        // Runs the included layout's pending bindings now, in this same pass, so the row and its
        // time view update together.
        ViewDataBinding.executeBindingsOn(this.likeTime);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemTime
        flag 1 (0x2L): likeTime
        flag 2 (0x4L): item.content
        flag 3 (0x8L): item.title
        flag 4 (0x10L): item.subtitle
        flag 5 (0x20L): item.likeCount
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
