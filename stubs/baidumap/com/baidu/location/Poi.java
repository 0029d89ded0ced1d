// Stand-in for the Baidu location SDK (com.baidu.location), written from this app's calls. A named place
// near a fix.
package com.baidu.location;

public class Poi {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
