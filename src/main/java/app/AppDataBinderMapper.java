/*
 * Resolves Android data-binding requests for this module's layouts: given a layout resource id and
 * an inflated root view, it returns the matching generated ViewDataBinding subclass. The static
 * layoutIds table turns a resource id into a dense internal id from 1 to 60. getDataBinder splits
 * those ids into blocks of fifty and passes them to createFirstGroupBinding or
 * createSecondGroupBinding, and each case there checks the view's tag before building the binding.
 * Two nested tables, built on first use, answer the reverse questions: LayoutIdLookup maps a tag
 * string back to its resource id, and BrNameLookup maps a BR id to a field name.
 * collectDependencies names the other mappers the data-binding runtime also consults.
 */
package app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.fragment.FragmentDataBinderMapper;
import app.ui.binding.AccompanyBinding;
import app.ui.binding.AccompanyLoginBindingImpl;
import app.ui.binding.CallUserItemBinding;
import app.ui.binding.ContentImageBinding;
import app.ui.binding.LoadingViewBindingImpl;
import app.ui.binding.CallRecordBindingImpl;
import app.ui.binding.DateDayBinding;
import app.ui.binding.ChatRoomBinding;
import app.ui.binding.DateMonthBinding;
import app.ui.binding.CallRecordItemBinding;
import app.ui.binding.DialogInputBindingImpl;
import app.ui.binding.CallRecordFooterBindingImpl;
import app.ui.binding.MainTabBinding;
import app.ui.binding.GenderSelectBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.DialogHeaderChooseBindingImpl;
import app.ui.binding.LayoutLoadingBindingImpl;
import app.ui.binding.DialogShareBindingImpl;
import app.ui.binding.LayoutMenuChatBindingImpl;
import app.ui.binding.MessageTopItemBindingImpl;
import app.ui.binding.ArticleFragmentBindingImpl;
import app.ui.binding.FragmentEmotionTabBindingImpl;
import app.ui.binding.FragmentDateBindingImpl;
import app.ui.binding.ShareQrBindingImpl;
import app.ui.binding.ContentEmptyBindingImpl;
import app.ui.binding.ShareTopBindingImpl;
import app.ui.binding.ShowImageBinding;
import app.ui.binding.SystemListBinding;
import app.ui.binding.GenderChoiceBinding;
import app.ui.binding.UserInfoBinding2;
import app.ui.binding.LikeAndShareBinding2;
import app.ui.binding.LoginPageBinding;
import app.ui.binding.LikeContentBinding;
import app.ui.binding.ConversationListBinding;
import app.ui.binding.PrivacySettingBindingImpl;
import app.ui.binding.ArticleItemBinding;
import app.ui.binding.MusicPlayBinding;
import app.ui.binding.LikeItemMusicBindingImpl;
import app.ui.binding.PoetryBinding;
import app.ui.binding.LikeItemTimeBindingImpl;
import app.ui.binding.FriendMatchBindingImpl;
import app.ui.binding.HintDialogBinding;
import app.ui.binding.RandomMatchBinding2;
import app.ui.binding.ChatItemSendBindingImpl;
import app.ui.binding.VerifyCodeBinding;
import app.ui.binding.RoomImBinding;
import app.ui.binding.ImChatItemBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.ChatInputBinding;
import app.ui.binding.ChatPicItemSendBindingImpl;
import app.ui.binding.PhoneInputBinding;
import app.ui.binding.MessageInputBinding;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.CallRecordBindingImpl2;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.ChatToTextBinding;
import app.ui.binding.ConversationItemBinding;
import app.ui.binding.VoiceChatBindingImpl;
import app.ui.binding.ContentEmptyBinding;
import app.ui.binding.WebviewIncludeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts and tags of this module to their generated bindings.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Internal ids run from 1 to 60 in the order layoutIds is filled. Zero is left unused because
     * SparseIntArray.get returns 0 for a missing key, so getDataBinder reads 0 as "not one of this
     * module's layouts". The number also decides which creation method handles a layout, so
     * renumbering a constant can move its layout from one group method to the other.
     */
    private static final int LAYOUT_ACCOMPANYLOGIN = 1;

    private static final int LAYOUT_ACCOMPANYLOGINITEM = 2;

    private static final int LAYOUT_ACCOMPANYPAGE = 3;

    private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 4;

    private static final int LAYOUT_ACTIVITYSHOWBIGIMG = 5;

    private static final int LAYOUT_ACTIVITYWEBCONTAINER = 6;

    private static final int LAYOUT_BASEHINTDIALOG = 7;

    private static final int LAYOUT_CHATITEMSENDFLAG = 8;

    private static final int LAYOUT_CHATPICITEMRECEIVE = 9;

    private static final int LAYOUT_CHATPICITEMSEND = 10;

    private static final int LAYOUT_CHATTEXTITEMRECEIVE = 11;

    private static final int LAYOUT_CHATTEXTITEMSEND = 12;

    private static final int LAYOUT_CONTENTEMPTYVIEW = 13;

    private static final int LAYOUT_CONTENTLOADINGVIEW = 14;

    private static final int LAYOUT_DATEDAYITEM = 15;

    private static final int LAYOUT_DATEMONTHITEM = 16;

    private static final int LAYOUT_DIALOGEDITINFOITEM = 17;

    private static final int LAYOUT_DIALOGGENDERCHOOSE = 18;

    private static final int LAYOUT_DIALOGHEADERCHOOSE = 19;

    private static final int LAYOUT_DIALOGSHARE = 20;

    private static final int LAYOUT_FRAGMENTARTICLE = 21;

    private static final int LAYOUT_FRAGMENTDATE = 22;

    private static final int LAYOUT_FRAGMENTFRIENDSLIST = 23;

    private static final int LAYOUT_FRAGMENTGENDERCHOOSE = 24;

    private static final int LAYOUT_FRAGMENTHEADNAMEEDIT = 25;

    private static final int LAYOUT_FRAGMENTMESSAGELIST = 26;

    private static final int LAYOUT_FRAGMENTMUSIC = 27;

    private static final int LAYOUT_FRAGMENTPOETRY = 28;

    private static final int LAYOUT_FRIENDMATCH = 29;

    private static final int LAYOUT_GETVERIFYCODE = 30;

    private static final int LAYOUT_HOMEPAGE = 31;

    private static final int LAYOUT_INPUTPHONENUM = 32;

    private static final int LAYOUT_ITEMCALLRECORD = 33;

    private static final int LAYOUT_ITEMCONVERSATION = 34;

    private static final int LAYOUT_ITEMFRIENDLIST = 35;

    private static final int LAYOUT_LAYOUTCALLRECORD = 36;

    private static final int LAYOUT_LAYOUTCHAT = 37;

    private static final int LAYOUT_LAYOUTCHATHINT = 38;

    private static final int LAYOUT_LAYOUTFOOTERCALLRECORD = 39;

    private static final int LAYOUT_LAYOUTFRIENDS = 40;

    private static final int LAYOUT_LAYOUTHEADERIMAGE = 41;

    private static final int LAYOUT_LAYOUTLOADING = 42;

    private static final int LAYOUT_LAYOUTMENUCHAT = 43;

    private static final int LAYOUT_LAYOUTMESSAGETOPITEM = 44;

    private static final int LAYOUT_LAYOUTROOMIMFACEPAGE = 45;

    private static final int LAYOUT_LAYOUTSHAREBOTTOM = 46;

    private static final int LAYOUT_LAYOUTSHARETOP = 47;

    private static final int LAYOUT_LAYOUTSYSTEMMESSAGE = 48;

    private static final int LAYOUT_LAYOUTUSERINFO = 49;

    /**
     * Last id of the first group. Here (50 - 1) / 50 is 0, so like_and_share is built by
     * createFirstGroupBinding, while the next id, 51, gives (51 - 1) / 50 = 1 and goes to
     * createSecondGroupBinding.
     */
    private static final int LAYOUT_LIKEANDSHARE = 50;

    private static final int LAYOUT_LIKECONTENTLIST = 51;

    private static final int LAYOUT_LIKEITEMARTICLE = 52;

    private static final int LAYOUT_LIKEITEMMUSIC = 53;

    private static final int LAYOUT_LIKEITEMTIME = 54;

    private static final int LAYOUT_RANDOMMATCH = 55;

    private static final int LAYOUT_ROOMIMTOOLBARACTIVE = 56;

    private static final int LAYOUT_ROOMIMTOOLBARINPUT = 57;

    private static final int LAYOUT_ROOMIMTOOLBARKEYBOARD = 58;

    private static final int LAYOUT_SETTINGS = 59;

    /**
     * Highest internal id; it equals the initial capacity of layoutIds and the number of tags in
     * LayoutIdLookup. A 61st layout would give (61 - 1) / 50 = 1, so it would fall in the second
     * group and would need a case in createSecondGroupBinding.
     */
    private static final int LAYOUT_VOICECHAT = 60;

    /**
     * Keys are R.layout resource ids and values are the internal ids above. The capacity of 60
     * matches the 60 put calls in the static block below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(60);

    static {
        // Filled once during class initialization, before any getDataBinder call can read the
        // table. Each layout needs four matching pieces: a constant, a put here, a case in the
        // group method its id selects, and a tag entry in LayoutIdLookup. Without the put,
        // getDataBinder returns null for that layout instead of building or rejecting it.
        layoutIds.put(R.layout.accompany_login, LAYOUT_ACCOMPANYLOGIN);
        layoutIds.put(R.layout.accompany_login_item, LAYOUT_ACCOMPANYLOGINITEM);
        layoutIds.put(R.layout.accompany_page, LAYOUT_ACCOMPANYPAGE);
        layoutIds.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
        layoutIds.put(R.layout.activity_show_big_img, LAYOUT_ACTIVITYSHOWBIGIMG);
        layoutIds.put(R.layout.activity_web_container, LAYOUT_ACTIVITYWEBCONTAINER);
        layoutIds.put(R.layout.base_hint_dialog, LAYOUT_BASEHINTDIALOG);
        layoutIds.put(R.layout.chat_item_send_flag, LAYOUT_CHATITEMSENDFLAG);
        layoutIds.put(R.layout.chat_pic_item_receive, LAYOUT_CHATPICITEMRECEIVE);
        layoutIds.put(R.layout.chat_pic_item_send, LAYOUT_CHATPICITEMSEND);
        layoutIds.put(R.layout.chat_text_item_receive, LAYOUT_CHATTEXTITEMRECEIVE);
        layoutIds.put(R.layout.chat_text_item_send, LAYOUT_CHATTEXTITEMSEND);
        layoutIds.put(R.layout.content_empty_view, LAYOUT_CONTENTEMPTYVIEW);
        layoutIds.put(R.layout.content_loading_view, LAYOUT_CONTENTLOADINGVIEW);
        layoutIds.put(R.layout.date_day_item, LAYOUT_DATEDAYITEM);
        layoutIds.put(R.layout.date_month_item, LAYOUT_DATEMONTHITEM);
        layoutIds.put(R.layout.dialog_edit_info_item, LAYOUT_DIALOGEDITINFOITEM);
        layoutIds.put(R.layout.dialog_gender_choose, LAYOUT_DIALOGGENDERCHOOSE);
        layoutIds.put(R.layout.dialog_header_choose, LAYOUT_DIALOGHEADERCHOOSE);
        layoutIds.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
        layoutIds.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
        layoutIds.put(R.layout.fragment_date, LAYOUT_FRAGMENTDATE);
        layoutIds.put(R.layout.fragment_friends_list, LAYOUT_FRAGMENTFRIENDSLIST);
        layoutIds.put(R.layout.fragment_gender_choose, LAYOUT_FRAGMENTGENDERCHOOSE);
        layoutIds.put(R.layout.fragment_head_name_edit, LAYOUT_FRAGMENTHEADNAMEEDIT);
        layoutIds.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
        layoutIds.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
        layoutIds.put(R.layout.fragment_poetry, LAYOUT_FRAGMENTPOETRY);
        layoutIds.put(R.layout.friend_match, LAYOUT_FRIENDMATCH);
        layoutIds.put(R.layout.get_verify_code, LAYOUT_GETVERIFYCODE);
        layoutIds.put(R.layout.home_page, LAYOUT_HOMEPAGE);
        layoutIds.put(R.layout.input_phone_num, LAYOUT_INPUTPHONENUM);
        layoutIds.put(R.layout.item_call_record, LAYOUT_ITEMCALLRECORD);
        layoutIds.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
        layoutIds.put(R.layout.item_friend_list, LAYOUT_ITEMFRIENDLIST);
        layoutIds.put(R.layout.layout_call_record, LAYOUT_LAYOUTCALLRECORD);
        layoutIds.put(R.layout.layout_chat, LAYOUT_LAYOUTCHAT);
        layoutIds.put(R.layout.layout_chat_hint, LAYOUT_LAYOUTCHATHINT);
        layoutIds.put(R.layout.layout_footer_call_record, LAYOUT_LAYOUTFOOTERCALLRECORD);
        layoutIds.put(R.layout.layout_friends, LAYOUT_LAYOUTFRIENDS);
        layoutIds.put(R.layout.layout_header_image, LAYOUT_LAYOUTHEADERIMAGE);
        layoutIds.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
        layoutIds.put(R.layout.layout_menu_chat, LAYOUT_LAYOUTMENUCHAT);
        layoutIds.put(R.layout.layout_message_top_item, LAYOUT_LAYOUTMESSAGETOPITEM);
        layoutIds.put(R.layout.layout_room_im_face_page, LAYOUT_LAYOUTROOMIMFACEPAGE);
        layoutIds.put(R.layout.layout_share_bottom, LAYOUT_LAYOUTSHAREBOTTOM);
        layoutIds.put(R.layout.layout_share_top, LAYOUT_LAYOUTSHARETOP);
        layoutIds.put(R.layout.layout_system_message, LAYOUT_LAYOUTSYSTEMMESSAGE);
        layoutIds.put(R.layout.layout_user_info, LAYOUT_LAYOUTUSERINFO);
        layoutIds.put(R.layout.like_and_share, LAYOUT_LIKEANDSHARE);
        layoutIds.put(R.layout.like_content_list, LAYOUT_LIKECONTENTLIST);
        layoutIds.put(R.layout.like_item_article, LAYOUT_LIKEITEMARTICLE);
        layoutIds.put(R.layout.like_item_music, LAYOUT_LIKEITEMMUSIC);
        layoutIds.put(R.layout.like_item_time, LAYOUT_LIKEITEMTIME);
        layoutIds.put(R.layout.random_match, LAYOUT_RANDOMMATCH);
        layoutIds.put(R.layout.room_im_tool_bar_active, LAYOUT_ROOMIMTOOLBARACTIVE);
        layoutIds.put(R.layout.room_im_tool_bar_input, LAYOUT_ROOMIMTOOLBARINPUT);
        layoutIds.put(R.layout.room_im_tool_bar_keyboard, LAYOUT_ROOMIMTOOLBARKEYBOARD);
        layoutIds.put(R.layout.settings, LAYOUT_SETTINGS);
        // The order of these puts does not affect lookups; what matters is the internal id each
        // layout is given, because that id picks its group method and case.
        layoutIds.put(R.layout.voice_chat, LAYOUT_VOICECHAT);
    }

    /**
     * Handles internal ids 1 to 50, one case per id. Each case compares the view's tag with the
     * exact string "layout/<name>_0" and, on a match, builds the binding class listed for that
     * layout from the component and view. Any other tag throws IllegalArgumentException naming the
     * layout and the tag received, for example a tag belonging to a different layout. Because
     * equals is called on the string literal, a tag that is not a String fails the comparison
     * instead of causing a cast error.
     */
    private ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            // Every case follows this pattern. A matching tag returns at once; otherwise control
            // reaches the throw, so no case falls through into the next.
            case LAYOUT_ACCOMPANYLOGIN:
                if ("layout/accompany_login_0".equals(tag)) {
                    return new AccompanyLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for accompany_login is invalid. Received: " + tag);
            case LAYOUT_ACCOMPANYLOGINITEM:
                if ("layout/accompany_login_item_0".equals(tag)) {
                    // The class built for a layout does not always echo the layout's name:
                    // accompany_login_item produces a ContentImageBinding. When editing a case,
                    // take the class from that layout's existing case rather than deriving it from
                    // the file name.
                    return new ContentImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for accompany_login_item is invalid. Received: " + tag);
            case LAYOUT_ACCOMPANYPAGE:
                if ("layout/accompany_page_0".equals(tag)) {
                    return new AccompanyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for accompany_page is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYPRIVACYSETTING:
                if ("layout/activity_privacy_setting_0".equals(tag)) {
                    return new PrivacySettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYSHOWBIGIMG:
                if ("layout/activity_show_big_img_0".equals(tag)) {
                    return new ShowImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_show_big_img is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYWEBCONTAINER:
                if ("layout/activity_web_container_0".equals(tag)) {
                    return new WebviewIncludeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_container is invalid. Received: " + tag);
            case LAYOUT_BASEHINTDIALOG:
                if ("layout/base_hint_dialog_0".equals(tag)) {
                    return new HintDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for base_hint_dialog is invalid. Received: " + tag);
            case LAYOUT_CHATITEMSENDFLAG:
                if ("layout/chat_item_send_flag_0".equals(tag)) {
                    return new ChatItemSendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_item_send_flag is invalid. Received: " + tag);
            case LAYOUT_CHATPICITEMRECEIVE:
                if ("layout/chat_pic_item_receive_0".equals(tag)) {
                    return new ImChatItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_pic_item_receive is invalid. Received: " + tag);
            case LAYOUT_CHATPICITEMSEND:
                if ("layout/chat_pic_item_send_0".equals(tag)) {
                    return new ChatPicItemSendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_pic_item_send is invalid. Received: " + tag);
            case LAYOUT_CHATTEXTITEMRECEIVE:
                if ("layout/chat_text_item_receive_0".equals(tag)) {
                    return new ChatItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_text_item_receive is invalid. Received: " + tag);
            case LAYOUT_CHATTEXTITEMSEND:
                if ("layout/chat_text_item_send_0".equals(tag)) {
                    return new ChatToTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_text_item_send is invalid. Received: " + tag);
            case LAYOUT_CONTENTEMPTYVIEW:
                if ("layout/content_empty_view_0".equals(tag)) {
                    // content_empty_view yields ContentEmptyBinding, while fragment_friends_list
                    // further down yields the separate class ContentEmptyBindingImpl. The two are
                    // different types and cannot stand in for each other.
                    return new ContentEmptyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_empty_view is invalid. Received: " + tag);
            case LAYOUT_CONTENTLOADINGVIEW:
                if ("layout/content_loading_view_0".equals(tag)) {
                    return new LoadingViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_loading_view is invalid. Received: " + tag);
            case LAYOUT_DATEDAYITEM:
                if ("layout/date_day_item_0".equals(tag)) {
                    return new DateDayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for date_day_item is invalid. Received: " + tag);
            case LAYOUT_DATEMONTHITEM:
                if ("layout/date_month_item_0".equals(tag)) {
                    return new DateMonthBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for date_month_item is invalid. Received: " + tag);
            case LAYOUT_DIALOGEDITINFOITEM:
                if ("layout/dialog_edit_info_item_0".equals(tag)) {
                    return new DialogInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_info_item is invalid. Received: " + tag);
            case LAYOUT_DIALOGGENDERCHOOSE:
                if ("layout/dialog_gender_choose_0".equals(tag)) {
                    return new GenderSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gender_choose is invalid. Received: " + tag);
            case LAYOUT_DIALOGHEADERCHOOSE:
                if ("layout/dialog_header_choose_0".equals(tag)) {
                    return new DialogHeaderChooseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_header_choose is invalid. Received: " + tag);
            case LAYOUT_DIALOGSHARE:
                if ("layout/dialog_share_0".equals(tag)) {
                    return new DialogShareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTARTICLE:
                if ("layout/fragment_article_0".equals(tag)) {
                    return new ArticleFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTDATE:
                if ("layout/fragment_date_0".equals(tag)) {
                    return new FragmentDateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_date is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTFRIENDSLIST:
                if ("layout/fragment_friends_list_0".equals(tag)) {
                    return new ContentEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_friends_list is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTGENDERCHOOSE:
                if ("layout/fragment_gender_choose_0".equals(tag)) {
                    return new GenderChoiceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gender_choose is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTHEADNAMEEDIT:
                if ("layout/fragment_head_name_edit_0".equals(tag)) {
                    return new LoginPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_head_name_edit is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTMESSAGELIST:
                if ("layout/fragment_message_list_0".equals(tag)) {
                    return new ConversationListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTMUSIC:
                if ("layout/fragment_music_0".equals(tag)) {
                    return new MusicPlayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPOETRY:
                if ("layout/fragment_poetry_0".equals(tag)) {
                    return new PoetryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_poetry is invalid. Received: " + tag);
            case LAYOUT_FRIENDMATCH:
                if ("layout/friend_match_0".equals(tag)) {
                    return new FriendMatchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for friend_match is invalid. Received: " + tag);
            case LAYOUT_GETVERIFYCODE:
                if ("layout/get_verify_code_0".equals(tag)) {
                    return new VerifyCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for get_verify_code is invalid. Received: " + tag);
            case LAYOUT_HOMEPAGE:
                if ("layout/home_page_0".equals(tag)) {
                    return new HomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_page is invalid. Received: " + tag);
            case LAYOUT_INPUTPHONENUM:
                if ("layout/input_phone_num_0".equals(tag)) {
                    return new PhoneInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for input_phone_num is invalid. Received: " + tag);
            case LAYOUT_ITEMCALLRECORD:
                if ("layout/item_call_record_0".equals(tag)) {
                    // item_call_record builds CallRecordBindingImpl2, while layout_call_record
                    // below builds CallRecordBindingImpl. Keep the pair straight when changing
                    // either case.
                    return new CallRecordBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_call_record is invalid. Received: " + tag);
            case LAYOUT_ITEMCONVERSATION:
                if ("layout/item_conversation_0".equals(tag)) {
                    return new ConversationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
            case LAYOUT_ITEMFRIENDLIST:
                if ("layout/item_friend_list_0".equals(tag)) {
                    return new CallUserItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_friend_list is invalid. Received: " + tag);
            case LAYOUT_LAYOUTCALLRECORD:
                if ("layout/layout_call_record_0".equals(tag)) {
                    return new CallRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_call_record is invalid. Received: " + tag);
            case LAYOUT_LAYOUTCHAT:
                if ("layout/layout_chat_0".equals(tag)) {
                    return new ChatRoomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chat is invalid. Received: " + tag);
            case LAYOUT_LAYOUTCHATHINT:
                if ("layout/layout_chat_hint_0".equals(tag)) {
                    // layout_chat_hint is bound to CallRecordItemBinding. As elsewhere in this
                    // switch, the class comes from the layout, not from any likeness of names.
                    return new CallRecordItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chat_hint is invalid. Received: " + tag);
            case LAYOUT_LAYOUTFOOTERCALLRECORD:
                if ("layout/layout_footer_call_record_0".equals(tag)) {
                    return new CallRecordFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_footer_call_record is invalid. Received: " + tag);
            case LAYOUT_LAYOUTFRIENDS:
                if ("layout/layout_friends_0".equals(tag)) {
                    return new MainTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_friends is invalid. Received: " + tag);
            case LAYOUT_LAYOUTHEADERIMAGE:
                if ("layout/layout_header_image_0".equals(tag)) {
                    return new ImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_header_image is invalid. Received: " + tag);
            case LAYOUT_LAYOUTLOADING:
                if ("layout/layout_loading_0".equals(tag)) {
                    return new LayoutLoadingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
            case LAYOUT_LAYOUTMENUCHAT:
                if ("layout/layout_menu_chat_0".equals(tag)) {
                    return new LayoutMenuChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_menu_chat is invalid. Received: " + tag);
            case LAYOUT_LAYOUTMESSAGETOPITEM:
                if ("layout/layout_message_top_item_0".equals(tag)) {
                    return new MessageTopItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_message_top_item is invalid. Received: " + tag);
            case LAYOUT_LAYOUTROOMIMFACEPAGE:
                if ("layout/layout_room_im_face_page_0".equals(tag)) {
                    return new FragmentEmotionTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_room_im_face_page is invalid. Received: " + tag);
            case LAYOUT_LAYOUTSHAREBOTTOM:
                if ("layout/layout_share_bottom_0".equals(tag)) {
                    return new ShareQrBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_share_bottom is invalid. Received: " + tag);
            case LAYOUT_LAYOUTSHARETOP:
                if ("layout/layout_share_top_0".equals(tag)) {
                    return new ShareTopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_share_top is invalid. Received: " + tag);
            case LAYOUT_LAYOUTSYSTEMMESSAGE:
                if ("layout/layout_system_message_0".equals(tag)) {
                    return new SystemListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_system_message is invalid. Received: " + tag);
            case LAYOUT_LAYOUTUSERINFO:
                if ("layout/layout_user_info_0".equals(tag)) {
                    return new UserInfoBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_user_info is invalid. Received: " + tag);
            case LAYOUT_LIKEANDSHARE:
                if ("layout/like_and_share_0".equals(tag)) {
                    return new LikeAndShareBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for like_and_share is invalid. Received: " + tag);
        }
        // Reached only for an id that has no case here. getDataBinder passes this method only ids
        // 1 to 50, and each of them has a case, so that caller never gets null from here.
        return null;
    }

    /**
     * Handles internal ids 51 to 60 with the same tag check and the same exception as the first
     * group; the split follows getDataBinder's blocks of fifty. Example: settings has id 59, and
     * (59 - 1) / 50 = 1, so its binding is created here once the tag equals "layout/settings_0".
     */
    private ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            case LAYOUT_LIKECONTENTLIST:
                if ("layout/like_content_list_0".equals(tag)) {
                    return new LikeContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for like_content_list is invalid. Received: " + tag);
            case LAYOUT_LIKEITEMARTICLE:
                if ("layout/like_item_article_0".equals(tag)) {
                    return new ArticleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for like_item_article is invalid. Received: " + tag);
            case LAYOUT_LIKEITEMMUSIC:
                if ("layout/like_item_music_0".equals(tag)) {
                    return new LikeItemMusicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for like_item_music is invalid. Received: " + tag);
            case LAYOUT_LIKEITEMTIME:
                if ("layout/like_item_time_0".equals(tag)) {
                    return new LikeItemTimeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for like_item_time is invalid. Received: " + tag);
            case LAYOUT_RANDOMMATCH:
                if ("layout/random_match_0".equals(tag)) {
                    return new RandomMatchBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for random_match is invalid. Received: " + tag);
            case LAYOUT_ROOMIMTOOLBARACTIVE:
                if ("layout/room_im_tool_bar_active_0".equals(tag)) {
                    return new RoomImBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_im_tool_bar_active is invalid. Received: " + tag);
            case LAYOUT_ROOMIMTOOLBARINPUT:
                if ("layout/room_im_tool_bar_input_0".equals(tag)) {
                    return new ChatInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_im_tool_bar_input is invalid. Received: " + tag);
            case LAYOUT_ROOMIMTOOLBARKEYBOARD:
                if ("layout/room_im_tool_bar_keyboard_0".equals(tag)) {
                    return new MessageInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_im_tool_bar_keyboard is invalid. Received: " + tag);
            case LAYOUT_SETTINGS:
                if ("layout/settings_0".equals(tag)) {
                    return new SettingsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
            case LAYOUT_VOICECHAT:
                if ("layout/voice_chat_0".equals(tag)) {
                    return new VoiceChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for voice_chat is invalid. Received: " + tag);
        }
        // Each id from 51 to 60 has a case above, so this null is returned only if a caller passes
        // an id outside that block.
        return null;
    }

    /**
     * Entry point for a single root view. It translates the resource id into an internal id,
     * rejects a view without a tag, then dispatches by group. A layout id absent from layoutIds,
     * such as one from another module, maps to 0 and yields null. A tagged view of a known layout
     * either gets its binding or an IllegalArgumentException from the group method when the tag
     * names a different layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once and passed down, so the group methods compare the same value
            // that was null-checked here.
            final Object tag = view.getTag();
            if (tag == null) {
                // For a known layout a missing tag throws, unlike an unknown layout, which returns
                // null. The two outcomes therefore cannot be confused by the caller.
                throw new RuntimeException("view must have a tag");
            }
            // Bindings are created in groups of 50 layouts per method.
            switch ((localizedLayoutId - 1) / 50) {
                case 0:
                    // Ids 1 to 50 land here; for example id 1 (accompany_login) gives 0 / 50 = 0.
                    return createFirstGroupBinding(component, view, localizedLayoutId, tag);
                case 1:
                    // Ids 51 to 60 land here; for example id 60 (voice_chat) gives 59 / 50 = 1.
                    // Subtracting 1 first keeps id 50 in group 0, since 50 / 50 alone would be 1.
                    return createSecondGroupBinding(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for an unknown layout. For any known layout the ids stop at 60, so the switch
        // above always takes one of its two cases and returns.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. Only the first view's tag is read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup, so views[0] below is never
        // read from an empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // A known layout whose first view has no tag throws, just as in the single-view
            // overload.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the binding lookup: turns a tag string back into its R.layout id. A null tag or
     * an unlisted tag gives 0, the same "not found" value layoutIds uses, so callers can test for
     * 0 without a null check. Example: "layout/settings_0" returns R.layout.settings.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returns before LayoutIdLookup is referenced, so a null tag does not cause the table to
        // be built.
        if (tag == null) {
            return 0;
        }
        // The first reference to LayoutIdLookup builds its table. The Integer is unboxed only
        // after the null test, so an unknown tag returns 0 instead of throwing a
        // NullPointerException.
        Integer tmpVal = LayoutIdLookup.idByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Looks up the field name for a BR id. Ids 0 to 46 are present; any other id returns null,
     * SparseArray's value for a missing key, and nothing is thrown.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String name = BrNameLookup.nameById.get(localId);
        return name;
    }

    /**
     * Lists the mappers the runtime also consults for layouts and BR ids that this mapper does not
     * hold. Each call builds a new list with new mapper instances, in a fixed order: the
     * base-adapters mapper first, then FragmentDataBinderMapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new FragmentDataBinderMapper());
        return result;
    }

    /**
     * Nested holder class: its static table is built on first use by convertBrIdToString, not when
     * AppDataBinderMapper loads. The class initialization rules of the JVM make that first build
     * happen once across threads.
     */
    private static class BrNameLookup {
        /**
         * Holds 47 entries, ids 0 through 46, with no gaps, so every id in that range has a name.
         */
        static final SparseArray<String> nameById = new SparseArray<String>(48);

        static {
            // Each key is a BR id and each value is the name convertBrIdToString returns for it.
            // Changing a key here changes which name that id reports.
            nameById.put(0, "_all");
            nameById.put(1, "container");
            nameById.put(2, "replaceOrAdd");
            nameById.put(3, "showTag");
            nameById.put(4, "addToBackStack");
            nameById.put(5, "tabEntities");
            nameById.put(6, "date");
            nameById.put(7, "userInfo");
            nameById.put(8, "randomMatch");
            nameById.put(9, "headerModel");
            nameById.put(10, "dateDay");
            nameById.put(11, "phoneNum");
            nameById.put(12, "showLoading");
            nameById.put(13, "likeAndShare");
            nameById.put(14, "content");
            nameById.put(15, "voiceChat");
            nameById.put(16, "music");
            nameById.put(17, "hintDialog");
            nameById.put(18, "dateMonth");
            nameById.put(19, "likeContent");
            nameById.put(20, "longContent");
            nameById.put(21, "model");
            nameById.put(22, "share");
            nameById.put(23, "pagerAdapter");
            nameById.put(24, "conversation");
            nameById.put(25, "poetry");
            nameById.put(26, "image");
            nameById.put(27, "settings");
            nameById.put(28, "verifyCode");
            nameById.put(29, "musicItem");
            nameById.put(30, "articleItem");
            nameById.put(31, "loading");
            nameById.put(32, "accompanyLogin");
            nameById.put(33, "article");
            nameById.put(34, "callRecord");
            nameById.put(35, "home");
            nameById.put(36, "accompany");
            nameById.put(37, "system");
            nameById.put(38, "timeModel");
            nameById.put(39, "statusModel");
            nameById.put(40, "chat");
            nameById.put(41, "contentEmpty");
            nameById.put(42, "hint");
            nameById.put(43, "viewModel");
            nameById.put(44, "time");
            nameById.put(45, "likeTime");
            nameById.put(46, "friendMatch");
        }
    }

    /**
     * Tag-to-resource table read only by getLayoutId. Keeping it in its own nested class means it
     * is built on the first getLayoutId call with a non-null tag, not when the outer class loads.
     * Its keys are the same "layout/<name>_0" strings the group methods compare against, so any
     * tag accepted there also resolves here.
     */
    private static class LayoutIdLookup {
        /**
         * One entry per layout in layoutIds, so each layout that getDataBinder can build also has
         * a tag that getLayoutId recognizes.
         */
        static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(60);

        static {
            // Values are resource ids, not internal ids. getLayoutId returns
            // R.layout.accompany_login for this tag, and passing that value to getDataBinder maps
            // it through layoutIds to internal id 1.
            idByTag.put("layout/accompany_login_0", R.layout.accompany_login);
            idByTag.put("layout/accompany_login_item_0", R.layout.accompany_login_item);
            idByTag.put("layout/accompany_page_0", R.layout.accompany_page);
            idByTag.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
            idByTag.put("layout/activity_show_big_img_0", R.layout.activity_show_big_img);
            idByTag.put("layout/activity_web_container_0", R.layout.activity_web_container);
            idByTag.put("layout/base_hint_dialog_0", R.layout.base_hint_dialog);
            idByTag.put("layout/chat_item_send_flag_0", R.layout.chat_item_send_flag);
            idByTag.put("layout/chat_pic_item_receive_0", R.layout.chat_pic_item_receive);
            idByTag.put("layout/chat_pic_item_send_0", R.layout.chat_pic_item_send);
            idByTag.put("layout/chat_text_item_receive_0", R.layout.chat_text_item_receive);
            idByTag.put("layout/chat_text_item_send_0", R.layout.chat_text_item_send);
            idByTag.put("layout/content_empty_view_0", R.layout.content_empty_view);
            idByTag.put("layout/content_loading_view_0", R.layout.content_loading_view);
            idByTag.put("layout/date_day_item_0", R.layout.date_day_item);
            idByTag.put("layout/date_month_item_0", R.layout.date_month_item);
            idByTag.put("layout/dialog_edit_info_item_0", R.layout.dialog_edit_info_item);
            idByTag.put("layout/dialog_gender_choose_0", R.layout.dialog_gender_choose);
            idByTag.put("layout/dialog_header_choose_0", R.layout.dialog_header_choose);
            idByTag.put("layout/dialog_share_0", R.layout.dialog_share);
            idByTag.put("layout/fragment_article_0", R.layout.fragment_article);
            idByTag.put("layout/fragment_date_0", R.layout.fragment_date);
            idByTag.put("layout/fragment_friends_list_0", R.layout.fragment_friends_list);
            idByTag.put("layout/fragment_gender_choose_0", R.layout.fragment_gender_choose);
            idByTag.put("layout/fragment_head_name_edit_0", R.layout.fragment_head_name_edit);
            idByTag.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
            idByTag.put("layout/fragment_music_0", R.layout.fragment_music);
            idByTag.put("layout/fragment_poetry_0", R.layout.fragment_poetry);
            idByTag.put("layout/friend_match_0", R.layout.friend_match);
            idByTag.put("layout/get_verify_code_0", R.layout.get_verify_code);
            idByTag.put("layout/home_page_0", R.layout.home_page);
            idByTag.put("layout/input_phone_num_0", R.layout.input_phone_num);
            idByTag.put("layout/item_call_record_0", R.layout.item_call_record);
            idByTag.put("layout/item_conversation_0", R.layout.item_conversation);
            idByTag.put("layout/item_friend_list_0", R.layout.item_friend_list);
            idByTag.put("layout/layout_call_record_0", R.layout.layout_call_record);
            idByTag.put("layout/layout_chat_0", R.layout.layout_chat);
            idByTag.put("layout/layout_chat_hint_0", R.layout.layout_chat_hint);
            idByTag.put("layout/layout_footer_call_record_0", R.layout.layout_footer_call_record);
            idByTag.put("layout/layout_friends_0", R.layout.layout_friends);
            idByTag.put("layout/layout_header_image_0", R.layout.layout_header_image);
            idByTag.put("layout/layout_loading_0", R.layout.layout_loading);
            idByTag.put("layout/layout_menu_chat_0", R.layout.layout_menu_chat);
            idByTag.put("layout/layout_message_top_item_0", R.layout.layout_message_top_item);
            idByTag.put("layout/layout_room_im_face_page_0", R.layout.layout_room_im_face_page);
            idByTag.put("layout/layout_share_bottom_0", R.layout.layout_share_bottom);
            idByTag.put("layout/layout_share_top_0", R.layout.layout_share_top);
            idByTag.put("layout/layout_system_message_0", R.layout.layout_system_message);
            idByTag.put("layout/layout_user_info_0", R.layout.layout_user_info);
            idByTag.put("layout/like_and_share_0", R.layout.like_and_share);
            idByTag.put("layout/like_content_list_0", R.layout.like_content_list);
            idByTag.put("layout/like_item_article_0", R.layout.like_item_article);
            idByTag.put("layout/like_item_music_0", R.layout.like_item_music);
            idByTag.put("layout/like_item_time_0", R.layout.like_item_time);
            idByTag.put("layout/random_match_0", R.layout.random_match);
            idByTag.put("layout/room_im_tool_bar_active_0", R.layout.room_im_tool_bar_active);
            idByTag.put("layout/room_im_tool_bar_input_0", R.layout.room_im_tool_bar_input);
            idByTag.put("layout/room_im_tool_bar_keyboard_0", R.layout.room_im_tool_bar_keyboard);
            idByTag.put("layout/settings_0", R.layout.settings);
            // Insertion order does not matter here, since HashMap lookups ignore it; only the tag
            // string and the resource id of each pair must match the rest of the file.
            idByTag.put("layout/voice_chat_0", R.layout.voice_chat);
        }
    }
}
