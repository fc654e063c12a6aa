package com.dalvatra.lib.widget.adapter.recycler;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.PageLifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvatra.lib.interfaces.ItemModel;

import java.util.List;

/**
 * Holder used by {@link com.dalvatra.lib.widget.adapter.recycler.IBaseQuickAdapter},
 * binds each item through its view model and data binding
 *
 * @param <T>  extends {@link ItemModel}
 * @param <VM> extends {@link PageLifecycle}
 * @param <VB> extends {@link ViewDataBinding}
 */
public abstract class IBaseQuickViewHolder<T extends ItemModel, VM extends PageLifecycle,
        VB extends ViewDataBinding> extends BaseViewHolder {
    protected VB binding;
    protected VM viewModel;

    public IBaseQuickViewHolder(View view) {
        super(view);
    }

    public void attachBinding(View view) {
        // Must run before bindItem, which writes through this binding.
        binding = DataBindingUtil.bind(view);
    }

    public VM getViewModel() {
        return viewModel;
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * 通过数据页面显示
     */
    public void bindItem(List<T> datas, T item) {
        // A new view model is made on every bind, and onCreate runs before the binding reads it.
        viewModel = createViewModel(datas, item);
        viewModel.onCreate();
        // The view model's getLayoutId value is used as the binding variable id.
        binding.setVariable(viewModel.getLayoutId(), viewModel);
        onBindItem(datas, item);
        // Applies the bindings now, so a recycled row does not briefly show the previous item's
        // values.
        binding.executePendingBindings();
    }

    @Override
    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        super.setAdapter(adapter);
        // Returns this holder so calls can be chained.
        return this;
    }

    /**
     * In each rendering binding
     */
    protected abstract void onBindItem(List<T> datas, T item);

    /**
     * Create an instance of ViewModel
     */
    protected abstract VM createViewModel(List<T> datas, T item);


}
