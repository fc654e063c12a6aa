/*
 * Provides a ListView adapter that binds each row through data binding. setData keeps the caller's
 * list and setViewType sets the row layout. getView either inflates a new binding or reuses the
 * one on a recycled view, asks the subclass for a view model for that item, and sets it on the
 * binding under the variable id the model returns from getLayoutId(). The binding and viewModel
 * fields hold only the last row bound.
 */
package com.dalvatra.lib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvatra.lib.api.model.IModel;
import com.dalvatra.lib.interfaces.ModelListAdapter;
import app.ui.base.PageLifecycle;

import java.util.List;

/**
 * Simple implementation of a binding adapter.
 *
 */
public abstract class BaseBindingAdapter<T extends IModel, VB extends ViewDataBinding, VM extends PageLifecycle> extends BaseAdapter
        implements ModelListAdapter<T> {
    private LayoutInflater inflater;
    protected List<T> items;

    protected int layoutId;
    protected VB binding;
    protected VM viewModel;

    public BaseBindingAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for rows before setData is
        // called.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // layoutId must be set through setViewType before the first new row is inflated.
            binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        } else {
            // Recycled rows reuse the binding already attached to their view.
            binding = DataBindingUtil.bind(convertView);
        }
        viewModel = createViewModel(items.get(position));
        binding.setVariable(viewModel.getLayoutId(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void setData(List<T> data) {
        // The list is stored, not copied, so later edits to it show up after notifyDataSetChanged.
        this.items = data;
    }

    @Override
    public void setViewType(int itemViewID) {
        this.layoutId = itemViewID;
    }

    /**
     * 每个item绑定自己的viewmodel数据
     * @param data
     * @return
     */
    protected abstract VM createViewModel(T data);
}
