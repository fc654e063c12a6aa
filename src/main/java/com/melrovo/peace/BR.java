/*
 * Plain int constants that name the variables bound in the app's layouts. A binding's setVariable,
 * or an observable's notifyPropertyChanged, takes one of these ids to say which variable is meant.
 * The ids run from 0 to 46 with no gaps or repeats, and each constant carries the variable's name
 * as declared in the layouts.
 */
package com.melrovo.peace;

/**
 * Ids of the bindable variables of the app's layouts, as the data binding compiler generates them.
 * They match the BR table of app.AppDataBinderMapper.
 */
public class BR {
    /**
     * Id 0 is the data binding library's catch-all id: notifying with it refreshes every binding
     * on the observable instead of a single variable.
     */
    public static final int _all = 0;
    public static final int container = 1;
    public static final int replaceOrAdd = 2;
    public static final int showTag = 3;
    public static final int addToBackStack = 4;
    public static final int tabEntities = 5;
    public static final int date = 6;
    public static final int userInfo = 7;
    public static final int randomMatch = 8;
    public static final int headerModel = 9;
    public static final int dateDay = 10;
    public static final int phoneNum = 11;
    public static final int showLoading = 12;
    public static final int likeAndShare = 13;
    public static final int content = 14;
    public static final int voiceChat = 15;
    public static final int music = 16;
    public static final int hintDialog = 17;
    public static final int dateMonth = 18;
    public static final int likeContent = 19;
    public static final int longContent = 20;
    public static final int model = 21;
    public static final int share = 22;
    public static final int pagerAdapter = 23;
    public static final int conversation = 24;
    public static final int poetry = 25;
    public static final int image = 26;
    public static final int settings = 27;
    public static final int verifyCode = 28;
    public static final int musicItem = 29;
    public static final int articleItem = 30;
    public static final int loading = 31;
    public static final int accompanyLogin = 32;
    public static final int article = 33;
    public static final int callRecord = 34;
    public static final int home = 35;
    public static final int accompany = 36;
    public static final int system = 37;
    public static final int timeModel = 38;
    public static final int statusModel = 39;
    public static final int chat = 40;
    public static final int contentEmpty = 41;
    public static final int hint = 42;
    public static final int viewModel = 43;
    public static final int time = 44;
    public static final int likeTime = 45;
    /**
     * 46 is the highest id in use.
     */
    public static final int friendMatch = 46;
}
