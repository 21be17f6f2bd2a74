/*
 * Stores and reads strings in the private shared-preferences file mcpa_config. saveString writes
 * synchronously with commit and returns whether the write succeeded, and getString returns an
 * empty string for a missing key.
 */
package org.jy.driving.util;

import android.content.Context;

public class PrefUtil {
   public static boolean saveString(String key,String value,Context context){

       return  context.getSharedPreferences("mcpa_config",Context.MODE_PRIVATE).edit().putString(key,value).commit();
   }

   public static String getString(String key,Context context){
       return  context.getSharedPreferences("mcpa_config",Context.MODE_PRIVATE).getString(key,"");
   }
}
