/*
 * Shows the photo grid and a directory popup, and hands a newly taken camera photo back to the
 * host activity. newInstance packs the options into arguments. onCreate reads them, builds
 * PhotoAdapter over a directories list that is later also given to DirectoryAdapter, starts
 * PhotoLoader and creates CameraManager. onCreateView then wires the RecyclerView, the popup and
 * listener objects that each hold this fragment and read its package-level fields, such as
 * glideManager and scrollThreshold. onDestroy empties that shared list and each directory's photo
 * lists.
 */
package com.dalvatra.lib.fetchpic.photopicker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dalvatra.lib.fetchpic.photopicker.PhotoPickerActivity;
import com.dalvatra.lib.fetchpic.photopicker.adapter.DirectoryAdapter;
import com.dalvatra.lib.fetchpic.photopicker.adapter.PhotoAdapter;
import com.dalvatra.lib.fetchpic.photopicker.entity.Photo;
import com.dalvatra.lib.fetchpic.photopicker.entity.PhotoDirectory;
import com.dalvatra.lib.fetchpic.photopicker.utils.CameraManager;
import com.dalvatra.lib.fetchpic.photopicker.utils.PhotoLoader;

import java.util.ArrayList;
import java.util.List;

import com.melrovo.peace.R;

/**
 * Photo grid fragment. Its arguments come from newInstance. onCreateView casts getActivity() to
 * PhotoPickerActivity, so any other host fails there with ClassCastException.
 */
public class PhotoPickerFragment extends Fragment{
    private final static String TAG = "m";
    private final static String KEY_SELECTED = "selected";
    private final static String KEY_ORIGIN = "origin";
    public final static String KEY_SINGLE_SELECTED = "single_selected";
    private final static String KEY_COLUMN = "column";
    private final static String KEY_COUNT = "count";
    private final static String KEY_GIF = "gif";
    private final static String KEY_CAMERA = "camera";
    private final static String KEY_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    /**
     * Created empty in onCreate and passed to both adapters. The camera result inserts into its
     * first entry, and onDestroy clears and nulls it.
     */
    List<PhotoDirectory> directories;

    /**
     * Pixel distance of a single scroll event above which PhotoScrollListener pauses Glide
     * requests.
     */
    int scrollThreshold = 30;
    /**
     * Cap on the popup's row count in updatePopupHeight. Because it is static, changing it affects
     * every instance.
     */
    public static int maxVisibleDirectories = 4;

    /**
     * Bound to this fragment in onCreate, so Glide ties its requests to this fragment's lifecycle.
     * It is shared with both adapters and the scroll listener.
     */
    RequestManager glideManager;
    int spanCount;
    PhotoAdapter adapter;
    DirectoryAdapter directoryAdapter;
    CameraManager cameraManager;
    TextView confirmView;
    private ArrayList<Photo> selectedPhotos;
    private ArrayList<String> originalPaths;
    ListPopupWindow directoryPopup;
    private Context context;
    /**
     * Column count used only when the arguments carry no KEY_COLUMN. newInstance always puts one.
     */
    private int defaultSpanCount = 3;

    /**
     * Sizes the popup to the item-height dimension times the directory count, capped at
     * maxVisibleDirectories. With 7 directories and the default cap it gets 4 rows, with 2 it gets
     * 2, and with none its height becomes 0. Before onCreateView has created the adapter and
     * popup, it does nothing.
     */
    public void updatePopupHeight() {
        if (directoryAdapter == null) {
            return;
        }
        int count = directoryAdapter.getCount();
        count = count < maxVisibleDirectories ? count : maxVisibleDirectories;
        if (directoryPopup != null) {
            directoryPopup.setHeight(getResources().getDimensionPixelOffset(R.dimen.__picker_item_directory_height) * count);
        }
    }

    public PhotoAdapter getAdapter() {
        return adapter;
    }

    /**
     * Needs onCreate() to have run first, because adapter is assigned only there.
     */
    public ArrayList<String> getSelectedPaths() {
        return adapter.getSelected();
    }

    /**
     * False before onCreateView has found the view, and otherwise mirrors the view's selected
     * state.
     */
    public boolean isConfirmSelected(){
        return confirmView != null && confirmView.isSelected();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // cameraManager is assigned only in onCreate(), and it is used here without a null check.
        cameraManager.restoreState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // directories is set to null at the end, so a second call returns here. It is also null
        // before onCreate() runs.
        if(directories == null) return;
        for( PhotoDirectory directory : directories){
            directory.getPhotoPaths().clear();
            directory.getPhotos().clear();
            directory.setPhotos(null);
        }
        directories.clear();
        directories = null;
    }

    //设置按钮选中状态
    public void setConfirmSelected(boolean selected){
        // Before onCreateView there is no confirm view, so the call has no effect.
        if(confirmView != null){
            confirmView.setSelected(selected);
        }
    }

    /**
     * newInstance does not put KEY_SINGLE_SELECTED, so onCreate reads it as false unless that key
     * is added to the arguments some other way. originalPhotos and selectedPhotos go into the
     * Bundle as given and reach PhotoAdapter from there.
     */
    public static PhotoPickerFragment newInstance(boolean showCamera,boolean showGif,boolean isPreviewEnabled, int column, int maxCount, ArrayList<String> originalPhotos, ArrayList<Photo> selectedPhotos) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_CAMERA,showCamera);
        args.putBoolean(KEY_GIF,showGif);
        args.putBoolean(KEY_PREVIEW_ENABLED,isPreviewEnabled);
        args.putInt(KEY_COLUMN, column);
        args.putInt(KEY_COUNT, maxCount);
        args.putStringArrayList(KEY_ORIGIN, originalPhotos);
        // Stored as Serializable and read back in onCreate() with an unchecked cast to ArrayList<Photo>.
        args.putSerializable(KEY_SELECTED,selectedPhotos);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so onCreate, with its loader start
        // and CameraManager creation, does not run again when the activity is recreated.
        setRetainInstance(true);

        glideManager = Glide.with(this);

        directories = new ArrayList<>();

        // getArguments() must be non-null here, which holds for instances built by newInstance.
        originalPaths = getArguments().getStringArrayList(KEY_ORIGIN);
        selectedPhotos = (ArrayList<Photo>) getArguments().getSerializable(KEY_SELECTED);

        spanCount = getArguments().getInt(KEY_COLUMN, defaultSpanCount);
        boolean showCamera = getArguments().getBoolean(KEY_CAMERA,true);
        boolean isPreviewEnabled = getArguments().getBoolean(KEY_PREVIEW_ENABLED,true);
        boolean singleSelected = getArguments().getBoolean(KEY_SINGLE_SELECTED,false);

        // context was stored in onAttach, which the framework calls before onCreate.
        adapter = new PhotoAdapter(context,glideManager,directories,originalPaths,selectedPhotos,spanCount);
        adapter.setShowCamera(showCamera);
        adapter.setPreviewEnabled(isPreviewEnabled);
        adapter.setSingleSelected(singleSelected);
        
        Bundle mediaStoreArgs = new Bundle();
        // KEY_GIF defaults to false. The loader receives it under its own key, SHOW_GIF.
        mediaStoreArgs.putBoolean("SHOW_GIF",getArguments().getBoolean(KEY_GIF));
        PhotoLoader.load(getActivity(), mediaStoreArgs, new LoaderCallback(this));
        // Created last. Saving state, restoring state and onActivityResult all depend on it.
        cameraManager = new CameraManager(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Same rule as the restore path: cameraManager exists only after onCreate().
        cameraManager.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the PhotoAdapter constructor in onCreate.
        this.context=activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView   = inflater.inflate(R.layout.__picker_fragment_photo_picker, container, false);
        directoryAdapter = new DirectoryAdapter(glideManager, directories);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_photos);
        // Uses spanCount vertical columns. Gap strategy 2 is
        // GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS, which lets items move between spans to close
        // gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Button btSwitchDirectory = rootView.findViewById(R.id.button);
       //添加支付解锁按钮
        confirmView=rootView.findViewById(R.id.pay_unlock);
        //根据 Activity 的状态设置按钮选中状态
        confirmView.setSelected(((PhotoPickerActivity)getActivity()).isPayUnlockSelected());
        confirmView.setOnClickListener(new ConfirmClickListener(this));

        directoryPopup = new ListPopupWindow(getActivity());
        // -1 is ListPopupWindow.MATCH_PARENT, so the popup matches the anchor view's width.
        directoryPopup.setWidth(-1);
        directoryPopup.setAnchorView(rootView.findViewById(R.id.photo_picker_bottom_area));
        directoryPopup.setAdapter(directoryAdapter);
        directoryPopup.setModal(true);
        directoryPopup.setDropDownGravity(Gravity.BOTTOM);
        // The listener receives the switch button as well as the fragment.
        directoryPopup.setOnItemClickListener(new DirectoryPopupListener(this,btSwitchDirectory));
        adapter.setPhotoItemListener(new PhotoItemListener(this));
        adapter.setCameraClickListener(new CameraClickListener(this));
        btSwitchDirectory.setOnClickListener(new ButtonClickListener(this));
        recyclerView.addOnScrollListener(new PhotoScrollListener(this));
        // Read each time the view is created. The button is hidden unless the activity reports it
        // visible, and is then enabled or disabled by the activity's second flag.
        if(((PhotoPickerActivity)getActivity()).isPayUnlockVisible()){
            confirmView.setVisibility(View.VISIBLE);
            if(((PhotoPickerActivity)getActivity()).isPayUnlockEnabled()){
                confirmView.setEnabled(true);
            }else{
                confirmView.setEnabled(false);
            }
        }else{
            confirmView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 1 is handled. Any other code, or a cancel, leaves the
        // picker open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            cameraManager.capture();
            // capture() has already run at this point. With no directories loaded, nothing is
            // returned and the activity stays open.
            if (directories.size() > 0) {

                String path =   cameraManager.getCapturePath();

                                            PhotoDirectory directory = directories.get(0);
                                            // The photo goes to the front of the first directory,
                                            // using the path's hashCode as its id, and becomes
                                            // that directory's cover. The single path is then
                                            // returned under SELECTED_PHOTOS and the activity
                                            // finishes.
                                            directory.getPhotos().add(0,new Photo(path.hashCode(),path));
                                            directory.setCoverPath(path);
                                            ArrayList<String> paths =new ArrayList<>();
                                            paths.add(path);
                                            Intent intent = new Intent();
                                            intent.putStringArrayListExtra("SELECTED_PHOTOS", paths);
                                            getActivity().setResult(Activity.RESULT_OK,intent);
                                            getActivity().finish();
            }


        }
    }
}
