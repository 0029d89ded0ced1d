// Stand-in for the RongCloud push SDK (io.rong.push), written from this app's calls: which push
// channel a notification came through.
package io.rong.push;

public enum PushType {
    RONG,
    HUAWEI
}
