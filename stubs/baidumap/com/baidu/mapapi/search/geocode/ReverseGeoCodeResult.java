// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls. With no search
// service here, a result carries no POIs and no address, only the point it was asked about.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String district;
    }

    private List<PoiInfo> poiList;
    private AddressComponent addressDetail;
    LatLng location;

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }
}
