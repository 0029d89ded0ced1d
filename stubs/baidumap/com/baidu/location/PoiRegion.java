// Stand-in for the Baidu location SDK (com.baidu.location), written from this app's calls. The place a fix
// lies in, with where in it.
package com.baidu.location;

public class PoiRegion {

    private final String name;
    private final String derectionDesc;

    public PoiRegion(String name, String derectionDesc) {
        this.name = name;
        this.derectionDesc = derectionDesc;
    }

    public String getName() {
        return name;
    }

    public String getDerectionDesc() {
        return derectionDesc;
    }
}
