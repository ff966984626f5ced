/*
 * Static screen metric fields, zero until assigned, plus image and log directory paths under DIR.
 */
package com.bravelin.app.config;

public class Constant {
    public static int height;
    public static int width;
    public static float density;
    public static final String DIR = "/hema";
    // 图片缓存目录
    public static final String CACHE_DIR = DIR + "/images";
    // 日志目录
    public static final String LOG_DIR = DIR + "/logs";
}
