package com.jaltatro.game;

public final class R {

    public static final class drawable {
        public static final int app_banner = 2130771968;
        public static final int background = 2130771969;
        public static final int button_shape = 2130771970;
        public static final int dialog_privacy_shape = 2130771971;
        public static final int qk_game_load01 = 2130771972;
        public static final int qk_game_load02 = 2130771973;
        public static final int qk_game_load03 = 2130771974;
        public static final int qk_game_load04 = 2130771975;
        public static final int qk_game_load05 = 2130771976;
        public static final int qk_game_load06 = 2130771977;
        public static final int qk_game_load07 = 2130771978;
        public static final int qk_game_load08 = 2130771979;
        public static final int qk_game_loadbg = 2130771980;
        public static final int qk_game_loading = 2130771981;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_agree = 2130837504;
        public static final int btn_disagree = 2130837505;
        public static final int ll_btn_bottom = 2130837506;
        public static final int notice_content = 2130837507;
        public static final int notice_title = 2130837508;
        public static final int qk_img_loading = 2130837509;
        public static final int tv_content = 2130837510;
        public static final int tv_title = 2130837511;
        public static final int unitySurfaceView = 2130837512;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_privacy_show = 2130903040;
        public static final int notice_layout = 2130903041;
        public static final int qk_game_view_loading = 2130903042;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int app_icon = 2130968576;
        public static final int app_icon_round = 2130968577;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int game_view_content_description = 2131034113;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131099648;
        public static final int UnityThemeSelector = 2131099649;
        public static final int UnityThemeSelector_Translucent = 2131099650;
        public static final int qk_game_style_loading = 2131099651;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2131165184;

        private xml() {
        }
    }

    private R() {
    }
}
