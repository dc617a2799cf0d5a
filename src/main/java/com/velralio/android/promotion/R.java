package com.velralio.android.promotion;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int home_zoom=0x7f040000;
        public static final int home_zoom_down=0x7f040001;
        public static final int index_loading=0x7f040002;
        public static final int slide_in_from_bottom=0x7f040003;
        public static final int slide_in_from_top=0x7f040004;
        public static final int slide_out_to_bottom=0x7f040005;
        public static final int slide_out_to_top=0x7f040006;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    }
    public static final class color {
        public static final int alert_dialog_botton_text_selecter=0x7f050007;
        public static final int bg_city_nor=0x7f050002;
        public static final int bg_city_pre=0x7f050003;
        public static final int black=0x7f050000;
        public static final int color_album_description=0x7f050005;
        public static final int color_text_register=0x7f050006;
        public static final int hotel_item_bg_black=0x7f050004;
        public static final int title_back_pressed=0x7f050001;
    }
    public static final class dimen {
        public static final int add_channel_item_height=0x7f060002;
        public static final int add_channel_item_state_margin_left=0x7f060003;
        public static final int adv_height=0x7f060007;
        public static final int citylist_cityinfo_height=0x7f060010;
        public static final int citylist_cityinfo_textsize=0x7f060012;
        public static final int citylist_item_paddingleft=0x7f060013;
        public static final int citylist_letter_height=0x7f06000f;
        public static final int citylist_letter_textsize=0x7f060011;
        public static final int common_head_height=0x7f060006;
        public static final int dot_margin=0x7f060001;
        public static final int header_footer_left_right_padding=0x7f06000d;
        public static final int header_footer_top_bottom_padding=0x7f06000e;
        public static final int homepage_ads_view_height=0x7f060000;
        public static final int hotel_feedback_item_height=0x7f060005;
        public static final int hotel_feedback_margin_top=0x7f060004;
        public static final int indicator_corner_radius=0x7f06000b;
        public static final int indicator_internal_padding=0x7f06000c;
        public static final int indicator_right_padding=0x7f060008;
        public static final int list_item_padding=0x7f06000a;
        public static final int list_item_padding_bottom=0x7f060009;
    }
    public static final class drawable {
        public static final int alert_dialog_bg=0x7f020000;
        public static final int arrow_button_normal=0x7f020001;
        public static final int bg_item_city=0x7f020002;
        public static final int common_header_bg_sel=0x7f020003;
        public static final int dialog_botton_text_selecter=0x7f020004;
        public static final int dialog_cancel=0x7f020005;
        public static final int dialog_cancel_bt=0x7f020006;
        public static final int dialog_cancel_press=0x7f020007;
        public static final int dialog_normal_bg=0x7f020008;
        public static final int home_hotelsearch_second_close=0x7f020009;
        public static final int hotel_hot_city_sel=0x7f02000a;
        public static final int hotel_item_button_sel=0x7f02000b;
        public static final int hotel_promotion_banner_bg=0x7f02000c;
        public static final int hotel_promotion_banner_bottom_bg=0x7f02000d;
        public static final int hotel_promotion_hotel_def=0x7f02000e;
        public static final int index_loading_b0=0x7f02000f;
        public static final int index_loading_b1=0x7f020010;
        public static final int index_loading_b2=0x7f020011;
        public static final int index_loading_b3=0x7f020012;
        public static final int index_loading_bb=0x7f020013;
        public static final int index_loading_p1=0x7f020014;
        public static final int index_loading_p2=0x7f020015;
        public static final int index_loading_p3=0x7f020016;
        public static final int index_loading_p4=0x7f020017;
        public static final int index_loading_p5=0x7f020018;
        public static final int loading=0x7f020019;
        public static final int loading_style_pb_small=0x7f02001a;
        /** --------------酒店活动模块-------------
         */
        public static final int promotion_button_def=0x7f02001b;
        public static final int promotion_button_press=0x7f02001c;
        public static final int promotion_hot_city_select=0x7f02001d;
        public static final int pull_arrow_down=0x7f02001e;
        public static final int scrollbar_bg=0x7f02001f;
        public static final int split_line=0x7f020020;
    }
    public static final class id {
        public static final int RadioButton0=0x7f090022;
        public static final int RadioButton1=0x7f090023;
        public static final int RadioButton2=0x7f090024;
        public static final int RadioButton3=0x7f090025;
        public static final int RadioButton4=0x7f090026;
        public static final int both=0x7f090000;
        public static final int bottom_banner_text=0x7f090037;
        public static final int bt_item_hotel_next=0x7f09002c;
        public static final int bt_item_hotel_next1=0x7f090031;
        public static final int citySelectSpan=0x7f09001b;
        public static final int city_select_key=0x7f09001e;
        public static final int city_select_list=0x7f09001c;
        public static final int common_head_back=0x7f09000f;
        public static final int common_head_title=0x7f090011;
        public static final int content=0x7f090033;
        /**--------------------Dialog Custom D Line-------------------- 
         */
        public static final int dialog_close_button=0x7f090018;
        public static final int dialog_contentview=0x7f090015;
        public static final int dialog_message=0x7f090014;
        public static final int dialog_negative_button=0x7f090017;
        public static final int dialog_positive_button=0x7f090016;
        public static final int dialog_title=0x7f090013;
        public static final int dialog_title_container=0x7f090012;
        /**--------------------View Control Type-------------------- 
         */
        public static final int disabled=0x7f090001;
        public static final int fl_inner=0x7f09003d;
        public static final int flip=0x7f090007;
        public static final int footer_loadmore_text=0x7f090036;
        public static final int footer_progressbar=0x7f090035;
        public static final int head_arrowImageView=0x7f090039;
        public static final int head_contentLayout=0x7f090038;
        public static final int head_lastUpdatedTextView=0x7f09003c;
        public static final int head_progressBar=0x7f09003a;
        public static final int head_tipsTextView=0x7f09003b;
        public static final int header=0x7f090019;
        public static final int iv_banner_hotel_list=0x7f09001f;
        public static final int iv_bottom_banner_hotel_list=0x7f09000d;
        public static final int iv_item_hotel_pic=0x7f090029;
        public static final int iv_item_hotel_pic1=0x7f09002e;
        public static final int ll_bottom_banner=0x7f09000c;
        public static final int ll_hotel_list_bg=0x7f09000a;
        public static final int ll_hotel_list_item_left=0x7f090028;
        public static final int ll_hotel_list_item_right=0x7f09002d;
        public static final int loading=0x7f090034;
        public static final int lv_hotel_list=0x7f09000b;
        /**--------------------View Control Type-------------------- 
         */
        public static final int manualOnly=0x7f090002;
        /*活动模块layout
         */
        public static final int promotionContainer=0x7f090009;
        /**--------------------View Control Type-------------------- 
         */
        public static final int pullDownFromTop=0x7f090003;
        public static final int pullFromEnd=0x7f090004;
        public static final int pullFromStart=0x7f090005;
        public static final int pullUpFromBottom=0x7f090006;
        public static final int pull_to_refresh_image=0x7f09003e;
        public static final int pull_to_refresh_progress=0x7f09003f;
        public static final int rg_hot_city_list=0x7f090021;
        public static final int rotate=0x7f090008;
        public static final int ruleContent=0x7f09001a;
        public static final int sidebar_city_select=0x7f09001d;
        public static final int testContainer=0x7f09000e;
        /**公用头部控件
         */
        public static final int title_layout=0x7f090010;
        public static final int topline=0x7f090032;
        public static final int tv_item_hotel_name=0x7f09002a;
        public static final int tv_item_hotel_name1=0x7f09002f;
        public static final int tv_item_hotel_price=0x7f09002b;
        public static final int tv_item_hotel_price1=0x7f090030;
        public static final int tv_more_city_list=0x7f090027;
        public static final int tv_regulation_hotel_list=0x7f090020;
    }
    public static final class layout {
        public static final int act_hotellist_promotion=0x7f030000;
        public static final int act_test=0x7f030001;
        public static final int common_head=0x7f030002;
        /**---------------custom dialog -------------------------- 
         */
        public static final int dialog=0x7f030003;
        public static final int dialog_loading=0x7f030004;
        public static final int dialog_normal=0x7f030005;
        public static final int fragment_activityrules=0x7f030006;
        public static final int fragment_hotelcitylist=0x7f030007;
        public static final int hotel_list_footer_view=0x7f030008;
        public static final int hotel_list_head_view=0x7f030009;
        public static final int hotel_list_item=0x7f03000a;
        public static final int item_hotelcity=0x7f03000b;
        public static final int listview_footer=0x7f03000c;
        public static final int listview_header=0x7f03000d;
        public static final int loading_dialog=0x7f03000e;
        public static final int pull_to_refresh_header_horizontal=0x7f03000f;
        public static final int pull_to_refresh_header_vertical=0x7f030010;
    }
    public static final class string {
        /** appname
         */
        public static final int app_name=0x7f070006;
        /** 加载中
         */
        public static final int loadingDynamicTips10=0x7f070007;
        /** 加载超时
         */
        public static final int network_timeout_prompt=0x7f070008;
        /** 网络联接错误
         */
        public static final int network_error=0x7f070009;
        /** 服务器正忙，请稍后重试
         */
        public static final int server_error=0x7f07000a;
        /** 未知错误
         */
        public static final int unknown_error=0x7f07000b;
        /** 确定
         */
        public static final int confirm=0x7f07000c;
        /** 更多热门城市
         */
        public static final int cityselect_morecity=0x7f07000d;
        public static final int activityrules=0x7f07000e;
        public static final int load_more_hotel=0x7f07000f;
        /** 正在加载...
         */
        public static final int loading=0x7f070010;
        /**下拉刷新
         */
        public static final int pull_down=0x7f070011;
        /**Last update:
         */
        public static final int last_update_time=0x7f070012;
        /**松开刷新
         */
        public static final int remind_pull=0x7f070013;
        /**正在加载....
         */
        public static final int reflasing=0x7f070014;
        /**刷新成功 
         */
        public static final int reflash_done=0x7f070015;
        /**您已经滑到列表底部
         */
        public static final int listlastpagetip=0x7f070016;
        /**共%d城市
         */
        public static final int more_city_num=0x7f070017;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
    }
    public static final class style {
        public static final int CustomProgressStyle=0x7f080003;
        public static final int MyLoadingDialogStyle=0x7f080002;
        public static final int common_text_title=0x7f080001;
        public static final int hotel_city_text=0x7f080000;
    }
    public static final class styleable {
        /** Attributes that can be used with a PullToRefresh.
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrAdapterViewBackground}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrAdapterViewBackground
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrAnimationStyle}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrAnimationStyle
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrDrawable}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrDrawable
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrDrawableBottom}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrDrawableBottom
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrDrawableEnd}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrDrawableEnd
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrDrawableStart}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrDrawableStart
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrDrawableTop}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrDrawableTop
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrHeaderBackground}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrHeaderBackground
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrHeaderSubTextColor}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrHeaderSubTextColor
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrHeaderTextAppearance}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrHeaderTextColor}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrHeaderTextColor
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrListViewExtrasEnabled}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrListViewExtrasEnabled
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrMode}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrMode
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrOverScroll}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrOverScroll
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrRefreshableViewBackground}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrRefreshableViewBackground
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrRotateDrawableWhilePulling}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrRotateDrawableWhilePulling
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrScrollingWhileRefreshingEnabled}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrScrollingWhileRefreshingEnabled
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrShowIndicator}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrShowIndicator
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
           <p>This symbol is the offset where the {@link com.dp.android.elong.R.attr#ptrSubHeaderTextAppearance}
           attribute's value can be found in the {@link #PullToRefresh} array.
           @attr name com.dp.android.elong:ptrSubHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    };
}
