/*
 * Shared constants for the app: server base URLs, preference keys, storage subpaths, request
 * parameter names and nutrient labels. analysisMap is a static map that the static initializer
 * fills once, when the class loads, mapping report keys to Chinese display names.
 */
package com.lornera.kitchenscale.common;

import java.util.HashMap;
import java.util.Map;

public class Constant {
   public final static String BASE_URL ="http://api.kitchen.example/";
   public final static String BASE_IMG_URL ="http://file.market.xiaomi.com/mfc/thumbnail/png/w150q80/";


   public final static String SP_MQTT_INFO = "SP_MQTT_INFO";
   public final static String SP_DEVICE_ID = "SP_DEVICE_ID";
    public final static String SP_DEVICE_INFO = "SP_DEVICE_INFO";

    public final static String CATEGORY = "category";
    public final static String IS_SHOW_GUIDE = "IS_SHOW_GUIDE";
    public final static String FLAG_PASSWORD = "FLAG_PASSWORD";
    public final static String PERFECT = "PERFECT";

   /**
    * These are relative paths with no leading separator, so they can be joined directly after
    * FileUtils.SDCardRoot, which already ends with one.
    */
   public final static String IMAGE_PATH = "kitchen/image";
   public final static String RECORD_PATH = "kitchen/record";
   public final static String BASE_PATH = "kitchen/";

   public final static String USER= "user";
   public final static String MOBILE = "mobile";

   public static final String USERINFO = "userInfo";
   public static final String APP_UPDATE_LIST = "app_update_list";
   public static final String POSITION = "position";
   public static final String IMEI = "imei";
   public static final String LANGUAGE = "la";
   public static final String RESOLUTION = "resolution";
   public static final String MODEL = "model";
   public static final String SDK = "sdk";
   public static final String os = "os";
   public static final String APK_DOWNLOAD_DIR = "apk_dl_dir";
   public static final String DENSITY_SCALE_FACTOR = "densityScaleFactor";
   /**
    * Public and mutable: any caller can add or replace entries, and a HashMap is not synchronized.
    */
   public static Map<String,String> analysisMap = new HashMap<>();

   //公共参数
   public static final String PARAM = "p";

   public static final String GLOBAL_TANG = "GLOBAL_TANG";
   public static final String GLOBAL_OIL = "GLOBAL_OIL";
   public static final String GLOBAL_YAN = "GLOBAL_YAN";

   static {
      // Keys run from f2 to f19, 18 entries with no f1: food groups first, then vitamins,
      // minerals, and finally protein, fat and carbohydrate.
      analysisMap.put("f2","蔬菜类");
      analysisMap.put("f3","蛋白类");
      analysisMap.put("f4","水果类");
      analysisMap.put("f5","谷薯类");
      analysisMap.put("f6","维生素A");
      analysisMap.put("f7","维生素B1");
      analysisMap.put("f8","维生素B2");
      analysisMap.put("f9","烟酸");
      analysisMap.put("f10","维生素C");
      analysisMap.put("f11","维生素E");
      analysisMap.put("f12","钙");
      analysisMap.put("f13","铁");
      analysisMap.put("f14","钠");
      analysisMap.put("f15","钾");
      analysisMap.put("f16","镁");
      analysisMap.put("f17","蛋白质");
      analysisMap.put("f18","脂肪");
      analysisMap.put("f19","碳水化合物");
   }


}
