/*
 * Holds one static map from string keys to long values, shared process-wide and null until set.
 */
package com.brarerix.upLoadFile;

import java.util.HashMap;

public class ProgressVariate {
    public static HashMap<String,Long> hashMap;

    public static HashMap<String,Long> getHashMap(){
        return hashMap;
    }

    public static void setHashMap(HashMap<String,Long> hm){
        hashMap = hm;
    }

}
