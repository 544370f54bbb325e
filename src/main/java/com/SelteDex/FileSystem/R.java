package com.SelteDex.FileSystem;

/**
 * 自动生成，请勿修改
 */
public final class R {
    private R() {}
    /**
     * 字符串资源
     */
    public static final class string {
		/**
		 * String的应用程序名称。
		 */
        public static final int app_name = 0x7f060000;
        private string() {}
    }
}
