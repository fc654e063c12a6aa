/*
 * Builds Android data-binding objects for this app's layouts. Given an inflated root view and an
 * R.layout id, it maps the resource id to a small local id through a static SparseIntArray. It
 * then checks the root view's tag against the expected "layout/<name>_0" string and constructs the
 * matching binding class. Local ids 1 to 50 are dispatched directly in getDataBinder and 51 to 58
 * in bindLayoutGroupTwo. Two lazily initialized holder classes provide reverse tables: tag string
 * to layout id for getLayoutId, and integer key to variable name for convertBrIdToString. All
 * tables are static, are filled once in static initializers and are only read afterwards, so every
 * instance shares them.
 */
package com.melrovo.peace;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.ui.binding.AccompanyLoginBindingImpl;
import app.ui.binding.ContentImageBinding;
import app.ui.binding.AccompanyBinding;
import app.ui.binding.ShowImageBinding;
import app.ui.binding.HintDialogBinding;
import app.ui.binding.ChatItemSendBindingImpl;
import app.ui.binding.ImChatItemBinding;
import app.ui.binding.ChatPicItemSendBindingImpl;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.ChatToTextBinding;
import app.ui.binding.ContentEmptyBinding;
import app.ui.binding.LoadingViewBindingImpl;
import app.ui.binding.DateDayBinding;
import app.ui.binding.DateMonthBinding;
import app.ui.binding.DialogInputBindingImpl;
import app.ui.binding.GenderSelectBinding;
import app.ui.binding.DialogHeaderChooseBindingImpl;
import app.ui.binding.DialogShareBindingImpl;
import app.ui.binding.ArticleFragmentBindingImpl;
import app.ui.binding.FragmentDateBindingImpl;
import app.ui.binding.ContentEmptyBindingImpl;
import app.ui.binding.GenderChoiceBinding;
import app.ui.binding.LoginPageBinding;
import app.ui.binding.ConversationListBinding;
import app.ui.binding.MusicPlayBinding;
import app.ui.binding.PoetryBinding;
import app.ui.binding.FriendMatchBindingImpl;
import app.ui.binding.VerifyCodeBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.PhoneInputBinding;
import app.ui.binding.CallRecordBindingImpl2;
import app.ui.binding.ConversationItemBinding;
import app.ui.binding.CallUserItemBinding;
import app.ui.binding.CallRecordBindingImpl;
import app.ui.binding.ChatRoomBinding;
import app.ui.binding.CallRecordItemBinding;
import app.ui.binding.CallRecordFooterBindingImpl;
import app.ui.binding.MainTabBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.LayoutLoadingBindingImpl;
import app.ui.binding.LayoutMenuChatBindingImpl;
import app.ui.binding.MessageTopItemBindingImpl;
import app.ui.binding.FragmentEmotionTabBindingImpl;
import app.ui.binding.ShareQrBindingImpl;
import app.ui.binding.ShareTopBindingImpl;
import app.ui.binding.SystemListBinding;
import app.ui.binding.UserInfoBinding2;
import app.ui.binding.LikeAndShareBinding2;
import app.ui.binding.LikeContentBinding;
import app.ui.binding.ArticleItemBinding;
import app.ui.binding.LikeItemMusicBindingImpl;
import app.ui.binding.LikeItemTimeBindingImpl;
import app.ui.binding.RandomMatchBinding2;
import app.ui.binding.RoomImBinding;
import app.ui.binding.ChatInputBinding;
import app.ui.binding.MessageInputBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.VoiceChatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and answers four questions for it: which binding to build
 * for a view and layout id, which layout id a root tag names, which name an integer variable id
 * has, and which other mappers to consult. It holds no instance state, so separate instances
 * behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 58 with no gaps and are assigned in the alphabetical order of the
   * layout names. Zero is never used because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts". A new layout needs a number here, an
   * entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch case with its tag literal, and the same tag in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACCOMPANYLOGIN = 1;

  private static final int LAYOUT_ACCOMPANYLOGINITEM = 2;

  private static final int LAYOUT_ACCOMPANYPAGE = 3;

  private static final int LAYOUT_ACTIVITYSHOWBIGIMG = 4;

  private static final int LAYOUT_BASEHINTDIALOG = 5;

  private static final int LAYOUT_CHATITEMSENDFLAG = 6;

  private static final int LAYOUT_CHATPICITEMRECEIVE = 7;

  private static final int LAYOUT_CHATPICITEMSEND = 8;

  private static final int LAYOUT_CHATTEXTITEMRECEIVE = 9;

  private static final int LAYOUT_CHATTEXTITEMSEND = 10;

  private static final int LAYOUT_CONTENTEMPTYVIEW = 11;

  private static final int LAYOUT_CONTENTLOADINGVIEW = 12;

  private static final int LAYOUT_DATEDAYITEM = 13;

  private static final int LAYOUT_DATEMONTHITEM = 14;

  private static final int LAYOUT_DIALOGEDITINFOITEM = 15;

  private static final int LAYOUT_DIALOGGENDERCHOOSE = 16;

  private static final int LAYOUT_DIALOGHEADERCHOOSE = 17;

  private static final int LAYOUT_DIALOGSHARE = 18;

  private static final int LAYOUT_FRAGMENTARTICLE = 19;

  private static final int LAYOUT_FRAGMENTDATE = 20;

  private static final int LAYOUT_FRAGMENTFRIENDSLIST = 21;

  private static final int LAYOUT_FRAGMENTGENDERCHOOSE = 22;

  private static final int LAYOUT_FRAGMENTHEADNAMEEDIT = 23;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 24;

  private static final int LAYOUT_FRAGMENTMUSIC = 25;

  private static final int LAYOUT_FRAGMENTPOETRY = 26;

  private static final int LAYOUT_FRIENDMATCH = 27;

  private static final int LAYOUT_GETVERIFYCODE = 28;

  private static final int LAYOUT_HOMEPAGE = 29;

  private static final int LAYOUT_INPUTPHONENUM = 30;

  private static final int LAYOUT_ITEMCALLRECORD = 31;

  private static final int LAYOUT_ITEMCONVERSATION = 32;

  private static final int LAYOUT_ITEMFRIENDLIST = 33;

  private static final int LAYOUT_LAYOUTCALLRECORD = 34;

  private static final int LAYOUT_LAYOUTCHAT = 35;

  private static final int LAYOUT_LAYOUTCHATHINT = 36;

  private static final int LAYOUT_LAYOUTFOOTERCALLRECORD = 37;

  private static final int LAYOUT_LAYOUTFRIENDS = 38;

  private static final int LAYOUT_LAYOUTHEADERIMAGE = 39;

  private static final int LAYOUT_LAYOUTLOADING = 40;

  private static final int LAYOUT_LAYOUTMENUCHAT = 41;

  private static final int LAYOUT_LAYOUTMESSAGETOPITEM = 42;

  private static final int LAYOUT_LAYOUTROOMIMFACEPAGE = 43;

  private static final int LAYOUT_LAYOUTSHAREBOTTOM = 44;

  private static final int LAYOUT_LAYOUTSHARETOP = 45;

  private static final int LAYOUT_LAYOUTSYSTEMMESSAGE = 46;

  private static final int LAYOUT_LAYOUTUSERINFO = 47;

  private static final int LAYOUT_LIKEANDSHARE = 48;

  private static final int LAYOUT_LIKECONTENTLIST = 49;

  /**
   * Last id handled by the switch inside getDataBinder itself; ids above 50 are routed to
   * bindLayoutGroupTwo.
   */
  private static final int LAYOUT_LIKEITEMARTICLE = 50;

  /**
   * First id of the second group: (51 - 1) / 50 = 1, which sends it to bindLayoutGroupTwo.
   */
  private static final int LAYOUT_LIKEITEMMUSIC = 51;

  private static final int LAYOUT_LIKEITEMTIME = 52;

  private static final int LAYOUT_RANDOMMATCH = 53;

  private static final int LAYOUT_ROOMIMTOOLBARACTIVE = 54;

  private static final int LAYOUT_ROOMIMTOOLBARINPUT = 55;

  private static final int LAYOUT_ROOMIMTOOLBARKEYBOARD = 56;

  private static final int LAYOUT_SETTINGS = 57;

  /**
   * Highest local id and also the number of layouts handled; INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup are each sized for this many entries.
   */
  private static final int LAYOUT_VOICECHAT = 58;

  /**
   * Maps R.layout resource ids, which are large and scattered, to the dense local ids above so the
   * dispatch can switch on a compact range. The capacity of 58 equals the number of entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // The static block runs once when the class is initialized, before any method can read the
    // table. Each layout appears exactly once, so each resource id has one local id. A layout left
    // out of this block gets 0 from the lookup, and getDataBinder returns null for it even if a
    // switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accompany_login, LAYOUT_ACCOMPANYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accompany_login_item, LAYOUT_ACCOMPANYLOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accompany_page, LAYOUT_ACCOMPANYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_big_img, LAYOUT_ACTIVITYSHOWBIGIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_hint_dialog, LAYOUT_BASEHINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_send_flag, LAYOUT_CHATITEMSENDFLAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_pic_item_receive, LAYOUT_CHATPICITEMRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_pic_item_send, LAYOUT_CHATPICITEMSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_text_item_receive, LAYOUT_CHATTEXTITEMRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_text_item_send, LAYOUT_CHATTEXTITEMSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_empty_view, LAYOUT_CONTENTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_loading_view, LAYOUT_CONTENTLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_day_item, LAYOUT_DATEDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_month_item, LAYOUT_DATEMONTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_info_item, LAYOUT_DIALOGEDITINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender_choose, LAYOUT_DIALOGGENDERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_header_choose, LAYOUT_DIALOGHEADERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date, LAYOUT_FRAGMENTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends_list, LAYOUT_FRAGMENTFRIENDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender_choose, LAYOUT_FRAGMENTGENDERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_head_name_edit, LAYOUT_FRAGMENTHEADNAMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poetry, LAYOUT_FRAGMENTPOETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_match, LAYOUT_FRIENDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_verify_code, LAYOUT_GETVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page, LAYOUT_HOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_phone_num, LAYOUT_INPUTPHONENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_record, LAYOUT_ITEMCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_list, LAYOUT_ITEMFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_call_record, LAYOUT_LAYOUTCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat, LAYOUT_LAYOUTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_hint, LAYOUT_LAYOUTCHATHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_call_record, LAYOUT_LAYOUTFOOTERCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_friends, LAYOUT_LAYOUTFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_image, LAYOUT_LAYOUTHEADERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_chat, LAYOUT_LAYOUTMENUCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_top_item, LAYOUT_LAYOUTMESSAGETOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_room_im_face_page, LAYOUT_LAYOUTROOMIMFACEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_bottom, LAYOUT_LAYOUTSHAREBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_top, LAYOUT_LAYOUTSHARETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_system_message, LAYOUT_LAYOUTSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info, LAYOUT_LAYOUTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_and_share, LAYOUT_LIKEANDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_content_list, LAYOUT_LIKECONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_item_article, LAYOUT_LIKEITEMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_item_music, LAYOUT_LIKEITEMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_item_time, LAYOUT_LIKEITEMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.random_match, LAYOUT_RANDOMMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_im_tool_bar_active, LAYOUT_ROOMIMTOOLBARACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_im_tool_bar_input, LAYOUT_ROOMIMTOOLBARINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_im_tool_bar_keyboard, LAYOUT_ROOMIMTOOLBARKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings, LAYOUT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_chat, LAYOUT_VOICECHAT);
  }

  /**
   * Returns a new list on every call naming two further mappers: the data-binding library's
   * base-adapters mapper and app.fragment.FragmentDataBinderMapper. Layouts this class returns
   * null for can then be handled by those mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below; a new instance of each dependency is created per call
    // and nothing is cached here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.fragment.FragmentDataBinderMapper());
    return result;
  }
  /**
   * Resolves the binding for a single-root layout. An unknown layout id yields local id 0, and the
   * method returns null without touching the view. For a known id, the root view's tag must be
   * non-null and must equal the exact tag string for that layout; otherwise an exception is thrown
   * instead of returning null. Example: layoutId = R.layout.home_page gives local id 29, the tag
   * "layout/home_page_0" matches, and a HomeBinding is built on the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get with no default argument returns 0 for a missing key, which the positive
    // check below relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1, so any positive value means the layout is one of the 58 handled here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so views of other
      // layouts are never required to carry a tag by this mapper.
      final Object tag = view.getTag();
      // A null tag fails for every known layout before the switch, and it raises a
      // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 through 50 either returns a new binding or throws, so control only falls
      // past this switch for local ids 51 to 58.
      switch(localizedLayoutId) {
    	  case  LAYOUT_ACCOMPANYLOGIN:
          // The string literal is the receiver of equals. A tag of another type, such as an
          // Integer, therefore just fails the comparison and reaches the IllegalArgumentException
          // below instead of causing a ClassCastException. The same holds for every case in both
          // switches.
          if("layout/accompany_login_0".equals(tag)) {
            return new AccompanyLoginBindingImpl(bindingComponent, view);
          }
          // The message names the layout and echoes the received tag; nothing is constructed
          // before the throw.
          throw new IllegalArgumentException("The tag for accompany_login is invalid. Received: " + tag);
        case  LAYOUT_ACCOMPANYLOGINITEM:
          if("layout/accompany_login_item_0".equals(tag)) {
            return new ContentImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for accompany_login_item is invalid. Received: " + tag);
        case  LAYOUT_ACCOMPANYPAGE:
          if("layout/accompany_page_0".equals(tag)) {
            return new AccompanyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for accompany_page is invalid. Received: " + tag);
        case  LAYOUT_ACTIVITYSHOWBIGIMG:
          if("layout/activity_show_big_img_0".equals(tag)) {
            return new ShowImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_big_img is invalid. Received: " + tag);
        case  LAYOUT_BASEHINTDIALOG:
          if("layout/base_hint_dialog_0".equals(tag)) {
            return new HintDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_hint_dialog is invalid. Received: " + tag);
        case  LAYOUT_CHATITEMSENDFLAG:
          if("layout/chat_item_send_flag_0".equals(tag)) {
            return new ChatItemSendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_item_send_flag is invalid. Received: " + tag);
        case  LAYOUT_CHATPICITEMRECEIVE:
          if("layout/chat_pic_item_receive_0".equals(tag)) {
            return new ImChatItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_pic_item_receive is invalid. Received: " + tag);
        case  LAYOUT_CHATPICITEMSEND:
          if("layout/chat_pic_item_send_0".equals(tag)) {
            return new ChatPicItemSendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_pic_item_send is invalid. Received: " + tag);
        // Receive and send variants of a chat item are separate layouts with separate local ids (9
        // and 10) and separate binding classes. Each tag is compared only with its own layout's
        // string.
        case  LAYOUT_CHATTEXTITEMRECEIVE:
          if("layout/chat_text_item_receive_0".equals(tag)) {
            return new ChatItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_text_item_receive is invalid. Received: " + tag);
        case  LAYOUT_CHATTEXTITEMSEND:
          if("layout/chat_text_item_send_0".equals(tag)) {
            return new ChatToTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_text_item_send is invalid. Received: " + tag);
        case  LAYOUT_CONTENTEMPTYVIEW:
          if("layout/content_empty_view_0".equals(tag)) {
            return new ContentEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_empty_view is invalid. Received: " + tag);
        case  LAYOUT_CONTENTLOADINGVIEW:
          if("layout/content_loading_view_0".equals(tag)) {
            return new LoadingViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_loading_view is invalid. Received: " + tag);
        case  LAYOUT_DATEDAYITEM:
          if("layout/date_day_item_0".equals(tag)) {
            return new DateDayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for date_day_item is invalid. Received: " + tag);
        case  LAYOUT_DATEMONTHITEM:
          if("layout/date_month_item_0".equals(tag)) {
            return new DateMonthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for date_month_item is invalid. Received: " + tag);
        case  LAYOUT_DIALOGEDITINFOITEM:
          if("layout/dialog_edit_info_item_0".equals(tag)) {
            return new DialogInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_info_item is invalid. Received: " + tag);
        case  LAYOUT_DIALOGGENDERCHOOSE:
          if("layout/dialog_gender_choose_0".equals(tag)) {
            return new GenderSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gender_choose is invalid. Received: " + tag);
        case  LAYOUT_DIALOGHEADERCHOOSE:
          if("layout/dialog_header_choose_0".equals(tag)) {
            return new DialogHeaderChooseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_header_choose is invalid. Received: " + tag);
        case  LAYOUT_DIALOGSHARE:
          if("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTARTICLE:
          if("layout/fragment_article_0".equals(tag)) {
            return new ArticleFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTDATE:
          if("layout/fragment_date_0".equals(tag)) {
            return new FragmentDateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date is invalid. Received: " + tag);
        // The class built here is fixed by this case alone. Any view whose tag matches the
        // fragment_friends_list string receives a ContentEmptyBindingImpl, a class distinct from
        // the ContentEmptyBinding built for content_empty_view.
        case  LAYOUT_FRAGMENTFRIENDSLIST:
          if("layout/fragment_friends_list_0".equals(tag)) {
            return new ContentEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends_list is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTGENDERCHOOSE:
          if("layout/fragment_gender_choose_0".equals(tag)) {
            return new GenderChoiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gender_choose is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTHEADNAMEEDIT:
          if("layout/fragment_head_name_edit_0".equals(tag)) {
            return new LoginPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_head_name_edit is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTMESSAGELIST:
          if("layout/fragment_message_list_0".equals(tag)) {
            return new ConversationListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTMUSIC:
          if("layout/fragment_music_0".equals(tag)) {
            return new MusicPlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTPOETRY:
          if("layout/fragment_poetry_0".equals(tag)) {
            return new PoetryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poetry is invalid. Received: " + tag);
        case  LAYOUT_FRIENDMATCH:
          if("layout/friend_match_0".equals(tag)) {
            return new FriendMatchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for friend_match is invalid. Received: " + tag);
        case  LAYOUT_GETVERIFYCODE:
          if("layout/get_verify_code_0".equals(tag)) {
            return new VerifyCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for get_verify_code is invalid. Received: " + tag);
        case  LAYOUT_HOMEPAGE:
          if("layout/home_page_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_page is invalid. Received: " + tag);
        case  LAYOUT_INPUTPHONENUM:
          if("layout/input_phone_num_0".equals(tag)) {
            return new PhoneInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for input_phone_num is invalid. Received: " + tag);
        // item_call_record and layout_call_record map to two different classes,
        // CallRecordBindingImpl2 here and CallRecordBindingImpl a few cases below, so each pairing
        // must be kept with its own tag.
        case  LAYOUT_ITEMCALLRECORD:
          if("layout/item_call_record_0".equals(tag)) {
            return new CallRecordBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_call_record is invalid. Received: " + tag);
        case  LAYOUT_ITEMCONVERSATION:
          if("layout/item_conversation_0".equals(tag)) {
            return new ConversationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
        case  LAYOUT_ITEMFRIENDLIST:
          if("layout/item_friend_list_0".equals(tag)) {
            return new CallUserItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_list is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTCALLRECORD:
          if("layout/layout_call_record_0".equals(tag)) {
            return new CallRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_call_record is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTCHAT:
          if("layout/layout_chat_0".equals(tag)) {
            return new ChatRoomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTCHATHINT:
          if("layout/layout_chat_hint_0".equals(tag)) {
            return new CallRecordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_hint is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTFOOTERCALLRECORD:
          if("layout/layout_footer_call_record_0".equals(tag)) {
            return new CallRecordFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_footer_call_record is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTFRIENDS:
          if("layout/layout_friends_0".equals(tag)) {
            return new MainTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_friends is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTHEADERIMAGE:
          if("layout/layout_header_image_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_image is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTLOADING:
          if("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTMENUCHAT:
          if("layout/layout_menu_chat_0".equals(tag)) {
            return new LayoutMenuChatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_chat is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTMESSAGETOPITEM:
          if("layout/layout_message_top_item_0".equals(tag)) {
            return new MessageTopItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_top_item is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTROOMIMFACEPAGE:
          if("layout/layout_room_im_face_page_0".equals(tag)) {
            return new FragmentEmotionTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_room_im_face_page is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTSHAREBOTTOM:
          if("layout/layout_share_bottom_0".equals(tag)) {
            return new ShareQrBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_bottom is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTSHARETOP:
          if("layout/layout_share_top_0".equals(tag)) {
            return new ShareTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_top is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTSYSTEMMESSAGE:
          if("layout/layout_system_message_0".equals(tag)) {
            return new SystemListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_system_message is invalid. Received: " + tag);
        case  LAYOUT_LAYOUTUSERINFO:
          if("layout/layout_user_info_0".equals(tag)) {
            return new UserInfoBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_info is invalid. Received: " + tag);
        case  LAYOUT_LIKEANDSHARE:
          if("layout/like_and_share_0".equals(tag)) {
            return new LikeAndShareBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for like_and_share is invalid. Received: " + tag);
        case  LAYOUT_LIKECONTENTLIST:
          if("layout/like_content_list_0".equals(tag)) {
            return new LikeContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for like_content_list is invalid. Received: " + tag);
        // Last case of this switch; like the rest, it returns or throws and never falls through to
        // the group check.
        case  LAYOUT_LIKEITEMARTICLE:
          if("layout/like_item_article_0".equals(tag)) {
            return new ArticleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for like_item_article is invalid. Received: " + tag);
      }
      // ids 51..100 belong to the second group
      if((localizedLayoutId - 1) / 50 == 1) {
        // Integer division groups ids into blocks of 50. 51 gives (51 - 1) / 50 = 1, and 58 gives
        // 57 / 50 = 1, so each id from 51 to 58 is passed on; 50 would give 0, but it is already
        // handled above. The tag, already checked for null, is passed along so the second switch
        // can reuse it.
        return bindLayoutGroupTwo(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the lookup returned 0 for an unknown layout id, since every known id
    // either returns or throws on the way here. Null tells the caller this mapper has no binding
    // for the layout.
    return null;
  }

  /**
   * Handles local ids 51 to 58 with the same rule as the first switch: an exact tag match builds
   * the binding, and anything else throws IllegalArgumentException naming the layout. It is
   * private and only called from getDataBinder, which has already rejected a null tag.
   */
  private final ViewDataBinding bindLayoutGroupTwo(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    // Each case returns or throws, so the only way past this switch is an id it has no case for.
    switch(localizedLayoutId){
    case  LAYOUT_LIKEITEMMUSIC:
        if("layout/like_item_music_0".equals(tag)) {
          return new LikeItemMusicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for like_item_music is invalid. Received: " + tag);
      case  LAYOUT_LIKEITEMTIME:
        if("layout/like_item_time_0".equals(tag)) {
          return new LikeItemTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for like_item_time is invalid. Received: " + tag);
      case  LAYOUT_RANDOMMATCH:
        if("layout/random_match_0".equals(tag)) {
          return new RandomMatchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for random_match is invalid. Received: " + tag);
      case  LAYOUT_ROOMIMTOOLBARACTIVE:
        if("layout/room_im_tool_bar_active_0".equals(tag)) {
          return new RoomImBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_im_tool_bar_active is invalid. Received: " + tag);
      case  LAYOUT_ROOMIMTOOLBARINPUT:
        if("layout/room_im_tool_bar_input_0".equals(tag)) {
          return new ChatInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_im_tool_bar_input is invalid. Received: " + tag);
      case  LAYOUT_ROOMIMTOOLBARKEYBOARD:
        if("layout/room_im_tool_bar_keyboard_0".equals(tag)) {
          return new MessageInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_im_tool_bar_keyboard is invalid. Received: " + tag);
      case  LAYOUT_SETTINGS:
        if("layout/settings_0".equals(tag)) {
          return new SettingsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
      // Highest local id in this group; a 59th layout would also land here, since (59 - 1) / 50 is
      // still 1.
      case  LAYOUT_VOICECHAT:
        if("layout/voice_chat_0".equals(tag)) {
          return new VoiceChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_chat is invalid. Received: " + tag);
    }
    // Returned for an id with no case here; getDataBinder hands this null straight back to its own
    // caller.
    return null;
  }
  /**
   * Variant for layouts whose inflated content has several root views. A null or empty array
   * returns null before any lookup. For a known layout id, only the first view's tag is checked,
   * and a null tag throws. No case then builds a binding, so the result is null for every layout
   * id, known or not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  /**
   * Reverse of the tag checks: turns a root tag string into its R.layout resource id using
   * InnerLayoutIdLookup. Null or unknown tags give 0, so callers must treat 0 as "no such layout".
   * Example: "layout/settings_0" returns R.layout.settings. "layout/settings", without the suffix,
   * returns 0 because keys must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, which also means a null tag never forces InnerLayoutIdLookup
    // to initialize.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that holder class and fills the
    // map; later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional has type int, so tmpVal is unboxed only on the branch where it is known to
    // be non-null; a missing key yields 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the integer up in InnerBrLookup and returns the stored name. SparseArray.get returns
   * null for a key that was never put, so an unknown id gives the caller null rather than an
   * exception. The argument is used only as a key into InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    return InnerBrLookup.sKeys.get(localizedLayoutId);
  }

  /**
   * Holder class whose table is built on first use, that is, on the first convertBrIdToString
   * call. Java class initialization runs the static block once and completes before any thread can
   * read sKeys, so this code needs no locking of its own.
   */
  private static class InnerBrLookup {
    /**
     * Keys are consecutive integers from 0 through 45, each mapped to one variable name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      // Key 0 holds "_all"; each key from 1 upward holds one variable name, and no name appears
      // twice.
      sKeys.put(0, "_all");
      sKeys.put(1, "container");
      sKeys.put(2, "replaceOrAdd");
      sKeys.put(3, "showTag");
      sKeys.put(4, "addToBackStack");
      sKeys.put(5, "tabEntities");
      sKeys.put(6, "date");
      sKeys.put(7, "userInfo");
      sKeys.put(8, "randomMatch");
      sKeys.put(9, "headerModel");
      sKeys.put(10, "dateDay");
      sKeys.put(11, "phoneNum");
      sKeys.put(12, "showLoading");
      sKeys.put(13, "likeAndShare");
      sKeys.put(14, "content");
      sKeys.put(15, "voiceChat");
      sKeys.put(16, "music");
      sKeys.put(17, "hintDialog");
      sKeys.put(18, "dateMonth");
      sKeys.put(19, "likeContent");
      sKeys.put(20, "longContent");
      sKeys.put(21, "model");
      sKeys.put(22, "share");
      sKeys.put(23, "pagerAdapter");
      sKeys.put(24, "conversation");
      sKeys.put(25, "poetry");
      sKeys.put(26, "image");
      sKeys.put(27, "settings");
      sKeys.put(28, "verifyCode");
      sKeys.put(29, "musicItem");
      sKeys.put(30, "articleItem");
      sKeys.put(31, "loading");
      sKeys.put(32, "accompanyLogin");
      sKeys.put(33, "article");
      sKeys.put(34, "callRecord");
      sKeys.put(35, "home");
      sKeys.put(36, "accompany");
      sKeys.put(37, "system");
      sKeys.put(38, "timeModel");
      sKeys.put(39, "statusModel");
      sKeys.put(40, "chat");
      sKeys.put(41, "contentEmpty");
      sKeys.put(42, "hint");
      sKeys.put(43, "time");
      sKeys.put(44, "likeTime");
      sKeys.put(45, "friendMatch");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId; like InnerBrLookup, it is filled once on
   * first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per layout, 58 in all, matching INTERNAL_LAYOUT_ID_LOOKUP entry for entry.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key must match, character for character, the literal compared in getDataBinder or
      // bindLayoutGroupTwo for the same layout. The tag a layout carries then resolves in both
      // directions: getLayoutId returns its resource id, and getDataBinder accepts it for that id.
      sKeys.put("layout/accompany_login_0", R.layout.accompany_login);
      sKeys.put("layout/accompany_login_item_0", R.layout.accompany_login_item);
      sKeys.put("layout/accompany_page_0", R.layout.accompany_page);
      sKeys.put("layout/activity_show_big_img_0", R.layout.activity_show_big_img);
      sKeys.put("layout/base_hint_dialog_0", R.layout.base_hint_dialog);
      sKeys.put("layout/chat_item_send_flag_0", R.layout.chat_item_send_flag);
      sKeys.put("layout/chat_pic_item_receive_0", R.layout.chat_pic_item_receive);
      sKeys.put("layout/chat_pic_item_send_0", R.layout.chat_pic_item_send);
      sKeys.put("layout/chat_text_item_receive_0", R.layout.chat_text_item_receive);
      sKeys.put("layout/chat_text_item_send_0", R.layout.chat_text_item_send);
      sKeys.put("layout/content_empty_view_0", R.layout.content_empty_view);
      sKeys.put("layout/content_loading_view_0", R.layout.content_loading_view);
      sKeys.put("layout/date_day_item_0", R.layout.date_day_item);
      sKeys.put("layout/date_month_item_0", R.layout.date_month_item);
      sKeys.put("layout/dialog_edit_info_item_0", R.layout.dialog_edit_info_item);
      sKeys.put("layout/dialog_gender_choose_0", R.layout.dialog_gender_choose);
      sKeys.put("layout/dialog_header_choose_0", R.layout.dialog_header_choose);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_date_0", R.layout.fragment_date);
      sKeys.put("layout/fragment_friends_list_0", R.layout.fragment_friends_list);
      sKeys.put("layout/fragment_gender_choose_0", R.layout.fragment_gender_choose);
      sKeys.put("layout/fragment_head_name_edit_0", R.layout.fragment_head_name_edit);
      sKeys.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
      sKeys.put("layout/fragment_music_0", R.layout.fragment_music);
      sKeys.put("layout/fragment_poetry_0", R.layout.fragment_poetry);
      sKeys.put("layout/friend_match_0", R.layout.friend_match);
      sKeys.put("layout/get_verify_code_0", R.layout.get_verify_code);
      sKeys.put("layout/home_page_0", R.layout.home_page);
      sKeys.put("layout/input_phone_num_0", R.layout.input_phone_num);
      sKeys.put("layout/item_call_record_0", R.layout.item_call_record);
      sKeys.put("layout/item_conversation_0", R.layout.item_conversation);
      sKeys.put("layout/item_friend_list_0", R.layout.item_friend_list);
      sKeys.put("layout/layout_call_record_0", R.layout.layout_call_record);
      sKeys.put("layout/layout_chat_0", R.layout.layout_chat);
      sKeys.put("layout/layout_chat_hint_0", R.layout.layout_chat_hint);
      sKeys.put("layout/layout_footer_call_record_0", R.layout.layout_footer_call_record);
      sKeys.put("layout/layout_friends_0", R.layout.layout_friends);
      sKeys.put("layout/layout_header_image_0", R.layout.layout_header_image);
      sKeys.put("layout/layout_loading_0", R.layout.layout_loading);
      sKeys.put("layout/layout_menu_chat_0", R.layout.layout_menu_chat);
      sKeys.put("layout/layout_message_top_item_0", R.layout.layout_message_top_item);
      sKeys.put("layout/layout_room_im_face_page_0", R.layout.layout_room_im_face_page);
      sKeys.put("layout/layout_share_bottom_0", R.layout.layout_share_bottom);
      sKeys.put("layout/layout_share_top_0", R.layout.layout_share_top);
      sKeys.put("layout/layout_system_message_0", R.layout.layout_system_message);
      sKeys.put("layout/layout_user_info_0", R.layout.layout_user_info);
      sKeys.put("layout/like_and_share_0", R.layout.like_and_share);
      sKeys.put("layout/like_content_list_0", R.layout.like_content_list);
      sKeys.put("layout/like_item_article_0", R.layout.like_item_article);
      sKeys.put("layout/like_item_music_0", R.layout.like_item_music);
      sKeys.put("layout/like_item_time_0", R.layout.like_item_time);
      sKeys.put("layout/random_match_0", R.layout.random_match);
      sKeys.put("layout/room_im_tool_bar_active_0", R.layout.room_im_tool_bar_active);
      sKeys.put("layout/room_im_tool_bar_input_0", R.layout.room_im_tool_bar_input);
      sKeys.put("layout/room_im_tool_bar_keyboard_0", R.layout.room_im_tool_bar_keyboard);
      sKeys.put("layout/settings_0", R.layout.settings);
      // Last of the 58 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP without an entry here
      // can still be bound by getDataBinder, but getLayoutId returns 0 for its tag.
      sKeys.put("layout/voice_chat_0", R.layout.voice_chat);
    }
  }
}
