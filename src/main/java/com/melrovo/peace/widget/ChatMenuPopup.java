/*
 * Popup window whose content is the data-bound chat menu layout, with a ChatPopupViewModel built
 * from this popup and the listener bound into it. The listener interface defines two position
 * constants, 0 and 1, for onItemSelected.
 */
package com.melrovo.peace.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.ChatPopupViewModel;

public class ChatMenuPopup extends PopupWindow {
    public ChatMenuPopup(Context context, OnMenuItemClickListener listener) {
        super(context);
        setOutsideTouchable(true);
        // On older platform versions a PopupWindow reacts to outside touches only when it has a
        // background, so an empty BitmapDrawable is set.
        setBackgroundDrawable(new BitmapDrawable());
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_menu_chat, null, false);
        ChatPopupViewModel presenter = new ChatPopupViewModel(this, listener);
        // The binding variable id comes from the view model's getLayoutId(), not from a generated
        // constant.
        binding.setVariable(presenter.getLayoutId(), presenter);
        setContentView(binding.getRoot());
    }

    public interface OnMenuItemClickListener {
        int ACTION_FIRST = 0;
        int ACTION_SECOND = 1;

        void onItemSelected(int pos);
    }
}
