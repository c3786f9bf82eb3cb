/*
 * Holds app-wide settings: mutable layout ids for state screens, left at 0 until assigned, and
 * fixed paging constants.
 */
package com.obreno.baselib.config

/**
 * @description: 配置常量类
 */
object Config {
    object UI {
        /**
         * 第一次加载要show的view
         */
        var first_loading = 0

        /**
         * 网络错误的布局
         */
        var net_error_view = 0

        /**
         * 服务器错误的布局
         */
        var server_error_view = 0

        /**
         * 刷新得到空数据界面
         */
        var refresh_empty_view = 0
    }

    object Page {
        /**
         * Page numbering begins at 1, not 0.
         */
        const val startPage = 1
        const val pageSize = 20
    }
}
