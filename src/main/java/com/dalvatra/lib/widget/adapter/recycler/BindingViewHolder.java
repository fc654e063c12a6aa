/*
 * Base holder that binds its item view with data binding when it is created, and builds a fresh
 * view model for the row on every bind. Subclasses supply createViewModel and onBindItem, and
 * bindItem calls them in a fixed order around the binding update.
 */
package com.dalvatra.lib.widget.adapter.recycler;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.PageLifecycle;

import com.dalvatra.lib.interfaces.ItemModel;

import java.util.List;

public abstract class BindingViewHolder<T extends ItemModel, VM extends PageLifecycle,
        VB extends ViewDataBinding> extends
        RecyclerView.ViewHolder {
    protected VB binding;
    protected VM viewModel;
    /**
     * Set by InflatingListAdapter.onCreateViewHolder right after the holder is created.
     */
    protected InflatingListAdapter adapter;

    public BindingViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    public InflatingListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(InflatingListAdapter adapter) {
        this.adapter = adapter;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * The view model is built and given onCreate before it is set as the binding variable, using
     * getLayoutId as the variable id; executePendingBindings runs last so the row updates right
     * away instead of on the next frame.
     */
    public void bindItem(List<T> list, int position) {
        viewModel = createViewModel(list, position);
        viewModel.onCreate();
        binding.setVariable(viewModel.getLayoutId(), viewModel);
        onBindItem(list, position);
        binding.executePendingBindings();
    }

    /**
     * Specific binding data
     */
    protected abstract void onBindItem(List<T> datas, int position);

    /**
     * Create an instance of its own ViewModel
     */
    protected abstract VM createViewModel(List<T> datas, int position);

}
