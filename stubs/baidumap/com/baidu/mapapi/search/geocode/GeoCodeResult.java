// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
