/*
 * Holds one image entry, given either as a drawable resource id or as a URL with the other left
 * null, plus a title and a view type. It also offers static helpers for a fixed four-item sample
 * list and for random colour strings.
 */
package com.brarerix.common.login.loginAndRegister;

import com.brarerix.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImageDataBean {

    public String title;
    public Integer imageRes;
    public String imageUrl;
    public int viewType;

    public ImageDataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public ImageDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public static List<ImageDataBean> getImageData() {
        List<ImageDataBean> list = new ArrayList<>();
        list.add(new ImageDataBean(R.drawable.image1, "1", 1));
        list.add(new ImageDataBean(R.drawable.image2, "2", 3));
        list.add(new ImageDataBean(R.drawable.image3, "3", 3));
        list.add(new ImageDataBean(R.drawable.image4, "4", 1));
        return list;
    }

    /**
     * Returns count random colours; a zero or negative count gives an empty list.
     */
    public static List<String> getColors(int count) {

        List<String> colorList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            String color = getRandColor();
            colorList.add(color);
        }
        return colorList;
    }

    public static String getRandColor() {
        Random random = new Random();
        String r, g, b;
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // The hex form of a value below 16 has one digit, so it is zero-padded: 10 gives "A" and
        // then "0A", which yields seven-character strings such as "#0AFF3C".
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return "#" + r + g + b;
    }
}
