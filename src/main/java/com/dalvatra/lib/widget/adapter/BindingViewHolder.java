/*
 * Attaches a data binding to the item view when the holder is built. bind then sets a view model
 * under the variable id the model returns from getLayoutId() and calls the model's onCreate.
 */
package com.dalvatra.lib.widget.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.PageLifecycle;

/**
 * ViewHolder container for binding.
 */
public class BindingViewHolder<VB extends ViewDataBinding, VM extends PageLifecycle> extends RecyclerView.ViewHolder {
    public VB binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
        // The item view must come from a data-binding layout for a binding to be found here.
        binding = DataBindingUtil.bind(itemView);
    }

    /**
     * 绑定数据
     *
     * @param viewModel 包含数据
     */
    public void bind(@NonNull VM viewModel) {
        this.binding.setVariable(viewModel.getLayoutId(), viewModel);
        // Runs after the variable is set, on every bind, so a recycled holder calls it again for
        // each new model.
        viewModel.onCreate();
    }
}
