// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls: what an
// overlay is built from; BaiduMap.addOverlay keeps it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
