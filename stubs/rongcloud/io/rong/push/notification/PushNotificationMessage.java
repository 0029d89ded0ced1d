// Stand-in for the RongCloud push SDK (io.rong.push), written from this app's calls: a push
// notification. Push can't be had here, so none is ever made.
package io.rong.push.notification;

public class PushNotificationMessage {
}
