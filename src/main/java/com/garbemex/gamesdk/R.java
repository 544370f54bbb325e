package com.garbemex.gamesdk;

/**
 * 自动生成，请勿修改
 */
public final class R {
	private R() {}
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
	 * 样式的ID资源。
	 */
	public final static class style {
		public static final int qk_game_style_loading=0x7f070003;
		private style() {}
	}
}
