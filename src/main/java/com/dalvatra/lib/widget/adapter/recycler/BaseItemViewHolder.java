/*
 * Holder base that binds each row through data binding. Every bind builds a fresh view model from
 * the list and position and starts it with onCreate. It then sets the model on the binding, lets
 * the subclass do its own work, and flushes the binding.
 */
package com.dalvatra.lib.widget.adapter.recycler;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatra.lib.interfaces.ItemModel;

import app.ui.base.PageLifecycle;

import java.util.List;

public abstract class BaseItemViewHolder<T extends ItemModel,VM extends PageLifecycle, VB extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected VB binding;
    protected VM viewModel;
    protected BaseItemAdapter adapter;

    public BaseItemViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

    }

    public BaseItemAdapter getAdapter() {
        return adapter;
    }

    public VB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void setAdapter(BaseItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(List<T> items, int position) {
        viewModel = createViewModel(items, position);
        viewModel.onCreate();
        // The value from the view model's getLayoutId is used as the binding variable id here.
        binding.setVariable(viewModel.getLayoutId(), viewModel);
        onBind(items, position);
        // Runs pending bindings now, after onBind, so the row is current within this bind pass
        // rather than on a later frame.
        binding.executePendingBindings();
    }

    protected abstract VM createViewModel(List<T> items, int position);

    protected abstract void onBind(List<T> items, int position);
}
