/*
 * Holds the lookups the chat tests use to act like a user. open starts ChatActivity for a given
 * user id, and grantRequestedPermissions answers every pending permission request with a grant.
 * The other helpers search the view tree depth-first. They find views by type or shown text, read
 * each message row's send state from its data binding, find a visible failed icon, or collect the
 * shown texts. The view model is reached through reflection on BaseActivity's private field, both
 * for the popup menu and for the message list.
 */
package com.melrovo.peace.chat;

import android.view.View;
import android.view.ViewGroup;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.view.activity.ChatActivity;

import java.util.List;

import app.base.ui.BaseActivity;

/** Finds the chat screen's views as a user sees them. */
final class ChatViews {

    /**
     * A private constructor keeps the class as static helpers only.
     */
    private ChatViews() {
    }

    /** Opens the chat with this user as the friend list or a conversation opens it. */
    static ChatActivity open(long userId) {
        // Only the user id and the nickname "B" are set; that is all the chat needs from the other
        // user for these tests.
        com.melrovo.peace.model.dbmodel.UserBasic other = new com.melrovo.peace.model.dbmodel.UserBasic();
        other.setUserId(userId);
        other.setNickName("B");
        // setup() drives the activity to resumed, so its views are laid out when this returns.
        return org.robolectric.Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), other)).setup().get();
    }

    /** The user allows what the app asked for, as the system's permission prompt reports it. */
    static void grantRequestedPermissions(android.app.Activity activity) {
        // Each loop pass answers the latest recorded request. Answering can lead to a new request,
        // such as camera after storage, so the loop runs until the latest request is the one it
        // already handled, or there is none.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest handled = null;
        while ((request = org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission()) != null
                && request != handled) {
            handled = request;
            // Granting on the application shadow makes later permission checks report granted, not
            // just this callback.
            org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            // Every requested permission is reported as granted, one result per name.
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // Idling runs whatever the callback posted, such as a dialog or a follow-up request,
            // before the loop looks again.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first, pre-order search: the root itself counts, children are tried in index order,
     * and the first match wins; null means no view of that type.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view with this text, or null. */
    static android.widget.TextView withText(View root, String text) {
        // isShown is false when the view or any ancestor is hidden, so hidden copies of the same
        // text are skipped; contentEquals compares with the CharSequence, spans included.
        if (root instanceof android.widget.TextView && root.isShown()
                && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The send arrow at the end of the input bar (the bar that holds the picture button). */
    static View sendButton(ChatActivity chat) {
        // The send arrow is taken as the last child of the bar that holds the picture button.
        ViewGroup bar = (ViewGroup) chat.findViewById(R.id.im_btn_select_image).getParent();
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /** Texts shown in the message list's rows. */
    static List<String> shownTexts(ChatActivity chat) {
        List<String> texts = new java.util.ArrayList<>();
        collectTexts(chat.findViewById(R.id.im_message_list), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> into) {
        // Only shown TextViews are added, in view-tree order; hidden branches are still walked but
        // add nothing.
        if (view instanceof android.widget.TextView && view.isShown()) {
            into.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Send flags of the rows of sent messages: 1 sending, 3 failed (tap to resend), 2 neither (sent). */
    static List<Integer> sendFlags(ChatActivity chat) {
        // Example: a list with one sending row and one sent row yields [1, 2]; rows without a
        // send-flag binding add nothing.
        List<Integer> flags = new java.util.ArrayList<>();
        collectFlags(chat.findViewById(R.id.im_message_list), flags);
        return flags;
    }

    /** The failed mark of the first row that shows one. */
    static View failedMark(ChatActivity chat) {
        return failedMark(chat.findViewById(R.id.im_message_list));
    }

    private static View failedMark(View view) {
        // Returns the failed icon of the first binding, in view-tree order, whose icon is VISIBLE.
        // When a row's binding matches but its icon is hidden, the search goes on into the
        // children.
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(view);
        if (binding instanceof app.ui.binding.ChatItemSendFlagBinding
                && ((app.ui.binding.ChatItemSendFlagBinding) binding).sendFailedIcon.getVisibility() == View.VISIBLE) {
            return ((app.ui.binding.ChatItemSendFlagBinding) binding).sendFailedIcon;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = failedMark(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectFlags(View view, List<Integer> into) {
        // Each view is checked for a data binding; a ChatItemSendFlagBinding adds one entry, and
        // its subtree is not searched further.
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(view);
        if (binding instanceof app.ui.binding.ChatItemSendFlagBinding) {
            app.ui.binding.ChatItemSendFlagBinding flag = (app.ui.binding.ChatItemSendFlagBinding) binding;
            // The sending icon is checked first, so a row showing both icons counts as 1.
            into.add(flag.sendingIcon.getVisibility() == View.VISIBLE ? 1
                    : flag.sendFailedIcon.getVisibility() == View.VISIBLE ? 3 : 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFlags(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    static List<MMessage> messages(ChatActivity chat) {
        // Reaches the message presenter's list through the view model, cast to
        // UserProfilePresenter.
        return ((app.viewmodel.UserProfilePresenter) viewModel(chat)).messagePresenter.messages;
    }

    static Object viewModel(BaseActivity<?, ?> activity) {
        // The field is BaseActivity's private "viewModel", made accessible here; a rename or
        // removal surfaces as IllegalStateException wrapping the reflection error.
        try {
            java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("viewModel");
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
