/*
 * Keeps a song screen in step with a SongContentViewModel: a cover image with its rotation and
 * placeholder, a progress bar, singer and title texts, a status icon with its loading state and
 * click action, and two included layouts for like-and-share and a loading indicator. Eleven local
 * field slots (0 to 10), nine observables and the two included bindings, each have a change
 * handler that sets one bit; setViewModel sets 0x800 and invalidateAll sets 0x1000.
 * executeBindings copies and clears the bits, re-reads each source whose mask matches, writes to
 * the views, and then runs both included bindings' pending work.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.melrovo.peace.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.ImageBindingAdapter;
import app.binding.adapters.ViewBindings;
import app.viewmodel.LikeViewModel;
import app.viewmodel.SongContentViewModel;
import rx.functions.Action1;

public class MusicPlayBinding extends MusicFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"like_and_share", "content_loading_view"}, new int[]{7, 8},
                new int[]{R.layout.like_and_share, R.layout.content_loading_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.song_shadow, 9);
        sViewsWithIds.put(R.id.song_cover, 10);
    }
    
    // views
    @NonNull
    private final ScrollView scrollContainer;
    @NonNull
    private final ConstraintLayout rootLayout;

    public MusicPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots: 0 is the scroll view, 1 the inner layout, 2 to 6 the bound
        // views, 7 and 8 the included bindings, and 9 and 10 the unbound id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MusicPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of local field slots, matching cases 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
            , (LikeAndShareBinding) bindings[7]
            , (LoadingViewBinding) bindings[8]
            , (ImageView) bindings[10]
            , (RoundedImageView) bindings[2]
            , (ProgressBar) bindings[3]
            , (View) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            );
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.songImage.setTag(null);
        this.songProgress.setTag(null);
        this.songSinger.setTag(null);
        this.songStatus.setTag(null);
        this.songTitle.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x1000 alone and schedules the first pass.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is in every mask in executeBindings, including the one that sets
                // over-scroll and the progress maximum, which no other flag triggers.
                mDirtyFlags = 0x1000L;
        }
        likeAndShare.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Both included layouts keep their own dirty flags, so if either is pending the whole
        // screen counts as pending.
        if (likeAndShare.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted, the same one setViewModel reports through
        // notifyPropertyChanged; other ids leave the binding unchanged and return false.
        if (16 == variableId) {
            setViewModel((SongContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SongContentViewModel music) {
        // 0x800 is in every mask except the one for 0x1000 alone, so a new model re-reads every
        // field and moves each listener to the new observables, but does not redo the over-scroll
        // and the progress maximum.
        this.viewModel = music;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so both included bindings observe the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        likeAndShare.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2 and 8 are the included bindings and the rest are observables registered in
        // executeBindings; a true result from a handler makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMusicPlayProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeMusicLikeAndShare((ObservableField<LikeViewModel>) object, fieldId);
            case 2 :
                return onChangeLikeAndShare((LikeAndShareBinding) object, fieldId);
            case 3 :
                return onChangeMusicRotationPlay((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeMusicSongLoading((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMusicLoadingData((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeMusicSongImage((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeMusicSongPlay((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeLoadingView((LoadingViewBinding) object, fieldId);
            case 9 :
                return onChangeMusicSinger((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeMusicSongTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusicPlayProgress(ObservableInt musicPlayProgress, int fieldId) {
        // Only fieldId 0, the whole-object change an ObservableInt sends on set, marks the bit;
        // any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicLikeAndShare(ObservableField<LikeViewModel> musicLikeAndShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLikeAndShare(LikeAndShareBinding likeAndShare, int fieldId) {
        // Bit 0x4 is in no update mask, so a change inside the like-and-share layout only marks
        // this binding pending and schedules a pass that updates no view here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicRotationPlay(ObservableField<Boolean> musicRotationPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicSongLoading(ObservableBoolean musicSongLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicLoadingData(ObservableBoolean musicLoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicSongImage(ObservableField<String> musicSongImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicSongPlay(ObservableBoolean musicSongPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(LoadingViewBinding loadingView, int fieldId) {
        // Bit 0x100 is also in no mask; it only makes hasPendingBindings true and schedules a pass
        // that ends by running the included bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicSinger(ObservableField<String> musicSinger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicSongTitle(ObservableField<String> musicSongTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives mid-pass sets a new bit
        // and gets its own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Action1<Void> musicMusicAction = null;
        int musicMusicHold = 0;
        ObservableField<Boolean> musicRotationPlay = null;
        ObservableBoolean musicSongLoading = null;
        ObservableField<LikeViewModel> musicLikeAndShare = null;
        String musicSingerGet = null;
        LikeViewModel musicLikeAndShareGet = null;
        ObservableField<String> musicSongImage = null;
        ObservableBoolean musicLoadingData = null;
        ObservableField<String> musicSongTitle = null;
        Drawable musicGetSongDrawableMusicSongPlayMusicSongLoading = null;
        boolean musicSongLoadingGet = false;
        String musicSongTitleGet = null;
        Boolean musicRotationPlayGet = null;
        ObservableField<String> musicSinger = null;
        ObservableBoolean musicSongPlay = null;
        SongContentViewModel music = this.viewModel;
        String musicSongImageGet = null;
        boolean musicLoadingDataGet = false;
        ObservableInt musicPlayProgress = null;
        int musicPlayProgressGet = 0;
        boolean musicSongPlayGet = false;

        // 0x1efb covers every flag except 0x4 and 0x100, the included layouts' own change bits,
        // which no value read here depends on.
        if ((dirtyFlags & 0x1efbL) != 0) {


            // Example: a progress change sets 0x1; 0x1 & 0x1801 is non-zero, so only likeCount is
            // re-read here and only setProgress runs below, since 0x1 matches no other mask.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (music != null) {
                        // read music.likeCount
                        musicPlayProgress = music.likeCount;
                    }
                    // Passing null here drops the listener on the previous observable, so changes
                    // in an old model no longer mark this binding dirty.
                    updateRegistration(0, musicPlayProgress);


                    if (musicPlayProgress != null) {
                        // read music.likeCount.get()
                        musicPlayProgressGet = musicPlayProgress.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (music != null) {
                        // read music.viewModel
                        musicLikeAndShare = music.viewModel;
                    }
                    updateRegistration(1, musicLikeAndShare);


                    if (musicLikeAndShare != null) {
                        // read music.viewModel.get()
                        musicLikeAndShareGet = musicLikeAndShare.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (music != null) {
                        // read music.likeChanged
                        musicRotationPlay = music.likeChanged;
                    }
                    updateRegistration(3, musicRotationPlay);


                    if (musicRotationPlay != null) {
                        // read music.likeChanged.get()
                        musicRotationPlayGet = musicRotationPlay.get();
                    }
            }
            // Both booleans share one block because chooseIcon needs both; a change to either one
            // (0x10 or 0x80) re-reads both and recomputes the drawable.
            if ((dirtyFlags & 0x1890L) != 0) {

                    if (music != null) {
                        // read music.loading2
                        musicSongLoading = music.loading2;
                        // read music.liked
                        musicSongPlay = music.liked;
                    }
                    updateRegistration(4, musicSongLoading);
                    updateRegistration(7, musicSongPlay);


                    if (musicSongLoading != null) {
                        // read music.loading2.get()
                        musicSongLoadingGet = musicSongLoading.get();
                    }
                    if (musicSongPlay != null) {
                        // read music.liked.get()
                        musicSongPlayGet = musicSongPlay.get();
                    }


                    // Without a model the drawable stays null, and that null is what
                    // setImageDrawable receives below.
                    if (music != null) {
                        // read music.chooseIcon(music.liked.get(), music.loading2.get())
                        musicGetSongDrawableMusicSongPlayMusicSongLoading = music.chooseIcon(musicSongPlayGet, musicSongLoadingGet);
                    }
            }
            // The placeholder resource is set only when a model exists; without one it stays 0
            // when passed to loadImage.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (music != null) {
                        // placeholder image of the song
                        musicMusicHold = R.drawable.image_hold;
                        // read music.titleText
                        musicSongImage = music.titleText;
                    }
                    updateRegistration(6, musicSongImage);


                    if (musicSongImage != null) {
                        // read music.titleText.get()
                        musicSongImageGet = musicSongImage.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (music != null) {
                        // read music.loading
                        musicLoadingData = music.loading;
                    }
                    updateRegistration(5, musicLoadingData);


                    if (musicLoadingData != null) {
                        // read music.loading.get()
                        musicLoadingDataGet = musicLoadingData.get();
                    }
            }
            // The share action is a plain field, so it is picked up only on a new model or a full
            // invalidation, never on an observable change.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (music != null) {
                        // read music.shareAction
                        musicMusicAction = music.shareAction;
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (music != null) {
                        // read music.authorText
                        musicSinger = music.authorText;
                    }
                    updateRegistration(9, musicSinger);


                    if (musicSinger != null) {
                        // read music.authorText.get()
                        musicSingerGet = musicSinger.get();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (music != null) {
                        // read music.subtitleText
                        musicSongTitle = music.subtitleText;
                    }
                    updateRegistration(10, musicSongTitle);


                    if (musicSongTitle != null) {
                        // read music.subtitleText.get()
                        musicSongTitleGet = musicSongTitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1802L) != 0) {

            // The like-and-share model passed on can be null; that binding applies it when its own
            // bindings run at the end of this method.
            this.likeAndShare.setModel(musicLikeAndShareGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.loadingView.setShowLoading(musicLoadingDataGet);
        }
        // Runs only for the full-invalidate bit, so over-scroll and the progress maximum are
        // applied once per invalidateAll, not once per model.
        if ((dirtyFlags & 0x1000L) != 0) {

            ViewBindings.setOverScroll(this.scrollContainer, true);
            // With a maximum of 10000, a progress value of 2500 fills a quarter of the bar.
            this.songProgress.setMax(10000);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // The rotation value is a boxed Boolean and is null when there is no model or field;
            // it is passed on as is.
            ImageBindingAdapter.setRotating(this.songImage, musicRotationPlayGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // Runs again when either the image field or the model changes; the placeholder
            // resource goes along with the image text.
            ImageBindingAdapter.loadImage(this.songImage, musicSongImageGet, musicMusicHold);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.songProgress.setProgress(musicPlayProgressGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            TextViewBindingAdapter.setText(this.songSinger, musicSingerGet);
        }
        if ((dirtyFlags & 0x1890L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.songStatus, musicGetSongDrawableMusicSongPlayMusicSongLoading);
        }
        // The loading state is applied under mask 0x1810, so a change to the liked field (0x80)
        // redraws the icon but does not reapply the loading state.
        if ((dirtyFlags & 0x1810L) != 0) {

            ImageBindingAdapter.setLoading(this.songStatus, musicSongLoadingGet);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            ViewBindings.setOnClickAction(this.songStatus, musicMusicAction, false, 0);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            TextViewBindingAdapter.setText(this.songTitle, musicSongTitleGet);
        }
        // The included bindings run after their models were set above, so they show this pass's
        // values in the same pass.
        ViewDataBinding.executeBindingsOn(this.likeAndShare);
        ViewDataBinding.executeBindingsOn(this.loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): musicPlayProgress
        flag 1 (0x2L): musicLikeAndShare
        flag 2 (0x4L): likeAndShare
        flag 3 (0x8L): musicRotationPlay
        flag 4 (0x10L): musicSongLoading
        flag 5 (0x20L): musicLoadingData
        flag 6 (0x40L): musicSongImage
        flag 7 (0x80L): musicSongPlay
        flag 8 (0x100L): loadingView
        flag 9 (0x200L): musicSinger
        flag 10 (0x400L): musicSongTitle
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
