/*
 * Exposes the views of the fragment_music layout, namely a cover image, a rounded song image, a
 * progress bar, a shadow view, singer and title text and a status image. It also holds two nested
 * bindings, one for like-and-share controls and one for a loading view, and a bindable
 * SongContentViewModel. The static inflate and bind methods create or attach an instance for that
 * layout through ViewDataBinding. Subclasses implement setViewModel to push the model's data into
 * these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.viewmodel.SongContentViewModel;

public abstract class MusicFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LikeAndShareBinding likeAndShare;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ImageView songCover;

  @NonNull
  public final RoundedImageView songImage;

  @NonNull
  public final ProgressBar songProgress;

  @NonNull
  public final View songShadow;

  @NonNull
  public final TextView songSinger;

  @NonNull
  public final ImageView songStatus;

  @NonNull
  public final TextView songTitle;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as stored.
   */
  @Bindable
  protected SongContentViewModel viewModel;

  protected MusicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LikeAndShareBinding likeAndShare, LoadingViewBinding loadingView, ImageView songCover,
      RoundedImageView songImage, ProgressBar songProgress, View songShadow, TextView songSinger,
      ImageView songStatus, TextView songTitle) {
    // Each nested binding is registered right after it is assigned, so executing this binding also
    // runs theirs; the other views are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAndShare = likeAndShare;
    setContainedBinding(this.likeAndShare);
    this.loadingView = loadingView;
    setContainedBinding(this.loadingView);
    this.songCover = songCover;
    this.songImage = songImage;
    this.songProgress = songProgress;
    this.songShadow = songShadow;
    this.songSinger = songSinger;
    this.songStatus = songStatus;
    this.songTitle = songTitle;
  }

  public abstract void setViewModel(@Nullable SongContentViewModel viewModel);

  @Nullable
  public SongContentViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and inflates with no parent, so the root is not
    // attached and its layout params from XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicFragmentBinding>inflateInternal(inflater, R.layout.fragment_music, null, false, component);
  }

  @NonNull
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the fragment's container with attachToRoot false sizes the root from the container
    // without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicFragmentBinding>inflateInternal(inflater, R.layout.fragment_music, root, attachToRoot, component);
  }

  public static MusicFragmentBinding bind(@NonNull View view) {
    // Meant for a view already inflated from fragment_music; the cast relies on the view's layout
    // matching.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MusicFragmentBinding)bind(component, view, R.layout.fragment_music);
  }
}
