/*
 * Searches the fragment managers of every activity ActivityUtils lists for fragments with a given
 * tag. find returns the first one that is a DialogFragment, and count counts every fragment with
 * the tag. click finds the dialog, searches its view tree depth-first for a button showing the
 * text, clicks it and returns the dialog's activity.
 */
package com.melrovo.peace.push;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;

/** The hint dialogs (ViewModelDialog) the app shows, found by their tag on any open activity. */
final class Prompts {

    private Prompts() {
    }

    static DialogFragment find(String tag) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (tag.equals(f.getTag()) && f instanceof DialogFragment) {
                    return (DialogFragment) f;
                }
            }
        }
        return null;
    }

    /**
     * Unlike find, count does not require a DialogFragment, so any fragment with the same tag is
     * counted too.
     */
    static int count(String tag) {
        int n = 0;
        for (Activity activity : ActivityUtils.getActivityList()) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (tag.equals(f.getTag())) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Clicks the prompt's button that shows this text; returns the activity the prompt is on. */
    static Activity click(String tag, String text) {
        DialogFragment prompt = find(tag);
        Button button = button(prompt.getView(), text);
        if (button == null) {
            throw new AssertionError("no button \"" + text + "\" on " + tag);
        }
        // The activity is read before the click, so it is still known if the click dismisses the
        // dialog.
        Activity activity = prompt.requireActivity();
        button.performClick();
        return activity;
    }

    private static Button button(View view, String text) {
        // contentEquals compares the characters of the button's CharSequence, so styled text with
        // the same characters matches too.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order and the first match wins; with two buttons of the
            // same text, the earlier one in the tree is clicked.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
