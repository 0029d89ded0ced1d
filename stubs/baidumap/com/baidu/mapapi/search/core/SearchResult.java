// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls. The search
// service can't be had here: every search answers with no result.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
