package android.support.v7.d;

public final class R {

    public static final class id {
        public static final int action_container = 2131296274;
        public static final int action_divider = 2131296276;
        public static final int action_image = 2131296277;
        public static final int action_text = 2131296284;
        public static final int actions = 2131296285;
        public static final int async = 2131296293;
        public static final int blocking = 2131296298;
        public static final int chronometer = 2131296318;
        public static final int forever = 2131296359;
        public static final int icon = 2131296363;
        public static final int icon_group = 2131296364;
        public static final int info = 2131296390;
        public static final int italic = 2131296391;
        public static final int item_touch_helper_previous_elevation = 2131296395;
        public static final int line1 = 2131296435;
        public static final int line3 = 2131296436;
        public static final int normal = 2131296467;
        public static final int notification_background = 2131296472;
        public static final int notification_main_column = 2131296473;
        public static final int notification_main_column_container = 2131296474;
        public static final int right_icon = 2131296488;
        public static final int right_side = 2131296489;
        public static final int text = 2131296541;
        public static final int text2 = 2131296542;
        public static final int time = 2131296548;
        public static final int title = 2131296549;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int fastscroll_default_thickness = 2131165317;
        public static final int fastscroll_margin = 2131165318;
        public static final int fastscroll_minimum_range = 2131165319;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165328;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165329;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165330;
        public static final int notification_action_icon_size = 2131165337;
        public static final int notification_action_text_size = 2131165338;
        public static final int notification_big_circle_margin = 2131165339;
        public static final int notification_content_margin_start = 2131165340;
        public static final int notification_large_icon_height = 2131165341;
        public static final int notification_large_icon_width = 2131165342;
        public static final int notification_main_column_padding_top = 2131165343;
        public static final int notification_media_narrow_margin = 2131165344;
        public static final int notification_right_icon_size = 2131165345;
        public static final int notification_right_side_padding_top = 2131165346;
        public static final int notification_small_icon_background_padding = 2131165347;
        public static final int notification_small_icon_size_as_large = 2131165348;
        public static final int notification_subtext_size = 2131165349;
        public static final int notification_top_pad = 2131165350;
        public static final int notification_top_pad_large_text = 2131165351;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{2130968733, 2130968741, 2130968742};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968773, 2130968898, 2130968919, 2130968925};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
