/*
 * Binds one day item view to a DatePikeViewModel. Two text views show its titleText and
 * subtitleText, and three marker views get a color background from its isEnabled, isToday and
 * isSelected flags. The root's background follows isVisible, and a click on the root runs its
 * dateClickCallback. setDateItem and invalidateAll set dirty bits and ask for a rebind; each of
 * the six observed fields is registered under a local slot, and a change to it arrives through
 * onFieldChange, which sets that field's bit. executeBindings then reads and clears the bits and
 * refreshes only the views whose mask matches.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.melrovo.peace.R;

import app.viewmodel.DatePikeViewModel;
import app.binding.adapters.ViewBindings;
import rx.functions.Action1;

/**
 * The view fields articleRead, day, musicRead, poetryRead and yearMonth, and the dateItem field,
 * come from DateDayItemBinding.
 */
public class DateDayBinding extends DateDayItemBinding  {

    /**
     * Both are null: mapBindings finds every view by its binding tag, with no included layouts and
     * no views located only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    // bits 0-5: observed fields of the view model, bit 6: view model, bit 7: invalidate all
    private long mDirtyFlags = -1L;

    public DateDayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots are mapped; index 0 is the root, and indexes 1 to 5 are handed to the
        // superclass in the order its constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DateDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (View) bindings[5], (TextView) bindings[2], (View) bindings[3], (View) bindings[4], (TextView) bindings[1]);
        // Clears the tags that mapBindings used to locate these views.
        this.articleRead.setTag(null);
        this.day.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.musicRead.setTag(null);
        this.poetryRead.setTag(null);
        this.yearMonth.setTag(null);
        setRootTag(root);
        // Sets bit 7 and requests the first rebind, so every view is filled even before an item is
        // set; with no item the texts become null, the markers use hintColor and the root uses
        // item_background_white.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, because bit 7 alone is enough: every mask in
            // executeBindings includes 128.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit counts as pending, whether it comes from a field change, a new item or
            // an invalidate.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the same id that setDateItem notifies with. Any other id returns false, so the
        // caller knows this binding does not own that variable.
        if (10 == variableId) {
            // A value that is not a DatePikeViewModel throws ClassCastException here; null is
            // accepted and clears the item.
            setDateItem((DatePikeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDateItem(@Nullable DatePikeViewModel DateDayItem) {
        this.dateItem = DateDayItem;
        synchronized (this) {
            // Bit 6 (64) is in every section mask, so a new item refreshes every view and
            // re-registers all six observables of the new item.
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, 0 to 5 in the
        // same order as bits 1, 2, 4, 8, 16 and 32; an unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeDateDayArticleRead((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDateDayYearMonth((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDateDayDay((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDateDayDaySelected((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeDateDayMusicRead((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeDateDayPoetryRead((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDateDayArticleRead(ObservableBoolean DateDayArticleRead, int fieldId) {
        // Only fieldId 0 marks the item dirty; any other property id of the observable returns
        // false, so no rebind follows. The other five handlers apply the same rule with their own
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateDayYearMonth(ObservableField<String> DateDayYearMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateDayDay(ObservableField<String> DateDayDay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateDayDaySelected(ObservableBoolean DateDayDaySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateDayMusicRead(ObservableBoolean DateDayMusicRead, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateDayPoetryRead(ObservableBoolean DateDayPoetryRead, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change arriving while binding
            // runs sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String dateDayYearMonthGet = null;
        boolean dateDayMusicReadGet = false;
        ObservableBoolean dateDayArticleRead = null;
        int poetryReadColor = 0;
        boolean dateDayArticleReadGet = false;
        ObservableField<String> dateDayYearMonth = null;
        ObservableField<String> dateDayDay = null;
        boolean dateDayPoetryReadGet = false;
        ObservableBoolean dateDayDaySelected = null;
        int articleReadColor = 0;
        Drawable containerBackgroundDrawable = null;
        ObservableBoolean dateDayMusicRead = null;
        ObservableBoolean dateDayPoetryRead = null;
        boolean dateDayDaySelectedGet = false;
        Action1<Void> dateDayClickDay = null;
        DatePikeViewModel DateDayItem = this.dateItem;
        String dateDayDayGet = null;
        int musicReadColor = 0;
        // 255 covers bits 0 to 7; with none set, nothing is read and none of the setter blocks
        // below matches either.
        if ((dirtyFlags & 255) != 0) {
            // 193 is 128 + 64 + 1, so this block runs on an invalidate, a new item or an isEnabled
            // change. The later masks 194, 196, 200, 208 and 224 are the same sum with bits 2, 4,
            // 8, 16 and 32.
            if ((dirtyFlags & 193) != 0) {
                dateDayArticleRead = DateDayItem != null ? DateDayItem.isEnabled : null;
                // Registers slot 0 on the current isEnabled observable so that its later changes
                // reach onFieldChange; with no item the observable is null and the value falls
                // back to false.
                updateRegistration(0, dateDayArticleRead);
                dateDayArticleReadGet = dateDayArticleRead != null ? dateDayArticleRead.get() : false;
                boolean unreadDateDayArticleRead = !dateDayArticleReadGet;
                if ((dirtyFlags & 193) != 0) {
                    if (unreadDateDayArticleRead) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // When isEnabled is false or missing, the marker takes hintColor; otherwise it
                // takes unReadColor.
                articleReadColor = unreadDateDayArticleRead ? ViewDataBinding.getColorFromResource(this.articleRead, R.color.hintColor) : ViewDataBinding.getColorFromResource(this.articleRead, R.color.unReadColor);
            }
            if ((dirtyFlags & 194) != 0) {
                dateDayYearMonth = DateDayItem != null ? DateDayItem.titleText : null;
                updateRegistration(1, dateDayYearMonth);
                dateDayYearMonthGet = dateDayYearMonth != null ? dateDayYearMonth.get() : null;
            }
            if ((dirtyFlags & 196) != 0) {
                dateDayDay = DateDayItem != null ? DateDayItem.subtitleText : null;
                updateRegistration(2, dateDayDay);
                dateDayDayGet = dateDayDay != null ? dateDayDay.get() : null;
            }
            if ((dirtyFlags & 200) != 0) {
                dateDayDaySelected = DateDayItem != null ? DateDayItem.isVisible : null;
                updateRegistration(3, dateDayDaySelected);
                dateDayDaySelectedGet = dateDayDaySelected != null ? dateDayDaySelected.get() : false;
                if ((dirtyFlags & 200) != 0) {
                    if (dateDayDaySelectedGet) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                // isVisible true gives the date_day_border drawable; false, or no item, gives
                // item_background_white.
                containerBackgroundDrawable = dateDayDaySelectedGet ? ViewDataBinding.getDrawableFromResource(this.mboundView0, R.drawable.date_day_border) : ViewDataBinding.getDrawableFromResource(this.mboundView0, R.drawable.item_background_white);
            }
            if ((dirtyFlags & 208) != 0) {
                dateDayMusicRead = DateDayItem != null ? DateDayItem.isToday : null;
                updateRegistration(4, dateDayMusicRead);
                dateDayMusicReadGet = dateDayMusicRead != null ? dateDayMusicRead.get() : false;
                boolean unreadDateDayMusicRead = !dateDayMusicReadGet;
                if ((dirtyFlags & 208) != 0) {
                    if (unreadDateDayMusicRead) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                // isToday true gives unReadColor; false, or no item, gives hintColor.
                musicReadColor = unreadDateDayMusicRead ? ViewDataBinding.getColorFromResource(this.musicRead, R.color.hintColor) : ViewDataBinding.getColorFromResource(this.musicRead, R.color.unReadColor);
            }
            if ((dirtyFlags & 224) != 0) {
                dateDayPoetryRead = DateDayItem != null ? DateDayItem.isSelected : null;
                updateRegistration(5, dateDayPoetryRead);
                dateDayPoetryReadGet = dateDayPoetryRead != null ? dateDayPoetryRead.get() : false;
                boolean unreadDateDayPoetryRead = !dateDayPoetryReadGet;
                if ((dirtyFlags & 224) != 0) {
                    if (unreadDateDayPoetryRead) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // The same choice is made from isSelected for the poetryRead marker.
                poetryReadColor = unreadDateDayPoetryRead ? ViewDataBinding.getColorFromResource(this.poetryRead, R.color.hintColor) : ViewDataBinding.getColorFromResource(this.poetryRead, R.color.unReadColor);
            }
            // The callback is re-read only on an invalidate or a new item (192), because it is not
            // registered for changes; with no item it stays null.
            if ((dirtyFlags & 192) != 0 && DateDayItem != null) {
                dateDayClickDay = DateDayItem.dateClickCallback;
            }
        }
        // Views are updated only after all values are computed, and each block reuses its
        // section's mask. For example, a change of isToday alone leaves dirtyFlags at 16; 16 & 208
        // is nonzero, so only musicRead is repainted.
        if ((dirtyFlags & 193) != 0) {
            ViewBindingAdapter.setBackground(this.articleRead, Converters.convertColorToDrawable(articleReadColor));
        }
        if ((dirtyFlags & 196) != 0) {
            TextViewBindingAdapter.setText(this.day, dateDayDayGet);
        }
        if ((dirtyFlags & 200) != 0) {
            this.mboundView0.setBackgroundDrawable(containerBackgroundDrawable);
        }
        if ((dirtyFlags & 192) != 0) {
            // Runs only on an invalidate or a new item, passing a null action when no item is set.
            ViewBindings.setOnClickAction(this.mboundView0, dateDayClickDay, false, 0L);
        }
        if ((dirtyFlags & 208) != 0) {
            ViewBindingAdapter.setBackground(this.musicRead, Converters.convertColorToDrawable(musicReadColor));
        }
        if ((dirtyFlags & 224) != 0) {
            ViewBindingAdapter.setBackground(this.poetryRead, Converters.convertColorToDrawable(poetryReadColor));
        }
        if ((dirtyFlags & 194) != 0) {
            // yearMonth gets titleText and day gets subtitleText; either text is null when the
            // item or its field is missing.
            TextViewBindingAdapter.setText(this.yearMonth, dateDayYearMonthGet);
        }
    }
}
