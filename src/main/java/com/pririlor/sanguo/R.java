package com.pririlor.sanguo;

/**
 * 自动生成，请勿修改
 */
public final class R {
    private R() {}
    /**
     * 色彩资源。
     */
    public static final class color {
        public static final int staticSplashScreenBackgroundColor=0x7f010000;
        private color() {}
    }
    /**
     * 可绘制对象的资源。
     */
    public static final class drawable {
		public static final int qk_game_load01=0x7f020000;
		public static final int qk_game_load02=0x7f020001;
		public static final int qk_game_load03=0x7f020002;
		public static final int qk_game_load04=0x7f020003;
		public static final int qk_game_load05=0x7f020004;
		public static final int qk_game_load06=0x7f020005;
		public static final int qk_game_load07=0x7f020006;
		public static final int qk_game_load08=0x7f020007;
		public static final int qk_game_loadbg=0x7f020008;
		public static final int qk_game_loading=0x7f020009;
        private drawable() {}
    }
    /**
     * ID的资源。
     */
    public static final class id {
		public static final int qk_img_loading=0x7f030000;
		public static final int unitySurfaceView=0x7f030001;
        private id() {}
    }
    /**
     * 布局的资源。
     */
    public static final class layout {
		public static final int qk_game_view_loading=0x7f040000;
        private layout() {}
    }
    /**
     * mipmap的资源。
     */
    public static final class mipmap {
        public static final int app_icon = 0x7f050000;
        public static final int app_icon_round = 0x7f050001;
        public static final int ic_launcher_background = 0x7f050002;
        public static final int ic_launcher_foreground = 0x7f050003;
        private mipmap() {}
    }
    /**
     * 字符串资源。
     */
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int exo_download_completed = 0x7f060001;
        public static final int exo_download_description = 0x7f060002;
        public static final int exo_download_downloading = 0x7f060003;
        public static final int exo_download_failed = 0x7f060004;
        public static final int exo_download_notification_channel_name = 0x7f060005;
        public static final int exo_download_paused = 0x7f060006;
        public static final int exo_download_paused_for_network = 0x7f060007;
        public static final int exo_download_paused_for_wifi = 0x7f060008;
        public static final int exo_download_removing = 0x7f060009;
        public static final int game_view_content_description = 0x7f06000a;
        public static final int product_app_token = 0x7f06000b;
        public static final int quick_product_code_token = 0x7f06000c;
        public static final int quick_product_key_token = 0x7f06000d;
        private string() {}
    }
    /**
     * 样式的ID资源。
     */
    public final static class style {
		public static final int BaseUnityTheme=0x7f070000;
		public static final int UnityThemeSelector=0x7f070001;
		public static final int UnityThemeSelector_Translucent=0x7f070002;
		public static final int qk_game_style_loading=0x7f070003;
        private style() {}
    }
}
