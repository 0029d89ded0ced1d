/*
 * Builds strings of decimal digits drawn from one shared Random; leading zeros are kept, so length
 * 4 can give "0071".
 */
package com.brarerix.base.utils;

import java.util.Random;

/**
 * 随机数
 */
public class RandomUtil {

    private static final Random random = new Random();

    /**
     * length 位随机数字组成的文本，如 "038172"。
     */
    public static String generateByRandom(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }
}
