/*
 * Dialog fragment that inflates its layout through data binding and binds a view model built by
 * the subclass from the saved state. onCreateView sets the view model on the binding, calls its
 * onCreate, and stores the root as contentView. onDestroy calls the view model's onDestroy. The
 * restoreState and bindViews hooks are left empty here.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.PageLifecycle;

import java.security.InvalidParameterException;

public abstract class BaseVmDialogFragment<T extends ViewDataBinding, R extends PageLifecycle>
        extends BaseDialogFragment {
    protected T binding;
    protected R viewModel;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             final Bundle savedInstanceState) {
        // A positive layout id is required; anything else throws InvalidParameterException instead
        // of falling back to a default view.
        if (getLayoutId() > 0) {
            binding = DataBindingUtil.inflate(inflater,
                    getLayoutId(), container, false);
            viewModel = createViewModel(savedInstanceState);
            // The view model is set under the variable id returned by its getLayoutId before
            // onCreate runs.
            binding.setVariable(viewModel.getLayoutId(), viewModel);
            viewModel.onCreate();
            contentView = binding.getRoot();
            return contentView;
        } else {
            throw new InvalidParameterException("must return a view res id when inherit " +
                    "from BaseDialogVM");
        }
    }

    protected abstract R createViewModel(Bundle savedInstanceState);

    @Override
    public void restoreState(final Bundle savedState) {
    }

    @Override
    protected void bindViews(final Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView created the view model.
        if (viewModel != null){
            viewModel.onDestroy();
        }

    }

    @Override
    public void onClick(final View v) {

    }
}
